/*
 * Declares the conversions among NoticeReportDto, NoticeReportEntity and NoticeReportVo by
 * extending EntityMapper with those three types. The spring component model lets an implementation
 * be injected as a bean.
 */
package com.norredex.seacon.backend.hsqe.mapstruct;

import com.norredex.common.core.mapstruct.EntityMapper;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeReportDto;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeReportEntity;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeReportVo;

import org.mapstruct.Mapper;

@Mapper(componentModel = "spring")
public interface NoticeReportConverter extends EntityMapper<NoticeReportDto, NoticeReportEntity, NoticeReportVo> {
}
