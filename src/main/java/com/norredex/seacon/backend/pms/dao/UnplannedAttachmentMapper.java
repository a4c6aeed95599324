package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.UnplannedAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.UnplannedAttachmentVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 未计划请购-附件 Mapper 接口
 */
@Mapper
public interface UnplannedAttachmentMapper extends BaseDao<UnplannedAttachmentEntity> {

    /**
     * 附件列表
     *
     * @param id 未计划请购ID
     * @return -
     */
    List<UnplannedAttachmentVo> selectByBasicId(@Param("basicId") Long id);

}
