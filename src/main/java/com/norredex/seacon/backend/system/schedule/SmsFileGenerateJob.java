/*
 * Scheduled job that, for the ship set by ship.code, turns form plans of one frequency into
 * unsubmitted form records and notifies the users who must fill them in. Each of the four cron
 * methods fetches the plans for one frequency value and hands them to generate. generate reads the
 * ship's user-role rows and groups the plans by template. It builds one record per template that
 * has at least one matching user and saves all records in one batch. It then builds one message
 * per distinct matching user per record and sends them all in one batch.
 */
package com.norredex.seacon.backend.system.schedule;

import com.norredex.seacon.backend.constants.SmsFileStatusEnum;
import com.norredex.seacon.backend.system.model.dto.MsgRecordDto;
import com.norredex.seacon.backend.system.model.entity.SmsFileHistoryEntity;
import com.norredex.seacon.backend.system.model.vo.ModuleVo;
import com.norredex.seacon.backend.system.model.vo.SmsFormPlanVo;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;
import com.norredex.seacon.backend.system.service.ModuleService;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.SmsFileHistoryService;
import com.norredex.seacon.backend.system.service.SmsFormPlanService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * @Description sms表单定时任务
 */
@Slf4j
@Component
public class SmsFileGenerateJob {

    @Autowired
    private SmsFormPlanService planService;
    @Autowired
    private UserVesselRolesService userVesselRolesService;
    @Autowired
    private SmsFileHistoryService fileHistoryService;
    @Autowired
    private ModuleService moduleService;
    @Autowired
    private MsgDefineService msgDefineService;

    /**
     * Ship id used twice: to look up the ship's role rows and as shipId on every generated record;
     * it is injected from the ship.code property.
     */
    @Value("${ship.code}")
    private Long shipCode;

    /**
     * Runs at 01:00 on the 15th of every month, so in March, June, September and December it runs
     * one hour before the quarterly job on the same day.
     */
    @Scheduled(cron = "0 0 1 15 1-12 ?")
    public void generateMonthlyData() {
        log.info("start to run generateMonthlyData.");
        // Plans with frequency value 3; a null or empty list ends the run before any role lookup,
        // insert or message.
        List<SmsFormPlanVo> planList = planService.getByFrequency(3);
        if (CollectionUtils.isEmpty(planList)) {
            log.info("no plan found for generateMonthlyData!");
            return;
        }

        generate(planList);
    }

    /**
     * Runs at 02:00 on the 15th of March, June, September and December, using plans with frequency
     * value 2.
     */
    @Scheduled(cron = "0 0 2 15 3,6,9,12 ?")
    public void generateQuarterlyData() {
        log.info("start to run generateQuarterlyData.");
        List<SmsFormPlanVo> planList = planService.getByFrequency(2);
        if (CollectionUtils.isEmpty(planList)) {
            log.info("no plan found for generateQuarterlyData!");
            return;
        }
        generate(planList);

    }

    /**
     * Runs at 02:30 on the 1st of June and December, using plans with frequency value 5.
     */
    @Scheduled(cron = "0 30 2 1 6,12 ?")
    public void generateHalfYearData() {
        log.info("start to run generateHalfYearData.");
        List<SmsFormPlanVo> planList = planService.getByFrequency(5);
        if (CollectionUtils.isEmpty(planList)) {
            log.info("no plan found for generateHalfYearData!");
            return;
        }
        generate(planList);
    }

    /**
     * Runs once a year at 02:50 on 1 November, using plans with frequency value 1.
     */
    @Scheduled(cron = "0 50 2 1 11 ?")
    public void generateYearData() {
        log.info("start to run generateYearData.");
        List<SmsFormPlanVo> planList = planService.getByFrequency(1);
        if (CollectionUtils.isEmpty(planList)) {
            log.info("no plan found for generateYearData!");
            return;
        }
        generate(planList);
    }

