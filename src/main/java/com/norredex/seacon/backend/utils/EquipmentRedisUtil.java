/*
 * Records the sync state of ship equipment and its child records in Redis through the injected
 * RedisService, and rebuilds entities from the keys. Every key is a prefix followed by URL-encoded
 * segments joined with ":", so that the parse methods can split on ":" and decode each segment
 * back. Each child write takes three steps: it stores a state/timestamp hash under the child's own
 * key, adds that key to the parent's "eq_sync_sub:" set, then refreshes the parent's "eq_sync_eq:"
 * hash through updateEquipmentState. All static methods share one RedisService that is copied in
 * when the bean is initialised, so they may only be called after that. When a piece of equipment
 * changes model or serial number, setEquipmentOldSerialNumber moves the child keys to its new
 * identity.
 */
package com.norredex.seacon.backend.utils;

import com.norredex.common.core.utils.StringUtil;
import com.norredex.common.redis.service.RedisService;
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

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring bean only so that a RedisService can be injected; init is the only
 * instance method, and every other member is static.
 */
@Component
public class EquipmentRedisUtil {

    private static final Logger log = LoggerFactory.getLogger(EquipmentRedisUtil.class);
    /**
     * encodePart turns a ':' inside a value into %3A, so splitting a key on this delimiter
     * recovers its segments in the order they were written.
     */
    private static final String KEY_DELIMITER = ":";
    // 静态持有一个 RedisService
    private static RedisService redisService;

    /**
     * The injected instance; the static methods never read it directly and use the copy made in
     * init.
     */
    @Autowired
    private RedisService instanceRedisService;

    /**
     * Runs once after injection; a static method called before this sees a null redisService.
     */
    @PostConstruct
    public void init() {
        // 在 Bean 初始化时，把实例内的 RedisService 赋给静态变量
        redisService = instanceRedisService;
    }


    /**
     * 对 key 分段进行 URL 编码
     */
    private static String encodePart(Object part) {
        // Uses UTF-8 form encoding, so "M:1" becomes "M%3A1" and "A B" becomes "A+B". Any object
        // is accepted through its toString, which is how Long ids become plain digit segments.
        try {
            return URLEncoder.encode(part.toString(), "UTF-8");
        } catch (Exception e) {
            // On failure it logs the error and falls back to the raw text, so a ':' in the value
            // would then split into an extra segment.
            log.error("encode error", e);
            return part.toString();
        }
    }

    /**
     * 对 key 分段进行 URL 解码
     */
    private static String decodePart(String part) {
        try {
            // Reverses encodePart, so "A+B" becomes "A B" and "M%3A1" becomes "M:1"; on failure it
            // returns the segment unchanged.
            return URLDecoder.decode(part, "UTF-8");
        } catch (Exception e) {
            log.error("decode error", e);
            return part;
        }
    }

    /**
     * Matches every key whose text starts with "eq_sync_eq:" plus the ship id, using
     * getKeysByPrefix.
     */
    public static Set<String> getEquipmentKeys(Long shipId) {

        return redisService.getKeysByPrefix("eq_sync_eq:" + shipId);
    }

    /**
     * Expects the layout built by getEquipmentKey: for "eq_sync_eq:7:A+B:M%3A1:S1" it sets ship 7,
     * product code "A B", model "M:1" and serial "S1". The ship id is parsed without decoding
     * because an encoded Long keeps its digits.
     */
    public static EquipmentBaseEntity getByRedisKey(String key) {

        EquipmentBaseEntity equipmentBaseEntity = new EquipmentBaseEntity();
        String[] keys = key.split(KEY_DELIMITER);
        equipmentBaseEntity.setSerialNumber(decodePart(keys[4]));
        equipmentBaseEntity.setModel(decodePart(keys[3]));
        equipmentBaseEntity.setProductCode(decodePart(keys[2]));
        equipmentBaseEntity.setShipId(Long.valueOf(keys[1]));

        return equipmentBaseEntity;
    }

    /***
     * 设置设备状态
     *
     * @param shipId
     * @param productCode
     * @param model
     * @param serialNumber
     * @return
     */
    public static Integer updateEquipmentState(Long shipId, String productCode, String model, String serialNumber) {
        // 获取设备唯一标识
        String key = getEquipmentKey(shipId, productCode, model, serialNumber);
        // 从redis中获取设备状态
        Integer state = getStateFromRedis(key);

        // 如果设备在redis中不存在，说明设备有新增或从未同步过，需要将设备置为更新状态
        if (state == null) {
            // When no usable state is found, the equipment hash is written with state 4 and the
            // current time.
            redisService.hmset(key, getMapToStore(4));
        } else {
            // When a state exists, the same state is written back, so only the timestamp changes.
            updateTimeStampOnly(key, state);
        }
        // Returns the state that was read before the write, or null when there was none, not the
        // state that was stored.
        return state;
    }

    /**
     * 更新redis中的时间戳（状态保持传入值）
     *
     * @param state 需要更新的状态
     */
    public static void updateTimeStampOnly(String key, Integer state) {

        // getMapToStore builds both fields again, so the call overwrites "state" with the value
        // passed in and "timestamp" with the current time.
        redisService.hmset(key, getMapToStore(state));
    }

