/*
 * Manages ship-shore emergency exercise reports: the report row, its attachments (tagged
 * "shipShore" and linked by report id) and its chat messages (linked by ship-shore id). insert and
 * update write the report first and then stamp its id onto each child row before batch-saving
 * them; insert and updateStatus also append an exercise log entry. getone reassembles the report
 * and its children and derives button permissions from the approval status and the user's roles.
 * shoreReportExport fills one of two spreadsheet templates, chosen by module, from the report, its
 * messages and its participant roles, then stores the file and returns its URL.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.constants.ExerciseConstant;
import com.norredex.seacon.backend.hsqe.dao.ExerciseAttachmentMapper;
import com.norredex.seacon.backend.hsqe.dao.ExercisePlanDetailsMapper;
import com.norredex.seacon.backend.hsqe.dao.ExerciseShipShoreCommunicateMapper;
import com.norredex.seacon.backend.hsqe.dao.ExerciseShipShoreMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.ExerciseAttachmentConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.ExerciseShipShoreCommunicateConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.ExerciseShipShoreConverter;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseLogDto;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseShipShoreCommunicateDto;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseShipShoreDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseProjectEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseShipShoreCommunicateEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseShipShoreEntity;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseShipShoreQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseButtonPermissions;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseShorePlanFileVo;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseShoreRoleVo;
import com.norredex.seacon.backend.hsqe.service.ExerciseLogService;
import com.norredex.seacon.backend.hsqe.service.ExerciseShipShoreService;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.vo.DeptVo;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.impl.DeptServiceImpl;
import com.norredex.seacon.backend.utils.ExcelUtil;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
public class ExerciseShipShoreImpl  extends BaseServiceImpl<ExerciseShipShoreMapper, ExerciseShipShoreEntity> implements ExerciseShipShoreService {
        private static final Logger log = LoggerFactory.getLogger(ExerciseShipShoreImpl.class);
        @Autowired
        ExerciseShipShoreConverter shipShoreConverter;
        @Autowired
        ExerciseShipShoreMapper shipShoreMapper;
        @Autowired
        ExerciseAttachmentImpl attachmentimpl;
        @Autowired
        ExerciseAttachmentConverter attachmentConverter;
        @Autowired
        ExerciseAttachmentMapper attachmentMapper;
        @Autowired
        ExerciseShipShoreCommunicateImpl shipShoreCommunicateImpl;
        @Autowired
        ExerciseShipShoreCommunicateConverter shipShoreCommunicateConverter;
        @Autowired
        ExerciseShipShoreCommunicateMapper shipShoreCommunicateMapper;
        @Autowired
        DeptServiceImpl deptService;
        @Autowired
        ShipBaseInfoService shipBaseInfoService;
        @Autowired
        ExercisePlanDetailsMapper planDetailsMapper;
        @Autowired
        ExercisePlanDetailsImpl planDetailsImpl;
        @Autowired
        ExerciseProjectImpl projectImpl;
        @Autowired
        ExerciseSingleVesselImpl singleVesselImpl;
        @Autowired
        ExerciseLogService exerciseLogService;

        /**
         * The template paths come from configuration in Windows/Linux pairs; shoreReportExport
         * picks a pair by the os.name system property.
         */
        @Value("${file.windows.shore-report-path}")
        private String yuka_report_windows;
        @Value("${file.linux.shore-report-path}")
        private String yuka_report_linux;
        @Value("${file.windows.shore-report-record-path}")
        private String yuka_record_windows;
        @Value("${file.linux.shore-report-record-path}")
        private String yuka_record_linux;

        /**
         * rollbackFor covers thrown exceptions only; the early false returns below mark the
         * transaction rollback-only themselves so the report row saved first is undone.
         */
        @Transactional(rollbackFor =Exception.class)
        @Override
        public boolean insert(ExerciseShipShoreQuery  shipShoreQuery) {
                if (shipShoreQuery == null) {
                        log.error("ship shore exercise data is null");
                        return false;
                }
                // The log entry is built here but written only at the end, after the report and
                // all child rows have been saved.
                ExerciseLogDto logDto = new ExerciseLogDto();

                //保存实体类
                ExerciseShipShoreDto shipShoreDto = shipShoreQuery.getExerciseShipShore();
                // A new report always starts with NEW approval status and status "1001", whatever
                // the client sent.
                shipShoreDto.setApprovalStatus(ExerciseConstant.EXERCISE_TYPE_NEW);
                shipShoreDto.setStatus("1001");
                ExerciseShipShoreEntity shipShoreEntity = shipShoreConverter.toEntity(shipShoreDto);
                // MyBatis-Plus save writes the generated primary key back into shipShoreEntity,
                // which is where the id below comes from.
                boolean shipShoreStatus = save(shipShoreEntity );
                // The log is keyed by the exercise id from the DTO, not by the new report's own
                // id.
                logDto.setExerciseId(shipShoreDto.getExerciseId());
                logDto.setExerciseModuleCode("exercisePlan");
                logDto.setRemark("Created Report.");

                if (!shipShoreStatus){
                        return false ;
                }

                // This generated id becomes the foreign key for every attachment and message saved
                // below.
                Long id=  shipShoreEntity.getId();
                //保存附件
                List<ExerciseAttachmentDto> attachment = shipShoreQuery.getExerciseAttachment();
                boolean attachmentStatus = true;
                // A null or empty attachment list is skipped and counts as success.
                if (attachment !=null && !attachment.isEmpty()){
                        attachment.forEach(it ->{
                                it.setAttachmentId(id);
                                it.setAttachmentType("shipShore");
                        } );
                        attachmentStatus = attachmentimpl.saveBatch(attachmentConverter.toEntity(attachment));
                        if (!attachmentStatus){

                        log.error("Failed to save attachments for ship shore exercise data:" + attachment );
                        // Returning false does not roll back on its own, so rollback is requested
                        // explicitly to discard the report row.
                        TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                        return false;
                    }
                }

                //保存聊天记录
                List<ExerciseShipShoreCommunicateDto> shipShoreCommunicateList = shipShoreQuery.getExerciseShipShoreCommunicate();
                boolean communicateStatus = true;
                if(shipShoreCommunicateList!=null && !shipShoreCommunicateList.isEmpty()){
                        // Each message gets the new report id, type 0 and the vessel id as its
                        // sender id.
                        shipShoreCommunicateList.forEach(communicate ->{
                                communicate.setExerciseShipShoreId(id);
                                communicate.setCommunicateType(0L);
                                communicate.setSendMessageId(shipShoreDto.getExerciseVesselId());
                        } );
                        communicateStatus = shipShoreCommunicateImpl.insert(shipShoreCommunicateList);
                        if(!communicateStatus){

                                log.error("Failed to save chat records for ship shore exercise  data:" + shipShoreCommunicateList);

                                // Same explicit rollback as for attachments, undoing the report
                                // and any attachments saved above.
                                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                                return false;
                        }
                }

                // The method's overall result is whether the log row was written.
                return exerciseLogService.insert(logDto);

        }

        @Transactional(rollbackFor =Exception.class)
        @Override
        public boolean update(ExerciseShipShoreQuery  shipShoreQuery) {
                if(shipShoreQuery ==null){
                        log.error("ship shore exercise data is null");
                        return false;
                }

                //保存实体类
                ExerciseShipShoreDto exerciseShipShore = shipShoreQuery.getExerciseShipShore();
                // The return value of updateById is not checked, so the child saves below run even
                // if no row matched the id.
                updateById(shipShoreConverter.toEntity(exerciseShipShore));

                List<ExerciseAttachmentDto> attachment = shipShoreQuery.getExerciseAttachment();
                boolean attachmentStatus = true;
                if (attachment !=null && !attachment.isEmpty()){
                        attachment.forEach(it ->{
                        // Children are linked by the id carried on the DTO, so the DTO must hold
                        // the report's primary key.
                        it.setAttachmentId(exerciseShipShore.getId());
                        it.setAttachmentType("shipShore");
        } );
                        attachmentStatus = attachmentimpl.saveBatch(attachmentConverter.toEntity(attachment));
                        if (!attachmentStatus){

                                log.error("Failed to save attachments for ship shore exercise data:" + attachment );
                                // Unlike insert, this return does not mark the transaction
                                // rollback-only, so the report update above still commits.
                                return false;
                        }
                }

                //保存聊天记录
                List<ExerciseShipShoreCommunicateDto> shipShoreCommunicateList = shipShoreQuery.getExerciseShipShoreCommunicate();
                boolean communicateStatus = true;
                if(shipShoreCommunicateList!=null && !shipShoreCommunicateList.isEmpty()){
                shipShoreCommunicateList.forEach(communicate ->{
                        communicate.setExerciseShipShoreId(exerciseShipShore.getId());
                        // Only the report id and type 0 are set; unlike insert, the sender id is
                        // left as the DTO carries it.
                        communicate.setCommunicateType(0L);
        } );
                communicateStatus = shipShoreCommunicateImpl.insert(shipShoreCommunicateList);
                if(!communicateStatus){

                         log.error("Failed to save chat records for ship shore exercise  data:" + shipShoreCommunicateList);

                      return false;
                }
                }

                return true;
        }

        @Override
        public boolean updateStatus(ExerciseShipShoreDto shipShoreDto) {
                // Only a PENDING report is moved on, to status "1004" and SCHEDULED; any other
                // status is saved exactly as sent.
                if(ExerciseConstant.EXERCISE_TYPE_PENDING.equals(shipShoreDto.getApprovalStatus())){
                        shipShoreDto.setStatus("1004");
                        shipShoreDto.setApprovalStatus(ExerciseConstant.EXERCISE_TYPE_SCHEDULED);
                }
                // The whole DTO is written back, so every field it carries overwrites the stored
                // row.
                boolean status =  updateById(shipShoreConverter.toEntity(shipShoreDto));
                ExerciseLogDto logDto = new ExerciseLogDto();
                // The "Report Submitted" log is written only when the update succeeded; the result
                // then depends on the log insert.
                if(status){
                        logDto.setExerciseId(shipShoreDto.getExerciseId());
                        logDto.setExerciseModuleCode("shipShoreReport");
                        logDto.setRemark("Report Submitted");
                        return exerciseLogService.insert(logDto);
                }
                return false;
        }


        //删除数据
        @Override
        public boolean delete(String id) {
                // Attachments are found by report id and the "shipShore" type, so attachments of
                // other modules sharing the same id are left alone.
                LambdaQueryWrapper<ExerciseAttachmentEntity> attachmentWrapper = new LambdaQueryWrapper<ExerciseAttachmentEntity>()
                        .eq(ExerciseAttachmentEntity::getAttachmentId, id)
                        .eq(ExerciseAttachmentEntity::getAttachmentType, "shipShore");
                List<ExerciseAttachmentEntity> attachmentEntities = attachmentMapper.selectList(attachmentWrapper);
                // The short-circuit treats an empty result as success and skips removeByIds.
                boolean attachmentStatus = attachmentEntities.isEmpty() || attachmentimpl.removeByIds(attachmentEntities);

                LambdaQueryWrapper<ExerciseShipShoreCommunicateEntity> shipShoreCommunicateWrapper = new LambdaQueryWrapper<ExerciseShipShoreCommunicateEntity>()
                        .eq(ExerciseShipShoreCommunicateEntity::getExerciseShipShoreId, id);
                List<ExerciseShipShoreCommunicateEntity> shipShoreCommunicateEntities = shipShoreCommunicateMapper.selectList(shipShoreCommunicateWrapper);
                // Messages follow the same rule: none found counts as success.
                boolean shipShoreCommunicateStatus = shipShoreCommunicateEntities.isEmpty() || shipShoreCommunicateImpl.removeByIds(shipShoreCommunicateEntities);

                // The report row is removed only after both child cleanups succeed; with no
                // transaction here, the child deletions already done are not undone if removeById
                // fails.
                if(attachmentStatus && shipShoreCommunicateStatus){
                        return removeById(id);
                }else {
                        return false;
                }
        }

        @Override
        public String shoreReportExport(String id, String module) {
                ExerciseShipShoreEntity shipShoreEntity = getById(id);
                // If os.name starts with neither the Windows nor the Linux prefix, both paths stay
                // empty strings.
                String os = System.getProperty("os.name");
                String yukaPlanPath="";
                String yukaRecodePath="";
                if (os.toLowerCase().startsWith(ExerciseConstant.WIN)){
                        yukaRecodePath=yuka_record_windows;
                        yukaPlanPath=yuka_report_windows;
                } else if (os.toLowerCase().startsWith(ExerciseConstant.LINUX)) {
                        yukaRecodePath=yuka_record_linux;
                        yukaPlanPath=yuka_report_linux;

                }
                // This empty FileDto is what the final return uses when module is neither
                // "actions" nor "evaluation".
                FileDto fileDto=new FileDto();
                JSONObject obj = new JSONObject();
                Long deptId = shipShoreEntity.getExerciseDeptId();
                //获取单位信息
                DeptVo deptForm = deptService.getDeptForm(deptId);
                //填报人岸上
                if ("actions".equals(module)){
                        // The "actions" branch fills the record sheet: department, plan date, ship
                        // name, scenario, chat transcript, signature image and participant rows.
                        obj.put("dept",deptForm.getName());
                        obj.put("date",String.valueOf(shipShoreEntity.getExercisePlanTime()));
                        //填报人船上
                        ShipBaseInfoVo shipBaseInfo = shipBaseInfoService.getById(shipShoreEntity.getExerciseVesselId());
                        obj.put("shipName",shipBaseInfo.getShipName());
                        //应急情景
                        obj.put("emergency",shipShoreEntity.getEmergencySituation());

                        // 描述
                        StringBuilder changes = new StringBuilder();
                        List<ExerciseShipShoreCommunicateEntity> shipShoreCommunicateList = shipShoreCommunicateImpl.shipShoreCommunicateList(id);
                        if (shipShoreCommunicateList != null && !shipShoreCommunicateList.isEmpty()) {
                                for (int i = 0; i < shipShoreCommunicateList.size(); i++) {
                                        ExerciseShipShoreCommunicateEntity communicateEntity = shipShoreCommunicateList.get(i);
                                        Long messageType = communicateEntity.getCommunicateType();
                                        LocalDateTime createTime = communicateEntity.getCreateTime();
                                        // Seconds and nanoseconds are zeroed so each message
                                        // timestamp shows minute precision.
                                        LocalDateTime truncated = createTime.withSecond(0).withNano(0);
                                        String output = truncated.format(DateTimeFormatter.ISO_DATE_TIME);
                                        // Ship messages are labelled with the ship name; shore
                                        // messages look up the sender's user and role names
                                        // through roleInfo with the vessel id and sender id; any
                                        // other type is left out of the transcript.
                                        if (messageType.equals(ExerciseConstant.SHIP_MESSAGE)){
                                                changes.append("船上： "+shipBaseInfo.getShipName()+"  "+output+"    "+communicateEntity.getCommunicateContent()+"\n");
                                        }else if (messageType.equals(ExerciseConstant.SHORE_MESSAGE)) {
                                                ExerciseShoreRoleVo shoreRoleVo = shipShoreMapper.roleInfo(shipShoreEntity.getExerciseVesselId(), String.valueOf(communicateEntity.getSendMessageId()));
                                                changes.append("岸上： "+shoreRoleVo.getUserName()+"/"+shoreRoleVo.getRoleName()+"  "+output+"    "+communicateEntity.getCommunicateContent()+"\n");
                                        }
                                }
                        }
                        obj.put("description",changes.toString());

                        //演练览负责人岸上签字
                        ExerciseShorePlanFileVo shorePlanFileVo = planDetailsMapper.roleInfo(shipShoreEntity.getExerciseVesselId());
                        // The signature image is loaded from the marine URL that planDetailsMapper
                        // returns for the vessel.
                        obj.put("charge",ExcelUtil.loadNetworkImage(shorePlanFileVo.getMarineUrl(),8,2));

                        // Participants are comma-separated id strings; vessel ids come first, then
                        // office ids, and processUserList pairs them two per row. For example,
                        // vessel "a,b,c" and office "d" give [a,b,c,d] and rows (a,b),(c,d), so a
                        // pair can span both lists.
                        List<String> vesselList = convertParticipantsToList(shipShoreEntity.getVesselParticipants());
                        List<String> officeList = convertParticipantsToList(shipShoreEntity.getOfficeParticipants());
                        // 合并两个用户ID列表以保持顺序
                        List<String> combinedList = new ArrayList<>(vesselList);
                        combinedList.addAll(officeList);
                        // 使用流处理每个用户ID，并保持顺序
                        List<Map<String, Object>> result = new ArrayList<>();
                        result.addAll(processUserList(shipShoreEntity.getExerciseVesselId(), combinedList));
                        // The template's parent directory and full path are both passed to the
                        // plan-details exporter along with the row data and header values.
                        Path path = Paths.get(yukaPlanPath);
                        Path parentPath = path.getParent();
                        byte[] bytes = planDetailsImpl.yukaSinglePlanExport(String.valueOf(parentPath), yukaPlanPath, 29, result, obj);
                        String fileName = "MD-002 船岸应急演习记录 Shore-Ship Emergency Exercises Record V4.0.xlsx";
                        // fileEntity stores the generated bytes under the fixed file name, and the
                        // URL of the stored file is returned.
                        fileDto = planDetailsImpl.fileEntity(fileName, bytes);

                        return fileDto.getUrl();
                } else if ("evaluation".equals(module)) {
                        //填报人岸上
                        obj.put("dept",deptForm.getName());
                        // The "evaluation" branch fills the evaluation sheet from the report's
                        // fields, its project's Chinese name and the same signature lookup.
                        obj.put("date",String.valueOf(shipShoreEntity.getExercisePlanTime()));
                        //演练项目
                        ExerciseProjectEntity projectEntity = projectImpl.getById(shipShoreEntity.getExerciseProjectId());
                        obj.put("exercise",projectEntity.getProjectChinese());
                        //演练日期
                        obj.put("exerciseDate",shipShoreEntity.getExerciseStartTime()+"~~"+shipShoreEntity.getExerciseStopTime());
                        //重要改进建议
                        obj.put("exerciseEvaluate",shipShoreEntity.getEvaluationImprovement());
                        //意见反馈
                        obj.put("exerciseReview",shipShoreEntity.getReviewResponse());
                        //演练览负责人岸上签字
                        ExerciseShorePlanFileVo shorePlanFileVo = planDetailsMapper.roleInfo(shipShoreEntity.getExerciseVesselId());
                        obj.put("mPhoto",ExcelUtil.loadNetworkImage(shorePlanFileVo.getMarineUrl(),8,2));

                        // The evaluation sheet uses the record-path template, not the report-path
                        // one used by the actions branch.
                        byte[] bytes = singleVesselImpl.exportTemplateXlsx(obj, yukaRecodePath);
                        String fileName="MD-003 船岸应急演习评价 Evaluation of Ship-Shore Emergency Exercise V4.0.xlsx";
                        fileDto = planDetailsImpl.fileEntity(fileName,bytes);

                        return fileDto.getUrl();
                }

                return fileDto.getUrl();
        }

        @Override
        public ExerciseShipShoreQuery getone(String id) {
                ExerciseShipShoreQuery shipShoreQuery = new ExerciseShipShoreQuery();

                ExerciseShipShoreEntity shipShoreEntity = getById(id);

                // Only attachments with is_deleted 0 are returned; the message query below has no
                // such filter.
                LambdaQueryWrapper<ExerciseAttachmentEntity> attachmentWrapper = new LambdaQueryWrapper<ExerciseAttachmentEntity>()
                        .eq(ExerciseAttachmentEntity::getAttachmentId, id)
                        .eq(ExerciseAttachmentEntity::getAttachmentType, "shipShore")
                        .eq(BaseEntity::getIsDeleted,0);
                List<ExerciseAttachmentEntity> exerciseAttachmentEntities =attachmentMapper.selectList(attachmentWrapper);

                LambdaQueryWrapper<ExerciseShipShoreCommunicateEntity> communicateWrapper = new LambdaQueryWrapper<ExerciseShipShoreCommunicateEntity>()
                        .eq(ExerciseShipShoreCommunicateEntity::getExerciseShipShoreId, id);
                List<ExerciseShipShoreCommunicateEntity> exerciseShipShoreCommunicateEntities= shipShoreCommunicateMapper.selectList(communicateWrapper);

                shipShoreQuery.setExerciseShipShore(shipShoreConverter.toDTO(shipShoreEntity ));
                shipShoreQuery.setExerciseAttachment(attachmentConverter.toDTO(exerciseAttachmentEntities));
                shipShoreQuery.setExerciseShipShoreCommunicate(shipShoreCommunicateConverter.toDTO(exerciseShipShoreCommunicateEntities));
                //设置button permission
                ExerciseButtonPermissions buttonPermissions = new ExerciseButtonPermissions();
                // Button values are 1 or 2, and both are derived from the stored approval status.
                Integer approvalStatus = shipShoreEntity.getApprovalStatus();
                // Submit is set only for users holding the marine role: 1 while the report is NEW,
                // otherwise 2. For other users it stays unset.
                if(SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_MARINE)){
                        buttonPermissions.setSubmit(approvalStatus.equals(ExerciseConstant.EXERCISE_TYPE_NEW) ? 1 : 2);
                }
                // Export is offered (1) only once the report is SCHEDULED, which is the status
                // updateStatus assigns on submission.
                buttonPermissions.setExport(approvalStatus.equals(ExerciseConstant.EXERCISE_TYPE_SCHEDULED) ? 1 : 2);
                shipShoreQuery.setButtonPermissions(buttonPermissions);

                       return shipShoreQuery;
        }

        public List<String> convertParticipantsToList(String participants) {
                // Null or empty input gives an empty list. Otherwise the string is split on commas
                // with no trimming, so "a, b" yields "a" and " b". The list is fixed-size, so
                // callers copy it before adding to it.
                return Optional.ofNullable(participants)
                        .filter(s -> !s.isEmpty())
                        .map(s -> Arrays.asList(s.split(",")))
                        .orElse(Collections.emptyList());
        }
        // 处理角色信息并构造Map
        public Map<String, Object> processUserRoles(Long exerciseVesselId, String currentUserId, String nextUserId) {
                // Builds one spreadsheet row: the first id fills shipDept/shipUserName, the second
                // fills shoreDept/shoreUserName, and each dept value is the department and role
                // names joined with "/".
                Map<String, Object> roleMap = new HashMap<>();

                // 获取当前船员的角色信息
                ExerciseShoreRoleVo currentRole = shipShoreMapper.roleInfo(exerciseVesselId, currentUserId);
                roleMap.put("shipDept", String.join("/", currentRole.getDeName(), currentRole.getRoleName()));
                roleMap.put("shipUserName", currentRole.getUserName());

                // 获取下一个船员的角色信息
                if (nextUserId != null && !nextUserId.isEmpty()) {
                        // Each present id costs one roleInfo query; a missing second id gives
                        // empty strings so the row still has all four keys.
                        ExerciseShoreRoleVo nextRole = shipShoreMapper.roleInfo(exerciseVesselId, nextUserId);
                        roleMap.put("shoreDept", String.join("/", nextRole.getDeName(), nextRole.getRoleName()));
                        roleMap.put("shoreUserName", nextRole.getUserName());
                } else {
                        roleMap.put("shoreDept", "");
                        roleMap.put("shoreUserName", "");
                }

                return roleMap;
        }

        // 辅助方法，使用流处理每个用户ID，并保持顺序
        public List<Map<String, Object>> processUserList(Long exerciseVesselId, List<String> userIdList) {
                // Only even indexes start a row, and each is paired with the next id. For example,
                // [a,b,c] gives (a,b) and (c,""), and the stream keeps the list order.
                return IntStream.range(0, userIdList.size())
                        .filter(i -> i % 2 == 0)
                        .mapToObj(i -> {
                                String currentUserId = userIdList.get(i);
                                String nextUserId = (i + 1 < userIdList.size()) ? userIdList.get(i + 1) : "";
                                return processUserRoles(exerciseVesselId, currentUserId, nextUserId);
                        })
                        .collect(Collectors.toList());
        }

}
