/*
 * Mutable holder for one inspection item's settings; Lombok @Data generates accessors, equals,
 * hashCode and toString.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import lombok.Data;

/**
 * 检查类型对应的项目配置 DTO。
 */
@Data
public class InspectionItemConfigDto {
    private Long id;
    private String inspectionProperty;
    private String inspectionContentZh;
    private String inspectionContentEn;
    private String resultLevel;
    private String remarkFlag;
    private String inspectionType;
    /**
     * Boxed Integer, so it may be null.
     */
    private Integer serialNo;
}
