/*
 * Manages yearly onboard training plans: one header row per ship and year, with one detail row per
 * month. insert and update take a header plus a detail template whose month field may list several
 * comma-separated months, and write one detail per month through the details service. updateStatus
 * runs the approval workflow step first, then copies the resulting status code onto the header and
 * all of its details. listone builds a twelve-month view of one plan, with role-based status
 * filtering and button flags, and listvessel picks the ships a user may plan for.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.constants.ExerciseConstant;
import com.norredex.seacon.backend.hsqe.constants.TrainingConstant;
import com.norredex.seacon.backend.hsqe.dao.TrainingPlanDetailsMapper;
import com.norredex.seacon.backend.hsqe.dao.TrainingPlanMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.TrainingPlanConverter;
import com.norredex.seacon.backend.hsqe.model.dto.TrainingPlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.dto.TrainingPlanDto;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingPlanDetailsEntity;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingPlanEntity;
import com.norredex.seacon.backend.hsqe.model.query.TrainingPlanInfoQuery;
import com.norredex.seacon.backend.hsqe.model.query.TrainingVesselQuery;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingButtonPermissions;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingPlanDetailsMonthListVo;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingPlanDetailsOneVo;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingPlanDetailsVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.ExercisePlanDetailsService;
import com.norredex.seacon.backend.hsqe.service.TrainingPlanDetailsService;
import com.norredex.seacon.backend.hsqe.service.TrainingPlanService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.service.DictDataService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TrainingPlanImpl extends BaseServiceImpl<TrainingPlanMapper, TrainingPlanEntity> implements TrainingPlanService {
    private static final Logger log = LoggerFactory.getLogger(TrainingPlanImpl.class);
    @Autowired
    TrainingPlanConverter planConverter;
    @Autowired
    TrainingPlanMapper planMapper;
    @Autowired
    TrainingPlanDetailsMapper planDetailsMapper;
    @Autowired
    TrainingPlanDetailsService planDetailsService;
    @Autowired
    ApprovalHistoryService approvalHistoryService;
    @Autowired
    ExercisePlanDetailsService exercisePlanDetailsService;
    @Autowired
    DictDataService dictDataService;

    /**
     * English month names in calendar order. listone builds its result in this order, and a detail
     * reaches the result only if its trainingMonth equals one of these strings exactly.
     */
    private static final List<String> ALL_MONTHS = Arrays.asList(
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
    );

    /**
     * 年月表头信息添加或者更新
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Map<String,Object> insert(TrainingPlanDto trainingPlanDto, TrainingPlanDetailsDto trainingPlanDetailsDtos) {
        // Year plus ship identify a plan; update uses the same filter to find the row it
        // overwrites.
        LambdaQueryWrapper<TrainingPlanEntity> planWrapper = new LambdaQueryWrapper<TrainingPlanEntity>()
                .eq(TrainingPlanEntity::getTrainingYears, trainingPlanDto.getTrainingYears())
                .eq(TrainingPlanEntity::getTrainingShipId, trainingPlanDto.getTrainingShipId());
        Map<String,Object> map = new HashMap<>();
        // 该年该船已有计划时改为更新
        if(count(planWrapper)>0){
            return update(trainingPlanDto,trainingPlanDetailsDtos);
        }
        TrainingPlanEntity trainingPlanEntity = planConverter.toEntity(trainingPlanDto);
        // A new header starts in the NEW approval state with status code 1001, the same pair that
        // updateStatus sets on rejection.
        trainingPlanEntity.setApprovalStatus(TrainingConstant.TRAINING_TYPE_NEW);
        trainingPlanEntity.setStatus("1001");
        boolean insertStatus = save(trainingPlanEntity);
        if (insertStatus) {
            // 获取新增数据的ID
            Long generatedId = trainingPlanEntity.getId();
            // The detail DTO is a template whose trainingMonth may hold one month or several
            // separated by commas, e.g. "January,March" gives two details that differ only in
            // month. Parts are not trimmed, so a space after a comma stays in the month value.
            String trainingMonth = trainingPlanDetailsDtos.getTrainingMonth();
            List<String> monthList = new ArrayList<>();
            if(trainingMonth != null && !trainingMonth.isEmpty()){
                if(trainingMonth.contains(",")){
                    String[] monthArray = trainingMonth.split(",");
                    monthList = Arrays.asList(monthArray);
                }else {
                    monthList = Collections.singletonList(trainingMonth);
                }
            }
            // The same DTO object is mutated and passed on each pass, with planId, status and year
            // reset each time from the saved header, so the details service must not keep a
            // reference to it between calls.
            for (int i = 0; i < monthList.size(); i++) {
                trainingPlanDetailsDtos.setPlanId(generatedId);
                trainingPlanDetailsDtos.setTrainingMonth(monthList.get(i));
                trainingPlanDetailsDtos.setStatus("1001");
                trainingPlanDetailsDtos.setTrainingYears(trainingPlanDto.getTrainingYears());
                boolean insert = planDetailsService.insert(trainingPlanDetailsDtos);
                // A failed detail insert returns a failure map at once without throwing;
                // rollbackFor acts only on exceptions, so rows saved earlier in this call are not
                // rolled back by it.
                if(!insert){
                    map.put("status",false);
                    map.put("msg","添加失败");
                    return map;
                }
            }
            map.put("status",true);
            map.put("msg","添加成功");
            return map;
        } else {
            map.put("status",false);
            map.put("msg","添加失败");
            return map;
        }
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Map<String, Object> update(TrainingPlanDto trainingPlanDto, TrainingPlanDetailsDto trainingPlanDetailsDtos) {
        // Finds the existing header by year and ship, and its id is copied onto the DTO so
        // updateById overwrites that row. With no match, trainingPlanEntityold is null and reading
        // its id throws NullPointerException.
        LambdaQueryWrapper<TrainingPlanEntity> planWrapper = new LambdaQueryWrapper<TrainingPlanEntity>()
                .eq(TrainingPlanEntity::getTrainingYears, trainingPlanDto.getTrainingYears())
                .eq(TrainingPlanEntity::getTrainingShipId, trainingPlanDto.getTrainingShipId());
        TrainingPlanEntity trainingPlanEntityold = planMapper.selectOne(planWrapper);
        trainingPlanDto.setId(trainingPlanEntityold.getId());
        TrainingPlanEntity trainingPlanEntity = planConverter.toEntity(trainingPlanDto);
        boolean updatestatus = updateById(trainingPlanEntity);
        boolean saveorupdatestatus = false;
        // The header is read back after the update so each detail inherits the stored status
        // rather than whatever the DTO carried.
        TrainingPlanEntity originalPlan = getById(trainingPlanEntity.getId());
        String trainingMonth = trainingPlanDetailsDtos.getTrainingMonth();
        List<String> monthList = new ArrayList<>();
        if(trainingMonth != null && !trainingMonth.isEmpty()){
            if(trainingMonth.contains(",")){
                String[] monthArray = trainingMonth.split(",");
                monthList = Arrays.asList(monthArray);
            }else {
                monthList = Collections.singletonList(trainingMonth);
            }
        }
        // Each month goes through saveOrUpdate, which returns a status/msg map. The first map with
        // status false is returned unchanged, and saveorupdatestatus records that at least one
        // month succeeded.
        for (int i = 0; i < monthList.size(); i++) {
            trainingPlanDetailsDtos.setPlanId(trainingPlanEntity.getId());
            trainingPlanDetailsDtos.setTrainingMonth(monthList.get(i));
            trainingPlanDetailsDtos.setStatus(originalPlan.getStatus());
            trainingPlanDetailsDtos.setTrainingYears(trainingPlanDto.getTrainingYears());
            Map<String, Object> map = planDetailsService.saveOrUpdate(trainingPlanDetailsDtos);
            boolean mapstatus = (boolean)map.get("status");
            if(!mapstatus){
                return map;
            }else {
                saveorupdatestatus = mapstatus;
            }
        }
        Map<String, Object> map = new HashMap<>();
        // The success keys are set when the header update succeeded and either at least one detail
        // save succeeded or no month was given. Otherwise a failure status is returned.
        if(updatestatus && (saveorupdatestatus || monthList.isEmpty())){
            map.put("status",true);
            map.put("msg","添加成功");
        }else {
            map.put("status",false);
            map.put("msg","添加失败");
        }
        return map;
    }

    @Override
    public boolean updateStatus(TrainingPlanDto trainingPlanDto) {
        Long id = trainingPlanDto.getId();
        Integer approvalStatus = trainingPlanDto.getApprovalStatus();
        String operationMemo = trainingPlanDto.getOperationMemo();
        TrainingPlanEntity entity = getById(id);
        String moduleCode = entity.getModuleCode();
        Long shipId = entity.getTrainingShipId();
        boolean operateSuccess = false;
        // The requested approvalStatus picks both the workflow call and the status code written
        // later: PENDING submits and sets 1002, SCHEDULED approves and sets 1003, NEW rejects and
        // sets 1001. Any other value leaves operateSuccess false, so the method returns false with
        // nothing written.
        if(approvalStatus.equals(TrainingConstant.TRAINING_TYPE_PENDING)){
            trainingPlanDto.setStatus("1002");
            operateSuccess = approvalHistoryService.submitProcess(shipId,id.toString(),moduleCode,null);
        }else if(approvalStatus.equals(TrainingConstant.TRAINING_TYPE_SCHEDULED)){
            trainingPlanDto.setStatus("1003");
            // Only approve is guarded. A BusinessException from it is logged and turned into false
            // before any row is touched, while exceptions from submitProcess or reject propagate.
            try {
                operateSuccess = approvalHistoryService.approve(id.toString(),moduleCode,operationMemo,null);
            } catch (BusinessException e) {
                log.info("Approval approval exception, exercisePlanDto:{}", trainingPlanDto, e);
                return false;
            }
        }else if(approvalStatus.equals(TrainingConstant.TRAINING_TYPE_NEW)){
            trainingPlanDto.setStatus("1001");
            operateSuccess = approvalHistoryService.reject(id.toString(),moduleCode,operationMemo,null);
        }
        if(!operateSuccess){
            return false;
        }
        // After the workflow step succeeds, every detail row of the plan gets the new status code
        // in one batch save. A plan with no details skips this and counts as success.
        LambdaQueryWrapper<TrainingPlanDetailsEntity> planDetailsWrapper = new LambdaQueryWrapper<TrainingPlanDetailsEntity>()
                .eq(TrainingPlanDetailsEntity::getPlanId, id);
        List<TrainingPlanDetailsEntity> trainingPlanDetailsEntities = planDetailsMapper.selectList(planDetailsWrapper);
        boolean detailsStatus = true;
        if(trainingPlanDetailsEntities != null && !trainingPlanDetailsEntities.isEmpty()){
            trainingPlanDetailsEntities.forEach(details -> {
                details.setStatus(trainingPlanDto.getStatus());
            });
            detailsStatus = planDetailsService.saveOrUpdate(trainingPlanDetailsEntities);
        }
        // The header is written last from the DTO, so its approvalStatus and the status set above
        // are stored. The workflow call has already been made even if this write or the detail
        // save returns false.
        if(detailsStatus && operateSuccess){
            return updateById(planConverter.toEntity(trainingPlanDto));
        }
        return false;
    }

    @Override
    public TrainingPlanDetailsOneVo listone(TrainingPlanInfoQuery planInfoQuery) {
        //先根据船和年份和模块号找到对应的船上培训计划表ID
        LambdaQueryWrapper<TrainingPlanEntity> detailsWrapper;
        // ADMIN, ROOT and tester see the plan in any status. All other roles are limited by the
        // status list below when it is not empty.
        boolean isAdmin = SecurityUtil.getUserRoleCodes().contains("ADMIN")|| SecurityUtil.getUserRoleCodes().contains("ROOT")|| SecurityUtil.getUserRoleCodes().contains("tester");
        // At most one plan per ship, year and onBoardTraining module is read; LIMIT 1 is appended
        // so selectOne does not fail when several rows match.
        detailsWrapper = new LambdaQueryWrapper<TrainingPlanEntity>()
                .eq(TrainingPlanEntity::getTrainingShipId, planInfoQuery.getShipId())
                .eq(TrainingPlanEntity::getModuleCode,"onBoardTraining")
                .eq(TrainingPlanEntity::getTrainingYears, planInfoQuery.getYears()).last("LIMIT 1");
        List<String> planList = new ArrayList<>();
        // dpa sees submitted plans and later (1002 to 1004). The marine superintendent and general
        // manager see only 1003 and 1004. Other roles add no status, so no status filter is applied.
        if(!isAdmin){
            if(SecurityUtil.getUserRoleCodes().contains("dpa")){
                planList.add("1002");
                planList.add("1003");
                planList.add("1004");
            }else if(SecurityUtil.getUserRoleCodes().contains("marine_superintendent") || SecurityUtil.getUserRoleCodes().contains("general_manager_managing_company")){
                planList.add("1003");
                planList.add("1004");
            }
            detailsWrapper.in(!planList.isEmpty(), TrainingPlanEntity::getStatus,planList);
        }
        TrainingPlanEntity entity = planMapper.selectOne(detailsWrapper);
        TrainingPlanDetailsOneVo resultVo = new TrainingPlanDetailsOneVo();
        Map<String, List<TrainingPlanDetailsVo>> monthMap = new HashMap<>();
        TrainingButtonPermissions buttonPermissions = new TrainingButtonPermissions();
        // 初始化所有12个月
        List<TrainingPlanDetailsMonthListVo> resultList = new ArrayList<>();
        // All twelve months are seeded with empty lists, so every month appears in the result even
        // when the plan is missing or has no details for it.
        for (String month : ALL_MONTHS) {
            monthMap.put(month, new ArrayList<>());
        }

        // 填充从数据库查询到的数据
        List<TrainingPlanDetailsVo> detailsList = entity == null ? null : planDetailsMapper.detailslist(entity.getId().toString());
        if (detailsList != null) {
            for (TrainingPlanDetailsVo detail : detailsList) {
                String month = detail.getTrainingMonth();
                int monthNumber = exercisePlanDetailsService.getMonthNumber(month);
                detail.setTrainingTime(detail.getTrainingYears()+"-"+String.format("%02d", monthNumber));
                // A month name outside ALL_MONTHS still gets a list here, but the loop below walks
                // only ALL_MONTHS, so such details are left out of the result.
                if (!monthMap.containsKey(month)) {
                    monthMap.put(month, new ArrayList<>());
                }
                monthMap.get(month).add(detail);
            }
        }

        // 将Map转换为List<TrainingPlanDetailsMonthListVo>
        for (String month : ALL_MONTHS) {
            TrainingPlanDetailsMonthListVo vo = new TrainingPlanDetailsMonthListVo();
            vo.setMonth(month);
            vo.setList(monthMap.getOrDefault(month, new ArrayList<>()));
            resultList.add(vo);
        }
        // 设置数据并返回
        resultVo.setData(resultList);
        // Without a plan, the caller gets the empty twelve-month grid, no trainingPlan and a
        // button object with no flags set.
        if(entity == null){
            resultVo.setButtonPermissions(buttonPermissions);
            return resultVo;
        }
        resultVo.setTrainingPlan(planConverter.toDTO(entity));
        //设置按钮权限
        if(SecurityUtil.getUserRoleCodes().contains("captain")){
            buttonPermissions.setSubmit(entity.getApprovalStatus().equals(TrainingConstant.TRAINING_TYPE_NEW)?1:2);
        }else if(SecurityUtil.getUserRoleCodes().contains("dpa")){
            buttonPermissions.setApprove(entity.getApprovalStatus().equals(TrainingConstant.TRAINING_TYPE_PENDING)?1:2);
            buttonPermissions.setReject(entity.getApprovalStatus().equals(TrainingConstant.TRAINING_TYPE_PENDING)?1:2);
        }else if(isAdmin){
            buttonPermissions.setExport(1);
            buttonPermissions.setSubmit(1);
            buttonPermissions.setApprove(1);
            buttonPermissions.setReject(1);
        }
        // Export is set last for every role, from the plan's approval status compared with
        // ExerciseConstant.EXERCISE_TYPE_SCHEDULED, so it replaces the export value given to
        // admins above.
        buttonPermissions.setExport(entity.getApprovalStatus().equals(ExerciseConstant.EXERCISE_TYPE_SCHEDULED)?1:2);
        resultVo.setButtonPermissions(buttonPermissions);
        return resultVo;
    }

    @Override
    public List<TrainingVesselQuery> listvessel(String years) {
        List<TrainingVesselQuery> shipDepartmentlist = null;
        System.out.println("权限："+SecurityUtil.getUserRoleCodes());
        // ADMIN, ROOT and tester get selectVesselQuery for the year. Other users go through the
        // roles in the training_planner_view dictionary in its order, and the first role they hold
        // that yields a non-empty vessel list wins. On this non-admin path the result is an empty
        // list rather than null when nothing matches.
        if(SecurityUtil.getUserRoleCodes().contains("ADMIN")|| SecurityUtil.getUserRoleCodes().contains("ROOT")|| SecurityUtil.getUserRoleCodes().contains("tester")){
            shipDepartmentlist = planMapper.selectVesselQuery(years);
        }else {
            List<Option<String>> trainingPlannerView = dictDataService.getDictDataList("training_planner_view");
            for (Option<String> item : trainingPlannerView) {
                if(SecurityUtil.getUserRoleCodes().contains(item.getValue())){
                    shipDepartmentlist = planMapper.listVesselByUserId(years,item.getValue(),SecurityUtil.getUserId());
                    if(shipDepartmentlist != null && !shipDepartmentlist.isEmpty()){
                        return shipDepartmentlist;
                    }
                }
            }
            return new ArrayList<>();
        }
        return shipDepartmentlist;
    }


}
