/*
 * Sends reminder messages to people who have not yet submitted meeting records. The public
 * handlers check today's date and choose a message level: 1 on day 1, 2 on day 20, 3 on the day
 * fifteen days before next month, and 1 every day for the CAPT_024 key. They then delegate to one
 * of two helpers. doBusinessLogicSB1001 finds office documents with no record this month and
 * messages a general manager of each. doBusinessLogicShip finds captains with no record and
 * messages each of them. Both helpers read meeting records from MongoDB, then pick the module and
 * the message definition for that level before calling msgDefineService.sendMsg.
 */
package com.norredex.seacon.backend.hsqe.schedule.meeting;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.norredex.common.core.base.KeyValue;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.system.dao.DocMapper;
import com.norredex.seacon.backend.system.dao.ModuleMapper;
import com.norredex.seacon.backend.system.dao.MsgDefineMapper;
import com.norredex.seacon.backend.system.dao.RoleMapper;
import com.norredex.seacon.backend.system.dao.UserMapper;
import com.norredex.seacon.backend.system.dao.UserRoleMapper;
import com.norredex.seacon.backend.system.dao.UserVesselRolesMapper;
import com.norredex.seacon.backend.system.model.dto.MsgRecordDto;
import com.norredex.seacon.backend.system.model.entity.DocEntity;
import com.norredex.seacon.backend.system.model.entity.ModuleEntity;
import com.norredex.seacon.backend.system.model.entity.MsgDefineEntity;
import com.norredex.seacon.backend.system.model.entity.RoleEntity;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.entity.UserRoleEntity;
import com.norredex.seacon.backend.system.model.entity.UserVesselRolesEntity;
import com.norredex.seacon.backend.system.service.MsgDefineService;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Component;

/**
 * Spring bean whose only state is the injected mappers and services, so calls to its handlers do
 * not affect one another through fields.
 */
@Component
public class MeetingXxlJobHandler {

    @Autowired
    private DocMapper docMapper;

    @Autowired
    private MsgDefineMapper msgDefineMapper;

    @Autowired
    private MsgDefineService msgDefineService;

    @Autowired
    private ModuleMapper moduleMapper;

    @Autowired
    private RoleMapper roleMapper;

    @Autowired
    private UserMapper userMapper;

    @Autowired
    private UserRoleMapper userRoleMapper;

    @Autowired
    private UserVesselRolesMapper userVesselRolesMapper;

    private static final Logger logger = LoggerFactory.getLogger(MeetingXxlJobHandler.class);

    /**
     * 每月1日和20日执行
     */
    public void monthlyJobHandlerSB1001() {
        logger.info("============ 每月1,20日定时任务开始执行 ============");

        // 获取今天是本月第几日
        LocalDate today = LocalDate.now();
        int day = today.getDayOfMonth();

        // Any day other than 1 or 20 falls through after the log line, so the handler can be
        // triggered every day and still sends on only those two days.
        if (day == 1) {
            // 1日执行逻辑
            doBusinessLogicSB1001(1, TemplateServiceEnum.MEETING_OFFICE_SSB1001.getCode());
        } else if (day == 20) {
            // 20日执行逻辑
            doBusinessLogicSB1001( 2, TemplateServiceEnum.MEETING_OFFICE_SSB1001.getCode());
        }
    }

    /**
     * Same day-1 and day-20 selection as the office handler, but it checks the CAPT_016 meeting
     * collection by captain through doBusinessLogicShip.
     */
    public void monthlyJobHandlerCAPT016() {
        logger.info("============ 每月1,20日定时任务开始执行 ============");

        // 获取今天是本月第几日
        LocalDate today = LocalDate.now();
        int day = today.getDayOfMonth();

        if (day == 1) {
            // 1日执行逻辑
            doBusinessLogicShip(1, TemplateServiceEnum.MEETING_VESSEL_CAPT_016.getCode());
        } else if (day == 20) {
            // 20日执行逻辑
            doBusinessLogicShip( 2, TemplateServiceEnum.MEETING_VESSEL_CAPT_016.getCode());
        }
    }

    /**
     * Same day-1 and day-20 selection, applied to the vessel SSB1001 collection by captain.
     */
    public void monthlyJobHandlerVesselSB1001() {
        logger.info("============ 每月1,20日定时任务开始执行 ============");

        // 获取今天是本月第几日
        LocalDate today = LocalDate.now();
        int day = today.getDayOfMonth();

        if (day == 1) {
            // 1日执行逻辑
            doBusinessLogicShip(1, TemplateServiceEnum.MEETING_VESSEL_SSB1001.getCode());
        } else if (day == 20) {
            // 20日执行逻辑
            doBusinessLogicShip( 2, TemplateServiceEnum.MEETING_VESSEL_SSB1001.getCode());
        }
    }

