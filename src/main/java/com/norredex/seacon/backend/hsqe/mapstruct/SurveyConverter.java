package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyDto;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyEntity;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyVo;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;
import org.mapstruct.Mappings;

/**
 * Spring-managed mapper for surveys, plus the copy of a survey into its history record.
 */
@Mapper(componentModel = "spring")
public interface SurveyConverter extends EntityMapper<SurveyDto, SurveyEntity, SurveyVo> {

    /**
     * Copies the survey's dates, comment, file name, remark and deletion flag into a new history
     * row; the history keeps its own id and the caller sets surveyId.
     */
    @Mappings({
        @Mapping(target = "id", ignore = true),
        @Mapping(target = "surveyId", ignore = true)
    })
    SurveyHistoryEntity convertToHistoryEntity(SurveyEntity origin);
}
