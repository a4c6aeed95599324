/*
 * Implements the approval strategy for hot-work permit forms kept in the MongoDB collection named
 * by TemplateServiceEnum.WORK_PERMIT_HOT_WORK. add stamps a new form with ship identity, FILLING
 * status, the year and a per-ship, per-year report number, then creates its check items and
 * derives subModuleCode from dept and the caller's roles; update saves edited check items and
 * derives subModuleCode again. submit and approve move approveStatus along a chain chosen by the
 * caller's roles and the subModuleCode or role code passed in. When a captain submits, or a
 * captain or technical superintendent approves, the stored form is sent with its check list to the
 * "base" target and an approval history is sent. get, listFilter and setDisplayField add status
 * names and the updateEnable, submitEnable and approveShow flags that the pages read.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import cn.hutool.core.date.DateUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.common.core.constant.CommonApproveStatusEnum;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionReportItemDetailDto;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionReportItemDetailVo;
import com.norredex.seacon.backend.hsqe.service.InspectionReportItemDetailService;
import com.norredex.seacon.backend.hsqe.service.SendApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.UserRoleUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

/**
 * 动火工作申请表 审批
 */
@Slf4j
@Service("hotWorkService")
public class HotWorkServiceImpl implements TemplateStrategyService {


    /**
     * 动火工作申请表 确认者checkpoint
     */
    private static final String APPROVER = "approver";
    /**
     * 动火工作申请表 审查项表单 inspection_property
     */
    private static final String INSPECTIONPROPERTY = "work_permit";
    /**
     * 动火工作申请表 审查项合并字段，方便页面修改
     */
    private static final String CHECK_LIST = "checkList";
    /**
     * 动火工作申请表 审查项service
     */
    @Autowired
    private InspectionReportItemDetailService reportItemDetailService;

    /**
     * Called with the form uuid after each send to base, so the history follows the data that was
     * just sent.
     */
    @Autowired
    private SendApprovalHistoryService sendApprovalHistoryService;

    /**
     * Used only by sendApplicationFormToBase to send the assembled DataTransDto.
     */
    @Autowired
    SendUtil sendUtil;

    /**
     * Written as shipId on new forms, and used to filter list queries and the report-number lookup
     * to this ship.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * Stored as shipName on new forms and used as the prefix of the first report number of each
     * year.
     */
    @Value("${ship.name-en}")
    private String shipNameEn;

    @Value("${ship.name}")
    private String shipName;
    /**
     * Create report page record.
     *
     * @param data data
     * @throws BusinessException
     */
    @Override
    public void add(JSONObject data) throws BusinessException {
        // getList and getNextReportNum both filter on shipId, so a form without it would not
        // appear in either.
        data.put("shipId", shipCode);
        data.put("shipName", shipNameEn);
        data.put("approveStatus", CommonApproveStatusEnum.FILLING.getState());
        // The stored year lets getNextReportNum restart numbering at 001 each calendar year.
        data.put("year", LocalDateTime.now().getYear());
        // The number is computed from the newest existing form of this ship and year, so it must
        // be taken before this form is stored.
        String reportNum = getNextReportNum();
        data.put("reportNum", reportNum);

        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        // Only the first role that the set's iterator yields is kept, so for a user with several
        // roles the stored code depends on the set's order; no roles gives null. listFilter later
        // matches this code against a viewer's roles.
        String roleCode = userRoleCodes.isEmpty() ? null : userRoleCodes.iterator().next();
        data.put("createRoleCode", roleCode);
        //create the default pre-started check items
        reportItemDetailService.createReportItem(INSPECTIONPROPERTY, data.getString("uuid"));
        // This runs after the check items are created from data's uuid, so data must already carry
        // a uuid when add is called.
        setSubModuleCode(data);

    }