    /**
     * 设置设备在Redis中的状态
     *
     * @param shipId       船舶ID
     * @param productCode  产品代码
     * @param model        型号
     * @param serialNumber 序列号
     * @param state        设备状态
     */
    public static void setEquipmentState(Long shipId, String productCode, String model, String serialNumber, Integer state) {
        // 获取设备唯一标识
        String key = getEquipmentKey(shipId, productCode, model, serialNumber);
        // The current value is read first because state 1 is kept in place.
        Integer OldState = getStateFromRedis(key);
        // 如果设备在redis中的状态为1，则只更新时间戳
        if (OldState != null && OldState == 1) {
            updateTimeStampOnly(key, OldState);
        } else {
            redisService.hmset(key, getMapToStore(state));
        }
    }

    /**
     * Takes the key segments from the detail entity and applies the same rule that keeps state 1.
     */
    public static void setEquipmentState(EquipmentDetailEntity entity, Integer state) {
        setEquipmentState(entity.getShipId(),
                entity.getProductCode(),
                entity.getModel(),
                entity.getSerialNumber(), state);
    }

    /**
     * 设置发送时间字段
     */
    public static void setSendTime(String key) {
        // Writes the current time in milliseconds into the equipment hash as a separate field;
        // "state" and "timestamp" are left alone.
        redisService.hset(key, "sendTime", System.currentTimeMillis());
    }

    // 获取发送时间
    public static Long getSendTime(String key) {

        // Casts whatever hget returns for "sendTime" straight to Long; it is null when the field
        // was never set.
        return (Long) redisService.hget(key, "sendTime");
    }


    // 获取设备更新时间
    public static Long getUpdateTime(String key) {
        // Reads the "timestamp" field that getMapToStore writes on every state change.
        return (Long) redisService.hget(key, "timestamp");
    }


    /**
     * 更新设备的同步状态
     * 这个方法用于更新设备的同步状态，根据提供的状态列表，将对应设备的同步状态更新到Redis中
     *
     * @param equips 设备实体列表，用于确定要更新的设备
     * @param state  设备的新同步状态
     */
    public static void setEquipmentState(List<EquipmentDetailEntity> equips, Integer state) {
        // 创建一个映射，用于存储设备的唯一标识到其新状态的映射
        Map<String, Map<String, Object>> keyValueMap = new HashMap<>();
        // 遍历设备列表，为每个设备生成唯一标识和新状态的映射
        for (EquipmentDetailEntity equip : equips) {
            // Unlike the single-item overload, this one does not read the stored state, so an
            // existing state 1 is overwritten as well. Every map carries the same time, because
            // each getMapToStore call is made inside this one loop.
            keyValueMap.put(getEquipmentKey(equip), getMapToStore(state));
        }
        // All hashes are handed to batchSaveHash together; a duplicate equipment in the list
        // simply produces the same map entry twice.
        redisService.batchSaveHash(keyValueMap);
    }


    /**
     * 生成设备的key
     *
     * @param equip 设备详情实体
     */
    public static String getEquipmentKey(EquipmentDetailEntity equip) {

        return getEquipmentKey(equip.getShipId(), equip.getProductCode(), equip.getModel(), equip.getSerialNumber());
    }

    /**
     * The prefix already ends with ':', so for ship 7, "A B", "M:1", "S1" the key is
     * "eq_sync_eq:7:A+B:M%3A1:S1".
     */
    public static String getEquipmentKey(Long shipId, String productCode, String model, String serialNumber) {
        return createKey("eq_sync_eq:", shipId, productCode, model, serialNumber);
    }

    /***
     * 设置作业卡状态
     *
     * @param jobPlan
     * @param state
     */
    public static void setJobPlanState(EquipmentJobPlanEntity jobPlan, Integer state) {

        // The job plan key uses the equipment code where other children use the product code; the
        // same value goes into the parent keys below.
        String subKey = getJobPlanRedisKey(jobPlan);

        redisService.hmset(subKey, getMapToStore(state));

        // Registers the child under the parent's set, so that getEquipmentSubKeys and
        // setEquipmentOldSerialNumber can find it later; adding it again leaves one member because
        // the members form a set.
        redisService.sSet(createKey("eq_sync_sub:", jobPlan.getShipId(), jobPlan.getEquipmentCode(), jobPlan.getModel(), jobPlan.getSerialNumber()), subKey);

        // Marks the parent as changed: state 4 if it had no record yet, otherwise only a fresh
        // timestamp.
        updateEquipmentState(jobPlan.getShipId(), jobPlan.getEquipmentCode(), jobPlan.getModel(), jobPlan.getSerialNumber());
    }

    /**
     * Builds the same set key that the child setters add their sub-keys to.
     */
    public static String SubsKey(EquipmentDetailEntity entity) {
        return createKey("eq_sync_sub:", entity.getShipId(), entity.getProductCode(), entity.getModel(),
                entity.getSerialNumber());
    }

    /**
     * 获取设备的所有子key
     *
     * @param entity 设备详情实体
     */
    public static Set<String> getEquipmentSubKeys(EquipmentDetailEntity entity) {

        // Looks up the parent's sub-key set using the segments of the detail entity.
        return getEquipmentSubKeys("eq_sync_sub:", entity.getShipId(), entity.getProductCode(), entity.getModel(),
                entity.getSerialNumber());
    }

