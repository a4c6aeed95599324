/*
 * Receives a risk assessment library entry pushed from shore and stores it on the ship inside one
 * programmatic transaction. The payload can hold a project, a base record and its hazard rows. The
 * project is inserted only if it is new, the base replaces any other published base of the same
 * project, and the hazards are reconciled against the rows already stored for that base. After the
 * base is saved, a notice goes to the captain or the chief engineer, chosen by the base's
 * department. Any exception during the work marks the transaction rollback-only, so every write
 * from the same message is undone together.
 */
package com.norredex.seacon.backend.hsqe.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.constant.VesselEnum;
import com.norredex.seacon.backend.hsqe.constants.RiskAssessmentConstant;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentBaseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentHazardsEntity;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentProjectEntity;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentBaseService;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentHazardsService;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentProjectService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionTemplate;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;

/**
 * 处理岸端RA库数据同步
 */
@Component
@Slf4j
public class RiskAssessmentHandler extends AbstractMsgHandler {

    /**
     * Sends the library notice once the base record and its hazards are stored.
     */
    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    @Autowired
    private RiskAssessmentBaseService riskAssessmentBaseService;
    @Autowired
    private RiskAssessmentHazardsService riskAssessmentHazardsService;
    @Autowired
    private RiskAssessmentProjectService riskAssessmentProjectService;
    @Autowired
    private UserVesselRolesService userVesselRolesService;
    @Autowired
    private TransactionTemplate transactionTemplate;

