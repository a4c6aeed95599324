/*
 * Stores meeting records as free-form documents in MongoDB, one collection per form template code,
 * and moves them between statuses by setting report_status. Workflow steps are handed to the
 * approval history service. Creation stamps submitter, department and company details from the
 * current security context and assigns a report number per department and year. Updates and soft
 * deletes touch only the caller's own live records. Listing merges several template collections
 * through a temporary view filtered by the caller's company or vessel roles. Reports are filled
 * from template files on disk into Excel or Word, uploaded, and returned as a download URL.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.enums.WriteDirectionEnum;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.alibaba.excel.write.metadata.fill.FillConfig;
import com.alibaba.excel.write.metadata.fill.FillWrapper;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.deepoove.poi.config.Configure;
import com.deepoove.poi.data.PictureRenderData;
import com.deepoove.poi.data.Pictures;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.config.TemplateProperties;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.hsqe.dao.FormTemplateMapper;
import com.norredex.seacon.backend.hsqe.dao.MeetingTypeMapper;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.entity.FormTemplateEntity;
import com.norredex.seacon.backend.hsqe.model.entity.MeetingTypeEntity;
import com.norredex.seacon.backend.hsqe.service.ApprovalBaseService;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.FormTemplateService;
import com.norredex.seacon.backend.hsqe.service.MeetingSevice;
import com.norredex.seacon.backend.system.dao.DeptMapper;
import com.norredex.seacon.backend.system.dao.DocMapper;
import com.norredex.seacon.backend.system.dao.RoleMapper;
import com.norredex.seacon.backend.system.dao.ShipBaseInfoMapper;
import com.norredex.seacon.backend.system.dao.UserMapper;
import com.norredex.seacon.backend.system.dao.UserVesselRolesMapper;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.entity.DeptEntity;
import com.norredex.seacon.backend.system.model.entity.DocEntity;
import com.norredex.seacon.backend.system.model.entity.RoleEntity;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.entity.UserVesselRolesEntity;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.service.DataPermissionService;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.utils.ExcelUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.bson.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.data.mongodb.core.query.Update;
import org.springframework.stereotype.Service;

/**
 * Spring singleton with no mutable state of its own besides injected collaborators, so every
 * per-user value is read from SecurityUtil on each call.
 */
@Service
public class MeetingServiceImpl implements MeetingSevice {
    private static final Logger log = LoggerFactory.getLogger(MeetingServiceImpl.class);

    @Autowired
    private FormTemplateMapper formTemplateMapper;

    @Autowired
    private MongoTemplate mongoTemplate;

    /**
     * Supplies the template directory, which generateReport joins to the file name by plain string
     * concatenation, so the configured path must end with a separator.
     */
    @Autowired
    private TemplateProperties properties;

    @Autowired
    private FileService fileService;

    @Autowired
    private FormTemplateService formTemplateService;

    @Autowired
    private MeetingTypeMapper meetingTypeMapper;

    @Autowired
    private DeptMapper deptMapper;

    @Autowired
    private DocMapper docMapper;

    @Autowired
    private UserVesselRolesMapper userVesselRolesMapper;

    @Autowired
    private RoleMapper roleMapper;

    @Autowired
    private UserMapper userMapper;

    @Autowired
    private DataPermissionService dataPermissionService;

    @Autowired
    private ShipBaseInfoMapper shipMapper;

    @Autowired
    private ApprovalBaseService service;

    /**
     * Runs the workflow steps for submit, approve and reject, and is queried directly by
     * getCurrentApproval for the open approval row of a record.
     */
    @Autowired
    private ApprovalHistoryService historyService;