    // 获取子key的方法
    public static Set<String> getEquipmentSubKeys(String prefix, Long shipId, String productCode, String model, String
            serialNumber) {
        return getEquipmentSubKeys(createKey(prefix, shipId, productCode, model, serialNumber));
    }

    /**
     * Converts each set member to a String and skips null members; the result is a new set, so
     * changing it does not touch Redis.
     */
    public static Set<String> getEquipmentSubKeys(String key) {
        Set<Object> originalSet = redisService.sGet(key);

        Set<String> stringSet = new HashSet<>(originalSet.size());
        for (Object obj : originalSet) {
            if (obj == null) continue;
            stringSet.add(obj.toString());
        }

        return stringSet;
    }

    /**
     * 获取业务系统ID
     */
    public static String getBsId(EquipmentDetailEntity entity) {
        // Same segments as the equipment key without its prefix, e.g. "7:A+B:M%3A1:S1"; the ship
        // id is joined by string concatenation instead of encodePart.
        return entity.getShipId()
                + KEY_DELIMITER +
                encodePart(entity.getProductCode())
                + KEY_DELIMITER + encodePart(entity.getModel())
                + KEY_DELIMITER + encodePart(entity.getSerialNumber());
    }

    // 键生成方法
    public static String createKey(String prefix, Object... parts) {
        StringBuilder sb = createStr(prefix, parts);
        return sb.toString();
    }

    private static StringBuilder createStr(String prefix, Object[] parts) {
        StringBuilder sb = new StringBuilder(prefix);
        // A delimiter is put before each part except the first when the prefix already ends with
        // ':', so createKey("x", 1, 2) and createKey("x:", 1, 2) both give "x:1:2".
        for (int i = 0; i < parts.length; i++) {
            // 如果 prefix 本身已以分隔符结尾且首部分，不再追加分隔符，避免 double delimiter
            if (i > 0 || !prefix.endsWith(KEY_DELIMITER)) {
                sb.append(KEY_DELIMITER);
            }
            sb.append(encodePart(parts[i]));
        }
        return sb;
    }

    /**
     * 生成作业卡的key
     */
    private static String getJobPlanRedisKey(EquipmentJobPlanEntity jobPlan) {
        // Layout is prefix, ship, equipment code, model, serial, job code, so getJobPlanByRedisKey
        // reads the job code from segment 5.
        return createKey(
                "eq_sync_jp:",
                jobPlan.getShipId(),
                jobPlan.getEquipmentCode(),
                jobPlan.getModel(),
                jobPlan.getSerialNumber(),
                jobPlan.getJobCode()
        );
    }

    /**
     * Copies the keys into a new set before calling batchGetAllHash, which returns the hash of
     * each key keyed by that key.
     */
    public static Map<String, Map<String, Object>> multiHmGet(Set<String> keys) {

        return redisService.batchGetAllHash(
                keys.stream().collect(Collectors.toSet())
        );
    }

    /**
     * Reverses getJobPlanRedisKey; the equipment code segment comes back as the product code of
     * the base entity.
     */
    public static EquipmentJobPlanBaseEntity getJobPlanByRedisKey(String key) {
        String[] keys = key.split(KEY_DELIMITER);
        EquipmentJobPlanBaseEntity equipmentJobPlanBaseEntity = new EquipmentJobPlanBaseEntity();

        equipmentJobPlanBaseEntity.setShipId(Long.valueOf(keys[1]));
        equipmentJobPlanBaseEntity.setProductCode(decodePart(keys[2]));
        equipmentJobPlanBaseEntity.setModel(decodePart(keys[3]));
        equipmentJobPlanBaseEntity.setSerialNumber(decodePart(keys[4]));
        equipmentJobPlanBaseEntity.setJobCode(decodePart(keys[5]));
        return equipmentJobPlanBaseEntity;
    }

    /**
     * 作业卡附件保存
     *
     * @param jobPlan 作业卡附件
     * @param state   状态
     */
    public static void setJobPlanAttachState(EquipmentJobPlanAttachmentEntity jobPlan, Integer state) {

        // The attachment key adds the file code after the job code, which gives seven segments.
        String subKey = getJobPlanAttachRedisKey(jobPlan);

        redisService.hmset(subKey, getMapToStore(state));

        // The parent set key is built from the attachment's own product code, model and serial
        // number.
        redisService.sSet(createKey("eq_sync_sub:", jobPlan.getShipId(), jobPlan.getProductCode(), jobPlan.getModel(), jobPlan.getSerialNumber()), subKey);

        // Refreshes the parent equipment record once the child hash and the set membership are
        // written.
        updateEquipmentState(jobPlan.getShipId(), jobPlan.getProductCode(), jobPlan.getModel(), jobPlan.getSerialNumber());
    }

    /**
     * 生成作业卡附件的key
     */
    private static String getJobPlanAttachRedisKey(EquipmentJobPlanAttachmentEntity attachmentEntity) {
        // Segments: ship, product code, model, serial, job code, file code;
        // getJobPlanAttachByRedisKey reads them back at indexes 1 to 6.
        return createKey(
                "eq_sync_jpa:",
                attachmentEntity.getShipId(),
                attachmentEntity.getProductCode(),
                attachmentEntity.getModel(),
                attachmentEntity.getSerialNumber(),
                attachmentEntity.getJobCode(),
                attachmentEntity.getFileCode()
        );
    }

