/*
 * Serializable query holder with one relationCode filter, which stays null when the caller leaves
 * it unset.
 */
package com.norredex.seacon.backend.crew.model.query;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 文档管理查询参数
 */
@Data
public class CrewDocumentManageQuery implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 关联code */
    private String relationCode;
}
