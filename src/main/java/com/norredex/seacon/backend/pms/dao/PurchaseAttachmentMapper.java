package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.PurchaseAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.PurchaseAttachmentVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 采购-附件表 Mapper 接口
 * </p>
 */
@Mapper
public interface PurchaseAttachmentMapper extends BaseDao<PurchaseAttachmentEntity> {

    /**
     * 批量保存或修改
     *
     * @param list 实体
     * @return 影响行数
     */
    Integer batchSaveOrUpdate(@Param("list") List<PurchaseAttachmentEntity> list);

    /**
     * 获取附件列表
     *
     * @param reqId 请购单ID
     * @return 附件列表
     */
    List<PurchaseAttachmentVo> getList(@Param("reqId") Long reqId);

}