    /**
     * Index 6 holds the file code, which is the last segment written by getJobPlanAttachRedisKey.
     */
    public static EquipmentJobPlanAttachmentEntity getJobPlanAttachByRedisKey(String key) {
        String[] keys = key.split(KEY_DELIMITER);
        EquipmentJobPlanAttachmentEntity entity = new EquipmentJobPlanAttachmentEntity();

        entity.setShipId(Long.valueOf(keys[1]));
        entity.setProductCode(decodePart(keys[2]));
        entity.setModel(decodePart(keys[3]));
        entity.setSerialNumber(decodePart(keys[4]));
        entity.setJobCode(decodePart(keys[5]));
        entity.setFileCode(decodePart(keys[6]));
        return entity;
    }

    /**
     * 保存作业卡备件
     *
     * @param jobPlan 作业卡备件
     * @param state   同步状态
     */
    public static void setJobPlanSarePartState(EquipmentJobPlanSparePartEntity jobPlan, Integer state) {

        // Follows the same three steps as the other child setters: write the child hash, register
        // it in the parent set, refresh the parent.
        String subKey = getJobPlanSparePartRedisKey(jobPlan);

        redisService.hmset(subKey, getMapToStore(state));

        redisService.sSet(createKey("eq_sync_sub:", jobPlan.getShipId(), jobPlan.getProductCode(), jobPlan.getModel(),
                jobPlan.getSerialNumber()), subKey);

        updateEquipmentState(jobPlan.getShipId(), jobPlan.getProductCode(), jobPlan.getModel(), jobPlan.getSerialNumber());
    }

    private static String getJobPlanSparePartRedisKey(EquipmentJobPlanSparePartEntity entity) {
        // The spare part number is the sixth encoded part, after the job code.
        return createKey(
                "eq_sync_jpsp:",
                entity.getShipId(),
                entity.getProductCode(),
                entity.getModel(),
                entity.getSerialNumber(),
                entity.getJobCode(),
                entity.getSparePartNumber());
    }

    /**
     * Reads the spare part number back from segment 6 and decodes it like the other text segments.
     */
    public static EquipmentJobPlanSparePartEntity getJobPlanSparePartByRedisKey(String key) {
        String[] keys = key.split(KEY_DELIMITER);
        EquipmentJobPlanSparePartEntity entity = new EquipmentJobPlanSparePartEntity();

        entity.setShipId(Long.valueOf(keys[1]));
        entity.setProductCode(decodePart(keys[2]));
        entity.setModel(decodePart(keys[3]));
        entity.setSerialNumber(decodePart(keys[4]));
        entity.setJobCode(decodePart(keys[5]));
        entity.setSparePartNumber(decodePart(keys[6]));
        return entity;
    }

    /**
     * 保存作业卡单据数据
     *
     * @param jobPlan 作业卡单据数据
     * @param state   同步状态
     */
    public static void setJobPlanSMSState(EquipmentJobPlanSMSFormEntity jobPlan, Integer state) {

        // Each form gets its own key from the job code and the form code.
        String subKey = getJobPlanSMSRedisKey(jobPlan);

        redisService.hmset(subKey, getMapToStore(state));

        redisService.sSet(createKey("eq_sync_sub:", jobPlan.getShipId(), jobPlan.getProductCode(), jobPlan.getModel(),
                jobPlan.getSerialNumber()), subKey);

        updateEquipmentState(jobPlan.getShipId(), jobPlan.getProductCode(), jobPlan.getModel(), jobPlan.getSerialNumber());
    }


    private static String getJobPlanSMSRedisKey(EquipmentJobPlanSMSFormEntity entity) {
        // Prefix "eq_sync_jpsms:" keeps form keys apart from the other job plan keys that share
        // the same first five segments.
        return createKey(
                "eq_sync_jpsms:",
                entity.getShipId(),
                entity.getProductCode(),
                entity.getModel(),
                entity.getSerialNumber(),
                entity.getJobCode(),
                entity.getSmsCode());
    }

    /**
     * Segment 6 holds the form code written by getJobPlanSMSRedisKey.
     */
    public static EquipmentJobPlanSMSFormEntity getJobPlanSMSByRedisKey(String key) {
        String[] keys = key.split(KEY_DELIMITER);
        EquipmentJobPlanSMSFormEntity entity = new EquipmentJobPlanSMSFormEntity();

        entity.setShipId(Long.valueOf(keys[1]));
        entity.setProductCode(decodePart(keys[2]));
        entity.setModel(decodePart(keys[3]));
        entity.setSerialNumber(decodePart(keys[4]));
        entity.setJobCode(decodePart(keys[5]));
        entity.setSmsCode(decodePart(keys[6]));
        return entity;
    }

    /**
     * 保存作业卡步骤数据
     *
     * @param jobPlan 作业卡步骤数据
     * @param state   同步状态
     */
    public static void setJobPlanProcedureState(EquipmentJobPlanProcedureEntity jobPlan, Integer state) {

        // Procedure steps are told apart by their numeric id, which is written as the last
        // segment.
        String subKey = getJobPlanProcedureRedisKey(jobPlan);

        redisService.hmset(subKey, getMapToStore(state));

        redisService.sSet(createKey("eq_sync_sub:", jobPlan.getShipId(), jobPlan.getProductCode(), jobPlan.getModel(), jobPlan.getSerialNumber()), subKey);

        updateEquipmentState(jobPlan.getShipId(), jobPlan.getProductCode(), jobPlan.getModel(), jobPlan.getSerialNumber());
    }

