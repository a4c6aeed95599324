/*
 * Receives an external audit report sent from shore to the vessel and stores each of its parts
 * locally only once. Attachments in fileList and non-conformities in ncList are checked by id
 * against non-deleted rows and inserted when absent, and each newly inserted non-conformity with a
 * pic raises a Pending Rectify to-do. Both lists are then removed from the JSON. The remaining
 * report is saved to MongoDB, and the captain gets a Pending View to-do, only if
 * FormTemplateService finds no report with the same uuid and template_code. Nothing is caught
 * here, so exceptions reach the caller.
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
 * 外部审计报告 岸端 -> 船端 入口
 */
@Component
public class VesselExternalAuditHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(VesselExternalAuditHandler.class);

    @Autowired
    private FormTemplateService formTemplateService;
    /**
     * Used both to test whether an attachment id already exists and to insert the attachment.
     */
    @Autowired
    private VesselAuditAttrMapper attrMapper;
    @Autowired
    private InspectionNcDeficiencyBasicService basicService;
    @Autowired
    private UserVesselRolesService userVesselRolesService;
    @Autowired
    private ApprovalHistoryService approvalHistoryService;
    /**
     * Only used for the existence check on non-conformities; inserts go through basicService with
     * the DTO.
     */
    @Autowired
    private InspectionNcDeficiencyBasicMapper ncDeficiencyBasicMapper;

    @Override
    public String getCode() {
        return "vesselExternalAudit";
    }

    @Override
    public String handlerMsgData(String jsonStr) throws BusinessException {

        log.info("接收到岸端外审报告数据：{}", jsonStr);
        JSONObject object = JSON.parseObject(jsonStr);
        if(object.containsKey("fileList")){
            log.info("【hsqe】【vesselExternalAudit】船舶外审接收到报告附件：{}", object.getString("fileList"));
            List<VesselAuditAttrEntity> fileList = JSONObject.parseArray(object.getString("fileList"), VesselAuditAttrEntity.class);
            fileList.forEach(x ->{
                // Only rows with is_deleted 0 count as existing, so a message replayed with the
                // same ids inserts nothing, while an id whose only row is soft-deleted is inserted
                // again.
                List<VesselAuditAttrEntity> oldAttrEntities = attrMapper.selectList(new LambdaQueryWrapper<VesselAuditAttrEntity>()
                        .eq(VesselAuditAttrEntity::getIsDeleted, 0)
                        .eq(VesselAuditAttrEntity::getId, x.getId()));
                if(CollectionUtils.isEmpty(oldAttrEntities)){
                    attrMapper.insert(x);
                    log.info("【hsqe】【vesselExternalAudit】此附件id：{}已保存",x.getId());
                }else{
                    log.info("【hsqe】【vesselExternalAudit】此附件id：{}已存在船端，跳过存入",x.getId());
                }
            });
            // Dropping the list here keeps the attachments out of the report document saved to
            // MongoDB below.
            object.remove("fileList");
        }

        if(object.containsKey("ncList")){
            log.info("【hsqe】【vesselExternalAudit】船舶外审接收到nc数据：{}", object.getString("ncList"));

            List<InspectionNcDeficiencyBasicDto> ncList = JSONObject.parseArray(object.getString("ncList"), InspectionNcDeficiencyBasicDto.class);
            ncList.forEach(x -> {
                List<InspectionNcDeficiencyBasicEntity> oldNcEntities = ncDeficiencyBasicMapper.selectList(new LambdaQueryWrapper<InspectionNcDeficiencyBasicEntity>()
                        .eq(InspectionNcDeficiencyBasicEntity::getIsDeleted, 0)
                        .eq(InspectionNcDeficiencyBasicEntity::getId, x.getId()));
                if(CollectionUtils.isEmpty(oldNcEntities)){
                    basicService.insert(x);
                    log.info("【hsqe】【vesselExternalAudit】此nc的id：{}已保存,继续发送待办",x.getId());
                    // This return leaves only the lambda for the current item, so the loop goes on
                    // with the next non-conformity; a record without pic is stored but raises no
                    // to-do.
                    if(Objects.isNull(x.getPic())){
                        return;
                    }
                    // pic is passed as the role code on the record's ship; when no user is found
                    // for it, the record stays stored with no to-do.
                    Long userId = userVesselRolesService.getUserIdByShipIdAndRoleCode(Convert.toStr(x.getShipId()), x.getPic());
                    if (Objects.nonNull(userId)) {
                        // The to-do goes from the record's creator to the user found for pic and
                        // points at the non-conformity through its id as a string.
                        approvalHistoryService.sendApproveMessage(x.getShipId(),
                                "NonConformity",
                                "NonConformity",
                                Convert.toStr(x.getId()),
                                Convert.toLong(x.getCreateBy()),
                                "Pending Rectify",
                                Convert.toLong(userId));
                    }
                }else{
                    log.info("【hsqe】【vesselExternalAudit】此nc的id:{}已存入，跳过这条存储",x.getId());
                }
            });
            object.remove("ncList");
        }
        // The report is identified by uuid together with template_code; a null result means it is
        // not yet on the vessel.
        FormTemplateQuery formTemplateQuery = new FormTemplateQuery();
        formTemplateQuery.setUuid(object.getString("uuid"));
        formTemplateQuery.setTemplateCode(object.getString("template_code"));
        JSONObject data = formTemplateService.getTemplateData(formTemplateQuery, true);
        if(data == null){
            log.info("【hsqe】【vesselExternalAudit】船端未查询到此外审报告，本次同步存入");
            // template_code doubles as the collection name, and the saved document is the incoming
            // JSON minus fileList and ncList.
            MongoDBUtil.saveOne(object.getString("template_code"), object);

            Long shipId = Long.parseLong(object.getString("shipId"));
            String uuid = object.getString("uuid");
            // captainId may be null when no user holds the captain role on that ship; it is still
            // passed as the to-do recipient, with a null sender.
            Long captainId = userVesselRolesService.getUserIdByShipIdAndRoleCode(shipId.toString(), "captain");
            log.info("【船端接收到岸端外审报告同步数据】: shipId ： {}   uuid: {}  captainId {}  ", shipId, uuid, captainId);
            // 船长待办信息
            approvalHistoryService.sendApproveMessage(shipId, "externalAudit", "vessel_audit_inspection_external", uuid,
                    null, "Pending View", captainId);
        }else {
            log.info("【hsqe】【vesselExternalAudit】船端已查询到此外审报告：{}已存入，跳过存储", object.getString("uuid"));
        }
        log.info("【hsqe】【vesselExternalAudit】船端接收船舶外审报告业务完成");
        // Returned whether the report was new or already present; attachments and non-conformities
        // are processed in both cases.
        return "ok";
    }
}
