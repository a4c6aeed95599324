/*
 * Pushes a ship's pending equipment changes, as recorded in Redis, out as sync messages addressed
 * to the base service. sendAll walks the ship's equipment keys, and handler reads each key's
 * state. State 3 sends only the equipment identity as a delete. State 1 loads every child record
 * of the equipment from the database as a full add. States 2 and 4 read the equipment's child
 * Redis keys and split them by their own state: records to add are re-read from the database, and
 * records to delete are built from Redis. The resulting EquipmentTransDto, with the distinct file
 * codes and drawings of its added records, is wrapped in a DataTransDto tagged with transCode and
 * handed to SendUtil after the key's send time is stored.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.dto.EquipmentTransDto;
import com.norredex.seacon.backend.pms.entity.EquipmentBaseEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentConditionEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanAttachmentEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanBaseEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanProcedureEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSMSFormEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSparePartEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentLetterEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentSparePartEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentSpecificationEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentSurveyEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanAttachmentEntity;
import com.norredex.seacon.backend.pms.entity.ProductSparePartEntity;
import com.norredex.seacon.backend.pms.entity.ServiceLetterEntity;
import com.norredex.seacon.backend.pms.service.EquipmentConditionService;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanAttachmentService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanProcedureService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanSMSFormService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanSparePartService;
import com.norredex.seacon.backend.pms.service.EquipmentLetterService;
import com.norredex.seacon.backend.pms.service.EquipmentSparePartService;
import com.norredex.seacon.backend.pms.service.EquipmentSpecificationService;
import com.norredex.seacon.backend.pms.service.EquipmentSurveyService;
import com.norredex.seacon.backend.pms.service.EquipmentTransService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.EquipmentMultiColumnInUtil;
import com.norredex.seacon.backend.utils.EquipmentRedisUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 发送设备数据服务
 */
@Service
public class EquipmentTransServiceImpl implements EquipmentTransService {

    private static final Logger log = LoggerFactory.getLogger(EquipmentTransServiceImpl.class);

    /**
     * Delivers the assembled DataTransDto; handler calls it once per equipment key, and only after
     * the send time for that key has been written.
     */
    @Autowired
    private SendUtil sendUtil;

    /**
     * Resolves an equipment key to its database row by product code, model, ship id and serial
     * number; a miss makes handler delete the Redis key instead of sending.
     */
    @Autowired
    private EquipmentDetailService detailService;

    /**
     * Queried by ship, product code and model only, both for full adds and as the target of the
     * composite-key reload of updated spare parts.
     */
    @Autowired
    private EquipmentSparePartService sparePartService;

    /**
     * Supplies job plans for full adds and, through selectByCompositeIn, the current rows of job
     * plans marked as added or updated in Redis.
     */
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

    /**
     * Like the spare part service, queried without a serial number for full adds; also the target
     * of the composite-key reload of updated letters.
     */
    @Autowired
    private EquipmentLetterService letterService;

    /**
     * Message code stamped on every DataTransDto this service sends, set just before the message
     * is handed to sendUtil.
     */
    public static String transCode = "equipment_sync";


