/*
 * Handles PSC inspection reports kept as JSON documents in the MongoDB collection named by
 * TemplateServiceEnum.PSC_REPORT, as one implementation of the template strategy hooks. When a
 * report is added, add fills in the audit type, the initial statuses, the year, the ship taken
 * from the current user's captain role, the DOC and a per-ship, per-year report number. List and
 * detail reads add return fields, ship-permission filters and an updateEnable flag based on the
 * user's roles and permitted ships. Submit, approve, reject and submitNoApprovalProcess each
 * change approveStatus on the non-deleted document with the given uuid. submitNoApprovalProcess
 * also sends the report with its deficiencies and photo codes onward through SendUtil and pushes a
 * to-do for each deficiency.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import cn.hutool.core.convert.Convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.deepoove.poi.data.Pictures;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.hsqe.calculation.ConversionQuery;
import com.norredex.seacon.backend.hsqe.calculation.ExternalInspectionCalculation;
import com.norredex.seacon.backend.hsqe.constants.InspectionEnum;
import com.norredex.seacon.backend.hsqe.constants.ReportStateEnum;
import com.norredex.seacon.backend.hsqe.constants.ReportStateSRCEnum;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyPhotoMapper;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.query.InspectionDeficiencyBasicQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyBasicVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.AuditTypeEntity;
import com.norredex.seacon.backend.system.model.entity.ShipManageInfoEntity;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.AuditTypeService;
import com.norredex.seacon.backend.system.service.DataPermissionService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.ShipManageService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.ContextUtil;
import com.norredex.seacon.backend.utils.StringUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

/**
 * Registered under the bean name pscReportService; it inherits setDisplayField from
 * InspectionCommonService and fills in the TemplateStrategyService hooks for PSC reports.
 */
@Slf4j
@Service("pscReportService")
public class PscReportServiceImpl extends InspectionCommonService implements TemplateStrategyService {
    @Autowired
    private ShipBaseInfoService shipBaseInfoService;

    @Autowired
    private AuditTypeService auditTypeService;

    /**
     * Resolves the current user's ship through the captain role in add, and the user holding a
     * given role on a ship in submitNoApprovalProcess.
     */
    @Autowired
    private UserVesselRolesService userVesselRolesService;

    /**
     * Returns the ship ids the user may access for psc_inspection; getList passes 1 as the last
     * argument, while get and listFilter pass 2.
     */
    @Autowired
    private DataPermissionService permissionService;
    
    @Autowired
    private UserService userService;

    /**
     * Reads deficiency rows straight from the table so that submitNoApprovalProcess can send one
     * to-do per deficiency.
     */
    @Autowired
    InspectionDeficiencyBasicMapper deficiencyBasicMapper;

    /**
     * Loads the non-deleted photos of type deficiency for each deficiency of a report being sent.
     */
    @Autowired
    InspectionDeficiencyPhotoMapper photoMapper;

    /**
     * Sends the assembled DataTransDto with report data and picture codes in
     * submitNoApprovalProcess.
     */
    @Autowired
    SendUtil sendUtil;

    /**
     * Lists the deficiency view objects of a report in submitNoApprovalProcess.
     */
    @Autowired
    private InspectionDeficiencyBasicService inspectionDeficiencyBasicService;

    /**
     * Synchronizes deficiencies after submission and lists full deficiency entries for the PC
     * detail view.
     */
    @Autowired
    private InspectionDeficiencyBasicService deficiencyBasicService;

    @Autowired
    private ConversionQuery conversionQuery;

    @Autowired
    private ShipManageService shipManageService;

    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    private String receive_flag = "receive";

