/*
 * Serves senior ship-visit reports. getList appends list columns and MongoDB filters to a report
 * query; get and listFilter decorate one report or a page of them with display data and
 * updateEnable and submitEnable flags, and get also attaches deficiency rows. Access rests on
 * whether the user's role codes include ADMIN and on the ships granted by permissions with audit
 * id 4 or 5. Admins may get the flags on any report not in DONE or PENDING_GM; others need some
 * granted ship and must be the report's user_id (visit type 4) or a planner inspector (visit type
 * 5), and updateEnable also needs the report's own ship granted.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import cn.hutool.core.convert.Convert;

import com.alibaba.fastjson.JSONObject;
import com.deepoove.poi.data.Pictures;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.constants.RoleColumnEnum;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.hsqe.calculation.ConversionQuery;
import com.norredex.seacon.backend.hsqe.calculation.SeniorVisitInspectionCalculation;
import com.norredex.seacon.backend.hsqe.constants.ReportStateEnum;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionReportItemDetailVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.FormTemplateService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;
import com.norredex.seacon.backend.hsqe.service.InspectionReportItemDetailService;
import com.norredex.seacon.backend.hsqe.service.PlannerInspectorService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.hsqe.service.impl.PlannerServiceImpl;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;
import com.norredex.seacon.backend.system.model.entity.ShipManageInfoEntity;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.DataPermissionService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.ShipCrewService;
import com.norredex.seacon.backend.system.service.ShipManageService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.utils.ContextUtil;
import com.norredex.seacon.backend.utils.ConvertUtil;
import com.norredex.seacon.backend.utils.ExcelUtil;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

/**
 * hsse-->ship 高层访船
 */
@Service("seniorVisitService")
public class SeniorVisitServiceImpl extends InspectionCommonService implements TemplateStrategyService {

    private final static Logger log = LoggerFactory.getLogger(SeniorVisitServiceImpl.class);
    private static final String PLANNER_ID = "plannerId";
    private static final String APPROVER = "approver";
    /**
     * Role code that, when among the current user's role codes, lifts the ship filter in getList
     * and sends get and listFilter down the branch that ignores ownership and ship permissions.
     */
    private final static String ADMIN_CODE = "ADMIN";
    /**
     * 文本配置项 -最后一页
     */
    public static final List<String> PARAM_LIST = Arrays.asList(
            "name",
            "port",
            "management_name_1",
            "management_positions_1",
            "company_Information_1",
            "company_Information_2",
            "company_Information_3",
            "safety_management_meeting_1",
            "safety_management_meeting_2",
            "safety_management_meeting_3",
            "notice_1",
            "notice_2",
            "safety_management_meeting_4",
            "support_1",
            "opinion",
            "cultural_activities_1",
            "cultural_activities_2",
            "cultural_activities_3",
            "cultural_activities_4",
            "cultural_activities_5",
            "cultural_activities_6",
            "cultural_activities_7",
            "cultural_activities_8",
            "cultural_activities_9"
    );
    private static final String CHECK_ITEM = "checkItem";

    @Autowired
    private UserService userService;
    @Autowired
    private PlannerServiceImpl plannerService;
    @Autowired
    private DataPermissionService permissionService;
    @Autowired
    private ShipCrewService shipCrewService;
    @Autowired
    private ShipBaseInfoService shipBaseInfoService;
    @Autowired
    private FormTemplateService formTemplateService;
    @Autowired
    private ShipManageService shipManageService;
    @Autowired
    private InspectionDeficiencyBasicService deficiencyBasicService;
    @Autowired
    private RoleService roleService;
    @Autowired
    private ApprovalHistoryService approvalHistoryService;
    /**
     * Supplies the inspector user ids of a planner; get and listFilter consult it to decide
     * whether a visit type 5 report can be edited by the current user.
     */
    @Autowired
    PlannerInspectorService inspectorService;
    @Autowired
    private ConversionQuery conversionQuery;
    @Autowired
    private InspectionReportItemDetailService reportItemDetailService;

