/*
 * Maps an uploaded material file of a crew promotion application to crew_promotion_file_relation,
 * joined by promotionId. Its declared fields match CrewPromotionFileRelationDto's non-id fields by
 * name and type, and callSuper brings BaseAssignIDEntity into equals and hashCode.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 船员晋升申请-上传性材料文件关联
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("crew_promotion_file_relation")
public class CrewPromotionFileRelation extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 晋升ID */
    @TableField("promotion_id")
    private Long promotionId;

    /** 文件名称 */
    @TableField("file_name")
    private String fileName;

    /** 文件类型 */
    @TableField("file_type")
    private String fileType;

    /** 初始文件名称 */
    @TableField("file_original_name")
    private String fileOriginalName;
}