    @Override
    public void add(JSONObject data) throws BusinessException {
        // A null payload is ignored rather than rejected, so the caller gets no error.
        if (data == null) {
            return;
        }

        // Without the psc_inspection audit type no report can be created; its id and code become
        // auditTypeId and reportType.
        AuditTypeEntity auditTypeEntity = auditTypeService.getAuditTypeByCode("psc_inspection");
        if (auditTypeEntity == null) {
            throw new BusinessException("No psc check parameters were configured");
        }
        data.put("auditTypeId", auditTypeEntity.getId());
        // Every new report starts in the filling approval state and the new PSC report status,
        // with its display name stored beside it.
        data.put("approveStatus", ReportStateEnum.FILLING.getState());
        data.put("reportStatus", InspectionEnum.PSC_REPORT_STATUS_NEW.getState());
        data.put("reportStatusName", InspectionEnum.PSC_REPORT_STATUS_NEW.getDesc());

        // The creation year is stored so that getNextReportNum can restrict its search to the same
        // ship and year.
        data.put("year", LocalDateTime.now().getYear());
        data.put("reportType", auditTypeEntity.getAuditCode());
        
        // The ship is resolved from the current user's captain role, so a user without that role
        // on any ship cannot create a report.
        Long shipId =
                userVesselRolesService.getShipIdByUserId(SecurityUtil.getUserId(), "captain");

        if (shipId == null) {
            throw new BusinessException("can not obtain ship id");
        }
        data.put("shipId", shipId);
        ShipManageInfoEntity manageInfoEntity = shipManageService.getManageInfoByShipId(String.valueOf(shipId));
        if (manageInfoEntity == null) {
            throw new BusinessException("No ship manage info found!");
        }
        // The DOC id stored here is what getList later matches when a DOC filter is given.
        data.put("DOC", manageInfoEntity.getDocId());

        // set report number
        ShipBaseInfoVo shipInfo = shipBaseInfoService.getById(shipId);
        if (shipInfo == null) {
            throw new BusinessException("No ship info found!");
        }
        // The number is computed from reports already saved for this ship in the current year,
        // before this document itself is stored.
        data.put("reportNum", getNextReportNum(shipId, shipInfo.getShortName()));
        data.put("shortName", shipInfo.getShortName());
        data.put("shipName", shipInfo.getShipName());
        data.put("shipNameEn", shipInfo.getShipNameEn());
    }

    @Override
    public void setDisplayField(PageResult ret) {
        // Delegates entirely to the inherited display-field handling.
        super.setDisplayField(ret);
        return;
    }

    /**
     * @param shipId
     * @param shortName
     * Get the report number for the next inspection. 
     *          The report number is the ship short name - PSC Year number.
     */
    private String getNextReportNum(long shipId, String shortName) {
        // Selects only reportNum from this ship's reports of the current year, newest first by
        // create_time, so index 0 holds the latest number.
        Criteria criteria = Criteria.where("shipId").is(shipId);
        int currentYear = LocalDateTime.now().getYear();
        criteria.and("year").is(currentYear);
        Query query = new Query(criteria);
        query.fields().include("reportNum");
        query.fields().exclude("_id");
        query.with(Sort.by(Sort.Direction.DESC, 
                        new String[] {"create_time"}));
        List<JSONObject> ret = MongoDBUtil.findWithQuery(query, 
                        TemplateServiceEnum.PSC_REPORT.getCode(), 
                        JSONObject.class);
        // With no report yet this year, numbering starts at 001, giving shortName, then -PSC, then
        // the year, then 001.
        if (ret == null || ret.size() == 0) {
            return shortName + "-PSC" + LocalDateTime.now().getYear() + "001";
        }
        // The latest number must contain -PSC followed by the current year; splitting on that
        // marker leaves the ship short name at index 0 and the sequence digits at index 1, and
        // without the marker index 1 does not exist and the lookup throws.
        String reportNum = ret.get(0).getString("reportNum");
        String year = String.valueOf(currentYear);
        String[] reportNumArr = reportNum.split("-PSC" + year);
        String index = reportNumArr[1];
        // For example, a sequence part of 007 loses its leading zeros to give 7, so the next index
        // is 8.
        int nextIndex = StringUtil.removeLeadingZeros(index) + 1;
        // Pads to three digits: 8 becomes 008, 42 becomes 042, and from 100 upward the number is
        // used as it is, such as 100 or 1234.
        String nextIndexStr = "00" + nextIndex;
        if (nextIndex >= 10) {
            nextIndexStr = "0" + nextIndex;
        }
        if (nextIndex >= 100) {
            nextIndexStr = String.valueOf(nextIndex); 
        }
        return shortName + "-PSC" + year + nextIndexStr;
    }

