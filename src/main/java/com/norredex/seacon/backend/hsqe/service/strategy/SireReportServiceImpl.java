/*
 * Acts as the SIRE inspection report strategy for the shared template service. It builds list
 * queries, marks listed rows with edit and submit flags, attaches deficiencies to a single report
 * and sets approval states. getList adds projected fields and Mongo criteria, and limits non-admin
 * users to ships they hold under permission type 1 for the "sire_inspection" audit type.
 * listFilter repeats that lookup with permission type 2 to decide which rows get buttons. get and
 * update both call getDeficiencyList, which turns deficiency entities into numbered maps with user
 * names and signature pictures filled in.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import com.alibaba.fastjson.JSONObject;
import com.deepoove.poi.data.Pictures;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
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
import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;
import com.norredex.seacon.backend.system.model.vo.UserVo;
import com.norredex.seacon.backend.system.service.AuditTypeService;
import com.norredex.seacon.backend.system.service.DataPermissionService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

@Service("sireReportService")
public class SireReportServiceImpl extends InspectionCommonService implements TemplateStrategyService {

    private static final Logger log = LoggerFactory.getLogger(SireReportServiceImpl.class);

    @Autowired
    private AuditTypeService auditTypeService;
    @Autowired
    private DataPermissionService permissionService;
    @Autowired
    private UserService userService;
    @Autowired
    private InspectionDeficiencyBasicService deficiencyBasicService;
    @Autowired
    InspectionDeficiencyBasicMapper deficiencyBasicMapper;
    /**
     * Used only in get, to run the external-inspection conversion over the loaded report.
     */
    @Autowired
    private ConversionQuery conversionQuery;


    @Override
    public void add(JSONObject param) throws BusinessException {

    }
    @Override
    public void setDisplayField(PageResult pageResult) {
        super.setDisplayField(pageResult);
    }

    /**
     * Rejects only a null payload; any non-null object passes, even an empty one.
     */
    @Override
    public boolean dataCheck(JSONObject param) {
        if (param == null) {
            log.error("data is null!");
            return false;
        }
        return true;
    }

    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {
        // The projection fields are appended to the caller's list before the null check, so they
        // are added even when query or criteria is null.
        returnFields.add("uuid");
        returnFields.add("shipName");
        returnFields.add("shipNameEn");
        returnFields.add("reportNum");
        returnFields.add("reportDate");
        returnFields.add("reportStatusName");
        returnFields.add("approveStatus");
        returnFields.add("raisedOn");
        returnFields.add("shipId");
        returnFields.add("port");
        returnFields.add("countryName");
        returnFields.add("reportBy");
        returnFields.add("reportType");
        returnFields.add("closedPercentage");
        returnFields.add("dateOfInspection");
        returnFields.add("rightShipReportName");
        returnFields.add("state");

        if (query==null||criteria==null){
            return ;
        }

        // Each filter is added only when its query value is set, and an empty DOC string counts as
        // unset.
        if (query.getYear()!=null){
            criteria.and("year").is(query.getYear());
        }
        if (!StringUtils.isEmpty(query.getDoc())){
            criteria.and("DOC").is(query.getDoc());
        }
        if (query.getStatus()!=null){
            criteria.and("approveStatus").is(query.getStatus());
        }

        // A missing audit type is only logged. For a non-admin user no permission then matches, so
        // ships stays empty and the later "in" condition matches no rows; admins are unaffected.
        AuditTypeEntity auditTypeEntity = auditTypeService.getAuditTypeByCode("sire_inspection");
        if (auditTypeEntity==null){
            log.error("sire report no check parameters were configured");
        }

        Set<String> userRoles = SecurityUtil.getUserRoleCodes();
        //管理员不需要进行如下判断
        Set<String> requiredRoles = new HashSet<>(Arrays.asList("ADMIN"));
        // disjoint is true when the user lacks ADMIN, so only non-admins are limited to ships;
        // admins get no shipId condition at all.
        if (Collections.disjoint(userRoles, requiredRoles)){
            //普通用户，必须要有船舶才有权限查看这个系统
            List<ShipAuditTypeEntity> permission = permissionService.getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 1);
            if (permission==null||permission.isEmpty()){
                criteria.and("shipId").is(0);
                //因为是用的in条件过滤，所以没有对应权限时设置为0，一定不会有匹配数据
                return ;
            }

            // Keeps only ships whose permission audit id equals the SIRE audit type id. For
            // example, permissions (ship 5, audit 3) and (ship 7, audit 4) with SIRE id 3 give
            // ships [5].
            List<Long> ships = new ArrayList<>();
            for (ShipAuditTypeEntity it: permission) {
                if (auditTypeEntity != null && it.getAuditId().equals(auditTypeEntity.getId())){
                    ships.add(it.getShipId());
                }
            }
            //查询条件有船舶过滤才按船舶过滤
            if (query.getShipId()!=null && ships.contains(query.getShipId())){
                criteria.and("shipId").is(query.getShipId());
            }else{
                criteria.and("shipId").in(ships);
            }
        }

    }

    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String roleCode) {

    }

    /**
     * isDone is unboxed, so it must not be null.
     */
    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String roleCode, String currentRoleCode) throws BusinessException {
        // A finished approval sets approveStatus to DONE on the non-deleted document with this
        // uuid in the SIRE report collection. A false isDone only logs and leaves the state as it
        // is.
        if (isDone){
            Criteria criteria = Criteria.where("uuid").is(uuid);
            criteria.and("is_deleted").is("0");

            Map<String, Object> updateMap = new HashMap<>();
            updateMap.put("approveStatus", ReportStateEnum.DONE.getState());
            MongoDBUtil.update(criteria, updateMap, TemplateServiceEnum.SIRE_REPORT.getCode(), 1);
        }else{
            log.error("sire report has no next approve level, uuid:{}, approver:{}", uuid, approver);
        }
    }

    /**
     * Changes only the incoming JSON, not the store. The status is set only when approveFlag
     * equals receive_flag, and it comes from ReportStateSRCEnum, whereas approve uses
     * ReportStateEnum.
     */
    @Override
    public void update(JSONObject data) {
        String approveFlag = data.getString("approveFlag");
        String id = data.getString("uuid");

        if (StringUtils.isNotBlank(approveFlag) && receive_flag.equals(approveFlag)) {
            // No deficiencies, including a blank uuid, gives DONE; one or more gives
            // UNDER_RECTIFICATION. For example, a received report with two open deficiencies
            // becomes UNDER_RECTIFICATION.
            List<Map<String, Object>> deficiencyList = getDeficiencyList(id);
            if (CollectionUtils.isEmpty(deficiencyList)) {
                data.put("approveStatus", ReportStateSRCEnum.DONE.getState());
            } else {
                data.put("approveStatus", ReportStateSRCEnum.UNDER_RECTIFICATION.getState());
            }
        }
    }

    @Override
    public void get(JSONObject obj) throws BusinessException {
        if (obj == null) {
            return;
        }
        // A blank uuid or a report with no deficiencies puts an empty list here, never null,
        // before the conversion runs on the same object with the "_url" and "_FileName" suffixes.
        List<Map<String, Object>> deficiencyList = getDeficiencyList(obj.getString("uuid"));
        obj.put("deficiencyList", deficiencyList);
        conversionQuery.transition(ExternalInspectionCalculation.EXTERNAL_INSPECTION_LIST,obj,"_url","_FileName");
    }

    /**
     * The fixed flag value "receive" that update compares approveFlag against.
     */
    private String receive_flag = "receive";

    /**
     * Both early returns give Collections.emptyList(), which is immutable, so callers must not add
     * to the result.
     */
    private List<Map<String, Object>> getDeficiencyList(String uuid) {
        if (StringUtils.isEmpty(uuid)) {
            log.info("uuid is empty of getDeficiencyList!");
            return Collections.emptyList();
        }

        InspectionDeficiencyBasicQuery basicQuery = new InspectionDeficiencyBasicQuery();
        basicQuery.setReportId(uuid);
        List<InspectionDeficiencyBasicFullEntity> fullList = deficiencyBasicService.listDeficiency(uuid);
        if (fullList==null || fullList.isEmpty()){
            log.info("sire report no deficiency for uuid: {}", uuid);
            return Collections.emptyList();
        }

        List<Map<String, Object>> ret = new ArrayList<>();
        // Numbers rows 1..n in the order the service returns them, whatever their entity ids are;
        // three deficiencies get no 1, 2 and 3.
        int genId = 1;
        for (InspectionDeficiencyBasicFullEntity it : fullList) {
            Map<String, Object> one = new HashMap<>();
            one.put("no", genId);
            genId+=1;
            // The basic description is stored under both "desc" and "description".
            one.put("desc",it.getBasicDescription());
            // owner is set only when a vessel-responsible id exists and the user is found;
            // otherwise the key is absent rather than null. Each deficiency looks up users
            // separately, so n deficiencies can mean up to 2n user calls.
            if (it.getVesselResponsibleId()!=null) {
                UserVo vesselUser = userService.getOne(String.valueOf(it.getVesselResponsibleId()));
                if (vesselUser != null) {
                    one.put("owner", vesselUser.getNickname());
                }
            }
            if (it.getOfficeResponsibleId()!=null) {
                UserVo officeUser = userService.getOne(String.valueOf(it.getOfficeResponsibleId()));
                if (officeUser != null) {
                    one.put("verifier", officeUser.getNickname());
                    // A null sign URL stores null. Otherwise the URL becomes a poi-tl picture
                    // sized with fitSize, ready for a Word template.
                    one.put("verifierSign", officeUser.getSignUrl()==null ? null : Pictures.ofUrl(officeUser.getSignUrl()).fitSize().create());
                }
            }
            one.put("dueDate", it.getExpirationTime());
            one.put("isMemo", it.getIsMemo());
            one.put("status", it.getStatus());
            one.put("description", it.getBasicDescription());
            one.put("observation", it.getFindingSectionCode());

            one.put("id", it.getId());
            one.put("reportId", it.getReportId());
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
    public void listFilter(PageResult pageResult) {
        // Returns quietly when there is no page or data; an empty list is also logged.
        if (pageResult==null || pageResult.getData()==null){
            return;
        }
        List<JSONObject> list = pageResult.getData().getList();
        if (list==null || list.isEmpty()){
            log.info("sire report listFilter is null, PageResult: {}", pageResult);
            return;
        }

        //admin用户可以编辑审批记录
        if (SecurityUtil.getUserRoleCodes().contains("ADMIN")){
            for (JSONObject obj : list) {
                // fastjson getIntValue returns 0 for a missing key, so a row without approveStatus
                // counts as neither DONE nor PENDING_DPA and can receive flags.
                int state = obj.getIntValue("approveStatus");
                if (ReportStateEnum.DONE.getState() != state && ReportStateEnum.PENDING_DPA.getState() != state){
                    //如果是app端的请求就不提交修改，编辑按键只对pc端有效
                    if (!ContextUtil.isAppRequest()){
                        obj.put("updateEnable", 1);
                    }

                    //如果已经提交修改完毕了，那就显示提交按钮
                    if (obj.containsKey("inputDone") && obj.getIntValue("inputDone")==1){
                        obj.put("submitEnable", 1);
                    }
                }
            }
            // Admins leave here, so the ship-permission lookup below applies only to other users.
            return;
        }

        //获取查看数据权限
        List<ShipAuditTypeEntity> permission = permissionService.getShipAuditType(Integer.valueOf(SecurityUtil.getUserId()), 2);
        if (permission==null || permission.isEmpty()){
            log.info("no permission for user:{}", SecurityUtil.getUserId());
            return;
        }

        AuditTypeEntity auditTypeEntity = auditTypeService.getAuditTypeByCode("sire_inspection");
        if (auditTypeEntity==null){
            log.error("sire report no check parameters were configured");
            return;
        }

        List<Long> ships = new ArrayList<>();
        for (ShipAuditTypeEntity it: permission) {
            if (it.getAuditId().equals(auditTypeEntity.getId())){
                ships.add(it.getShipId());
            }
        }
        if (ships.isEmpty()){
            return;
        }

        // For non-admins, updateEnable needs a permitted ship and a non-app request, but
        // submitEnable depends only on state and inputDone. For example, a PENDING row on an
        // unpermitted ship with inputDone 1 gets submitEnable and no updateEnable.
        for (JSONObject obj : list) {
            int state = obj.getIntValue("approveStatus");
            //发起人不能操作当前报告时，不显示操作按钮
            if (ReportStateEnum.DONE.getState() == state || ReportStateEnum.PENDING_DPA.getState() == state){
                continue;
            }

            //有这个船舶下这个字段编辑权限才能显示修改按键，并且app端不显示该按钮
            if (ships.contains(obj.getLongValue("shipId")) && !ContextUtil.isAppRequest()){
                obj.put("updateEnable", 1);
            }

            //如果已经提交修改完毕了，那就显示提交按钮
            if (obj.containsKey("inputDone") && obj.getIntValue("inputDone")==1){
                obj.put("submitEnable", 1);
            }
        }

    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {

    }

    @Override
    public void finish(String busId) {
        // Only logs the business id and changes no report state.
        log.info("sire report finish, busId:{}", busId);
    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

    @Override
    public void generateReportFile(String busId) {
        // Only logs the business id; no file is produced here.
        log.info("generateReportFile, busId:{}", busId);
    }
}
