/*
 * Stores single-vessel exercise records with their attachments, moves them through a status and
 * approval flow, works out which buttons a user may use, and exports a filled Word or Excel
 * template. The ship's type, looked up by shipType, picks the branch everywhere: the
 * SHIP_DRY_POWDER_ID type confirms directly and exports a Word file, while the SHIP_YUKA_ID type
 * goes through submit, approve and reject calls on ApprovalHistoryService and exports an Excel
 * file. Each record's exerciseId is the primary key of an ExercisePlanDetailsEntity row. Status
 * changes are written to both the record and that row. Attachments point back to the record's own
 * id, with attachment type "singleVessel".
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.ExcelWriter;
import com.alibaba.excel.write.metadata.WriteSheet;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.deepoove.poi.XWPFTemplate;
import com.deepoove.poi.config.Configure;
import com.deepoove.poi.data.Pictures;
import com.deepoove.poi.plugin.table.LoopRowTableRenderPolicy;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.constants.ExerciseConstant;
import com.norredex.seacon.backend.hsqe.dao.ApprovalBaseMapper;
import com.norredex.seacon.backend.hsqe.dao.ApprovalHistoryMapper;
import com.norredex.seacon.backend.hsqe.dao.ExerciseAttachmentMapper;
import com.norredex.seacon.backend.hsqe.dao.ExercisePlanDetailsMapper;
import com.norredex.seacon.backend.hsqe.dao.ExercisePlanMapper;
import com.norredex.seacon.backend.hsqe.dao.ExerciseProjectGroupMapper;
import com.norredex.seacon.backend.hsqe.dao.ExerciseProjectMapper;
import com.norredex.seacon.backend.hsqe.dao.ExerciseSingleVesselMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.ExerciseAttachmentConverter;
import com.norredex.seacon.backend.hsqe.mapstruct.ExerciseSingleVesselConverter;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseAttachmentDto;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseLogDto;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseSingleVesselDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalBaseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ExercisePlanDetailsEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ExercisePlanEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseProjectEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseProjectGroupEntity;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseSingleVesselEntity;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseSingleVesselQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseButtonPermissions;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciserRoleVo;
import com.norredex.seacon.backend.hsqe.service.ApprovalDetailService;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.ExerciseAttachmentService;
import com.norredex.seacon.backend.hsqe.service.ExerciseLogService;
import com.norredex.seacon.backend.hsqe.service.ExerciseSingleVesselService;
import com.norredex.seacon.backend.system.dao.ShipBaseInfoMapper;
import com.norredex.seacon.backend.system.dao.UserMapper;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.service.PhotoMessageService;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 单船演习模块
 */
@Service
public class ExerciseSingleVesselImpl  extends BaseServiceImpl<ExerciseSingleVesselMapper, ExerciseSingleVesselEntity> implements ExerciseSingleVesselService {
    private static final Logger log = LoggerFactory.getLogger(ExerciseSingleVesselImpl.class);
    @Autowired
    ExerciseSingleVesselConverter exerciseSingleVesselConverter;
    @Autowired
    ExerciseAttachmentConverter attachmentConverter;
    /**
     * Used only by insert to save new attachments; the other methods go through
     * exerciseAttachmentimpl.
     */
    @Autowired
    ExerciseAttachmentService achmentService;
    @Autowired
    ShipBaseInfoMapper infoMapper;
    @Autowired
    ExercisePlanImpl exercisePlan;
    @Autowired
    ExercisePlanMapper exercisePlanMapper;
    @Autowired
    ApprovalDetailService approvalDetailService;
    /**
     * Handles attachment update, insert, delete-by-path and list for update, delete, deleteFile
     * and getone.
     */
    @Autowired
    ExerciseAttachmentImpl exerciseAttachmentimpl;
    @Autowired
    ExerciseAttachmentMapper exerciseAttachmentMapper;
    @Autowired
    ExercisePlanDetailsMapper exercisePlanDetailsMapper;
    @Autowired
    ExercisePlanDetailsImpl exercisePlanDetailsimpl;
    @Autowired
    ApprovalHistoryService approvalHistoryService;
    @Autowired
    ExerciseSingleVesselMapper singleVesselMapper;
    @Autowired
    UserMapper userMapper;
    @Autowired
    ApprovalBaseMapper approvalBaseMapper;
    @Autowired
    ApprovalHistoryMapper approvalHistoryMapper;
    @Autowired
    ExerciseProjectMapper exerciseProjectMapper;
    @Autowired
    ExerciseProjectGroupMapper exerciseProjectGroupMapper;
    @Autowired
    ExerciseLogService exerciseLogService;
    @Autowired
    ShipBaseInfoService shipBaseInfoService;
    @Autowired
    PhotoMessageService messageService;

