/*
 * Manages inspection plans for each ship and audit subtype. It lists plans under the user's data
 * permissions and handles creating, updating, extending and cancelling them, plus the report and
 * extension-approval status steps. Create and update check the user's edit grant, that the plan's
 * creator is the current user, and the current state. They then compare the plan date with the
 * latest completed or overdue plan of the same ship and subtype. A date more than six months past
 * that one writes a history record, submits an approval process and parks the plan in
 * PENDING_EXTENSION. Otherwise the status is recomputed from the days left. Inspector links are
 * synced as a set difference.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.hsqe.constants.PlannerState;
import com.norredex.seacon.backend.hsqe.dao.PlannerMapper;
import com.norredex.seacon.backend.hsqe.model.dto.PlannerDto;
import com.norredex.seacon.backend.hsqe.model.dto.PlannerGroupDto;
import com.norredex.seacon.backend.hsqe.model.entity.PlannerEntity;
import com.norredex.seacon.backend.hsqe.model.entity.PlannerInspectorEntity;
import com.norredex.seacon.backend.hsqe.model.query.PlannerQuery;
import com.norredex.seacon.backend.hsqe.model.vo.PlannerVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.PlannerHisService;
import com.norredex.seacon.backend.hsqe.service.PlannerInspectorService;
import com.norredex.seacon.backend.hsqe.service.PlannerService;
import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;
import com.norredex.seacon.backend.system.service.AuditTypeService;
import com.norredex.seacon.backend.system.service.DataPermissionService;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class PlannerServiceImpl extends BaseServiceImpl<PlannerMapper, PlannerEntity> implements PlannerService {
    private static final Logger log = LoggerFactory.getLogger(PlannerServiceImpl.class);
    @Autowired
    private DataPermissionService dataPermissionService;
    @Autowired
    private PlannerHisService hisService;
    @Autowired
    AuditTypeService auditTypeService;
    @Autowired
    PlannerInspectorService inspectorService;
    @Autowired
    ApprovalHistoryService approvalHistoryService;

    /**
     * Turns the two-digit month that listPlannerGroup formats from a plan date ("MM") into the
     * lower-case month name used as the inner grouping key; filled once in the static block.
     */
    private static final Map<String, String> MONTH_MAPPING = new HashMap<>();

    static {
        MONTH_MAPPING.put("01", "january");
        MONTH_MAPPING.put("02", "february");
        MONTH_MAPPING.put("03", "march");
        MONTH_MAPPING.put("04", "april");
        MONTH_MAPPING.put("05", "may");
        MONTH_MAPPING.put("06", "june");
        MONTH_MAPPING.put("07", "july");
        MONTH_MAPPING.put("08", "august");
        MONTH_MAPPING.put("09", "september");
        MONTH_MAPPING.put("10", "october");
        MONTH_MAPPING.put("11", "november");
        MONTH_MAPPING.put("12", "december");
    }

    @Override
    public IPage<PlannerVo> pagePlanner(PlannerQuery query) {
        // Permission rows are fetched with level argument 1 here (userCanEditPlanner uses 2);
        // unlike listPlanner, an empty list is still handed to the mapper instead of returning
        // early.
        List<ShipAuditTypeEntity> permissions = dataPermissionService.getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 1);
        query.setPermissions(permissions);

        // Page number and size come straight from the query; the mapper fills in records and
        // totals.
        Page<PlannerEntity> page = new Page<>(query.getPageNum(), query.getPageSize());
        return baseMapper.selectPlannerWithPermission(page, query);
    }

    @Override
    public List<PlannerVo> listPlanner(PlannerQuery query) {
        List<ShipAuditTypeEntity> permissions = dataPermissionService.getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 1);
        // With no ship/audit-type grants the result is empty and the mapper is never called.
        if (permissions.isEmpty()) {
            return new ArrayList<>();
        }
        query.setPermissions(permissions);
        List<PlannerVo> list = baseMapper.selectPlannerWithPermission(query);
        // Each row gets its action flags computed for the current user before it is returned.
        for (PlannerVo plannerVo : list) {
            setEditable(plannerVo);
        }
        return list;
    }

    /**
     * Edit and cancel need the user to be the creator and the state to be editable. Extension also
     * needs the creator, but allows only OPEN, DUE_IN_15_DAYS or DUE_IN_30_DAYS, so an EXTENSION
     * plan shows no extension action. Report access needs the user in the inspector list and an
     * editable, ASSIGNED_REPORT or COMPLETED state.
     */
    private void setEditable(PlannerVo planner) {
        planner.setEnableEdit(ifInspector(planner, true) && canEditState(planner.getCurrentStatus()));
        planner.setEnableAssignedReport(ifInspector(planner, false) && canShowReportState(planner.getCurrentStatus()));
        planner.setEnableExtension(ifInspector(planner, true) && canPendingExtensionState(planner.getCurrentStatus()));
        planner.setEnableCancel(ifInspector(planner, true) &&  canEditState(planner.getCurrentStatus()));
    }

    @Override
    public List<PlannerGroupDto> listPlannerGroup(PlannerQuery query) {
        if (query.getPlanYear() == null) {
            throw new RuntimeException("Year cannot be empty.");
        }
        List<PlannerVo> planners = this.listPlanner(query);
        // Groups twice: the outer key joins ship id, name and English name with "|" (a null name
        // becomes the text "null"), and the inner key is the month name, so a plan dated in March
        // lands under "march". Default groupingBy uses HashMap, so ships and months come out in no
        // fixed order.
        return planners.stream()
                .collect(Collectors.groupingBy(
                        p -> p.getShipId() + "|" + p.getShipName() + "|" + p.getShipNameEn(),
                        Collectors.groupingBy(
                                p -> MONTH_MAPPING.get(
                                        p.getPlanDate().format(DateTimeFormatter.ofPattern("MM"))
                                )
                        )
                ))
                .entrySet()
                .stream()
                .map(
                        entry -> {
                            // Map.forEach passes each month name with its plans to setMonthPlans,
                            // one call per month that has plans.
                            PlannerGroupDto dto = new PlannerGroupDto(entry.getKey());
                            entry.getValue().forEach(dto::setMonthPlans);
                            return dto;
                        }
                )
                .collect(Collectors.toList());
    }

    @Override
    @Transactional
    public boolean createPlanner(PlannerVo planner) {
        // Checks run in order: edit grant for this ship and subtype, subtype configured for the
        // ship, then a date not before today (today itself passes).
        if (this.userCanEditPlanner(planner) == false){
            throw new RuntimeException("No vessel editing permission!");
        }

        if (this.shipHasAuditType(planner) == false){
            throw new RuntimeException("This vessel cannot create this type of inspection!");
        }

        if (planner.getPlanDate().isBefore(LocalDate.now())){
            throw new RuntimeException("The plan date cannot be before the current date.");
        }

        // The creator is recorded before saving so later creator-only checks (userCanUpdate,
        // ifInspector with true) match this user.
        planner.setCreateBy(SecurityUtil.getUserId());
        // Status is first set to OPEN so computeStatus treats it as editable and works from the
        // date: 0 days or fewer ahead gives OVERDUE, 1 to 15 gives DUE_IN_15_DAYS, more stays
        // OPEN; e.g. 10 days ahead becomes DUE_IN_15_DAYS.
        if (this.isWithinPlanInterval(planner)){
            planner.setCurrentStatus(PlannerState.OPEN);
            planner.setCurrentStatus(this.computeStatus(planner));
            // updateInspectors keys its rows by planner.getId(), so it has to run after save.
            this.save(planner);
            this.updateInspectors(planner);
            return true;
        } else {
            // A date outside the interval is saved as PENDING_EXTENSION, and a first-extension
            // history entry is written with the plan date as the new date and no previous date.
            // The result of submitting that entry's id for approval is returned instead of true.
            planner.setCurrentStatus(PlannerState.PENDING_EXTENSION);
            this.save(planner);
            if (planner.getInspectors() != null && planner.getInspectors().isEmpty() == false) {
                this.updateInspectors(planner);
            }
            Long plannerHisId = hisService.addPlannerHis(planner, TemplateServiceEnum.PLANNER_EXTENSION_1.getCode(), planner.getPlanDate(), null, "create late plan date");
            return approvalHistoryService.submitProcess(planner.getShipId(), String.valueOf(plannerHisId), TemplateServiceEnum.PLANNER_EXTENSION_1.getCode(), null);
        }
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean extendPlanner(Long plannerId, LocalDate newPlanDate, String remark) {
        // Only the status changes on the plan row here; the requested date is kept in the history
        // entry created by the private overload. rollbackFor covers checked exceptions too.
        PlannerEntity original = this.getById(plannerId);
        if (original == null) {
            throw new RuntimeException("Plan does not exist.");
        }
        if (this.userCanEditPlanner(original) == false) {
            throw new RuntimeException("No vessel editing permission!");
        }
        if (this.canEditState(original.getCurrentStatus()) == false) {
            throw new RuntimeException("The plan cannot be edited in its current status.");
        }
        this.extendPlanner(original, newPlanDate, remark);
        original.setCurrentStatus(PlannerState.PENDING_EXTENSION);
        return this.updateById(original);
    }

    /**
     * The number of earlier extensions picks the approval template: 0 gives PLANNER_EXTENSION_1, 1
     * gives PLANNER_EXTENSION_2, and 2 or more throws before any history is written. The current
     * plan date is stored as the previous date beside the new one.
     */
    private boolean extendPlanner(PlannerEntity original, LocalDate newPlanDate, String remark){
        String code = null;
        Long extensionTimes = hisService.getExtensionTimes(original.getId());
        if (extensionTimes == 0) {
            code = TemplateServiceEnum.PLANNER_EXTENSION_1.getCode();
        }
        if (extensionTimes == 1) {
            code = TemplateServiceEnum.PLANNER_EXTENSION_2.getCode();
        }
        if (extensionTimes > 1) {
            throw new RuntimeException("The plan has been extended twice.");
        }
        Long plannerHisId = hisService.addPlannerHis(original, code, newPlanDate, original.getPlanDate(), remark);
        return approvalHistoryService.submitProcess(original.getShipId(), String.valueOf(plannerHisId), code, null);
    }

    @Override
    @Transactional
    public boolean updatePlannerWithCheck(PlannerVo planner) {
        // All checks run against the stored row, and ship and subtype from the request are never
        // copied onto it.
        PlannerEntity original = this.getById(planner.getId());
        if (original == null) {
            throw new RuntimeException("Plan does not exist.");
        }

        if (this.userCanEditPlanner(original) == false){
            throw new RuntimeException("No vessel editing permission!");
        }

        if (this.userCanUpdate(original) == false){
            throw new RuntimeException("Only creator can modify the plan.");
        }

        if (this.shipHasAuditType(original) == false){
            throw new RuntimeException("This vessel cannot create this type of inspection!");
        }

        if (this.canEditState(original.getCurrentStatus()) == false){
            throw new RuntimeException("The plan cannot be edited in its current status.");
        }

        // A null date leaves the date unchanged; only port, inspectors and date are taken from the
        // request.
        if (planner.getPlanDate() != null && planner.getPlanDate().isBefore(LocalDate.now())){
            throw new RuntimeException("The plan date cannot be before the current date.");
        }

        if (planner.getPortId() != null) {
            original.setPortId(planner.getPortId());
        }

        // Inspectors are synced only for a non-empty list, so an empty list cannot clear them
        // through this path.
        if (planner.getInspectors() != null && planner.getInspectors().isEmpty() == false) {
            this.updateInspectors(planner);
        }

        if (planner.getPlanDate() != null) {
            // isWithinPlanInterval looks up the last plan by ship and subtype, so the stored
            // values are copied onto the request object first.
            planner.setShipId(original.getShipId());
            planner.setSubTypeId(original.getSubTypeId());
            // The public extendPlanner re-checks and writes its own copy of the row. The final
            // updateById writes this older instance, so its status must also be set to
            // PENDING_EXTENSION, or the stored status would be overwritten. The plan date stays
            // unchanged until approval.
            if (this.isWithinPlanInterval(planner) == false) {
                this.extendPlanner(planner.getId(), planner.getPlanDate(), "update plan date");
                original.setCurrentStatus(PlannerState.PENDING_EXTENSION);
            } else {
                // The new date is applied and the status recomputed. Moving a DUE_IN_15_DAYS plan
                // from 5 to 40 days ahead makes it OPEN; moving an OPEN plan to 5 days ahead makes
                // it DUE_IN_15_DAYS.
                original.setPlanDate(planner.getPlanDate());
                original.setCurrentStatus(computeStatus(original));
            }
        }
        return this.updateById(original);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updatePlanner(PlannerVo planner) {
        // Same update flow as updatePlannerWithCheck, but without the permission, creator, state
        // and past-date checks. A missing plan is logged and returns false instead of throwing. An
        // out-of-interval date still goes through the public extendPlanner and its checks.
        PlannerEntity original = this.getById(planner.getId());
        if (original == null) {
            log.info("【hsqe】【updatePlanner】The plan does not exist. id： {}", planner.getId());
            return false;
        }

        if (planner.getPortId() != null) {
            original.setPortId(planner.getPortId());
        }

        if (planner.getInspectors() != null && planner.getInspectors().isEmpty() == false) {
            this.updateInspectors(planner);
        }

        if (planner.getPlanDate() != null) {
            planner.setShipId(original.getShipId());
            planner.setSubTypeId(original.getSubTypeId());
            if (this.isWithinPlanInterval(planner) == false) {
                this.extendPlanner(planner.getId(), planner.getPlanDate(), "update plan date");
                original.setCurrentStatus(PlannerState.PENDING_EXTENSION);
            } else {
                original.setPlanDate(planner.getPlanDate());
                original.setCurrentStatus(computeStatus(original));
            }
        }
        return this.updateById(original);
    }

    @Override
    @Transactional
    public Boolean cancelPlanner(Long id) {
        // Cancelling needs the same grant, creator and editable state as editing; the row is kept
        // and only its status becomes CANCELLED.
        PlannerEntity planner = this.getById(id);
        if (planner == null) {
            throw new RuntimeException("Plan does not exist.");
        }
        if (this.userCanEditPlanner(planner) == false) {
            throw new RuntimeException("No vessel editing permission!");
        }

        if (this.userCanUpdate(planner) == false) {
            throw new RuntimeException("Only creator can modify the plan.");
        }

        if (this.canEditState(planner.getCurrentStatus()) == false) {
            throw new RuntimeException("The plan cannot be cancelled in its current status.");
        }

        planner.setCurrentStatus(PlannerState.CANCELLED);
        return this.updateById(planner);
    }

    @Override
    public boolean isWithinPlanInterval(PlannerEntity planner){
        // With no earlier completed or overdue plan for this ship and subtype, any date is
        // accepted.
        LocalDate lastPlannerDate = getLastPlannerDate(planner);
        if (lastPlannerDate == null){
            return true;
        }
        // Dates up to and including six months after the last plan pass. plusMonths clamps to the
        // month's last day, so a last date on the 31st gives a limit on the 30th when the sixth
        // month has only 30 days.
        return !planner.getPlanDate().isAfter(lastPlannerDate.plusMonths(6));
    }

    /**
     * Compares the requested and stored inspector ids as sets, so duplicates in the request
     * collapse. For stored {1,2} and requested {2,3}, user 1 is deleted and user 3 inserted, while
     * 2 is left untouched.
     */
    private void updateInspectors(PlannerDto planner){
        List<Long> existingIds = inspectorService.getInspectors(planner.getId());
        Set<Long> newSet = new HashSet<>(planner.getInspectors());
        Set<Long> existingSet = new HashSet<>(existingIds);

        List<Long> toDelete = existingSet.stream()
                .filter(id -> !newSet.contains(id))
                .collect(Collectors.toList());
        List<Long> toAdd = newSet.stream()
                .filter(id -> !existingSet.contains(id))
                .collect(Collectors.toList());

        if (!toDelete.isEmpty()) {
            inspectorService.deleteInspector(planner.getId(), toDelete);
        }

        if (!toAdd.isEmpty()) {
            List<PlannerInspectorEntity> plannerInspectorEntities = new ArrayList<>();
            for (Long inspector : toAdd) {
                PlannerInspectorEntity plannerInspectorEntity = new PlannerInspectorEntity();
                plannerInspectorEntity.setPlannerId(planner.getId());
                plannerInspectorEntity.setUserId(inspector);
                plannerInspectorEntities.add(plannerInspectorEntity);
            }
            inspectorService.savePlannerInspectors(plannerInspectorEntities);
        }
    }

    /**
     * Re-reads the row by id and compares its creator with the current user id; a missing row
     * counts as not allowed.
     */
    private boolean userCanUpdate(PlannerEntity planner){
        PlannerEntity original = this.getById(planner.getId());
        if (original == null) {
            return false;
        }
        return original.getCreateBy().equals(SecurityUtil.getUserId());
    }

    /**
     * Permission level argument 2 is used here. A grant matches only when both its audit id equals
     * the plan's subtype and its ship id equals the plan's ship.
     */
    private boolean userCanEditPlanner(PlannerEntity planner){
        List<ShipAuditTypeEntity> permissions = dataPermissionService.getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 2);
        for (ShipAuditTypeEntity permission : permissions) {
            if (permission.getAuditId().equals(planner.getSubTypeId()) && permission.getShipId().equals(planner.getShipId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * With checkCreator true this tests whether the current user is the creator. With
     * checkCreator false it tests membership in the inspector list, which is compared as Long.
     */
    private boolean ifInspector(PlannerDto planner, boolean checkCreator){
        // The creator id is compared directly with the user id value, while inspectors are
        // compared after converting the user id with Long.valueOf.
        if (checkCreator){
            return planner.getCreateBy().equals(SecurityUtil.getUserId());
        } else {
            List<Long> inspectors = planner.getInspectors();
            if (inspectors == null || inspectors.isEmpty()){
                return false;
            }
            return inspectors.contains(Long.valueOf(SecurityUtil.getUserId()));
        }
    }

    /**
     * The plan's subtype must be among the audit type ids configured for its ship.
     */
    private boolean shipHasAuditType(PlannerEntity planner){
        List<Long> auditTypeIds = auditTypeService.getAuditTypeIdsByShipId(planner.getShipId());
        return auditTypeIds.contains(planner.getSubTypeId());
    }

    @Override
    public PlannerEntity getPlannerById(Long id) {
        // Goes through listPlanner, so permission filtering and the action flags apply, and a plan
        // outside the user's grants is reported as unavailable just like a missing one.
        PlannerQuery query = new PlannerQuery();
        query.setId(id);
        List<PlannerVo> planners = this.listPlanner(query);
        if (planners.isEmpty()) {
            throw new RuntimeException("Plan unavailable");
        }
        PlannerVo planner = planners.get(0);
        // add inspectors
        List<Long> inspectors = inspectorService.getInspectors(planner.getId());
        planner.setInspectors(inspectors);
        return planner;
    }

    @Override
    public boolean assignReport(Long id) {
        // Moves an editable plan to ASSIGNED_REPORT; there is no user permission check in this
        // method.
        PlannerEntity original = this.getById(id);
        if (this.canAssignState(original.getCurrentStatus()) == false) {
            throw new RuntimeException("Reports cannot be created in the current status.");
        }
        original.setCurrentStatus(PlannerState.ASSIGNED_REPORT);
        return this.updateStatus(original);
    }

    @Override
    public boolean completeReport(Long id) {
        // COMPLETED is reachable here only from ASSIGNED_REPORT.
        PlannerEntity original = this.getById(id);
        if (this.canCompleteState(original.getCurrentStatus()) == false) {
            throw new RuntimeException("Reports cannot be finished in the current status.");
        }
        original.setCurrentStatus(PlannerState.COMPLETED);
        return this.updateStatus(original);
    }

    @Override
    public boolean completeReportByOpen(Long id) {
        // Sets COMPLETED from any state, with no state check.
        PlannerEntity original = this.getById(id);
        original.setCurrentStatus(PlannerState.COMPLETED);
        return this.updateStatus(original);
    }

    @Override
    public boolean finishExtensionApproval(Long id) {
        // Approval of an extension moves PENDING_EXTENSION to EXTENSION; the plan date is not
        // touched here.
        PlannerEntity original = this.getById(id);
        if (this.canExtensionState(original.getCurrentStatus()) == false) {
            throw new RuntimeException("Reports cannot be extension in the current status.");
        }
        original.setCurrentStatus(PlannerState.EXTENSION);
        return this.updateStatus(original);
    }

    /**
     * States that are not editable (PENDING_EXTENSION, ASSIGNED_REPORT, COMPLETED, CANCELLED,
     * OVERDUE among them) are returned unchanged.
     */
    private int computeStatus(PlannerEntity planner) {
        if (this.canEditState(planner.getCurrentStatus()) == false) {
            return planner.getCurrentStatus();
        }
        LocalDate today = LocalDate.now();
        // Days run from today to the plan date, so a past date is negative and counts as overdue.
        long daysBetween = ChronoUnit.DAYS.between(today, planner.getPlanDate());
        if (daysBetween <= 0) {
            return PlannerState.OVERDUE;
        }
        if (daysBetween <= 15) {
            return PlannerState.DUE_IN_15_DAYS;
        }
        // Over 15 days ahead, a DUE_IN_15_DAYS plan falls back to OPEN. OPEN, EXTENSION and
        // DUE_IN_30_DAYS are kept, so an EXTENSION plan that reached DUE_IN_15_DAYS and is later
        // moved out becomes OPEN, not EXTENSION. DUE_IN_30_DAYS is never produced here.
        if (Objects.equals(planner.getCurrentStatus(), PlannerState.DUE_IN_15_DAYS)) {
            return PlannerState.OPEN;
        }
        return planner.getCurrentStatus();
    }

    /**
     * OVERDUE is not editable, so an overdue plan cannot be edited, extended or cancelled.
     */
    private boolean canEditState(Integer state) {
        return PlannerState.OPEN.equals(state) || PlannerState.EXTENSION.equals(state) ||
                PlannerState.DUE_IN_15_DAYS.equals(state) || PlannerState.DUE_IN_30_DAYS.equals(state);
    }

    private boolean canAssignState(Integer state) {
        return this.canEditState(state);
    }

    /**
     * Report access also stays open once a report is assigned or completed.
     */
    private boolean canShowReportState(Integer state) {
        return this.canEditState(state) || PlannerState.ASSIGNED_REPORT.equals(state) || PlannerState.COMPLETED.equals(state);
    }

    private boolean canCompleteState(Integer state) {
        return PlannerState.ASSIGNED_REPORT.equals(state);
    }

    private boolean canExtensionState(Integer state) {
        return PlannerState.PENDING_EXTENSION.equals(state);
    }

    /**
     * Same as canEditState but without EXTENSION.
     */
    private boolean canPendingExtensionState(Integer state) {
        return PlannerState.OPEN.equals(state) ||
                PlannerState.DUE_IN_15_DAYS.equals(state) || PlannerState.DUE_IN_30_DAYS.equals(state);
    }

    /**
     * Finds the latest plan date among COMPLETED or OVERDUE plans of the same ship and subtype,
     * leaving out the plan itself when it has an id. nested keeps the OR inside brackets so it
     * does not loosen the ship and subtype filters. LIMIT 1 is appended as raw SQL.
     */
    private LocalDate getLastPlannerDate(PlannerEntity planner){
        LambdaQueryWrapper<PlannerEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(PlannerEntity::getShipId, planner.getShipId())
                .eq(PlannerEntity::getSubTypeId, planner.getSubTypeId())
                .nested(w ->
                        w.eq(PlannerEntity::getCurrentStatus, PlannerState.COMPLETED)
                                .or()
                                .eq(PlannerEntity::getCurrentStatus, PlannerState.OVERDUE)
                )
                .ne(planner.getId() != null, PlannerEntity::getId, planner.getId())
                .orderByDesc(PlannerEntity::getPlanDate)
                .last("LIMIT 1");
        PlannerEntity lastPlanner =  this.getOne(queryWrapper);
        return lastPlanner == null ? null : lastPlanner.getPlanDate();
    }

    @Override
    public Long saveOrUpdateFromTrans(PlannerDto planner){
        PlannerEntity plannerEntity = this.getById(planner.getId());
        if (plannerEntity == null) {
            this.save(planner);
        }  else {
            this.updateById(planner);
        }
        if ( planner.getInspectors() != null && planner.getInspectors().isEmpty() == false) {
            this.updateInspectors(planner);
        }
        return planner.getId();
    }

    @Override
    @Transactional
    public PlannerDto getPlannerDtoById(Long id){
        // Unlike getPlannerById, this reads the row directly, with no permission filter and no
        // action flags.
        PlannerEntity planner = this.getById(id);
        PlannerDto plannerDto = new PlannerDto(planner);
        List<Long> inspectors = inspectorService.getInspectors(planner.getId());
        plannerDto.setInspectors(inspectors);
        return plannerDto;
    }

    @Override
    public void updateStatus(){
        List<Integer> needUpdateStatus = new ArrayList<>(Arrays.asList(PlannerState.OPEN, PlannerState.EXTENSION, PlannerState.DUE_IN_15_DAYS));
        List<PlannerEntity> planners = this.list(new LambdaQueryWrapper<PlannerEntity>().in(PlannerEntity::getCurrentStatus, needUpdateStatus));
        log.info("updateStatus {}", planners.size());
        for (PlannerEntity planner : planners) {
            planner.setCurrentStatus(this.computeStatus(planner));
            log.info("updateStatus {}", planner.getUpdateTime());
        }
        this.batchUpdateStatus(planners);
    }

    @Override
    public Boolean getOne(Long id){
        Long count = baseMapper.selectCount(
                new LambdaQueryWrapper<PlannerEntity>().eq(PlannerEntity::getIsDeleted, 0).eq(PlannerEntity::getId, id));
        return count > 0;
    }

    /**
     * Routes through the overridden updateById so duplicate-key errors get the same message.
     */
    public boolean updateStatus(PlannerEntity original) {
        return this.updateById(original);
    }

    public boolean batchUpdateStatus(List<PlannerEntity> planners) {
        return saveOrUpdateBatch(planners);
    }

    @Override
    public boolean updateById(PlannerEntity original) {
        try {
            return super.updateById(original);
        } catch (DuplicateKeyException e){
            throw new RuntimeException("Plan cannot be created in the same date.");
        }
    }

    /**
     * Inserts get the same duplicate-key translation as updates.
     */
    private boolean save(PlannerVo planner){
        try {
            return super.save(planner);
        } catch (DuplicateKeyException e){
            throw new RuntimeException("Plan cannot be created in the same date.");
        }

    }
}
