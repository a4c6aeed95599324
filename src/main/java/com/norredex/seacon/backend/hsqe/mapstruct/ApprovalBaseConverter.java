/*
 * Declares how approval base records convert between entity, DTO and VO forms, inheriting the
 * single and list conversions from EntityMapper; the Spring component model makes it injectable.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.ApprovalBaseDto;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalBaseEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ApprovalBaseVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface ApprovalBaseConverter extends EntityMapper<ApprovalBaseDto, ApprovalBaseEntity, ApprovalBaseVo> {

    /**
     * Adds page conversion: the entity page's records become VOs while its paging counters carry
     * over.
     */
    Page<ApprovalBaseVo> toPageVo(IPage<ApprovalBaseEntity> page);
}
