/*
 * Declares attachment operations that take UnplannedAttachmentDto lists for insert and update and
 * a single Long id for deletes and lookups; it extends no base service.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.pms.dto.UnplannedAttachmentDto;
import com.norredex.seacon.backend.pms.vo.UnplannedAttachmentVo;

import java.util.List;

/**
 * <p>
 * 非计划附件表 服务类
 * </p>
 */
public interface UnplannedAttachmentService {

    boolean insert(List<UnplannedAttachmentDto> dataDto);

    boolean update(List<UnplannedAttachmentDto> dataDto);

    /**
     * Two separate deletes keyed by a Long id, delete and attachmentDelete.
     */
    boolean delete(Long id);

    boolean attachmentDelete(Long id);


    List<UnplannedAttachmentVo> list(Long id);

    /**
     * Same id lookup as list, returned as DTOs instead of VOs.
     */
    List<UnplannedAttachmentDto> listDto(Long id);
}