    /**
     * Handles the ship's keys one after another, one message per key; there is no catch, so an
     * exception from one key stops the loop and the remaining keys are not sent.
     */
    @Override
    public void sendAll(Long shipId) {
        // Keys come from EquipmentRedisUtil for the given ship; an empty set sends nothing.
        Set<String> equipmentKeys = EquipmentRedisUtil.getEquipmentKeys(shipId);
        for (String equipmentKey : equipmentKeys) {
            handler(equipmentKey);
        }
    }
    private void handler(String equipmentKey) {
        // The state decides the whole message: 0 aborts, 3 sends a delete, 1 sends every child
        // record, and 2 or 4 send only the recorded child changes.
        Integer state = EquipmentRedisUtil.getStateFromRedis(equipmentKey);
        // On this path the key is neither deleted nor stamped with a send time, and nothing is
        // sent.
        if (state == 0){
            log.error("send equipment error:{}", equipmentKey);
            return;
        }
        EquipmentTransDto dto = new EquipmentTransDto();
        // Only the delete branch uses this entity; the other branch reads the same key again
        // inside getDetail.
        EquipmentBaseEntity baseEntity = EquipmentRedisUtil.getByRedisKey(equipmentKey);
        // A delete never touches the database. It builds the identity from the Redis entity alone,
        // so no child lists are filled and getFileCodes later returns an empty list.
        if (state == 3) {
            // 删除
            EquipmentDetailEntity equipEntity = new EquipmentDetailEntity();
            equipEntity.setShipId(baseEntity.getShipId());
            equipEntity.setProductCode(baseEntity.getProductCode());
            equipEntity.setModel(baseEntity.getModel());
            equipEntity.setSerialNumber(baseEntity.getSerialNumber());
            // 发布删除指令
            EquipmentDetailUpdateDto updateDto = getEquipmentUpdateDto(equipEntity);
            dto.setEquipmentDetailDto(updateDto);
            dto.setTransType(3);
        }else {
            //更新或新增时，判断是否存在，并获取设备信息
            EquipmentDetailEntity detailEntity = getDetail(equipmentKey);
            // Null means either the Redis entry is missing or no database row matches. In both
            // cases the key is removed and the method returns without sending.
            if (detailEntity == null){
                log.error("cannot find equipment:{},prepare to del key", equipmentKey);
                EquipmentRedisUtil.delKey(equipmentKey);
                return;
            }
            // 设备下的各类信息redis-key
            Set<String> subKeys = EquipmentRedisUtil.getEquipmentSubKeys(detailEntity);
            // Built from the database row before dto is replaced below and attached last, so
            // whichever dto the state picks carries the equipment detail.
            EquipmentDetailUpdateDto detailUpdateDto = getEquipmentUpdateDto(detailEntity);
            // State 4 takes the same path as state 2 and is sent with transType 2.
            if (state == 2 || state == 4) {
                // 更新
                dto = getUpdateDto(detailEntity, subKeys);
            }
            // State 1 sends every child record. Any state other than 1, 2 or 4 keeps the dto
            // created above, with no transType set here and only the equipment detail attached.
            if (state == 1) {
                dto = getAddDto(detailEntity);
            }
            if (state == 3) {
                // 删除只需要标记类型
                dto.setTransType(3);
            }
            dto.setEquipmentDetailDto(detailUpdateDto);
        }
        // Collected after dto is final, so the file codes and drawings of added attachments,
        // letters and spare parts travel in picCodes alongside the data.
        List<String> fileCodes = getFileCodes(dto);
        // 发送消息
        DataTransDto dataTransDto = new DataTransDto();
        // 默认只发送给base服务
        dataTransDto.setTargetList(Arrays.asList(new String[]{"base"}));
        dataTransDto.setData(dto);
        EquipmentDetailUpdateDto equip = dto.getEquipmentDetailDto();
        // The bsId is derived by EquipmentRedisUtil from the equipment detail dto, which every
        // path that reaches this line has set.
        dataTransDto.setBsId(EquipmentRedisUtil.getBsId(equip));
        dataTransDto.setPicCodes(fileCodes);
        dataTransDto.setCode(transCode);
        // 记录发送时间
        EquipmentRedisUtil.setSendTime(equipmentKey);
        // Runs after setSendTime, so the send time is already stored even if this call throws.
        sendUtil.sendMsg(dataTransDto);
    }

    /**
     * Copies every matching property of the detail entity into a fresh update dto, then adds the
     * previous model and serial number recorded in Redis for this equipment. When Redis has no old
     * value, the current one is used, so the old fields are never null when the current ones are
     * set.
     */
    private EquipmentDetailUpdateDto getEquipmentUpdateDto(EquipmentDetailEntity detail) {
        EquipmentDetailUpdateDto dto = new EquipmentDetailUpdateDto();
        BeanUtils.copyProperties(detail,dto);
        String oldModel = EquipmentRedisUtil.getEquipmentOldModel(detail);
        String oldSerialNumber = EquipmentRedisUtil.getEquipmentOldSerialNumber(detail);
        // Example: with no old serial number cached and a current serial number of SN-7,
        // oldSerialNumber becomes SN-7, so the old and current fields are equal.
        dto.setOldSerialNumber(oldSerialNumber==null?dto.getSerialNumber():oldSerialNumber);
        dto.setOldModel(oldModel==null?dto.getModel():oldModel);
        return dto;
    }

    /**
     * Gathers the file codes of added job plan attachments and letters and the drawings of added
     * spare parts, skipping values that StringUtil.isEmpty rejects. Lists that are null, as the
     * setters leave them when empty, are skipped. Example: attachments with codes A, empty and B,
     * a letter with code A, and a spare part with an empty drawing give [A, B].
     */
    List<String> getFileCodes(EquipmentTransDto dto) {
        List<String> list = new ArrayList<>();
        if (dto.getJobPlanAttachmentAddList() != null) {
            list.addAll(dto.getJobPlanAttachmentAddList().stream().filter(x -> !StringUtil.isEmpty(x.getFileCode())).map(ProductJobPlanAttachmentEntity::getFileCode).collect(Collectors.toList()));
        }
        if (dto.getLetterAddList() != null) {
            list.addAll(dto.getLetterAddList().stream().filter(x -> !StringUtil.isEmpty(x.getFileCode())).map(ServiceLetterEntity::getFileCode).collect(Collectors.toList()));
        }
        if (dto.getSparePartAddList() != null) {
            list.addAll(dto.getSparePartAddList().stream().filter(x -> !StringUtil.isEmpty(x.getDrawing())).map(ProductSparePartEntity::getDrawing).collect(Collectors.toList()));
        }
        // distinct keeps the first occurrence, so the order is attachments, then letters, then
        // drawings.
        return list.stream().distinct().collect(Collectors.toList());
    }

    /**
     * Reads the equipment identity from the Redis entry and looks up the matching database row;
     * returns null when either step finds nothing.
     */
    private EquipmentDetailEntity getDetail(String equipmentKey) {
        EquipmentBaseEntity baseEntity = EquipmentRedisUtil.getByRedisKey(equipmentKey);
        if (baseEntity != null) {
            // The argument order here is product code, model, ship id, serial number, which
            // differs from the ship-first order used by the getByEquipment calls.
            return detailService.getOneByUniqueKey(baseEntity.getProductCode(), baseEntity.getModel(),
                    baseEntity.getShipId(),baseEntity.getSerialNumber());
        }
        return null;
    }

