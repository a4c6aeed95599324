/*
 * Stores one item row of an inspection report, keyed by configId and reportId, with a serialNo,
 * property, result, remark, type and an optional deficiencyId. The fields marked exist = false are
 * not columns and carry only extra in-memory data.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * InspectionReportItemDetail row of table hsqe_inspection_report_item_detail.
 */
@TableName("hsqe_inspection_report_item_detail")
@Data
@EqualsAndHashCode(callSuper = true)
public class InspectionReportItemDetailEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long configId;

    private String reportId;

    private Integer serialNo;

    private String inspectionProperty;

    private String inspectionResult;

    private String remark;

    private String inspectionType;

    private Long deficiencyId;

    /**
     * This field and those below are left out of generated SQL, so they stay null after a plain
     * MyBatis-Plus select unless code or a custom query fills them.
     */
    @TableField(exist = false)
    private Integer type;

    @TableField(exist = false)
    private String inspectionContentZh;

    @TableField(exist = false)
    private String inspectionContentEn;

    @TableField(exist = false)
    private String resultLevel;

    @TableField(exist = false)
    private String remarkFlag;

    @TableField(exist = false)
    private String inspectionTypeZh;

    @TableField(exist = false)
    private String inspectionTypeEn;
}
