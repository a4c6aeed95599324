/*
 * Upserts injury and illness records and their file records from a message, each list only when
 * its key is present and not null. The method has no transaction annotation, so it does not group
 * the two batch writes. A failure in the file write therefore does not undo the record write
 * unless a caller's transaction covers both. Returns null in every case.
 */
package com.norredex.seacon.backend.crew.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.dao.CrewInjuryIllnessInfoFileMapper;
import com.norredex.seacon.backend.crew.dao.CrewInjuryIllnessInfoMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessInfoFile;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FormCrewInjuryIllnessHandler extends AbstractMsgHandler {

    @Autowired
    CrewInjuryIllnessInfoMapper crewInjuryIllnessInfoMapper ;

    @Autowired
    CrewInjuryIllnessInfoFileMapper crewInjuryIllnessInfoFileMapper ;

    /**
     * Constant code naming the message type this handler takes.
     */
    @Override
    public String getCode() {
        return "crewInjuryIllnessFromTemplate";
    }

    @Override
    public String handlerMsgData(String jsonStr) {
        JSONObject object = JSON.parseObject(jsonStr);
        if(object.get("crewInjuryIllnessInfoList")!=null){
            // fastjson maps each array element to the entity by property name; a missing key or
            // JSON null skips the write.
            List<CrewInjuryIllnessInfo>  crewInjuryIllnessInfoList = object.getJSONArray("crewInjuryIllnessInfoList").toJavaList( CrewInjuryIllnessInfo.class);
            crewInjuryIllnessInfoMapper.batchSaveOrUpdate(crewInjuryIllnessInfoList);
        }
        if(object.get("crewInjuryIllnessInfoFileList")!=null){
            List<CrewInjuryIllnessInfoFile>  crewInjuryIllnessInfoFileList = object.getJSONArray("crewInjuryIllnessInfoFileList").toJavaList( CrewInjuryIllnessInfoFile.class);
            // This runs independently of the block above, so a message may carry only file
            // records.
            crewInjuryIllnessInfoFileMapper.batchSaveOrUpdate(crewInjuryIllnessInfoFileList);
        }

        return null;
    }
}
