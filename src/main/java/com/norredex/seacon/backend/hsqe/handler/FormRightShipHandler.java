/*
 * Takes a synced RightShip report message on the ship side. A payload that carries the sourceTrans
 * key is a score sync from shore: it only sends score and lastSaveTime to MongoDB for the matching
 * uuid and then returns. Any other payload takes the full path in order. New deficiency rows are
 * inserted and announced to the user holding each one's vessel position. Photos are batch-saved,
 * and their errors are swallowed. The report is stored in MongoDB and announced to the captain
 * only when no template data exists yet for its uuid and template code.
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.stereotype.Component;

@Component
public class FormRightShipHandler extends AbstractMsgHandler {
  private static final Logger log = LoggerFactory.getLogger(FormRightShipHandler.class);

  @Autowired private FormTemplateService formTemplateService;
  @Autowired private InspectionDeficiencyBasicService inspectionDeficiencyBasicService;
  @Autowired private ApprovalHistoryService approvalHistoryService;
  @Autowired private UserVesselRolesService userVesselRolesService;
  @Autowired private InspectionDeficiencyBasicMapper deficiencyBasicMapper;
  @Autowired private InspectionDeficiencyPhotoService deficiencyPhotoService;

  @Override
  public String getCode() {
    // Fixed code string this handler returns through the AbstractMsgHandler contract; it differs
    // from the FSC handler's fscFromTemplate.
    return "rightShipFromTemplate";
  }

  @Override
  public String handlerMsgData(String jsonStr) throws BusinessException {
    log.info("【hsqe】【rightShip】船端接收到 rs报告 【rightShipFromTemplate】数据： {}", jsonStr);
    JSONObject object = JSON.parseObject(jsonStr);
    // containsKey is true even when sourceTrans maps to null, so the mere presence of the key
    // selects the score path and skips deficiencies, photos and report storage.
    if (object.containsKey("sourceTrans")) {
      log.info("【hsqe】【rightShip】此次接收数据为岸端打分同步");
      object.remove("sourceTrans");
      Criteria criteria = Criteria.where("uuid").is(object.getString("uuid"));
      Map<String, Object> map = new HashMap<>();
      // Both values are read with getString, so they go into the update map as strings or as null
      // when they are absent.
      map.put("score", object.getString("score"));
      map.put("lastSaveTime", object.getString("lastSaveTime"));
      // Only score and lastSaveTime are put in the update map, and the record is matched by uuid
      // in the collection named by template_code, the same naming that saveOne uses below.
      MongoDBUtil.update(criteria, map, object.getString("template_code"), 2);
      log.info("【hsqe】【rightShip】此次接收数据为岸端打分同步结束");
      return null;
    }

    // Built from the payload before anything is removed; it is used only for the existence check
    // after the photo step.
    FormTemplateQuery formTemplateQuery = new FormTemplateQuery();
    formTemplateQuery.setUuid(object.getString("uuid"));
    formTemplateQuery.setTemplateCode(object.getString("template_code"));
    // An absent key and an explicit JSON null both skip the deficiency loop and the synchronize
    // call after it.
    if (object.get("inspectionDeficiencyBasic") != null) {
      log.info("【hsqe】【rightShip】接收到缺陷信息：{}", object.getString("inspectionDeficiencyBasic"));
      JSONArray deficiencyBasic = object.getJSONArray("inspectionDeficiencyBasic");
      List<InspectionDeficiencyBasicDto> inspectionDeficiencyBasicDtos =
          deficiencyBasic.toJavaList(InspectionDeficiencyBasicDto.class);
      for (InspectionDeficiencyBasicDto item : inspectionDeficiencyBasicDtos) {
        log.info("【hsqe】【依次处理缺陷信息】： {}", JSON.toJSONString(item));
        // Only rows with this id and isDeleted equal to 0 count as existing, so a soft-deleted row
        // with the same id does not prevent a new insert and notification.
        List<InspectionDeficiencyBasicEntity> oldBasicEntities =
            deficiencyBasicMapper.selectList(
                new LambdaQueryWrapper<InspectionDeficiencyBasicEntity>()
                    .eq(InspectionDeficiencyBasicEntity::getIsDeleted, 0)
                    .eq(InspectionDeficiencyBasicEntity::getId, item.getId()));
        if (CollectionUtils.isEmpty(oldBasicEntities)) {
          log.info("【hsqe】【rightShip】未查询到id为：{}的数据，存入该条缺陷并发送审批消息", item.getId());
          inspectionDeficiencyBasicService.insert(item);
          // Resolved from each deficiency's own ship and vessel position code, so items in one
          // report can reach different users.
          Long userId =
              userVesselRolesService.getUserIdByShipIdAndRoleCode(
                  Convert.toStr(item.getShipId()), item.getVesselPositionCode());

          // Categorised as rightShipDeficiency; the id is sent in its string form, or as an empty
          // string when it is null.
          approvalHistoryService.sendApproveMessage(
              item.getShipId(),
              "rightShipDeficiency",
              "rightShip_pending_rectify",
              item.getId() == null ? "" : item.getId().toString(),
              null,
              "Pending Rectify",
              userId);
        } else {
          log.info("【hsqe】【rightShip】查询到已存在id为：{} 的缺陷数，跳过该条缺陷数据处理", item.getId());
        }
      }
      // Called once after all items are processed and keyed by the report uuid, even when every
      // item was skipped as existing.
      inspectionDeficiencyBasicService.sychronizeDeficiency(object.getString("uuid"));
    }
    // 处理照片信息
    if (object.get("inspectionDeficiencyPhoto") != null) {
      // Every exception here, including one raised while converting the array, is logged and
      // swallowed, so the report step still runs.
      try {
        log.info("【hsqe】【rightShip】接收到缺陷照片信息：{}", object.getString("inspectionDeficiencyPhoto"));
        JSONArray deficiencyPhotos = object.getJSONArray("inspectionDeficiencyPhoto");
        List<InspectionDeficiencyPhotoEntity> allDeficiencyPhotos =
            deficiencyPhotos.toJavaList(InspectionDeficiencyPhotoEntity.class);
        log.info("【hsqe】【rightShip】解析到缺陷照片数量：{}", allDeficiencyPhotos.size());
        if (!allDeficiencyPhotos.isEmpty()) {
          // 保存所有照片，若已存在则更新
          boolean result = deficiencyPhotoService.saveOrUpdateBatch(allDeficiencyPhotos);
          // A false return is only logged as a warning; nothing is retried or rolled back.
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
    // The deficiency array is dropped because those rows already went to their own table and
    // should not be part of the stored report.
    object.remove("inspectionDeficiencyBasic");
    // A non-null result means the report is already stored, so a redelivery skips both the MongoDB
    // save and the captain message.
    JSONObject data = formTemplateService.getTemplateData(formTemplateQuery, true);
    if (data == null) {
      log.info("【hsqe】【rightShip】【船端接收到岸端RightShip同步数据】: 报告信息： {}", JSON.toJSONString(object));
      // Stored in the collection named after template_code. The shipId parse below runs after this
      // save, so a missing or non-numeric shipId throws NumberFormatException with the report
      // stored but no captain message sent.
      MongoDBUtil.saveOne(object.getString("template_code"), object);

      /*
       * 同时将报告提交消息推送至相应船端的船长，通知船长待查看rightShip报告
       */
      Long shipId = Long.parseLong(object.getString("shipId"));
      String uuid = object.getString("uuid");
      Long captainId =
          userVesselRolesService.getUserIdByShipIdAndRoleCode(shipId.toString(), "captain");
      log.info(
          "【hsqe】【rightShip】【船端接收到岸端RightShip同步数据】: shipId ： {}   uuid: {}  captainId {}  ",
          shipId,
          uuid,
          captainId);
      approvalHistoryService.sendApproveMessage(
          shipId,
          "rightShip",
          "rightShip_receive_report",
          uuid,
          null,
          "Pending View",
          captainId);
    } else {
      log.info("【hsqe】【rightShip】船端已查询到此次rightShip报告，跳过mongodb报告存入");
    }
    log.info("【hsqe】【rightShip】船端同步rightShip报告业务完成");
    // Always returns null, on both this path and the score path.
    return null;
  }
}
