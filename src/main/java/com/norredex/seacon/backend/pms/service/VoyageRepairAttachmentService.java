/*
 * Declares attachment operations for voyage repairs over VoyageRepairAttachmentEntity, extending
 * BaseService and using VoyageRepairAttachmentDto as input and VoyageRepairAttachmentVo as output.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.VoyageRepairAttachmentDto;
import com.norredex.seacon.backend.pms.entity.VoyageRepairAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.VoyageRepairAttachmentVo;

import java.util.List;

/**
 * <p>
 * 本次修理维修图片 服务类
 * </p>
 */
public interface VoyageRepairAttachmentService extends BaseService<VoyageRepairAttachmentEntity> {
    /**
     * getList and getById both take a Long id, but one returns a list and the other a single VO.
     */
    List<VoyageRepairAttachmentVo> getList(Long id);

    VoyageRepairAttachmentVo getById(Long id);

    /**
     * save and update return Integer and deleteById returns a String, not booleans.
     */
    Integer save(VoyageRepairAttachmentDto voyageRepairAttachmentDto);

    Integer update(VoyageRepairAttachmentDto voyageRepairAttachmentDto);

    String deleteById(Long id);
}
