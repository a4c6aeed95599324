/*
 * Records equipment running-hour counter readings and resets, and keeps three stores in step. Each
 * call saves a history row, rewrites the equipment detail's current and previous readings, and
 * updates each separately counted job plan that matches that equipment on ship, product code,
 * model and serial number. countReadingHandler chooses the path by type: types 0, 2 and 4 are
 * plain readings, while 1 and 3 record a reading and then a reset under two new ids. After saving,
 * a sync message that carries the dto goes to the base target; a reading can skip it, but a reset
 * always sends it. Other methods page the reading history, copy a main equipment's counter onto
 * another equipment, and count expired counters for the configured ship.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.convert.Convert;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.pms.dao.EquipmentCounterReadingMapper;
import com.norredex.seacon.backend.pms.dto.CounterMonitorDto;
import com.norredex.seacon.backend.pms.entity.EquipmentCounterReadingEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.query.CounterMonitorQuery;
import com.norredex.seacon.backend.pms.service.EquipmentCounterReadingService;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.vo.CounterReadingHistoryVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceCounterCountVo;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.StringUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EquipmentCounterReadingServiceImpl extends ServiceImpl<EquipmentCounterReadingMapper, EquipmentCounterReadingEntity> implements EquipmentCounterReadingService {

    private static final Logger log = LoggerFactory.getLogger(EquipmentCounterReadingServiceImpl.class);

    /**
     * 维保状态清零过期时间天数
     */
    private int expireDays = 30;

    /**
     * Ship id as text from the ship.code property; queryExpiredCount parses it with Long.valueOf,
     * so it must hold a number.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Autowired
    private EquipmentJobPlanService jobPlanService;

    @Autowired
    private EquipmentDetailService equipmentDetailService;
    @Autowired
    private SendUtil sendUtil;

    /**
     * The reading and the reset for types 1 and 3 run in this one transaction, so they commit or
     * roll back together. Only the plain types can return false; for 1 and 3 the results of
     * reading and reset are ignored.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean countReadingHandler(CounterMonitorDto dto) {

        CounterMonitorDto readingDto = new CounterMonitorDto();

        // Both ids are drawn first. The smaller goes to the reading row and the larger to the
        // reset row, so the reading sorts before the reset by id whichever id was generated first.
        // Plain readings pass no fixed id.
        Long id1 = IdGenerator.getInstance().nextId();
        Long id2 = IdGenerator.getInstance().nextId();

        switch (dto.getType() == null ? 0 : dto.getType()) {
            // reading
            case 0:
            case 2:
            case 4:
                // Goes through the one-argument reading, which keeps sync on; false means the new
                // reading was not above zero.
                if (!reading(dto)) {
                    return false;
                }
                break;

            // subReading
            case 1:
                // A copy is made so that the reading runs as type 0 while the reset below still
                // receives the original type 1. The reading must come first: it records the last
                // value, and the reset then zeroes the counter. A reset sent without a last value
                // (0, as /reset is called) records no reading but still zeroes the counter.
                BeanUtils.copyProperties(dto, readingDto);
                readingDto.setType(0);
                // reading
                reading(readingDto, Math.min(id1, id2));
                // reset
                reset(dto, Math.max(id1, id2));

                break;

            // subReading
            case 3:
                // Same as type 1, except the reading half is recorded as type 4 while the reset
                // still gets the original type 3.
                BeanUtils.copyProperties(dto, readingDto);
                readingDto.setType(4);
                // reading
                reading(readingDto, Math.min(id1, id2));
                // reset
                reset(dto, Math.max(id1, id2));
                break;
            // Any other type saves nothing and still returns true.
            default:
        }
        return true;
    }

    /**
     * 计数器读取
     *
     * @param dto
     * @return boolean
     */
    @Override
    public boolean reading(CounterMonitorDto dto, Long id, Boolean sync) {
        // 现读表为0 或 负数，则报错
        if (dto.getNewReading() <= 0) {
            log.error("New reading must be greater than 0");
            return false;
        }
        // The default is written back into the caller's dto, so the synced payload also carries
        // type 0.
        if (dto.getType() == null) {
            dto.setType(0);
        }

        // The detail is read before it is updated, so the history row can record its current
        // reading as the previous one.
        Long equipmentId = dto.getEquipmentId();
        // 设备明细
        EquipmentDetailEntity equipmentEntity = equipmentDetailService.getByEquipmentId(equipmentId);

        // 设备计数器读数信息设置
        EquipmentCounterReadingEntity counterReadingEntity = setEquipInfo(dto, equipmentEntity);

        // 计次类型
        counterReadingEntity.setCountType(dto.getType());

        // 上次读数
        counterReadingEntity.setPreviousRHrs(Convert.toInt(equipmentEntity.getCurrentRHrs()));

        // 本次读数
        counterReadingEntity.setPresentRHrs(dto.getNewReading());

        if (id != null) {
            counterReadingEntity.setId(id);
        }

        if (Objects.nonNull(dto.getUserId())) {
            counterReadingEntity.setCreateBy(dto.getUserId());
        }

        if (StringUtil.isEmpty(counterReadingEntity.getCreateBy())) {
            counterReadingEntity.setCreateBy(null);
        }

        save(counterReadingEntity);

        // 修改 设备表以及维保表
        // 上次读数
        equipmentEntity.setPreviousRHrs(equipmentEntity.getCurrentRHrs() != null ? equipmentEntity.getCurrentRHrs() : 0);
        // 本次读数
        equipmentEntity.setCurrentRHrs((long) dto.getNewReading());
        // 现读表日期
        equipmentEntity.setReadingDate(dto.getReadingDate());
        // 若为大修读取修改大修上次读数
        if (ifOverHaulReading(dto.getType())) {
            // Only type 2 moves the overhaul baseline. For example, a type 2 reading of 8000 sets
            // the baseline to 8000, so the monitor's hours since overhaul (current minus baseline)
            // restart at 0.
            equipmentEntity.setPreviousOverhaulRHrs((long) dto.getNewReading());
        }
        // 更新设备表
        equipmentDetailService.update(equipmentEntity);


        // The matching fields come from the stored equipment detail, not from the dto.
        List<EquipmentJobPlanEntity> jobPlanList = jobPlanService.getRHrsSeparatelyPlan(equipmentEntity.getShipId(), equipmentEntity.getProductCode(), equipmentEntity.getModel(), equipmentEntity.getSerialNumber());

        if (CollUtil.isNotEmpty(jobPlanList)) {
            for (EquipmentJobPlanEntity jobPlanEntity : jobPlanList) {
                jobPlanEntity.setPresentRHrs(dto.getNewReading());

                jobPlanEntity.setCounterDate(dto.getReadingDate());
                // A plan gets the reading date as its due date once the reading reaches its due
                // hours. With due hours 500, a reading of 500 or 520 sets it, while 480 leaves the
                // due date as it was.
                if (jobPlanEntity.getNextDueHrs() != null && dto.getNewReading() >= jobPlanEntity.getNextDueHrs()) {
                    jobPlanEntity.setNextDueDate(dto.getReadingDate());
                }
                // 更新维保表
                jobPlanService.update(jobPlanEntity);
            }
        }

        // 发送同步消息
        if (sync != null && sync) {
            // The message's business id is the history row's id, which the save fills in when no
            // id was given.
            sendReading(String.valueOf(counterReadingEntity.getId()), dto);
        }


        return true;
    }

    @Override
    public boolean reading(CounterMonitorDto dto, Long id) {
        // This form always syncs; a caller that must not send a message uses the three-argument
        // form with false.
        return reading(dto, id, true);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean reading(CounterMonitorDto dto) {
        return reading(dto, null);
    }

    private void sendReading(String bsId, Object dto) {
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("equipmentCounterSync");
        dataTransDto.setTargetList(Arrays.asList("base"));
        dataTransDto.setBsId(String.valueOf(bsId));
        dataTransDto.setData(dto);
        sendUtil.sendMsg(dataTransDto);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean reset(CounterMonitorDto dto) {
        return reset(dto, null);
    }

    /**
     * 计数器清零
     *
     * @param dto
     * @return boolean
     */
    @Override
    public boolean reset(CounterMonitorDto dto, Long id) {
        // Zeroes the counter. The history row stores 0 as both previous and present reading, and
        // the equipment's current, previous and overhaul readings all become 0. No
        // positive-reading check applies. There is no sync flag, so every reset sends its own
        // message, including the reset inside a type 1 or 3 handler call.
        Long equipmentId = dto.getEquipmentId();
        // 设备明细
        EquipmentDetailEntity equipmentEntity = equipmentDetailService.getByEquipmentId(equipmentId);

        // 设备计数器读数信息设置
        EquipmentCounterReadingEntity counterReadingEntity = setEquipInfo(dto, equipmentEntity);

        // 计次类型
        counterReadingEntity.setCountType(dto.getType());

        // 上次读数
        counterReadingEntity.setPreviousRHrs(0);
        // 本次读数
        counterReadingEntity.setPresentRHrs(0);

        if (id != null) {
            counterReadingEntity.setId(id);
        }

        if (Objects.nonNull(dto.getUserId())) {
            counterReadingEntity.setCreateBy(dto.getUserId());
        }

        save(counterReadingEntity);

        // 修改 设备表以及维保表
        // 大修上次读数
        equipmentEntity.setPreviousOverhaulRHrs((long) 0);

        // 上次读数
        equipmentEntity.setPreviousRHrs((long) 0);

        // 本次读数
        equipmentEntity.setCurrentRHrs((long) 0);
        // 现读表日期
        equipmentEntity.setReadingDate(dto.getReadingDate());

        // 更新设备表
        equipmentDetailService.update(equipmentEntity);


        List<EquipmentJobPlanEntity> jobPlanList = jobPlanService.getRHrsSeparatelyPlan(equipmentEntity.getShipId(), equipmentEntity.getProductCode(), equipmentEntity.getModel(), equipmentEntity.getSerialNumber());

        // 维保计次清零
        if (CollUtil.isNotEmpty(jobPlanList)) {
            for (EquipmentJobPlanEntity jobPlanEntity : jobPlanList) {
                jobPlanEntity.setPresentRHrs(0);
                // Due hours restart from the plan's interval, so an interval of 250 gives due
                // hours of 250 counted from zero. Any due date set by an earlier reading is
                // cleared.
                jobPlanEntity.setNextDueHrs(jobPlanEntity.getJobInterval());
                jobPlanEntity.setCounterDate(dto.getReadingDate());
                jobPlanEntity.setNextDueDate(null);
                // 更新维保表
                jobPlanService.update(jobPlanEntity);
            }
        }

        // 发送同步消息
        sendReading(String.valueOf(counterReadingEntity.getId()), dto);
        return true;

    }

    /***
     * 设备计数器读数信息设置
     * @param dto dto
     * @param equipmentEntity equipmentEntity
     * @return EquipmentCounterReadingEntity
     */
    private EquipmentCounterReadingEntity setEquipInfo(CounterMonitorDto dto, EquipmentDetailEntity equipmentEntity) {
        // Builds an unsaved history row. The identity fields come from the equipment detail, and
        // only the equipment id and date come from the dto; callers add type, readings, id and
        // creator.
        EquipmentCounterReadingEntity counterReadingEntity = new EquipmentCounterReadingEntity();

        // 设备ID
        counterReadingEntity.setEquipmentId(dto.getEquipmentId());
        // 船ID
        counterReadingEntity.setShipId(equipmentEntity.getShipId());

        // 设备编号
        counterReadingEntity.setEquipmentCode(equipmentEntity.getProductCode());

        counterReadingEntity.setModel(equipmentEntity.getModel());
        counterReadingEntity.setSerialNumber(equipmentEntity.getSerialNumber());

        // 读数日期
        counterReadingEntity.setCounterDate(dto.getReadingDate());
        return counterReadingEntity;
    }

    @Override
    public IPage<CounterReadingHistoryVo> queryCounterHisPage(CounterMonitorQuery query) {
        Page<CounterReadingHistoryVo> page = new Page<>(query.getPageNum(), query.getPageSize());
        return baseMapper.queryCounterHisPage(page, query);
    }


    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean syncReading(CounterMonitorDto dto) {
        // Reads the main equipment, not dto.getEquipmentId(), and copies its current reading into
        // the dto. reading(dto) then records that value against the equipment in equipmentId. A
        // main at 1500 gives a reading of 1500 on the target. A main with no reading or zero gives
        // 0, which reading rejects with false.
        EquipmentDetailEntity equipmentEntity = equipmentDetailService.getByEquipmentId(dto.getMainEquipmentId());

        if (Objects.isNull(equipmentEntity)) {
            log.error("Equipment not found for id: {}", dto.getMainEquipmentId());
            return false;
        }

        // toIntExact throws ArithmeticException instead of truncating when the stored long is
        // outside the int range.
        dto.setNewReading(Math.toIntExact(equipmentEntity.getCurrentRHrs() != null ? equipmentEntity.getCurrentRHrs() : 0L));

        return reading(dto);
    }

    @Override
    public MaintenanceCounterCountVo queryExpiredCount(CounterMonitorQuery query) {
        // Any ship id already in the query is replaced by the configured one.
        query.setShipId(Long.valueOf(shipCode));
        return baseMapper.queryExpiredCount(query, expireDays);
    }

    /**
     * 若为大修读取修改大修上次读数
     *
     * @param type 读取的种类
     * @return boolean
     */
    private boolean ifOverHaulReading(Integer type) {
        // 大修读取
        return type != null && 2 == type;
    }
}