    @Override
    public synchronized ResponseEntity addTemplateData(JSONObject data) throws BusinessException {
        if (data == null || !data.containsKey("template_code")) {
            log.error("bad parameter, {}", data);
            return ResponseEntity.error("Bad parameter!");
        }
        // These server-side fields overwrite any client values under the same keys. Status 0 is
        // the starting status, and reject also sets it.
        data.put("uuid", IdUtil.simpleUUID());
        data.put("create_time", DateUtil.format(LocalDateTime.now(), "yyyy-MM-dd HH:mm:ss"));
        data.put("is_deleted", 0);
        data.put("report_status", 0);
        data.put("submitter_id", SecurityUtil.getUserId());
        data.put("submitter_name", SecurityUtil.getUserName());
        data.put("submitter_nickname", SecurityUtil.getNickname());
        data.put("submitter_doc_id", SecurityUtil.getUserDoc());
        data.put("submitter_dept", SecurityUtil.getUserDeptId());
        // The department and company rows for the caller must exist, because their fields are read
        // without a null check.
        DeptEntity dept = deptMapper.selectById(SecurityUtil.getUserDeptId());
        data.put("submitter_deptcode", dept.getCode());
        data.put("submitter_deptname", dept.getName());
        DocEntity doc = docMapper.selectById(SecurityUtil.getUserDoc());
        data.put("submitter_doc_name", doc.getCompanyNameShort());
        String deptCode = data.getString("submitter_deptcode");
        // meeting_date is required: fastjson returns null when the key is absent, and the next
        // line would then throw. The year is taken in the server's default time zone.
        Date meetingDate = data.getDate("meeting_date");
        LocalDateTime localDateTime = meetingDate.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime();
        int year = localDateTime.getYear();
        //部门+年份内所有会议模板中已发出的最大编号+1
        String prefix = deptCode + "MT" + year;
        // The regex accepts only the exact prefix followed by digits, and Pattern.quote keeps any
        // special characters in the department code literal. For example, with prefix P and stored
        // numbers P007 and P012, the maximum is 12 and the new number is P013. With no match it is
        // P001. Past 999 the %03d format simply widens, as in P1000, which the \d+ pattern still
        // matches.
        Query query = new Query(Criteria.where("report_no").regex("^" + Pattern.quote(prefix) + "\\d+$"));
        // Scans every collection whose enum entry names this service, so numbers run in one
        // sequence shared by all meeting templates of a department and year, not per template.
        long count = Arrays.stream(TemplateServiceEnum.values()).filter(t -> "meetingSevice".equals(t.getService()))
                .flatMap(t -> mongoTemplate.find(query, Document.class, t.getCode()).stream())
                .mapToLong(d -> Long.parseLong(d.getString("report_no").substring(prefix.length()))).max().orElse(0) + 1;
        String num = String.format("%03d", count);
        String reportNo = prefix + num;
        data.put("report_no", reportNo);
        //获取模板编辑编号结尾
        QueryWrapper<FormTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.eq("code", data.getString("template_code"));
        List<FormTemplateEntity> list = formTemplateMapper.selectList(queryWrapper);
        if (list.isEmpty()){
            log.error("no data from db, data: {}", data);
            return ResponseEntity.error("Bad parameter!");
        }

        // When several template rows share the code, the first row's suffix is kept.
        // generateReport later uses it as the template file's extension.
        data.put("suffix", list.get(0).getSuffix());
        // The record goes into the collection named by template_code; every other method locates
        // records the same way.
        MongoDBUtil.saveOne(data.getString("template_code"), data);
        return ResponseEntity.ok().setData(data.getString("uuid"));
    }

    @Override
    public ResponseEntity updateTemplateData(Map data) throws BusinessException {
        if (data == null || !data.containsKey("template_code") || !data.containsKey("uuid")){
            log.error("bad parameter, {}", data);
            return ResponseEntity.error("Bad parameter!");
        }
        // Removes report_status and every submitter_ key so an update cannot change the status or
        // the recorded owner. Status changes go only through submit, approve and reject.
        data.remove("report_status");
        data.keySet().removeIf(k -> String.valueOf(k).startsWith("submitter_"));
        // Only the caller's own record that is not soft-deleted matches, so updates from other
        // users affect nothing.
        Criteria criteria = Criteria.where("uuid").is(data.get("uuid"))
                .and("is_deleted").is(0)
                .and("submitter_id").is(SecurityUtil.getUserId());
        MongoDBUtil.update(criteria, data, (String) data.get("template_code"), 1);
        return ResponseEntity.ok().setData(data.get("uuid"));
    }

    @Override
    public JSONObject getTemplateData(Map param) throws BusinessException {
        if (param == null || StringUtils.isEmpty((String) param.get("template_code")) || StringUtils.isEmpty((String) param.get("uuid"))){
            return null;
        }
        Criteria criteria = Criteria.where("uuid").is(param.get("uuid"))
                .and("is_deleted").is(0);
        JSONObject obj = MongoDBUtil.getOne(JSONObject.class, criteria, (String) param.get("template_code"));
        if (obj == null || obj.isEmpty()) {
            return null;
        }
        return obj;
    }

