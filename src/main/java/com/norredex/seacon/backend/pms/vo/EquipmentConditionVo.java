/*
 * Adds display names and file details to the condition entity for output.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.EquipmentConditionEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality ignores inherited entity fields and compares only the added names and file fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class EquipmentConditionVo extends EquipmentConditionEntity {
    //状态名称
    private String statusNameCn;
    private String statusNameEn;
    //分类名称
    private String categoryNameCn;
    private String categoryNameEn;
    //文件信息
    private String fileUrl;
    private String fileName;
}
