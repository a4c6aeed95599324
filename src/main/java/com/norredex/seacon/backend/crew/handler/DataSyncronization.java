/*
 * Builds JSON envelopes for approvals, templates, crew tasks and attachments and sends them to the
 * base target through SendUtil. Each public method assembles an outer object with a fresh random
 * bus id, a message code and a data object, then hands it to sendToBase, which copies those fields
 * into a DataTransDto. Template content is read from MongoDB, and task syncing also sends and
 * clears messages locally through MsgDefineService before the envelope goes out.
 */
package com.norredex.seacon.backend.crew.handler;

import cn.hutool.core.collection.CollUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.crew.model.vo.CrewReturnToShipVo;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalHistoryDto;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.system.model.dto.MsgRecordDto;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class DataSyncronization {
    @Autowired
    ApprovalHistoryService approvalHistoryService;

    @Autowired
    private SendUtil sendUtil;

    @Lazy
    @Autowired
    private MsgDefineService msgService;

    /**
     * Keys of the outer envelope; sendToBase reads only BUS_ID, CODE, DATA and PIC_CODES from it.
     */
    private static final String VESSEL_ID = "vesselId";

    private static final String BUS_ID = "busId";

    private static final String CODE = "code";

    private static final String DATA = "data";

    private static final String PIC_CODES = "picCodes";


    /**
     * 同步审批内容
     * @param busId 业务id
     * @param moduleCode 模块代码
     */
    public void synchronizationApprove(String busId, String moduleCode) {

        // Nothing is sent when no history exists; otherwise the whole list goes in one message and
        // the vessel id is taken from the first entry's ship id.
        List<ApprovalHistoryDto> approvalHistoryDtoList = approvalHistoryService.queryApprovalHistoryByModuleCodeAndBusId(busId, moduleCode);
        if (CollUtil.isNotEmpty(approvalHistoryDtoList)){
            JSONObject dataJson = new JSONObject();
            dataJson.put("approvalHistoryDtoList",approvalHistoryDtoList);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(VESSEL_ID, String.valueOf(approvalHistoryDtoList.get(0).getShipId()));
            // A new UUID per call means that resending the same content produces a different bus
            // id each time.
            jsonObject.put(BUS_ID, UUID.randomUUID().toString());
            jsonObject.put(CODE, "crewSynchronizationApprove");
            jsonObject.put(DATA, dataJson);
            this.sendToBase(jsonObject);
        }
    }

    /**
     * 模板新增同步
     * @param templateUid 业务id
     * @param templateCode 模板编号
     */
    public void synchronizationTemplate(String templateUid, String templateCode, Long vesselId) {
        // Matches a record by uuid whose is_deleted field is the string "0"; whatever getOne
        // returns is placed in the payload as is.
        Criteria criteria = Criteria.where("uuid").is(templateUid);
        criteria.and("is_deleted").is("0");
        JSONObject obj = MongoDBUtil.getOne(JSONObject.class,criteria, templateCode);
        JSONObject dataJson = new JSONObject();
        dataJson.put("templateInfo",obj);
        dataJson.put("templateCode",templateCode);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(VESSEL_ID, String.valueOf(vesselId));
        jsonObject.put(BUS_ID, UUID.randomUUID().toString());
        jsonObject.put(CODE, "crewSynchronizationTemplate");
        jsonObject.put(DATA, dataJson);
        this.sendToBase(jsonObject);
    }

    /**
     * 模板批量新增同步
     * @param templateUidList 业务id
     * @param templateCode 模板编号
     */
    public void synchronizationTemplate(List<String> templateUidList, String templateCode, Long vesselId) {
        // Matches every non-deleted record whose uuid is in the list, leaves the Mongo _id field
        // out of each result, and returns without sending anything when nothing matches.
        Criteria criteria = Criteria.where("uuid").in(templateUidList);
        criteria.and("is_deleted").is("0");
        Query query = new Query(criteria);
        query.fields().exclude("_id");
        List<JSONObject> templateInfoList = MongoDBUtil.findWithQuery(query, templateCode, JSONObject.class);
        if(CollUtil.isEmpty(templateInfoList)){
            return;
        }
        JSONObject dataJson = new JSONObject();
        dataJson.put("templateInfoList",templateInfoList);
        dataJson.put("templateCode",templateCode);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(VESSEL_ID, String.valueOf(vesselId));
        jsonObject.put(BUS_ID, UUID.randomUUID().toString());
        jsonObject.put(CODE, "crewSynchronizationTemplate");
        jsonObject.put(DATA, dataJson);
        this.sendToBase(jsonObject);
    }

    /**
     * 发送待办到船员端
     * @param crewReturnToShipVo 待新增、发送和删除的待办
     */
    public void sendTaskToCrew(CrewReturnToShipVo crewReturnToShipVo) {
        JSONObject jsonObject = new JSONObject();
        JSONObject dataJson = new JSONObject();
        // A null argument still sends an envelope, with an empty data object and no vessel id.
        if (crewReturnToShipVo != null){
            if (CollUtil.isNotEmpty(crewReturnToShipVo.getCreateList())) {
                // Only the create list and the delete list travel in the payload; shore messages
                // are dispatched locally and are never copied into dataJson.
                dataJson.put("createTaskList",crewReturnToShipVo.getCreateList());
            }
            if (CollUtil.isNotEmpty(crewReturnToShipVo.getShoreMsgList())) {
                for (MsgRecordDto msgRecordDto : crewReturnToShipVo.getShoreMsgList()) {
                    // The sender is the current user id parsed as a long, falling back to 1 when
                    // no user id is available; a non-numeric id would make parseLong throw.
                    msgService.sendToDoTask(
                            msgRecordDto.getMsgId(),
                            StringUtils.isNotEmpty(SecurityUtil.getUserId()) ? Long.parseLong(SecurityUtil.getUserId()) : 1L,
                            msgRecordDto.getReceiverId(),
                            msgRecordDto.getBusId(),
                            msgRecordDto.getParaMap()
                    );
                }
            }
            if (CollUtil.isNotEmpty(crewReturnToShipVo.getDeleteList())) {
                dataJson.put("deleteTaskList",crewReturnToShipVo.getDeleteList());
                // Each deleted task is also cleared locally by message id and bus id, after the
                // list has been put into the payload.
                crewReturnToShipVo.getDeleteList().stream().forEach(msgRecordDto -> {
                    msgService.clearMsg(msgRecordDto.getMsgId(), msgRecordDto.getBusId());
                });
            }
        }
        jsonObject.put(BUS_ID, UUID.randomUUID().toString());
        jsonObject.put(CODE, "crewToShipByMsgFromTemplate");
        jsonObject.put(DATA, dataJson);
        this.sendToBase(jsonObject);
    }

    /**
     * 同步附件
     * @param fileName 附件Name列表
     */
    public void synchronizationAttachment(List<String> fileName, Long vesselId) {
        JSONObject dataJson = new JSONObject();
        JSONObject jsonObject = new JSONObject();
        // File names go at the top level under picCodes, not inside data, which stays empty;
        // sendToBase lifts them into the transfer DTO's pic codes.
        jsonObject.put(PIC_CODES,fileName);
        jsonObject.put(VESSEL_ID, String.valueOf(vesselId));
        jsonObject.put(BUS_ID, UUID.randomUUID().toString());
        jsonObject.put(CODE, "synchronizationAttachment");
        jsonObject.put(DATA, dataJson);
        this.sendToBase(jsonObject);
    }

    public void sendToBase(JSONObject jsonObject){
        DataTransDto dataTransDto = new DataTransDto();
        // Pic codes are copied only when the key exists and holds a non-null array, reading each
        // element as a string in index order.
        if (jsonObject.containsKey(PIC_CODES)){
            JSONArray picCodeArray = jsonObject.getJSONArray(PIC_CODES);
            if (picCodeArray != null){
                dataTransDto.setPicCodes(IntStream.range(0, picCodeArray.size())
                        .mapToObj(picCodeArray::getString)
                        .collect(Collectors.toList()));
            }
        }
        // Every message goes to the single target "base"; DATA is read with getJSONObject, so its
        // value must be a JSON object or absent.
        dataTransDto.setTargetList(Arrays.asList("base"));
        dataTransDto.setBsId(jsonObject.getString(BUS_ID));
        dataTransDto.setCode(jsonObject.getString(CODE));
        dataTransDto.setData(jsonObject.getJSONObject(DATA));
        sendUtil.sendMsg(dataTransDto);
    }
}
