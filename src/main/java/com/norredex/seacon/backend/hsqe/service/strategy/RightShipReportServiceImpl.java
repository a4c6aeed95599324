/*
 * Serves RightShip inspection reports through a shared template strategy interface and inherits
 * common behaviour from InspectionCommonService. For list views, it fills the projection fields
 * and narrows the Mongo criteria by year, DOC, approval status and the ships the user may see,
 * with ADMIN users left unrestricted. When one report is fetched, it attaches a numbered
 * deficiency list resolved from the deficiency service and user lookups, then passes the object to
 * ConversionQuery. Updates carrying the receive flag set approveStatus from whether deficiencies
 * exist. After listing, rows that are not done are marked updatable for permitted web users.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import cn.hutool.core.convert.Convert;

import com.alibaba.fastjson.JSONObject;
import com.deepoove.poi.data.Pictures;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.calculation.ConversionQuery;
import com.norredex.seacon.backend.hsqe.calculation.ExternalInspectionCalculation;
import com.norredex.seacon.backend.hsqe.constants.ReportStateEnum;
import com.norredex.seacon.backend.hsqe.constants.ReportStateSRCEnum;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.query.InspectionDeficiencyBasicQuery;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.entity.AuditTypeEntity;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.AuditTypeService;
import com.norredex.seacon.backend.system.service.DataPermissionService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

@Service("rightShipReportService")
public class RightShipReportServiceImpl extends InspectionCommonService implements TemplateStrategyService {

    private static final Logger log = LoggerFactory.getLogger(RightShipReportServiceImpl.class);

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
    InspectionDeficiencyBasicMapper deficiencyBasicMapper;

    @Autowired
    private ConversionQuery conversionQuery;


    /**
     * Value that update compares with the incoming approveFlag to detect the receive step.
     */
    private String receive_flag = "receive";


    @Override
    public void add(JSONObject data) throws BusinessException {

    }

    /**
     * Rejects only a null payload, so an empty JSON object passes the check.
     */
    @Override
    public boolean dataCheck(JSONObject data) {
        if (data == null){
            log.error("data is null!");
            return false;
        }
        return true;
    }

    @Override
    public void setDisplayField(PageResult ret){
        super.setDisplayField(ret);
    }

    /**
     * Always appends the projection fields first, even when the query or criteria is null, and
     * then adds filters to the caller's criteria in place.
     */
    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {
        returnFields.add("uuid");
        returnFields.add("shipName");
        returnFields.add("shipNameEn");
        returnFields.add("reportNum");
        returnFields.add("raisedOn");
        returnFields.add("reportStatusName");
        returnFields.add("approveStatus");
        returnFields.add("shipId");
        returnFields.add("port");
        returnFields.add("score");
        returnFields.add("countryName");
        returnFields.add("reportBy");
        returnFields.add("reportType");
        returnFields.add("closedPercentage");
        returnFields.add("dateOfInspection");
        returnFields.add("rightShipReportName");
        returnFields.add("state");
        // Returning here still leaves the projection fields added, but no filter is applied.
        if (query == null || criteria == null){
            return;
        }
        if (query.getYear() != null){
            criteria.and("year").is(query.getYear());
        }
        if (StringUtils.isNotEmpty(query.getDoc())){
            criteria.and("DOC").is(Convert.toLong(query.getDoc()));
        }
        if (query.getStatus() != null){
            criteria.and("approveStatus").is(query.getStatus());
        }
        AuditTypeEntity auditTypeEntity = auditTypeService.getAuditTypeByCode("rightship_inspection");
        // A missing audit type is only logged; the ship filtering below still runs.
        if (auditTypeEntity == null){
            log.error("rightship report no check parameters were configured");
        }

        Set<String> userRoles = SecurityUtil.getUserRoleCodes();
        Set<String> requiredRoles = new HashSet<>(Arrays.asList("ADMIN"));
        Long queryShipId = query.getShipId();
        // Disjoint means the user holds no ADMIN role, so the ship filter is limited to ships
        // granted for the rightship_inspection audit code.
        if (Collections.disjoint(userRoles, requiredRoles)) {
            List<Long> ships = permissionService.queryShipIdsByUserIdAndAuditCode(Convert.toLong(SecurityUtil.getUserId()),
                    "rightship_inspection", null, 1);
            // With no granted ships, or a requested ship outside the granted set, shipId is pinned
            // to 0. For example, with granted ships 5 and 7 and shipId 9 requested, the query
            // matches only records with shipId 0 instead of ship 9.
            if (CollectionUtils.isEmpty(ships) || (queryShipId != null && !ships.contains(queryShipId))) {
                criteria.and("shipId").is(0);
            } else if (queryShipId != null) {
                criteria.and("shipId").is(queryShipId);
            } else {
                // When no ship is requested, any granted ship matches.
                criteria.and("shipId").in(ships);
            }
        }else{
            // ADMIN users are filtered by ship only when they name one.
            if(query.getShipId() != null){
                criteria.and("shipId").is(query.getShipId());
            }
        }
    }

    @Override
    public void submit(String uuid,Long approver,String moduleCode, String subModuleCode,String roleCode) {
        //先无审批流程
    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {
        //先无审批流程
    }

    /**
     * data must be non-null, and it is changed in place. approveStatus is set only when
     * approveFlag equals the receive flag. For example, a report with two deficiencies becomes
     * UNDER_RECTIFICATION, and one with none becomes DONE.
     */
    @Override
    public void update(JSONObject data) {
        String approveFlag = data.getString("approveFlag");
        String uuid = data.getString("uuid");
        if (StringUtils.isNotBlank(approveFlag) && receive_flag.equals(approveFlag)) {
            // 无缺陷则完成，否则进入整改
            List<Map<String, Object>> deficiencyList = getDeficiencyList(uuid);
            if (CollectionUtils.isEmpty(deficiencyList)) {
                data.put("approveStatus", ReportStateSRCEnum.DONE.getState());
            } else {
                data.put("approveStatus", ReportStateSRCEnum.UNDER_RECTIFICATION.getState());
            }
        }
    }

    /**
     * The deficiency list is put on data before the transition call, so that call sees the list
     * together with the report fields.
     */
    @Override
    public void get(JSONObject data) throws BusinessException{
        if (data == null) {
            return;
        }
        data.put("deficiencyList", getDeficiencyList(data.getString("uuid")));
        conversionQuery.transition(ExternalInspectionCalculation.RIGHT_SHIP_LIST, data, "_url", "_FileName");
    }

    /**
     * Returns an immutable empty list for an empty uuid or when no deficiencies exist. Otherwise
     * it returns one mutable map for each deficiency, in the order the service gives them.
     */
    private List<Map<String, Object>> getDeficiencyList(String uuid) {
        if (StringUtils.isEmpty(uuid)) {
	        log.info("uuid is empty of getDeficiencyList!");
            return Collections.emptyList();
        }
        InspectionDeficiencyBasicQuery basicQuery = new InspectionDeficiencyBasicQuery();
        basicQuery.setReportId(uuid);
        List<InspectionDeficiencyBasicFullEntity>  fullList = deficiencyBasicService.listDeficiency(uuid);
        if (fullList == null || fullList.isEmpty()) {
        	log.info("rightShip report no deficiency for uuid: {}", uuid);
            return Collections.emptyList();
        }
           List<Map<String, Object>> ret = new ArrayList<>();
            // Display numbers start at 1 and follow list order, so three deficiencies get no
            // values 1, 2 and 3.
            int genId = 1;
            for (InspectionDeficiencyBasicFullEntity it : fullList) {
                Map<String, Object> one = new HashMap<>();
                one.put("no",genId);
                genId++;
                one.put("desc", it.getBasicDescription());
                //船上负责人姓名
                if (it.getVesselResponsibleId() != null) {
                    // Each responsible id costs one user lookup. If the lookup returns null, the
                    // owner key is simply absent.
                    UserVo vesselUser = userService.getOne(String.valueOf(it.getVesselResponsibleId()));
                    if (vesselUser != null) {
                        one.put("owner",vesselUser.getNickname());
                    }
                }
                //岸上负责人姓名
                if (it.getOfficeResponsibleId() != null) {
                    UserVo officeUser = userService.getOne(String.valueOf(it.getOfficeResponsibleId()));
                    if(officeUser != null){
                        one.put("verifier", officeUser.getNickname());
                        // A signature image is built only when the office user has a signUrl.
                        // Otherwise verifierSign is stored as null, and fitSize sizes the picture.
                        one.put("verifierSign", officeUser.getSignUrl() == null ? null : Pictures.ofUrl(officeUser.getSignUrl()).fitSize().create());
                    }
                }
                one.put("dueDate",it.getExpirationTime());
                one.put("isMemo",it.getIsMemo());
                one.put("status",it.getStatus());
                // The same basic description is stored under both desc and description.
                one.put("description",it.getBasicDescription());
                one.put("observation",it.getFindingSectionCode());
                one.put("id",it.getId());
                one.put("reportId",it.getReportId());
                one.put("editable", it.getEditable());
                one.put("vesselPositionName", it.getVesselPositionName());
                one.put("vesselPositionNameEn", it.getVesselPositionNameEn());
                one.put("officePositionName", it.getOfficePositionName());
                one.put("officePositionNameEn", it.getOfficePositionNameEn());
                ret.add(one);
            }
          return ret;
    }

    /**
     * Sets updateEnable to 1 on rows whose approveStatus differs from ReportStateEnum.DONE, and
     * only for requests that are not from the app. ADMIN users get it on every such row; other
     * users get it only on rows whose ship is among those returned for the audit code.
     */
    @Override
    public void listFilter(PageResult ret){
        //如果审核状态不是DONE，且登录用户是ADMIN或有该船权限，并且不是APP请求，则给记录设置updateEnable
        if(ret == null || ret.getData() == null || CollectionUtils.isEmpty(ret.getData().getList())){
            log.info("rightship report listFilter is null, PageResult: {}", ret);
            return;
        }
        List<JSONObject> list = ret.getData().getList();
        if(SecurityUtil.getUserRoleCodes().contains("ADMIN")){
            // A row with no approveStatus yields null, which differs from the DONE state, so that
            // row is still flagged.
            list.stream().filter(x -> !Objects.equals(ReportStateEnum.DONE.getState(), x.getInteger("approveStatus")) ).forEach(y -> {
                if (!ContextUtil.isAppRequest()) {
                    y.put("updateEnable", 1);
                }
            });
        }else{
            List<Long> ships = permissionService.queryShipIdsByUserIdAndAuditCode(Convert.toLong(SecurityUtil.getUserId()),
                    "rightship_inspection",null, 2);
            // With no permitted ships, no row is flagged, and the method returns after logging.
            if(CollectionUtils.isEmpty(ships)) {
                log.error("rightship report no check parameters were configured");
                return;
            }
            list.stream().filter(x -> !Objects.equals(ReportStateEnum.DONE.getState(), x.getInteger("approveStatus")) ).forEach(y -> {
                // getLongValue gives 0 when shipId is missing, so such a row is flagged only if 0
                // is among the permitted ships.
                if (ships.contains(y.getLongValue("shipId"))) {
                    if (!ContextUtil.isAppRequest()) {
                        y.put("updateEnable", 1);
                    }
                }
            });
        }
    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        //先无审批流程
    }

    /**
     * Only logs the business id; no report state is changed here.
     */
    @Override
    public void finish(String busId) {
        log.info("rightShip inspection finish, busId:{}", busId);
    }

	/**
	 * Accepts the business id and changes nothing.
	 */
	@Override
	public void submitNoApprovalProcess(String busId) {
		//先无审批流程
		
	}

    /**
     * Only logs the business id; no file is produced by this method.
     */
    @Override
    public void generateReportFile(String busId) {
        log.info("generateReportFile, busId:{}", busId);
    }
}