    /**
     * 每日执行
     */
    public void dayJobHandlerVesselCapt024() {
        logger.info("============ 每日定时任务开始执行 ============");


        // 每日执行逻辑
        doBusinessLogicShip(1, TemplateServiceEnum.MEETING_VESSEL_CAPT_024.getCode());
    }


    /**
     * 距离下个月开始前 15 天执行
     */
    public void daysBeforeNextMonthHandlerCAPT016() {
        // 获取当前日期和下个月第一天
        LocalDate today = LocalDate.now();
        // Month arithmetic from the first of next month keeps the target correct for months of any
        // length.
        LocalDate firstDayOfNextMonth = today.plusMonths(1).withDayOfMonth(1);
        // In a 30-day month the first of next month minus 15 is day 16; in a 31-day month it is
        // day 17; in a 28-day February it is day 14.
        LocalDate targetDate = firstDayOfNextMonth.minusDays(15);  // 计算距离下个月开始的15天

        // 确保今天就是计算出的目标日期
        if (today.equals(targetDate)) {
            logger.info("======== 执行距离下月15天的任务 ========");

            // Level 3 selects the message definition whose msg_level is 3 for this module.
            doBusinessLogicShip(3, TemplateServiceEnum.MEETING_VESSEL_CAPT_016.getCode());
        } else {
            logger.info("今天不是执行日（目标执行日：{}）", targetDate);
        }
    }

    /**
     * 距离下个月开始前 15 天执行
     */
    public void daysBeforeNextMonthHandlerVesselSB1001() {
        // 获取当前日期和下个月第一天
        LocalDate today = LocalDate.now();
        LocalDate firstDayOfNextMonth = today.plusMonths(1).withDayOfMonth(1);
        LocalDate targetDate = firstDayOfNextMonth.minusDays(15);  // 计算距离下个月开始的15天

        // 确保今天就是计算出的目标日期
        if (today.equals(targetDate)) {
            logger.info("======== 执行距离下月15天的任务 ========");

            doBusinessLogicShip(3, TemplateServiceEnum.MEETING_VESSEL_SSB1001.getCode());
        } else {
            logger.info("今天不是执行日（目标执行日：{}）", targetDate);
        }
    }

    /**
     * Resolves users through role code general_manager_managing_company, then the user-role links,
     * then the users. An empty role or link list returns an empty list, so no query runs with an
     * empty id list.
     */
    protected List<UserEntity> getManager() {
        List<RoleEntity> roleEntities = roleMapper.selectList(new QueryWrapper<RoleEntity>()
                .eq("code","general_manager_managing_company"));
        List<Long> roleIds = roleEntities.stream().map(role -> role.getId()).collect(Collectors.toList());
        if (roleIds.isEmpty()) return new ArrayList<>();
        List<UserRoleEntity> userRoles = userRoleMapper.selectList(new QueryWrapper<UserRoleEntity>()
                .in("role_id",roleIds));
        List<Long> userIds = userRoles.stream().map(ur -> ur.getUserId()).collect(Collectors.toList());
        if (userIds.isEmpty()) return new ArrayList<>();
        return userMapper.selectList(new QueryWrapper<UserEntity>().in("id",userIds));
    }

    /**
     * 距离下个月开始前 15 天执行
     */
    public void daysBeforeNextMonthHandlerSB1001() {
        // 获取当前日期和下个月第一天
        LocalDate today = LocalDate.now();
        LocalDate firstDayOfNextMonth = today.plusMonths(1).withDayOfMonth(1);
        LocalDate targetDate = firstDayOfNextMonth.minusDays(15);  // 计算距离下个月开始的15天

        // 确保今天就是计算出的目标日期
        if (today.equals(targetDate)) {
            logger.info("======== 执行距离下月15天的任务 ========");

            doBusinessLogicSB1001(3,  TemplateServiceEnum.MEETING_OFFICE_SSB1001.getCode());
        } else {
            logger.info("今天不是执行日（目标执行日：{}）", targetDate);
        }

    }


