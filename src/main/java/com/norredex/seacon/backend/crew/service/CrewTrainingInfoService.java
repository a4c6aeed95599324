/*
 * Service contract for training records: paged search, detail, save and submit, Excel exports, and
 * deletions tied to participants or evaluations. Save, submit, exportExcel and
 * generateEvaluationTraining declare a checked Exception, while otherTrainingexportExcel declares
 * only BusinessException.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.common.core.exception.BusinessException;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingInfoDto;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingParticipantsDto;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingInfo;
import com.norredex.seacon.backend.crew.model.query.CrewTrainingInfoQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingInfoVo;

import java.util.List;
import java.util.Map;

public interface CrewTrainingInfoService extends IService<CrewTrainingInfo> {

    IPage<CrewTrainingInfoVo> selectTrainingInfoPage(CrewTrainingInfoQuery query);

    CrewTrainingInfoVo selectDetailsById(Long id);

    /**
     * Returns a Long, unlike submitTrainingInfo, which takes the same DTO and returns nothing.
     */
    Long saveTrainingInfo(CrewTrainingInfoDto crewTrainingInfoDto) throws Exception;

    void submitTrainingInfo(CrewTrainingInfoDto crewTrainingInfoDto) throws Exception;

    /**
     * Returns the export as a String; trainingName and trainingType are passed in alongside the
     * id.
     */
    String exportExcel(Long trainingId, String trainingName, String trainingType) throws Exception;
    
    /**
     * Returns a map of named values rather than a String, unlike exportExcel.
     */
    Map<String,Object> otherTrainingexportExcel(Long trainingId, String trainingType) throws BusinessException;

    void delTrainingByParticipants(CrewTrainingInfoDto crewTrainingInfoDto);

    void generateEvaluationTraining(List<CrewTrainingParticipantsDto> CrewTrainingParticipantsList) throws Exception;

    /**
     * Takes crew ids, whereas generateEvaluationTraining takes participant DTOs.
     */
    void delEvaluationTrainingByCrewIds(List<Long> collect);
}