    /**
     * SingVesselExport picks one of these template paths per ship type, based on the running OS
     * name.
     */
    @Value("${file.windows.dry-powder-path}")
    private String dryPowderPath_windows;
    @Value("${file.linux.dry-powder-path}")
    private String dryPowderPath_Linux;
    @Value("${file.windows.yuka-path}")
    private String yuka_windows;
    @Value("${file.linux.yuka-path}")
    private String yuka_Linux;

    //危险品模块常量
    private static final String DRY_POWDER_MODULE_CODE="singleDryPowderExercise";
    //油船模块常量
    private static final String  YUKA_MODULE_CODE="singleYukaExercise";


    /**
     * Decides between insert and update by looking for a live record with the DTO's exercise id,
     * then returns the "status" entry of the map that branch built.
     */
    @Override
    public boolean insertOrUpdate(ExerciseSingleVesselQuery singleVesselQuery) {
        ExerciseSingleVesselDto exerciseSingleVessel = singleVesselQuery.getExerciseSingleVessel();
        // "limit 1" keeps selectOne from throwing when several live rows share one exercise id;
        // the first row the database returns is then used.
        LambdaQueryWrapper<ExerciseSingleVesselEntity> singleVesselWrappe = new LambdaQueryWrapper<ExerciseSingleVesselEntity>()
                .eq(ExerciseSingleVesselEntity::getExerciseId, exerciseSingleVessel.getExerciseId())
                .eq(ExerciseSingleVesselEntity::getIsDeleted, 0)
                .last("limit 1");
        ExerciseSingleVesselEntity exerciseSingleVesselEntity = singleVesselMapper.selectOne(singleVesselWrappe);
        Map<String, Object> map;
        if (exerciseSingleVesselEntity == null) {
            map = insert(singleVesselQuery);
        }else {
            ExerciseSingleVesselDto singleVessel = singleVesselQuery.getExerciseSingleVessel();
            // Copies the found row's id into the DTO so that update's updateById rewrites that
            // existing row rather than whatever id the caller sent.
            singleVessel.setId(exerciseSingleVesselEntity.getId());
            singleVesselQuery.setExerciseSingleVessel(singleVessel);
            map = update(singleVesselQuery);
        }
        return (boolean)map.get("status");
    }