    /**
     * msgLevel picks the message definition, and bussinesskey picks the MongoDB collection to
     * read.
     */
    private void doBusinessLogicSB1001(Integer msgLevel,  String bussinesskey) {
        // 获取当月1号
        LocalDate firstDayOfMonth = LocalDate.now().withDayOfMonth(1);
        // 获取当月最后一天
        LocalDate lastDayOfMonth = LocalDate.now().with(TemporalAdjusters.lastDayOfMonth());

        // 开始时间：当月1号 00:00:00
        LocalDateTime startOfMonth = firstDayOfMonth.atStartOfDay();

        // 结束时间：当月最后一天 23:59:59
        LocalDateTime endOfMonth = lastDayOfMonth.atTime(23, 59, 59);

        // Every DocEntity row is loaded with no filter; each id is a document that may need a
        // reminder.
        List<DocEntity> listDoc = docMapper.selectList(new QueryWrapper<DocEntity>());
        List<Long> docIds = listDoc.stream().map(DocEntity::getId).collect(Collectors.toList());

        // The window runs from 00:00:00 on the first day to 23:59:59 on the last day. In a 30-day
        // month that is day 1 to day 30. A document counts as having a meeting if any undeleted
        // record in that window names it.
        Query query = new Query(Criteria.where("submitter_doc_id").in(docIds).and("is_deleted")
                .is(0).and("meeting_date").gte(startOfMonth).lte(endOfMonth));

        // Stays null unless bussinesskey equals the SSB1001 or SQ003 office key; in either case
        // the collection name is the key itself.
        List<JSONObject> listMeeting = null;
        if (bussinesskey.equals(TemplateServiceEnum.MEETING_OFFICE_SSB1001.getCode()))
            listMeeting = MongoDBUtil.findWithQuery(query, TemplateServiceEnum.MEETING_OFFICE_SSB1001.getCode(), JSONObject.class);
        else if (bussinesskey.equals(TemplateServiceEnum.MEETING_OFFICE_SQ003.getCode()))
            listMeeting = MongoDBUtil.findWithQuery(query, TemplateServiceEnum.MEETING_OFFICE_SQ003.getCode(), JSONObject.class);

        List<Long> meetDocIds = listMeeting.stream().map(obj -> obj.getLong("submitter_doc_id")).collect(Collectors.toList());

        // 取module
        List<ModuleEntity> module = moduleMapper.selectList(new QueryWrapper<ModuleEntity>()
                .eq("code", TemplateServiceEnum.MEETING_OFFICE_SSB1001.getCode()));
        // With no module or no message definition of the level, nothing is sent and the job ends quietly.
        if (module == null || module.isEmpty()) return;


        // Only the first module row is used, combined with the requested msg_level.
        List<MsgDefineEntity> msgDefines = msgDefineMapper.selectList(new QueryWrapper<MsgDefineEntity>()
                .eq("module_id", module.get(0).getId()).eq("msg_level", msgLevel));
        if (msgDefines == null || msgDefines.isEmpty()) return;

        // Loaded once and reused for every document in the loop below.
        List<UserEntity> managers = getManager();

        LocalDate today = LocalDate.now();
        int year = today.getYear();
        // 转换月份为英文全名，TextStyle.FULL表示全称
        String monthName = today.getMonth().getDisplayName(
                TextStyle.FULL, Locale.ENGLISH);

        // The parameter "dateTime" is the English full month name, a space, then the year. The
        // same list instance is shared by every message sent in this run.
        KeyValue kv = new KeyValue();
        kv.setKey("dateTime");
        kv.setValue(monthName+" "+year);
        List<KeyValue> list = Arrays.asList(kv);


        // 给本月未提交会议记录的文档对应的经理发送提醒
        for (Long id : docIds) {
            // A document with at least one record this month is skipped; contains is a linear scan
            // over meetDocIds.
            if(meetDocIds.contains(id)) continue;

            List<UserEntity> docManagers = new ArrayList<>();
            for (UserEntity ue : managers) {
                // The null check must come first, because comparing with the primitive long
                // unboxes getDocId().
                if (ue.getDocId() != null && ue.getDocId() == id.longValue())
                    docManagers.add(ue);
            }
            // Documents with no matching manager are skipped silently.
            if (docManagers != null && !docManagers.isEmpty()) {
                MsgRecordDto msg = new MsgRecordDto();

                msg.setMsgId(msgDefines.get(0).getId());
                // Only the first matching manager is messaged, even when several managers share
                // the document.
                msg.setReceiverId(docManagers.get(0).getId());
                msg.setParamList(list);

                msgDefineService.sendMsg(msg);
            }
        }
    }

