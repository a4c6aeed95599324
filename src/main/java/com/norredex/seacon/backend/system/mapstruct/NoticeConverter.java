/*
 * MapStruct Spring bean converting notices between the stored entity and the form and view
 * objects.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.NoticeDto;
import com.norredex.seacon.backend.system.model.entity.NoticeEntity;
import com.norredex.seacon.backend.system.model.vo.NoticeVo;

import org.mapstruct.Mapper;
import org.mapstruct.Mapping;

/**
 * 通知公告 DTO/VO 转换；目标用户ID在实体里是逗号分隔的字符串
 */
@Mapper(componentModel = "spring")
public interface NoticeConverter {

    /**
     * Splits the stored string on commas with Hutool, so "11,12" becomes a list holding "11" and
     * "12".
     */
    @Mapping(target = "targetUserIds", expression = "java(cn.hutool.core.util.StrUtil.split(entity.getTargetUserIds(), \",\"))")
    NoticeVo toVO(NoticeEntity entity);

    /**
     * Joins the form's id list with commas, the inverse of toVO.
     */
    @Mapping(target = "targetUserIds", expression = "java(cn.hutool.core.collection.CollUtil.join(formData.getTargetUserIds(), \",\"))")
    NoticeEntity toEntity(NoticeDto formData);
}
