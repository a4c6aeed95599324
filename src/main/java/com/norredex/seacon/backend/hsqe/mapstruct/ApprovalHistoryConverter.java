/*
 * Declares the entity, DTO and VO conversions for approval history records, all inherited from
 * EntityMapper; the Spring component model makes it injectable.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalHistoryVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ApprovalHistoryConverter extends EntityMapper<ApprovalHistoryDto, ApprovalHistoryEntity, ApprovalHistoryVo> {

}