    private static String getJobPlanProcedureRedisKey(EquipmentJobPlanProcedureEntity entity) {
        return createKey(
                "eq_sync_jpp:",
                entity.getShipId(),
                entity.getProductCode(),
                entity.getModel(),
                entity.getSerialNumber(),
                entity.getJobCode(),
                entity.getId());
    }

    /**
     * The procedure id in segment 6 is parsed with Long.valueOf without decoding, because
     * encodePart leaves a number's digits unchanged.
     */
    public static EquipmentJobPlanProcedureEntity getJobPlanProcedureByRedisKey(String key) {
        String[] keys = key.split(KEY_DELIMITER);
        EquipmentJobPlanProcedureEntity entity = new EquipmentJobPlanProcedureEntity();

        entity.setShipId(Long.valueOf(keys[1]));
        entity.setProductCode(decodePart(keys[2]));
        entity.setModel(decodePart(keys[3]));
        entity.setSerialNumber(decodePart(keys[4]));
        entity.setJobCode(decodePart(keys[5]));
        entity.setId(Long.valueOf(keys[6]));
        return entity;
    }

    /**
     * 保存设备状况数据
     *
     * @param jobPlan 设备状况数据
     * @param state   同步状态
     */
    public static void setConditionState(EquipmentConditionEntity jobPlan, Integer state) {

        // A condition record is keyed by the equipment segments plus its own id, with no job code.
        String subKey = getConditionRedisKey(jobPlan);

        redisService.hmset(subKey, getMapToStore(state));

        redisService.sSet(createKey("eq_sync_sub:", jobPlan.getShipId(), jobPlan.getProductCode(), jobPlan.getModel(), jobPlan.getSerialNumber()), subKey);

        updateEquipmentState(jobPlan.getShipId(), jobPlan.getProductCode(), jobPlan.getModel(), jobPlan.getSerialNumber());
    }

    private static String getConditionRedisKey(EquipmentConditionEntity entity) {
        return createKey(
                "eq_sync_eqc:",
                entity.getShipId(),
                entity.getProductCode(),
                entity.getModel(),
                entity.getSerialNumber(),
                entity.getId());
    }


    /**
     * Condition keys have six segments, so the id is read from index 5.
     */
    public static EquipmentConditionEntity getConditionByRedisKey(String key) {
        String[] keys = key.split(KEY_DELIMITER);
        EquipmentConditionEntity entity = new EquipmentConditionEntity();

        entity.setShipId(Long.valueOf(keys[1]));
        entity.setProductCode(decodePart(keys[2]));
        entity.setModel(decodePart(keys[3]));
        entity.setSerialNumber(decodePart(keys[4]));
        entity.setId(Long.valueOf(keys[5]));
        return entity;
    }

    /**
     * 保存设备规格数据
     *
     * @param entity 设备规格
     * @param state  状态
     */
    public static void setSpecificationState(EquipmentSpecificationEntity entity, Integer state) {

        // Same three steps as the other child setters, with the specification's own id as the last
        // key segment.
        String subKey = getSpecificationRedisKey(entity);

        redisService.hmset(subKey, getMapToStore(state));

        redisService.sSet(createKey("eq_sync_sub:", entity.getShipId(), entity.getProductCode(), entity.getModel(), entity.getSerialNumber()), subKey);

        updateEquipmentState(entity.getShipId(), entity.getProductCode(), entity.getModel(), entity.getSerialNumber());
    }


    private static String getSpecificationRedisKey(EquipmentSpecificationEntity entity) {
        return createKey(
                "eq_sync_eqs:",
                entity.getShipId(),
                entity.getProductCode(),
                entity.getModel(),
                entity.getSerialNumber(),
                entity.getId());
    }

    /**
     * The id at index 5 is parsed as a Long, the same way as in the condition and survey parsers.
     */
    public static EquipmentSpecificationEntity getSpecificationByRedisKey(String key) {
        String[] keys = key.split(KEY_DELIMITER);
        EquipmentSpecificationEntity entity = new EquipmentSpecificationEntity();

        entity.setShipId(Long.valueOf(keys[1]));
        entity.setProductCode(decodePart(keys[2]));
        entity.setModel(decodePart(keys[3]));
        entity.setSerialNumber(decodePart(keys[4]));
        entity.setId(Long.valueOf(keys[5]));
        return entity;
    }

    /**
     * 保存设备检验数据
     *
     * @param entity 设备检验
     * @param state  同步状态
     */
    public static void setSurveyState(EquipmentSurveyEntity entity, Integer state) {

        // Survey records use prefix "eq_sync_eqsv:" and follow the same three steps.
        String subKey = getSurveyRedisKey(entity);

        redisService.hmset(subKey, getMapToStore(state));

        redisService.sSet(createKey("eq_sync_sub:", entity.getShipId(), entity.getProductCode(), entity.getModel(), entity.getSerialNumber()), subKey);

        updateEquipmentState(entity.getShipId(), entity.getProductCode(), entity.getModel(), entity.getSerialNumber());
    }

