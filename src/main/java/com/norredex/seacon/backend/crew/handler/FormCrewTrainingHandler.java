/*
 * Writes crew training data carried in a JSON message to the database: the training record, its
 * trainers, its participants and its file links. Each of the four keys may hold either one object
 * or an array, and both shapes are handled; any other type is logged and skipped. For trainers,
 * participants and a single file link, the live rows of that training are removed before the new
 * ones are saved, so the message replaces the stored set instead of adding to it. The branches run
 * in a fixed order.
 */
package com.norredex.seacon.backend.crew.handler;

import cn.hutool.core.collection.CollectionUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.mapstruct.CrewTrainingFileRelationConverter;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingFileRelation;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingParticipants;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingTrainers;
import com.norredex.seacon.backend.crew.service.CrewTrainingFileRelationService;
import com.norredex.seacon.backend.crew.service.CrewTrainingInfoService;
import com.norredex.seacon.backend.crew.service.CrewTrainingParticipantsService;
import com.norredex.seacon.backend.crew.service.CrewTrainingTrainersService;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class FormCrewTrainingHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(FormCrewTrainingHandler.class);
    @Autowired
    private CrewTrainingInfoService crewTrainingInfoService;
    @Autowired
    private ApprovalHistoryService approvalHistoryService;
    @Autowired
    private CrewTrainingTrainersService trainingTrainersService;
    @Autowired
    private CrewTrainingParticipantsService participantsService;
    @Autowired
    private CrewTrainingFileRelationService fileRelationService;
    /**
     * Maps the file-relation entities to the DTO list that saveOrUpdateFlileRelation takes.
     */
    @Autowired
    private CrewTrainingFileRelationConverter crewTrainingFileRelationConverter;

    @Override
    public String getCode() {
        return "crewTrainingDataSynchronization";
    }

    /**
     * The whole message runs in one transaction (handlerMsgData is called from this method, not
     * through the proxy), so a failure in a later branch undoes the rows already removed or saved.
     */
    @Override
    @Transactional
    public void handlerMsg(DataTransDto dataTransDto) throws BusinessException {
        super.handlerMsg(dataTransDto);
    }

    @Override
    public String handlerMsgData(String jsonStr) {
        // Any exception from any branch is logged and rethrown, so the message fails and the
        // writes made by earlier branches are rolled back with handlerMsg's transaction.
        try {
            JSONObject object = JSON.parseObject(jsonStr);
            if (object.get("crewTrainingInfo") != null) {
                Object crewTrainingObj = object.get("crewTrainingInfo");

                // fastjson yields a JSONArray for a JSON array and a JSONObject for a nested
                // object, so these instanceof tests pick the shape. A scalar value falls through
                // to the warning.
                if (crewTrainingObj instanceof JSONArray) {
                    List<CrewTrainingInfo> crewTrainingInfos = object.getJSONArray("crewTrainingInfo").toJavaList(CrewTrainingInfo.class);

                    // Each record in the batch is inserted or updated according to its id.
                    crewTrainingInfoService.saveOrUpdateBatch(crewTrainingInfos);
                } else if (crewTrainingObj instanceof JSONObject) {
                    CrewTrainingInfo crewTrainingInfo = object.getJSONObject("crewTrainingInfo").toJavaObject(CrewTrainingInfo.class);
                    if(Objects.nonNull(crewTrainingInfo)){
                        crewTrainingInfoService.saveOrUpdate(crewTrainingInfo);
                    }
                } else {
                    log.warn("Unexpected crewTrainingInfo type: {}", crewTrainingObj.getClass());
                }
            }

            if (object.get("crewTrainingTrainer") != null) {
                Object crewTrainingTrainerObj = object.get("crewTrainingTrainer");

                if (crewTrainingTrainerObj instanceof JSONArray) {
                    List<CrewTrainingTrainers> trainers = object.getJSONArray("crewTrainingTrainer").toJavaList(CrewTrainingTrainers.class);
                    if(CollectionUtil.isNotEmpty(trainers)){
                        QueryWrapper<CrewTrainingTrainers> trainersQueryWrapper = new QueryWrapper<>();
                        // The training id comes from the first trainer only, so the array should
                        // hold trainers of a single training. Trainers of any other training in it
                        // are saved without that training's old rows being cleared.
                        trainersQueryWrapper.lambda().eq(CrewTrainingTrainers::getTraningId, trainers.get(0).getTraningId()).eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue());

                        // Removing before saving lets a resent list replace the stored one. For
                        // example, 3 live trainers for training 7 and a message with 2 trainers
                        // leaves 2 rows, not 5.
                        trainingTrainersService.remove(trainersQueryWrapper);

                        trainingTrainersService.saveBatch(trainers);
                    }
                } else if (crewTrainingTrainerObj instanceof JSONObject) {
                    CrewTrainingTrainers trainer = object.getJSONObject("crewTrainingTrainer").toJavaObject(CrewTrainingTrainers.class);
                    if(Objects.nonNull(trainer)){
                        QueryWrapper<CrewTrainingTrainers> trainersQueryWrapper = new QueryWrapper<>();
                        // The single-object form replaces all live trainers of that training with
                        // just this one trainer.
                        trainersQueryWrapper.lambda().eq(CrewTrainingTrainers::getTraningId, trainer.getTraningId()).eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue());

                        trainingTrainersService.remove(trainersQueryWrapper);
                        trainingTrainersService.save(trainer);
                    }
                } else {
                    log.warn("Unexpected crewTrainingTrainer type: {}", crewTrainingTrainerObj.getClass());
                }
            }

            if (object.get("crewTrainingParticipants") != null) {
                Object crewTrainingParticipantsObj = object.get("crewTrainingParticipants");
                if (crewTrainingParticipantsObj instanceof JSONArray) {
                    List<CrewTrainingParticipants> participants = object.getJSONArray("crewTrainingParticipants").toJavaList(CrewTrainingParticipants.class);
                    if(CollectionUtil.isNotEmpty(participants)){
                        QueryWrapper<CrewTrainingParticipants> participantsWrapper = new QueryWrapper<>();
                        // This follows the same replace-all rule as trainers: live participants of
                        // the first element's training id are removed, then every element is
                        // inserted.
                        participantsWrapper.lambda().eq(CrewTrainingParticipants::getTraningId, participants.get(0).getTraningId()).eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue());

                        participantsService.remove(participantsWrapper);

                        participantsService.saveBatch(participants);
                    }
                } else if (crewTrainingParticipantsObj instanceof JSONObject) {
                    CrewTrainingParticipants participant = object.getJSONObject("crewTrainingParticipants").toJavaObject(CrewTrainingParticipants.class);
                    if(Objects.nonNull(participant)){
                        QueryWrapper<CrewTrainingParticipants> participantsWrapper = new QueryWrapper<>();
                        // A single participant likewise replaces every live participant of its
                        // training.
                        participantsWrapper.lambda().eq(CrewTrainingParticipants::getTraningId, participant.getTraningId()).eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue());


                        participantsService.remove(participantsWrapper);
                        participantsService.save(participant);
                    }
                } else {
                    log.warn("Unexpected crewTrainingParticipants type: {}", crewTrainingParticipantsObj.getClass());
                }
            }

            if (object.get("crewTrainingFileRelation") != null) {
                Object crewTrainingFileRelationObj = object.get("crewTrainingFileRelation");

                if (crewTrainingFileRelationObj instanceof JSONArray) {
                    List<CrewTrainingFileRelation> fileRelations = object.getJSONArray("crewTrainingFileRelation").toJavaList(CrewTrainingFileRelation.class);
                    if(CollectionUtil.isNotEmpty(fileRelations)){
                        // The converted list and the first element's training id go to the
                        // file-relation service. No rows are removed here first.
                        fileRelationService.saveOrUpdateFlileRelation(crewTrainingFileRelationConverter.toDTO(fileRelations), fileRelations.get(0).getTrainingId());
                    }
                } else if (crewTrainingFileRelationObj instanceof JSONObject) {
                    CrewTrainingFileRelation fileRelation = object.getJSONObject("crewTrainingFileRelation").toJavaObject(CrewTrainingFileRelation.class);

                    QueryWrapper<CrewTrainingFileRelation> fileRelationWrapper = new QueryWrapper<>();
                    // The single-object form removes every live link of that training and saves
                    // only this one, so a training that had several links ends up with one.
                    fileRelationWrapper.lambda().eq(CrewTrainingFileRelation::getTrainingId, fileRelation.getTrainingId()).eq(BaseAssignIDEntity::getIsDeleted, DeletedStatus.DELETED_FALSE.getValue());

                    fileRelationService.remove(fileRelationWrapper);
                    fileRelationService.save(fileRelation);
                } else {
                    log.warn("Unexpected crewTrainingFileRelation type: {}", crewTrainingFileRelationObj.getClass());
                }
            }

        }catch (Exception e){
            log.error("saveOrUpdateBatch error {}", e);
            // The exception is wrapped in an unchecked one because Spring's default rollback rule
            // applies to runtime exceptions, not checked ones.
            throw new RuntimeException(e);
        }



        return null;
    }

}
