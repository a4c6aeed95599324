/*
 * Stores evaluation records and their files from a message, then optionally triggers evaluation
 * notifications. Each of the two lists is upserted within one transaction when present. If sendMsg
 * is present, the factory supplies the evaluation service matching the current scene's English
 * label, and that service's sendcrewEvaluateMsg is called. Any exception from this trigger is
 * caught and printed to standard output, so it does not leave this method.
 */
package com.norredex.seacon.backend.crew.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.dao.CrewEvaluateInfoFileMapper;
import com.norredex.seacon.backend.crew.dao.CrewEvaluateInfoMapper;
import com.norredex.seacon.backend.crew.factory.CrewEvaluationInfoServiceFactory;
import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfoFile;
import com.norredex.seacon.backend.crew.service.CrewEvaluateInfoService;
import com.norredex.seacon.backend.crew.utils.SceneUtils;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.time.LocalDateTime;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class FormCrewEvaluateInfoHandler extends AbstractMsgHandler {
    @Autowired
    private CrewEvaluateInfoMapper crewEvaluateInfoMapper;
    @Autowired
    private CrewEvaluateInfoFileMapper crewEvaluateInfoFileMapper;

    /**
     * Looked up for each message, using the current scene's English label, to obtain the service
     * that sends notifications.
     */
    @Autowired
    private CrewEvaluationInfoServiceFactory crewEvaluationInfoServiceFactory;


    @Autowired
    private SceneUtils sceneUtils;

    /**
     * Constant code naming the message type this handler takes.
     */
    @Override
    public String getCode() {
        return "crewEvaluateInfoFromTemplate";
    }


    @Override
    @Transactional
    public String handlerMsgData(String jsonStr) throws BusinessException {
        JSONObject object = JSON.parseObject(jsonStr);

        if(object.get("crewEvaluateInfoList")!=null){
            List<CrewEvaluateInfo> crewEvaluateInfoList = object.getJSONArray("crewEvaluateInfoList").toJavaList(CrewEvaluateInfo.class);
            // The records list is written before the file list, and both are written before any
            // sending is triggered.
            crewEvaluateInfoMapper.batchSaveOrUpdate(crewEvaluateInfoList);
        }
        if(object.get("crewEvaluateInfoFileList")!=null){
            List<CrewEvaluateInfoFile> crewEvaluateInfoFileList = object.getJSONArray("crewEvaluateInfoFileList").toJavaList(CrewEvaluateInfoFile.class);
            crewEvaluateInfoFileMapper.batchSaveOrUpdate(crewEvaluateInfoFileList);
        }
        // Any non-null sendMsg value triggers sending, including false; only absence or JSON null
        // skips it.
        if(object.get("sendMsg")!=null){
            System.out.println("sendcrewEvaluateMsg---手动触发开始:"+LocalDateTime.now());
            try {
                // Scene lookup and service resolution sit inside the try, so a failure there is
                // caught the same way as a failure while sending.
                CrewEvaluateInfoService evaluateInfoService = crewEvaluationInfoServiceFactory.getCrewEvaluateInfoService(sceneUtils.getScene().getLabelEn());
                evaluateInfoService.sendcrewEvaluateMsg();
            }catch (Exception e){
                // Only the exception message is printed; the stack trace is dropped and the
                // handler still returns null.
                System.out.println("sendcrewEvaluateMsg---手动触发异常:"+e.getMessage());
            }
            // Printed with the current time whether sending succeeded or failed, pairing with the
            // start line above.
            System.out.println("sendcrewEvaluateMsg---手动触发结束:"+LocalDateTime.now());

        }

        return null;
    }
}