    private static String getSurveyRedisKey(EquipmentSurveyEntity entity) {
        return createKey(
                "eq_sync_eqsv:",
                entity.getShipId(),
                entity.getProductCode(),
                entity.getModel(),
                entity.getSerialNumber(),
                entity.getId());
    }


    /**
     * The layout matches the condition and specification keys; only the prefix differs.
     */
    public static EquipmentSurveyEntity getSurveyByRedisKey(String key) {
        String[] keys = key.split(KEY_DELIMITER);
        EquipmentSurveyEntity entity = new EquipmentSurveyEntity();

        entity.setShipId(Long.valueOf(keys[1]));
        entity.setProductCode(decodePart(keys[2]));
        entity.setModel(decodePart(keys[3]));
        entity.setSerialNumber(decodePart(keys[4]));
        entity.setId(Long.valueOf(keys[5]));
        return entity;
    }

    /**
     * 设置设备备件状态
     *
     * @param entity       备件数据
     * @param serialNumber 设备编码
     * @param state        状态
     */
    public static void setEquipmentSparePartState(EquipmentSparePartEntity entity, String serialNumber, Integer state) {

        // The spare part key has no serial number, so equipment with the same ship, product code
        // and model share one child key.
        String subKey = getEquipmentSparePartRedisKey(entity);

        redisService.hmset(subKey, getMapToStore(state));

        // The serial number comes from the argument rather than the spare part, so the shared
        // child key is registered in the set of the given equipment.
        redisService.sSet(createKey("eq_sync_sub:", entity.getShipId(), entity.getProductCode(), entity.getModel(),
                serialNumber), subKey);

        // The parent refreshed is the one named by the serial number argument.
        updateEquipmentState(entity.getShipId(), entity.getProductCode(), entity.getModel(), serialNumber);
    }


    /**
     * Segments: ship, product code, model, part number, so the part number sits where the serial
     * number sits in equipment keys.
     */
    private static String getEquipmentSparePartRedisKey(EquipmentSparePartEntity entity) {
        return createKey(
                "eq_sync_eqsp:",
                entity.getShipId(),
                entity.getProductCode(),
                entity.getModel(),
                entity.getPartNumber()
        );
    }

    /**
     * Segment 4 is decoded as the part number rather than a serial number.
     */
    public static EquipmentSparePartEntity getEquipmentSparePartByRedisKey(String key) {
        String[] keys = key.split(KEY_DELIMITER);
        EquipmentSparePartEntity entity = new EquipmentSparePartEntity();

        entity.setShipId(Long.valueOf(keys[1]));
        entity.setProductCode(decodePart(keys[2]));
        entity.setModel(decodePart(keys[3]));
        entity.setPartNumber(decodePart(keys[4]));
        return entity;
    }

    /**
     * 设置设备信件状态
     *
     * @param entity       信件数据
     * @param serialNumber 设备编码
     * @param state        状态
     */
    public static void setEquipmentLetterState(EquipmentLetterEntity entity, String serialNumber, Integer state) {

        // Like spare parts, a letter key leaves out the serial number, and the parent is chosen
        // through the serialNumber argument.
        String subKey = getEquipmentLetterRedisKey(entity);

        redisService.hmset(subKey, getMapToStore(state));

        redisService.sSet(createKey("eq_sync_sub:", entity.getShipId(), entity.getProductCode(), entity.getModel(),
                serialNumber), subKey);

        updateEquipmentState(entity.getShipId(), entity.getProductCode(), entity.getModel(), serialNumber);

    }

    /**
     * The letter name takes segment 4, where equipment keys hold the serial number.
     */
    private static String getEquipmentLetterRedisKey(EquipmentLetterEntity entity) {
        return createKey(
                "eq_sync_eql:",
                entity.getShipId(),
                entity.getProductCode(),
                entity.getModel(),
                entity.getLetterName()
        );
    }

    /**
     * Segment 4 is decoded into the letter name.
     */
    public static EquipmentLetterEntity getEquipmentLetterByRedisKey(String key) {
        String[] keys = key.split(KEY_DELIMITER);
        EquipmentLetterEntity entity = new EquipmentLetterEntity();

        entity.setShipId(Long.valueOf(keys[1]));
        entity.setProductCode(decodePart(keys[2]));
        entity.setModel(decodePart(keys[3]));
        entity.setLetterName(decodePart(keys[4]));
        return entity;
    }

