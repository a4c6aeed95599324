/*
 * Declares attachment rows of a purchase: listing by purchase id, add, update, delete by
 * attachment id, and a batch insert-or-update.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.dto.PurchaseAttachmentDto;
import com.norredex.seacon.backend.pms.entity.PurchaseAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.PurchaseAttachmentVo;

import java.util.List;

/**
 * Extends BaseService typed on PurchaseAttachmentEntity.
 */
public interface PurchaseAttachmentService extends BaseService<PurchaseAttachmentEntity> {


    /**
     * The batch upsert takes entities directly, whereas add and update take PurchaseAttachmentDto.
     */
    Integer batchInsertOrUpdate(List<PurchaseAttachmentEntity> req);

    List<PurchaseAttachmentVo> getList(Long purchaseId);

    /**
     * Deletion reports its outcome as a String instead of a boolean.
     */
    String deleteById(Long attachmentId);

    Integer update(PurchaseAttachmentDto req);

    Integer add(PurchaseAttachmentDto req);
}
