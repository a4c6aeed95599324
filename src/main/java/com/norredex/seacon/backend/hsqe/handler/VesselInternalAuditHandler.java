/*
 * Receives an internal audit report pushed from shore and stores it on the vessel without
 * duplicates. fileList attachments and ncList non-conformities are inserted only when no
 * non-deleted row has the same id, and each new non-conformity whose pic resolves to a ship user
 * raises a Pending Rectify to-do. With both lists stripped from the JSON, the report is saved to
 * MongoDB and the captain gets a Pending View to-do, but only when FormTemplateService returns
 * nothing for its uuid and template_code. Exceptions are not caught and go on to the caller.
 */
package com.norredex.seacon.backend.hsqe.handler;

import cn.hutool.core.convert.Convert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.hsqe.dao.InspectionNcDeficiencyBasicMapper;
import com.norredex.seacon.backend.hsqe.dao.VesselAuditAttrMapper;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionNcDeficiencyBasicDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicEntity;
import com.norredex.seacon.backend.hsqe.model.entity.VesselAuditAttrEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.hsqe.service.FormTemplateService;
import com.norredex.seacon.backend.hsqe.service.InspectionNcDeficiencyBasicService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 船端 内审 岸端 -> 船端
 */
@Component
public class VesselInternalAuditHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(VesselInternalAuditHandler.class);

    @Autowired
    private InspectionNcDeficiencyBasicService basicService;
    @Autowired
    private FormTemplateService formTemplateService;
    @Autowired
    private UserVesselRolesService userVesselRolesService;
    @Autowired
    private ApprovalHistoryService approvalHistoryService;
    /**
     * Serves both the existence check and the insert for attachments.
     */
    @Autowired
    private VesselAuditAttrMapper attrMapper;
    /**
     * Only queried to see whether a non-conformity id already exists; new ones are saved through
     * basicService.
     */
    @Autowired
    private InspectionNcDeficiencyBasicMapper ncDeficiencyBasicMapper;

    @Override
    public String getCode() {
        return "vesselInternalAudit";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {
        log.info("船端收到岸端同步船舶内审报告数据：{}", jsonStr);
        JSONObject object = JSON.parseObject(jsonStr);
        if(object.containsKey("fileList")){
            log.info("【hsqe】【vesselInternalAudit】船舶内审接收到报告附件：{}", object.getString("fileList"));
            List<VesselAuditAttrEntity> fileList = JSONObject.parseArray(object.getString("fileList"), VesselAuditAttrEntity.class);
            fileList.forEach(x ->{
                // The lookup ignores soft-deleted rows: a repeated message with known ids adds
                // nothing, but an id whose only row is deleted is inserted anew.
                List<VesselAuditAttrEntity> oldAttrEntities = attrMapper.selectList(new LambdaQueryWrapper<VesselAuditAttrEntity>()
                        .eq(VesselAuditAttrEntity::getIsDeleted, 0)
                        .eq(VesselAuditAttrEntity::getId, x.getId()));
                if(CollectionUtils.isEmpty(oldAttrEntities)){
                    attrMapper.insert(x);
                    log.info("【hsqe】【vesselInternalAudit】此附件id：{}已保存",x.getId());
                }else{
                    log.info("【hsqe】【vesselInternalAudit】此附件id：{}已存在船端，跳过存入",x.getId());
                }
            });
            // Removed before the report is stored, so the MongoDB document carries no attachment
            // list.
            object.remove("fileList");
        }
        if(object.containsKey("ncList")){
            log.info("【hsqe】【vesselInternalAudit】船舶内审接收到nc数据：{}", object.getString("ncList"));
            List<InspectionNcDeficiencyBasicDto> ncList = JSONObject.parseArray(object.getString("ncList"), InspectionNcDeficiencyBasicDto.class);
            ncList.forEach(x -> {
                List<InspectionNcDeficiencyBasicEntity> oldNcEntities = ncDeficiencyBasicMapper.selectList(new LambdaQueryWrapper<InspectionNcDeficiencyBasicEntity>()
                        .eq(InspectionNcDeficiencyBasicEntity::getIsDeleted, 0)
                        .eq(InspectionNcDeficiencyBasicEntity::getId, x.getId()));
                if(CollectionUtils.isEmpty(oldNcEntities)){
                    basicService.insert(x);
                    log.info("【hsqe】【vesselInternalAudit】此nc的id：{}已保存,继续发送待办",x.getId());
                    // The return ends just this lambda call: the record is already saved, the loop
                    // continues, and only the to-do is skipped.
                    if(Objects.isNull(x.getPic())){
                        return;
                    }
                    // The ship id is converted to a string for the role lookup; a null user id
                    // means nobody matches the pic role, and no to-do is sent.
                    Long userId = userVesselRolesService.getUserIdByShipIdAndRoleCode(Convert.toStr(x.getShipId()), x.getPic());
                    if (Objects.nonNull(userId)) {
                        // The sender is the record's creator and the recipient is the user found
                        // for pic; the to-do refers to the non-conformity by its id.
                        approvalHistoryService.sendApproveMessage(x.getShipId(),
                                "NonConformity",
                                "NonConformity",
                                Convert.toStr(x.getId()),
                                Convert.toLong(x.getCreateBy()),
                                "Pending Rectify",
                                Convert.toLong(userId));
                    }
                }else{
                    log.info("【hsqe】【vesselInternalAudit】此nc的id:{}已存入，跳过这条存储",x.getId());
                }
            });
            object.remove("ncList");
        }
        FormTemplateQuery formTemplateQuery = new FormTemplateQuery();
        formTemplateQuery.setUuid(object.getString("uuid"));
        formTemplateQuery.setTemplateCode(object.getString("template_code"));
        // Whether the report is present is judged by uuid plus template_code; null means the
        // vessel does not have it yet.
        JSONObject data = formTemplateService.getTemplateData(formTemplateQuery, true);
        if(data == null){
            log.info("【hsqe】【vesselInternalAudit】船端未查询到此内审报告，本次同步存入");
            // The collection name comes from template_code; ncList and fileList were removed
            // above, so only the report fields are stored.
            MongoDBUtil.saveOne(object.getString("template_code"), object);
            // shipId arrives as a string in the JSON and is parsed to Long before the captain
            // lookup.
            Long shipId = Long.parseLong(object.getString("shipId"));
            String uuid = object.getString("uuid");
            // The captain may resolve to null, and the value goes to sendApproveMessage as the
            // recipient either way, with a null sender and vesselInternalAudit as both type and
            // code.
            Long captainId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipId.toString(), "captain");
            log.info("【船端接收到岸端内审报告同步数据】: shipId ： {}   uuid: {}  captainId {}  ", shipId, uuid, captainId);
            // 船长待办信息
            approvalHistoryService.sendApproveMessage(shipId, "vesselInternalAudit", "vesselInternalAudit", uuid,
                    null, "Pending View", captainId);
        }else {
            log.info("【hsqe】【vesselInternalAudit】船端已查询到此内审报告：{}已存入，跳过存储", object.getString("uuid"));
        }
        log.info("【hsqe】【vesselInternalAudit】船端接收船舶内审报告业务完成");
        // The reply is the same for a new and an already stored report, since the list handling
        // above runs regardless.
        return "ok";
    }
}