    /***
     * 保存设备原编号
     *
     * @param entity
     * @param oldModel
     * @param oldSerialNumber
     */
    public static void setEquipmentOldSerialNumber(EquipmentDetailEntity entity, String oldModel, String oldSerialNumber) {
        // Reads the original serial number recorded under the equipment's previous identity, i.e.
        // its old model and old serial number.
        Object originSn = redisService.get(getOldEquipmentOldSerialNumberRedisKey(entity, oldModel, oldSerialNumber));
        // Writes when the serial number changed or an earlier record exists, so the first serial
        // is carried through repeated renames: renaming S1 to S2 stores "S1" under the S2 key, and
        // then S2 to S3 moves that "S1" to the S3 key.
        if (!entity.getSerialNumber().equals(oldSerialNumber) || originSn != null) {
            // The new record key uses the entity's current model and serial number.
            redisService.set(getEquipmentOldSerialNumberRedisKey(entity), originSn == null ? oldSerialNumber : String.valueOf(originSn));
            // Deletes the record under the previous identity so that only one copy remains.
            redisService.del(getOldEquipmentOldSerialNumberRedisKey(entity, oldModel, oldSerialNumber));
        }

        // The original model is handled the same way, keyed by the old model and serial number.
        Object originModel = redisService.get(getOldEquipmentOldModelRedisKey(entity, oldModel, oldSerialNumber));
        if (!entity.getModel().equals(oldModel) || originModel != null) {
            redisService.set(getEquipmentOldModelRedisKey(entity), originModel == null ? oldModel : String.valueOf(originModel));
            redisService.del(getOldEquipmentOldModelRedisKey(entity, oldModel, oldSerialNumber));
        }

        // Collects the child keys registered under the previous identity before any of them are
        // deleted.
        Set<String> keys = getEquipmentSubKeys("eq_sync_sub:", entity.getShipId(), entity.getProductCode(), oldModel, oldSerialNumber);
        Map<String, Map<String, Object>> oldMap = multiHmGet(keys);

        Map<String, Map<String, Object>> newMap = new HashMap<>();
        Set<String> keysToRemove = new HashSet<>();

        // The old parent set and the old equipment hash are always deleted, even when no child key
        // can be moved.
        keysToRemove.add(createKey("eq_sync_sub:", entity.getShipId(), entity.getProductCode(), oldModel, oldSerialNumber));
        keysToRemove.add(getEquipmentKey(entity.getShipId(), entity.getProductCode(), oldModel, oldSerialNumber));

        Set<String> newSubKeys = new HashSet<>();

        // Each child key that can be rewritten is moved with its stored hash; a key that cannot be
        // rewritten keeps its name and is still listed in the new parent set.
        for (String s : oldMap.keySet()) {
            String newKey = getNewKey(oldSerialNumber, oldModel, s, entity.getSerialNumber(), entity.getModel());
            if (newKey != null) {
                log.info("get equipment new sub :{}", newKey);
                keysToRemove.add(s);
                newMap.put(newKey, oldMap.get(s));
                newSubKeys.add(newKey);
            } else {
                log.error("can't get equipment new sub key for:{}", s);
                newSubKeys.add(s);
            }
        }

        // Deletion runs before the save: when getNewKey returns the same key, because model and
        // serial number did not change, saving first would let the delete wipe the hash just
        // written.
        delKeys(keysToRemove);
        // Writes the moved hashes under their new keys.
        redisService.batchSaveHash(newMap);

        // The new parent set is filled only when there is at least one child key to add.
        if (!newSubKeys.isEmpty()) {
            redisService.sSet(createKey("eq_sync_sub:", entity.getShipId(), entity.getProductCode(), entity.getModel(), entity.getSerialNumber()), newSubKeys.toArray(new String[newSubKeys.size()]));
        }
    }

    /**
     * Rewrites a child key for the new model and serial number, or returns null when the key
     * cannot be matched.
     */
    private static String getNewKey(String oldSerialNumber, String oldModel, String oldKey, String serialNumber, String model) {

        String encodedOldModel = encodePart(oldModel);
        String encodedNewModel = encodePart(model);
        String encodedOldSerial = encodePart(oldSerialNumber);
        String encodedNewSerial = encodePart(serialNumber);

        // 先验证旧key中是否包含编码后的原型号和原编号
        if (!oldKey.contains(encodedOldModel) || !oldKey.contains(encodedOldSerial)) {
            // Both encoded old values must occur somewhere in the key as substrings, otherwise no
            // rewrite is tried.
            log.error("can not get equipment new sub key for:{},oldModel:{},oldSn{}", oldKey, oldModel, oldSerialNumber);
            return null;
        }

        // First case: segment 3 equals the old model, segment 4 equals the old serial, and the old
        // serial is not empty. "eq_sync_jp:7:P1:M1:S1:J1" with M1/S1 changed to M2/S2 becomes
        // "eq_sync_jp:7:P1:M2:S2:J1", and the segments after 4 are kept.
        String[] keys = oldKey.split(KEY_DELIMITER);
        if (!StringUtil.isEmpty(oldSerialNumber) && keys.length >= 5
                && keys[3].equals(encodedOldModel)
                && keys[4].equals(encodedOldSerial)) {
            // 有model和serialNumber的情况
            StringBuilder newKey = new StringBuilder(keys[0]);
            for (int i = 1; i < keys.length; i++) {
                newKey.append(KEY_DELIMITER);
                if (i == 3) {
                    newKey.append(encodedNewModel); // model
                } else if (i == 4) {
                    newKey.append(encodedNewSerial); // serialNumber
                } else {
                    newKey.append(keys[i]); // 保持原有值
                }
            }
            return newKey.toString();
        } else if (keys.length >= 4 && keys[3].equals(encodedOldModel)) {
            // 只有model的情况
            StringBuilder newKey = new StringBuilder(keys[0]);
            // Second case: only segment 3 is replaced. For letter key "eq_sync_eql:7:P1:M1:S1-doc"
            // with old serial "S1", segment 4 is not "S1", so the result is
            // "eq_sync_eql:7:P1:M2:S1-doc".
            for (int i = 1; i < keys.length; i++) {
                newKey.append(KEY_DELIMITER);
                if (i == 3) {
                    newKey.append(encodedNewModel); // model
                } else {
                    newKey.append(keys[i]); // 保持原有值
                }
            }
            return newKey.toString();
        }

        // Reached when segment 3 does not hold the old model, or the key has fewer than four
        // segments.
        return null;
    }

