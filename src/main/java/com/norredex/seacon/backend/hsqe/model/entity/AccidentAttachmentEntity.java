/*
 * MyBatis-Plus row mapping for hsqe_accident_attachment with Lombok accessors and chaining
 * setters; equals and hashCode include inherited fields because of callSuper = true.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Row of the hsqe_accident_attachment table (accident attachment).
 */
@TableName("hsqe_accident_attachment")
@Data
@Accessors(chain = true)
@EqualsAndHashCode(callSuper = true)
public class AccidentAttachmentEntity extends BaseAssignIDEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long accidentId;
    /**
     * File name and URL are stored as given, with no length or format check here.
     */
    private String fileName;
    private String fileUrl;
}
