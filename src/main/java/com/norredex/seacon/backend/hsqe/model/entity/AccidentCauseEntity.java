/*
 * MyBatis-Plus row mapping for hsqe_accident_cause with Lombok accessors, chaining setters, and
 * equals/hashCode that include inherited fields.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_accident_cause table (accident cause).
 */
@TableName("hsqe_accident_cause")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class AccidentCauseEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long accidentId;
    /**
     * causeId and subCauseId are separate Long columns, each null when not set.
     */
    private Long causeId;
    private Long subCauseId;
    private String causeType;
    private String result;
    private String remark;
}