    /**
     * Here the recipients are captain users rather than document managers. The module is found by
     * bussinesskey itself.
     */
    private void doBusinessLogicShip(Integer msgLevel,  String bussinesskey) {
        // 获取当月1号
        LocalDate firstDayOfMonth = LocalDate.now().withDayOfMonth(1);
        // 获取当月最后一天
        LocalDate lastDayOfMonth = LocalDate.now().with(TemporalAdjusters.lastDayOfMonth());

        // 开始时间：当月1号 00:00:00
        LocalDateTime startOfMonth = firstDayOfMonth.atStartOfDay();

        // 结束时间：当月最后一天 23:59:59
        LocalDateTime endOfMonth = lastDayOfMonth.atTime(23, 59, 59);

        // Only the first role with code "captain" is used to find captain assignments.
        List<RoleEntity> roleEntities = roleMapper.selectList(new QueryWrapper<RoleEntity>()
                .eq("code","captain"));
        if (roleEntities == null || roleEntities.isEmpty()) return;

        List<UserVesselRolesEntity> userVesselRolesEntities = userVesselRolesMapper.selectList(
                new QueryWrapper<UserVesselRolesEntity>().eq("role_id",roleEntities.get(0).getId()));
        // One entry per distinct captain user, so a user who holds the captain role on several
        // vessels appears, and is messaged, only once.
        List<Long> captainIds = userVesselRolesEntities.stream().map(UserVesselRolesEntity::getUserId).distinct().collect(Collectors.toList());

        // Stays null for a key other than the three vessel keys. In that case no captain counts as
        // having submitted, so every captain is messaged if the module and definition exist.
        List<JSONObject> listMeeting = null;
        if (bussinesskey.equals(TemplateServiceEnum.MEETING_VESSEL_CAPT_016.getCode())) {
            // The CAPT_016 and SSB1001 branches use the same month window as the office path and
            // differ only in the collection name.
            Query query = new Query(Criteria.where("submitter_id").in(captainIds).and("is_deleted")
                    .is(0).and("meeting_date").gte(startOfMonth).lte(endOfMonth));
            listMeeting = MongoDBUtil.findWithQuery(query, TemplateServiceEnum.MEETING_VESSEL_CAPT_016.getCode(), JSONObject.class);
        }
        else if (bussinesskey.equals(TemplateServiceEnum.MEETING_VESSEL_SSB1001.getCode())) {
            Query query = new Query(Criteria.where("submitter_id").in(captainIds).and("is_deleted")
                    .is(0).and("meeting_date").gte(startOfMonth).lte(endOfMonth));
            listMeeting = MongoDBUtil.findWithQuery(query, TemplateServiceEnum.MEETING_VESSEL_SSB1001.getCode(), JSONObject.class);
        }
        else if (bussinesskey.equals(TemplateServiceEnum.MEETING_VESSEL_CAPT_024.getCode())) {
            // Matches only records dated today, so a daily run reminds every captain without a
            // record for that day.
            Query query = new Query(Criteria.where("submitter_id").in(captainIds).and("is_deleted")
                    .is(0).and("meeting_date").is(LocalDate.now()));
            listMeeting = MongoDBUtil.findWithQuery(query, TemplateServiceEnum.MEETING_VESSEL_CAPT_024.getCode(), JSONObject.class);
        }

        List<Long> meetUserIds = new ArrayList<>();
        if (listMeeting != null) {
            // Any captain id appearing as submitter_id in a matched record counts as having
            // submitted.
            meetUserIds = listMeeting.stream().map(obj -> obj.getLong("submitter_id")).collect(Collectors.toList());
        }

        LocalDate today = LocalDate.now();
        int year = today.getYear();
        // 转换月份为英文全名，TextStyle.FULL表示全称
        String monthName = today.getMonth().getDisplayName(
                TextStyle.FULL, Locale.ENGLISH);

        // The parameter is still the month and year, including for the daily CAPT_024 run.
        KeyValue kv = new KeyValue();
        kv.setKey("dateTime");
        kv.setValue(monthName+" "+year);
        List<KeyValue> list = Arrays.asList(kv);


        List<ModuleEntity> module = moduleMapper.selectList(new QueryWrapper<ModuleEntity>()
                .eq("code", bussinesskey));
        // The module whose code equals bussinesskey; none found means no messages are sent.
        if (module == null || module.isEmpty()) return;

        List<MsgDefineEntity> msgDefines = msgDefineMapper.selectList(new QueryWrapper<MsgDefineEntity>()
                .eq("module_id", module.get(0).getId()).eq("msg_level", msgLevel));
        // The meeting query above has already run by this point, but nothing is sent when no
        // definition exists for this level.
        if (msgDefines == null || msgDefines.isEmpty()) return;

        // captainIds is distinct, so each captain who is missing a record gets exactly one message
        // with the first definition.
        for (Long captainId : captainIds) {
            if (meetUserIds.contains(captainId)) continue;

            MsgRecordDto msg = new MsgRecordDto();

            msg.setMsgId(msgDefines.get(0).getId());
            msg.setReceiverId(captainId);
            msg.setParamList(list);

            msgDefineService.sendMsg(msg);
        }
    }

}