    /**
     * 保存单船演习信息
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Map<String, Object> insert(ExerciseSingleVesselQuery singleVesselQuery) {
        // Saves a new record, fills its module code from the ship type, then links and saves any
        // attachments under the generated id; the map returned holds "status" and "id".
        Map<String, Object> map = new HashMap<>();
        ExerciseSingleVesselDto exerciseSingleVesselDto = singleVesselQuery.getExerciseSingleVessel();
        exerciseSingleVesselDto.setApprovalStatus(ExerciseConstant.EXERCISE_TYPE_NEW);
        Integer shipTypeId = shipType(exerciseSingleVesselDto.getVesselId());
        exerciseSingleVesselDto.setApprovalStatus(ExerciseConstant.EXERCISE_TYPE_NEW);
        // Ship types other than the two constants leave the module code as the caller sent it.
        if(shipTypeId.equals(ExerciseConstant.SHIP_DRY_POWDER_ID)){
            exerciseSingleVesselDto.setExerciseModuleCode(DRY_POWDER_MODULE_CODE);
        }else if(shipTypeId.equals(ExerciseConstant.SHIP_YUKA_ID)){
            exerciseSingleVesselDto.setExerciseModuleCode(YUKA_MODULE_CODE);
        }
        ExerciseSingleVesselEntity singleVesselEntity = exerciseSingleVesselConverter.toEntity(exerciseSingleVesselDto);
        boolean singleVesselStatus = save(singleVesselEntity);
        // The id is read after save because MyBatis-Plus writes the generated key back into the
        // entity on insert.
        Long id = singleVesselEntity.getId();

        List<ExerciseAttachmentDto> attachmentDtoList = singleVesselQuery.getExerciseAttachment();
        boolean attachmentStatus= false;
        // A null or empty attachment list counts as success, so "status" is true with no
        // attachment work.
        if(attachmentDtoList==null || attachmentDtoList.isEmpty()){
           attachmentStatus = true;
        }
        else if(singleVesselStatus){
           attachmentDtoList.forEach(it->{
               it.setAttachmentId(id);
               it.setAttachmentType("singleVessel");
           });
           attachmentStatus = achmentService.insert(attachmentDtoList);
        }
        // "status" holds the attachment outcome computed above, not the record save result.
        map.put("status",attachmentStatus);
        map.put("id",id);
        return  map;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean delete(String id)  {
        ExerciseSingleVesselEntity vesselEntity = getById(id);
        vesselEntity.setIsDeleted(1);
        boolean exerciseStatus = updateById(vesselEntity);
        if (exerciseStatus){
            // Attachments are matched on attachmentId alone, and this update's result is not
            // checked. Once the record update succeeds the method returns true.
            LambdaUpdateWrapper<ExerciseAttachmentEntity> set = new LambdaUpdateWrapper<ExerciseAttachmentEntity>()
                    .eq(ExerciseAttachmentEntity::getAttachmentId, id)
                    .set(ExerciseAttachmentEntity::getIsDeleted, 1)
                    .set(ExerciseAttachmentEntity::getUpdateBy, SecurityUtil.getUserId())
                    .set(ExerciseAttachmentEntity::getUpdateTime, LocalDateTime.now());
            exerciseAttachmentimpl.update(set);
            return true;
        }
        return  false;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean deleteFile(String filepath) {
        return exerciseAttachmentimpl.delete(filepath);
    }

    /**
     *  更新单船演习信息
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Map<String, Object> update(ExerciseSingleVesselQuery singleVesselQuery) {
        // Rewrites the record from the DTO and, only if that succeeds, inserts the DTO's
        // attachments under the record id. Existing attachments are not touched here, so they must
        // be removed separately through deleteFile.
        Map<String, Object> map = new HashMap<>();
        ExerciseSingleVesselDto exerciseSingleVesselDto = singleVesselQuery.getExerciseSingleVessel();
        ExerciseSingleVesselEntity exerciseSingleVesselEntity = exerciseSingleVesselConverter.toEntity(exerciseSingleVesselDto);
        boolean status=false;
        boolean singleVesselStatus = updateById(exerciseSingleVesselEntity);
        if (singleVesselStatus){
            List<ExerciseAttachmentDto> attachmentDtoList = singleVesselQuery.getExerciseAttachment();
            // With no attachments the result is true once the record update succeeded; if the
            // record update fails, "status" stays false.
            if(attachmentDtoList==null || attachmentDtoList.isEmpty()){
                status = true;
            }
            else {
               attachmentDtoList.forEach(attachment -> {
                    attachment.setAttachmentId(exerciseSingleVesselDto.getId());
                    attachment.setAttachmentType("singleVessel");
                });
                status = exerciseAttachmentimpl.insert(attachmentDtoList);
            }
        }
        map.put("status",status);
        // The returned id comes from the DTO, so the caller must have set it (insertOrUpdate
        // does).
        map.put("id",exerciseSingleVesselDto.getId());
        return map;
    }


    /**
     * 审批操作：按船型和审批状态更新单船演习及计划明细的状态
     *
     * @param exerciseSingleVesselDto
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean updateStatus(ExerciseSingleVesselDto exerciseSingleVesselDto) {
        //获取数据
        ExerciseSingleVesselEntity singleVesselEntity = getById(exerciseSingleVesselDto.getId());
        // Finds the plan-detail row whose primary key is the record's exerciseId. The requested
        // approvalStatus, together with the ship type, decides the new status strings, and then
        // both rows are written.
        LambdaQueryWrapper<ExercisePlanDetailsEntity> planDetailsWrapper = new LambdaQueryWrapper<ExercisePlanDetailsEntity>().
                eq(ExercisePlanDetailsEntity::getId,singleVesselEntity.getExerciseId());

        ExercisePlanDetailsEntity planDetailsEntity = exercisePlanDetailsMapper.selectOne(planDetailsWrapper);

        Long shipid= singleVesselEntity.getVesselId();
        String modulecode= singleVesselEntity.getExerciseModuleCode();
        // The record id as a string is the module id that the approval service calls key on.
        String id=String.valueOf(exerciseSingleVesselDto.getId());
        String operationMemo =exerciseSingleVesselDto.getOperationMemo();
        Integer approvalstatus=exerciseSingleVesselDto.getApprovalStatus();

        Integer shipTypeId = shipType(shipid);
        boolean operateSuccess=true;

        // For this ship type only a PENDING request changes anything: status "1004" and approval
        // status SCHEDULED. Any other requested status skips the branch and the DTO is written as
        // sent.
        if(shipTypeId.equals(ExerciseConstant.SHIP_DRY_POWDER_ID)){
            if( approvalstatus.equals(ExerciseConstant.EXERCISE_TYPE_PENDING)){
                //危险品-确认  状态变为已排期
                exerciseSingleVesselDto.setStatus("1004");
                exerciseSingleVesselDto.setApprovalStatus(ExerciseConstant.EXERCISE_TYPE_SCHEDULED);
                planDetailsEntity.setStatus("1004");
            }
        }else if(shipTypeId.equals(ExerciseConstant.SHIP_YUKA_ID)){
            try {
                // The DTO's approvalStatus is left as requested in each of these cases, so a
                // PENDING submit is stored as PENDING with status "1005".
                if( approvalstatus.equals(ExerciseConstant.EXERCISE_TYPE_PENDING)){
                    //油船-提交  状态变为待审批
                    exerciseSingleVesselDto.setStatus("1005");
                    // submitProcess gives no result to check; if it throws, the outer catch
                    // returns false before any row is written.
                    approvalHistoryService.submitProcess(shipid,id,modulecode,null);
                    planDetailsEntity.setStatus("1005");
                }else if( approvalstatus.equals(ExerciseConstant.EXERCISE_TYPE_SCHEDULED)){
                    //油船-通过 状态变为已排期
                    exerciseSingleVesselDto.setStatus("1004");
                    planDetailsEntity.setStatus("1004");

                    // A BusinessException from approve returns false at once. The status strings
                    // set just above are then never saved.
                    try {
                        operateSuccess = approvalHistoryService.approve(id,modulecode,null,operationMemo );
                    } catch (BusinessException e) {
                        log.info("Approval approval exception, exercisePlanDto:{}",exerciseSingleVesselDto,e);
                        return false;
                    }
                }else if( approvalstatus.equals(ExerciseConstant.EXERCISE_TYPE_NEW) ){
                    //油船-退回  状态变为 已保存
                    exerciseSingleVesselDto.setStatus("1003");
                    planDetailsEntity.setStatus("1003");
                    // reject's boolean result decides, through operateSuccess, whether either row
                    // is written.
                    operateSuccess = approvalHistoryService.reject(id,modulecode,null,operationMemo);
                }
            } catch (Exception e) {
                log.error("审批操作失败: id={}, module={}", id, modulecode, e);
                return false;
            }
        }
        // operateSuccess starts true, so for the first ship type, and for any unmatched request,
        // the rows are written without an approval call.
        if(operateSuccess){
            boolean detaulsStatus;
            // The whole DTO is converted and written, so the caller's other fields are saved along
            // with the status values set above.
            boolean singVesselStatus = updateById(exerciseSingleVesselConverter.toEntity(exerciseSingleVesselDto));
            if(!singVesselStatus){
                log.error("主表更新失败: {}", exerciseSingleVesselDto);
                return false;
            }else{
                // The plan-detail row is written only after the record succeeded, and gets the
                // same status string.
                detaulsStatus= exercisePlanDetailsimpl.updateById(planDetailsEntity);
                if(!detaulsStatus){
                    log.error("明细表更新失败："+planDetailsEntity );
                    return false;
                }

                // Only a PENDING request adds a "Report Submitted" log entry, and the method then
                // returns the log insert's result. Example: a SHIP_YUKA_ID ship with PENDING
                // submits, saves "1005" on both rows, logs, and returns the insert's result.
                if( approvalstatus.equals(ExerciseConstant.EXERCISE_TYPE_PENDING)){
                    //插入日志
                    ExerciseLogDto logDto = new ExerciseLogDto();
                    logDto.setExerciseId(exerciseSingleVesselDto.getId());
                    logDto.setExerciseModuleCode("singleVesselReport");
                    logDto.setRemark("Report Submitted");
                    return exerciseLogService.insert(logDto);
                }

                return true;
            }
        }
    return false;
    }

    /**
     * Returns the ship type id of the live ship row with this id. Every branch in this class
     * compares that value with equals against the two ship-type constants.
     */
    public  Integer shipType(Long shipid){
        LambdaQueryWrapper<ShipBaseInfoEntity> shipWrapper = new LambdaQueryWrapper<ShipBaseInfoEntity>()
                .eq(ShipBaseInfoEntity::getId, shipid) // 按船舶ID查询
                .eq(ShipBaseInfoEntity::getIsDeleted, 0);
        ShipBaseInfoEntity shipEntity = infoMapper.selectOne(shipWrapper);
        return shipEntity.getShipTypeId();
    }