    @Override
    public Page<Document> getTemplatePage(Map param) throws BusinessException {
        if (param == null || StringUtils.isEmpty((String) param.get("type"))
                || param.get("pageNum") == null || param.get("pageSize") == null){
            return null;
        }
        List<String> collections = new ArrayList<>();
        String docId = SecurityUtil.getUserDoc();
        String userId = SecurityUtil.getUserId();
        Criteria criteria = Criteria.where("is_deleted").is(0);
        criteria.and("submitter_doc_id").is(docId);
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        // 公司管理层
        if (roles.contains("general_manager_managing_company") || roles.contains("dpa")) {
            //待我审核、已审核、已通过
            if (param.get("type").equals("office")){
                //陆上
                collections.add(TemplateServiceEnum.MEETING_OFFICE_SSB1001.getCode());
                collections.add(TemplateServiceEnum.MEETING_OFFICE_GENERAL.getCode());
                // Company management viewing office records sees statuses 1, 2 and 3 from anyone,
                // but records in status 0 only when they submitted them.
                Criteria officeCriteria = new Criteria().orOperator(
                        Criteria.where("report_status").in(Arrays.asList(1, 2, 3)),
                        new Criteria().andOperator(
                                Criteria.where("report_status").is(0),
                                Criteria.where("submitter_id").is(userId)
                        )
                );
                criteria.andOperator(officeCriteria);
            }else if (param.get("type").equals("vessel")){
                //船上
                collections.add(TemplateServiceEnum.MEETING_VESSEL_CAPT_024.getCode());
                // In the management vessel branch no ship or status filter is added, so all vessel
                // meeting records of the company are visible.
                collections.add(TemplateServiceEnum.MEETING_VESSEL_CAPT_016.getCode());
                collections.add(TemplateServiceEnum.MEETING_VESSEL_SSB1001.getCode());
                collections.add(TemplateServiceEnum.MEETING_VESSEL_GENERAL.getCode());
            }
        } else {
            // Users outside management may only list vessel records; asking for office records
            // throws rather than returning null.
            if (param.get("type").equals("office")){
                throw new BusinessException("Bad parameter!");
            }
            //船上
            collections.add(TemplateServiceEnum.MEETING_VESSEL_CAPT_024.getCode());
            collections.add(TemplateServiceEnum.MEETING_VESSEL_CAPT_016.getCode());
            collections.add(TemplateServiceEnum.MEETING_VESSEL_SSB1001.getCode());
            collections.add(TemplateServiceEnum.MEETING_VESSEL_GENERAL.getCode());
            //通过用户判断用户所分配的船舶角色
            List<UserVesselRolesEntity> list = userVesselRolesMapper.selectList(new QueryWrapper<UserVesselRolesEntity>().eq("user_id", userId));
            List<Long> listCaptainIds = new ArrayList<>();
            List<Long> listShipIds = new ArrayList<>();
            List<Long> listManagerIds = new ArrayList<>();
            List<Long> listSuperIds = new ArrayList<>();
            // Sorts ship ids into buckets by role code. A user holding several roles on one ship
            // lands in several buckets, and role codes other than these six are ignored.
            for (UserVesselRolesEntity ur : list) {
                RoleEntity role =  roleMapper.selectById(ur.getRoleId());
                //船长
                if(role.getCode().equals("captain")){
                    listCaptainIds.add(ur.getShipId());
                }
                //轮机长、大副、二管轮
                if (role.getCode().equals("chief_officer") || role.getCode().equals("chief_engineer")
                    || role.getCode().equals("second_engineer")){
                    listShipIds.add(ur.getShipId());
                }
                //海务经理
                if(role.getCode().equals("marine_manager")){
                    listManagerIds.add(ur.getShipId());
                }
                //海务监理
                if(role.getCode().equals("marine_superintendent")){
                    listSuperIds.add(ur.getShipId());
                }
            }
            // Visibility per ship: captains see every status; chief officer, chief engineer and
            // second engineer see only status 3; marine managers see only status 3; marine
            // superintendents see 1 and 3. An empty bucket's $in matches nothing, so a user with
            // no assignments gets an empty page.
            Criteria shipCriteria = new Criteria().orOperator(
                Criteria.where("ship_id").in(listCaptainIds), // 船长
                new Criteria().andOperator(
                        Criteria.where("ship_id").in(listShipIds),
                Criteria.where("report_status").is(3)
                ),
                new Criteria().andOperator(
                        Criteria.where("ship_id").in(listManagerIds),
                    Criteria.where("report_status").is(3)
                ),
                new Criteria().andOperator(
                            Criteria.where("ship_id").in(listSuperIds),
                    Criteria.where("report_status").in(1,3)
                )
            );
            // Combined by $and with the company filter above, so a record must pass both the
            // company check and the role check.
            criteria.andOperator(shipCriteria);
        }
        
        // 根据条件查询相应数据
        if (param.get("meeting_type_id") != null) {
            // The optional filters are added as top-level keys beside the role $and. Both must
            // hold, so a captain asking for status 1 gets only status 1 records on captain ships.
            // Values are compared with the type the client sent, so a number must arrive as a
            // number.
            criteria.and("meeting_type_id").is(param.get("meeting_type_id"));
        }
        if (param.get("report_status") != null) {
            criteria.and("report_status").is(param.get("report_status"));
        }
        // Each bound is compared with its own field: a record is kept when it starts at or after
        // the from bound and ends at or before the to bound.
        if (!StringUtils.isEmpty((String) param.get("meeting_held_from"))) {
            criteria.and("meeting_held_from").gte(param.get("meeting_held_from"));
        }
        if (!StringUtils.isEmpty((String) param.get("meeting_held_to"))) {
            criteria.and("meeting_held_to").lte(param.get("meeting_held_to"));
        }

        // pageNum is 1-based and must arrive as an Integer; the cast fails on other types. For
        // example, pageNum 2 with pageSize 10 becomes page index 1, skipping 10 rows. Newest
        // records come first.
        Pageable sortedPageable = PageRequest.of(
                (Integer) param.get("pageNum") - 1,
                (Integer) param.get("pageSize"),
                Sort.by(Sort.Direction.DESC, "create_time"));

        // Only these fields are returned and _id is dropped. create_time must stay in this list
        // because sorting runs on the view after the projection.
        List<String> fileds = new ArrayList<>();
        fileds.add("meeting_date");
        fileds.add("meeting_held_from");
        fileds.add("meeting_held_to");
        fileds.add("meeting_place");
        fileds.add("meeting_brief");
        fileds.add("attachment");
        fileds.add("attendee");
        fileds.add("create_time");
        fileds.add("submitter_id");
        fileds.add("submitter_name");
        fileds.add("submitter_nickname");
        fileds.add("uuid");
        fileds.add("report_status");
        fileds.add("meeting_type_code");
        fileds.add("meeting_type_name");
        fileds.add("report_no");
        fileds.add("meeting_type_id");
        fileds.add("ship_id");

        return dynamicViewQuery(collections, criteria, sortedPageable, fileds);
    }

