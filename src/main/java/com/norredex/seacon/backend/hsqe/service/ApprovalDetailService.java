/*
 * Declares the service for approval detail rows attached to a business record, over
 * ApprovalDetailEntity through the shared BaseService. Creating and updating both key the rows by
 * the business id and take the full list of detail DTOs.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalDetailEntity;

import java.util.List;

/**
 * 审批信息明细表(ApprovalDetail)service接口
 *
 */
public interface ApprovalDetailService extends BaseService<ApprovalDetailEntity> {

    /**
     * 根据业务id创建审批明细数据
     *
     * @param busId         业务id 主键
     * @param details       审批明细
     * @return boolean
     */
    boolean createBusinessApprovalDetail(String busId, List<ApprovalDetailDto> details);

    /**
     * Update counterpart with the same busId and list arguments as createBusinessApprovalDetail;
     * the outcome is reported as a boolean.
     */
    boolean updateBusinessApprovalDetail(String busId, List<ApprovalDetailDto> details);

}
