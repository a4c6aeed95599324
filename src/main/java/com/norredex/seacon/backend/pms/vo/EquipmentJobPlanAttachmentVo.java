/*
 * Adds a resolved file URL and file name to the equipment job plan attachment entity, and equality
 * also compares inherited fields (callSuper = true).
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanAttachmentEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备工作计划附件展示对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EquipmentJobPlanAttachmentVo extends EquipmentJobPlanAttachmentEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 文件地址
     */
    private String fileUrl;

    /**
     * 文件名称
     */
    private String fileName;
}
