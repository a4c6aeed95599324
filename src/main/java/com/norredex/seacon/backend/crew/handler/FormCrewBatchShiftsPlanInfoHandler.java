/*
 * Persists a batch shift plan message of up to four lists: plan headers, plan details, plan
 * contracts and contract files. Each list is upserted through its own mapper's batchSaveOrUpdate.
 * Each key is optional and handled on its own, so a message may carry any subset, and missing keys
 * or JSON nulls are skipped. All writes share one Spring transaction, so an unchecked exception
 * from a later list also rolls back the earlier ones.
 */
package com.norredex.seacon.backend.crew.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.dao.CrewBatchShiftsPlanDetailMapper;
import com.norredex.seacon.backend.crew.dao.CrewBatchShiftsPlanInfoMapper;
import com.norredex.seacon.backend.crew.dao.CrewPlanContractInfoFileMapper;
import com.norredex.seacon.backend.crew.dao.CrewPlanContractInfoMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewBatchShiftsPlanDetail;
import com.norredex.seacon.backend.crew.model.entity.CrewBatchShiftsPlanInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewPlanContractInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewPlanContractInfoFile;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class FormCrewBatchShiftsPlanInfoHandler extends AbstractMsgHandler {
    @Autowired
    private CrewBatchShiftsPlanInfoMapper crewBatchShiftsPlanInfoMapper;
    @Autowired
    private CrewBatchShiftsPlanDetailMapper crewBatchShiftsPlanDetailMapper;

    @Autowired
    private CrewPlanContractInfoMapper crewPlanContractInfoMapper;

    @Autowired
    private CrewPlanContractInfoFileMapper crewPlanContractInfoFileMapper;

    /**
     * Constant code naming the message type this handler takes.
     */
    @Override
    public String getCode() {
        return "crewBatchShiftsPlanFromTemplate";
    }


    /**
     * Gets one transaction only when invoked through the Spring proxy; it returns null whether or
     * not anything was written.
     */
    @Override
    @Transactional
    public String handlerMsgData(String jsonStr) throws BusinessException {
        JSONObject object = JSON.parseObject(jsonStr);

        if (object.get("crewBatchShiftsPlanInfoList") != null) {
            // fastjson maps each array element to the entity by property name and ignores
            // properties the entity lacks.
            List<CrewBatchShiftsPlanInfo> crewBatchShiftsPlanInfoList = object.getJSONArray("crewBatchShiftsPlanInfoList").toJavaList(CrewBatchShiftsPlanInfo.class);
            crewBatchShiftsPlanInfoMapper.batchSaveOrUpdate(crewBatchShiftsPlanInfoList);
        }

        if (object.get("crewBatchShiftsPlanDetailList") != null) {
            // A message with only crewBatchShiftsPlanDetailList, for example two detail objects,
            // skips the header block and writes just those two detail rows.
            List<CrewBatchShiftsPlanDetail> crewBatchShiftsPlanDetailList = object.getJSONArray("crewBatchShiftsPlanDetailList").toJavaList(CrewBatchShiftsPlanDetail.class);
            crewBatchShiftsPlanDetailMapper.batchSaveOrUpdate(crewBatchShiftsPlanDetailList);
        }
        if (object.get("crewPlanContractInfoList") != null) {
            // Contract and file lists are written as sent; no ids from the plan lists are copied
            // into them here.
            List<CrewPlanContractInfo> crewPlanContractInfoList = object.getJSONArray("crewPlanContractInfoList").toJavaList(CrewPlanContractInfo.class);
            crewPlanContractInfoMapper.batchSaveOrUpdate(crewPlanContractInfoList);
        }
        if (object.get("crewPlanContractInfoFileList") != null) {
            List<CrewPlanContractInfoFile> crewPlanContractInfoFileList = object.getJSONArray("crewPlanContractInfoFileList").toJavaList(CrewPlanContractInfoFile.class);
            crewPlanContractInfoFileMapper.batchSaveOrUpdate(crewPlanContractInfoFileList);
        }
        // Null is returned even when no key was present and nothing was written.
        return null;
    }
}
