/*
 * Declares the periodical review office converter only by extending the shared EntityMapper over
 * its DTO, entity and view object types. It adds no methods of its own.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.PeriodicalReviewOfficeDto;
import com.norredex.seacon.backend.hsqe.model.entity.PeriodicalReviewOfficeEntity;
import com.norredex.seacon.backend.hsqe.model.vo.PeriodicalReviewOfficeVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface PeriodicalReviewOfficeConverter extends EntityMapper<PeriodicalReviewOfficeDto, PeriodicalReviewOfficeEntity, PeriodicalReviewOfficeVo> {
}
