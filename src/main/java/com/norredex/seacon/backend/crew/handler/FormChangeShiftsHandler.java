/*
 * Persists crew change-shift records and their file records received in a
 * crewChangeShiftsFromTemplate message, saving or updating each list in one batch call when its
 * key is present.
 */
package com.norredex.seacon.backend.crew.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.dao.CrewChangeShiftsInfoFileMapper;
import com.norredex.seacon.backend.crew.dao.CrewChangeShiftsInfoMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfoFile;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class FormChangeShiftsHandler extends AbstractMsgHandler {

    @Autowired
    private CrewChangeShiftsInfoMapper crewChangeShiftsInfoMapper;

    @Autowired
    private CrewChangeShiftsInfoFileMapper crewChangeShiftsInfoFileMapper;

    @Override
    public String getCode() {
        return "crewChangeShiftsFromTemplate";
    }

    @Override
    @Transactional
    public String handlerMsgData(String jsonStr) throws BusinessException {
        JSONObject object = JSON.parseObject(jsonStr);
        // 在table中,新增或修改数据
        if (object.get("crewChangeShiftsInfoList") != null) {
            List<CrewChangeShiftsInfo> crewChangeShiftsInfoList = object.getJSONArray("crewChangeShiftsInfoList").toJavaList(CrewChangeShiftsInfo.class);
            // Shift records are saved before their files; a present but empty array still reaches
            // the mapper, because only a missing key is checked.
            crewChangeShiftsInfoMapper.batchSaveOrUpdate(crewChangeShiftsInfoList);
        }
        if (object.get("crewChangeShiftsInfoFileList") != null) {
            List<CrewChangeShiftsInfoFile> crewChangeShiftsInfoFileList = object.getJSONArray("crewChangeShiftsInfoFileList").toJavaList(CrewChangeShiftsInfoFile.class);
            crewChangeShiftsInfoFileMapper.batchSaveOrUpdate(crewChangeShiftsInfoFileList);
        }

        return null;
    }
}
