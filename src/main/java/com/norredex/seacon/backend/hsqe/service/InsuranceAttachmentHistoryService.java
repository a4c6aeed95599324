package com.norredex.seacon.backend.hsqe.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceAttachmentHistoryEntity;

import java.util.List;

/**
 * InsuranceAttachmentHistoryService服务接口
 *
 * @ClassName InsuranceAttachmentHistoryService.java
 */

public interface InsuranceAttachmentHistoryService extends BaseService<InsuranceAttachmentHistoryEntity> {

    /**
     * 根据保险证书ID获取附件历史记录列表
     * 
     * @param insuranceId 保险证书ID
     * @return 附件历史记录列表
     */
    List<InsuranceAttachmentHistoryEntity> listByInsuranceId(Long insuranceId);
}
