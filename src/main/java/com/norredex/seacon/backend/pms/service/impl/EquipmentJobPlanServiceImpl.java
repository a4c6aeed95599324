/*
 * Keeps the maintenance job plans of a ship's equipment: it creates, edits, renames, deletes and
 * lists them, and derives their due dates, due running hours, status and alarms. A plan is keyed
 * by ship, equipment code, model, serial number and job code; a rename rewrites that key on the
 * plan and, through the four child services, on its attachments, spare parts, SMS forms and
 * procedures. On a write, add computes due values with initJobPlan and updateAndChangeState uses
 * setNextWorkDays; both then derive the status with setStatus, persist the row, refresh the plan's
 * alarm with setAlarm and record a state code with EquipmentRedisUtil (1 for a new key, 2 for an
 * edit in place, 3 for a removed key). Maintenance queries are scoped to the configured ship id
 * and the caller's role codes, and compute days left and hours remaining per row.
 */
package com.norredex.seacon.backend.pms.service.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.buffer.RoleMapBuffer;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.operation.model.dto.AlarmDto;
import com.norredex.seacon.backend.operation.model.entity.AlarmEntity;
import com.norredex.seacon.backend.operation.service.AlarmService;
import com.norredex.seacon.backend.pms.dao.EquipmentJobPlanMapper;
import com.norredex.seacon.backend.pms.dto.EquipJobPlanEditDto;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentBaseEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanExtensionEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity;
import com.norredex.seacon.backend.pms.entity.ProductJobPlanEntity;
import com.norredex.seacon.backend.pms.enums.CyclingPatternEnum;
import com.norredex.seacon.backend.pms.enums.FrequencyEnum;
import com.norredex.seacon.backend.pms.enums.JobAlertStateEnum;
import com.norredex.seacon.backend.pms.enums.JobOrderState;
import com.norredex.seacon.backend.pms.enums.JobPlanApprovalStateEnum;
import com.norredex.seacon.backend.pms.enums.JobPlanStateEnum;
import com.norredex.seacon.backend.pms.query.EquipmentJobPlanQuery;
import com.norredex.seacon.backend.pms.query.MaintenanceJobPlanQuery;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanAttachmentService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanProcedureService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanSMSFormService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanSparePartService;
import com.norredex.seacon.backend.pms.service.JobPlanExtensionService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderService;
import com.norredex.seacon.backend.pms.vo.EquipmentDetailVo;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanAppCountVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanAppVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanCountVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanPageAppVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanPageVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanPrintVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanVo;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.utils.EquipmentRedisUtil;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 设备工作计划
 *
 */