    @Override
    public boolean dataCheck(JSONObject data) {
        if (data == null) {
            log.error("data is null!");
            return false;
        }
        return true;
    }

    /**
     * 
     * Append the return field of the list display
     * 
     * @param query
     * @param criteria
     * @param returnFields
     */
    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {
        // These base fields are returned for every client; PC requests also get status, reporter,
        // country, report file and the detention and nil-deficiency flags.
        returnFields.add("uuid");
        returnFields.add("shipName");
        returnFields.add("shipNameEn");
        returnFields.add("reportNum");
        returnFields.add("reportDate");
        returnFields.add("port");
        returnFields.add("approveStatus");
        returnFields.add("shipId");
        if (ContextUtil.isPcRequest()) {
            returnFields.add("reportStatusName");
            returnFields.add("reportBy");
            returnFields.add("countryName");
            returnFields.add("reportUrlName");
            returnFields.add("state");
            returnFields.add("nil_deficiency");
            returnFields.add("detained");
        }

        // The return fields are added even when query or criteria is missing; only the filtering
        // is skipped.
        if (query == null || criteria == null) {
            return;
        }
        // Year, DOC and approval status filters apply only when the query supplies them; the DOC
        // arrives as a string and is converted to Long.
        if (query.getYear() != null) {
            criteria.and("year").is(query.getYear());
        }
        if (!StringUtils.isEmpty(query.getDoc())) {
            criteria.and("DOC").is(Convert.toLong(query.getDoc()));
        }
        if (query.getStatus() != null) {
            criteria.and("approveStatus").is(query.getStatus());
        }
        //Filter data based on permissions.
        AuditTypeEntity auditTypeEntity = auditTypeService.getAuditTypeByCode("psc_inspection");
        if (auditTypeEntity == null) {
            log.error("psc report no check parameters were configured");
        }
        // Users holding any of the three listed roles may see every ship; all other users are
        // limited to their permitted ships.
        Set<String> userRoles = SecurityUtil.getUserRoleCodes();
        Set<String> requiredRoles = new HashSet<>(
                Arrays.asList("ADMIN", "security_quality_superintendent",
                        "security_supervision_superintendent"));
        Long queryShipId = query.getShipId();
        if (Collections.disjoint(userRoles, requiredRoles)) {
            List<Long> ships = permissionService.queryShipIdsByUserIdAndAuditCode(Convert.toLong(SecurityUtil.getUserId()),
                    "psc_inspection",
                    null,
                    1);
            // For example, with permitted ships 3 and 5, a requested ship 5 filters on 5, no
            // requested ship filters on 3 or 5, and a requested ship 7 or an empty permission list
            // filters on shipId 0.
            if (!CollectionUtils.isEmpty(ships)
                    && (queryShipId == null || ships.contains(queryShipId))) {
                if (queryShipId != null) {
                    criteria.and("shipId").is(queryShipId);
                } else {
                    criteria.and("shipId").in(ships);
                }
            } else {
                criteria.and("shipId").is(0);
            }
        }else{
            // Privileged users are narrowed only when they ask for a specific ship.
            if(queryShipId != null){
                criteria.and("shipId").is(queryShipId);
            }
        }
        
    }

    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {
        // Only the non-deleted document with this uuid is updated; it records the approver and
        // moves to pending office acceptance.
        Criteria criteria = Criteria.where("uuid").is(uuid);
        criteria.and("is_deleted").is("0");
        Map<String, Object> updateMap = new HashMap<>();
        updateMap.put("approver", approver);
        updateMap.put("approveStatus", ReportStateSRCEnum.PENDING_ACCEPTANCE_OFFICE.getState());
        MongoDBUtil.update(criteria, updateMap, TemplateServiceEnum.PSC_REPORT.getCode(), 1);
        // Deficiencies are synchronized after the status change so that they follow the submitted
        // report.
        deficiencyBasicService.sychronizeDeficiency(uuid);
    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode,
            String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {
        // The report becomes DONE only when isDone is true; otherwise the call only logs and the
        // status stays unchanged.
        if (isDone) {
            Criteria criteria = Criteria.where("uuid").is(uuid);
            criteria.and("is_deleted").is("0");
            Map<String, Object> updateMap = new HashMap<>();
            updateMap.put("approveStatus", ReportStateSRCEnum.DONE.getState());
            MongoDBUtil.update(criteria, updateMap, TemplateServiceEnum.PSC_REPORT.getCode(), 1);
        } else {
            log.error("visit ship has next approve level, uuid:{}, approver:{}", uuid, approver);
        }
    }

    @Override
    public void update(JSONObject data) {
        // Intentionally does nothing; edits are not post-processed for PSC reports.
        return;
    }

    @Override
    public void get(JSONObject data) throws BusinessException {
        if (data == null) {
            return;
        }
        // Runs before either branch with the _url and _FileName suffixes; the mobile field list
        // below copies reportUrlName_url and reportUrlName_FileName.
        conversionQuery.transition(ExternalInspectionCalculation.EXTERNAL_INSPECTION_LIST, data, "_url", "_FileName");
        //Append deficiency
        if (ContextUtil.isPcRequest()) {
            data.put("deficiencyList", getDeficiencyList(data.getString("uuid")));
        } else {
            List<String> returnFields = Arrays.asList(
                    "uuid",
                    "reportNum",
                    "reportDate",
                    "port",
                    "startDate",
                    "endDate",
                    "mouCode",
                    "shipId",
                    "reportUrlName",
                    "reportUrlName_FileName",
                    "reportUrlName_url",
                    "state",
                    "nil_deficiency",
                    "detained");
            // Only keys present in the stored document are copied, so absent fields stay absent
            // instead of becoming null.
            JSONObject filteredData = new JSONObject();

            for (String field : returnFields) {
                if (data.containsKey(field)) {
                    filteredData.put(field, data.get(field));
                }
            }
            // ADMIN may always edit in the trimmed view, whatever the report's status.
            if (SecurityUtil.getUserRoleCodes().contains("ADMIN")) {
                filteredData.put("updateEnable", 1);
            } else {
                // Other users may edit only when the report's ship is in their permitted list and
                // the report is not DONE.
                List<Long> ships = permissionService.queryShipIdsByUserIdAndAuditCode(
                        Convert.toLong(SecurityUtil.getUserId()),
                        "psc_inspection",
                        null,
                        2);
                if (CollectionUtils.isEmpty(ships)) {
                    log.error("psc report no check parameters were configured");
                    // An empty list makes the contains check below false instead of failing on
                    // null.
                    ships = Collections.emptyList();
                }
                // getIntValue yields 0 when approveStatus is missing, and the status is copied
                // into the output only for non-admin users.
                int state = data.getIntValue("approveStatus");
                filteredData.put("approveStatus", state);
                if (ships.contains(data.getLongValue("shipId"))
                        && ReportStateEnum.DONE.getState().intValue() != state) {
                    filteredData.put("updateEnable", 1);
                }
            }
            // The payload is replaced in place because the method returns nothing and the caller
            // reads the same object.
            data.clear();
            data.putAll(filteredData);
        }
    }

    private List<Map<String, Object>> getDeficiencyList(String uuid) {
        // A blank uuid gives an empty list without querying deficiencies.
        if (StringUtils.isEmpty(uuid)) {
            log.info("uuid is empty of getDeficiencyList!");
            return Collections.emptyList();
        }
        InspectionDeficiencyBasicQuery basicQuery = new InspectionDeficiencyBasicQuery();
        basicQuery.setReportId(uuid);
        List<InspectionDeficiencyBasicFullEntity> fullList = deficiencyBasicService.listDeficiency(uuid);
        if (fullList == null || fullList.isEmpty()) {
            log.info("psc report no deficiency for uuid: {}", uuid);
            return Collections.emptyList();
        }
        List<Map<String, Object>> ret = new ArrayList<>();
        // The no value is a sequence starting at 1 in the order the service returns deficiencies,
        // not the deficiency id.
        int genId = 1;
        for (InspectionDeficiencyBasicFullEntity it : fullList) {
            Map<String, Object> one = new HashMap<>();
            one.put("no", genId);// sequence number
            genId++;
            one.put("desc", it.getBasicDescription());
            if(it.getVesselResponsibleId() != null) {
                // Each row looks up its responsible users one by one; when an id or user is
                // missing, the owner or verifier keys are simply left out.
                UserVo vesselUser = userService.getOne(String.valueOf(it.getVesselResponsibleId()));
                if (vesselUser != null) {
                    one.put("owner", vesselUser.getNickname());
                }
            }
            if (it.getOfficeResponsibleId() != null) {
                UserVo officeUser = userService.getOne(String.valueOf(it.getOfficeResponsibleId()));
                if (officeUser != null) {
                    one.put("verifier", officeUser.getNickname());
                     // The signature becomes a poi-tl picture from the verifier's sign URL, sized
                     // with fitSize, for template rendering, and stays null when the user has no
                     // sign URL.
                     one.put("verifierSign", officeUser.getSignUrl()==null ? null : Pictures.ofUrl(officeUser.getSignUrl()).fitSize().create());
                }           
            }
            one.put("dueDate", it.getExpirationTime());
            // The map keys differ from the entity getters, with isMemo holding the deficiency code
            // and observation holding the action code, so consumers of these keys depend on this
            // mapping.
            one.put("isMemo", it.getDeficiencyCode());
            one.put("status", it.getStatus());
            one.put("description", it.getBasicDescription());
            one.put("observation", it.getActionCode());
            one.put("id", it.getId());
            one.put("reportId", it.getReportId());
            one.put("defectCode", it.getDefectCode());
            one.put("editable", it.getEditable());
            one.put("vesselPositionName", it.getVesselPositionName());
            one.put("vesselPositionNameEn", it.getVesselPositionNameEn());
            one.put("officePositionName", it.getOfficePositionName());
            one.put("officePositionNameEn", it.getOfficePositionNameEn());
            ret.add(one);
        }
        return ret;
    }

    @Override
    public void listFilter(PageResult ret) {
        // An empty or missing page leaves everything untouched.
        if (ret == null || ret.getData() == null || CollectionUtils.isEmpty(ret.getData().getList())) {
            log.info("psc report listFilter is null, PageResult: {}", ret);
            return;
        }
        List<JSONObject> list = ret.getData().getList();
        //Only unfinished reports can be updated.
        if (SecurityUtil.getUserRoleCodes().contains("ADMIN")) {
            // Rows whose approveStatus is missing compare as not DONE, so they too become
            // editable.
            list.stream()
                    .filter(x -> !Objects.equals(ReportStateEnum.DONE.getState(), x.getInteger("approveStatus")))
                    .forEach(y -> {
                        // App requests never get updateEnable from this method, even for admins.
                        if (!ContextUtil.isAppRequest()) {
                            y.put("updateEnable", 1);
                        }
                    });
        } else {
            List<Long> ships = permissionService.queryShipIdsByUserIdAndAuditCode(
                    Convert.toLong(SecurityUtil.getUserId()),
                    "psc_inspection",
                    null,
                    2);
            // With no permitted ships the method returns, so no row is marked editable.
            if (CollectionUtils.isEmpty(ships)) {
                log.error("psc report no check parameters were configured");
                return;
            }

            list.stream()
                    .filter(x -> !Objects.equals(ReportStateEnum.DONE.getState(), x.getInteger("approveStatus")))
                    .forEach(y -> {
                        if (ships.contains(y.getLongValue("shipId")) && !ContextUtil.isAppRequest()) {
                            y.put("updateEnable", 1);
                        }
                    });
        }
    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        // A blank id is ignored; otherwise the report returns to the DPA_RETURN state.
        if (StringUtils.isEmpty(busId)) {
            return;
        }
        Criteria criteria = Criteria.where("uuid").is(busId);
        criteria.and("is_deleted").is("0");
        Map<String, Object> updateMap = new HashMap<>();
        updateMap.put("approveStatus", ReportStateEnum.DPA_RETURN.getState());
        MongoDBUtil.update(criteria, updateMap, TemplateServiceEnum.PSC_REPORT.getCode(), 1);
    }

    @Override
    public void finish(String busId) {
        // Only logs; no state changes when the process finishes.
        log.info("psc inspection finish, busId:{}", busId);
        return;
    }

    @Override
    public void submitNoApprovalProcess(String busId) {
        Criteria criteria = Criteria.where("uuid").is(busId);
        criteria.and("is_deleted").is("0");
        Map<String, Object> updateMap = new HashMap<>();
        List<InspectionDeficiencyBasicVo> inspectionDeficiencyBasicVoList = inspectionDeficiencyBasicService.list(busId);
        // Any deficiency on the report moves it to under rectification; a report with none is DONE
        // immediately.
        if (CollectionUtils.isNotEmpty(inspectionDeficiencyBasicVoList) && inspectionDeficiencyBasicVoList.size()>0) {
            updateMap.put("approveStatus", ReportStateSRCEnum.UNDER_RECTIFICATION.getState());
        } else {
            updateMap.put("approveStatus", ReportStateSRCEnum.DONE.getState());
        }
        // The status update and deficiency sync come before the read-back, so the document sent
        // below already carries the new status.
        MongoDBUtil.update(criteria, updateMap, TemplateServiceEnum.PSC_REPORT.getCode(), 1);
        deficiencyBasicService.sychronizeDeficiency(busId);
        
        // The stored document is serialized and parsed again to turn the generic map into a
        // JSONObject.
        Map mapRet = (Map) MongoDBUtil.getOne(Object.class,criteria,TemplateServiceEnum.PSC_REPORT.getCode());
        String jsonString = JSON.toJSONString(mapRet);
        JSONObject obj = JSON.parseObject(jsonString);
        DataTransDto dataTransDto = new DataTransDto();
        List<String> targetList = new ArrayList<>();
        targetList.add("base");
        // Picture codes start with those found in the report's own attachment fields, and the
        // codes of deficiency photos are appended below.
        List<String> picCode = conversionQuery.picCode(ExternalInspectionCalculation.EXTERNAL_INSPECTION_LIST, obj);
        dataTransDto.setTargetList(targetList);
        dataTransDto.setBsId(obj.getString("uuid"));
        dataTransDto.setCode("pscReportTemplate");
        // Both keys are first set to null so they are present in the sent data even when the
        // report has no deficiencies or photos.
        obj.put("inspectionDeficiencyBasic", null);
        obj.put("inspectionDeficiencyPhoto", null);
        
        //Marine superintendent of the ship
        Long MarinSupt = userVesselRolesService.getUserIdByShipIdAndRoleCode(obj.getString("shipId"), "marine_superintendent");
        obj.put("MarinSupt", MarinSupt);
        log.info("psc office MarinSupt is {}", MarinSupt);
        //Handle deficiencies and images
        List<InspectionDeficiencyBasicVo> deficiencyBasicVoList = inspectionDeficiencyBasicService.list(busId);
        if (CollectionUtils.isNotEmpty(deficiencyBasicVoList) && deficiencyBasicVoList.size()>0) {
            obj.put("inspectionDeficiencyBasic", deficiencyBasicVoList);
            List<InspectionDeficiencyPhotoEntity> allDeficiencyPhotos = new ArrayList<>();
            for (InspectionDeficiencyBasicVo deficiencyBasicVo: inspectionDeficiencyBasicVoList) {
                // Photos are fetched per deficiency, keeping only non-deleted photos of type
                // deficiency.
                List<InspectionDeficiencyPhotoEntity> deficiencyPhotos =
                photoMapper.selectList(new LambdaQueryWrapper<InspectionDeficiencyPhotoEntity>()
                        .eq(InspectionDeficiencyPhotoEntity::getIsDeleted, 0)
                        .eq(InspectionDeficiencyPhotoEntity::getDeficiencyId, deficiencyBasicVo.getId())
                        .eq(InspectionDeficiencyPhotoEntity::getPhotoType, "deficiency"));
                        if (CollectionUtils.isNotEmpty(deficiencyPhotos)) {
                            for (InspectionDeficiencyPhotoEntity photo : deficiencyPhotos) {
                                // Only photos with a non-empty code contribute a picture code, but
                                // every fetched photo row is still included in the data.
                                if (com.norredex.common.core.utils.StringUtil.isNotEmpty(photo.getPhotoCode())) {
                                    picCode.add(photo.getPhotoCode());
                                }
                            }
                            allDeficiencyPhotos.addAll(deficiencyPhotos);
                        }
            }
            if (CollectionUtils.isNotEmpty(allDeficiencyPhotos)) {
                obj.put("inspectionDeficiencyPhoto", allDeficiencyPhotos);
            }
        } 
        
        dataTransDto.setPicCodes(picCode);
        dataTransDto.setData(obj);
        // The message goes to the base target under the pscReportTemplate code, with the report
        // uuid as business id.
        sendUtil.sendMsg(dataTransDto);
        log.info("【hsqe】【psc】同步报告到岸端，内容: {} ", obj);

        // After the vessel submits the PSC report, a to-do task is sent to each deficiency's responsible person
        log.info("船端发起psc-发送后-船端给责任人推送一条待办");
        // Deficiencies are read again as table rows so each non-deleted one of this report gets
        // its own to-do.
        List<InspectionDeficiencyBasicEntity> basicList = deficiencyBasicMapper.selectList(new LambdaQueryWrapper<InspectionDeficiencyBasicEntity>()
                .eq(InspectionDeficiencyBasicEntity::getIsDeleted, 0)
                .eq(InspectionDeficiencyBasicEntity::getReportId, busId));
        if (CollectionUtils.isNotEmpty(basicList)) {
            // For each deficiency, find the approver and send the message
            for (InspectionDeficiencyBasicEntity basic : basicList) {
                // Find the approver for this deficiency
                Long captionId = userVesselRolesService.getUserIdByShipIdAndRoleCode(
                        Convert.toStr(basic.getShipId()),
                        basic.getVesselPositionCode());
                // Send message with the deficiency id as approvalId
                approvalHistoryService.sendApproveMessage(
                        basic.getShipId(),
                        "rightShipDeficiency",
                        "rightShip_pending_rectify",
                        Convert.toStr(basic.getId()),
                        null,
                        "Pending Rectify",
                        captionId);
            }
        }
    }

    @Override
    public void generateReportFile(String busId) {
        // Only logs; no report file is produced here.
        log.info("generateReportFile, busId:{}", busId);
    }

}
