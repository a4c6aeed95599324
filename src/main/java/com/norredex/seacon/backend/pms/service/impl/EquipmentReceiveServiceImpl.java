/*
 * Applies incoming equipment sync messages to local records. receiveHandler picks a path from the
 * message's transaction type: upsert the equipment detail row and then its child records, sync
 * only the child records, or delete by the equipment's unique key. Child records are job plans and
 * their attachments, spare parts, SMS forms and procedures, plus conditions, specifications,
 * surveys, spare parts and letters. Each kind arrives as an add list, which is upserted in batch,
 * and a delete list, which is turned into composite key tuples and removed through
 * EquipmentMultiColumnInUtil. The incoming dto is changed in place before lookup.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.dto.EquipmentTransDto;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.service.EquipmentConditionService;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.EquipmentEditService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanAttachmentService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanProcedureService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanSMSFormService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanSparePartService;
import com.norredex.seacon.backend.pms.service.EquipmentLetterService;
import com.norredex.seacon.backend.pms.service.EquipmentReceiveService;
import com.norredex.seacon.backend.pms.service.EquipmentSparePartService;
import com.norredex.seacon.backend.pms.service.EquipmentSpecificationService;
import com.norredex.seacon.backend.pms.service.EquipmentSurveyService;
import com.norredex.seacon.backend.utils.EquipmentMultiColumnInUtil;
import com.norredex.seacon.backend.utils.StringUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;

@Service
public class EquipmentReceiveServiceImpl implements EquipmentReceiveService {
    private static final Logger log = LoggerFactory.getLogger(EquipmentReceiveServiceImpl.class);

    @Autowired
    private EquipmentEditService editService;

    @Autowired
    private EquipmentDetailService detailService;

    @Autowired
    private EquipmentSparePartService sparePartService;

    @Autowired
    private EquipmentJobPlanService jobPlanService;

    @Autowired
    private EquipmentJobPlanSMSFormService jobPlanSMSFormService;

    @Autowired
    private EquipmentJobPlanSparePartService jobPlanSparePartService;

    @Autowired
    private EquipmentJobPlanProcedureService jobPlanProcedureService;

    @Autowired
    private EquipmentJobPlanAttachmentService attachmentService;

    @Autowired
    private EquipmentSurveyService equipmentSurveyService;

    @Autowired
    private EquipmentSpecificationService specificationService;

    @Autowired
    private EquipmentConditionService equipmentConditionService;

    @Autowired
    private EquipmentLetterService letterService;

    @Override
    public String receiveHandler(EquipmentTransDto dto) {
        // The whole dto is logged through its toString on entry, and again on success.
        log.info("receive equipment sync msg:{}", dto);
        try {
            // Types 1 and 2 take the same upsert path, 4 syncs only child lists, and 3 deletes.
            // Any other value does nothing and still returns normally.
            if (dto.getTransType() == 1) {
                this.addOrUpdate(dto);
            }
            if (dto.getTransType() == 2) {
                this.addOrUpdate(dto);
            }
            if (dto.getTransType() == 4) {
                this.updateSub(dto);
            }
            if (dto.getTransType() == 3) {
                // Deletion uses oldModel and oldSerialNumber exactly as received, because the
                // defaulting in addOrUpdate is not run on this path. A null equipment detail dto
                // raises NullPointerException here, which the catch below wraps.
                editService.deleteByProductCode(dto.getEquipmentDetailDto().getProductCode(),
                        dto.getEquipmentDetailDto().getOldModel(),
                        dto.getEquipmentDetailDto().getShipId(),
                        dto.getEquipmentDetailDto().getOldSerialNumber());
            }
            log.info("receive equipment sync msg end:{}", dto);
        } catch (Exception e) {
            // Only the message text is logged, and the new RuntimeException carries only that
            // text, not the original exception as its cause. A DuplicateKeyException from add also
            // ends up wrapped here.
            log.error("receive equipment sync msg error:{}", e.getMessage());
            throw new RuntimeException(e.getMessage());

        }

        // The result is always null, so callers get no status string.
        return null;
    }

    /**
     * Used for type 4: the equipment detail row itself is neither looked up nor written.
     */
    private void updateSub(EquipmentTransDto dto) {
        this.addOrUpdateSub(dto);
    }

    /**
     * When the message has no equipment detail dto, the main row is skipped, but the child lists
     * are still applied.
     */
    private void addOrUpdate(EquipmentTransDto dto) {
        if (dto.getEquipmentDetailDto() != null) {
            // A missing old model means the key is unchanged, so the current model is used for the
            // lookup. For example, model "X1" with oldModel null is looked up as "X1". A rename
            // sends oldModel "X0", so the row stored under "X0" is found and updated.
            if (dto.getEquipmentDetailDto().getOldModel() == null) {
                dto.getEquipmentDetailDto().setOldModel(dto.getEquipmentDetailDto().getModel());
            }

            // Same defaulting for the serial number, so the lookup key below never holds a null
            // old serial number unless the new one is also null.
            if (dto.getEquipmentDetailDto().getOldSerialNumber() == null) {
                dto.getEquipmentDetailDto().setOldSerialNumber(dto.getEquipmentDetailDto().getSerialNumber());
            }

            // The existing row is identified by product code, old model, ship id and old serial
            // number. A null result means the add path is taken.
            EquipmentDetailEntity entity = detailService.getEntityByUniqueKey(dto.getEquipmentDetailDto().getProductCode(),
                    dto.getEquipmentDetailDto().getOldModel(),
                    dto.getEquipmentDetailDto().getShipId(),
                    dto.getEquipmentDetailDto().getOldSerialNumber());

            if (entity == null) {
                log.info("prepare add EquipmentDetailDto, dto:{}", dto);
                this.add(dto);
            } else {
                log.info("prepare update EquipmentDetailDto, dto:{}", dto);

                // Update receives the detail dto with the old key fields already filled in by the
                // steps above.
                editService.update(dto.getEquipmentDetailDto());
            }
        }

        this.addOrUpdateSub(dto);
    }

    /**
     * Inserts the detail row and then applies the child lists.
     */
    private void add(EquipmentTransDto dto) {
        try {
            if (dto.getEquipmentDetailDto() != null) {
                detailService.add(dto.getEquipmentDetailDto());
            }
        } catch (DuplicateKeyException ex) {
            log.error("add EquipmentDetailDto error, dto:{}", dto, ex);
            throw ex;
        } catch (Exception e) {
            log.error("add EquipmentDetailDto error, dto:{}", dto, e);
            throw new RuntimeException(e);
        }
        this.addOrUpdateSub(dto);
    }

    /**
     * For every child kind, the add list is upserted before the delete list runs. A key present in
     * both lists is therefore deleted in the end. A null list skips that step, and kinds are
     * processed in a fixed order.
     */
    private void addOrUpdateSub(EquipmentTransDto dto) {
        if (dto.getJobPlanAddList() != null)
            jobPlanService.saveOrUpdateBatch(dto.getJobPlanAddList());
        if (dto.getJobPlanDeleteList() != null) {
            // 将集合转换为 List<Object[]>
            List<Object[]> keys = dto.getJobPlanDeleteList().stream()
                    .map(e -> new Object[]{e.getShipId(), e.getEquipmentCode(), e.getModel(), e.getSerialNumber(), e.getJobCode()})
                    .collect(Collectors.toList());
            EquipmentMultiColumnInUtil.deleteByCompositeIn(jobPlanService, EquipmentMultiColumnInUtil.jobPlanStr, keys);
        }
        if (dto.getJobPlanAttachmentAddList() != null)
            attachmentService.batchAddOrUpdate(dto.getJobPlanAttachmentAddList());
        if (dto.getJobPlanAttachmentDelList() != null) {

            // 将集合转换为 List<Object[]>
            List<Object[]> keys = dto.getJobPlanAttachmentDelList().stream()
                    .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(), e.getSerialNumber(), e.getJobCode(), e.getFileCode()})
                    .collect(Collectors.toList());
            // Attachment keys add the file code after the job code.
            EquipmentMultiColumnInUtil.deleteByCompositeIn(attachmentService, EquipmentMultiColumnInUtil.jobPlanAttachStr, keys);
        }
        if (dto.getJobPlanSparePartAddList() != null)
            jobPlanSparePartService.batchInsertOrUpdate(dto.getJobPlanSparePartAddList());
        if (dto.getJobPlanSparePartDelList() != null) {
            // 将集合转换为 List<Object[]>
            List<Object[]> keys = dto.getJobPlanSparePartDelList().stream()
                    .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(), e.getSerialNumber(), e.getJobCode(), e.getSparePartNumber()})
                    .collect(Collectors.toList());
            // Job plan spare part keys end with the spare part number.
            EquipmentMultiColumnInUtil.deleteByCompositeIn(jobPlanSparePartService, EquipmentMultiColumnInUtil.jobPlanSparePartStr, keys);
        }

        if (dto.getJobPlanSMSAddList() != null)
            jobPlanSMSFormService.insertOrUpdateBatch(dto.getJobPlanSMSAddList());
        if (dto.getJobPlanSMSDelList() != null) {
            // 将集合转换为 List<Object[]>
            List<Object[]> keys = dto.getJobPlanSMSDelList().stream()
                    .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(), e.getSerialNumber(), e.getJobCode(), e.getSmsCode()})
                    .collect(Collectors.toList());
            // SMS form keys end with the SMS code.
            EquipmentMultiColumnInUtil.deleteByCompositeIn(jobPlanSMSFormService, EquipmentMultiColumnInUtil.jobPlanSMSStr, keys);
        }

        if (dto.getJobPlanProcedureAddList() != null)
            jobPlanProcedureService.insertOrUpdateBatch(dto.getJobPlanProcedureAddList());
        if (dto.getJobPlanProcedureDelList() != null) {
            // 将集合转换为 List<Object[]>
            List<Object[]> keys = dto.getJobPlanProcedureDelList().stream()
                    .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(), e.getSerialNumber(), e.getJobCode(), e.getId()})
                    .collect(Collectors.toList());
            // Procedure keys end with the procedure id.
            EquipmentMultiColumnInUtil.deleteByCompositeIn(jobPlanProcedureService, EquipmentMultiColumnInUtil.jobPlanProcedureStr, keys);
        }
        if (dto.getConditionAddList() != null) equipmentConditionService.insertOrUpdateBatch(dto.getConditionAddList());
        if (dto.getConditionDelList() != null) {
            // 将集合转换为 List<Object[]>
            List<Object[]> keys = dto.getConditionDelList().stream()
                    .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(), e.getSerialNumber(), e.getId()})
                    .collect(Collectors.toList());
            EquipmentMultiColumnInUtil.deleteByCompositeIn(equipmentConditionService, EquipmentMultiColumnInUtil.conditionStr, keys);

        }
        if (dto.getSpecificationAddList() != null) specificationService.insertOrUpdateBatch(dto.getSpecificationAddList());
        if (dto.getSpecificationDelList() != null) {
            // 将集合转换为 List<Object[]>
            List<Object[]> keys = dto.getSpecificationDelList().stream()
                    .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(), e.getSerialNumber(), e.getId()})
                    .collect(Collectors.toList());
            EquipmentMultiColumnInUtil.deleteByCompositeIn(specificationService, EquipmentMultiColumnInUtil.specificationStr, keys);
        }
        if (dto.getSurveyAddList() != null) equipmentSurveyService.insertOrUpdateBatch(dto.getSurveyAddList());
        if (dto.getSurveyDelList() != null) {
            // 将集合转换为 List<Object[]>
            List<Object[]> keys = dto.getSurveyDelList().stream()
                    .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(), e.getSerialNumber(), e.getId()})
                    .collect(Collectors.toList());
            EquipmentMultiColumnInUtil.deleteByCompositeIn(equipmentSurveyService, EquipmentMultiColumnInUtil.surveyStr, keys);
        }
        if (dto.getSparePartAddList() != null) sparePartService.insertOrUpdateBatch(dto.getSparePartAddList());
        if (dto.getSparePartDelList() != null) {
            // 将集合转换为 List<Object[]>
            List<Object[]> keys = dto.getSparePartDelList().stream()
                    .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(), e.getPartNumber()})
                    .collect(Collectors.toList());
            EquipmentMultiColumnInUtil.deleteByCompositeIn(sparePartService, EquipmentMultiColumnInUtil.sparePartsStr, keys);
        }
        if (dto.getLetterAddList() != null) letterService.insertOrUpdateBatch(dto.getLetterAddList());
        if (dto.getLetterDelList() != null) {
            // 将集合转换为 List<Object[]>
            List<Object[]> keys = dto.getLetterDelList().stream()
                    .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(), e.getLetterName()})
                    .collect(Collectors.toList());
            EquipmentMultiColumnInUtil.deleteByCompositeIn(letterService, EquipmentMultiColumnInUtil.letterStr, keys);
        }
    }

    /**
     * Returns true only when an old serial number is present and differs from the new one. For
     * example, old "A1" with new "A2" gives true, and old "A1" with new "A1" gives false. An empty
     * or null old serial number gives false. Old "A1" with a null new serial number gives true,
     * because equals(null) is false.
     */
    boolean needUpdateSerialNumber(EquipmentDetailUpdateDto dto) {
        // 空值保护
        if (dto == null) return false;
        if (StringUtil.isEmpty(dto.getOldSerialNumber())) {
            return false; // 旧序列号为空时不需要更新
        }
        // 新旧序列号不同时需要更新
        return !dto.getOldSerialNumber().equals(dto.getSerialNumber());
    }
}