    /**
     * Key for the original serial number under the equipment's current model and serial number.
     */
    public static String getEquipmentOldSerialNumberRedisKey(EquipmentDetailEntity entity) {
        return createKey("eq_old_sn:", entity.getShipId(),
                entity.getProductCode(), entity.getModel(), entity.getSerialNumber());
    }

    public static String getEquipmentOldModelRedisKey(EquipmentDetailEntity entity) {
        return createKey("eq_old_model:", entity.getShipId(),
                entity.getProductCode(), entity.getModel(), entity.getSerialNumber());
    }

    /**
     * The same layout built from the previous model and serial number, so that
     * setEquipmentOldSerialNumber can find the record before the rename.
     */
    public static String getOldEquipmentOldSerialNumberRedisKey(EquipmentDetailEntity entity, String oldModel, String oldSerialNumber) {
        return createKey("eq_old_sn:", entity.getShipId(),
                entity.getProductCode(), oldModel, oldSerialNumber);
    }

    public static String getOldEquipmentOldModelRedisKey(EquipmentDetailEntity entity, String oldModel, String oldSerialNumber) {
        return createKey("eq_old_model:", entity.getShipId(),
                entity.getProductCode(), oldModel, oldSerialNumber);
    }

    /**
     * Returns null both when no record exists and when StringUtil.isEmpty reports the stored text
     * as empty.
     */
    public static String getEquipmentOldSerialNumber(EquipmentDetailEntity entity) {
        Object value = redisService.get(getEquipmentOldSerialNumberRedisKey(entity));
        if (value == null) {
            return null;
        }

        String oldSerialNumber = value.toString();
        return StringUtil.isEmpty(oldSerialNumber) ? null : oldSerialNumber;
    }

    /**
     * Same lookup as getEquipmentOldSerialNumber, for the original model.
     */
    public static String getEquipmentOldModel(EquipmentDetailEntity entity) {
        Object value = redisService.get(getEquipmentOldModelRedisKey(entity));
        if (value == null) {
            return null;
        }
        String oldModel = value.toString();
        return StringUtil.isEmpty(oldModel) ? null : oldModel;
    }

    /**
     * A new map is built on every call, so "timestamp" always carries the time of that call.
     */
    private static Map<String, Object> getMapToStore(Integer state) {
        Map<String, Object> mapToStore = new HashMap<>();
        mapToStore.put("state", state);
        mapToStore.put("timestamp", System.currentTimeMillis());

        return mapToStore;
    }

    /**
     * 从Redis中获取设备状态
     * 此方法用于查询Redis中特定设备的状态值，通过设备实体信息生成Redis键，从而获取该设备的状态
     *
     * @param entity 设备详细信息实体，包含设备的键信息、设备型号和设备编号
     * @return 返回设备的状态值，如果设备不存在或状态值无效，则返回null
     */
    public static Integer getStateFromRedis(EquipmentDetailEntity entity) {
        return getStateFromRedis(getEquipmentKey(entity));
    }

    /**
     * 从Redis获取设备状态
     *
     * @param key 设备的Redis键
     * @return 状态码（null表示未找到）
     */
    public static Integer getStateFromRedis(String key) {
        // Any missing piece, whether the hash, the "state" field or its value, gives null, which
        // updateEquipmentState treats as a new piece of equipment.
        Map<Object, Object> hashData = redisService.hmget(key);
        if (hashData == null || hashData.isEmpty() || !hashData.containsKey("state")) {
            return null;
        }

        Object stateValue = hashData.get("state");
        if (stateValue == null) {
            return null;
        }

        // Accepts an Integer, or a String holding digits; "7" gives 7.
        if (stateValue instanceof Integer) {
            return (Integer) stateValue;
        } else if (stateValue instanceof String) {
            try {
                return Integer.valueOf((String) stateValue);
            } catch (NumberFormatException e) {
                log.error("Failed to parse state value: {}", stateValue, e);
                return null;
            }
        } else {
            // Any other type, such as a Long, is logged and treated as having no state.
            log.error("Unexpected state value type: {}", stateValue.getClass().getName());
            return null;
        }
    }

    /**
     * 从Redis中删除指定的key
     *
     * @param keys
     */
    public static void delKeys(Set<String> keys) {
        // Deletes all keys in a single del call.
        String[] keyArray = keys.toArray(new String[0]);
        redisService.del(keyArray);
    }

    /**
     * 从Redis中删除指定的key
     *
     * @param key
     */
    public static void delKey(String key) {
        // Deletes one key of any type, whether hash, set or plain value.
        redisService.del(key);
    }

    /***
     * 删除子集中指定的值
     *
     * @param key
     * @param subKeys
     */
    public static void delSub(String key, Set<String> subKeys) {
        // 移除子集
        if (subKeys == null || subKeys.isEmpty()) {
            // Returns before setRemove, so it is never called with no members to remove.
            return;
        }

        String[] keyArray = subKeys.toArray(new String[0]);
        // Removes only the given members; the set itself and any other members stay in place.
        redisService.setRemove(key, keyArray);
    }

}
