/*
 * Receives a synchronized SIRE report as JSON and processes it in three steps. It stores each
 * deficiency that has no live row yet and alerts the crew member in that deficiency's vessel
 * position. It then batch saves the deficiency photos. Finally it stores the report in MongoDB if
 * it is not already there and notifies the captain. The deficiency and photo steps run before the
 * report duplicate check, so a resent report still goes through them. Photo errors are logged and
 * swallowed, while deficiency and report errors propagate as exceptions.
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

/**
 * 接收SIRE表单 Handler
 */
@Component
public class FormSireHandler extends AbstractMsgHandler {
    private static final Logger log = LoggerFactory.getLogger(FormSireHandler.class);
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
        // Message code identifying the payload this handler processes.
        return "sireFromTemplate";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {

        log.info("船端接收到 sire报告 【sireFromTemplate】数据： {}", jsonStr);
        JSONObject object = JSON.parseObject(jsonStr);
        // 查询是否已存入
        FormTemplateQuery formTemplateQuery = new FormTemplateQuery();
        // Built before the deficiency step but used only at the report duplicate check, keyed by
        // report uuid and template code.
        formTemplateQuery.setUuid(object.getString("uuid"));
        formTemplateQuery.setTemplateCode(object.getString("template_code"));

        //处理缺陷 inspectionDeficiencyBasic
        if(object.get("inspectionDeficiencyBasic") != null) {
            log.info("【hsqe】【sireReport】接收到缺陷数据：{}", object.getString("inspectionDeficiencyBasic"));
            JSONArray deficiencyBasic = object.getJSONArray("inspectionDeficiencyBasic");
            //解析缺陷数据
            List<InspectionDeficiencyBasicDto> inspectionDeficiencyBasicDtos = deficiencyBasic.toJavaList(InspectionDeficiencyBasicDto.class);
            //判断本次接收数据是否已存在
            for(InspectionDeficiencyBasicDto item : inspectionDeficiencyBasicDtos) {
                // An existing row counts only if it is not soft deleted (is_deleted 0), so a
                // deleted row with the same id does not block a fresh insert.
                List<InspectionDeficiencyBasicEntity> oldDeficiencyEntities = deficiencyBasicMapper.selectList(new LambdaQueryWrapper<InspectionDeficiencyBasicEntity>()
                        .eq(InspectionDeficiencyBasicEntity::getIsDeleted, 0)
                        .eq(InspectionDeficiencyBasicEntity::getId, item.getId()));
                // Existing deficiencies are left untouched rather than updated, so a resent
                // deficiency keeps its stored values and triggers no second message.
                if(CollectionUtils.isEmpty(oldDeficiencyEntities)) {
                    log.info("【hsqe】【sireReport】未查询到缺陷id：{} 本次同步存入",item.getId());
                    inspectionDeficiencyBasicService.insert(item);
                    log.info("【船端接收到岸端cdi同步数据】: 缺陷信息： {}", JSON.toJSONString(item));
                    //向缺陷对应船上职务的人员发送待整改消息
                    Long userId = userVesselRolesService.getUserIdByShipIdAndRoleCode(Convert.toStr(item.getShipId()),item.getVesselPositionCode());
                    // When the deficiency id is null the message reference becomes an empty string
                    // instead of failing on toString.
                    approvalHistoryService.sendApproveMessage(item.getShipId(),"sireReportDeficiency","rightShip_pending_rectify", item.getId()==null ?"":item.getId().toString(),null, "Pending Rectify",userId);
                }else {
                    log.info("【hsqe】【sireReport】查询到缺陷id：{}已存入，跳过本次同步",item.getId());
                }
            }
            // Runs once per message with the report uuid, even when every deficiency was skipped
            // as already stored.
            inspectionDeficiencyBasicService.sychronizeDeficiency(object.getString("uuid"));
        }

        //处理缺陷图片 inspectionDeficiencyPhoto
        if(object.get("inspectionDeficiencyPhoto") != null) {
            // Failures here are caught below, so a bad photo payload does not stop the report from
            // being stored.
            try {
                log.info("【hsqe】【sireReport】接收到缺陷照片信息：{}", object.getString("inspectionDeficiencyPhoto"));
                JSONArray deficiencyPhotos = object.getJSONArray("inspectionDeficiencyPhoto");
                //解析缺陷照片数据
                List<InspectionDeficiencyPhotoEntity> allDeficiencyPhotos = deficiencyPhotos.toJavaList(InspectionDeficiencyPhotoEntity.class);
                log.info("【hsqe】【sireReport】解析到缺陷照片数量：{}", allDeficiencyPhotos.size());
                // An empty array skips the batch call entirely; the result flag only decides which
                // log line is written.
                if (!allDeficiencyPhotos.isEmpty()) {
                    // 批量保存或更新所有缺陷照片（不需要判断是否存在）
                    // 使用 saveOrUpdateBatch 方法，该方法内部会根据实体是否存在 id 来决定是执行新增还是修改
                    boolean result = deficiencyPhotoService.saveOrUpdateBatch(allDeficiencyPhotos);
                    if (result) {
                        log.info("【hsqe】【sireReport】批量保存或更新所有缺陷照片成功，数量：{}", allDeficiencyPhotos.size());
                    } else {
                        log.warn("【hsqe】【sireReport】批量保存或更新缺陷照片失败，返回false");
                    }
                }
            } catch (Exception e) {
                log.error("【hsqe】【sireReport】批量保存缺陷照片失败，错误：{}", e.getMessage(), e);
            }

        }

        //缺陷数据不随报告存入mongodb
        object.remove("inspectionDeficiencyBasic");

        // A null result means the report is not stored yet; any non-null result skips both the
        // save and the captain message.
        JSONObject data = formTemplateService.getTemplateData(formTemplateQuery,true);
        if (data == null) {
            //此报告的 接收人为船长
            log.info("【hsqe】【sireReport】未查询到报告id：{}，本次同步",object.getString("uuid") );
            // The collection name is the template_code value, so each template keeps its reports
            // in its own collection.
            MongoDBUtil.saveOne(object.getString("template_code"), object);
            // Parsed after the save, so a missing or non-numeric shipId throws
            // NumberFormatException with the document already stored and no captain message sent.
            Long shipId = Long.parseLong(object.getString("shipId") );
            //uuid等于报告的id
            String uuid = object.getString("uuid");
            Long captainId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipId.toString(), "captain");
            log.info("【船端接收到岸端SIRE同步数据】: shipId ： {}   uuid: {}  captainId {}  ", shipId, uuid, captainId);
            // 发送消息给船长， 配置文件中 code = sire
            approvalHistoryService.sendApproveMessage(shipId, "sire","sire_receive_report", uuid, null, "Pending View",captainId);
        }else {
            log.info("【hsqe】【sireReport】查询到报告：{}已存入，跳过本次同步",object.getString("uuid"));
        }
        log.info("【hsqe】【sireReport】船端报告同步业务结束");
        return null;
    }
}