    /**
     * Shared by all four jobs. The plan list may hold several rows per template, one per role
     * code, and only the first row's template id, file code, code and revision go into the record.
     */
    private void generate(List<SmsFormPlanVo> planList) {
        // Role rows for this ship, with the second argument passed as is; if there are none,
        // nothing is saved or sent.
        List<UserVesselRolesVo> vesselRolesList = userVesselRolesService.getVesselsRolesInfo(shipCode,2);
        if (CollectionUtils.isEmpty(vesselRolesList)){
            log.info("no role found for generateMonthlyData!");
            return;
        }
        // groupingBy rejects a null key, so every plan needs a template id; both loops below walk
        // this same map.
        Map<Long,List<SmsFormPlanVo>> templateMap = planList.stream().collect(Collectors.groupingBy(SmsFormPlanVo::getTemplateId));

        List<SmsFileHistoryEntity> fileHistoryList = new ArrayList<>();
        // key is template id
        Map<Long, SmsFileHistoryEntity> fileByTemplateMap = new HashMap<>();
        for (Map.Entry<Long, List<SmsFormPlanVo>> entry : templateMap.entrySet()) {
            List<SmsFormPlanVo> formList = entry.getValue();
            Set<String> templateRoles = formList.stream().map(SmsFormPlanVo::getRoleCode).collect(Collectors.toSet());
            List<UserVesselRolesVo> targetUsers = new ArrayList<>();
            Set<Integer> userIdSet = new HashSet<>();
            for (UserVesselRolesVo rolesVo : vesselRolesList) {
                // HashSet.add returns false for a user already taken, so a user with several
                // matching roles is kept once, from the first matching row; roles {A,B} with rows
                // (u1,A),(u1,B),(u2,B) give targets u1 and u2.
                if (templateRoles.contains(rolesVo.getRoleCode()) && userIdSet.add(rolesVo.getUserId())) {
                    targetUsers.add(rolesVo);
                }
            }
            // A template with no matching user gets no record and no entry in fileByTemplateMap.
            if (CollectionUtils.isEmpty(targetUsers)) {
                continue;
            }
            SmsFormPlanVo formVo = formList.get(0);
            SmsFileHistoryEntity file = new SmsFileHistoryEntity();
            file.setStatus(SmsFileStatusEnum.UN_SUBMITTED.getCode());
            file.setIsShow(1);
            file.setSubmitFlag(1);
            file.setShipId(shipCode);
            file.setTemplateId(formVo.getTemplateId());
            file.setFileCode(formVo.getFileCode());
            file.setTemplateCode(formVo.getCode());
            file.setRevision(formVo.getRevision());
            // Distinct role codes in plan order joined by commas, so plans for A, B, A give "A,B".
            file.setReportRole(formList.stream().map(SmsFormPlanVo::getRoleCode).distinct().collect(Collectors.joining(",")));
            // The first matched user is stored as both creator and updater.
            file.setCreateBy(String.valueOf(targetUsers.get(0).getUserId()));
            file.setUpdateBy(String.valueOf(targetUsers.get(0).getUserId()));

            fileHistoryList.add(file);
            fileByTemplateMap.put(formVo.getTemplateId(), file);
        }
        // batch insert fileHistory
        if (CollectionUtils.isEmpty(fileHistoryList)) {
            log.info("no file history need to generate for this ship!");
            return;
        }
        // Must come before the message loop, which reads each record's id from these same entity
        // objects for busId.
        fileHistoryService.saveBatch(fileHistoryList);

        List<MsgRecordDto> dtoList = new ArrayList<>();
        // Its edit link becomes the redirect link on every message.
        ModuleVo moduleVo = moduleService.getModuleInfoByModuleCode("smsFile");
        // send message
        for (Map.Entry<Long, List<SmsFormPlanVo>> entry : templateMap.entrySet()) {
            SmsFileHistoryEntity fileHistory = fileByTemplateMap.get(entry.getKey());
            // Skips the templates that were dropped above for lack of users.
            if ( fileHistory == null) {
                continue;
            }
            Set<String> templateRoles = entry.getValue().stream().map(SmsFormPlanVo::getRoleCode).collect(Collectors.toSet());
            Set<Integer> sentUsers = new HashSet<>();
            for (UserVesselRolesVo rolesVo : vesselRolesList) {
                // Applies the same role and user filter as the first loop, so the receivers match
                // that template's target users one to one.
                if (!templateRoles.contains(rolesVo.getRoleCode()) || !sentUsers.add(rolesVo.getUserId())) {
                    continue;
                }
                MsgRecordDto recordDto = new MsgRecordDto();
                recordDto.setReceiverId(rolesVo.getUserId().longValue());
                // Every message uses the fixed message id 94 and carries the record's template
                // code as the fileCode parameter.
                recordDto.setMsgId(94L);
                recordDto.setBusId(String.valueOf(fileHistory.getId()));
                recordDto.setModuleCode("smsFile");
                recordDto.setRedirectLink(moduleVo.getEditLink());
                Map<String, String> paraMap = new HashMap<>(8);
                paraMap.put("fileCode", fileHistory.getTemplateCode());
                recordDto.setParaMap(paraMap);
                dtoList.add(recordDto);
            }
        }

        // The list is never empty here, because each saved record had at least one matching user.
        msgDefineService.sendMsgBatch(dtoList);
    }

}
