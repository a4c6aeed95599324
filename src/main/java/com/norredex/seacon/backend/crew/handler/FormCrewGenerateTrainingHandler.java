/*
 * Syncs evaluation results into training. It generates training entries for the participants in
 * generateTrainingDtoList and removes training entries for the crew ids in delTrainingCrewIdList.
 * Generation runs only when the current scene's value equals the CARGO scene value, while deletion
 * runs in every scene. Both steps share one try block, so any exception is logged and not
 * rethrown, null is still returned, and a failure during generation means deletion is skipped.
 */
package com.norredex.seacon.backend.crew.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.enums.SceneEnum;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingParticipantsDto;
import com.norredex.seacon.backend.crew.service.CrewTrainingInfoService;
import com.norredex.seacon.backend.crew.utils.SceneUtils;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @description: 考评入训结果同步
 **/

@Component
public class FormCrewGenerateTrainingHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(FormCrewGenerateTrainingHandler.class);

    @Autowired
    private CrewTrainingInfoService crewTrainingInfoService;

    @Autowired
    private SceneUtils sceneUtils;

    @Override
    public String getCode() {
        // Constant code naming the message type this handler takes.
        return "crewGenerateShipTraining";
    }

    @Override
    public String handlerMsgData(String jsonStr) {
        try {
            JSONObject object = JSON.parseObject(jsonStr);
            if (object.get("generateTrainingDtoList") != null) {
                Object generateTrainingDtoListObj = object.get("generateTrainingDtoList");
                // A value that is present but not a JSON array, such as a single object, is
                // skipped without error.
                if (generateTrainingDtoListObj instanceof JSONArray) {
                    List<CrewTrainingParticipantsDto> generateTrainingDtoList = object.getJSONArray("generateTrainingDtoList").toJavaList(CrewTrainingParticipantsDto.class);
                    // The scene is read for each message; under any scene other than CARGO the
                    // list is parsed but nothing is generated.
                    if (generateTrainingDtoList != null && Objects.equals(sceneUtils.getScene().getValue(), SceneEnum.CARGO.getValue())) {
                        log.info("generateEvaluationTraining,同步数据：{}", generateTrainingDtoList);
                        crewTrainingInfoService.generateEvaluationTraining(generateTrainingDtoList);
                    }
                }

            }
            if (object.get("delTrainingCrewIdList") != null) {
                Object delTrainingCrewIdListObj = object.get("delTrainingCrewIdList");
                if (delTrainingCrewIdListObj instanceof JSONArray) {
                    // Each element is converted to Long; a non-numeric element throws and lands in
                    // the catch below.
                    List<Long> delTrainingCrewIdList = object.getJSONArray("delTrainingCrewIdList").toJavaList(Long.class);
                    if (delTrainingCrewIdList != null) {
                        crewTrainingInfoService.delEvaluationTrainingByCrewIds(delTrainingCrewIdList);
                    }
                }
            }
        } catch (Exception e) {
            // The message text and the stack trace are logged at error level; nothing is rethrown.
            log.error("saveOrUpdateBatch error {}", e.getMessage(), e);
        }

        return null;
    }
}