    /**
     * 获取某设备全部信息，设置type为1
     *
     * @param detail 设备明细实体类
     * @return 包括：
     * jobPlanAddList 作业计划
     * jobPlanAttachmentAddList 作业计划附件
     * jobPlanProcedureAddList 作业计划工序
     * jobPlanSMSAddList 作业计划二次核料
     * jobPlanSparePartAddList 作业计划备件
     * sparePartAddList 备件
     * conditionAddList 设备状况
     * specificationAddList 设备规格尺寸
     * letterAddList 服务单
     * surveyAddList 出厂调查卡
     */
    public EquipmentTransDto getAddDto(EquipmentDetailEntity detail) {
        // The identity fields are read once and reused for every child query below.
        Long shipId = detail.getShipId();
        String productCode = detail.getProductCode();
        String model = detail.getModel();
        String serialNumber = detail.getSerialNumber();
        EquipmentTransDto dto = new EquipmentTransDto();
        dto.setTransType(1);

        // Each setter fills only its own list field, so their order does not matter; the first
        // eight filter by all four identity fields.
        setJobPlanAdd(dto, shipId, productCode, model, serialNumber);
        setJobPlanAttachAdd(dto, shipId, productCode, model, serialNumber);
        setJobPlanSparePartAdd(dto, shipId, productCode, model, serialNumber);
        setJobPlanSMSAdd(dto, shipId, productCode, model, serialNumber);
        setJobPlanProcedureAdd(dto, shipId, productCode, model, serialNumber);
        setEquipmentConditionAdd(dto, shipId, productCode, model, serialNumber);
        setEquipmentSpecificationAdd(dto, shipId, productCode, model, serialNumber);
        setEquipmentSurveyAdd(dto, shipId, productCode, model, serialNumber);
        // Spare parts and letters are queried by ship, product code and model only; the serial
        // number is not passed.
        setEquipmentSparePartAdd(dto, shipId, productCode, model);
        setLetterAdd(dto, shipId, productCode, model);
        return dto;

    }
    /**
     * 获取某设备全部更新信息，设置type为2
     *
     * @param detail 设备明细实体类
     * @param subKeys redis中设备下的各类信息key
     * @return 包括：
     *                jobPlanAddList 新增作业计划
     *                jobPlanDeleteList 删除作业计划
     *                jobPlanAttachmentAddList 新增作业计划附件
     *                jobPlanAttachmentDelList 删除作业计划附件
     *                jobPlanProcedureAddList 新增作业计划工序
     *                jobPlanProcedureDelList 删除作业计划工序
     *                jobPlanSMSAddList 新增作业计划二次核料
     *                jobPlanSMSDelList 删除作业计划二次核料
     *                jobPlanSparePartAddList 新增作业计划备件
     *                jobPlanSparePartDelList 删除作业计划备件
     *                sparePartAddList 新增备件
     *                sparePartDelList 删除备件
     *                conditionAddList 新增设备状况
     *                conditionDelList 删除设备状况
     *                specificationAddList 新增设备规格尺寸
     *                specificationDelList 删除设备规格尺寸
     *                letterAddList 新增服务单
     *                letterDelList 删除服务单
     *                surveyAddList 新增出厂调查卡
     *                surveyDelList 删除出厂调查卡
     */
    public EquipmentTransDto getUpdateDto(EquipmentDetailEntity detail, Set<String> subKeys) {
        detail.getShipId();
        detail.getProductCode();
        detail.getModel();
        detail.getSerialNumber();
        EquipmentTransDto dto = new EquipmentTransDto();
        // In handler, this type is sent for both state 2 and state 4.
        dto.setTransType(2);
        // Each setter keeps only the sub-keys with its own prefix and returns early when none
        // match. Because each prefix ends in a colon, a key matches at most one of them; for
        // example, eq_sync_jpp:x does not start with eq_sync_jp:. Sub-keys that match no prefix
        // are ignored.
        setJobPlanUpdate(dto, subKeys);
        setJobPlanAttachUpdate(dto, subKeys);
        setJobPlanSparePartUpdate(dto, subKeys);
        setJobPlanSMSUpdate(dto, subKeys);
        setJobPlanProcedureUpdate(dto, subKeys);
        setEquipmentConditionUpdate(dto, subKeys);
        setEquipmentSpecificationUpdate(dto, subKeys);
        setEquipmentSurveyUpdate(dto, subKeys);
        setEquipmentSparePartUpdate(dto, subKeys);
        setLetterUpdate(dto, subKeys);
        System.out.println(dto);
        return dto;
    }


