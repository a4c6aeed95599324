/*
 * Applies a shore decision on a ship risk assessment report to the stored copy. The received JSON
 * is read as a report entity, the matching non-deleted report is loaded by id, five review fields
 * are copied onto it, and it is written back with updateById. The outcome is returned as a string:
 * "success", one of several failure texts, or null when nothing could be parsed.
 */
package com.norredex.seacon.backend.hsqe.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.seacon.backend.hsqe.constants.RiskAssessmentConstant;
import com.norredex.seacon.backend.hsqe.dao.RiskAssessmentShipReportMapper;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportEntity;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.time.LocalDateTime;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class RiskAssessmentShipReportHandler extends AbstractMsgHandler {


    @Autowired
    private RiskAssessmentShipReportMapper riskAssessmentShipReportMapper;

    @Override
    public String getCode() {
        return "riskAssessmentShipReportEntity";
    }

    @Override
    public String handlerMsgData(String jsonStr) {

        try {
            // This object serves only for the log line; a malformed string throws here and ends in
            // the exception branch.
            JSONObject object = JSON.parseObject(jsonStr);
            log.info("船端riskAssessmentShipReportEntity receive data:{}", object);
            
            // 解析接收到的报告实体
            RiskAssessmentShipReportEntity receivedReport = JSON.parseObject(jsonStr, RiskAssessmentShipReportEntity.class);
            log.info("船端riskAssessmentShipReportEntity 解析数据，receivedReport: {}", receivedReport);
            
            // Null is returned here, unlike the other outcomes, which all return a text.
            if (receivedReport == null) {
                log.info("船端riskAssessmentShipReportEntity 解析数据，receivedReport为空，退出");
                return null;
            }
            
            // 根据ID查询现有的报告数据
            LambdaQueryWrapper<RiskAssessmentShipReportEntity> queryWrapper = new LambdaQueryWrapper<>();
            // Only a report that exists locally and is not logically deleted is updated; this
            // message never creates a new report.
            queryWrapper.eq(BaseAssignIDEntity::getId, receivedReport.getId())
                       .eq(BaseAssignIDEntity::getIsDeleted, RiskAssessmentConstant.IS_NOT_DELETE);
            
            RiskAssessmentShipReportEntity existingReport = riskAssessmentShipReportMapper.selectOne(queryWrapper);
            
            if (existingReport == null) {
                log.warn("船端riskAssessmentShipReportEntity 未找到对应的报告数据，ID: {}", receivedReport.getId());
                return "can not find riskAssessmentShipReportEntity";
            }
            
            // 更新指定字段
            existingReport.setStatus(receivedReport.getStatus());
            // Only status, approver, return reason, update time and updater are taken over; all
            // other fields keep their stored values.
            existingReport.setApproverId(receivedReport.getApproverId());
            existingReport.setReturnReason(receivedReport.getReturnReason());
            // The update time comes from the ship's own clock, not from the message.
            existingReport.setUpdateTime(LocalDateTime.now());
            existingReport.setUpdateBy(receivedReport.getUpdateBy());
            
            // 保存更新
            int updateResult = riskAssessmentShipReportMapper.updateById(existingReport);
            log.info("船端riskAssessmentShipReportEntity 更新报告数据结果: {}, 报告ID: {}", updateResult, existingReport.getId());
            
            // updateById reports the number of rows changed, and zero becomes the update-failed
            // text.
            if (updateResult > 0) {
                log.info("船端riskAssessmentShipReportEntity 数据更新成功，报告ID: {}, 新状态: {}", existingReport.getId(), existingReport.getStatus());
                return "success";
            } else {
                log.error("船端riskAssessmentShipReportEntity 数据更新失败，报告ID: {}", existingReport.getId());
                return "riskAssessmentShipReportEntity update failed";
            }
            
        } catch (Exception e) {
            // Exceptions are turned into a text result instead of being thrown.
            log.error("船端riskAssessmentShipReportEntity 处理数据异常: ", e);
            return "riskAssessmentShipReportEntity handle exception";
        }
    }
}
