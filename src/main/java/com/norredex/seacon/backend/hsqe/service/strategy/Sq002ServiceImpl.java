/*
 * Fills in, lists, filters and moves SQ002 periodic audit reports through their states, keeping
 * each report as a JSON document in the MongoDB collection named by the PERIODICAL_SQ002 code. add
 * stamps a new document with the sq_002 audit type id, starting statuses, the user's DOC and
 * department, the current year, ship names and a report number unique per ship and year. getList
 * and listFilter both narrow what a non-admin user sees or may edit to the ships that the
 * permission service links to the sq_002 audit type. submit and approve each rebuild the Excel
 * report through generateReport before writing its URL, the approver and the new status to the
 * document matched by uuid; reject only changes the status.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import com.alibaba.fastjson.JSONObject;
import com.deepoove.poi.data.Pictures;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.hsqe.constants.InspectionEnum;
import com.norredex.seacon.backend.hsqe.constants.ReportStateEnum;
import com.norredex.seacon.backend.hsqe.constants.ReportStateSQ002Enum;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.FormTemplateService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.entity.AuditTypeEntity;
import com.norredex.seacon.backend.system.model.entity.DeptEntity;
import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.AuditTypeService;
import com.norredex.seacon.backend.system.service.DataPermissionService;
import com.norredex.seacon.backend.system.service.DeptService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.utils.ContextUtil;
import com.norredex.seacon.backend.utils.StringUtil;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Slf4j
@Service("SQ002Service")
public class Sq002ServiceImpl implements TemplateStrategyService {

    @Autowired
    private ShipBaseInfoService shipBaseInfoService;

    @Autowired
    private AuditTypeService auditTypeService;

    @Autowired
    private UserVesselRolesService userVesselRolesService;

    @Autowired
    private DataPermissionService permissionService;

    @Autowired
    private UserService userService;

    @Autowired
    private InspectionDeficiencyBasicService deficiencyBasicService;

    @Autowired
    private FormTemplateService formTemplateService;

    @Autowired
    private DeptService deptService;

    public static final List<String> PARAM_LIST = Arrays.asList("dept", "date", "auditee", "date_of_audit",
            "contents_of_audit", "result_of_familiarization", "result_of_sqms_implementation", "deficiencies_raised",
            "overall_evaluation", "department_head", "auditor");
    /**
     * Changes data in place and saves nothing itself; a null data is ignored. Throws
     * BusinessException when no audit type has code sq_002 or the ship id has no ship record.
     * shipId must be present and numeric, since Long.valueOf throws NumberFormatException on null
     * or non-digit text.
     */
    @Override
    public void add(JSONObject data) throws BusinessException {
        if (data == null) {
            return;
        }
        AuditTypeEntity auditTypeEntity = auditTypeService.getAuditTypeByCode("sq_002");

        if (auditTypeEntity == null) {
            throw new BusinessException("No check parameters were configured");
        }

        data.put("visitType", auditTypeEntity.getId());
        // A new report starts as FILLING for approval and NEW for review, with the readable name
        // stored beside the review code so lists need no lookup.
        data.put("approveStatus", ReportStateEnum.FILLING.getState());
        data.put("reportStatus", InspectionEnum.PERIODIC_REVIEW_STATUS_NEW.getState());
        data.put("reportStatusName", InspectionEnum.PERIODIC_REVIEW_STATUS_NEW.getDesc());
        data.put("DOC", SecurityUtil.getUserDoc());
        // The year is stored as a field because getNextReportNum and the year filter in getList
        // both match on it.
        data.put("year",  LocalDateTime.now().getYear());
        Long shipId = Long.valueOf(data.getString("shipId"));
        String userDeptId = SecurityUtil.getUserDeptId();

        DeptEntity userDept = deptService.getById(userDeptId);

        // If the user's department id has no record, deptId and dept keep whatever the caller put
        // in data.
        if (null != userDept) {
            data.put("deptId", userDept.getId());
            data.put("dept", userDept.getName());
        }

        ShipBaseInfoVo shipInfo = shipBaseInfoService.getById(shipId);
        if(shipInfo == null) {
            throw new BusinessException("No ship info found!");
        }
        // The number is worked out from reports already saved for this ship, so two adds for the
        // same ship that run before either is saved can get the same number.
        data.put("reportNum", getNextReportNum(shipId, shipInfo.getShortName()));
        data.put("shortName", shipInfo.getShortName());
        data.put("shipName", shipInfo.getShipName());

    }

    @Override
    public void setDisplayField(PageResult ret) {

    }


    /*
     * 规则：
     * {shortName}-SQ002{year}{三位序号}
     * */
    private String getNextReportNum(long shipId, String shortName) {
        // Matches only this ship's reports for the current calendar year, so numbering restarts at
        // 001 each year and runs separately per ship.
        Criteria criteria = Criteria.where("shipId").is(shipId);
        int currentYear = LocalDateTime.now().getYear();
        criteria.and("year").is(currentYear);

        Query query = new Query(criteria);
        // Only reportNum is fetched; sorting newest create_time first makes element 0 the last
        // report made.
        query.fields().include("reportNum");
        query.fields().exclude("_id");
        query.with(Sort.by(Sort.Direction.DESC, "create_time"));

        List<JSONObject> ret = MongoDBUtil.findWithQuery(query, TemplateServiceEnum.PERIODICAL_SQ002.getCode(), JSONObject.class);
        // No report yet this year for the ship gives the first number, e.g. shortName ABC in 2024
        // gives ABC-SQ0022024001.
        if (ret == null || ret.size() == 0) {
            return shortName+ "-SQ002" + LocalDateTime.now().getYear() + "001";
        }
        String reportNum = ret.get(0).getString("reportNum");
        String year = String.valueOf(currentYear);
        // Splitting on the -SQ002 plus year marker leaves the sequence in element 1, e.g.
        // ABC-SQ0022024007 splits into ABC and 007. The last report must carry this exact marker
        // for the current year, or element 1 does not exist.
        String[] reportNumArr = reportNum.split("-SQ002" + year);
        String index = reportNumArr[1];
        int nextIndex = StringUtil.removeLeadingZeros(index) + 1;
        // Pads to three digits: 8 gives 008, 42 gives 042, and 100 or more is used as is, so 1000
        // gives four digits.
        String nextIndexStr = "00" + nextIndex;
        if (nextIndex >= 10) {
            nextIndexStr = "0" + nextIndex;
        }
        if (nextIndex >= 100) {
            nextIndexStr = String.valueOf(nextIndex);
        }
        return shortName + "-SQ002" + year +  nextIndexStr;
    }

    /**
     * Checks only that data is present; no field inside it is validated.
     */
    @Override
    public boolean dataCheck(JSONObject data) {
        if (data == null) {
            log.error("data is null!");
            return false;
        }
        return true;
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {
        // Return fields are added before the null checks, so the projection is set even when no
        // filter can be built.
        returnFields.add("uuid");
        returnFields.add("shipName");
        returnFields.add("reportNum");
        returnFields.add("reportDate");
        returnFields.add("reportStatusName");
        returnFields.add("approveStatus");
        returnFields.add("shipId");
        returnFields.add("portName");
        returnFields.add("countryName");
        returnFields.add("auditor");

        if (query == null || criteria == null) {
            return;
        }

        if (query.getYear() != null) {
            criteria.and("year").is(query.getYear());
        }

        // When an admin gives a shipId, the method returns here. The DOC filter and the
        // data-permission filter are then not applied.
        if (query.getShipId() != null && SecurityUtil.getUserRoleCodes().contains("ADMIN")) {
            criteria.and("shipId").is(query.getShipId());
            return ;
        }

        // Reached by admins who gave no shipId and by all non-admins; a blank doc adds no DOC
        // filter.
        if (!StringUtils.isEmpty(query.getDoc())) {
            criteria.and("DOC").is(query.getDoc());
        }

        // Without the sq_002 audit type no permission filter can be built, so only the requested
        // ship, if any, narrows the list.
        AuditTypeEntity auditTypeEntity = auditTypeService.getAuditTypeByCode("sq_002");
        if (auditTypeEntity == null) {
            log.error("sq_002 report no check parameters were configured");
            if (query.getShipId() != null) {
                criteria.and("shipId").is(query.getShipId());
            }
            return;
        }

        // 数据权限
        if (!SecurityUtil.getUserRoleCodes().contains("ADMIN")) {
            // Permission type 1 is used for listing here, while listFilter asks for type 2 when
            // deciding edit rights.
            List<ShipAuditTypeEntity> permission = permissionService.getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 1);
            if (permission == null || permission.isEmpty()) {
                // no permission
                criteria.and("shipId").is(0);
            } else {
                List<Long> ships = new ArrayList<>();
                // Only entries whose audit id equals the sq_002 audit type id count, so rights
                // granted for other audit types are ignored.
                for (ShipAuditTypeEntity it : permission) {
                    if (it.getAuditId().equals(auditTypeEntity.getId())) {
                        ships.add(it.getShipId());
                    }
                }
                if (query.getShipId() != null) {
                    // Keeps the requested ship only if it is permitted: with permitted ships 3 and
                    // 5, asking for 5 leaves [5], asking for 7 leaves [], and an empty in list
                    // matches no document.
                    ships.retainAll(Collections.singletonList(query.getShipId()));
                }
                criteria.and("shipId").in(ships);
            }
        }
    }

    /**
     * Rebuilds the report file first, so the stored template_url reflects the data at submit time;
     * a BusinessException from the build is rethrown unchecked and nothing is updated. Only a
     * document with the uuid that is not marked deleted is changed, and its status becomes
     * PENDING.
     */
    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        Criteria criteria = Criteria.where("uuid").is(uuid);
        criteria.and("is_deleted").is("0");
        String reportUrl;
        try {
            reportUrl = generateReport(uuid);
        } catch (BusinessException e) {
            throw new RuntimeException(e);
        }
        Map<String,Object> updateMap = new HashMap<>();
        updateMap.put("template_url", reportUrl);
        updateMap.put("approver", approver);
        updateMap.put("approveStatus", ReportStateSQ002Enum.PENDING.getState());
        MongoDBUtil.update(criteria,updateMap, TemplateServiceEnum.PERIODICAL_SQ002.getCode(), 1);
    }


    /**
     * Same steps as submit, but the status written is COMPLETED on each call, whatever isDone
     * holds; comment and the role codes are not read here.
     */
    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) {
        Criteria criteria = Criteria.where("uuid").is(uuid);
        criteria.and("is_deleted").is("0");
        String reportUrl;
        try {
            reportUrl = generateReport(uuid);
        } catch (BusinessException e) {
            throw new RuntimeException(e);
        }
        Map<String,Object> updateMap = new HashMap<>();
        updateMap.put("template_url", reportUrl);
        updateMap.put("approver", approver);
        updateMap.put("approveStatus", ReportStateSQ002Enum.COMPLETED.getState());
        MongoDBUtil.update(criteria,updateMap, TemplateServiceEnum.PERIODICAL_SQ002.getCode(), 1);
    }

    @Override
    public void update(JSONObject data) {

    }


    @Override
    public void get(JSONObject data) {
        if (data == null) {
            return;
        }

    }

    /**
     * Turns the report's deficiencies into row maps numbered from 1 in the order the service
     * returns them. owner is the vessel responsible user's nickname; verifier and verifierSign
     * come from the office responsible user. Each key is left out when its id is null or no user
     * is found, and verifierSign is null when the user has no signature URL.
     */
    private List<Map<String, Object>> getDeficiencyList(String uuid) {
        if (StringUtils.isEmpty(uuid)) {
            log.info("uuid is empty of getDeficiencyList!");
            return Collections.emptyList();
        }

        List<InspectionDeficiencyBasicFullEntity> fullList = deficiencyBasicService.listDeficiency(uuid);
        if (fullList == null || fullList.isEmpty()) {
            log.info("no deficiency for uuid: {}", uuid);
            return Collections.emptyList();
        }

        List<Map<String, Object>> ret = new ArrayList<>();
        int genId = 1;
        for (InspectionDeficiencyBasicFullEntity it : fullList) {
            Map<String, Object> one = new HashMap<>();
            one.put("no", genId++);
            one.put("desc", it.getBasicDescription());
            if (it.getVesselResponsibleId() != null) {
                UserVo vesselUser = userService.getOne(String.valueOf(it.getVesselResponsibleId()));
                if (vesselUser != null) {
                    one.put("owner", vesselUser.getNickname());
                }
            }
            if (it.getOfficeResponsibleId() != null) {
                UserVo officeUser = userService.getOne(String.valueOf(it.getOfficeResponsibleId()));
                if (officeUser != null) {
                    one.put("verifier", officeUser.getNickname());
                    // Pictures.ofUrl(...).fitSize().create() builds poi-tl picture data so the
                    // signature image can be rendered into a template.
                    one.put("verifierSign", officeUser.getSignUrl() == null ? null : Pictures.ofUrl(officeUser.getSignUrl()).fitSize().create());
                }
            }
            one.put("dueDate", it.getExpirationTime());
            one.put("isMemo", it.getIsMemo());
            ret.add(one);
        }

        return ret;
    }

    /**
     * Sets updateEnable and submitEnable flags on the rows of an already fetched page; rows
     * without a flag stay read-only. A row in DONE or PENDING_DPA never gets a flag. updateEnable
     * is never set for app requests, and submitEnable needs inputDone equal to 1.
     */
    @Override
    public void listFilter(PageResult ret) {
        if (ret == null || ret.getData() == null) {
            return;
        }

        List<JSONObject> list = ret.getData().getList();
        if (list == null || list.isEmpty()) {
            log.info("sq_002 report listFilter is null, PageResult: {}", ret);
            return;
        }

        //管理员判断
        if (SecurityUtil.getUserRoleCodes().contains("ADMIN")) {
            // Admins get the flags on every row of the page, without any ship check.
            for (JSONObject obj : list) {
                int state = obj.getIntValue("approveStatus");

                // 已完成和待数据反馈不能编辑
                if (ReportStateEnum.DONE.getState() == state || ReportStateEnum.PENDING_DPA.getState() == state) {
                    continue;
                }

                if (!ContextUtil.isAppRequest()) {
                    obj.put("updateEnable", 1);
                }

                // 最后一步提交才可以提交
                if(obj.containsKey("inputDone") && obj.getIntValue("inputDone") == 1){
                    obj.put("submitEnable", 1);
                }
            }
            return;
        }

        // 数据权限
        List<ShipAuditTypeEntity> permission = permissionService.getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 2);
        if (permission == null || permission.isEmpty()) {
            log.info("no permission for user:{}", SecurityUtil.getUserId());
            return;
        }
        AuditTypeEntity auditTypeEntity = auditTypeService.getAuditTypeByCode("sq_002");
        if (auditTypeEntity == null) {
            log.error("sq_002 report no check parameters were configured");
            return;
        }
        List<Long> ships = new ArrayList<>();
        for (ShipAuditTypeEntity it : permission) {
            if (it.getAuditId().equals(auditTypeEntity.getId())) {
                ships.add( it.getShipId());
            }
        }

        //无权益，则全部不可编辑
        if (ships.isEmpty()) {
            return;
        }


        for (JSONObject obj : list) {
            int state = obj.getIntValue("approveStatus");

            // 已完成和待数据反馈不能编辑
            if (ReportStateEnum.DONE.getState() == state || ReportStateEnum.PENDING_DPA.getState() == state) {
                continue;
            }

            // 有数据权限
            if (ships.contains(obj.getLongValue("shipId"))) {
                //非App请求
                if (!ContextUtil.isAppRequest()) {
                    obj.put("updateEnable", 1);
                }

                // 最后一步提交才可以提交
                if(obj.containsKey("inputDone") && obj.getIntValue("inputDone") == 1){
                    obj.put("submitEnable", 1);
                }
            }

        }
    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        // A blank business id changes nothing; otherwise the matching undeleted report is set to
        // RETURN without touching template_url or approver.
        if(StringUtils.isEmpty(busId)){
            return;
        }
        Criteria criteria = Criteria.where("uuid").is(busId);
        criteria.and("is_deleted").is("0");
        Map<String,Object> updateMap = new HashMap<>();
        updateMap.put("approveStatus", ReportStateSQ002Enum.RETURN.getState());
        MongoDBUtil.update(criteria,updateMap, TemplateServiceEnum.PERIODICAL_SQ002.getCode(), 1);
    }

    @Override
    public void finish(String busId) {
        log.info("visit ship finish, busId:{}", busId);
    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

    /**
     * Loads the saved form data for the uuid, overwrites date with the current time as yyyy-MM-dd
     * HH:mm:ss, and exports the Excel template named by the SQ002 code plus the document's suffix,
     * e.g. code.xlsx when suffix is xlsx. Returns the URL of the exported file.
     */
    public String generateReport(String uuid) throws BusinessException {
        FormTemplateQuery query = new FormTemplateQuery();
        query.setTemplateCode(TemplateServiceEnum.PERIODICAL_SQ002.getCode());
        query.setUuid(uuid);
        JSONObject data = formTemplateService.getTemplateData(query, true);
        // 创建 LocalDateTime 对象表示当前时间
        LocalDateTime currentTime = LocalDateTime.now();

        // 创建 DateTimeFormatter 对象以指定输出格式
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

        // 使用格式化器将 LocalDateTime 对象转换为字符串
        String formattedTime = currentTime.format(formatter);
        data.put("date", formattedTime);

        JSONObject ret = new JSONObject();
        // The export gets a fresh top-level copy, so nested objects are still shared with data.
        ret.putAll(data);

        String suffix = data.getString("suffix");
        FileDto fileDto = formTemplateService.exportExcelTemplate(TemplateServiceEnum.PERIODICAL_SQ002.getCode() + "." + suffix, ret);
        return fileDto.getUrl();
    }

    @Override
    public void generateReportFile(String busId) {
        log.info("generateReportFile, busId:{}", busId);
    }
}
