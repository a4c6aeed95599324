/*
 * Groups an equipment job plan, its change and extension records, a job plan order and the order's
 * done-by, SMS form, attachment, material item, spare part and inventory lists, plus approval
 * history, into one object. Lombok's @Data generates the accessors, equals, hashCode and toString.
 * Serializable lets the whole graph be written with Java serialization, which succeeds only if
 * every referenced entity is serializable too.
 */
package com.norredex.seacon.backend.pms.dto;

import com.norredex.seacon.backend.hsqe.model.dto.ApprovalHistoryDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanChangeEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanExtensionEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderAttachmentEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderDoneByEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderMaterialItemEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderMaterialItemInventoryEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSMSFormEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSparePartEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSparePartInventoryEntity;
import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;

@Data
public class JobPlanSyncDto implements Serializable {
    /**
     * Kept fixed so serialized copies stay readable after compatible field changes; altering it
     * makes previously serialized instances fail to deserialize.
     */
    @Serial
    private static final long serialVersionUID = 1L;
    private EquipmentJobPlanEntity jobPlanEntity;
    private EquipmentJobPlanChangeEntity jobPlanChangeEntity;
    private JobPlanExtensionEntity jobPlanExtensionEntity;
    private JobPlanOrderEntity jobPlanOrder;
    private List<JobPlanOrderDoneByEntity > doneByList;
    private List<JobPlanOrderSMSFormEntity> smsFormList;
    private List<JobPlanOrderAttachmentEntity> attachmentList;
    private List<JobPlanOrderMaterialItemEntity> materialItemList;
    private List<JobPlanOrderMaterialItemInventoryEntity> materialItemInventoryList;
    private List<JobPlanOrderSparePartEntity> sparePartList;
    private List<JobPlanOrderSparePartInventoryEntity> sparePartInventoryList;
    /**
     * Approval history is carried as DTOs, unlike the other lists, which hold entities.
     */
    private List<ApprovalHistoryDto> historyList;
}