    @Override
    public void add(JSONObject data) throws BusinessException {
    }

    /**
     * Passes any non-null payload that holds a plannerId key, whatever that key's value; no other
     * field is checked.
     */
    @Override
    public boolean dataCheck(JSONObject data) {
        if (data == null || !data.containsKey(PLANNER_ID)) {
            log.error("data is null or planner id is null!");
            return false;
        }
        return true;
    }

    @Override
    public void setDisplayField(PageResult ret) {
        super.setDisplayField(ret);
    }

    /**
     * Appends the columns a list row shows to returnFields, then narrows criteria with each
     * optional query field that is set. The caller must pass a mutable list, and the names are
     * appended to whatever it already holds, so a prefilled list can end up with duplicates.
     */
    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields){
        // 查询条件
        returnFields.add("uuid");
        returnFields.add("name");
        returnFields.add("shipName");
        returnFields.add("shipNameEn");
        returnFields.add("port");
        returnFields.add("visit_date");
        returnFields.add("reportNum");
        returnFields.add("visitType");
        returnFields.add("reportDate");
        returnFields.add("createBy");
        returnFields.add("reportBy");
        returnFields.add("user_id");
        returnFields.add("plannerId");
        returnFields.add("approveStatus");
        returnFields.add("shipId");
        returnFields.add("template_url");
        returnFields.add("create_time");

        // Returning here leaves only the field list filled; no filters and no access rule are
        // added to the criteria.
        if (query == null || criteria == null){
            return;
        }
        if (query.getYear()  != null) {
            criteria.and("year").is(query.getYear());
        }
        // plannerId is matched as a string, so the numeric id is converted first, while DOC below
        // is matched as a Long.
        if (query.getPlannerId() != null) {
            criteria.and("plannerId").is(String.valueOf(query.getPlannerId()));
        }
        if (StringUtils.isEmpty(query.getDoc()) == false) {
            criteria.and("DOC").is(ConvertUtil.toLong(query.getDoc()));
        }

        // Both bounds must be present for any date filter to apply; a single bound is ignored. Both
        // days are included: the exclusive upper bound is the day after the "to" date.
        if (query.getPlannerTimeFrom() != null && query.getPlannerTimeTo() != null) {
            String endDate = LocalDate.parse(query.getPlannerTimeTo()).plusDays(1).toString();
            criteria.and("plannerDate").gte(query.getPlannerTimeFrom()).lt(endDate);
        }
        // A status of 1 matches reports in either FILLING or PENDING_SUBMIT; any other value must
        // equal approveStatus exactly.
        if (query.getStatus() != null) {
            switch (query.getStatus()){
                case 1 : criteria.and("approveStatus").in(new Object[]{ReportStateEnum.FILLING.getState(), ReportStateEnum.PENDING_SUBMIT.getState()}); break;
                default:criteria.and("approveStatus").is(query.getStatus());
            }
        }
        // isUnfinished is read only when no status was given, so at most one approveStatus
        // condition is added. The ISUNFINISHED value selects the four open states, the COMPLETED
        // value selects DONE, and any other value adds nothing.
        if (query.getStatus() == null && query.getIsUnfinished() != null){
            if ( query.getIsUnfinished().equals(ReportStateEnum.ISUNFINISHED.getState())){
                criteria.and("approveStatus").in(new Object[]{
                        ReportStateEnum.FILLING.getState(),
                        ReportStateEnum.PENDING_SUBMIT.getState(),
                        ReportStateEnum.PENDING_GM.getState(),
                        ReportStateEnum.GM_RETURN.getState()
                });
            }else if (query.getIsUnfinished().equals(ReportStateEnum.COMPLETED.getState())){
                criteria.and("approveStatus").is(ReportStateEnum.DONE.getState());
            }
        }

        //Access Policy
        if (!SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE)) {
            //admin can query all data
            //non-admin users only see ships granted by their audit permissions
            List<ShipAuditTypeEntity> permission = permissionService.getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 1);
            if (permission == null || permission.isEmpty()) {
                criteria.and("shipId").is(0); //no authorization for any ship
            } else {
                // Only permissions with audit id 4 or 5 count; if none qualify, the list stays
                // empty and the resulting $in condition matches no report.
                List<Long> ships = new ArrayList<>();
                for (ShipAuditTypeEntity it : permission) {
                    //访船权限
                    if ((it.getAuditId().equals(4L) || it.getAuditId().equals(5L))) {
                        ships.add(it.getShipId());
                    }
                }
                criteria.and("shipId").in(ships);
            }
        }
    }

    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {

    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {

    }

    @Override
    public void update(JSONObject data){
    }

    /**
     * Decorates one report JSON in place with its checklist grouped by inspection type, an
     * approveShow flag, the deficiency rows and, when the user may act on it, updateEnable and
     * submitEnable. The payload is read for uuid, and on the non-admin path also for visitType,
     * shipId and plannerId. Unlike listFilter, it does not withhold updateEnable from app
     * requests.
     */
    @Override
    public void get(JSONObject data) throws BusinessException {
        Map<String, Object> checkTeb = new LinkedHashMap<>();
        // A null map is treated as missing checklist configuration and aborts before anything is
        // written to data.
        Map<String, List<InspectionReportItemDetailVo>> checkMap = reportItemDetailService.queryReportItem(data.getString("uuid"), null);
        if (checkMap == null) {
            throw new BusinessException("Fail to find checklist configuration!");
        }
        for (String type : checkMap.keySet()) {
            List<InspectionReportItemDetailVo> itemList = checkMap.get(type);
            if (itemList == null) {
                continue;
            }
            // The group's display name is read from its first item, and genId then numbers the
            // group's items from 1. For example, three items get 1, 2 and 3, and numbering
            // restarts at 1 for the next type.
            String inspectionTypeZh = itemList.get(0).getInspectionTypeZh();
            String inspectionTypeEn = itemList.get(0).getInspectionTypeEn();
            int genId = 1;
            for ( InspectionReportItemDetailVo item : itemList){
                item.setGenId(genId);
                genId++;
            }
            // The key is the English or Chinese type name, chosen by request language. checkTeb
            // keeps checkMap's iteration order, and a later group whose display name equals an
            // earlier one replaces it.
            checkTeb.put(ContextUtil.isEnglish() ? inspectionTypeEn : inspectionTypeZh, checkMap.get(type));
        }

        data.put("checkTeb", checkTeb);
        //approver show
        int state = data.getIntValue("approveStatus");
        if (((SecurityUtil.getUserId().equals(data.getString("approver"))) || SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE))
                && ReportStateEnum.PENDING_GM.getState().equals(state)) {
            data.put("approveShow", 1);
        }
        // Deficiencies are attached before any permission check, so a caller who ends up with no
        // action flags still receives them.
        data.put("deficiencyList", getDeficiencyList(data.getString("uuid")));
        // A report in DONE or PENDING_GM returns with no edit flags even for admins; otherwise
        // admins may update, and may also submit once inputDone is 1.
        if (SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE)){
            if (ReportStateEnum.DONE.getState().equals(state) || ReportStateEnum.PENDING_GM.getState().equals(state)){
                return;
            }
            data.put("updateEnable", 1);
            if (data.containsKey("inputDone") && data.getIntValue("inputDone") == 1){
                data.put("submitEnable", 1);
            }
        }else {
            // Non-admins use permission type 2 here, while getList filters with type 1. With no
            // permission, or none with audit id 4 or 5, the method returns and the report gets no
            // action flags.
            List<ShipAuditTypeEntity> permission = permissionService.getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 2);
            if (permission == null || permission.isEmpty()) {
                log.info("no permission for user:{}", SecurityUtil.getUserId());
                return; //no authorization for any ship
            }
            List<Long> ships = new ArrayList<>();
            for (ShipAuditTypeEntity it : permission) {
                //访船权限
                if ((it.getAuditId().equals(4L) || it.getAuditId().equals(5L))) {
                    ships.add(it.getShipId());
                }
            }
            if (ships.isEmpty()){
                return;
            }
            if (ReportStateEnum.DONE.getState().equals(state) || ReportStateEnum.PENDING_GM.getState().equals(state)){
                return;
            }

            String userId = SecurityUtil.getUserId();
            // For visit type 4, the report's user_id must be the current user. updateEnable also
            // needs the report's ship among the granted ships, but submitEnable needs only
            // inputDone.
            if (data.getLong("visitType").equals(4L)){
                if (userId.equals(data.getString("user_id"))){
                    if (ships.contains(data.getLongValue("shipId"))){
                        data.put("updateEnable", 1);
                    }
                    if (data.containsKey("inputDone") && data.getIntValue("inputDone") == 1){
                        data.put("submitEnable", 1);
                    }
                }
            }
            // The inspector list is fetched for every report that reaches this point, whatever its
            // visit type. It is consulted only for visit type 5, where the current user must be
            // one of the planner's inspectors, with the same ship rule for updateEnable.
            long plannerId = data.getLongValue("plannerId");
            List<Long> inspectors = inspectorService.getInspectors(plannerId);
            Long userLongId = Long.valueOf(userId);
            if (data.getLong("visitType").equals(5L)){
                if (inspectors.contains(userLongId)){
                    if (ships.contains(data.getLongValue("shipId"))){
                        data.put("updateEnable", 1);
                    }
                    if (data.containsKey("inputDone") && data.getIntValue("inputDone") == 1){
                        data.put("submitEnable", 1);
                    }
                }
            }
        }
    }

    /**
     * Applies the action rules of get to every row of a result page, with two differences. Each
     * row first passes through conversionQuery.transition with the senior-visit file list and the
     * _file and _FileName suffixes, and updateEnable is withheld from app requests while
     * submitEnable is not. Rows in DONE or PENDING_GM are skipped and get no flags.
     */
    @Override
    public void listFilter(PageResult ret) {
        if (ret == null || ret.getData() == null){
            return;
        }
        List<JSONObject> list = ret.getData().getList();
        // An empty page returns before the file conversion and the permission lookup run.
        if (list == null || list.isEmpty()){
            log.info("listFilter is null, PageResult: {}", ret);
            return;
        }
        for (JSONObject data : list){
            conversionQuery.transition(SeniorVisitInspectionCalculation.SENIOR_VISIT_FILE_SHIP_LIST, data, "_file", "_FileName");
        }
        //check actionable
        if (SecurityUtil.getUserRoleCodes().contains(ADMIN_CODE)){
            for (JSONObject obj: list){
                int state = obj.getIntValue("approveStatus");
                if (ReportStateEnum.DONE.getState().equals(state) || ReportStateEnum.PENDING_GM.getState().equals(state)){
                    continue;
                }

                if (!ContextUtil.isAppRequest()){
                    obj.put("updateEnable", 1);
                }
                if (obj.containsKey("inputDone") && obj.getIntValue("inputDone") == 1){
                    obj.put("submitEnable", 1);
                }
            }
        }else {
            // The permission lookup runs once per page, and all rows share the granted ship list.
            // A user with none returns before any row gets flags, though every row has already
            // been through the file conversion above.
            List<ShipAuditTypeEntity> permission = permissionService.getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 2);
            if (permission == null || permission.isEmpty()) {
                log.info("no permission for user:{}", SecurityUtil.getUserId());
                return; //no authorization for any ship
            }
            List<Long> ships = new ArrayList<>();
            for (ShipAuditTypeEntity it : permission) {
                //访船权限
                if ((it.getAuditId().equals(4L) || it.getAuditId().equals(5L))) {
                    ships.add(it.getShipId());
                }
            }
            if (ships.isEmpty()){
                return;
            }

            for (JSONObject obj : list){
                int state = obj.getIntValue("approveStatus");
                if (ReportStateEnum.DONE.getState().equals(state) || ReportStateEnum.PENDING_GM.getState().equals(state)){
                    continue;
                }
                String userId = SecurityUtil.getUserId();
                if (obj.getLong("visitType").equals(4L)){
                    if (userId.equals(obj.getString("user_id"))){
                        if (ships.contains(obj.getLongValue("shipId")) && !ContextUtil.isAppRequest()){
                            obj.put("updateEnable", 1);
                        }
                        if (obj.containsKey("inputDone") && obj.getIntValue("inputDone") == 1){
                            obj.put("submitEnable", 1);
                        }
                    }
                }
                // getInspectors is called for each row that reaches this point, so a page of n
                // such rows costs n lookups even when none of them is visit type 5.
                long plannerId = obj.getLongValue("plannerId");
                List<Long> inspectors = inspectorService.getInspectors(plannerId);
                Long userLongId = Long.valueOf(userId);
                if (obj.getLong("visitType").equals(5L)){
                    if (inspectors.contains(userLongId)){
                        if (ships.contains(obj.getLongValue("shipId")) && !ContextUtil.isAppRequest()){
                            obj.put("updateEnable", 1);
                        }
                        if (obj.containsKey("inputDone") && obj.getIntValue("inputDone") == 1){
                            obj.put("submitEnable", 1);
                        }
                    }
                }

            }
        }
    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {

    }
    @Override
    public void finish(String busId) {
        log.info("senior_vist ship finish, busId:{}", busId);
    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

    /**
     * Returns true only when every key in PARAM_LIST is present and its value's string form is
     * non-empty. It stops at the first key that fails and logs only a missing key, not an empty
     * one. For example, a payload lacking only opinion returns false after name through support_1
     * have passed.
     */
    private Boolean checkProgress(JSONObject data){
        for (String para : PARAM_LIST){
            if (!data.containsKey(para)){
                log.info("{} has no value", para);
                return false;
            }
            if (StringUtils.isEmpty(data.get(para).toString())){
                return false;
            }
        }
        return true;
    }
    /**
     * Loads the report's template data and adds the ship operational manager's signature and the
     * current review date. It then exports the data to a file named after the senior-visit
     * template code and the report's suffix, marks the planner's report complete and returns the
     * file URL. completeReport runs only after the export has returned, so an export that throws
     * leaves the planner untouched.
     */
    private String generateReport(String uuid) throws BusinessException {
        FormTemplateQuery query = new FormTemplateQuery();
        query.setTemplateCode(TemplateServiceEnum.SENIOR_VISIT.getCode());
        query.setUuid(uuid);
        JSONObject data = formTemplateService.getTemplateData(query, true);
        ShipManageInfoEntity shipManageInfoEntity = shipManageService.getManageInfoByShipId(data.getString("shipId"));
        UserVo operationalManagementCompanyManager = userService.getUserFormData(shipManageInfoEntity.getOperationalManagementCompanyManagerId().longValue());
        data.put("signature", operationalManagementCompanyManager.getSignUrl());
        data.put("review_date", new Date());
        // ret receives a shallow copy of data, and only in ret is the signature URL replaced by
        // the image that ExcelUtil loads from it.
        JSONObject ret = new JSONObject();
        ret.putAll(data);
        ret.put("signature", ExcelUtil.loadNetworkImage(data.getString("signature")));
        // suffix becomes the template file extension; for example, a suffix of xlsx yields the
        // template code followed by .xlsx.
        String suffix = data.getString("suffix");
        FileDto fileDto = formTemplateService.exportExcelTemplate(TemplateServiceEnum.SENIOR_VISIT.getCode() + "."  + suffix, ret);
        Long plannerId = data.getLongValue("plannerId");
        plannerService.completeReport(plannerId);
        return fileDto.getUrl();
    }
    /**
     * Builds one row per deficiency of the report with its description, shipboard owner and the
     * office user who verifies it. The verifier is found by mapping the office position code
     * through RoleColumnEnum to a column of the ship's management record, whose value is the user
     * id. An empty uuid, no deficiencies or no management record each yield an empty list.
     */
    private List<Map<String, Object>> getDeficiencyList(String uuid){
      if (StringUtils.isEmpty(uuid)){
          log.info("uuid is empty of getDeficiencyList!");
          return Collections.emptyList();
      }
      List<InspectionDeficiencyBasicFullEntity> fullList = deficiencyBasicService.listDeficiency(uuid);
       if (fullList == null || fullList.isEmpty()){
           log.info("no deficiency for uuid: {}", uuid);
           return Collections.emptyList();
       }
      List<Map<String, Object>> ret = new ArrayList<>();

      // The management record is looked up once, from the first deficiency's ship, and used for
      // every row.
      ShipManageInfoEntity shipManager = shipManageService.getManageInfoByShipId(String.valueOf(fullList.get(0).getShipId()));
      if (shipManager == null){
          log.info("no shipManager for uuid: {}, shipId:{}", uuid, fullList.get(0).getShipId());
          return Collections.emptyList();
      }
      // Converting the entity to JSON lets the column name from RoleColumnEnum be read as a key;
      // getLongValue gives 0 when that column is absent.
      JSONObject shipJson = (JSONObject) JSONObject.toJSON(shipManager);
      int genId = 1;
      //缓存 roleid-code
      Map<String,String>  positionMap = new HashMap<>();
      Map<Long, UserVo> userMap = new HashMap<>();
      for (InspectionDeficiencyBasicFullEntity it : fullList){
          Map<String, Object> one = new HashMap<>();
          // The number is taken only once the row is kept, so a skipped deficiency leaves no gap.
          one.put("desc", it.getBasicDescription());
          one.put("owner", it.getVesselPositionName());
          one.put("ownerEn", it.getVesselPositionNameEn());

          // A row is dropped when it has no office position code, when its code is unknown to
          // RoleColumnEnum, or when its user id resolves to no user.
          if (StringUtils.isEmpty(it.getOfficePositionCode())){
              log.info("officePositionCode is null for deficiency:{}", it);
              continue;
          }
          //由岸端职位找到的user
          String roleCode = it.getOfficePositionCode();//岸端使用role code
          RoleVo role = roleService.getRoleByCode(roleCode);
          positionMap.put(Convert.toStr(role.getId()), role.getCode());

          RoleColumnEnum roleEnum = RoleColumnEnum.getByCode(roleCode);
          if (roleEnum ==  null){
              log.info("roleEnum is null for roleCode:{}", roleCode);
              continue;
          }
          Long userId = shipJson.getLongValue(roleEnum.getColumn());
          UserVo officeUser = null;
          // userMap caches every lookup, a null result included, so a missing user is fetched only
          // once however many deficiencies point to it.
          if (userMap.containsKey(userId)){
              officeUser = userMap.get(userId);
          }else {
              officeUser = userService.getOne(String.valueOf(userId));
              userMap.put(userId, officeUser);
          }
          if (officeUser ==  null){
              log.error("no user found for userId : {}", userId);
              continue;
          }
          one.put("verifier", officeUser.getNickname());
          // The signature becomes a poi-tl picture built from the user's sign URL with fitSize, or
          // stays null when the user has no sign URL.
          one.put("verifierSign", officeUser.getSignUrl() == null ? null : Pictures.ofUrl(officeUser.getSignUrl()).fitSize().create());
          one.put("dueDate", it.getExpirationTime());
          one.put("isMemo", it.getIsMemo());
          one.put("editable", it.getEditable());
          one.put("id", it.getId());
          one.put("reportId", it.getReportId());
          one.put("vesselPositionName", it.getVesselPositionName());
          one.put("vesselPositionNameEn", it.getVesselPositionNameEn());
          one.put("officePositionName", it.getOfficePositionName());
          one.put("officePositionNameEn", it.getOfficePositionNameEn());
          one.put("no", genId);
          genId++;
          ret.add(one);
      }
      return ret;
    }

    @Override
    public void generateReportFile(String busId) {
        log.info("generateReportFile, busId:{}", busId);
    }

}