@Service
public class EquipmentJobPlanServiceImpl extends BaseServiceImpl<EquipmentJobPlanMapper, EquipmentJobPlanEntity>
        implements EquipmentJobPlanService {

    private static final Logger log = LoggerFactory.getLogger(EquipmentJobPlanServiceImpl.class);

    @Autowired
    private JobPlanOrderService jobPlanOrderService;

    /**
     * Lead time handed to JobAlertStateEnum.getAlertDate as its default day count; it is 7 when
     * the property is absent.
     */
    @Value("${spring.maintenance.job.defaultAlertDays:7}")
    private Integer defaultDays;

    /**
     * Parsed with Long.valueOf as the ship id for every maintenance query and for the PIC lookup,
     * so it must hold a number or those calls throw NumberFormatException.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Autowired
    private JobPlanExtensionService jobPlanExtensionService;

    @Autowired
    private UserVesselRolesService userVesselRolesService;

    @Autowired
    private EquipmentDetailService equipmentDetailService;
    @Autowired
    private EquipmentJobPlanSMSFormService jobPlanSMSFormService;
    @Autowired
    private EquipmentJobPlanSparePartService jobPlanSparePartService;
    @Autowired
    private EquipmentJobPlanProcedureService jobPlanProcedureService;
    @Autowired
    private EquipmentJobPlanAttachmentService attachmentService;

    /**
     * Receives the alarm DTOs that setAlarm builds for each plan.
     */
    @Autowired
    AlarmService alarmService;
    /**
     * Turns a plan's pic role id into a role code for the alarm; setAlarm calls init before each
     * lookup.
     */
    @Autowired
    RoleMapBuffer roleMapBuffer;

    /**
     * The equipment list is replaced with every child of the given equipment only when showSub is
     * TRUE, so the page also lists sub-equipment plans; null or false leaves the list as the
     * caller set it.
     */
    private void setSubEquipments(EquipmentJobPlanQuery queryParams) {
        if (queryParams.getShowSub() == null || !queryParams.getShowSub()) {
            return;
        }
        List<EquipmentBaseEntity> allChildrenForQuery = equipmentDetailService.getAllChildrenForQuery(queryParams.getShipId(),
                queryParams.getEquipmentCode(), queryParams.getModel(), queryParams.getSerialNumber());
        queryParams.setEquipmentList(allChildrenForQuery);
    }

    @Override
    public Page<EquipmentJobPlanVo> queryPage(EquipmentJobPlanQuery queryParams) {
        Page<EquipmentJobPlanVo> page = new Page<>(queryParams.getPageNum().intValue(), queryParams.getPageSize().intValue());
        // Must run before the DAO call, since it fills the equipment list that the page query
        // reads.
        setSubEquipments(queryParams);
        Page<EquipmentJobPlanVo> result = baseDao.queryPage(page, queryParams);

        // Days left and hours remaining are derived here for each row, not by the mapper.
        for (EquipmentJobPlanVo record : result.getRecords()) {
            if (Objects.nonNull(record.getNextDueDate())) {
                // The LocalDate goes through its ISO text into a Date at midnight; days left
                // counts whole days from now to that midnight and is 0 once it is reached, e.g. at
                // 10:00 on the 5th a plan due the 8th gives 3 and one due the 5th gives 0.
                Date deadline = DateUtil.parse(record.getNextDueDate().toString());
                long days = DateUtil.date().before(deadline) ? DateUtil.betweenDay(DateUtil.date(), deadline, true) : 0;
                record.setDaysLeft((int) days);
            }

            if (Objects.nonNull(record.getPresentRHrs()) && Objects.nonNull(record.getNextDueHrs())) {
                // Not clamped here, so overrun hours show as negative, e.g. due at 1000 with 1020
                // present gives -20; the maintenance views clamp to 0 instead.
                record.setHoursRemain(record.getNextDueHrs() - record.getPresentRHrs());
            }
        }

        return result;
    }

    /**
     * The five arguments together form the plan's unique key; updateAndChangeState uses this to
     * read the stored plan before it applies an edit.
     */
    @Override
    public EquipmentJobPlanVo getByUniqueKey(Long shipId, String equipmentCode, String model,
                                             String serialNumber, String jobCode) {
        EquipmentJobPlanQuery queryParams = new EquipmentJobPlanQuery();
        queryParams.setShipId(shipId);
        queryParams.setEquipmentCode(equipmentCode);
        queryParams.setModel(model);
        queryParams.setSerialNumber(serialNumber);
        queryParams.setJobCode(jobCode);
        return baseDao.selectByUnique(queryParams);
    }

    /**
     * Defaults are filled in order: a new plan id, belongToModel from model, then a job code
     * numbered among the plans of the same ship and equipment code. initJobPlan must come before
     * setStatus because setStatus reads the due date and hours it computes. State 1 and the alarm
     * follow only a successful save.
     */
    @Override
    public Boolean add(EquipmentJobPlanEntity entity) {
        try {
            if (entity.getPlanId() == null) {
                entity.setPlanId(IdGenerator.getInstance().nextId());
            }
            if (entity.getBelongToModel() == null) {
                entity.setBelongToModel(entity.getModel());
            }
            if (entity.getJobCode() == null) {
                entity.setJobCode(getJobCode(entity));
            }
            initJobPlan(entity);
            setStatus(entity);
            boolean result = save(entity);
            if (result) {
                EquipmentRedisUtil.setJobPlanState(entity, 1);

                setAlarm(entity);
            }
            return result;

        } catch (DuplicateKeyException e) {
            // A second plan with the same key surfaces as DuplicateKeyException and is rethrown as
            // a plain RuntimeException without the cause.
            throw new RuntimeException("duplicate key");
        }
    }

    /**
     * Saves the entities as given in one transaction that rolls back on any exception; no ids, job
     * codes, due values, status, state codes or alarms are filled in.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean batchAdd(List<EquipmentJobPlanEntity> entityList) {
        return saveBatch(entityList);
    }

    /**
     * Null or empty input returns 0 without a database call; otherwise the count comes from the
     * mapper's batch statement.
     */
    @Override
    @Transactional
    public int saveOrUpdateBatch(List<EquipmentJobPlanEntity> entityList) {
        if (CollectionUtils.isEmpty(entityList)) {
            return 0;
        }
        return baseDao.saveOrUpdateBatch(entityList);
    }

    /**
     * A null status is editable; only POSTPONED and EXECUTED lock a plan, both for setStatus and
     * for updateAndChangeState.
     */
    private Boolean canEdit(Integer status) {
        if (status == null) {
            return true;
        }
        if (status.equals(JobPlanStateEnum.POSTPONED.getCode()) || status.equals(JobPlanStateEnum.EXECUTED.getCode())) {
            return false;
        }
        return true;
    }

    /**
     * Skipped for locked plans. A plan whose cycling pattern is neither TIMED nor PERIODIC keeps
     * its status and due date untouched.
     */
    private void setStatus(EquipmentJobPlanEntity entity) {
        if (!canEdit(entity.getJobStatus())) {
            return;
        }
        Integer cyclingPattern = entity.getCyclingPattern();
        Integer jobStatus = entity.getJobStatus();
        LocalDate today = LocalDate.now();
        if (CyclingPatternEnum.TIMED.getCode().equals(cyclingPattern)) {
            // If either hours value is missing, the plan counts as not exceeded; equal values
            // count as exceeded, e.g. due at 1000 with 1000 present.
            boolean hasExceeded = (entity.getNextDueHrs() != null && entity.getPresentRHrs() != null && entity.getNextDueHrs() <= entity.getPresentRHrs());
            // An exceeded timed plan becomes due today; a plan with no status yet gets
            // PENDING_EXECUTION, while an existing status, OVERDUE included, is kept.
            if (hasExceeded) {
                entity.setNextDueDate(today);
                if (jobStatus == null) {
                    entity.setJobStatus(JobPlanStateEnum.PENDING_EXECUTION.getCode());
                } else if (!JobPlanStateEnum.OVERDUE.getCode().equals(jobStatus)) {
                    entity.setNextDueDate(today);
                }
            } else {
                // Below the due hours there is no calendar due date; a missing or OVERDUE status
                // falls back to PENDING_EXECUTION.
                entity.setNextDueDate(null);
                if (jobStatus == null || JobPlanStateEnum.OVERDUE.getCode().equals(jobStatus)) {
                    entity.setJobStatus(JobPlanStateEnum.PENDING_EXECUTION.getCode());
                }
            }
        } else if (CyclingPatternEnum.PERIODIC.getCode().equals(cyclingPattern)) {
            // Expects nextDueDate to be set, which initJobPlan or setNextWorkDays does for
            // periodic plans. A due date of yesterday marks the plan OVERDUE; one due today is not
            // before today and stays pending.
            boolean isOverdue = entity.getNextDueDate().isBefore(today);
            if (isOverdue) {
                if (jobStatus == null) {
                    entity.setJobStatus(JobPlanStateEnum.OVERDUE.getCode());
                } else if (!JobPlanStateEnum.OVERDUE.getCode().equals(jobStatus)) {
                    entity.setJobStatus(JobPlanStateEnum.OVERDUE.getCode());
                }
            } else {
                // When the plan is on time again, for instance after an extension moved the date,
                // an OVERDUE plan returns to PENDING_EXECUTION; other statuses stay.
                if (jobStatus == null || JobPlanStateEnum.OVERDUE.getCode().equals(jobStatus)) {
                    entity.setJobStatus(JobPlanStateEnum.PENDING_EXECUTION.getCode());
                }
            }
        }
    }

    /**
     * Copies the status, the last done and next due dates, the three running hour values and the
     * plan id from the stored row onto the edit, so a form cannot change them; a missing stored
     * row stops the edit with an exception.
     */
    private void setUnEditItems(EquipmentJobPlanEntity oldEntity, EquipmentJobPlanEntity entity) {
        if (oldEntity == null) {
            throw new RuntimeException("The job plan not found!");
        }
        entity.setJobStatus(oldEntity.getJobStatus());
        entity.setLastDoneDate(oldEntity.getLastDoneDate());
        entity.setNextDueDate(oldEntity.getNextDueDate());

        entity.setPreviousRHrs(oldEntity.getPreviousRHrs());
        entity.setPresentRHrs(oldEntity.getPresentRHrs());
        entity.setNextDueHrs(oldEntity.getNextDueHrs());
        entity.setPlanId(oldEntity.getPlanId());
    }


    @Override
    public String getJobCode(EquipmentJobPlanEntity entity) {
        // Siblings are every plan of the same ship and equipment code, whatever their model or
        // serial number.
        List<EquipmentJobPlanEntity> bros = lambdaQuery()
                .eq(EquipmentJobPlanEntity::getShipId, entity.getShipId())
                .eq(ProductJobPlanEntity::getEquipmentCode, entity.getEquipmentCode())
                .list();
        return getJobCode(entity, bros);
    }

    @Override
    public String getJobCode(EquipmentJobPlanEntity entity, List<EquipmentJobPlanEntity> bros) {
        // Counting starts at the sibling count plus one and steps up until no sibling holds the
        // code; with four siblings the first try ends in -JOB-000-005, and if that is taken
        // -JOB-000-006 is tried next.
        int brosCount = bros.size();
        while (true) {
            // The counter is padded with zeros to six digits and split three and three by the
            // regex, e.g. 5 becomes 000-005 and 1234 becomes 001-234.
            String jobCode = entity.getEquipmentCode()
                    + "-JOB-"
                    + String.format("%06d", brosCount + 1).replaceFirst("(\\d{3})(\\d{3})", "$1-$2");

            boolean exists = bros.stream().anyMatch(b -> b.getJobCode().equals(jobCode));
            if (!exists) {
                return jobCode;
            }
            brosCount++;
        }
    }

    @Override
    public Boolean updateAndChangeState(EquipJobPlanEditDto dto) {
        // Checks the status sent with the edit, before the stored row is read.
        if (!canEdit(dto.getJobStatus())) {
            throw new RuntimeException("A job order is pending approval,can't edit now!");
        }

        // An old key field left null defaults to the new one, which means the edit does not rename
        // that part.
        if (dto.getOldProductCode() == null) {
            dto.setOldProductCode(dto.getEquipmentCode());
        }
        if (dto.getOldModel() == null) {
            dto.setOldModel(dto.getModel());
        }
        if (dto.getOldSerialNumber() == null) {
            dto.setOldSerialNumber(dto.getSerialNumber());
        }
        if (dto.getOldJobCode() == null) {
            dto.setOldJobCode(dto.getJobCode());
        }
        // Looked up by the old key, so the row is found even when the edit renames equipment code,
        // model or serial number.
        EquipmentJobPlanEntity oldEntity = getByUniqueKey(
                dto.getShipId(),
                dto.getOldProductCode(),
                dto.getOldModel(),
                dto.getOldSerialNumber(),
                dto.getOldJobCode()
        );
        // Order matters: the stored schedule fields are copied first, then the due date is
        // recomputed from the stored last done date with the possibly edited frequency and
        // interval, and only then is the status derived from it.
        setUnEditItems(oldEntity, dto);
        setNextWorkDays(dto, dto.getLastDoneDate());
        setStatus(dto);
        //need rename jobCode
        if (!dto.getOldProductCode().equals(dto.getEquipmentCode())
                || !dto.getOldModel().equals(dto.getModel())
                || !dto.getOldSerialNumber().equals(dto.getSerialNumber())) {
            // The new job code is numbered among plans already under the new equipment code;
            // updateDevice then moves the stored row and its child records to the new key, so that
            // update below, which matches on the new key, can write the remaining fields.
            dto.setJobCode(getJobCode(dto));
            updateDevice(dto);
        }
        // update also refreshes the alarm when a row matched.
        boolean result = update(dto);

        if (result) {
            //更新警告
            setAlarm(dto);
            // An edit in place records state 2; a rename records state 1 for the new key and 3 for
            // the old one through setUpdateDeviceState.
            if (dto.getOldProductCode().equals(dto.getEquipmentCode())
                    && dto.getOldModel().equals(dto.getModel())
                    && dto.getOldSerialNumber().equals(dto.getSerialNumber())) {
                EquipmentRedisUtil.setJobPlanState(dto, 2);
            } else {
                setUpdateDeviceState(dto);
            }
        }
        return result;
    }

    @Override
    public Boolean update(EquipmentJobPlanEntity entity) {
        // The row is matched by the entity's own five key fields, so this method cannot change the
        // key; it returns false when no row has that key, and the alarm is refreshed only after a
        // match.
        LambdaUpdateWrapper<EquipmentJobPlanEntity> wrapper = new LambdaUpdateWrapper<EquipmentJobPlanEntity>()
                .eq(EquipmentJobPlanEntity::getShipId, entity.getShipId())
                .eq(ProductJobPlanEntity::getEquipmentCode, entity.getEquipmentCode())
                .eq(ProductJobPlanEntity::getModel, entity.getModel())
                .eq(EquipmentJobPlanEntity::getSerialNumber, entity.getSerialNumber())
                .eq(ProductJobPlanEntity::getJobCode, entity.getJobCode());

        boolean result = update(entity, wrapper);
        if (result) {
            //更新警告
            setAlarm(entity);
        }
        return result;
    }

    @Override
    public boolean updateDevice(EquipmentJobPlanEntity entity) {
        // Reads the stored row by plan id; if equipment code, model and serial number all match
        // it, nothing is written and true is returned.
        EquipmentJobPlanEntity oldEntity = lambdaQuery()
                .eq(EquipmentJobPlanEntity::getPlanId, entity.getPlanId())
                .one();
        if (oldEntity.getEquipmentCode().equals(entity.getEquipmentCode())
                && oldEntity.getModel().equals(entity.getModel())
                && oldEntity.getSerialNumber().equals(entity.getSerialNumber())) {
            return true;
        }
        // The old key comes from the stored row and the new key from the entity, with a job code
        // numbered among the plans of the new equipment code.
        EquipJobPlanEditDto dto = new EquipJobPlanEditDto();
        dto.setShipId(entity.getShipId());
        dto.setOldProductCode(oldEntity.getEquipmentCode());
        dto.setOldModel(oldEntity.getModel());
        dto.setOldSerialNumber(oldEntity.getSerialNumber());
        dto.setOldJobCode(oldEntity.getJobCode());

        dto.setEquipmentCode(entity.getEquipmentCode());
        dto.setModel(entity.getModel());
        dto.setSerialNumber(entity.getSerialNumber());
        dto.setJobCode(getJobCode(entity));

        // Resolves to the private overload taking EquipJobPlanEditDto, since it is the more
        // specific match.
        return updateDevice(dto);
    }

    private boolean updateDevice(EquipJobPlanEditDto dto) {
        // One update moves the plan from the old five-part key to the new one; the four child
        // services then move their rows using the same old and new key.
        LambdaUpdateWrapper<EquipmentJobPlanEntity> updateWrapper = new LambdaUpdateWrapper<EquipmentJobPlanEntity>()
                .eq(EquipmentJobPlanEntity::getShipId, dto.getShipId())
                .eq(ProductJobPlanEntity::getEquipmentCode, dto.getOldProductCode())
                .eq(ProductJobPlanEntity::getModel, dto.getOldModel())
                .eq(EquipmentJobPlanEntity::getSerialNumber, dto.getOldSerialNumber())
                .eq(ProductJobPlanEntity::getJobCode, dto.getOldJobCode())
                .set(ProductJobPlanEntity::getEquipmentCode, dto.getEquipmentCode())
                .set(ProductJobPlanEntity::getModel, dto.getModel())
                .set(EquipmentJobPlanEntity::getSerialNumber, dto.getSerialNumber())
                .set(ProductJobPlanEntity::getJobCode, dto.getJobCode());

        boolean result = update(updateWrapper);

        attachmentService.updateDevice(dto);
        jobPlanSparePartService.updateDevice(dto);
        jobPlanSMSFormService.updateDevice(dto);
        jobPlanProcedureService.updateDevice(dto);

        // The result reflects only the plan row, not the child updates.
        return result;
    }

    @Override
    public Boolean delete(Long shipId, String equipmentCode, String model,
                          String serialNumber, String jobCode) {
        // The same wrapper serves as the condition for both the lookup and the removal.
        LambdaUpdateWrapper<EquipmentJobPlanEntity> wrapper = new LambdaUpdateWrapper<EquipmentJobPlanEntity>()
                .eq(EquipmentJobPlanEntity::getShipId, shipId)
                .eq(ProductJobPlanEntity::getEquipmentCode, equipmentCode)
                .eq(ProductJobPlanEntity::getModel, model)
                .eq(EquipmentJobPlanEntity::getSerialNumber, serialNumber)
                .eq(ProductJobPlanEntity::getJobCode, jobCode);
        EquipmentJobPlanEntity entity = getOne(wrapper);
        // When no plan matches, the method returns false without recording any state.
        if (entity == null) {
            return false;
        }
        // State 3 is recorded from the loaded row before it is removed.
        EquipmentRedisUtil.setJobPlanState(entity, 3);
        return remove(wrapper);
    }

    /**
     * Removes every job plan of one equipment, whatever its job code, and records no state code,
     * unlike delete.
     */
    @Override
    public Boolean deleteByEquipment(Long shipId, String productCode, String model, String serialNumber) {
        LambdaUpdateWrapper<EquipmentJobPlanEntity> wrapper = new LambdaUpdateWrapper<EquipmentJobPlanEntity>()
                .eq(EquipmentJobPlanEntity::getShipId, shipId)
                .eq(ProductJobPlanEntity::getEquipmentCode, productCode)
                .eq(ProductJobPlanEntity::getModel, model)
                .eq(EquipmentJobPlanEntity::getSerialNumber, serialNumber);

        return remove(wrapper);
    }

    @Override
    public IPage<MaintenanceJobPlanPageVo> queryMaintenancePage(MaintenanceJobPlanQuery query) {
        // The ship always comes from configuration and overrides any ship id in the query.
        Page<MaintenanceJobPlanPageVo> page = new Page<>(query.getPageNum().intValue(), query.getPageSize().intValue());
        query.setShipId(Long.valueOf(shipCode));
        // A user holding any of these role codes gets isLeader 1, otherwise it stays null; the
        // flag and all of the user's role codes go to the mapper.
        List<String> leaderRoles = Arrays.asList("captain", "chief_engineer", "chief_officer");
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        Integer isLeader = null;
        for (String leader : leaderRoles) {
            if (roles.contains(leader)) {
                isLeader = 1;
                break;
            }
        }
        query.setIsLeader(isLeader);
        query.setRoles(new ArrayList<>(roles));
        IPage<MaintenanceJobPlanPageVo> result = baseDao.queryMaintenancePage(page, query);
        // An empty page returns before the order and extension lookups, so those batch calls never
        // get an empty id list.
        if (CollUtil.isEmpty(result.getRecords())) {
            return result;
        }
        List<Long> planIdList = result.getRecords().stream().map(MaintenanceJobPlanPageVo::getPlanId).collect(Collectors.toList());
        // The latest order and extension of each plan are loaded in two batch calls for the whole
        // page rather than one per row.
        List<JobPlanOrderEntity> orderEntityList = jobPlanOrderService.latestOrderByPlanIds(planIdList);
        // If a plan id appears twice, the later element wins.
        Map<Long, JobPlanOrderEntity> jobOrderMap = orderEntityList.stream().collect(Collectors.toMap(JobPlanOrderEntity::getPlanId, order -> order, (existing, replacement) -> replacement));
        List<JobPlanExtensionEntity> extensionList = jobPlanExtensionService.latestExtensionByPlanIds(planIdList);
        Map<Long, JobPlanExtensionEntity> jobExtensionMap = extensionList.stream().collect(Collectors.toMap(JobPlanExtensionEntity::getPlanId, order -> order, (existing, replacement) -> replacement));
        result.getRecords().forEach(vo -> {
            vo.setLastDoneHrs(vo.getPreviousRHrs());
            // Each label joins interval and unit with a space, e.g. interval 3 and Month give '3
            // Month'; a missing part becomes empty, so a plan with no interval shows ' Month'.
            vo.setFrequencyName((vo.getJobInterval() != null ? vo.getJobInterval() : "") + " " +
                    (vo.getFrequencyName() != null ? vo.getFrequencyName() : ""));
            vo.setFrequencyNameEn((vo.getJobInterval() != null ? vo.getJobInterval() : "") + " " +
                    (vo.getFrequencyNameEn() != null ? vo.getFrequencyNameEn() : ""));
            Long planId = vo.getPlanId();
            LocalDate nextDueDate = vo.getNextDueDate();
            if (Objects.nonNull(nextDueDate)) {
                Date deadline = DateUtil.parse(nextDueDate.toString());
                // Same whole-day count as queryPage: 0 once the due date's midnight has passed.
                long days = DateUtil.date().before(deadline) ? DateUtil.betweenDay(DateUtil.date(), deadline, true) : 0;
                vo.setDaysLeft((int) days);
            }
            if (Objects.nonNull(vo.getPresentRHrs()) && Objects.nonNull(vo.getNextDueHrs())) {
                int leftHrs = vo.getNextDueHrs() - vo.getPresentRHrs();
                // Clamped at 0, e.g. due at 1000 with 1030 present shows 0 rather than -30.
                vo.setHoursRemain(Math.max(leftHrs, 0));
            }
            // The alert code combines status, due date, alert date and approval status.
            Integer alertCode = JobAlertStateEnum.getAlertCode(vo.getJobStatus(), vo.getNextDueDate(), vo.getAlertDate(), vo.getJobApprovalStatus());
            vo.setJobAlertStatus(alertCode);
            //查询当前是否有jobOrder
            JobPlanOrderEntity jobPlanOrderEntity = jobOrderMap.get(planId);
            //如果当前有对应的jobOrder 并且是自己的,才返回可以查看的标识
            if (Objects.nonNull(jobPlanOrderEntity) && (StrUtil.isNotBlank(vo.getPicCode()) && roles.contains(vo.getPicCode()))) {
                vo.setJobOrderId(jobPlanOrderEntity.getId());
                vo.setJobOrderStatus(jobPlanOrderEntity.getStatus());
            }
            //1.jobOrderStatus 为空或属于允许编辑的状态
            //2.角色码不为空 && 角色码与登录人相同
            //3.审批状态为空或工单被退回
            if ((Objects.isNull(vo.getJobOrderStatus()) ||
                    JobOrderState.getAllowEditStatus().contains(vo.getJobOrderStatus()))
                    && (StrUtil.isNotBlank(vo.getPicCode())
                    && roles.contains(vo.getPicCode()))
                    && (Objects.isNull(vo.getJobApprovalStatus()) || JobPlanApprovalStateEnum.JOB_ORDER_RETURNED.getCode().equals(vo.getJobApprovalStatus()))) {
                // A row that fails any of these conditions keeps the VO's own canEdit value.
                vo.setCanEdit(true);
            }
            JobPlanExtensionEntity jobPlanExtensionEntity = jobExtensionMap.get(planId);
            if (Objects.nonNull(jobPlanExtensionEntity)) {
                // The extension id is exposed for any row that has an extension, with no PIC
                // check.
                vo.setExtensionId(jobPlanExtensionEntity.getId());
            }

        });
        return result;
    }

    @Override
    public EquipmentJobPlanEntity getByPlanId(Long planId) {
        // Returns null when no plan has this id.
        return lambdaQuery().eq(EquipmentJobPlanEntity::getPlanId, planId)
                .one();
    }

    @Override
    public List<EquipmentJobPlanEntity> getRHrsSeparatelyPlan(Long shipId, String productCode, String model, String serialNumber) {
        // Only the TIMED plans of the equipment, those tracked by running hours.
        return lambdaQuery()
                .eq(EquipmentJobPlanEntity::getShipId, shipId)
                .eq(ProductJobPlanEntity::getEquipmentCode, productCode)
                .eq(ProductJobPlanEntity::getModel, model)
                .eq(EquipmentJobPlanEntity::getSerialNumber, serialNumber)
                .eq(ProductJobPlanEntity::getCyclingPattern, CyclingPatternEnum.TIMED.getCode())
                .list();
    }

    @Override
    public MaintenanceJobPlanPrintVo getPrintVo(Long planId) {
        MaintenanceJobPlanPrintVo vo = new MaintenanceJobPlanPrintVo();
        // Starts from the full plan detail, copied property by property into the print VO; maker,
        // license, location and running hours then come from the equipment record.
        MaintenanceJobPlanVo maintenanceJobPlanVo = queryByPlanId(planId);
        BeanUtils.copyProperties(maintenanceJobPlanVo, vo);
        EquipmentDetailVo equipmentDetailEntity = equipmentDetailService.getOneByUniqueKey(maintenanceJobPlanVo.getEquipmentCode(), maintenanceJobPlanVo.getModel(), maintenanceJobPlanVo.getShipId(), maintenanceJobPlanVo.getSerialNumber());
        vo.setMaker(equipmentDetailEntity.getMaker());
        vo.setBuilderLicense(equipmentDetailEntity.getBuilderLicense());
        vo.setLocation(equipmentDetailEntity.getLocationName());
        vo.setRunningHours(equipmentDetailEntity.getCurrentRHrs());
        LocalDate lastDoneDate = maintenanceJobPlanVo.getLastDoneDate();
        if (lastDoneDate != null) {
            Date lastDate = DateUtil.parse(lastDoneDate.toString());
            // Whole days between now and the last done date, shown as e.g. '10 Days' for a job
            // done ten days ago; without a last done date the field stays unset.
            long days = DateUtil.betweenDay(DateUtil.date(), lastDate, true);
            vo.setTimeSinceLastJob(days + " Days");
        }
        return vo;
    }

    @Override
    public MaintenanceJobPlanVo queryByPlanId(Long planId) {
        // lastDoneHrs mirrors previousRHrs, and hours remaining is clamped at 0 as in the page
        // query.
        MaintenanceJobPlanVo vo = baseDao.queryByPlanId(planId);
        vo.setLastDoneHrs(vo.getPreviousRHrs());
        if (Objects.nonNull(vo.getPresentRHrs()) && Objects.nonNull(vo.getNextDueHrs())) {
            int leftHrs = vo.getNextDueHrs() - vo.getPresentRHrs();
            vo.setHoursRemain(Math.max(leftHrs, 0));
        }

        //上一次工作描述的操作信息
        JobPlanOrderEntity lastJobPlanOrder = jobPlanOrderService.getLastJobPlanOrder(planId, null);
        // Only the completion text of the last order is carried over.
        if (lastJobPlanOrder != null) {
            vo.setLastCompleteContent(lastJobPlanOrder.getCompleteContent());
        }
        //查询对应的pic信息
        List<UserVesselRolesVo> vesselsRolesInfo = userVesselRolesService.getVesselsRolesInfo(Long.valueOf(shipCode), 2);
        if (vo.getPic() != null) {
            // pic is turned into a Long first because Long.equals is false for an Integer of the
            // same value; if no role matches, picInfo is null.
            Long roleId = (long) vo.getPic().intValue();
            UserVesselRolesVo picInfo = vesselsRolesInfo.stream().filter(item -> item.getRoleId().equals(roleId)).findFirst().orElse(null);
            vo.setPicInfo(picInfo);
        }

        // Extension date, hours and reason are shown only while an extension awaits approval, and
        // they come from the plan's newest extension.
        if (JobPlanApprovalStateEnum.EXTENSION_PENDING_APPROVAL.getCode().equals(vo.getJobApprovalStatus())) {
            //如果工作计划的审批状态为审批中
            //查询最新一条的job_plan_extension表中的延期信息
            JobPlanExtensionEntity jobPlanExtensionEntity = jobPlanExtensionService.latestExtensionInfo(planId);
            if (jobPlanExtensionEntity != null) {
                vo.setExtensionDate(jobPlanExtensionEntity.getNewDueDate());
                vo.setExtensionHrs(jobPlanExtensionEntity.getNewDueRHrs());
                vo.setExtensionReason(jobPlanExtensionEntity.getReason());
            }
        }
        // Cancelled plans carry the cancel template's module code.
        if (JobPlanStateEnum.CANCELLED.getCode().equals(vo.getJobStatus())) {
            vo.setModuleCode(TemplateServiceEnum.JOB_PLAN_CANCEL.getCode());
        }
        return vo;
    }

    @Override
    public boolean updateModelAndSerialNumber(EquipmentDetailUpdateDto dto) {
        // Renames model and serial number on every plan of the equipment; job codes, child records
        // and state codes are left as they are.
        LambdaUpdateWrapper<EquipmentJobPlanEntity> updateWrapper = new LambdaUpdateWrapper<EquipmentJobPlanEntity>()
                .eq(EquipmentJobPlanEntity::getShipId, dto.getShipId())
                .eq(ProductJobPlanEntity::getEquipmentCode, dto.getProductCode())
                .eq(ProductJobPlanEntity::getModel, dto.getOldModel())
                .eq(EquipmentJobPlanEntity::getSerialNumber, dto.getOldSerialNumber())
                .set(ProductJobPlanEntity::getModel, dto.getModel())
                .set(EquipmentJobPlanEntity::getSerialNumber, dto.getSerialNumber());

        return this.update(updateWrapper);
    }

    @Override
    public boolean updateProductName(EquipmentDetailUpdateDto dto) {
        // A null old serial number means the serial is unchanged, so the current one is matched.
        if (dto.getOldSerialNumber() == null) {
            dto.setOldSerialNumber(dto.getSerialNumber());
        }
        // Matches on the current model and sets only the equipment name.
        LambdaUpdateWrapper<EquipmentJobPlanEntity> updateWrapper = new LambdaUpdateWrapper<EquipmentJobPlanEntity>()
                .eq(EquipmentJobPlanEntity::getShipId, dto.getShipId())
                .eq(ProductJobPlanEntity::getEquipmentCode, dto.getProductCode())
                .eq(ProductJobPlanEntity::getModel, dto.getModel())
                .eq(EquipmentJobPlanEntity::getSerialNumber, dto.getOldSerialNumber())
                .set(ProductJobPlanEntity::getEquipmentName, dto.getProductName());

        return this.update(updateWrapper);
    }

    private void setUpdateDeviceState(EquipJobPlanEditDto dto) {
        EquipmentJobPlanEntity jobPlanEntity = new EquipmentJobPlanEntity();

        // The new key from the edit records state 1, and a temporary entity holding only the old
        // key records state 3, so a rename is seen as an add plus a delete; each child service
        // then records its own rename.
        EquipmentRedisUtil.setJobPlanState(dto, 1);
        jobPlanEntity.setShipId(dto.getShipId());
        jobPlanEntity.setEquipmentCode(dto.getOldProductCode());
        jobPlanEntity.setModel(dto.getOldModel());
        jobPlanEntity.setSerialNumber(dto.getOldSerialNumber());
        jobPlanEntity.setJobCode(dto.getOldJobCode());
        EquipmentRedisUtil.setJobPlanState(jobPlanEntity, 3);

        attachmentService.setUpdateDeviceSate(dto);
        jobPlanSMSFormService.setUpdateDeviceState(dto);
        jobPlanProcedureService.setUpdateDeviceState(dto);
        jobPlanSparePartService.setUpdateDeviceSate(dto);
    }

    @Override
    public List<EquipmentJobPlanEntity> getByEquipment(Long shipId, String productCode, String model,
                                                       String serialNumber) {
        return lambdaQuery()
                .eq(EquipmentJobPlanEntity::getShipId, shipId)
                .eq(ProductJobPlanEntity::getEquipmentCode, productCode)
                .eq(ProductJobPlanEntity::getModel, model)
                .eq(EquipmentJobPlanEntity::getSerialNumber, serialNumber)
                .list();
    }

    @Override
    public MaintenanceJobPlanVo queryExtensionDetail(Long extensionId) {
        //根据延期表的主键id查询到具体的工作计划的core层信息
        JobPlanExtensionEntity jobPlanExtension = jobPlanExtensionService.getById(extensionId);
        // Loads the full plan view, then overwrites its extension fields with this particular
        // extension, which need not be the newest one.
        MaintenanceJobPlanVo vo = queryByPlanId(jobPlanExtension.getPlanId());
        vo.setExtensionId(jobPlanExtension.getId());
        vo.setExtensionDate(jobPlanExtension.getNewDueDate());
        vo.setExtensionHrs(jobPlanExtension.getNewDueRHrs());
        vo.setExtensionReason(jobPlanExtension.getReason());

        //判断当前登录人是否是审批人,如果是,赋予其审批权限
        Long userId = Long.valueOf(SecurityUtil.getUserId());
        // canApprove is set only when the current user is the extension's current approver;
        // otherwise the VO's default stays.
        if (userId.equals(jobPlanExtension.getCurrentApprover())) {
            vo.setCanApprove(true);
        }
        return vo;
    }

    /**
     * Unpaged form of the maintenance query with the same ship and role scoping; rows get
     * lastDoneHrs, days left and clamped hours, but no order, extension, alert or edit data.
     */
    @Override
    public List<MaintenanceJobPlanVo> queryMaintenanceList(MaintenanceJobPlanQuery query) {
        query.setShipId(Long.valueOf(shipCode));
        // Same leader check as queryMaintenancePage.
        List<String> leaderRoles = Arrays.asList("captain", "chief_engineer", "chief_officer");
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        Integer isLeader = null;
        for (String leader : leaderRoles) {
            if (roles.contains(leader)) {
                isLeader = 1;
                break;
            }
        }
        query.setIsLeader(isLeader);
        query.setRoles(new ArrayList<>(roles));
        List<MaintenanceJobPlanVo> result = baseDao.queryMaintenanceList(query);
        result.forEach(vo -> {
            vo.setLastDoneHrs(vo.getPreviousRHrs());
            LocalDate nextDueDate = vo.getNextDueDate();
            if (Objects.nonNull(nextDueDate)) {
                Date deadline = DateUtil.parse(nextDueDate.toString());
                long days = DateUtil.date().before(deadline) ? DateUtil.betweenDay(DateUtil.date(), deadline, true) : 0;
                vo.setDaysLeft((int) days);
            }
            if (Objects.nonNull(vo.getPresentRHrs()) && Objects.nonNull(vo.getNextDueHrs())) {
                int leftHrs = vo.getNextDueHrs() - vo.getPresentRHrs();
                vo.setHoursRemain(Math.max(leftHrs, 0));
            }
        });
        return result;
    }

    /**
     * jobDueDate is replaced by a one-element list holding today's ISO date, whatever the caller
     * sent; a null count result becomes an empty VO.
     */
    @Override
    public MaintenanceJobPlanCountVo queryTotalCount(MaintenanceJobPlanQuery query) {
        query.setJobDueDate(Collections.singletonList(LocalDate.now().toString()));
        query.setShipId(Long.valueOf(shipCode));
        // Same leader check as queryMaintenancePage.
        List<String> leaderRoles = Arrays.asList("captain", "chief_engineer", "chief_officer");
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        Integer isLeader = null;
        for (String leader : leaderRoles) {
            if (roles.contains(leader)) {
                isLeader = 1;
                break;
            }
        }
        query.setIsLeader(isLeader);
        query.setRoles(new ArrayList<>(roles));
        MaintenanceJobPlanCountVo vo = baseMapper.queryTotalCount(query);
        if (Objects.isNull(vo)) {
            return new MaintenanceJobPlanCountVo();
        }
        return vo;
    }

    /**
     * 创建/修改工作计划的时候，根据是否是运营时间计算工作的到期日/累计时间
     *
     * @param jobPlan
     */
    @Override
    public void initJobPlan(EquipmentJobPlanEntity jobPlan) {
        // 如果是固定周期
        if (CyclingPatternEnum.PERIODIC.getCode() == jobPlan.getCyclingPattern()) {
            // 将当前时间设置成上次完成时间,并且设置到期时间
            if (jobPlan.getLastDoneDate() == null) {
                // A periodic plan without a last done date counts as done today and gets its due,
                // alert and tolerance dates counted from today.
                jobPlan.setLastDoneDate(LocalDate.now());
                // 设置下一次工作时间
                setNextWorkDays(jobPlan, LocalDate.now());
            } else if (jobPlan.getNextDueDate() == null) {
                // With a last done date but no due date, the dates are counted from that last done
                // date; when both are set they are kept.
                setNextWorkDays(jobPlan, jobPlan.getLastDoneDate());
            }

            // 运行时间-RH
        } else {
            // Any pattern other than PERIODIC lands here, and nothing is computed when the present
            // hours are already set.
            if (jobPlan.getPresentRHrs() == null) {
                EquipmentDetailEntity detail = equipmentDetailService.getOneByUniqueKey(jobPlan.getEquipmentCode(), jobPlan.getModel(), jobPlan.getShipId(), jobPlan.getSerialNumber());
                if (detail == null) {
                    // Plan creation stops with a DataException when no equipment record matches.
                    throw new DataException("设备不存在");
                }
                // Only an explicit false rejects the plan; a null rHrsSeparately flag is accepted.
                if (detail.getRHrsSeparately() != null && !detail.getRHrsSeparately()) {
                    log.error("equipment {} is not RHrs Separately", jobPlan.getSerialNumber());
                    throw new DataException("equipment is not RHrs Separately");
                }
                //当前工作时间
                jobPlan.setPresentRHrs(detail.getCurrentRHrs() == null ? null : detail.getCurrentRHrs().intValue());
                //上次工作时间
                // A new plan counts as done at the present hours, as a periodic plan counts as done today.
                jobPlan.setPreviousRHrs(jobPlan.getPresentRHrs());
                //下次到期时间
                jobPlan.setNextDueDate(null);
                // 下次工作时间
                if (jobPlan.getPreviousRHrs() != null) {
                    // Due hours are the start hours plus the interval, with a null interval
                    // counting as 0, e.g. 1200 + 500 gives 1700; when the equipment has no current
                    // hours, no due hours are set.
                    jobPlan.setNextDueHrs(jobPlan.getPreviousRHrs()
                            + Optional.ofNullable(jobPlan.getJobInterval()).orElse(0));
                }
            }
        }
    }

    /**
     * 设置下一次工作时间
     *
     * @param equipmentJobPlan
     * @param lastDay          计算起始日期
     */
    @Override
    public void setNextWorkDays(EquipmentJobPlanEntity equipmentJobPlan, LocalDate lastDay) {
        // RH
        if (CyclingPatternEnum.TIMED.getCode() == equipmentJobPlan.getCyclingPattern()) {
            // 设置下次累计时间
            equipmentJobPlan.setNextDueHrs(Optional.ofNullable(equipmentJobPlan.getPreviousRHrs()).orElse(0)
                    + Optional.ofNullable(equipmentJobPlan.getJobInterval()).orElse(0));
        }
        // Timed plans get due hours from previous hours plus interval, each null counting as 0,
        // even when lastDay is null; periodic dates need a start date, so a null lastDay stops
        // here.
        if (lastDay == null) {
            return;
        }
        // 固定周期，按频率计算到期日
        if (CyclingPatternEnum.PERIODIC.getCode() == equipmentJobPlan.getCyclingPattern()) {
            // The due date is counted from lastDay by frequency and interval.
            LocalDate nextDueDate = FrequencyEnum.getNextDueDate(equipmentJobPlan.getFrequency(),
                    equipmentJobPlan.getJobInterval(), lastDay);
            equipmentJobPlan.setNextDueDate(nextDueDate);
            // Alert and tolerance dates are recomputed so that they follow the new due date.
            setAlertAndToleranceDateDate(equipmentJobPlan, nextDueDate);
        }
    }

    /**
     * The alert date comes from the plan's alert frequency and period, with defaultDays passed in
     * as the fallback; the tolerance helper returns the start at index 0 and the end at index 1
     * around the due date. setNextWorkDays and updateExtensionInfo both call this.
     */
    @Override
    public void setAlertAndToleranceDateDate(EquipmentJobPlanEntity equipmentJobPlan, LocalDate nextDueDate) {
        // alertDate
        LocalDate alertDate = JobAlertStateEnum.getAlertDate(equipmentJobPlan.getAlertFrequency(),
                equipmentJobPlan.getAlertPeriod(), nextDueDate, defaultDays);
        equipmentJobPlan.setAlertDate(alertDate);

        // Tolerance Date Start & End
        List<LocalDate> toleranceDateList = FrequencyEnum.getToleranceDate(equipmentJobPlan.getToleranceUnit(),
                equipmentJobPlan.getTolerance(), nextDueDate);
        equipmentJobPlan.setToleranceDateStart(toleranceDateList.get(0));
        equipmentJobPlan.setToleranceDateEnd(toleranceDateList.get(1));
    }

    /**
     * Detail view straight from the mapper, without the derived fields that queryPage adds.
     */
    @Override
    public EquipmentJobPlanVo getDetailByPlanId(Long planId) {
        return baseDao.getDetailByPlanId(planId);
    }

    /**
     * Applies an approved extension: the status becomes EXTENSION and the approval state is
     * cleared. Periodic plans get the new due date with fresh alert and tolerance dates; timed
     * plans get the new due hours and no due date. The write goes through update, which refreshes
     * the alarm.
     */
    @Override
    public void updateExtensionInfo(Long planId, LocalDate newDueDate, Integer newDueRHrs) {
        EquipmentJobPlanEntity jobPlan = getByPlanId(planId);
        jobPlan.setJobStatus(JobPlanStateEnum.EXTENSION.getCode());
        jobPlan.setJobApprovalStatus(null);
        if (CyclingPatternEnum.PERIODIC.getCode().equals(jobPlan.getCyclingPattern())) {
            jobPlan.setNextDueDate(newDueDate);
            setAlertAndToleranceDateDate(jobPlan, newDueDate);
        } else if (CyclingPatternEnum.TIMED.getCode().equals(jobPlan.getCyclingPattern())) {
            jobPlan.setNextDueHrs(newDueRHrs);
            jobPlan.setNextDueDate(null);
        }
        this.update(jobPlan);
    }

    /**
     * Sends a DTO holding only the plan's source id; setAlarm uses it for states that need no
     * active alarm.
     */
    private void sendAlarm(String sourceId) {
        alarmService.handlerDto(new AlarmDto(sourceId));
    }

    /**
     * Sends the filled alarm entity with its type code, ship and role code.
     */
    private void sendAlarm(AlarmEntity alarmEntity) {
        alarmService.handlerDto(new AlarmDto(alarmEntity));
    }

    @Override
    public void setAlarm(EquipmentJobPlanEntity jobPlan) {
        // Nothing happens without a plan id, or for a status code that JobPlanStateEnum does not
        // know.
        if (jobPlan == null || jobPlan.getPlanId() == null) {
            return;
        }

        // The source id ties every alarm message to one plan.
        String sourceId = "jobPlanAlarm_" + jobPlan.getPlanId();
        JobPlanStateEnum state = JobPlanStateEnum.fromCode(jobPlan.getJobStatus());
        if (state == null) {
            return;
        }
        // The role buffer is initialised before each lookup of the pic's role code.
        roleMapBuffer.init();
        AlarmEntity alarmEntity = new AlarmEntity();
        alarmEntity.setSourceId(sourceId);
        alarmEntity.setShipId(jobPlan.getShipId());
        alarmEntity.setRoleCode(roleMapBuffer.getCodeByRoleId(jobPlan.getPic()));
        LocalDate today = LocalDate.now();
        LocalDate alertDate = jobPlan.getAlertDate();
        LocalDate nextDueDate = jobPlan.getNextDueDate();
        switch (state) {
            // 更新
            case UPDATED:
            case POSTPONED:
            case EXTENSION:
            case PENDING_EXECUTION:
                // With an alert date, the alarm starts the day after it, e.g. alert date the 3rd
                // gives an alarm from the 4th. Without one, a due date within the next 7 days
                // counts: on the 1st, due the 7th raises an alarm and due the 8th does not.
                boolean needAlarm = (alertDate != null && alertDate.isBefore(today))
                        || (alertDate == null && nextDueDate != null && nextDueDate.isBefore(today.plusDays(7)));
                if (needAlarm) {
                    // A plan due today is reported as expired and an earlier alert as an expiry
                    // warning; a due date already past also takes the warning type here.
                    if (nextDueDate != null && nextDueDate.equals(today)) {
                        alarmEntity.setAlarmTypeCode("JobExpiredNumber");
                    } else {
                        alarmEntity.setAlarmTypeCode("JobExpiredWarningNumber");
                    }
                    sendAlarm(alarmEntity);
                } else {
                    sendAlarm(sourceId);
                }

                break;
            // 已取消（Cancelled）或 已执行（Complete）
            case CANCELLED:
            case EXECUTED:
                // Cancelled and executed plans send only the source id.
                sendAlarm(sourceId);
                break;

            // 逾期（Overdue）
            case OVERDUE:
                // Overdue plans always send the overdue alarm with no date check; any state not
                // listed here sends nothing.
                alarmEntity.setAlarmTypeCode("JobOverdueNumber");
                sendAlarm(alarmEntity);
                break;
        }
    }

    /**
     * Same ship and role scoping as queryMaintenancePage, with the language passed to the mapper;
     * the rows are returned as the mapper built them.
     */
    @Override
    public IPage<MaintenanceJobPlanPageAppVo> queryMaintenanceAppPage(MaintenanceJobPlanQuery query, String language) {
        Page<MaintenanceJobPlanPageVo> page = new Page<>(query.getPageNum().intValue(), query.getPageSize().intValue());
        query.setShipId(Long.valueOf(shipCode));
        List<String> leaderRoles = Arrays.asList("captain", "chief_engineer", "chief_officer");
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        Integer isLeader = null;
        for (String leader : leaderRoles) {
            if (roles.contains(leader)) {
                isLeader = 1;
                break;
            }
        }
        query.setIsLeader(isLeader);
        query.setRoles(new ArrayList<>(roles));
        IPage<MaintenanceJobPlanPageAppVo> result = baseDao.queryMaintenanceAppPage(page, query, language);
        if (CollUtil.isEmpty(result.getRecords())) {
            return result;
        }
        List<Long> planIdList = result.getRecords().stream().map(MaintenanceJobPlanPageAppVo::getPlanId).collect(Collectors.toList());
        List<JobPlanOrderEntity> orderEntityList = jobPlanOrderService.latestOrderByPlanIds(planIdList);
        Map<Long, JobPlanOrderEntity> jobOrderMap = orderEntityList.stream().collect(Collectors.toMap(JobPlanOrderEntity::getPlanId, order -> order, (existing, replacement) -> replacement));
        List<JobPlanExtensionEntity> extensionList = jobPlanExtensionService.latestExtensionByPlanIds(planIdList);
        Map<Long, JobPlanExtensionEntity> jobExtensionMap = extensionList.stream().collect(Collectors.toMap(JobPlanExtensionEntity::getPlanId, order -> order, (existing, replacement) -> replacement));
        return result;
    }

    /**
     * App detail in the requested language, straight from the mapper.
     */
    @Override
    public MaintenanceJobPlanAppVo queryAppByPlanId(Long planId, String language) {
        return baseDao.queryAppByPlanId(planId, language);
    }

    @Override
    public MaintenanceJobPlanAppVo getDetailByAppPlanId(Long planId, String language) {
        return baseDao.getDetailByAppPlanId(planId, language);
    }

    /**
     * Works like queryTotalCount but for the app view; the mapper's result is returned as is, with
     * no empty fallback.
     */
    @Override
    public MaintenanceJobPlanAppCountVo queryTotalAppCount(MaintenanceJobPlanQuery query) {
        query.setJobDueDate(Collections.singletonList(LocalDate.now().toString()));
        query.setShipId(Long.valueOf(shipCode));
        List<String> leaderRoles = Arrays.asList("captain", "chief_engineer", "chief_officer");
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        Integer isLeader = null;
        for (String leader : leaderRoles) {
            if (roles.contains(leader)) {
                isLeader = 1;
                break;
            }
        }
        query.setIsLeader(isLeader);
        query.setRoles(new ArrayList<>(roles));
        return baseMapper.queryTotalAppCount(query);
    }
}
