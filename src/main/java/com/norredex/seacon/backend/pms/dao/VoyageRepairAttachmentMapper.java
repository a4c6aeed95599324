package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.VoyageRepairAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.VoyageRepairAttachmentVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 航次维修-附件 Mapper 接口
 */
@Mapper
public interface VoyageRepairAttachmentMapper extends BaseDao<VoyageRepairAttachmentEntity> {

    /**
     * 获取附件List
     *
     * @param repairId 维修ID
     * @return 附件List
     */
    List<VoyageRepairAttachmentVo> getList(@Param("repairId") Long repairId);

}