    /**
     * Later checks override earlier ones: the dept rule first, then captain, then chief_officer
     * for dept "2", then chief_engineer for dept "1". For example, a user with both captain and
     * chief_officer roles and dept "2" ends with workPermitHotWorkChiefOfficerDeck. A dept other
     * than "1" or "2" with no matching role leaves the empty string.
     */
    private void setSubModuleCode(JSONObject data) {
        String subModuleCode  = "";
        //设置动火工作申请表 subModuleCode
        if("1".equals(data.getString("dept"))){
            subModuleCode = "workPermitHotWorkByCabinDepartment";
        }else if("2".equals(data.getString("dept"))){
            subModuleCode = "workPermitHotWorkByDeckDepartment";
        }

        //船长提交
        if(SecurityUtil.getUserRoleCodes().contains("captain")) {
            if ("1".equals(data.getString("dept"))) {
                subModuleCode = "workPermitHotWorkCaptainCabin";
            } else if ("2".equals(data.getString("dept"))) {
                subModuleCode = "workPermitHotWorkCaptainDeck";
            }
        }

        //大副提交
        if (SecurityUtil.getUserRoleCodes().contains("chief_officer") && "2".equals(data.getString("dept"))) {
            subModuleCode = "workPermitHotWorkChiefOfficerDeck";
        }
        //大管轮提交
        if (SecurityUtil.getUserRoleCodes().contains("chief_engineer") && "1".equals(data.getString("dept"))) {
            subModuleCode = "workPermitHotWorkChiefEngineerCabin";
        }

        // Any subModuleCode already in data is overwritten, on add and on update alike.
        data.put("subModuleCode", subModuleCode);
    }

    /**
     * 校验数据
     *
     * @param data data
     * @return
     */
    @Override
    public boolean dataCheck(JSONObject data) {
        // Only a null object is rejected; an empty JSONObject passes.
        if (data == null) {
            log.error("data is null ");
            return false;
        }
        return true;
    }

