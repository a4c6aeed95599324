/*
 * Implements the visit-ship inspection report strategy behind TemplateStrategyService. getList
 * names the fields to return and turns a FormTemplateQuery into MongoDB Criteria, limiting users
 * without the ADMIN role to ships their audit permission allows; listFilter then marks list rows
 * as editable. get fills a single report JSON with its checklist grouped by localized inspection
 * type, a numbered deficiency list with verifier names and signatures, and the approveShow and
 * updateEnable flags. Both get and listFilter give updateEnable to admins on reports that are not
 * DONE or PENDING_DPA, and to other users on visit type 2 reports they created or visit type 3
 * reports that list them as an inspector of the planner. add, update, submit, approve, reject and
 * submitNoApprovalProcess have empty bodies here, and finish and generateReportFile only log.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import cn.hutool.core.convert.Convert;

import com.alibaba.fastjson.JSONObject;
import com.deepoove.poi.data.Pictures;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.constants.RoleColumnEnum;
import com.norredex.seacon.backend.hsqe.calculation.ConversionQuery;
import com.norredex.seacon.backend.hsqe.calculation.VisitShipCalculation;
import com.norredex.seacon.backend.hsqe.constants.ReportStateEnum;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionReportItemDetailVo;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;
import com.norredex.seacon.backend.hsqe.service.InspectionReportItemDetailService;
import com.norredex.seacon.backend.hsqe.service.PlannerInspectorService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.constant.AuditTypeConstant;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.ShipManageInfoEntity;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.DataPermissionService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.ShipManageService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

@Service("visitShipService")
public class VisitShipServiceImpl extends InspectionCommonService implements TemplateStrategyService {
    
    private static final Logger log = LoggerFactory.getLogger(VisitShipServiceImpl.class);
    
    /**
     * Key of the planner reference, used both as a JSON field of the report and as a Mongo field
     * in the list criteria.
     */
    private static final String PLANNER_ID = "plannerId";
    
    /**
     * JSON key holding the approver's user id, compared as a string with the current user id in
     * get.
     */
    private static final String APPROVER = "approver";
    
    /**
     * Role code that skips the ship permission lookup in getList, get and listFilter and widens
     * edit rights.
     */
    private static final String ADMIN_CODE = "ADMIN";
    
    @Autowired
    private InspectionReportItemDetailService reportItemDetailService;
    
    @Autowired
    private UserService userService;
    
    @Autowired
    private DataPermissionService permissionService;
    
    @Autowired
    private InspectionDeficiencyBasicService deficiencyService;
    
    @Autowired
    private RoleService roleService;
    
    @Autowired
    private ShipManageService shipManageService;
    
    /**
     * Supplies the inspector user ids of a planner, which decide edit rights on visit type 3
     * reports.
     */
    @Autowired
    PlannerInspectorService inspectorService;
    
    @Autowired
    private ConversionQuery conversionQuery;
    
    @Override
    public void add(JSONObject data) throws BusinessException {
        
    }

    @Override
    public boolean dataCheck(JSONObject data) {

        // Only checks that plannerId is present; its value is not validated.
        if (data == null || !data.containsKey(PLANNER_ID)) {
            log.error("data is null or planner id is null!");
            return false;
        }
        
        return true;
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {
        
        // The field names are added before the null check, so a caller gets the full projection
        // even when query or criteria is null.
        returnFields.add("uuid");
        returnFields.add("shipName");
        returnFields.add("shipNameEn");
        returnFields.add("visitDate");
        returnFields.add("visitStartDate");
        returnFields.add("visitEndDate");
        returnFields.add("visitPlace");
        returnFields.add("reportNum");
        
        returnFields.add("visitType");
        returnFields.add("reportDate");
        returnFields.add("reportBy");
        returnFields.add("approveStatus");
        returnFields.add("plannerId");
        returnFields.add("user_id");
        returnFields.add("shipId");
        
        returnFields.add("template_url");
        returnFields.add("pdf_template_url");
        returnFields.add("english_template_url");
        returnFields.add("english_pdf_template_url");
        returnFields.add("create_time");
        returnFields.add("year");
        returnFields.add("reportShipType");
        if (null == query || null == criteria) {
            return;
        }

        // Each optional filter adds one condition only when its query value is set; plannerId is
        // matched as a string and DOC as a Long.
        if (query.getYear() != null) {
            criteria.and("year").is(query.getYear());
        }
        
        if (query.getPlannerId() != null) {
            criteria.and(PLANNER_ID).is(String.valueOf(query.getPlannerId()));
        }
        
        if (!StringUtils.isEmpty(query.getDoc())) {
            criteria.and("DOC").is(Convert.toLong(query.getDoc()));
        }
        
        // The upper bound moves to the day after "to" so that day's records match. For example,
        // from = to = D gives gte D and lt D+1. Both values must be ISO yyyy-MM-dd, or
        // LocalDate.parse throws.
        if (query.getPlannerTimeFrom() != null && query.getPlannerTimeTo() != null) {
            String endDate = LocalDate.parse(query.getPlannerTimeTo()).plusDays(1).toString();
            criteria.and("plannerDate").gte(query.getPlannerTimeFrom()).lt(endDate);
        }
        
        if (query.getStatus() != null) {
            // Status 1 matches two stored states, FILLING and PENDING_SUBMIT; any other status
            // value is matched exactly as given.
            switch (query.getStatus()) {
                case 1:
                    criteria.and("approveStatus").in(ReportStateEnum.FILLING.getState(), ReportStateEnum.PENDING_SUBMIT.getState());
                    break;
                default:
                    criteria.and("approveStatus").is(query.getStatus());
                    break;
            }
        }

        // The unfinished flag is used only when no explicit status is set, so the two never add
        // approveStatus twice. ISUNFINISHED matches four open states and COMPLETED matches DONE;
        // any other value adds no condition.
        if (query.getStatus() == null && query.getIsUnfinished() != null) {
            if (query.getIsUnfinished().equals(ReportStateEnum.ISUNFINISHED.getState())) {
                criteria.and("approveStatus").in(ReportStateEnum.FILLING.getState(), ReportStateEnum.PENDING_SUBMIT.getState(), ReportStateEnum.PENDING_DPA.getState(), ReportStateEnum.DPA_RETURN.getState());
            } else if (query.getIsUnfinished().equals(ReportStateEnum.COMPLETED.getState())) {
                criteria.and("approveStatus").is(ReportStateEnum.DONE.getState());
            }
        }
        
        Long queryShipId = query.getShipId();
        
        // Non-admins are limited to the ships from their vessel inspection group permission. For
        // example, with allowed ships [5, 7], a query for ship 7 filters shipId 7, no ship filters
        // shipId in [5, 7], and ship 9 or an empty list filters shipId 0 in place of any requested
        // ship.
        if (!SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE)) {
            List<Long> ships = permissionService.queryShipIdsByUserIdAndAuditCode(Convert.toLong(SecurityUtil.getUserId()), null, AuditTypeConstant.VESSEL_INSPECTION_GROUPS, 1);
            
            if (CollectionUtils.isEmpty(ships) || (queryShipId != null && !ships.contains(queryShipId))) {
                criteria.and("shipId").is(0);
            } else if (queryShipId != null) {
                criteria.and("shipId").is(queryShipId);
            } else {
                criteria.and("shipId").in(ships);
            }
        } else if (queryShipId != null) {
            criteria.and("shipId").is(queryShipId);
        }
    }
    
    @Override
    public void setDisplayField(PageResult ret) {
        super.setDisplayField(ret);
    }

    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
                        
    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {
        
    }

    @Override
    public void update(JSONObject data) {

    }
    
    @Override
    public void get(JSONObject data) throws BusinessException {
        // A null report is left as is, with no checklist, deficiencies or flags added.
        if(data == null) {
            return;
        }
        
        // LinkedHashMap keeps the groups in the order checkMap returns them; if two groups share
        // the same localized name, the later one replaces the earlier one.
        Map<String, Object> checkTeb = new LinkedHashMap<>();
        Map<String, List<InspectionReportItemDetailVo>> checkMap = reportItemDetailService.queryReportItem(data.getString("uuid"), null);
        
        if (checkMap == null) {
            throw new BusinessException("Fail to find checklist configuration!");
        }

        for (String type : checkMap.keySet()) {
            List<InspectionReportItemDetailVo> itemList = checkMap.get(type);
            
            if (itemList == null) {
                continue;
            }
            
            // The group's display name comes from its first item, in Chinese or English depending
            // on the request language.
            String inspectionTypeZh = itemList.get(0).getInspectionTypeZh();
            String inspectionTypeEn = itemList.get(0).getInspectionTypeEn();
            // Row numbers restart at 1 in each inspection type group, so the items of each group
            // show as 1, 2, 3 and so on.
            int genId = 1;
            for (InspectionReportItemDetailVo item : itemList) {
                item.setGenId(genId++);
            }
            checkTeb.put(ContextUtil.isEnglish() ? inspectionTypeEn : inspectionTypeZh, checkMap.get(type));
        }


        // getIntValue gives 0 when approveStatus is absent, so a report with no status never
        // counts as PENDING_DPA.
        int state = data.getIntValue("approveStatus");
        // The approve action shows only while the report waits for DPA, and only to the named
        // approver or an admin.
        if ((SecurityUtil.getUserId().equals(data.getString(APPROVER)) || SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE)) && ReportStateEnum.PENDING_DPA.getState().equals(state)) {
            data.put("approveShow", 1);
        }
        
        // The checklist, deficiencies and photo conversion are added before the permission checks
        // below, so every later early return still leaves them in the report.
        data.put("checkTeb", checkTeb);
        data.put("deficiencyList", getDeficiencyList(data.getString("uuid")));
        data = conversionQuery.transition(VisitShipCalculation.PHOTOS_SHIP_LIST, data, "_Photo", "_FileName");

        // Admins may edit any report except one that is DONE or waiting for DPA.
        if (SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE)) {
            if (ReportStateEnum.DONE.getState().equals(state) || ReportStateEnum.PENDING_DPA.getState().equals(state)) {
                return;
            }

            data.put("updateEnable", 1);
        } else {
            Long userIdA = Convert.toLong(SecurityUtil.getUserId());
            List<Long> ships = permissionService.queryShipIdsByUserIdAndAuditCode(userIdA, null, AuditTypeConstant.VESSEL_INSPECTION_GROUPS, 1);
            // A non-admin with no permitted ships gets no edit flag at all.
            if (CollectionUtils.isEmpty(ships)) {
                log.info("no permission for user:{}", SecurityUtil.getUserId());
                return;
            }
            
            if (ReportStateEnum.DONE.getState().equals(state) || ReportStateEnum.PENDING_DPA.getState().equals(state)) {
                return;
            }

            // Visit type 2 reports are editable only by their creator (user_id), and only for a
            // ship the user may inspect.
            if (data.getLong("visitType").equals(2L)
                    && SecurityUtil.getUserId().equals(data.getString("user_id")) && ships.contains(data.getLongValue("shipId"))) {
                data.put("updateEnable", 1);
            }
            
            // Visit type 3 reports are editable by any inspector of the report's planner, again
            // only for a permitted ship; plannerId reads as 0 when absent.
            long plannerId = data.getLongValue("plannerId");
            List<Long> inspectors = inspectorService.getInspectors(plannerId);
            if (data.getLong("visitType").equals(3L) && inspectors.contains(userIdA) && ships.contains(data.getLongValue("shipId"))) {
                data.put("updateEnable", 1);
            }
        }
    }
    
    /**
     * Builds the numbered deficiency rows for a report, each with the office user who verifies it;
     * an empty uuid, no deficiencies or no ship management record all give an empty list.
     */
    private List<Map<String, Object>> getDeficiencyList(String uuid) {
        if (StringUtils.isEmpty(uuid)) {
            log.info("uuid is empty of getDeficiencyList!");
            return Collections.emptyList();
        }
        
        List<InspectionDeficiencyBasicFullEntity> fullList = deficiencyService.listDeficiency(uuid);
        
        if (fullList == null || fullList.isEmpty()) {
            log.info("no deficiency for uuid: {}", uuid);
            return Collections.emptyList();
        }
        
        List<Map<String, Object>> ret = new ArrayList<>();
        // The ship management record is looked up once, from the first deficiency's ship, and used
        // for every row.
        ShipManageInfoEntity shipManager = shipManageService.getManageInfoByShipId(String.valueOf(fullList.get(0).getShipId()));
        if (shipManager == null) {
            log.info("no shipManager for uuid: {}, shipId:{}", uuid, fullList.get(0).getShipId());
            return Collections.emptyList();
        }
        
        // Converting the record to JSON lets the verifier's user id be read by the column name
        // that RoleColumnEnum maps each office role code to.
        JSONObject shipJson = (JSONObject) JSONObject.toJSON(shipManager);

        int genId = 1;
        Map<String, String> positionMap = new HashMap<>();
        // Caches user lookups by id, including null results, so each verifier id is fetched at
        // most once per call.
        Map<Long, UserVo> userMap = new HashMap<>();

        // Row numbers are given only to deficiencies that are kept, so skipped ones leave no gap.
        for (InspectionDeficiencyBasicFullEntity it : fullList) {
            Map<String, Object> one = new HashMap<>();
            one.put("desc", it.getBasicDescription());
            one.put("owner", it.getVesselPositionName());
            one.put("ownerEn", it.getVesselPositionNameEn());

            // A deficiency without an office position code has no verifier and is left out of the
            // result.
            if (StringUtils.isEmpty(it.getOfficePositionCode())) {
                log.info("officePositionCode is null for deficiency:{}!", it);
                continue;
            }

            String roleCode = it.getOfficePositionCode();

            RoleVo role = roleService.getRoleByCode(it.getOfficePositionCode());
            if (role != null) {
                positionMap.put(Convert.toStr(role.getId()), role.getCode());
            }
            
            // Role codes with no RoleColumnEnum entry cannot be mapped to a ship management
            // column, so the row is skipped.
            RoleColumnEnum roleEnum = RoleColumnEnum.getByCode(roleCode);
            if (roleEnum == null) {
                log.info("roleEnum is null for roleCode:{}", roleCode);
                continue;
            }
            
            // getLongValue gives 0 when the column is absent, so userService is then asked for
            // user 0.
            Long userId = shipJson.getLongValue(roleEnum.getColumn());
            UserVo officeUser = null;

            if (userMap.containsKey(userId)) {
                officeUser = userMap.get(userId);
            } else {
                officeUser = userService.getOne(String.valueOf(userId));
                userMap.put(userId, officeUser);
            }
            
            if (officeUser == null) {
                log.error("no user found for userId : {}", userId);
                continue;
            }
            
            one.put("verifier", officeUser.getNickname());
            // The signature becomes a poi-tl picture fitted to its size for the report template;
            // with no sign URL it stays null.
            one.put("verifierSign", officeUser.getSignUrl() == null? null : Pictures.ofUrl(officeUser.getSignUrl()).fitSize().create());
            one.put("dueDate", it.getExpirationTime());
            one.put("isMemo", it.getIsMemo());
            one.put("editable", it.getEditable());
            one.put("id", it.getId());
            one.put("reportId", it.getReportId());
            one.put("vesselPositionName", it.getVesselPositionName());
            one.put("vesselPositionNameEn", it.getVesselPositionNameEn());
            one.put("officePositionName", it.getOfficePositionName());
            one.put("officePositionNameEn", it.getOfficePositionNameEn());

            // Only rows that reach this point take a number, so with three deficiencies of which
            // the second is skipped, the kept ones are numbered 1 and 2.
            one.put("no", genId++);
            ret.add(one);
        }
        
        return ret;
        
    }

    @Override
    public void listFilter(PageResult ret) {
        // A null or empty page is logged and left unchanged.
        if (ret == null || ret.getData() == null || CollectionUtils.isEmpty(ret.getData().getList())) {
            log.info("listFilter is null or empty, PageResult: {}", ret);
            return;
        }
        List<JSONObject> list = ret.getData().getList();
        
        // Converts each row's visit file references using the _file and _FileName suffixes.
        for (JSONObject data : list) {
            data = conversionQuery.transition(VisitShipCalculation.VISIT_SHIP_FILE_SHIP_LIST, data, "_file", "_FileName");
        }

        // Reports that are DONE or waiting for DPA never get the edit flag in the list.
        List<Integer> disabledApproveStatuses = Arrays.asList(ReportStateEnum.DONE.getState(), ReportStateEnum.PENDING_DPA.getState());
        if (SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE)) {
            list.stream().filter(x -> !disabledApproveStatuses.contains(x.getIntValue("approveStatus")))
                    .forEach(y -> {
                        // Edit flags are set only for requests that do not come from the app, for
                        // admins and other users alike.
                        if (!ContextUtil.isAppRequest()) {
                            y.put("updateEnable", 1);
                        }
                    });
        } else {
            // This lookup passes 2 as its last argument, where getList and get pass 1; an empty
            // result leaves every row without the edit flag.
            List<Long> ships = permissionService.queryShipIdsByUserIdAndAuditCode(Convert.toLong(SecurityUtil.getUserId()), null, AuditTypeConstant.VESSEL_INSPECTION_GROUPS, 2);
            if (CollectionUtils.isEmpty(ships)) {
                return;
            }
            
            list.stream().filter(x -> !disabledApproveStatuses.contains(x.getIntValue("approveStatus")))
                    .forEach(y -> {
                        // Creator and inspector rules match those in get; the inspector lookup
                        // runs once for each visit type 3 row, and because of the && it is skipped
                        // for other visit types.
                        boolean isVisitType2Creator = y.getLong("visitType").equals(2L) && SecurityUtil.getUserId().equals(y.getString("user_id"));
                        boolean isVisitType3Inspector = y.getLong("visitType").equals(3L) && inspectorService.getInspectors(y.getLongValue("plannerId")).contains(Convert.toLong(SecurityUtil.getUserId()));
                        if ((isVisitType2Creator || isVisitType3Inspector) && !ContextUtil.isAppRequest()) {
                            y.put("updateEnable", 1);
                        }
                    });
        }

    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        
    }

    @Override
    public void finish(String busId) {
        // Only logs the business id; no state of the report is changed here.
        log.info("visit ship finish, busId:{}", busId);
    }

    @Override
    public void submitNoApprovalProcess(String busId) {
        
    }

    @Override
    public void generateReportFile(String busId) {
        // Only logs the business id; no report file is written by this method.
        log.info("generateReportFile, busId:{}", busId);
    }
}