    /**
     * Handles letter sub-keys: splits them by their Redis state, reloads added or updated letters
     * from the database, and sends deleted ones as built from Redis.
     */
    private void setLetterUpdate(EquipmentTransDto dto, Set<String> subKeys) {
        Set<String> keys = subKeys.stream().
                filter(key -> key.startsWith("eq_sync_eql:"))
                .collect(Collectors.toSet());
        // Returning here leaves both letter list fields of the dto untouched.
        if (keys.isEmpty()) {
            return;
        }
        List<EquipmentLetterEntity> addListParam = new ArrayList<>();
        List<EquipmentLetterEntity> delList = new ArrayList<>();
        // One batched hash read covers all matching keys; only keys present in the returned map
        // are classified.
        Map<String, Map<String, Object>> entityMap = EquipmentRedisUtil.multiHmGet(keys);
        for (String key : entityMap.keySet()) {
            // The entity is obtained from the key through EquipmentRedisUtil, while the hash read
            // above supplies the state that classifies it.
            EquipmentLetterEntity entity = EquipmentRedisUtil.getEquipmentLetterByRedisKey(key);
            classifyEntityByState(entity, entityMap.get(key), addListParam, delList);
        }
        // Added or updated letters are re-read from the database by composite key, so the current
        // row is sent rather than the Redis copy.
        List<EquipmentLetterEntity> jobPlansToAdd = getAddEquipmentLetter(addListParam);
        // Empty lists are sent as null rather than as empty lists.
        dto.setLetterAddList(jobPlansToAdd.isEmpty() ? null : jobPlansToAdd);
        dto.setLetterDelList(delList.isEmpty() ? null : delList);
    }

    /**
     * Full add: every letter found for the ship, product code and model, or null when there are
     * none.
     */
    private void setLetterAdd(EquipmentTransDto dto, Long shipId, String productCode, String model) {
        List<EquipmentLetterEntity> addListParam = letterService.getByEquipment(shipId, productCode, model);
        dto.setLetterAddList(addListParam.isEmpty() ? null : addListParam);

    }

