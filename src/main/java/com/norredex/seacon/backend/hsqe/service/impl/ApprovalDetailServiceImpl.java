/*
 * Writes approval detail rows for a business module. Creation finds the base flow by moduleCode,
 * links each converted detail to it through flowId and saves them in one batch. Update
 * soft-deletes the live details of the first DTO's moduleId and then calls creation directly,
 * within one transaction. Batch writes go through detailService, the Spring bean of this same
 * service, instead of this.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.dao.ApprovalDetailMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.ApprovalDetailConverter;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalBaseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalDetailEntity;
import com.norredex.seacon.backend.hsqe.service.ApprovalBaseService;
import com.norredex.seacon.backend.hsqe.service.ApprovalDetailService;

import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class ApprovalDetailServiceImpl extends ServiceImpl<ApprovalDetailMapper, ApprovalDetailEntity> implements ApprovalDetailService {
    @Autowired
    ApprovalDetailConverter detailConverter;
    /**
     * Spring bean of this same service, used for saveBatch and update.
     */
    @Autowired
    ApprovalDetailService detailService;
    @Autowired
    ApprovalBaseService approvalBaseService;

    /**
     * Returns false without saving when no base row has moduleCode. The lookup has neither a limit
     * nor an isDeleted filter, so at most one base row per moduleCode is expected, soft-deleted
     * ones included.
     */
    @Override
    public boolean createBusinessApprovalDetail(String moduleCode, List<ApprovalDetailDto> approvalDetailDtoList) {
        List<ApprovalDetailEntity> detailEntities = detailConverter.toEntity(approvalDetailDtoList);
        ApprovalBaseEntity approvalBaseEntity = approvalBaseService.getOne(new LambdaQueryWrapper<ApprovalBaseEntity>()
                .eq(ApprovalBaseEntity::getModuleCode, moduleCode));
        String userId = SecurityUtil.getUserId();
        if (approvalBaseEntity != null) {
            detailEntities.stream().forEach(it -> it.setFlowId(approvalBaseEntity.getId()));
            // peek sets the fields on the same entity objects, and it runs only because collect
            // drains the stream.
            if (StringUtils.isEmpty(userId)) {
                // 当前无用户信息,使用默认用户
                detailEntities = detailEntities.stream().peek(entity -> {
                    entity.setCreateBy("1");
                    entity.setUpdateBy("1");
                }).collect(Collectors.toList());
            }
            return detailService.saveBatch(detailEntities);
        }
        return false;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateBusinessApprovalDetail(String moduleCode, List<ApprovalDetailDto> approvalDetailDtoList) {
        if (CollectionUtils.isEmpty(approvalDetailDtoList)) {
            log.error("bad request, approvalDetailDtoList is empty");
            return false;
        }
        // Only live rows with the first DTO's moduleId are flagged, stamped with the current user
        // and time, so every DTO in the list is expected to share that moduleId. Three DTOs for
        // module 42 flag all live details of module 42.
        detailService.update(new LambdaUpdateWrapper<ApprovalDetailEntity>()
                .in(ApprovalDetailEntity::getModuleId, approvalDetailDtoList.get(0).getModuleId())
                .eq(ApprovalDetailEntity::getIsDeleted, 0)
                .set(ApprovalDetailEntity::getIsDeleted, 1)
                .set(ApprovalDetailEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(ApprovalDetailEntity::getUpdateTime, LocalDateTime.now()));
        // The old rows are soft-deleted first and then the list is saved anew. If the save throws,
        // the transaction undoes the delete. If the save returns false, the transaction is also
        // rolled back.
        boolean created = createBusinessApprovalDetail(moduleCode, approvalDetailDtoList);
        if (!created) {
            // setRollbackOnly does not throw, so the caller still receives false. This happens,
            // for instance, when moduleCode has no base row, and the old details then stay live.
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
        }
        return created;
    }
}