    @Override
    public ResponseEntity deleteTemplateData(Map data) throws BusinessException {
        if (data == null || !data.containsKey("template_code") || !data.containsKey("uuid")){
            log.error("bad parameter, {}", data);
            return ResponseEntity.error("Bad parameter!");
        }

        Query query = new Query(Criteria.where("uuid").is(data.get("uuid")).and("is_deleted").is(0)
                .and("submitter_id").is(SecurityUtil.getUserId()));
        Update update = new Update();
        update.set("is_deleted", 1);
        mongoTemplate.updateFirst(query, update, (String) data.get("template_code"));

        return ResponseEntity.ok().setData(data.get("uuid"));
    }

    @Override
    public String generateReport(Map param) throws Exception {
        JSONObject obj = getTemplateData(param);
        if(obj == null){
            throw new BusinessException("Bad Parameter！");
        }
        String suffix = obj.getString("suffix");
        // Date转换'yyyy-MM-dd HH:mm' 开始时间 结束时间
        SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        // Both meeting times are required, since formatting a null Date throws. The start is
        // rendered with date and time, the end with time of day only, overwriting the stored
        // values in this copy before it is filled into the template.
        Date heldFrom = obj.getDate("meeting_held_from");
        Date heldTo = obj.getDate("meeting_held_to");
        obj.put("meeting_held_from", dateTimeFormat.format(heldFrom));
        obj.put("meeting_held_to", timeFormat.format(heldTo));

        // Builds a line of "name/role " pairs with a trailing space, such as "X/R1 Y/R2 " for two
        // attendees. The participant key is set only when attendee is present.
        StringBuilder stringBuilder = new StringBuilder();
        JSONArray attendee =  obj.getJSONArray("attendee");
        if (attendee != null) {
            for (int i = 0; i < attendee.size(); i++) {
                JSONObject object = attendee.getJSONObject(i);
                stringBuilder.append(object.getString("attendee_name")).append("/").append(object.getString("attendee_role_name")).append(" ");
            }
            obj.put("participant", stringBuilder.toString());
        }
        // meeting_type_id selects the template file; it must be present, because comparing a null
        // Integer with an int throws. For types other than 2, 9, 11, 6 and 17 the name is just a
        // dot plus the suffix.
        Integer meetingType = obj.getInteger("meeting_type_id");
        String fileName = "";
        if (meetingType == 2){
            fileName = TemplateServiceEnum.MEETING_OFFICE_SSB1001.getCode();
        }else if (meetingType == 9){
            fileName = TemplateServiceEnum.MEETING_VESSEL_CAPT_024.getCode();
        }else if(meetingType == 11){
            fileName = TemplateServiceEnum.MEETING_VESSEL_CAPT_016.getCode();
        }else if(meetingType == 6){
            fileName = TemplateServiceEnum.MEETING_OFFICE_SQ003.getCode();
        }else if(meetingType == 17){
            fileName = TemplateServiceEnum.MEETING_VESSEL_SSB1001.getCode();
        }
        fileName = fileName  + "." + suffix;
        if(StringUtils.isEmpty(fileName) || obj == null || obj.isEmpty()){
            log.error("exportExcelTemplate params not right, fileName: {}, obj: {}", fileName, obj);
            return null;
        }
        // 读取模板
        String templateFileName =  properties.getPath().getPath() + fileName;
        File templateFile = new File(templateFileName);
        // A missing template file yields null instead of an exception.
        if (!templateFile.exists()) {
            log.error("{} not existed.", templateFileName);
            return null;
        }
        // Type 17 is rendered as a Word document through the form template service using default
        // render settings. Signatures are fetched into memory as 100 by 100 pictures under the
        // keys captain_signUrl and co_signUrl, which the template's tags must use.
        if(meetingType == 17){
            // 生成word文档
            Configure config = Configure.builder()
            .build();
            // 获取船长签名（通过submitter_id）
            Integer captain = obj.getInteger("submitter_id");
            UserEntity captainUser = userMapper.selectById(captain);
            String signUrl = captainUser.getSignUrl();
            if(signUrl != null && !StringUtils.isEmpty(signUrl)){
                byte[] imageBytes = loadImageToMemory(signUrl);
                PictureRenderData imageData = Pictures.ofBytes(imageBytes).size(100, 100).create();
                obj.put("captain_signUrl",imageData);
            }
            //获取大副签名(通过co_id)
            Integer co_id = obj.getInteger("co_id");
            UserEntity coUser = userMapper.selectById(co_id);
            String coSignUrl = coUser == null ? null : coUser.getSignUrl();
            if(coSignUrl != null && !StringUtils.isEmpty(coSignUrl)){
                byte[] imageBytes = loadImageToMemory(coSignUrl);
                PictureRenderData imageData = Pictures.ofBytes(imageBytes).size(100, 100).create();
                obj.put("co_signUrl",imageData);
            }
            
            FileDto ret = formTemplateService.exportWordTemplate(fileName, obj, config);
            return ret.getUrl();
        }

        FileDto ret;
        // Each Excel branch writes into this in-memory stream, which is uploaded afterwards. Any
        // exception inside, including BusinessException, reaches the caller wrapped in a
        // RuntimeException.
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            // Type 11 adds the submitter's signature image under the signature key. As in the Word
            // branch, the submitter must exist.
            if(meetingType == 11){
                //获取船长签名（通过submitter_id）
                Integer captain = obj.getInteger("submitter_id");
                UserEntity captainUser = userMapper.selectById(captain);
                String signUrl = captainUser.getSignUrl();
                if(signUrl != null && !StringUtils.isEmpty(signUrl)){
                    obj.put("signature", ExcelUtil.loadNetworkImage(signUrl));
                }
            }
            // Type 9 flattens the deck and engine lists into rows numbered from 1, with keys
            // prefixed deck_ or engine_ so they match the template's placeholders under the dep
            // and eng list names.
            if (meetingType == 9){
                JSONArray deckDepartment =  obj.getJSONArray("deck_department");
                List<Map<String, Object>> deckDepartments = new ArrayList<>();
                if (deckDepartment != null) {
                    for (int i = 0; i < deckDepartment.size(); i++) {
                        JSONObject object = deckDepartment.getJSONObject(i);
                        Map<String, Object> row = new HashMap<>();
                        row.put("deck_num", i+1);
                        row.put("deck_brief_description", object.getString("brief_description"));
                        row.put("deck_location", object.getString("location"));
                        row.put("deck_responsible_officer", object.getString("responsible_officer"));
                        row.put("deck_is_risk", object.getString("is_risk"));
                        row.put("deck_working_hour", object.getString("working_hour"));
                        row.put("deck_hot_work", object.getString("hot_work"));
                        row.put("deck_enclosed", object.getString("enclosed"));
                        row.put("deck_aloft", object.getString("aloft"));
                        row.put("deck_electrical", object.getString("electrical"));
                        row.put("deck_pressure_container", object.getString("pressure_container"));
                        row.put("deck_dive", object.getString("dive"));
                        deckDepartments.add(row);
                    }
                }
                List<Map<String, Object>> engineDepartments = new ArrayList<>();
                JSONArray engineDepartment =  obj.getJSONArray("engine_department");
                if (engineDepartment != null) {
                    for (int i = 0; i < engineDepartment.size(); i++) {
                        JSONObject object = engineDepartment.getJSONObject(i);
                        Map<String, Object> row = new HashMap<>();
                        row.put("engine_num", i+1);
                        row.put("engine_brief_description", object.getString("brief_description"));
                        row.put("engine_location", object.getString("location"));
                        row.put("engine_responsible_officer", object.getString("responsible_officer"));
                        row.put("engine_is_risk", object.getString("is_risk"));
                        row.put("engine_working_hour", object.getString("working_hour"));
                        row.put("engine_hot_work", object.getString("hot_work"));
                        row.put("engine_enclosed", object.getString("enclosed"));
                        row.put("engine_aloft", object.getString("aloft"));
                        row.put("engine_electrical", object.getString("electrical"));
                        row.put("engine_pressure_container", object.getString("pressure_container"));
                        row.put("engine_dive", object.getString("dive"));
                        engineDepartments.add(row);
                    }
                }
                // finish is called in finally because the workbook reaches outputStream only when
                // the writer finishes. Reading the bytes before that would give an incomplete
                // file.
                ExcelWriter excelWriter = EasyExcel.write(outputStream)
                .withTemplate(templateFileName)
                .build();

                try {
                // The merge handler receives the meeting type and the deck and engine row counts,
                // in that order, matching the fill order below.
                WriteSheet writeSheet = EasyExcel.writerSheet()
                    .registerWriteHandler(new MergeColumnsStrategy(meetingType, Arrays.asList(deckDepartments.size(),engineDepartments.size()))) // 添加合并策略
                    .build();

                // Scalar fields are filled first, then the lists. forceNewRow makes each list
                // insert new rows, so template content below a list moves down instead of being
                // overwritten.
                excelWriter.fill(obj, writeSheet);

                //设置列表行列控制
                FillConfig fillConfig = FillConfig.builder()
                    .forceNewRow(Boolean.TRUE)
                    .direction(WriteDirectionEnum.VERTICAL)
                    .build();
                excelWriter.fill(new FillWrapper("dep", deckDepartments), fillConfig, writeSheet);
                excelWriter.fill(new FillWrapper("eng", engineDepartments), fillConfig, writeSheet);

                } finally {
                    excelWriter.finish();
                }
            }else if(meetingType == 6){
                // Type 6 turns each recommendation element into a row with a 1-based num and the
                // raw element value.
                JSONArray significantRecommends =  obj.getJSONArray("significant_recommends");
                List<Map<String, Object>> recommends = new ArrayList<>();
                if (significantRecommends != null) {
                    for (int i = 0; i < significantRecommends.size(); i++) {
                        Map<String, Object> row = new HashMap<>();
                        row.put("num", i+1);
                        row.put("significant_recommend", significantRecommends.get(i));
                        recommends.add(row);
                    }
                }
                ExcelWriter excelWriter = EasyExcel.write(outputStream)
                .withTemplate(templateFileName)
                .build();

                try {
                WriteSheet writeSheet = EasyExcel.writerSheet()
                    .registerWriteHandler(new MergeColumnsStrategy(meetingType, Arrays.asList(recommends.size()))) // 添加合并策略
                    .build();

                excelWriter.fill(obj, writeSheet);
                FillConfig engineFillConfig =  FillConfig.builder()
                    .forceNewRow(Boolean.TRUE)
                    .direction(WriteDirectionEnum.VERTICAL)
                    .build();
                // Filled without a FillWrapper, so the template's list placeholders carry no list
                // name.
                excelWriter.fill(recommends, engineFillConfig, writeSheet);
                } finally {
                    excelWriter.finish();
                }
            }else{
                // 使用模板生成 Excel
                ExcelWriter excelWriter = EasyExcel.write(outputStream)
                        .withTemplate(templateFileName)
                        .build();
                try {
                    // All other types get a single scalar fill with no list rows or merge handler.
                    WriteSheet writeSheet = EasyExcel.writerSheet().build();
                    excelWriter.fill(obj, writeSheet);
                } finally {
                    excelWriter.finish();
                }
            }
            // 上传服务器并返回下载链接
            String[] arr = templateFileName.split("/");
            ret = fileService.uploadFile( arr[arr.length-1], outputStream.toByteArray());

        } catch (Exception e) {
            throw new RuntimeException("生成Excel失败", e);
        }
        return ret.getUrl();
    }

    /**
     * Reads the whole resource at the URL into memory in 8 KB chunks. Both streams are closed by
     * try-with-resources, and any I/O error goes to the caller.
     */
    public byte[] loadImageToMemory(String imageUrl) throws Exception {
        try (InputStream in = new URL(imageUrl).openStream();
             ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {

            byte[] data = new byte[8192]; // 缓冲区
            int bytesRead;
            while ((bytesRead = in.read(data, 0, data.length)) != -1) {
                buffer.write(data, 0, bytesRead);
            }
            return buffer.toByteArray(); // 返回完整图片数据
        }
    }

    @Override
    public Map getMeetingType(Map param) {
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        QueryWrapper queryOffice = new QueryWrapper();
        queryOffice.eq("meeting_type", 0);
        queryOffice.eq("is_deleted", 0);
        List<MeetingTypeEntity> officeList = meetingTypeMapper.selectList(queryOffice);
        List<MeetingTypeEntity> parentOffice = officeList.stream()
            .filter(e -> e.getParentId() == 0)
            .collect(Collectors.toList());
        //陆上的树
        if(!parentOffice.isEmpty()){
            for(MeetingTypeEntity m : parentOffice){
               buildTree(m, officeList);
            }
           
        }
        QueryWrapper queryVessel = new QueryWrapper();
        queryVessel.eq("meeting_type", 1);
        queryVessel.eq("is_deleted", 0);
        List<MeetingTypeEntity> vesselList = meetingTypeMapper.selectList(queryVessel);
        //船上的树
        List<MeetingTypeEntity> parentVessel = vesselList.stream()
            .filter(e -> e.getParentId() == 0)
            .collect(Collectors.toList());
        if(!parentVessel.isEmpty()){
            for(MeetingTypeEntity m : parentVessel){
                buildTree(m, vesselList);
            }
        }
        Map map = new HashMap<>();
         //非公司管理层只返回船上
         if(!roles.contains("general_manager_managing_company") && !roles.contains("dpa")){
            map.put("vessel", parentVessel);
            return map;
        }
        map.put("office", parentOffice);
        map.put("vessel", parentVessel);
        return map;
    }

    @Override
    public ResponseEntity getShipMessage() throws BusinessException {
        Map res = new HashMap<>();
        Set<String> roles = SecurityUtil.getUserRoleCodes();
        if(!roles.contains("captain")){
            throw new BusinessException("not captain!");
        }
        Integer userId = Integer.valueOf(SecurityUtil.getUserId());
        List<String> shipRoles = Arrays.asList(
            "captain",
            "chief_officer",
            "chief_engineer",
            "second_engineer"
        );
        List<RoleEntity> roleEntities = roleMapper.selectList(new QueryWrapper<RoleEntity>().in("code",shipRoles));
        Long captainRoleId = roleEntities.stream()
            .filter(e -> e.getCode().equals("captain"))
            .collect(Collectors.toList()).get(0).getId();
        Long ceRoleId = roleEntities.stream()
            .filter(e -> e.getCode().equals("chief_engineer"))
            .collect(Collectors.toList()).get(0).getId();
        Long coRoleId = roleEntities.stream()
            .filter(e -> e.getCode().equals("chief_officer"))
            .collect(Collectors.toList()).get(0).getId();
        Long sERoleId = roleEntities.stream()
            .filter(e -> e.getCode().equals("second_engineer"))
            .collect(Collectors.toList()).get(0).getId();
        //找对应船id
        List<UserVesselRolesEntity> userVesselRolesEntities = userVesselRolesMapper.selectList(
            new QueryWrapper<UserVesselRolesEntity>()
                .eq("user_id", userId)
                .eq("role_id", captainRoleId)
        );
        // A captain with no captain assignment on any ship gets an empty map rather than an error.
        if(userVesselRolesEntities == null || userVesselRolesEntities.isEmpty()){
            return ResponseEntity.ok().setData(res);
        }
        // When the user is captain on several ships, only the first assignment returned is used.
        // The ship row must exist, since its name is read directly.
        Long shipId = userVesselRolesEntities.get(0).getShipId();
        ShipBaseInfoVo ship = shipMapper.getByShipId(shipId);
        res.put("ship_id", shipId);
        res.put("ship_name", ship.getShipName());
        res.put("ship_master", SecurityUtil.getNickname());
        res.put("ship_master_name", SecurityUtil.getUserName());

        List<Long> shipRoleIds = Arrays.asList(ceRoleId, coRoleId, sERoleId);
        QueryWrapper queryShip = new QueryWrapper();
        queryShip.eq("ship_id", shipId);
        queryShip.in("role_id", shipRoleIds);
        // Crew lookup for that ship; with no chief engineer, chief officer or second engineer
        // assigned, the map holds only the ship and master fields.
        List<UserVesselRolesEntity> list = userVesselRolesMapper.selectList(queryShip);
        if(list == null || list.isEmpty()){
            return ResponseEntity.ok().setData(res);
        }
        //分别找到轮机长 大副  二管轮
        for (UserVesselRolesEntity ur : list) {
           UserEntity u =  userMapper.selectById(ur.getUserId());
           if(ur.getRoleId().equals(ceRoleId)){
                res.put("ce_id", u.getId());
                res.put("ce_name", u.getUsername());
                res.put("ce", u.getNickname());
            }
            if(ur.getRoleId().equals(coRoleId)){
                res.put("co_id", u.getId());
                res.put("co_name", u.getUsername());
                res.put("co", u.getNickname());
            }
            if(ur.getRoleId().equals(sERoleId)){
                res.put("second_engineer_id", u.getId());
                res.put("second_engineer_name", u.getUsername());
                res.put("second_engineer", u.getNickname());
            }
        }
        return ResponseEntity.ok().setData(res);
    }

    @Override
    public ResponseEntity submit(Map param) throws BusinessException {
        if(param == null || !param.containsKey("template_code") || !param.containsKey("uuid") || !param.containsKey("meeting_type_id")){
            log.error("bad parameter, {}", param);
            return ResponseEntity.error("Bad parameter!");
        }
        List<Integer> list = Arrays.asList(3,4,5,7,12,13,14,18);
        if (list.contains(param.get("meeting_type_id"))) {
            Query query = new Query(Criteria.where("uuid").is(param.get("uuid")).and("is_deleted").is(0));
            Update update = new Update();
            update.set("report_status", 3);
            mongoTemplate.updateFirst(query, update, (String) param.get("template_code"));
        }
        Integer meeting_type_id = (Integer)param.get("meeting_type_id");
        // Compared by unboxing, so the cast above requires an Integer, and a null value would
        // throw.
        if(meeting_type_id != 9 && meeting_type_id != 11 && meeting_type_id != 17){
                return null;
        }
        String moduleCode = "";
        if(meeting_type_id == 9){
            moduleCode = TemplateServiceEnum.MEETING_VESSEL_CAPT_024.getCode();
        }else if(meeting_type_id == 11){
            moduleCode = TemplateServiceEnum.MEETING_VESSEL_CAPT_016.getCode();
        }else if(meeting_type_id == 17){
            moduleCode = TemplateServiceEnum.MEETING_VESSEL_SSB1001.getCode();
        }
        // ship_id is required only for workflow types and must be an Integer. It is converted to a
        // long for the workflow call.
        if(!param.containsKey("ship_id")){
            log.error("bad parameter, {}", param);
            return ResponseEntity.error("Bad parameter!");
        }
        // Status becomes 1 only when the workflow accepts the submission. On refusal the record
        // keeps its status and the response carries success false.
        boolean submit = historyService.submitProcess(((Integer) param.get("ship_id")).longValue(), (String) param.get("uuid"), moduleCode, null);
        if(submit){
            Query query = new Query(Criteria.where("uuid").is(param.get("uuid")).and("is_deleted").is(0));
            Update update = new Update();
            update.set("report_status", 1);
            mongoTemplate.updateFirst(query, update, (String) param.get("template_code"));
            return ResponseEntity.ok().setSuccess(true).setMessage("提交成功");
        }else{
            return ResponseEntity.ok().setSuccess(false).setMessage("提交失败");
        }
        
    }

    @Override
    public ResponseEntity approve(Map param) throws BusinessException {
        if(param == null || !param.containsKey("template_code") || !param.containsKey("uuid") || !param.containsKey("meeting_type_id")){
            log.error("bad parameter, {}", param);
            return ResponseEntity.error("Bad parameter!");
        }
        Integer meeting_type_id = (Integer)param.get("meeting_type_id");
        if(meeting_type_id != 9 && meeting_type_id != 11 && meeting_type_id != 17){
                return null;
        }
        String moduleCode = "";
        if(meeting_type_id == 9){
            moduleCode = TemplateServiceEnum.MEETING_VESSEL_CAPT_024.getCode();
        }else if(meeting_type_id == 11){
            moduleCode = TemplateServiceEnum.MEETING_VESSEL_CAPT_016.getCode();
        }else if(meeting_type_id == 17){
            moduleCode = TemplateServiceEnum.MEETING_VESSEL_SSB1001.getCode();
        }
        boolean res = historyService.approve((String)param.get("uuid"), moduleCode, null, (String)param.get("comment"));
        if(res){
            Query query = new Query(Criteria.where("uuid").is(param.get("uuid")).and("is_deleted").is(0));
            Update update = new Update();
            update.set("report_status", 3);
            mongoTemplate.updateFirst(query, update, (String) param.get("template_code"));
            return ResponseEntity.ok().setSuccess(true).setMessage("审核成功");
        }else{
            return ResponseEntity.ok().setSuccess(false).setMessage("审核失败");
        }
    }

    @Override
    public ResponseEntity reject(Map param) throws BusinessException {
        if(param == null || !param.containsKey("template_code") || !param.containsKey("uuid") || !param.containsKey("meeting_type_id")){
            log.error("bad parameter, {}", param);
            return ResponseEntity.error("Bad parameter!");
        }
        Integer meeting_type_id = (Integer)param.get("meeting_type_id");
        if(meeting_type_id != 9 && meeting_type_id != 11 && meeting_type_id != 17){
                return null;
        }
        String moduleCode = "";
        if(meeting_type_id == 9){
            moduleCode = TemplateServiceEnum.MEETING_VESSEL_CAPT_024.getCode();
        }else if(meeting_type_id == 11){
            moduleCode = TemplateServiceEnum.MEETING_VESSEL_CAPT_016.getCode();
        }else if(meeting_type_id == 17){
            moduleCode = TemplateServiceEnum.MEETING_VESSEL_SSB1001.getCode();
        }
        boolean res = historyService.reject((String)param.get("uuid"), moduleCode, null, (String)param.get("comment"));
        if(res){
            Query query = new Query(Criteria.where("uuid").is(param.get("uuid")).and("is_deleted").is(0));
            Update update = new Update();
            update.set("report_status", 0);
            mongoTemplate.updateFirst(query, update, (String) param.get("template_code"));
            return ResponseEntity.ok().setSuccess(true).setMessage("审核成功");
        }else{
            return ResponseEntity.ok().setSuccess(false).setMessage("审核失败");
        }
    }

    @Override
    public Boolean getCurrentApproval(Map param) throws Exception {
        ApprovalHistoryEntity entity = historyService.getOne(new LambdaQueryWrapper<ApprovalHistoryEntity>()
            .eq(ApprovalHistoryEntity::getModuleId, param.get("uuid"))
            .eq(ApprovalHistoryEntity::getIsDeleted, 0)
            .eq(ApprovalHistoryEntity::getIsDone, 0)
            .eq(ApprovalHistoryEntity::getIsPass, 0)
            .last("limit 1"));
        if (entity == null) {
            log.error("fail to get approve data, busId:{}", param.get("uuid"));
            return false;
        }
        // The caller's id is parsed as a Long so equals compares it with the stored approver id by
        // value.
        Long userId = Long.valueOf(SecurityUtil.getUserId());
        if(!userId.equals(entity.getCurrentApprover())){
            return false;
        }
        return true;
    }

    /**
     * Attaches children depth-first. Ids are matched with Objects.equals so boxed values compare
     * by value. Nodes without children keep their children field unset instead of getting an empty
     * list. The recursion follows parent links, so they must form a tree without cycles.
     */
    protected void buildTree(MeetingTypeEntity parent, List<MeetingTypeEntity> list) {
        List<MeetingTypeEntity> chilren = list.stream()
                .filter(e -> Objects.equals(e.getParentId(), parent.getId()))
                .collect(Collectors.toList());
        if (chilren == null || chilren.isEmpty()) {
            return;
        }
        parent.setChildren(chilren);
        for (MeetingTypeEntity child : chilren) {
            buildTree(child, list);
        }
    }

    /**
     * Pages over the union of several collections by creating a uniquely named MongoDB view,
     * querying it, and dropping it in finally. The view is dropped even when the query throws.
     * sourceCollections must not be empty, because its first entry is the view's source.
     */
    protected Page<Document> dynamicViewQuery(
            List<String> sourceCollections,
            Criteria criteria,
            Pageable pageable,
            List<String> fields) {

        // 构建聚合管道
        List<Document> pipeline = new ArrayList<>();

        // 合并多个集合数据
        for (int i = 0; i < sourceCollections.size(); i++) {
            // The first collection is the view's source, so only the others are appended with
            // $unionWith.
            if (i > 0) {
                pipeline.add(new Document("$unionWith",
                        new Document("coll", sourceCollections.get(i))));
            }
        }

        // 添加统一过滤条件
        if (criteria != null) {
            // $match runs after the unions, so the same filter applies to records from every
            // collection.
            pipeline.add(new Document("$match", criteria.getCriteriaObject()));
            // Prints the final filter as JSON to standard output on every call.
            System.out.println(criteria.getCriteriaObject().toJson());
        }
        Document doc = new Document();
        for(int i = 0; i< fields.size(); i++){
            doc.append(fields.get(i), 1);
        }
        doc.append("_id", 0);
        // 添加字段投影
        pipeline.add(new Document("$project", doc));

        // 创建临时视图
        String tempViewName = "temp_view_" + IdUtil.simpleUUID();
        // The random name lets concurrent calls each create their own view.
        mongoTemplate.getDb().createView(
                tempViewName,
                sourceCollections.get(0), // 主集合
                pipeline
        );

        try {
            // 分页查询视图
            Query query = new Query().with(pageable);
            List<Document> content = mongoTemplate.find(query, Document.class, tempViewName);
            // The count covers the whole view, not the page, so the Page reports the total
            // matching records across all collections.
            long total = mongoTemplate.count(new Query(), tempViewName);

            return new PageImpl<>(content, pageable, total);
        } finally {
            // 清理视图
            mongoTemplate.getDb().getCollection(tempViewName).drop();
        }
    }
}