    /**
     * The composite key is ship id, product code, model and letter name, with no serial number,
     * which matches how letters are queried for a full add.
     */
    private List<EquipmentLetterEntity> getAddEquipmentLetter(List<EquipmentLetterEntity> addListParam) {
        List<Object[]> keys = addListParam.stream()
                .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(),e.getLetterName()})
                .collect(Collectors.toList());
        return EquipmentMultiColumnInUtil.selectByCompositeIn(letterService,
                EquipmentMultiColumnInUtil.letterStr, keys);
    }

    /**
     * Handles spare part sub-keys with the eq_sync_eqsp: prefix; added or updated parts are
     * reloaded from the database, and deleted parts are sent as built from Redis.
     */
    private void setEquipmentSparePartUpdate(EquipmentTransDto dto, Set<String> subKeys) {
        Set<String> redisKeys = subKeys.stream().
                filter(key -> key.startsWith("eq_sync_eqsp:"))
                .collect(Collectors.toSet());
        if (redisKeys.isEmpty()) {
            return;
        }
        List<EquipmentSparePartEntity> addListParam = new ArrayList<>();
        List<EquipmentSparePartEntity> delList = new ArrayList<>();
        Map<String, Map<String, Object>> entityMap = EquipmentRedisUtil.multiHmGet(redisKeys);
        for (String key : entityMap.keySet()) {
            EquipmentSparePartEntity entity = EquipmentRedisUtil.getEquipmentSparePartByRedisKey(key);
            classifyEntityByState(entity, entityMap.get(key), addListParam, delList);
        }
        // Although the helper's name mentions surveys, it queries the spare part service.
        List<EquipmentSparePartEntity> jobPlansToAdd = getAddEquipmentSurvey(addListParam);
        dto.setSparePartAddList(jobPlansToAdd.isEmpty() ? null : jobPlansToAdd);
        dto.setSparePartDelList(delList.isEmpty() ? null : delList);

    }

    /**
     * Full add of spare parts by ship, product code and model; empty results become null.
     */
    private void setEquipmentSparePartAdd(EquipmentTransDto dto, Long shipId, String productCode, String model) {
        List<EquipmentSparePartEntity> addListParam = sparePartService.getByEquipment(shipId, productCode, model);
        dto.setSparePartAddList(addListParam.isEmpty() ? null : addListParam);

    }

    /**
     * Builds composite keys of ship id, product code, model and part number, with no serial
     * number, and queries the spare part service with sparePartsStr.
     */
    private List<EquipmentSparePartEntity> getAddEquipmentSurvey(List<EquipmentSparePartEntity> addListParam) {
        List<Object[]> keys = addListParam.stream()
                .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(),e.getPartNumber()})
                .collect(Collectors.toList());
        return EquipmentMultiColumnInUtil.selectByCompositeIn(sparePartService,
                EquipmentMultiColumnInUtil.sparePartsStr, keys);
    }


    /**
     * Handles survey sub-keys with the eq_sync_eqsv: prefix, using the same add and delete split
     * as the other categories.
     */
    private void setEquipmentSurveyUpdate(EquipmentTransDto dto, Set<String> subKeys) {
        Set<String> redisKeys = subKeys.stream().
                filter(key -> key.startsWith("eq_sync_eqsv:"))
                .collect(Collectors.toSet());
        if (redisKeys.isEmpty()) {
            return;
        }
        List<EquipmentSurveyEntity> addListParam = new ArrayList<>();
        List<EquipmentSurveyEntity> delList = new ArrayList<>();
        Map<String, Map<String, Object>> entityMap = EquipmentRedisUtil.multiHmGet(redisKeys);
        for (String key : entityMap.keySet()) {
            EquipmentSurveyEntity entity = EquipmentRedisUtil.getSurveyByRedisKey(key);
            classifyEntityByState(entity, entityMap.get(key), addListParam, delList);
        }
        List<EquipmentSurveyEntity> jobPlansToAdd = getAddSurvey(addListParam);
        dto.setSurveyAddList(jobPlansToAdd.isEmpty() ? null : jobPlansToAdd);
        dto.setSurveyDelList(delList.isEmpty() ? null : delList);

    }
    /**
     * Full add of surveys by all four identity fields; empty results become null.
     */
    private void setEquipmentSurveyAdd(EquipmentTransDto dto,
                                       Long shipId, String productCode, String model, String serialNumber) {
        List<EquipmentSurveyEntity> addListParam = equipmentSurveyService.getByEquipment(shipId, productCode, model, serialNumber);
        dto.setSurveyAddList(addListParam.isEmpty() ? null : addListParam);
    }

    /**
     * The composite key ends with the survey id after the four identity fields, so a reload
     * targets individual survey rows.
     */
    private List<EquipmentSurveyEntity> getAddSurvey(List<EquipmentSurveyEntity> addListParam) {
        List<Object[]> keys = addListParam.stream()
                .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(), e.getSerialNumber(),e.getId()})
                .collect(Collectors.toList());
        return EquipmentMultiColumnInUtil.selectByCompositeIn(equipmentSurveyService,
                EquipmentMultiColumnInUtil.surveyStr, keys);
    }

    /**
     * Handles specification sub-keys with the eq_sync_eqs: prefix; because of the colon,
     * eq_sync_eqsp: and eq_sync_eqsv: keys do not match here.
     */
    private void setEquipmentSpecificationUpdate(EquipmentTransDto dto, Set<String> subKeys) {
        Set<String> redisKeys = subKeys.stream().
                filter(key -> key.startsWith("eq_sync_eqs:"))
                .collect(Collectors.toSet());
        if (redisKeys.isEmpty()) {
            return;
        }
        List<EquipmentSpecificationEntity> addListParam = new ArrayList<>();
        List<EquipmentSpecificationEntity> delList = new ArrayList<>();
        Map<String, Map<String, Object>> entityMap = EquipmentRedisUtil.multiHmGet(redisKeys);
        for (String key : entityMap.keySet()) {
            EquipmentSpecificationEntity entity = EquipmentRedisUtil.getSpecificationByRedisKey(key);
            classifyEntityByState(entity, entityMap.get(key), addListParam, delList);
        }
        List<EquipmentSpecificationEntity> jobPlansToAdd = getAddEquipmentSpecification(addListParam);
        dto.setSpecificationAddList(jobPlansToAdd.isEmpty() ? null : jobPlansToAdd);
        dto.setSpecificationDelList(delList.isEmpty() ? null : delList);

    }

    /**
     * Full add of specifications by all four identity fields; empty results become null.
     */
    private void setEquipmentSpecificationAdd(
            EquipmentTransDto dto, Long shipId, String productCode, String model, String serialNumber) {
        List<EquipmentSpecificationEntity> addListParam = specificationService.getByEquipment(
                shipId, productCode, model, serialNumber);
        dto.setSpecificationAddList(addListParam.isEmpty() ? null : addListParam);
    }

    /**
     * Composite key: the four identity fields plus the specification id.
     */
    private List<EquipmentSpecificationEntity> getAddEquipmentSpecification(
            List<EquipmentSpecificationEntity> addListParam) {
        List<Object[]> keys = addListParam.stream()
                .map(e -> new Object[]{
                        e.getShipId(), e.getProductCode(), e.getModel(), e.getSerialNumber(),e.getId()})
                .collect(Collectors.toList());
        return EquipmentMultiColumnInUtil.selectByCompositeIn(specificationService,
                EquipmentMultiColumnInUtil.specificationStr, keys);
    }

    /**
     * Handles condition sub-keys with the eq_sync_eqc: prefix, using the same add and delete split
     * as the other categories.
     */
    private void setEquipmentConditionUpdate(EquipmentTransDto dto, Set<String> subKeys) {
        Set<String> redisKeys = subKeys.stream().
                filter(key -> key.startsWith("eq_sync_eqc:"))
                .collect(Collectors.toSet());
        if (redisKeys.isEmpty()) {
            return;
        }
        List<EquipmentConditionEntity> addListParam = new ArrayList<>();
        List<EquipmentConditionEntity> delList = new ArrayList<>();
        Map<String, Map<String, Object>> entityMap = EquipmentRedisUtil.multiHmGet(redisKeys);
        for (String key : entityMap.keySet()) {
            EquipmentConditionEntity entity = EquipmentRedisUtil.getConditionByRedisKey(key);
            classifyEntityByState(entity, entityMap.get(key), addListParam, delList);
        }
        List<EquipmentConditionEntity> jobPlansToAdd = getAddEquipmentCondition(addListParam);
        dto.setConditionAddList(jobPlansToAdd.isEmpty() ? null : jobPlansToAdd);
        dto.setConditionDelList(delList.isEmpty() ? null : delList);
    }

    /**
     * Full add of conditions by all four identity fields; empty results become null.
     */
    public void setEquipmentConditionAdd(
            EquipmentTransDto dto, Long shipId, String productCode, String model, String serialNumber) {
        List<EquipmentConditionEntity> addlist = equipmentConditionService.getByEquipment(shipId, productCode, model, serialNumber);
        dto.setConditionAddList(addlist.isEmpty() ? null : addlist);
    }

    /**
     * Composite key: the four identity fields plus the condition id.
     */
    private List<EquipmentConditionEntity> getAddEquipmentCondition(List<EquipmentConditionEntity> addListParam) {
        List<Object[]> keys = addListParam.stream()
                .map(e -> new Object[]{
                        e.getShipId(), e.getProductCode(), e.getModel(), e.getSerialNumber(),e.getId()})
                .collect(Collectors.toList());
        return EquipmentMultiColumnInUtil.selectByCompositeIn(equipmentConditionService,
                EquipmentMultiColumnInUtil.conditionStr, keys);
    }

    /**
     * Handles job plan procedure sub-keys with the eq_sync_jpp: prefix; deleted procedures are
     * sent as built from Redis.
     */
    private void setJobPlanProcedureUpdate(EquipmentTransDto dto, Set<String> subKeys) {
        Set<String> redisKeys = subKeys.stream().
                filter(key -> key.startsWith("eq_sync_jpp:"))
                .collect(Collectors.toSet());
        if (redisKeys.isEmpty()) {
            return;
        }
        List<EquipmentJobPlanProcedureEntity> addListParam = new ArrayList<>();
        List<EquipmentJobPlanProcedureEntity> delList = new ArrayList<>();
        Map<String, Map<String, Object>> entityMap = EquipmentRedisUtil.multiHmGet(redisKeys);
        for (String key : entityMap.keySet()) {
            EquipmentJobPlanProcedureEntity entity = EquipmentRedisUtil.getJobPlanProcedureByRedisKey(key);
            classifyEntityByState(entity, entityMap.get(key), addListParam, delList);
        }
        List<EquipmentJobPlanProcedureEntity> jobPlansToAdd = getAddJobPlanProcedure(addListParam);
        dto.setJobPlanProcedureAddList(jobPlansToAdd.isEmpty() ? null : jobPlansToAdd);
        dto.setJobPlanProcedureDelList(delList.isEmpty() ? null : delList);
    }


    /**
     * Full add of procedures by all four identity fields; empty results become null.
     */
    public void setJobPlanProcedureAdd(EquipmentTransDto dto, Long shipId, String productCode, String model, String serialNumber) {
        List<EquipmentJobPlanProcedureEntity> addlist = jobPlanProcedureService.getByEquipment(shipId, productCode, model, serialNumber);
        dto.setJobPlanProcedureAddList(addlist.isEmpty() ? null : addlist);
    }

    /**
     * Composite key: the four identity fields, then the job code and the procedure id.
     */
    private List<EquipmentJobPlanProcedureEntity> getAddJobPlanProcedure(List<EquipmentJobPlanProcedureEntity> addListParam) {
        List<Object[]> keys = addListParam.stream()
                .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(), e.getSerialNumber(), e.getJobCode(), e.getId()})
                .collect(Collectors.toList());
        return EquipmentMultiColumnInUtil.selectByCompositeIn(jobPlanProcedureService,
                EquipmentMultiColumnInUtil.jobPlanProcedureStr, keys);
    }

    /**
     * Handles job plan SMS form sub-keys with the eq_sync_jpsms: prefix, using the same add and
     * delete split as the other categories.
     */
    private void setJobPlanSMSUpdate(EquipmentTransDto dto, Set<String> subKeys) {
        Set<String> redisKeys = subKeys.stream().
                filter(key -> key.startsWith("eq_sync_jpsms:"))
                .collect(Collectors.toSet());
        if (redisKeys.isEmpty()) {
            return;
        }
        List<EquipmentJobPlanSMSFormEntity> addListParam = new ArrayList<>();
        List<EquipmentJobPlanSMSFormEntity> delList = new ArrayList<>();
        Map<String, Map<String, Object>> entityMap = EquipmentRedisUtil.multiHmGet(redisKeys);
        for (String key : entityMap.keySet()) {
            EquipmentJobPlanSMSFormEntity entity = EquipmentRedisUtil.getJobPlanSMSByRedisKey(key);
            classifyEntityByState(entity, entityMap.get(key), addListParam, delList);
        }
        List<EquipmentJobPlanSMSFormEntity> jobPlansToAdd = getAddJobPlanSMS(addListParam);
        dto.setJobPlanSMSAddList(jobPlansToAdd.isEmpty() ? null : jobPlansToAdd);
        dto.setJobPlanSMSDelList(delList.isEmpty() ? null : delList);
    }



    /**
     * Full add of SMS forms by all four identity fields; empty results become null.
     */
    public void setJobPlanSMSAdd(EquipmentTransDto dto, Long shipId, String productCode, String model, String serialNumber) {
        List<EquipmentJobPlanSMSFormEntity> addlist = jobPlanSMSFormService.getByEquipment(shipId, productCode, model, serialNumber);
        dto.setJobPlanSMSAddList(addlist.isEmpty() ? null : addlist);
    }

    /**
     * Composite key: the four identity fields, then the job code and the SMS code.
     */
    private List<EquipmentJobPlanSMSFormEntity> getAddJobPlanSMS(List<EquipmentJobPlanSMSFormEntity> addListParam) {
        List<Object[]> keys = addListParam.stream()
                .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(), e.getSerialNumber(),e.getJobCode(), e.getSmsCode()})
                .collect(Collectors.toList());
        return EquipmentMultiColumnInUtil.selectByCompositeIn(jobPlanSMSFormService,
                EquipmentMultiColumnInUtil.jobPlanSMSStr, keys);
    }

    /**
     * Handles job plan spare part sub-keys with the eq_sync_jpsp: prefix; added or updated rows
     * are reloaded, and deleted rows are sent as built from Redis.
     */
    private void setJobPlanSparePartUpdate(EquipmentTransDto dto, Set<String> subKeys) {
        Set<String> redisKeys = subKeys.stream().
                filter(key -> key.startsWith("eq_sync_jpsp:"))
                .collect(Collectors.toSet());
        if (redisKeys.isEmpty()) {
            return;
        }
        List<EquipmentJobPlanSparePartEntity> addListParam = new ArrayList<>();
        List<EquipmentJobPlanSparePartEntity> delList = new ArrayList<>();
        Map<String, Map<String, Object>> entityMap = EquipmentRedisUtil.multiHmGet(redisKeys);
        for (String key : entityMap.keySet()) {
            EquipmentJobPlanSparePartEntity entity = EquipmentRedisUtil.getJobPlanSparePartByRedisKey(key);
            classifyEntityByState(entity, entityMap.get(key), addListParam, delList);
        }
        List<EquipmentJobPlanSparePartEntity> jobPlansToAdd = getAddJobPlan(addListParam);

        dto.setJobPlanSparePartAddList(jobPlansToAdd.isEmpty() ? null : jobPlansToAdd);
        dto.setJobPlanSparePartDelList(delList.isEmpty() ? null : delList);
    }


    /**
     * Full add of job plan spare parts by all four identity fields; empty results become null.
     */
    public void setJobPlanSparePartAdd(EquipmentTransDto dto, Long shipId, String productCode, String model, String serialNumber) {
        List<EquipmentJobPlanSparePartEntity> addlist = jobPlanSparePartService.getByEquipment(shipId, productCode, model, serialNumber);
        dto.setJobPlanSparePartAddList(addlist.isEmpty() ? null : addlist);
    }

    /**
     * Composite key: the four identity fields, then the job code and the spare part number.
     */
    private List<EquipmentJobPlanSparePartEntity> getAddJobPlan(List<EquipmentJobPlanSparePartEntity> addListParam) {
        List<Object[]> keys = addListParam.stream()
                .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(), e.getSerialNumber(),e.getJobCode(), e.getSparePartNumber()})
                .collect(Collectors.toList());
        return EquipmentMultiColumnInUtil.selectByCompositeIn(jobPlanSparePartService,
                EquipmentMultiColumnInUtil.jobPlanSparePartStr, keys);
    }

    /**
     * Handles job plan attachment sub-keys with the eq_sync_jpa: prefix; the reloaded additions
     * later feed their file codes into getFileCodes.
     */
    private void setJobPlanAttachUpdate(EquipmentTransDto dto, Set<String> subKeys) {
        Set<String> redisKeys = subKeys.stream().
                filter(key -> key.startsWith("eq_sync_jpa:"))
                .collect(Collectors.toSet());
        if (redisKeys.isEmpty()) {
            return;
        }
        List<EquipmentJobPlanAttachmentEntity> addListParam = new ArrayList<>();
        List<EquipmentJobPlanAttachmentEntity> delList = new ArrayList<>();
        Map<String, Map<String, Object>> entityMap = EquipmentRedisUtil.multiHmGet(redisKeys);
        for (String key : entityMap.keySet()) {
            EquipmentJobPlanAttachmentEntity entity = EquipmentRedisUtil.getJobPlanAttachByRedisKey(key);
            classifyEntityByState(entity, entityMap.get(key), addListParam, delList);
        }
        List<EquipmentJobPlanAttachmentEntity> jobPlansToAdd = getAddJobPlanAttachments(addListParam);

        dto.setJobPlanAttachmentAddList(jobPlansToAdd.isEmpty() ? null : jobPlansToAdd);
        dto.setJobPlanAttachmentDelList(delList.isEmpty() ? null : delList);
    }


    /**
     * Full add of attachments by all four identity fields; empty results become null.
     */
    private void setJobPlanAttachAdd(EquipmentTransDto dto, Long shipId, String productCode, String model, String serialNumber) {
        List<EquipmentJobPlanAttachmentEntity> addListParam = attachmentService.getByEquipment(shipId, productCode, model, serialNumber);
        dto.setJobPlanAttachmentAddList(addListParam.isEmpty() ? null : addListParam);
    }

    /**
     * Composite key: the four identity fields, then the job code and the file code.
     */
    private List<EquipmentJobPlanAttachmentEntity> getAddJobPlanAttachments(List<EquipmentJobPlanAttachmentEntity> addListParam) {
        List<Object[]> keys = addListParam.stream()
                .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(), e.getSerialNumber(),e.getJobCode(), e.getFileCode()})
                .collect(Collectors.toList());
        return EquipmentMultiColumnInUtil.selectByCompositeIn(attachmentService,
                EquipmentMultiColumnInUtil.jobPlanAttachStr, keys);
    }
    /**
     * Handles job plan sub-keys with the eq_sync_jp: prefix. Redis entities are classified as
     * EquipmentJobPlanBaseEntity, but both resulting lists hold EquipmentJobPlanEntity.
     */
    private void setJobPlanUpdate(EquipmentTransDto dto, Set<String> subKeys) {
        Set<String> redisKeys = subKeys.stream().
                filter(key -> key.startsWith("eq_sync_jp:"))
                .collect(Collectors.toSet());
        if (redisKeys.isEmpty()) {
            // 未发现key 跳出
            return;
        }
        List<EquipmentJobPlanBaseEntity> addListParam = new ArrayList<>();
        List<EquipmentJobPlanBaseEntity> delListParam = new ArrayList<>();

        // One batched hash read; each returned key yields its entity and its state.
        Map<String, Map<String, Object>> entityMap = EquipmentRedisUtil.multiHmGet(redisKeys);

        for (String key : entityMap.keySet()) {
            EquipmentJobPlanBaseEntity entity = EquipmentRedisUtil.getJobPlanByRedisKey(key);
            classifyEntityByState(entity, entityMap.get(key), addListParam, delListParam);
        }
        // 新增的从数据库获取，删除的由redis实体转换
        List<EquipmentJobPlanEntity> jobPlansToAdd = getAddJobPlans(addListParam);
        // Unlike every other category, deleted job plans are rebuilt as EquipmentJobPlanEntity
        // objects instead of being sent as the Redis entities.
        List<EquipmentJobPlanEntity> jobPlansToDelete = getDelJobPlans(delListParam);
        // 设置至dto
        dto.setJobPlanAddList(jobPlansToAdd.isEmpty() ? null : jobPlansToAdd);
        // Empty lists are sent as null.
        dto.setJobPlanDeleteList(jobPlansToDelete.isEmpty() ? null : jobPlansToDelete);
    }

    /**
     * Composite key: the four identity fields plus the job code, queried against the job plan
     * service with jobPlanStr.
     */
    private List<EquipmentJobPlanEntity> getAddJobPlans(List<EquipmentJobPlanBaseEntity> addListParam) {
        List<Object[]> keys = addListParam.stream()
                .map(e -> new Object[]{e.getShipId(), e.getProductCode(), e.getModel(), e.getSerialNumber(), e.getJobCode()})
                .collect(Collectors.toList());
        return EquipmentMultiColumnInUtil.selectByCompositeIn(jobPlanService,
                EquipmentMultiColumnInUtil.jobPlanStr, keys);
    }


    /**
     * 将redis中获取的作业计划实体直接转换为待删除的作业计划，
     * 只带有 jobCode shipId productCode model serialNumber
     */
    private List<EquipmentJobPlanEntity> getDelJobPlans(List<EquipmentJobPlanBaseEntity> delListParam) {
        // No database read happens here; every field of the result comes from the Redis-derived
        // entity.
        List<EquipmentJobPlanEntity> jobPlans = new ArrayList<>();
        for (EquipmentJobPlanBaseEntity entity : delListParam) {
            EquipmentJobPlanEntity jobPlanEntity = new EquipmentJobPlanEntity();
            jobPlanEntity.setJobCode(entity.getJobCode());
            jobPlanEntity.setShipId(entity.getShipId());
            // The product code is carried in the equipmentCode field of the job plan entity.
            jobPlanEntity.setEquipmentCode(entity.getProductCode());
            jobPlanEntity.setModel(entity.getModel());
            jobPlanEntity.setSerialNumber(entity.getSerialNumber());
            jobPlans.add(jobPlanEntity);
        }
        return jobPlans;
    }

    /**
     * Full add of job plans by all four identity fields. Unlike the other adders, an empty result
     * leaves the field untouched instead of setting it to null.
     */
    private void setJobPlanAdd(EquipmentTransDto dto,Long shipId, String productCode, String model, String serialNumber) {
        List<EquipmentJobPlanEntity> jobPlans = jobPlanService.getByEquipment(shipId, productCode, model, serialNumber);
        if (!jobPlans.isEmpty()) {
            dto.setJobPlanAddList(jobPlans);
        }
    }

    /**
     * 根据redis中记录的state将实体分到addList（1、2）或delList（3）
     *
     * @param entity    某个从redis中获取的实体类
     * @param entityMap 与entity对应的redis键值对
     * @param addList   新增/更新列表
     * @param delList   删除列表
     */
    private <T> void classifyEntityByState(T entity, Map<String, Object> entityMap,
                                       List<T> addList, List<T> delList) {
        // The state is read from the entity's Redis hash as an Integer. A null state is logged and
        // the record is skipped.
        Integer state = (Integer) entityMap.get("state");
        if (state == null) {
            // 缺少state，跳过
            log.error("state is null" + entity.toString());
            return;
        }
        // States 1 and 2 both go to addList and state 3 goes to delList. Any other value,
        // including 4, falls through both branches, so that record is neither added nor deleted.
        // Example: a hash holding state 3 puts the entity into delList.
        if (1 == state
                || 2 == state) {
            addList.add(entity);
        } else if (3 == state) {
            delList.add(entity);
        }
    }


}