    /**
     * Get list Page info.
     *
     * @param query      query parameter
     * @param criteria   criteria
     * @param showFields columns to return
     */
    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> showFields) {

        // Fields are appended to the caller's list on every call, before the null check, so they
        // are added even when no filter is built.
        showFields.add("reportNum");
        showFields.add("shipNameEn");
        showFields.add("approveStatus");
        showFields.add("approveStatusName");
        showFields.add("approveStatusNameEn");
        showFields.add("startTime");
        showFields.add("endTime");
        showFields.add("user_name");
        showFields.add("user_id");
        showFields.add("shipName");
        showFields.add("submitTime");
        showFields.add("shipId");
        showFields.add("uuid");
        showFields.add("template_code");
        showFields.add("create_time");

        // With a null query or criteria, only the field list is filled and no filters are added.
        if (query == null || criteria == null) {
            return;
        }
        if (query.getStatus() != null) {
            criteria.and("approveStatus").is(query.getStatus());
        }
        // The ship filter is always applied, whatever the query holds.
        criteria.and("shipId").is(shipCode);
        // The window is inclusive: startTime must be on or after the from value and endTime on or
        // before the to value.
        if (query.getValidateTimeFrom() != null) {
            criteria.and("startTime").gte(query.getValidateTimeFrom());
        }
        if (query.getValidTimeTo() != null) {
            criteria.and("endTime").lte(query.getValidTimeTo());
        }
    }

    /**
     * Submit the form info to approve.
     *
     * @param busId          form id
     * @param submitLoginId  submit user id
     * @param moduleCode     module code
     * @param subModuleCode  subModule Code
     * @param submitRoleCode submit role code
     */
    @Override
    public void submit(String busId, Long submitLoginId, String moduleCode, String subModuleCode, String submitRoleCode) {
        // Only a form that is not deleted matches; is_deleted is compared as the string "0".
        Criteria criteria = Criteria.where("uuid").is(busId);
        criteria.and("is_deleted").is("0");
        Map<String, Object> updateMap = new HashMap<>();
        updateMap.put(APPROVER, submitLoginId);
        updateMap.put("roleCode", submitRoleCode);
        updateMap.put("submitTime", DateUtil.format(LocalDateTime.now(), "yyyy-MM-dd HH:mm:ss"));
        // All review comments are cleared, so a form sent back with RETURN and submitted again
        // starts with no comments.
        updateMap.put("chiefComment", "");
        updateMap.put("masterComment", "");
        updateMap.put("techSupervisorComment", "");
        updateMap.put("marineSupervisorComment", "");
        updateMap.put("managerComment", "");

        // The captain check comes first and wins over any subModuleCode. Otherwise, for example,
        // workPermitHotWorkByDeckDepartment goes to PENDING_CHIEF_OFFICER. The captain sub-module
        // codes submitted by a non-captain match no branch, and approveStatus is left as it was. A
        // null subModuleCode throws NullPointerException when the caller is not a captain.
        if(SecurityUtil.getUserRoleCodes().contains("captain")){
            updateMap.put("approveStatus", CommonApproveStatusEnum.PENDING_TECH_SUPERVISOR.getState());
        }else if(subModuleCode.equals("workPermitHotWorkByCabinDepartment")){
            updateMap.put("approveStatus", CommonApproveStatusEnum.PENDING_CHIEF_ENGINEER.getState());
        }else if(subModuleCode.equals("workPermitHotWorkByDeckDepartment")){
            updateMap.put("approveStatus", CommonApproveStatusEnum.PENDING_CHIEF_OFFICER.getState());
        }else if(subModuleCode.equals("workPermitHotWorkChiefOfficerDeck") || subModuleCode.equals("workPermitHotWorkChiefEngineerCabin")){
            updateMap.put("approveStatus", CommonApproveStatusEnum.PENDING_MASTER.getState());
        }

        MongoDBUtil.update(criteria, updateMap, TemplateServiceEnum.WORK_PERMIT_HOT_WORK.getCode(), 1);

        //船长提交的动火工作申请表，同步给岸端
        if(SecurityUtil.getUserRoleCodes().contains("captain")){
            // The send comes after the update because sendApplicationFormToBase reads the form
            // back from the database, so base gets the new status.
            log.info("hotWorkService 热工申请表提交人是船长，同步数据到岸端.....");
            sendApplicationFormToBase(criteria);
            //发送历史记录
            sendApprovalHistoryService.sendApprovalHistory(busId);
        }


    }

    /**
     * 审批
     *
     * @param busId         审批记录id
     * @param submitLoginId 审批人id
     * @param chiefApprove  是否完成
     * @param comment       批注
     * @param moduleCode    模块
     * @param subModuleCode 子模块
     * @param loginRoleCode 审批人角色
     * @param submitUserId  提交人id
     * @throws BusinessException
     */
    @Override
    public void approve(String busId, Long submitLoginId, Boolean chiefApprove, String comment, String moduleCode, String subModuleCode, String loginRoleCode, String submitUserId) throws BusinessException {
        log.info("hotWorkService 船端 热工申请表审批操作 接收参数 uuid : {} ,  approver: {}, isDone: {} , comment: {},  moduleCode: {} , subModuleCode: {} , roleCode: {} ",busId , submitLoginId , chiefApprove ,comment , moduleCode , subModuleCode , loginRoleCode);
        // chiefApprove, moduleCode, subModuleCode and submitUserId are only logged; the branch
        // depends on loginRoleCode alone. A null loginRoleCode or submitLoginId throws
        // NullPointerException before anything is written.
        Criteria criteria = Criteria.where("uuid").is(busId);
        criteria.and("is_deleted").is("0");
        Map<String, Object> updateMap = new HashMap<>();
        //船端，技术主管审批通过
        if(loginRoleCode.equals("technical_superintendent") || loginRoleCode.equals("captain")){
            // A technical_superintendent or captain approval sets PENDING_TECH_SUPERVISOR and
            // stores the comment in masterComment, then sends the form to base.
            log.info("hotWorkService 热工申请表审批操作 船端审批通过，同步数据到岸端");
            updateMap.put("approveStatus", CommonApproveStatusEnum.PENDING_TECH_SUPERVISOR.getState());
            updateMap.put(APPROVER, submitLoginId.toString());
            updateMap.put("masterComment", comment);
            updateMap.put("roleCode", loginRoleCode);
            // The update must come before the send, which reads the stored document back.
            MongoDBUtil.update(criteria, updateMap, TemplateServiceEnum.WORK_PERMIT_HOT_WORK.getCode(), 1);
            //审批通过后，同步数据到岸端
            sendApplicationFormToBase(criteria);
            //发送历史记录
            sendApprovalHistoryService.sendApprovalHistory(busId);
        }else{
            // Any role other than technical_superintendent or captain takes this branch and moves
            // the form to PENDING_MASTER, with its comment in chiefComment.
            log.info("hotWorkService 热工申请表审批操作 大副/大管轮审批通过.....");
            updateMap.put("approveStatus", CommonApproveStatusEnum.PENDING_MASTER.getState());
            updateMap.put(APPROVER, submitLoginId.toString());
            updateMap.put("roleCode", loginRoleCode);
            updateMap.put("chiefComment", comment);
            MongoDBUtil.update(criteria, updateMap, TemplateServiceEnum.WORK_PERMIT_HOT_WORK.getCode(), 1);
        }




    }

    /**
     * Reads the first stored form that matches the criteria, attaches its check items under
     * checkList, and sends it to the single target "base" under the code workPermitHotWork.
     */
    private void sendApplicationFormToBase(Criteria criteria) {
        Map mapRet = (Map) MongoDBUtil.getOne(Object.class, criteria,TemplateServiceEnum.WORK_PERMIT_HOT_WORK.getCode());
        // Serializing the Map and parsing it again turns it into a JSONObject, so fields can be
        // read and checkList added.
        String jsonString = JSON.toJSONString(mapRet);
        JSONObject obj = JSON.parseObject(jsonString);
        DataTransDto dataTransDto = new DataTransDto();
        List<String> targetList = new ArrayList<>();
        targetList.add("base");
        dataTransDto.setTargetList(targetList);
        dataTransDto.setBsId(obj.getString("uuid"));
        dataTransDto.setCode("workPermitHotWork");
        // The check items are looked up by uuid and the work_permit property, the same pair that
        // add used to create them.
        List<InspectionReportItemDetailVo> checkList = reportItemDetailService.listReportItem(obj.getString("uuid"), INSPECTIONPROPERTY);
        obj.put(CHECK_LIST,checkList);
        dataTransDto.setData(obj);
        sendUtil.sendMsg(dataTransDto);
        log.info("船端发送热工申请表workPermitHotWork到岸端： {} ", JSON.toJSONString(dataTransDto));

    }

    /**
     * 生成pdf
     *
     * @param busId
     */
    @Override
    public void generateReportFile(String busId) {

    }

    /**
     * Update report page record.
     *
     * @param data data
     * @throws BusinessException
     */
    @Override
    public void update(JSONObject data) throws BusinessException {
        //update定检项目
        if (data.containsKey(CHECK_LIST)) {
            // Each array entry is mapped onto InspectionReportItemDetailDto and saved in one
            // batch. The key is then removed, so only form fields stay in data.
            JSONArray checkArray = data.getJSONArray(CHECK_LIST);
            List<InspectionReportItemDetailDto> ret = JSON.parseArray(checkArray.toString(), InspectionReportItemDetailDto.class);
            reportItemDetailService.updateReportItemBatch(ret);
            data.remove(CHECK_LIST);
        }
        // subModuleCode is derived again from the current dept and the editing user's roles, so it
        // follows whoever last saved the form.
        setSubModuleCode(data);
    }

    /**
     * Get report form details by uuid.
     *
     * @param data data
     * @throws BusinessException
     */
    @Override
    public void get(JSONObject data) throws BusinessException {
        // A null property asks for the form's check items; each entry of the returned map becomes
        // a top-level key of data and overwrites any field with the same name.
        Map<String, List<InspectionReportItemDetailVo>> checkMap = reportItemDetailService.queryReportItem(data.getString("uuid"), null);
        if (checkMap == null) {
            throw new BusinessException("hotWorkApplyForm Fail to find checklist configuration!");
        }
        data.putAll(checkMap);
        addDisplayField(data);
        setButtonPrivilege(data);
    }

    /**
     * 设置按钮显示权限
     *
     * @param data
     */
    private void setButtonPrivilege(JSONObject data) {

        // All flags default to "0" and are raised only by the checks below, so a form that matches
        // neither check shows no buttons.
        data.put("updateEnable", "0");
        data.put("submitEnable", "0");
        data.put("approveShow", "0");
        // getIntValue gives 0 when approveStatus is missing.
        int state = data.getIntValue("approveStatus");
        // Editing and submitting are allowed only to the user whose id matches the form's user_id,
        // and only while the form is FILLING or RETURN.
        if ((CommonApproveStatusEnum.FILLING.getState().equals(state)
                || CommonApproveStatusEnum.RETURN.getState().equals(state))
                && SecurityUtil.getUserId().equals(data.getString("user_id"))) {
            data.put("updateEnable", "1");
            data.put("submitEnable", "1");
        }
        // roleCode holds the role of the last submitter or approver, written by submit and
        // approve. The approve button shows to any viewer who has that role, unless the form is
        // DONE.
        String roleCode = data.getString("roleCode");
        if (!CommonApproveStatusEnum.DONE.getState().equals(state) && StringUtils.isNotEmpty(roleCode)
                && SecurityUtil.getUserRoleCodes().contains(roleCode)) {
            data.put("approveShow", "1");
        }
    }

    /**
     * List app request filter
     *
     * @param ret return vo
     */
    @Override
    public void listFilter(PageResult ret) {
        // For each item: a top-four user, or the item's creator, keeps it with button flags set; a
        // user holding the item's createRoleCode keeps it without flags; any other item is removed
        // from the page list.
        if (ret == null || ret.getData() == null) {
            return;
        }
        List<JSONObject> list = ret.getData().getList();
        Iterator<JSONObject> iterator = list.iterator();
        while (iterator.hasNext()) {
            JSONObject item = iterator.next();
            if (UserRoleUtil.isTopFour()) {
                setButtonPrivilege(item);
                continue;
            }
            if (SecurityUtil.getUserId().equals(item.get("user_id"))) {
                setButtonPrivilege(item);
                continue;
            }
            if (SecurityUtil.getUserRoleCodes().contains(item.get("createRoleCode"))) {
                continue;
            }

            // Removing through the iterator avoids the ConcurrentModificationException that
            // List.remove would throw inside this loop.
            iterator.remove();
        }
    }

    /**
     * PageResult接口的返回参数中添加显示字段
     *
     * @param ret PageResult
     */
    @Override
    public void setDisplayField(PageResult ret) {
        if (ret == null || ret.getData() == null) {
            return;
        }
        List<JSONObject> list = ret.getData().getList();
        Iterator<JSONObject> iterator = list.iterator();
        while (iterator.hasNext()) {
            JSONObject item = iterator.next();
            addDisplayField(item);
        }
    }

    private void addDisplayField(JSONObject item) {
        // A missing approveStatus reads as 0 and is looked up like any other state.
        int approveStatus = item.getIntValue("approveStatus");
        item.put("approveStatusName", CommonApproveStatusEnum.getDescByState(approveStatus));
        item.put("approveStatusNameEn", CommonApproveStatusEnum.getDescEnByState(approveStatus));
    }

    /**
     * Application form reject
     *
     * @param busId          form id
     * @param moduleCode     module code
     * @param subModuleCode  sub module code
     * @param rejectComment  reject comment
     * @param loginRoleCode logunRole
     */
    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String rejectComment, String loginRoleCode) {
        // A null or empty busId does nothing.
        if (StringUtils.isEmpty(busId)) {
            return;
        }
        Criteria criteria = Criteria.where("uuid").is(busId);
        criteria.and("is_deleted").is("0");
        Map<String, Object> updateMap = new HashMap<>();
        // Only approveStatus changes to RETURN. rejectComment is not stored, and roleCode and the
        // other comments keep their values; the RETURN state lets the creator edit and submit
        // again.
        updateMap.put("approveStatus", CommonApproveStatusEnum.RETURN.getState());
        MongoDBUtil.update(criteria, updateMap, TemplateServiceEnum.WORK_PERMIT_HOT_WORK.getCode(), 1);

    }

    /**
     * 申请单审批完成后操作
     *
     * @param busId form id
     */
    @Override
    public void finish(String busId) {

    }

    /**
     * 【岸端】提交申请，不进入审批流程
     *
     * @param busId form id
     */
    @Override
    public void submitNoApprovalProcess(String busId) {

    }


    /**
     * Get next report number
     *
     * @return String
     * <p>
     * format  xxxxxxWPAPPyyyy
     */
    private String getNextReportNum() {
        // Forms are matched when is_deleted is anything but "1", in the current year and on this
        // ship, newest create_time first, and only reportNum is fetched.
        Criteria criteria = Criteria.where("is_deleted").ne("1");
        criteria.and("year").is(LocalDateTime.now().getYear());
        criteria.and("shipId").is(shipCode);
        Query query = new Query(criteria);
        query.fields().include("reportNum");
        query.fields().exclude("_id");
        query.with(Sort.by(Sort.Direction.DESC, "create_time"));
        List<JSONObject> ret = MongoDBUtil.findWithQuery(query, TemplateServiceEnum.WORK_PERMIT_HOT_WORK.getCode(), JSONObject.class);
        if (ret == null || ret.size() == 0) {
            // With no forms yet this year, for example year 2025, the result is shipNameEn
            // followed by WPAPP2025001.
            return shipNameEn + "WPAPP" +  LocalDateTime.now().getYear() + "001";
        }


        // The number comes from the newest form by create_time, not from the largest number, and
        // every matching row is loaded but only the first is used.
        String reportNum = incrementAfterYear(ret.get(0).getString("reportNum"));

        return reportNum;
    }

    /**
     * 查找reportNum中的WPAPP以及后面的四位yyyy 编号+1
     * 例如 若 input 为 SHIPX00001WPAPP2025002，则函数会查找yyyy 为 2025，然后后面的编号为002，则 返回 SHIPX00001WPAPP2025003
     *
     * @param input
     * @return
     */
    public static String incrementAfterYear(String input) {
        if (input == null) return null;

        String wpapp = "WPAPP";
        int wpappIndex = input.indexOf(wpapp);
        // Without the WPAPP marker the input comes back unchanged, so getNextReportNum would
        // repeat the previous number.
        if (wpappIndex == -1) return input;

        int yearStart = wpappIndex + wpapp.length();
        // If fewer than four characters follow the marker, "1" is appended; for example,
        // "XWPAPP20" becomes "XWPAPP201".
        if (yearStart + 4 > input.length()) return input + "1";

        String yearCandidate = input.substring(yearStart, yearStart + 4);
        // A non-numeric year, such as "XWPAPPABCD", also gets "1" appended.
        if (!yearCandidate.matches("\\d{4}")) return input + "1";

        int numStart = yearStart + 4;
        // If nothing follows the year, "1" is appended: "XWPAPP2025" becomes "XWPAPP20251".
        if (numStart >= input.length()) return input + "1";

        StringBuilder digits = new StringBuilder();
        int i = numStart;
        // Only the unbroken digit run right after the year is counted. The rest of the string is
        // kept through substring(i), so "XWPAPP2025007-A" becomes "XWPAPP2025008-A".
        while (i < input.length() && Character.isDigit(input.charAt(i))) {
            digits.append(input.charAt(i));
            i++;
        }

        if (digits.length() > 0) {
            try {
                // The digit run is parsed as a long and written back zero-padded to the run's
                // width, so "...WPAPP2025123" gives "...WPAPP2025124" and a run of "999" becomes
                // "1000". A run too long for a long throws here, and the input is returned
                // unchanged.
                long number = Long.parseLong(digits.toString());
                number += 1;
                return input.substring(0, numStart) + String.format("%0" + digits.length() + "d", number) + input.substring(i);
            } catch (NumberFormatException e) {
                return input;
            }
        } else {
            // A year followed directly by a non-digit, as in "XWPAPP2025-A", gets "1" appended at
            // the very end.
            return input + "1";
        }
    }

}
