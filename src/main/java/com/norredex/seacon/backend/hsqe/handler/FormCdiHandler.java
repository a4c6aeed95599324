/*
 * Receives a CDI inspection report from shore, for the handler code "cdiFromTemplate", and stores
 * it on the ship. handlerMsgData works in three stages on one parsed JSON object. First,
 * deficiencies are inserted if absent, and each new one triggers a "Pending Rectify" message.
 * Next, deficiency photos are saved or updated in one batch. Last, the report is written to
 * MongoDB, with a "Pending View" message to the captain, but only when no template data exists yet
 * for its uuid and template code.
 */
package com.norredex.seacon.backend.hsqe.handler;

import cn.hutool.core.convert.Convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyBasicDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.FormTemplateService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyBasicService;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyPhotoService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FormCdiHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(FormCdiHandler.class);
    @Autowired
    private FormTemplateService formTemplateService;

    @Autowired
    private InspectionDeficiencyBasicService inspectionDeficiencyBasicService;

    @Autowired
    private UserVesselRolesService userVesselRolesService;

    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    @Autowired
    private InspectionDeficiencyBasicMapper deficiencyBasicMapper;

    @Autowired
    private InspectionDeficiencyPhotoService deficiencyPhotoService;


    @Override
    public String getCode() {
        return "cdiFromTemplate";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("船端接收到 cdi报告 【cdiFromTemplate】数据： {}", jsonStr);
        JSONObject object = JSON.parseObject(jsonStr);
        // The query is built before any key is removed; uuid and template_code drive the existence
        // check near the end.
        FormTemplateQuery formTemplateQuery = new FormTemplateQuery();
        formTemplateQuery.setUuid(object.getString("uuid"));
        formTemplateQuery.setTemplateCode(object.getString("template_code"));
        if (object.get("inspectionDeficiencyBasic") != null) {
            log.info("【hsqe】【fscFromTemplate】接收到缺陷数据：{}", object.getString("inspectionDeficiencyBasic"));
            JSONArray deficiencyBasic = object.getJSONArray("inspectionDeficiencyBasic");
            List<InspectionDeficiencyBasicDto> inspectionDeficiencyBasicDtos = deficiencyBasic.toJavaList(InspectionDeficiencyBasicDto.class);
            for (InspectionDeficiencyBasicDto item : inspectionDeficiencyBasicDtos) {
                // A deficiency counts as present only if a non-deleted row has the same id, so a
                // soft-deleted row does not block the insert, and a later item repeating an id
                // inserted earlier in this loop is skipped.
                List<InspectionDeficiencyBasicEntity> oldDeficiencyEntities = deficiencyBasicMapper.selectList(new LambdaQueryWrapper<InspectionDeficiencyBasicEntity>()
                        .eq(InspectionDeficiencyBasicEntity::getIsDeleted, 0)
                        .eq(InspectionDeficiencyBasicEntity::getId, item.getId()));
                if (CollectionUtils.isEmpty(oldDeficiencyEntities)) {
                    log.info("【hsqe】【cidReport】此id：{}未同步到船端，存入此缺陷并发送审批消息", item.getId());
                    inspectionDeficiencyBasicService.insert(item);
                    log.info("【船端接收到岸端cdi同步数据】: 缺陷信息： {}", JSON.toJSONString(item));
                    // The recipient is the user holding the deficiency's own vessel position code
                    // on its ship, not a fixed role; a null id gives an empty business key in the
                    // message.
                    Long userId = userVesselRolesService.getUserIdByShipIdAndRoleCode(Convert.toStr(item.getShipId()), item.getVesselPositionCode());
                    approvalHistoryService.sendApproveMessage(item.getShipId(),
                            "rightShipDeficiency",
                            "rightShip_pending_rectify",
                            (item.getId() == null) ? "" : item.getId().toString(),
                            null,
                            "Pending Rectify",
                            userId);
                } else {
                    log.info("【hsqe】【fscFromTemplate】此缺陷id：{}已存在船端，跳过本次存入", item.getId());
                }
            }
            //变为待整改缺陷
            log.info("变为待整改缺陷bug日志~~~~~~~~~~~~~~~~~~~~~~~~");
            // Runs once per message after the loop, whenever the deficiency key is present, even
            // if every item was already stored and skipped.
            inspectionDeficiencyBasicService.sychronizeDeficiency(object.getString("uuid"));
            log.info("变为待整改缺陷bug日志完成~~~~~~~~~~~~~~~~~~~~~~~~");
        }
        if (object.get("inspectionDeficiencyPhoto") != null) {
            // Photo errors are caught and logged here, so they never stop the report from being
            // stored below; a false result from the batch is only logged.
            try {
                log.info("【hsqe】【rightShip】接收到缺陷照片信息：{}", object.getString("inspectionDeficiencyPhoto"));
                JSONArray deficiencyPhotos = object.getJSONArray("inspectionDeficiencyPhoto");
                List<InspectionDeficiencyPhotoEntity> allDeficiencyPhotos = deficiencyPhotos.toJavaList(InspectionDeficiencyPhotoEntity.class);
                log.info("【hsqe】【rightShip】解析到缺陷照片数量：{}", allDeficiencyPhotos.size());
                if (!allDeficiencyPhotos.isEmpty()) {
                    boolean result = deficiencyPhotoService.saveOrUpdateBatch(allDeficiencyPhotos);
                    if (result) {
                        log.info("【hsqe】【rightShip】批量保存或更新所有缺陷照片成功，数量：{}", allDeficiencyPhotos.size());
                    } else {
                        log.warn("【hsqe】【rightShip】批量保存或更新缺陷照片失败，返回false");
                    }
                }
            } catch (Exception e) {
                log.error("【hsqe】【rightShip】批量保存缺陷照片失败，错误：{}", e.getMessage(), e);
            }
        }
        // Removed so the deficiency array is not stored in the MongoDB document; the photo array
        // is not removed and stays in it.
        object.remove("inspectionDeficiencyBasic");
        JSONObject data = formTemplateService.getTemplateData(formTemplateQuery, true);
        // A non-null result means this report was already synced, so it is neither stored nor
        // announced again.
        if (data == null) {
            //存入mongodb数据库
            MongoDBUtil.saveOne(object.getString("template_code"), object);
            // shipId must be a numeric string: a missing or non-numeric value makes parseLong
            // throw, and with no catch here the exception leaves the handler after the MongoDB
            // write has already happened.
            Long shipId = Long.parseLong(object.getString("shipId"));
            String uuid = object.getString("uuid");
            // The captain is found by the literal role code "captain" on the report's ship and
            // receives a "cdi_receive_report" message keyed by the report uuid.
            Long captainId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipId.toString(), "captain");
            log.info("【船端接收到岸端FSC同步数据】: shipId ： {}   uuid: {}  captainId {}  ", shipId, uuid, captainId);
            approvalHistoryService.sendApproveMessage(shipId, "cdiReport", "cdi_receive_report", uuid, null, "Pending View", captainId);
        } else {
            log.info("【hsqe】【cidReport】此报告id：{}已存入船端，跳过本次同步", object.getString("uuid"));
        }
        log.info("【hsqe】【fscFromTemplate】船端接收fscFromTemplate报告业务结束");
        // Null is returned whether or not anything was stored.
        return null;
    }
}