    /**
     * Ship identifier from configuration. The role lookup uses it as a string, and the notice
     * parses it with Long.valueOf, so a non-numeric value throws inside the transaction and rolls
     * the whole message back.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Override
    public String getCode() {
        return "riskAssessmentLibrary";
    }

    @Override
    public String handlerMsgData(String jsonStr) {
        // 事务控制，确保数据同步的原子性: handlerMsg calls this on the handler itself, not through
        // Spring's proxy, so the transaction is opened here.
        transactionTemplate.executeWithoutResult(status -> receiveLibrary(jsonStr, status));
        // Always null, whether the data was stored or rolled back; failures show only in the log.
        return null;
    }

    /**
     * Does the actual sync using the status of the transaction opened by handlerMsgData. It
     * catches its own exceptions, so the template sees a normal return and rolls back only because
     * setRollbackOnly was called.
     */
    private void receiveLibrary(String jsonStr, TransactionStatus status) {

        log.info("【hsqe】【riskAssessmentLibrary】船端接收到RA库数据： {}", jsonStr);

        try {
            // 解析JSON数据
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            // A project is matched on type, department type and project number together. If any
            // row matches, the received project is ignored entirely, so an existing project's
            // other fields are never updated from shore.
            if(jsonObject.containsKey("riskAssessmentprojectEntity")){
                RiskAssessmentProjectEntity projectEntity = jsonObject.getObject("riskAssessmentprojectEntity", RiskAssessmentProjectEntity.class);
                Long count = riskAssessmentProjectService.count(new LambdaQueryWrapper<RiskAssessmentProjectEntity>().eq(RiskAssessmentProjectEntity::getType, projectEntity.getType())
                        .eq(RiskAssessmentProjectEntity::getDeptType, projectEntity.getDeptType())
                        .eq(RiskAssessmentProjectEntity::getProjectNo, projectEntity.getProjectNo()));
                if(count>0){
                    log.info("船端 RA模块 执行RA project : 已存在无需处理");
                }else{
                    log.info("船端 RA模块 执行RA project : 新增project执行插入操作");
                    riskAssessmentProjectService.save(projectEntity);
                }
            }
            // 处理主表数据
            if(jsonObject.get("rassessmentBase")!=null){
                log.info("船端 RA模块 执行rassessmentBase 处理主表数据");

                RiskAssessmentBaseEntity receiveRaBaseEntity = jsonObject.getObject("rassessmentBase", RiskAssessmentBaseEntity.class);

                // Finds the project's current live version, meaning not deleted and published.
                // LIMIT 1 means only one such row is looked at even if several exist.
                RiskAssessmentBaseEntity existRaBaseEntity = riskAssessmentBaseService.getOne(new LambdaQueryWrapper<RiskAssessmentBaseEntity>()
                        .eq(RiskAssessmentBaseEntity::getProjectId, receiveRaBaseEntity.getProjectId())
                        .eq(RiskAssessmentBaseEntity::getIsDeleted, RiskAssessmentConstant.IS_NOT_DELETE)
                        .eq(RiskAssessmentBaseEntity::getStatus, RiskAssessmentConstant.STATUS_PUBLISHED)
                        .last("LIMIT 1"));
                log.info("船端 RA模块 接收rassessmentBase ：receiveRaBaseEntity {}", receiveRaBaseEntity);
                log.info("船端 RA模块 接收rassessmentBase ：existRaBaseEntity {}", existRaBaseEntity);
                // A published base with a different id is treated as the previous version and
                // logically deleted before the received one is saved. For example, existing id 10
                // and received id 11 leaves 10 deleted and 11 live, while a matching id is simply
                // updated by saveOrUpdate.
                if (existRaBaseEntity != null && !existRaBaseEntity.getId().equals(receiveRaBaseEntity.getId())) {
                    riskAssessmentBaseService.update(new LambdaUpdateWrapper<RiskAssessmentBaseEntity>()
                            .set(RiskAssessmentBaseEntity::getIsDeleted, RiskAssessmentConstant.IS_DELETE)
                            .eq(RiskAssessmentBaseEntity::getId, existRaBaseEntity.getId()));
                }

                // 使用saveOrUpdate处理主表的插入或更新
                // 这个方法会自动根据实体的ID判断是插入还是更新
                riskAssessmentBaseService.saveOrUpdate(receiveRaBaseEntity);
                log.info("船端 RA模块 执行rassessmentBase : 逻辑删除后，插入ra基础数据成功");


                // 处理子表数据
                if(jsonObject.get("riskAssessmentHazardsList")!=null){
                    log.info("船端 RA模块 执行 riskAssessmentHazardsList 处理子表数据");

                    // When the hazards key is absent, the stored hazards of this base are left as
                    // they are.
                    JSONArray riskAssessmentHazardsList = jsonObject.getJSONArray("riskAssessmentHazardsList");
                    // 将接收到的JSON数组转换为Java对象列表
                    List<RiskAssessmentHazardsEntity> receiveHazardList = riskAssessmentHazardsList.toJavaList(RiskAssessmentHazardsEntity.class);

                    // An empty array counts as bad data: it is logged and nothing is deleted or
                    // saved, yet the base stays saved and the notice is still sent.
                    if(!receiveHazardList.isEmpty()){
                        log.info("船端 RA模块 执行riskAssessmentHazardsList : 逻辑删除旧数据");
                        // Stored hazards of this base whose ids are not in the received list are
                        // logically deleted, then the received ones are inserted or updated by id.
                        // For example, stored 1, 2, 3 and received 2, 3, 4 leaves 1 deleted, 2 and
                        // 3 updated and 4 inserted.
                        riskAssessmentHazardsService.update(new LambdaUpdateWrapper<RiskAssessmentHazardsEntity>()
                                .set(RiskAssessmentHazardsEntity::getIsDeleted, RiskAssessmentConstant.IS_DELETE)
                                .eq(RiskAssessmentHazardsEntity::getBaseId, receiveRaBaseEntity.getId())
                                .notIn(RiskAssessmentHazardsEntity::getId, receiveHazardList.stream().map(RiskAssessmentHazardsEntity::getId).collect(Collectors.toList())));
                        // 批量插入或更新子表数据
                        riskAssessmentHazardsService.saveOrUpdateBatch(receiveHazardList);

                        log.info("船端 RA模块 执行riskAssessmentHazardsList : 插入新数据成功，共{}条", receiveHazardList.size());
                    }else {
                        log.error("船端 RA模块 执行 riskAssessmentHazardsList 子表数据为空,数据异常" );
                    }
                }

                // The deck department notifies the captain and the engine department the chief
                // engineer. Any other department leaves the receiver null, and the notice is still
                // sent with that null receiver.
                Long receiverUserId = null;
                if (VesselEnum.VESSEL_DEPARTMENT_DECK.getState().equals(receiveRaBaseEntity.getDept())) {
                    receiverUserId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipCode, "captain");
                } else if (VesselEnum.VESSEL_DEPARTMENT_ENGINE.getState().equals(receiveRaBaseEntity.getDept())) {
                    receiverUserId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipCode, "chief_engineer");
                }

                log.info("【hsqe】【riskAssessment】船端接收到岸端风评评估模板数据，发送消息 :   uuid: {}  receiverUserId {}  ", receiveRaBaseEntity.getId(),receiverUserId);
                // 发送审批消息
                approvalHistoryService.sendApproveMessage(Long.valueOf(shipCode), "riskAssessment","risk_assessment_library_notice",receiveRaBaseEntity.getId().toString(), null,"Pending View",receiverUserId);

            }
        } catch (Exception e) {
            // Rolling back here instead of rethrowing keeps the project, base and hazard writes
            // all-or-nothing, while the caller sees no exception.
            log.error("【hsqe】【riskAssessmentLibrary】船端接收岸端RA库数据处理异常 ：{} ", e);
            status.setRollbackOnly();
        }
    }
}
