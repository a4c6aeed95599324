/*
 * Takes a synced FSC report message on the ship side and works through one parsed JSONObject in a
 * fixed order. First, deficiency records not already stored are inserted, and each one is
 * announced to the user who holds that deficiency's vessel position. Next, the deficiency photos
 * are saved in one batch. Last, the report is stored in MongoDB and announced to the captain, but
 * only when getTemplateData finds nothing for the payload's uuid and template code. Photo errors
 * are logged and swallowed, while errors in the deficiency or report steps propagate to the
 * caller.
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
public class FormFscHandler extends AbstractMsgHandler {
  private static final Logger log = LoggerFactory.getLogger(FormFscHandler.class);

  @Autowired private FormTemplateService formTemplateService;
  @Autowired private InspectionDeficiencyBasicService inspectionDeficiencyBasicService;
  /**
   * Turns a ship id plus a role code into a user id; it is used for each deficiency's vessel
   * position code and for the captain role.
   */
  @Autowired private UserVesselRolesService userVesselRolesService;
  @Autowired private ApprovalHistoryService approvalHistoryService;
  @Autowired private InspectionDeficiencyBasicMapper deficiencyBasicMapper;
  @Autowired private InspectionDeficiencyPhotoService deficiencyPhotoService;

  @Override
  public String getCode() {
    // Fixed code string this handler returns through the AbstractMsgHandler contract; the
    // RightShip handler uses its own value.
    return "fscFromTemplate";
  }

  @Override
  public String handlerMsgData(String jsonStr) throws BusinessException {

    log.info("船端接收到 fsc报告 【fscFromTemplate】数据： {}", jsonStr);
    JSONObject object = JSON.parseObject(jsonStr);
    // The query is built from the payload before anything is removed, and it is used only for the
    // existence check near the end.
    FormTemplateQuery formTemplateQuery = new FormTemplateQuery();
    formTemplateQuery.setUuid(object.getString("uuid"));
    formTemplateQuery.setTemplateCode(object.getString("template_code"));

    // get returns null both for an absent key and for an explicit JSON null, so either case skips
    // the whole deficiency step, including the synchronize call after the loop.
    if (object.get("inspectionDeficiencyBasic") != null) {
      log.info("【hsqe】【fscReport】接收到缺陷信息：{}", object.getString("inspectionDeficiencyBasic"));
      JSONArray deficiencyBasic = object.getJSONArray("inspectionDeficiencyBasic");
      List<InspectionDeficiencyBasicDto> inspectionDeficiencyBasicDtos =
          deficiencyBasic.toJavaList(InspectionDeficiencyBasicDto.class);
      for (InspectionDeficiencyBasicDto item : inspectionDeficiencyBasicDtos) {
        // Duplicate check: only rows with the same id and isDeleted equal to 0 count, so a
        // soft-deleted row with that id does not block a new insert. Redelivering the same payload
        // therefore inserts and notifies each live deficiency only once.
        List<InspectionDeficiencyBasicEntity> oldDeficiencyEntities =
            deficiencyBasicMapper.selectList(
                new LambdaQueryWrapper<InspectionDeficiencyBasicEntity>()
                    .eq(InspectionDeficiencyBasicEntity::getIsDeleted, 0)
                    .eq(InspectionDeficiencyBasicEntity::getId, item.getId()));
        if (CollectionUtils.isEmpty(oldDeficiencyEntities)) {
          log.info("【hsqe】【fscReport】未查询到id为：{}的数据，存入该条缺陷并发送审批消息", item.getId());
          inspectionDeficiencyBasicService.insert(item);
          log.info("【船端接收到岸端FSC同步数据】: 缺陷信息： {}", JSON.toJSONString(item));

          // The recipient comes from each deficiency's own ship and vessel position code, so
          // deficiencies in one report can notify different users.
          Long userId =
              userVesselRolesService.getUserIdByShipIdAndRoleCode(
                  Convert.toStr(item.getShipId()), item.getVesselPositionCode());
          // The id is sent in its string form, or as an empty string when it is null; the message
          // is categorised as fscFromTemplateDeficiency with the rightShip_pending_rectify code.
          approvalHistoryService.sendApproveMessage(
              item.getShipId(),
              "fscFromTemplateDeficiency",
              "rightShip_pending_rectify",
              item.getId() == null ? "" : item.getId().toString(),
              null,
              "Pending Rectify",
              userId);
        } else {
          log.info("【hsqe】【fscReport】查询到已存在id为：{} 的缺陷数，跳过该条缺陷数据处理", item.getId());
        }
      }

      log.info("变为待整改缺陷bug日志~~~~~~~~~~~~~~~~~~~~~~~~");
      // Runs once per payload after the loop and is keyed by the report uuid, whether or not any
      // item was new.
      inspectionDeficiencyBasicService.sychronizeDeficiency(object.getString("uuid"));
      log.info("变为待整改缺陷bug日志完成~~~~~~~~~~~~~~~~~~~~~~~~");
    }
    if (object.get("inspectionDeficiencyPhoto") != null) {
      // Any exception in this block, including one raised while converting the array, is caught
      // below, so a photo problem never stops the report step.
      try {
        log.info("【hsqe】【fscFromTemplate】接收到缺陷照片信息：{}", object.getString("inspectionDeficiencyPhoto"));
        JSONArray deficiencyPhotos = object.getJSONArray("inspectionDeficiencyPhoto");
        List<InspectionDeficiencyPhotoEntity> allDeficiencyPhotos =
            deficiencyPhotos.toJavaList(InspectionDeficiencyPhotoEntity.class);
        log.info("【hsqe】【fscFromTemplate】解析到缺陷照片数量：{}", allDeficiencyPhotos.size());
        if (!allDeficiencyPhotos.isEmpty()) {
          // 保存所有照片，若已存在则更新
          boolean result = deficiencyPhotoService.saveOrUpdateBatch(allDeficiencyPhotos);
          // A false result is only logged as a warning and does not stop the handler.
          if (result) {
            log.info("【hsqe】【fscFromTemplate】批量保存或更新所有缺陷照片成功，数量：{}", allDeficiencyPhotos.size());
          } else {
            log.warn("【hsqe】【fscFromTemplate】批量保存或更新缺陷照片失败，返回false");
          }
        }
      } catch (Exception e) {
        log.error("【hsqe】【fscFromTemplate】批量保存缺陷照片失败，错误：{}", e.getMessage(), e);
      }
    }
    // Removing the deficiency array keeps those records, which went to their own table above, out
    // of the MongoDB document saved below.
    object.remove("inspectionDeficiencyBasic");
    // A non-null result means a report with this uuid and template code already exists, so a
    // redelivered report skips both the MongoDB save and the captain message.
    JSONObject data = formTemplateService.getTemplateData(formTemplateQuery, true);
    if (data == null) {
      log.info("【hsqe】【fscReport】【船端接收到岸端fscReport同步数据】: 报告信息： {}", JSON.toJSONString(object));
      // The collection is named after the payload's template_code. The shipId parse on the next
      // line runs after this save, so a missing or non-numeric shipId throws NumberFormatException
      // with the report already stored and no captain message sent.
      MongoDBUtil.saveOne(object.getString("template_code"), object);
      /*
       * 同时将报告提交消息推送至相应船端的船长，通知船长待查看FSC报告
       */
      Long shipId = Long.parseLong(object.getString("shipId"));
      String uuid = object.getString("uuid");
      Long captainId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipId.toString(), "captain");
      log.info(
          "【船端接收到岸端FSC同步数据】: shipId ： {}   uuid: {}  captainId {}  ",
          shipId,
          uuid,
          captainId);
      approvalHistoryService.sendApproveMessage(
          shipId,
          "fsc",
          "fsc_receive_report",
          uuid,
          null,
          "Pending View",
          captainId);
    } else {
      log.info("【hsqe】【fscReport】船端已查询到此次fscReport报告，跳过mongodb报告存入");
    }
    log.info("【hsqe】【fscReport】船端同步fscReport报告业务完成");
    // Always returns null; the outcome shows only through the logs and the side effects above.
    return null;
  }
}
