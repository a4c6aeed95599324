/*
 * Stores exercise plans, one per ship and year, each with one detail row per month, and moves them
 * through two approval flows: single-vessel and ship-shore. insert creates a plan and its month
 * rows, and hands off to update when a plan for that ship and year already exists. updateStatus
 * and shoreUpdateStatus first call ApprovalHistoryService for each plan; only when those calls
 * succeed do they copy the new status strings onto the plan and detail rows. listone, listshore
 * and listvessel read the current user's role codes from SecurityUtil on each check and narrow
 * what is returned. listone groups a plan's details by month, and listshore groups them by
 * requested year.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.constants.ExerciseConstant;
import com.norredex.seacon.backend.hsqe.dao.ExercisePlanDetailsMapper;
import com.norredex.seacon.backend.hsqe.dao.ExercisePlanMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.ExercisePlanConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.ExercisePlanDetailsConverter;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalDetailDto;
import com.norredex.seacon.backend.hsqe.model.dto.ExercisePlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.dto.ExercisePlanDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExercisePlanDetailsEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ExercisePlanEntity;
import com.norredex.seacon.backend.hsqe.model.query.ExercisePlanInfoQuery;
import com.norredex.seacon.backend.hsqe.model.query.ExercisePlanShoreQuery;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseVesselQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalBaseVo;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseButtonPermissions;
import com.norredex.seacon.backend.hsqe.model.vo.ExercisePlanDetailsShoreGroupVo;
import com.norredex.seacon.backend.hsqe.model.vo.ExercisePlanDetailsSingleGroupIdVo;
import com.norredex.seacon.backend.hsqe.model.vo.ExercisePlanDetailsSingleGroupListVo;
import com.norredex.seacon.backend.hsqe.model.vo.ExercisePlanDetailsVo;
import com.norredex.seacon.backend.hsqe.model.vo.ExercisePlanShoreYearlyGroupVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalBaseService;
import com.norredex.seacon.backend.hsqe.service.ApprovalDetailService;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.ExercisePlanDetailsService;
import com.norredex.seacon.backend.hsqe.service.ExercisePlanService;
import com.norredex.seacon.backend.system.dao.UserVesselRolesMapper;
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
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * 演习计划主表，记录年度和月度的演习计划操作 业务实现类
 *
 */
@Service
public class ExercisePlanImpl extends BaseServiceImpl<ExercisePlanMapper, ExercisePlanEntity> implements ExercisePlanService{
    private static final Logger log = LoggerFactory.getLogger(ExercisePlanImpl.class);
    @Autowired
    ExercisePlanConverter exercisePlanConverter;

    @Autowired
    UserVesselRolesMapper userVesselRolesMapper;

    @Autowired
    DictDataService dictDataService;
    @Autowired
    ApprovalDetailService approvalDetailService;

    @Autowired
    ApprovalBaseService approvalBaseService;

    @Autowired
    ApprovalHistoryService approvalHistoryService;

    @Autowired
    ExercisePlanDetailsService exercisePlanDetailsService;

    @Autowired
    ExercisePlanDetailsMapper exercisePlanDetailsMapper;

    @Autowired
    ExercisePlanDetailsConverter planDetailsConverter;

    @Autowired
    ExercisePlanMapper exercisePlanMapper;

    /**
     * English month names in calendar order. listone uses them to pre-seed its month map and to
     * fix the output order. A detail whose month string is not spelled exactly as one of these is
     * still grouped, but it never appears in the output.
     */
    private static final  List<String> ALL_MONTHS = Arrays.asList(
            "January", "February", "March", "April", "May", "June",
            "July", "August", "September", "October", "November", "December"
    );