    @Override
    public String SingVesselExport(String id) {
        // Builds the export for one record and returns the URL of the stored file, or null for
        // ship types that match neither branch.
        ExerciseSingleVesselEntity singleVessel = getById(id);
        String os = System.getProperty("os.name");
        String dryPowderPath = "";
        String yukaPath="";
        // If os.name starts with neither prefix, both paths stay "". The export methods then throw
        // IllegalArgumentException because a blank path fails their check.
        if (os.toLowerCase().startsWith(ExerciseConstant.WIN)) {
            dryPowderPath = dryPowderPath_windows;
            yukaPath=yuka_windows;
        } else if (os.toLowerCase().startsWith(ExerciseConstant.LINUX)) {
            dryPowderPath = dryPowderPath_Linux;
            yukaPath=yuka_Linux;
        }
        FileDto fileDto=new FileDto();
        Integer shipTypeId = shipType(singleVessel.getVesselId());
        ShipBaseInfoVo shipBaseInfo = shipBaseInfoService.getById(singleVessel.getVesselId());
        Map<String, Object> params = new HashMap<>();
        // The plan-detail row, its project and its group are read once and feed the "item" text in
        // both branches.
        LambdaQueryWrapper<ExercisePlanDetailsEntity> planDetailsWrapper = new LambdaQueryWrapper<ExercisePlanDetailsEntity>()
                .eq(ExercisePlanDetailsEntity::getId, singleVessel.getExerciseId())
                .eq(ExercisePlanDetailsEntity::getIsDeleted, 0);
        ExercisePlanDetailsEntity exercisePlanDetailsEntity = exercisePlanDetailsMapper.selectOne(planDetailsWrapper);

        LambdaQueryWrapper<ExerciseProjectEntity> projectWrapper = new LambdaQueryWrapper<ExerciseProjectEntity>()
                .eq(ExerciseProjectEntity::getId, exercisePlanDetailsEntity.getExerciseProjectId());
        ExerciseProjectEntity projectEntity = exerciseProjectMapper.selectOne(projectWrapper);

        LambdaQueryWrapper<ExerciseProjectGroupEntity> projectGroupWrapper = new LambdaQueryWrapper<ExerciseProjectGroupEntity>()
                .eq(ExerciseProjectGroupEntity::getId, exercisePlanDetailsEntity.getExerciseGroupId());
        ExerciseProjectGroupEntity projectGroupEntity = exerciseProjectGroupMapper.selectOne(projectGroupWrapper);


        if (shipTypeId.equals(ExerciseConstant.SHIP_DRY_POWDER_ID)){
            //危险品模板导出
            params.put("shipName",shipBaseInfo.getShipName() );
            // The date text is the two stored times joined by " ~~ ", using each value's default
            // string form.
            params.put("date",singleVessel.getExerciseStartTime()+" ~~ "+singleVessel.getExerciseStopTime() );
            params.put("position",singleVessel.getShipLocation());
            params.put("weatherSeaCondition",singleVessel.getWeatherSeaCondition());
            params.put("cargo",singleVessel.getCargo());
            // Group id 1 gives only the project name. Any other group prefixes it, so group "A"
            // and project "B" give "A —— B".
            if(exercisePlanDetailsEntity.getExerciseGroupId()!=1){
                params.put("item",projectGroupEntity.getGroupName()+" —— "+projectEntity.getProjectChinese() );
            }else {
                params.put("item",projectEntity.getProjectChinese() );
            }

            params.put("contentDetails",singleVessel.getExerciseDetails());
            params.put("evaluation",singleVessel.getDrillEvaluation());

            //在对应等级打√
            Map<String, String> evalMap = new HashMap<>();
            // Each template placeholder a to d gets "√" if its label equals the stored evaluation
            // and "□" otherwise. "Good" gives b=√ and a, c, d=□; an unmatched or null evaluation
            // leaves all four as "□".
            evalMap.put("Excellent", "a");
            evalMap.put("Good", "b");
            evalMap.put("Average", "c");
            evalMap.put("Bad", "d");
            String evaluation = singleVessel.getEvaluation();
            evalMap.forEach((key, field) -> {
                params.put(field, key.equals(evaluation) ? "√" : "□");
            });
            // The signature image is added only when the URL is non-empty, and is drawn at 200 by
            // 30.
            String signUrl = singleVesselMapper.selectsign(singleVessel.getVesselId());
            if (signUrl.length()>0){
                params.put("sign", Pictures.ofUrl(signUrl).size(200, 30).create());
            }

            // Passing true with a null tag renders the Word template without the loop-row table
            // policy.
            byte[] bytes = exportTemplateDocx(params,dryPowderPath, true, null);
            String fileName="SSC020103 应变演习记录表 Contingency drill record.docx";
            // The name and bytes go to exercisePlanDetailsimpl.fileEntity, and only the URL of the
            // FileDto it returns is passed back.
            fileDto=exercisePlanDetailsimpl.fileEntity(fileName,bytes );
            return fileDto.getUrl();
        }else if (shipTypeId.equals(ExerciseConstant.SHIP_YUKA_ID)){
            //油船模板导出
            com.alibaba.fastjson.JSONObject obj = new com.alibaba.fastjson.JSONObject();
            obj.put("shipName",shipBaseInfo.getShipName());

            // Finds the approval flow for the record's module code, then a history row of that
            // flow for this record with isPass 3. The row's creation day, formatted yyyy-MM-dd,
            // fills "tjdate". If either lookup finds nothing, "tjdate" is not set.
            LambdaQueryWrapper<ApprovalBaseEntity> last = new LambdaQueryWrapper<ApprovalBaseEntity>()
                    .eq(ApprovalBaseEntity::getModuleCode, singleVessel.getExerciseModuleCode())
                    .eq(ApprovalBaseEntity::getIsDeleted, 0)
                    .last("limit 1");
            ApprovalBaseEntity approvalBaseEntity = approvalBaseMapper.selectOne(last);

            if(approvalBaseEntity!=null){
                LambdaQueryWrapper<ApprovalHistoryEntity> historyWrapper = new LambdaQueryWrapper<ApprovalHistoryEntity>()
                        .eq(ApprovalHistoryEntity::getFlowId, approvalBaseEntity.getId())
                        .eq(ApprovalHistoryEntity::getModuleId, id)
                        .eq(ApprovalHistoryEntity::getIsPass, 3)
                        .last("limit 1");
                ApprovalHistoryEntity approvalHistoryEntity = approvalHistoryMapper.selectOne(historyWrapper);

                if (approvalHistoryEntity!=null){
                    LocalDateTime createTime = approvalHistoryEntity.getCreateTime();
                    String formattedDate = createTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd"));
                    obj.put("tjdate",formattedDate );
                }
            }

            if(exercisePlanDetailsEntity.getExerciseGroupId()!=1){
                obj.put("item",projectGroupEntity.getGroupName()+" —— "+projectEntity.getProjectChinese() );
            }else {
                obj.put("item",projectEntity.getProjectChinese() );
            }
            obj.put("date",singleVessel.getExerciseStartTime()+" ~~ "+singleVessel.getExerciseStopTime() );
            obj.put("contentDetails",singleVessel.getExerciseDetails());
            obj.put("evaluation",singleVessel.getDrillEvaluation());

            String vesselParticipants = singleVessel.getVesselParticipants();
            // Participants are stored as comma-separated user ids. For example, "3,7" loads those
            // two users and joins their usernames with ", ". A null or empty value leaves the
            // field unset.
            if(!(vesselParticipants==null || "".equals(vesselParticipants))){

                LambdaQueryWrapper<UserEntity> userWrapper = new LambdaQueryWrapper<UserEntity>()
                        .in(UserEntity::getId, Arrays.asList(vesselParticipants.split(",")));

                List<UserEntity> userList = userMapper.selectList(userWrapper);
                String username = userList.stream().map(UserEntity::getUsername).collect(Collectors.joining(", "));
                obj.put("vesselParticipants",username);
            }

            // Rows whose role text matches fill "capt" and "co". If several rows share a role, the
            // last one overwrites the earlier ones in the JSON object.
            List<ExerciserRoleVo> exerciserRoleVos = singleVesselMapper.selectCaptainAndFirstMate(singleVessel.getVesselId());
            exerciserRoleVos.forEach(roleVo -> {
                if ("船长".equals(roleVo.getRole())){
                    obj.put("capt",roleVo.getUserName());
                }
                if ("大副".equals(roleVo.getRole())){
                    obj.put("co",roleVo.getUserName());
                }
            });

            byte[] bytes = exportTemplateXlsx(obj, yukaPath);
            String fileName="CO-015 船舶应急演习记录 Shipboard Emergency Drills Record V4.0.xlsx";
            fileDto=exercisePlanDetailsimpl.fileEntity(fileName,bytes );
            return fileDto.getUrl();
        }
        // Ship types other than the two constants produce no file.
        return null;
    }

