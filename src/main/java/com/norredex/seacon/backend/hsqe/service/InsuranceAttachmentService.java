package com.norredex.seacon.backend.hsqe.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.dto.InsuranceAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.entity.InsuranceAttachmentEntity;

import java.util.List;

/**
 * InsuranceAttachmentService服务接口
 *
 * @ClassName InsuranceAttachmentService.java
 * @Description 保险证书附件表服务接口
 */

public interface InsuranceAttachmentService extends BaseService<InsuranceAttachmentEntity> {

    /**
     * 根据保险证书ID获取附件列表
     * 
     * @param insuranceId 保险证书ID
     * @return 附件列表
     */
    List<InsuranceAttachmentEntity> listByInsuranceId(Long insuranceId);

    /**
     * 新增保险证书附件
     * 
     * @param insuranceAttachmentDto 附件DTO
     * @return 附件DTO
     */
    InsuranceAttachmentDto insert(InsuranceAttachmentDto insuranceAttachmentDto);

    /**
     * 修改保险证书附件
     * 
     * @param insuranceAttachmentDto 附件DTO
     * @return 附件DTO
     */
    InsuranceAttachmentDto update(InsuranceAttachmentDto insuranceAttachmentDto);

    /**
     * 根据保险证书ID删除附件
     * 
     * @param insuranceId 保险证书ID
     * @return 是否成功
     */
    boolean deleteByInsuranceId(Long insuranceId);

    /**
     * 删除单个附件
     * 
     * @param id 附件ID
     * @return 是否成功
     */
    boolean delete(Long id);
}