    /**
     * 未上传的数据新增
     * @param exercisePlanDto
     * @param exercisePlanDetailsDtos
     * @return
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public Map<String, Object> insert(ExercisePlanDto exercisePlanDto, ExercisePlanDetailsDto exercisePlanDetailsDtos) {
        // Ship and year act as the key of a plan. When at least one plan matches, the whole call
        // returns update's result instead of inserting.
        LambdaQueryWrapper<ExercisePlanEntity> planEntityLambdaQueryWrapper = new LambdaQueryWrapper<>();
        planEntityLambdaQueryWrapper.eq(ExercisePlanEntity::getExerciseYears,exercisePlanDto.getExerciseYears());
        planEntityLambdaQueryWrapper.eq(ExercisePlanEntity::getExerciseShipId,exercisePlanDto.getExerciseShipId());
        // 公共变量，返回数据
        Map<String, Object> map = new HashMap<>();
        if(this.count(planEntityLambdaQueryWrapper)>0){
            return this.update(exercisePlanDto,exercisePlanDetailsDtos);
        }
        ExercisePlanEntity exercisePlanEntity = exercisePlanConverter.toEntity(exercisePlanDto);
        // 单船演习计划新增的时候是新建的状态
        if(exercisePlanEntity.getModuleCode().equals("singleVesselExercise")){
            exercisePlanEntity.setStatus("1001");
            exercisePlanEntity.setApprovalStatus(ExerciseConstant.EXERCISE_TYPE_NEW);
        } else if(exercisePlanEntity.getModuleCode().equals("shipShoreExercise")){
            exercisePlanEntity.setStatus("2001");
            exercisePlanEntity.setApprovalStatus(ExerciseConstant.SHORE_NO_SUBMIT);
        }
        // MyBatis-Plus save writes the generated key back into the entity. The next line reads it
        // as the parent id for every detail row.
        save(exercisePlanEntity);
        Long generatedId = exercisePlanEntity.getId(); // 添加数据获取id
        /**
         * 处理月份的数据
         */
        String exerciseMonth = exercisePlanDetailsDtos.getExerciseMonth();
        // The month string is split on commas without trimming. For example, "March,June" gives
        // two detail rows, while "March, June" gives "March" and " June". A null or empty string
        // gives no rows, and the call still reports success.
        List<String> monthList = new ArrayList<>();
        if(exerciseMonth!=null && !exerciseMonth.isEmpty()){
            // 判断是否有,号，有就切割
            if(exerciseMonth.contains(",")){
                String[] monthArray = exerciseMonth.split(",");
                monthList = Arrays.asList(monthArray);
            }else{
                monthList = Collections.singletonList(exerciseMonth);
            }
        }

