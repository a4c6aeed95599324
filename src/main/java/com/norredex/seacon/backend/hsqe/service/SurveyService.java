/*
 * Declares survey operations on SurveyEntity through MyBatis-Plus IService: paged and unpaged
 * reads of SurveyVo, sync and edit from a SurveyDto, and survey configuration access through
 * SurveyConfigVo pages and an import.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.common.core.exception.BusinessException;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyConfigDto;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyDto;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyEntity;
import com.norredex.seacon.backend.hsqe.model.query.SurveyQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyConfigVo;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyVo;

import java.util.List;

public interface SurveyService extends IService<SurveyEntity> {
    IPage<SurveyVo> queryAllByPage(SurveyQuery query);

    List<SurveyVo> queryAll(SurveyDto dto);

    boolean sync(SurveyDto dto);

    boolean edit(SurveyDto dto);

    IPage<SurveyConfigVo> querySurveyConfigList(SurveyQuery query);

    /**
     * Takes the acting user's id as a parameter and declares BusinessException, so callers must
     * handle or pass it on.
     */
    boolean importSurveyConfig(SurveyConfigDto dto, Long userId) throws BusinessException;

    /**
     * Takes a SurveyEntity even though the parameter is named vo.
     */
    void handleHistoryRecord(SurveyEntity vo);

    /**
     * Neither this method nor updateAll takes input or returns a result.
     */
    void updateStatus();

    void updateAll();

}