    /**
     * The id here is an exercise id, which is the plan-detail primary key. The result carries the
     * record DTO, its attachments and the button flags worked out from the ship type, the user's
     * roles and the approval status.
     */
    @Override
    public ExerciseSingleVesselQuery getone(String id) {
        LambdaQueryWrapper<ExerciseSingleVesselEntity> singleVesselWrappe = new LambdaQueryWrapper<ExerciseSingleVesselEntity>()
                .eq(ExerciseSingleVesselEntity::getExerciseId, id)
                .eq(ExerciseSingleVesselEntity::getIsDeleted, 0);

        // Only non-deleted rows count. getOne throws if more than one live row shares this
        // exercise id.
        ExerciseSingleVesselEntity singleVesselEntity = getOne(singleVesselWrappe);
        List<ExerciseAttachmentEntity> attachmentEntitiesList =new ArrayList<>();
        ExerciseSingleVesselQuery singleVesselQuery = new ExerciseSingleVesselQuery();

        // With no live record, an empty entity becomes the DTO and the flags are worked out as if
        // the status were SAVE.
        Integer approvalStatus = ExerciseConstant.EXERCISE_TYPE_SAVE;
        if (singleVesselEntity == null ){
            singleVesselEntity = new ExerciseSingleVesselEntity();
        }else {

            // Attachments are listed by the record id and type "singleVessel". Each stored name is
            // then replaced with the URL that messageService returns for it.
            attachmentEntitiesList = exerciseAttachmentimpl.selectList(singleVesselEntity.getId().toString(), "singleVessel");
            if(!attachmentEntitiesList.isEmpty()){
                attachmentEntitiesList.forEach(attachmentEntity -> {
                    String name = attachmentEntity.getName();
                    String urlByName = messageService.getUrlByName(name);
                    attachmentEntity.setName(urlByName);
                });
            }
            approvalStatus=singleVesselEntity.getApprovalStatus();
        }
        singleVesselQuery.setExerciseSingleVessel(exerciseSingleVesselConverter.toDTO(singleVesselEntity));
        singleVesselQuery.setExerciseAttachment(attachmentConverter.toDTO(attachmentEntitiesList));

        ExerciseButtonPermissions buttonPermissions = new ExerciseButtonPermissions();

        LambdaQueryWrapper<ExercisePlanDetailsEntity> planDetailsEntityWrapper = new LambdaQueryWrapper<ExercisePlanDetailsEntity>()
                .eq(ExercisePlanDetailsEntity::getId, id);
        ExercisePlanDetailsEntity planDetailsEntity = exercisePlanDetailsMapper.selectOne(planDetailsEntityWrapper);

        // The ship type comes from the plan's exerciseShipId, reached through the plan-detail row,
        // not from the record's vesselId.
        LambdaQueryWrapper<ExercisePlanEntity> planEntityWrapper = new LambdaQueryWrapper<ExercisePlanEntity>()
                .eq(ExercisePlanEntity::getId, planDetailsEntity.getPlanId());

        ExercisePlanEntity planEntity = exercisePlanMapper.selectOne(planEntityWrapper);
        Integer shipTypeId = shipType(planEntity.getExerciseShipId());
        boolean dryPowderButton=false;
        boolean yukaButton=false;

        if (shipTypeId.equals(ExerciseConstant.SHIP_DRY_POWDER_ID)){
            dryPowderButton=true;
        }else if(shipTypeId.equals(ExerciseConstant.SHIP_YUKA_ID)){
            yukaButton=true;
        }


        // Each flag is 1 when the status matches and 2 otherwise. Example: a captain on a
        // SHIP_DRY_POWDER_ID ship with status NEW gets saveDate 2 and submit 1. On a SHIP_YUKA_ID
        // ship, a user holding both roles matches this first branch, so the captain branch below
        // is skipped.
        if (  ( SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_CAPTAIN)   && dryPowderButton  ) ||
                ( SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_CHIEF_OFFICER)   && yukaButton  ) ) {
            buttonPermissions.setSaveDate(approvalStatus.equals(ExerciseConstant.EXERCISE_TYPE_SAVE)?1:2);
            buttonPermissions.setSubmit(approvalStatus.equals(ExerciseConstant.EXERCISE_TYPE_NEW)?1:2);

        }else if (    ( SecurityUtil.getUserRoleCodes().contains(ExerciseConstant.USER_CAPTAIN) && shipTypeId.equals(ExerciseConstant.SHIP_YUKA_ID))   ){
            // Only a captain on a SHIP_YUKA_ID ship reaches these flags, and both are 1 only while
            // the status is PENDING.
            buttonPermissions.setReject(approvalStatus.equals(ExerciseConstant.EXERCISE_TYPE_PENDING)?1:2);
            buttonPermissions.setApprove(approvalStatus.equals(ExerciseConstant.EXERCISE_TYPE_PENDING)?1:2);
        }
        // Export is set for every user: 1 only when the status is SCHEDULED.
        buttonPermissions.setExport(approvalStatus.equals(ExerciseConstant.EXERCISE_TYPE_SCHEDULED)?1:2);

        singleVesselQuery.setButtonPermissions(buttonPermissions);
        return singleVesselQuery;
    }


    /**
     * 模板导出
     *
     * @param params 填充到模板占位符的数据
     * @param templatePath 模板文件路径，文件删除的话就报错
     * @param status true 不绑定表格循环渲染策略，false 绑定
     * @param sign  绑定表格循环渲染策略的占位
     * @return 二进制数据
     */
    public byte[] exportTemplateDocx(Map<String, Object> params,String templatePath,boolean status,String sign ) {
        // The blank-path check runs before the try, so its IllegalArgumentException reaches the
        // caller unwrapped.
        if (templatePath == null || templatePath.trim().isEmpty()) {
            throw new IllegalArgumentException("模板路径不能为空"); // 参数校验
        }

        try {
            Configure config;
            // SpEL is turned off in both settings. When status is false, the
            // LoopRowTableRenderPolicy is bound to the placeholder named by sign so that table
            // rows repeat per list item.
            if(status){
                config=Configure.builder()
                        .useSpringEL(false)
                        .build();
            }else{
                config=Configure.builder()
                        .useSpringEL(false)
                        .bind(sign,new LoopRowTableRenderPolicy())
                        .build();
            }
            XWPFTemplate template = XWPFTemplate.compile(templatePath, config)
                    .render(params);

            try {
                // 创建内存缓冲流接收文档数据
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // The rendered document is written into memory rather than to disk, and the
                // finally block closes the template whether or not the write succeeds.
                template.write(outputStream);
                // 返回字节数组
                return outputStream.toByteArray();

            } catch (IOException e) {
                log.error("写入HTTP响应输出流失败", e);
                throw new RuntimeException("客户端断开连接或IO异常", e);
            } finally {
                template.close(); // 确保资源释放
            }

        } catch (Exception e) {
            // Every failure after the path check, including the wrapped IOException, is wrapped
            // once more into this RuntimeException.
            throw new RuntimeException("生成Word文档失败", e);
        }
    }


    /**
     * excel导出
     * @param obj
     * @param templatePath
     * @return
     */
    public byte[] exportTemplateXlsx(com.alibaba.fastjson.JSONObject obj, String templatePath){
        // Fills the JSON object's keys into matching placeholders of the first sheet of the
        // template and returns the workbook bytes.
        if (templatePath == null || templatePath.trim().isEmpty()) {
            throw new IllegalArgumentException("模板路径不能为空"); // 参数校验
        }
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            ExcelWriter excelWriter = EasyExcel.write(outputStream).withTemplate(templatePath).build();
            WriteSheet writeSheet = EasyExcel.writerSheet().build();
            excelWriter.fill(obj, writeSheet);
            // finish must run before toByteArray, because EasyExcel writes the workbook into the
            // stream only when it finishes.
            excelWriter.finish();
            return outputStream.toByteArray();
        } catch (Exception e) {
            // Any failure is logged and rethrown as a RuntimeException carrying the cause.
            log.error("导出Excel失败", e);
            throw new RuntimeException("生成Word文档失败", e);
        }
    }
}