        // The same DTO is reused on each pass. Clearing its id makes every month insert a new row
        // instead of overwriting the row saved on the previous pass. Detail rows get "1001" here
        // whatever the plan's module code.
        for (int i = 0; i < monthList.size(); i++) {
            exercisePlanDetailsDtos.setId(null);
            exercisePlanDetailsDtos.setPlanId(generatedId);
            exercisePlanDetailsDtos.setExerciseMonth(monthList.get(i));
            exercisePlanDetailsDtos.setStatus("1001");
            // 年份也是按主表的走
            exercisePlanDetailsDtos.setExerciseYears(exercisePlanEntity.getExerciseYears());
            // Returns on the first failed month, marking the transaction rollback-only so that
            // the plan and the months inserted before it are not kept.
            boolean insert = exercisePlanDetailsService.insert(exercisePlanDetailsDtos);
            if(!insert){
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                map.put("status",false);
                map.put("msg","添加失败");
                return map;
            }
        }
        map.put("status",true);
        map.put("msg","添加成功");
        return map;
    }
    //生成ApprovalDetailDto的数据
    public List<ApprovalDetailDto> createapprovalDetailDto(String modulecode,String id){
        // Reads the approval configuration for a module code and turns each configured step into
        // one ApprovalDetailDto. Each one copies level, role code and role type, and is tagged
        // with the given id as module id.
        ApprovalBaseVo byModule = approvalBaseService.getByModule(modulecode, null,"");
        List<ApprovalDetailDto> approvalDetailDtolist = new ArrayList<>();
        byModule.getDetailList().forEach(item->{
            ApprovalDetailDto approvalDetailDto = new ApprovalDetailDto();
            approvalDetailDto.setLevel(item.getLevel());
            approvalDetailDto.setRoleCode(item.getRoleCode());
            approvalDetailDto.setRoleType(item.getRoleType());
            approvalDetailDto.setModuleId(String.valueOf(id));
            approvalDetailDtolist.add(approvalDetailDto);
        });
        return approvalDetailDtolist;
    }

    /**
     * 重复上传的数据
     * @param exercisePlanDto
     * @param exercisePlanDetailsDtos
     * @return
     */
    @Override
    @Transactional(rollbackFor = {Exception.class})
    public Map<String, Object> update(ExercisePlanDto exercisePlanDto, ExercisePlanDetailsDto exercisePlanDetailsDtos) {
        // Expects a plan to exist for this ship and year; insert reaches here only after counting
        // at least one. selectOne is used, so the pair is treated as unique.
        LambdaQueryWrapper<ExercisePlanEntity> planWrapper = new LambdaQueryWrapper<>();
        planWrapper.eq(ExercisePlanEntity::getExerciseShipId,exercisePlanDto.getExerciseShipId());
        planWrapper.eq(ExercisePlanEntity::getExerciseYears,exercisePlanDto.getExerciseYears());

        ExercisePlanEntity exercisePlanEntityOld = exercisePlanMapper.selectOne(planWrapper);
        // The stored plan's id replaces any id the caller sent, so updateById targets the plan
        // found by ship and year.
        exercisePlanDto.setId(exercisePlanEntityOld.getId());

        ExercisePlanEntity exercisePlanEntity = exercisePlanConverter.toEntity(exercisePlanDto);

        boolean updatestatus = this.updateById(exercisePlanEntity);
        boolean saveorupdatestatus = false;
        // 取出主表的状态
        ExercisePlanEntity originalPlan = this.getById(exercisePlanEntity.getId());
        // 插入明细
        /**
         * 处理月份的数据
         */
        String exerciseMonth = exercisePlanDetailsDtos.getExerciseMonth();
        List<String> monthList = new ArrayList<>();
        if(exerciseMonth!=null && !exerciseMonth.isEmpty()){
            // 判断是否有,号，有就切割
            if(exerciseMonth.contains(",")){
                String[] monthArray = exerciseMonth.split(",");
                monthList = Arrays.asList(monthArray);
            }else{
                monthList = Collections.singletonList(exerciseMonth);
            }
        }
        // Unlike insert, the DTO's id is not cleared. Whatever id it carries is passed to
        // saveOrUpdate on every pass, along with the plan id, month, stored status and year.
        for (int i = 0; i < monthList.size(); i++) {
            exercisePlanDetailsDtos.setPlanId(exercisePlanDto.getId());
            exercisePlanDetailsDtos.setExerciseMonth(monthList.get(i));
            // 状态都和主表一样
            exercisePlanDetailsDtos.setStatus(originalPlan.getStatus());
            // 年份也是按主表的走
            exercisePlanDetailsDtos.setExerciseYears(exercisePlanEntity.getExerciseYears());
            Map<String,Object> map =  exercisePlanDetailsService.saveOrUpdate(exercisePlanDetailsDtos);
            // The details service must put a Boolean under "status". On the first false, its own
            // map is returned unchanged.
            boolean mapstatus = (boolean)map.get("status");
            if(!mapstatus){
                return map;
            }
            // This ends true only when every month's save reported true, because a false one
            // returns early.
            saveorupdatestatus = mapstatus;
        }
        // When the month string is null or empty, no detail is saved and only the plan update
        // decides the result.
        Map<String, Object> map = new HashMap<>();
        // For example, a successful plan update plus a saved "May" row gives true. A successful
        // plan update with an empty month string also gives true.
        if(updatestatus && (saveorupdatestatus || monthList.isEmpty())){
            map.put("status",true);
            map.put("msg","添加成功");
        }else{
            map.put("status",false);
            map.put("msg","添加失败");
        }
        return map;
    }


    /**
     * 审核通过，驳回，发起提交
     */
    @Override
    public boolean updateStatus(ExercisePlanDto exercisePlanDto){
        // Handles the single-vessel flow; the requested approval status picks the action.
        // EXERCISE_TYPE_PENDING submits and sets "1002", EXERCISE_TYPE_SCHEDULED approves and sets
        // "1003", and EXERCISE_TYPE_NEW rejects and sets "1001". Any other value calls no flow
        // method, leaves operateSuccess false and returns false.
        Long shipid = exercisePlanDto.getExerciseShipId();
        String modulecode = exercisePlanDto.getModuleCode();
        String id = String.valueOf(exercisePlanDto.getId());
        String operationMemo = exercisePlanDto.getOperationMemo();
        Integer approvalstatus = exercisePlanDto.getApprovalStatus();
        boolean operateSuccess = false;
        if(approvalstatus.equals(ExerciseConstant.EXERCISE_TYPE_PENDING)){
            // 如果是提交的话，流程会变成1002
            exercisePlanDto.setStatus("1002");
            // Submitting is the only flow call that needs the ship id. The plan id is passed as a
            // string.
            operateSuccess = approvalHistoryService.submitProcess(shipid,id, modulecode,null);
        }else if(approvalstatus.equals(ExerciseConstant.EXERCISE_TYPE_SCHEDULED)){
            // 审批通过的状态是已排期，流程变成1003
            exercisePlanDto.setStatus("1003");
            try {
                // A BusinessException from the approval is logged and turned into false before any
                // row is written.
                operateSuccess = approvalHistoryService.approve(id,modulecode,null,operationMemo);
            } catch (BusinessException e) {
                log.info("Approval approval exception, exercisePlanDto:{}",exercisePlanDto,e);
                return false;
            }
        }else if(approvalstatus.equals(ExerciseConstant.EXERCISE_TYPE_NEW)){
            // 如果是驳回，状态变为新增，流程变成1001
            exercisePlanDto.setStatus("1001");
            operateSuccess = approvalHistoryService.reject(id,modulecode,null,operationMemo);
        }
        // A failed flow call returns before any plan or detail row changes.
        if(!operateSuccess){
            return false;
        }
        // 更新明细状态
        LambdaQueryWrapper<ExercisePlanDetailsEntity> planDetailsWrapper = new LambdaQueryWrapper<>();
        planDetailsWrapper.eq(ExercisePlanDetailsEntity::getPlanId,exercisePlanDto.getId());
        // The details are re-saved with the new status only after the flow call succeeded.
        List<ExercisePlanDetailsEntity> detailsDtos = exercisePlanDetailsMapper.selectList(planDetailsWrapper);
        // Every detail row of the plan gets the same status string as the plan, and all are saved
        // in one batch call.
        detailsDtos.forEach(detail -> detail.setStatus(exercisePlanDto.getStatus())); // 更新明细表的审批状态
        boolean detailsstatus = exercisePlanDetailsService.saveOrUpdate(planDetailsConverter.toDTO(detailsDtos));
        if(operateSuccess && detailsstatus){
            // The plan is written last, from the DTO. It carries the new status plus the approval
            // status and other fields the caller sent.
            return this.updateById(exercisePlanConverter.toEntity(exercisePlanDto));
        }
        return false;
    }

    @Override
    public ExercisePlanDetailsSingleGroupIdVo listone(ExercisePlanInfoQuery planInfoQuery) {
        LambdaQueryWrapper<ExercisePlanEntity> detailsWrapper;
        // Admin, root and test role codes count as administrators here and in listshore and
        // listvessel.
        boolean isAdmin = SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_ADMIN)||SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_ROOT)||SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_TEST);
        // 船长：条件只有船和年份，状态、权限都不做条件
        if(SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_CAPTAIN)){
            detailsWrapper = new LambdaQueryWrapper<>();
            detailsWrapper.eq(ExercisePlanEntity::getExerciseShipId,planInfoQuery.getShipId())
                    .in(ExercisePlanEntity::getExerciseYears,planInfoQuery.getYears());
        }else{
            // 其他角色只看单船演习计划，非管理员再按角色可见的状态过滤
            List<String> planList = new ArrayList<>();
            detailsWrapper = new LambdaQueryWrapper<>();
            detailsWrapper.eq(ExercisePlanEntity::getExerciseShipId, planInfoQuery.getShipId())
                    .in(ExercisePlanEntity::getExerciseYears, planInfoQuery.getYears())
                    .eq(ExercisePlanEntity::getModuleCode,"singleVesselExercise");
            // Admins see single-vessel plans in every status. The other roles see only the
            // statuses listed for them; a role with none listed is not filtered, as in listshore.
            if(!isAdmin){
                // These role checks are chained with else-if, so the first match wins. For
                // example, a user holding both the GM and marine roles sees only "1003" and
                // "1004", not "1002".
                if(SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_GM) || SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_CHIEF_OFFICER) || SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_CHIEF_ENGINEER)){
                    planList.add("1003"); //经理和两个主管是看已发布,已排期
                    planList.add("1004");
                }else if(SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_MARINE)){
                    planList.add("1003"); //海务主管是看已排期，已发布，待审核
                    planList.add("1004");
                    planList.add("1002");
                }

                if(!planList.isEmpty()){
                    detailsWrapper.in(ExercisePlanEntity::getStatus,planList);
                }
            }
        }
        // Plans are loaded in one query; then each plan's details are fetched by a separate
        // detailslist call.
        List<ExercisePlanEntity> entityList = exercisePlanMapper.selectList(detailsWrapper);
        ExercisePlanDetailsSingleGroupIdVo resultVo = new ExercisePlanDetailsSingleGroupIdVo();
        Map<String, List<ExercisePlanDetailsVo>> monthMap = new HashMap<>();
        ExerciseButtonPermissions buttonPermissions = new ExerciseButtonPermissions();
        boolean singleVesselButton = false; //判断有单船，还是只有岸基
        List<Integer> approvalStatus = new ArrayList<>();

        // 初始化 Map
        for (String month : ALL_MONTHS) {
            // Seeding all twelve months means every month appears in the output, even with no
            // exercises.
            monthMap.put(month, new ArrayList<>());
        }


        for(ExercisePlanEntity item:entityList){

            // 查询明细
            String moduleId =item.getId().toString();
            String status = item.getStatus();
            // Every returned plan's approval status is collected, whatever its module, and the
            // button rules below test this list.
            approvalStatus.add(item.getApprovalStatus());
            // When several single-vessel plans match, for example for two requested years, the
            // last one in the list sets the id and status on the result.
            if(item.getModuleCode().equals("singleVesselExercise")){
                resultVo.setSingleVesselId(Long.valueOf(moduleId));
                resultVo.setSingleVesselStatus(status);
                singleVesselButton = true;
            }
            List<ExercisePlanDetailsVo> detailsList = exercisePlanDetailsMapper.detailslist(Collections.singletonList(moduleId));
            if (detailsList != null){
                for(ExercisePlanDetailsVo detail:detailsList){
                    String month = detail.getExerciseMonth();
                    // The exercise time joins the detail's year with a two-digit month number. For
                    // example, year 2025 and month number 3 give "2025-03".
                    int monthNumber = exercisePlanDetailsService.getMonthNumber(month);
                    detail.setExerciseTime(detail.getExerciseYears() + "-" + String.format("%02d", monthNumber)); // 生成类似 '2025-09' 的 exerciseTime
                    // A month not in ALL_MONTHS gets its own key here, but the ordered output
                    // below reads only ALL_MONTHS keys.
                    if(!monthMap.containsKey(month)){
                        monthMap.put(month,new ArrayList<>());
                    }
                    monthMap.get(month).add(detail);
                }
            }

        }
        // 重新封装，用于存储全部月份按顺序输出
        List<ExercisePlanDetailsSingleGroupListVo> resultList = new ArrayList<>();
        for (String month : ALL_MONTHS) {
            ExercisePlanDetailsSingleGroupListVo vo = new ExercisePlanDetailsSingleGroupListVo();
            vo.setMonth(month);
            // list中放入对应月份的演习列表
            vo.setList(monthMap.getOrDefault(month, new ArrayList<>()));
            resultList.add(vo);
        }
        resultVo.setData(resultList);
        // 按角色设置按钮权限，提交权限只给船长
        if (SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_MARINE) && singleVesselButton){
            buttonPermissions.setReject(approvalStatus.contains(ExerciseConstant.EXERCISE_TYPE_PENDING)?1:2);
            buttonPermissions.setApprove(approvalStatus.contains(ExerciseConstant.EXERCISE_TYPE_PENDING)?1:2);
        }else if (SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_CAPTAIN) && singleVesselButton){
            buttonPermissions.setSubmit(approvalStatus.contains(ExerciseConstant.EXERCISE_TYPE_NEW)?1:2);
        }else if (isAdmin){
            buttonPermissions.setExport(1);
            buttonPermissions.setSubmit(1);
            buttonPermissions.setApprove(1);
            buttonPermissions.setReject(1);
        }
        // This runs after the role branches for every user. It replaces the export value set for
        // admins, so export is 1 only when some plan is EXERCISE_TYPE_SCHEDULED.
        buttonPermissions.setExport(approvalStatus.contains(ExerciseConstant.EXERCISE_TYPE_SCHEDULED)?1:2);
        resultVo.setButtonPermissions(buttonPermissions);
        return resultVo;
    }

    @Override
    public ExercisePlanDetailsShoreGroupVo listshore(ExercisePlanInfoQuery planInfoQuery) {
        ExercisePlanDetailsShoreGroupVo planDetailsShoreGroupVo = new ExercisePlanDetailsShoreGroupVo();

        // Only ship-shore plans for the given ship and years are read.
        boolean isAdmin = SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_ADMIN) || SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_ROOT) || SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_TEST);

        // 条件是船、岸基演习和年份
        LambdaQueryWrapper<ExercisePlanEntity> planWrapper = new LambdaQueryWrapper<>();
        planWrapper.eq(ExercisePlanEntity::getExerciseShipId, planInfoQuery.getShipId())
                    .eq(ExercisePlanEntity::getModuleCode,"shipShoreExercise")
                   .in(ExercisePlanEntity::getExerciseYears, planInfoQuery.getYears());
        // 非管理员按角色可见的状态过滤
        if(!isAdmin){
            List<String> planList = new ArrayList<>();
            // These checks are independent, so a user with both the DPA and GM roles sees the
            // union: "2002", "2003" and "2004". Non-admin roles with neither code get no status
            // filter.
            if(SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_DPA)){
                planList.add("2002");
                planList.add("2004");
            }
            if(SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_GM)){
                planList.add("2003");
                planList.add("2004");
            }
            if(!planList.isEmpty()){
                planWrapper.in(ExercisePlanEntity::getStatus,planList);
            }
        }
        List<ExercisePlanEntity> planEntityLits = exercisePlanMapper.selectList(planWrapper);


        List<Integer> requestedYears = planInfoQuery.getYears(); // 获取请求的年份列表

        // 初始化数据结构：一个 Map 用于快速查找和分组数据，一个 List 用于最终输出（保证顺序）
        Map<Integer, List<ExercisePlanDetailsVo>> yearlyDataMap = new HashMap<>();

        // 初始化 Map，确保所有请求的年份都有一个键，避免空年份缺失
        for (Integer year : requestedYears) {
            // Every requested year gets an empty list up front, so years with no details still
            // appear. If a year is requested twice, both output entries share the one list.
            yearlyDataMap.putIfAbsent(year, new ArrayList<>());
        }

        if(!planEntityLits.isEmpty()){
            // 查询数据
            List<String> ids = new ArrayList<>();
            planEntityLits.forEach(plan->{
                ids.add(plan.getId().toString());
            });
            // All matching plans' details are fetched in one detailslist call.
            List<ExercisePlanDetailsVo> detailsList = exercisePlanDetailsMapper.detailslist(ids);
            if (detailsList != null && !detailsList.isEmpty()){
                // 根据年份收集信息
                for(ExercisePlanDetailsVo detail:detailsList){
                        Integer year = detail.getExerciseYears();  // 使用 Integer 作为 Map 的键
                        // 检查年份是否存在于 Map 中（即是否在请求的年份范围内）
                        yearlyDataMap.computeIfPresent(year, (k, v) -> {
                            v.add(detail);
                            return v;
                        });
                }
            }
        }

        // 构建最终的结果列表，保持请求年份的顺序
        List<ExercisePlanShoreYearlyGroupVo> resultData = new ArrayList<>();
        // The output follows the order of the requested years, not the order of the query results.
        for (Integer year : requestedYears) {
            ExercisePlanShoreYearlyGroupVo planShoreYearlyGroupVo = new ExercisePlanShoreYearlyGroupVo();
            planShoreYearlyGroupVo.setYear(year);
            planShoreYearlyGroupVo.setList(yearlyDataMap.getOrDefault(year, new ArrayList<>()));
            resultData.add(planShoreYearlyGroupVo);

        }

        // 构造外层结构
        planDetailsShoreGroupVo.setPlanShoreYearly(resultData);
        return planDetailsShoreGroupVo;
    }

    @Override
    public List<ExerciseVesselQuery> listvessel(String years) {
        List<ExerciseVesselQuery> shipDepartmentlist = null;
        System.out.println("权限："+SecurityUtil.getUserRoleCodes());
        // Administrators get every vessel for the years, and GM users get the vessels tied to them
        // under the GM role.
        if(SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_ADMIN) ||SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_ROOT)||SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_TEST)){
            return exercisePlanMapper.selectVesselQuery(years);
        }else if (SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_GM)){
            return userVesselRolesMapper.listVesselByUserId(years,ExerciseConstant.USER_GM,SecurityUtil.getUserId());
        }
        // Other users are matched against the role codes in the "exercise_planner_view"
        // dictionary, in dictionary order. The first role the user holds that yields a non-empty
        // vessel list wins. When none does, an empty list is returned.
        List<Option<String>> exercisePlannerView = dictDataService.getDictDataList("exercise_planner_view");
        for (Option<String> item:exercisePlannerView){
            if(SecurityUtil.getUserRoleCodes().contains(item.getValue())){
                shipDepartmentlist = userVesselRolesMapper.listVesselByUserId(years,item.getValue(),SecurityUtil.getUserId());
                if(shipDepartmentlist != null && !shipDepartmentlist.isEmpty()){
                    return shipDepartmentlist;
                }
            }

        }
        return new ArrayList<>();
    }

    @Override
    @Transactional(rollbackFor = {Exception.class})
    public boolean shoreUpdateStatus(ExercisePlanShoreQuery planShoreQuery) {

        // Loads every plan named in the request. The requested approval status then picks one of
        // five actions for all of them at once.
        List<String> id = planShoreQuery.getId();
        LambdaQueryWrapper<ExercisePlanEntity> planWrapper = new LambdaQueryWrapper<>();
        planWrapper.in(ExercisePlanEntity::getId,id);
        List<ExercisePlanEntity> planEntityList = exercisePlanMapper.selectList(planWrapper);
        // 获取传入的状态
        Integer approvalStatus = planShoreQuery.getApprovalStatus();
        // 获取审批意见
        String operationMemo = planShoreQuery.getOperationMemo();
        boolean operateSuccess = false;

        // 根据前端传入的状态来判断是做什么操作：提交、审批通过还是驳回
        if(ExerciseConstant.SHORE_SUBMIT.equals(approvalStatus)){
            planEntityList.forEach(planEntity -> {
                planEntity.setApprovalStatus(ExerciseConstant.SHORE_DPA_AUDIT);
                planEntity.setStatus("2002");
            });
            // 发起数据上传审核流(为每条数据都执行流程的启动)
            for(ExercisePlanEntity planEntity:planEntityList){
                // The flow is started once per plan. The first failure logs the plan and returns
                // false, so no entity changed above is written.
                operateSuccess = approvalHistoryService.submitProcess(planEntity.getExerciseShipId(),String.valueOf(planEntity.getId()),planEntity.getModuleCode(),null);
                if(!operateSuccess){
                    log.error("Exercise Ship Shore Submission failed shipId:{},id:{},moduleCode:{}",planEntity.getExerciseShipId(),planEntity.getId(),planEntity.getModuleCode());
                    return false;
                }

            }
        }else if (ExerciseConstant.SHORE_DPA_PASS.equals(approvalStatus)){
            planEntityList.forEach(planEntity -> {
                planEntity.setApprovalStatus(ExerciseConstant.SHORE_CAPTAIN_APPROVE);
                planEntity.setStatus("2003");
            });
            for(ExercisePlanEntity planEntity:planEntityList){
                try {
                    operateSuccess = approvalHistoryService.approve(String.valueOf(planEntity.getId()),planEntity.getModuleCode(),null,operationMemo);
                } catch (BusinessException e) {
                    // A BusinessException counts as a failed approval, so the loop stops at that
                    // plan like any other failure.
                    e.printStackTrace();
                    operateSuccess = false;
                }
                if(!operateSuccess){
                    log.error("Exercise Ship Shore DPA Approval failed shipId:{},id:{},moduleCode:{}",planEntity.getExerciseShipId(),planEntity.getId(),planEntity.getModuleCode());
                    return false;
                }
            }

        } else if (ExerciseConstant.SHORE_DPA_RETURN.equals(approvalStatus)) {
            planEntityList.forEach(planEntity -> {
                planEntity.setApprovalStatus(ExerciseConstant.SHORE_NO_SUBMIT);
                planEntity.setStatus("2001");
            });
            for(ExercisePlanEntity planEntity:planEntityList){
                operateSuccess = approvalHistoryService.reject(String.valueOf(planEntity.getId()),planEntity.getModuleCode(),null,operationMemo);
                if(!operateSuccess){
                    log.error("Exercise Ship Shore DPA Reject failed shipId:{},id:{},moduleCode:{}",planEntity.getExerciseShipId(),planEntity.getId(),planEntity.getModuleCode());
                    return false;
                }
            }

        } else if (ExerciseConstant.SHORE_CAPTAIN_PASS.equals(approvalStatus)) {
            planEntityList.forEach(planEntity -> {
                planEntity.setApprovalStatus(ExerciseConstant.SHORE_CAPTAIN_PASS);
                planEntity.setStatus("2004");
            });
            for(ExercisePlanEntity planEntity:planEntityList){
                try {
                    operateSuccess = approvalHistoryService.approve(String.valueOf(planEntity.getId()),planEntity.getModuleCode(),null,operationMemo);
                } catch (BusinessException e) {
                    e.printStackTrace();
                    operateSuccess = false;
                }
                if(!operateSuccess){
                    log.error("Exercise Ship Shore Captain Approval failed shipId:{},id:{},moduleCode:{}",planEntity.getExerciseShipId(),planEntity.getId(),planEntity.getModuleCode());
                    return false;
                }
            }

        }else if (ExerciseConstant.SHORE_CAPTAIN_NO_PASS.equals(approvalStatus)) {
            planEntityList.forEach(planEntity -> {
                planEntity.setApprovalStatus(ExerciseConstant.SHORE_DPA_AUDIT);
                planEntity.setStatus("2002");
            });
            for(ExercisePlanEntity planEntity:planEntityList){
                operateSuccess = approvalHistoryService.reject(String.valueOf(planEntity.getId()),planEntity.getModuleCode(),null,operationMemo);
                if(!operateSuccess){
                    log.error("Exercise Ship Shore Captain Reject failed shipId:{},id:{},moduleCode:{}",planEntity.getExerciseShipId(),planEntity.getId(),planEntity.getModuleCode());
                    return false;
                }
            }

        }
        // Reaching here with operateSuccess false means one of two things: the approval status
        // matched none of the five actions, or no plans were loaded. In either case nothing is
        // written.
        if(operateSuccess){
            for(ExercisePlanEntity planEntity:planEntityList){
                // updateById is the left operand, so every plan is still written after an earlier
                // write fails. For example, with three plans and the second write failing, all
                // three are attempted and the call returns false.
                operateSuccess = this.updateById(planEntity) && operateSuccess;
            }
        }
        return operateSuccess;
    }
}
