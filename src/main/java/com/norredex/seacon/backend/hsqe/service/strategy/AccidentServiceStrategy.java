/*
 * Accident-record strategy for the template workflow, identified by the code HSQE-Accident. In
 * submit, the accident header is loaded by id and combined with its live detail, victims, causes
 * and actions into one JSON payload. That payload is sent through SendUtil, the approval history
 * is sent next, and the new status and next approver role are then written back to the header row.
 * Rows flagged isDeleted 1 are excluded at every step.
 */
package com.norredex.seacon.backend.hsqe.service.strategy;

import cn.hutool.core.convert.Convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.constant.PageResult;
import com.norredex.seacon.backend.hsqe.dao.AccidentActionMapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentCauseMapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentDetailMapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentMapper;
import com.norredex.seacon.backend.hsqe.dao.AccidentVictimMapper;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentActionEntity;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentCauseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentDetailEntity;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentVictimEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.SendApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Service;

/**
 *
 * 事故主表(事故发生报告表单、事故处理续表单)
 *
 */
@Slf4j
@Service
public class AccidentServiceStrategy implements TemplateStrategyService {

    /**
     * Sends the assembled DataTransDto built in submit.
     */
    @Autowired
    private SendUtil sendUtil;

    @Autowired
    private SendApprovalHistoryService sendApprovalHistoryService;

    /**
     * The header is read by id; the detail, victim, cause and action mappers are queried by
     * accidentId on their rows.
     */
    @Autowired
    private AccidentMapper accidentMapper;
    @Autowired
    private AccidentDetailMapper accidentDetailMapper;
    @Autowired
    private AccidentVictimMapper accidentVictimMapper;
    @Autowired
    private AccidentCauseMapper accidentCauseMapper;
    @Autowired
    private AccidentActionMapper accidentActionMapper;

    /**
     * Also set as the code on the outgoing DataTransDto.
     */
    public static final String StrategyCode = "HSQE-Accident";


    @Override
    public void add(JSONObject data) throws BusinessException {

    }

    @Override
    public boolean dataCheck(JSONObject data) {
        return false;
    }


    @Override
    public void getList(FormTemplateQuery query, Criteria criteria, List<String> returnFields) {

    }

    @Override
    public void update(JSONObject data) throws BusinessException {

    }

    @Override
    public void get(JSONObject data) throws BusinessException {

    }

    @Override
    public void listFilter(PageResult ret) {

    }

    @Override
    public void setDisplayField(PageResult ret) {

    }

    @Override
    public void reject(String busId, String moduleCode, String subModuleCode, String comment, String roleCode) {
        // TODO 未实现
    }

    @Override
    public void submit(String uuid, Long approver, String moduleCode, String subModuleCode, String nextRoleCode) {
        log.info("HSQE-事故{} 提交任务开始船岸同步", uuid);

        // 1.查询事故表信息
        AccidentEntity entity = accidentMapper.selectById(uuid);
        // If the header is missing or soft-deleted, submit ends with only an error log: nothing is
        // sent, no status changes and the caller gets no exception.
        if (entity == null || Objects.equals(1, entity.getIsDeleted())) {
            log.error("HSQE-事故{} 未查询到事故主表数据，同步失败", uuid);
            return;
        } else {
            // 查询到数据，为正常请求，先修改主表数据
            entity.setAccidentStatus("PENDING_MARINE_SUPERINTENDENT");
            entity.setNextApproveRole(nextRoleCode);
        }

        // 2.送陆发送信息：事故主表信息
        JSONObject obj = new JSONObject();
        obj.put("basic", entity);

        // 查询事故详情
        AccidentDetailEntity detailEntity = accidentDetailMapper.selectOne(
                new LambdaQueryWrapper<AccidentDetailEntity>()
                        .eq(AccidentDetailEntity::getIsDeleted, 0)
                        .eq(AccidentDetailEntity::getAccidentId, entity.getId())
        );
        obj.put("detail", detailEntity);

        // 查询事故伤亡人员
        List<AccidentVictimEntity> victimEntities = accidentVictimMapper.selectList(
                new LambdaQueryWrapper<AccidentVictimEntity>()
                        .eq(AccidentVictimEntity::getIsDeleted, 0)
                        .eq(AccidentVictimEntity::getAccidentId, entity.getId())
                        .orderByAsc(AccidentVictimEntity::getCreateTime) // 按照创建时间升序
        );
        obj.put("victims", victimEntities);

        // 查询事故原因
        List<AccidentCauseEntity> causeEntities = accidentCauseMapper.selectList(
                new LambdaQueryWrapper<AccidentCauseEntity>()
                        .eq(AccidentCauseEntity::getIsDeleted, 0)
                        .eq(AccidentCauseEntity::getAccidentId, entity.getId())
                        .orderByAsc(AccidentCauseEntity::getCreateTime) // 按照创建时间升序
        );
        obj.put("cause", causeEntities);

        // 查询事故改进措施
        List<AccidentActionEntity> actionEntities = accidentActionMapper.selectList(
                new LambdaQueryWrapper<AccidentActionEntity>()
                        .eq(AccidentActionEntity::getIsDeleted, 0)
                        .eq(AccidentActionEntity::getAccidentId, entity.getId())
                        .orderByAsc(AccidentActionEntity::getCreateTime) // 按照创建时间升序
        );
        obj.put("actions", actionEntities);

        DataTransDto dto = new DataTransDto();
        // The header id is sent as a string; Hutool Convert.toStr yields null for a null id.
        dto.setBsId(Convert.toStr(entity.getId()));
        dto.setCode(StrategyCode);
        // The message has a single target, "base", and its body holds the keys basic, detail,
        // victims, cause and actions.
        dto.setTargetList(Collections.singletonList("base"));
        dto.setData(obj);
        log.info("HSQE=事故 发送船端数据：{}", JSON.toJSONString(dto));
        // Step 4 comes after both sends, so if sendMsg or sendApprovalHistory throws, the header
        // status in the database is left unchanged.
        sendUtil.sendMsg(dto);

        // 3.发送审批记录数据
        log.info("HSQE-事故{} 同步发送审批记录", uuid);
        sendApprovalHistoryService.sendApprovalHistory(uuid);

        // 4.更新事故审批状态，设置为待海务主管审批
        log.info("HSQE-事故{} 更新船端事故状态为待海务主管审批", uuid);
        // Only the status and next-role columns are updated, and only on the live row, so other
        // columns keep their stored values; if the row was soft-deleted after the load, nothing is
        // updated.
        LambdaUpdateWrapper<AccidentEntity> entityUpdate = new LambdaUpdateWrapper<>();
        entityUpdate.eq(AccidentEntity::getId, entity.getId());
        entityUpdate.eq(AccidentEntity::getIsDeleted, 0);
        entityUpdate.set(AccidentEntity::getAccidentStatus, entity.getAccidentStatus());
        entityUpdate.set(AccidentEntity::getNextApproveRole, entity.getNextApproveRole());
        accidentMapper.update(entityUpdate);
        log.info("HSQE-事故{} 提交业务处理结束", uuid);
    }

    @Override
    public void submitNoApprovalProcess(String busId) {

    }

    @Override
    public void approve(String uuid, Long approver, Boolean isDone, String comment, String moduleCode, String subModuleCode, String nextRoleCode, String currentCode) throws BusinessException {

    }

    @Override
    public void generateReportFile(String uuid) {

    }

    @Override
    public void finish(String busId) {

    }
}
