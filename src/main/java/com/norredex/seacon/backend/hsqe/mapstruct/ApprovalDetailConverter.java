/*
 * Declares the entity, DTO and VO conversions for approval detail records, all inherited from
 * EntityMapper with nothing added; the Spring component model makes it injectable.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalDetailEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalDetailVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ApprovalDetailConverter extends EntityMapper<ApprovalDetailDto, ApprovalDetailEntity, ApprovalDetailVo> {

}
