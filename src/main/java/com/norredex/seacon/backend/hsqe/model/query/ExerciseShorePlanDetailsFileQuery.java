/*
 * Plain holder of filter values, with plan ids and years kept as string lists.
 */
package com.norredex.seacon.backend.hsqe.model.query;

import lombok.Data;

import java.util.List;

/**
 * Lombok supplies getters, setters, equals, hashCode and toString.
 */
@Data
public class ExerciseShorePlanDetailsFileQuery {

    /** 船id */
    private Long shipId;

    /** 船类型id */
    private Integer shipTypeId;

    /** 演练计划id */
    private List<String> id;

    /** 年份 */
    private List<String> years;

    /** 模块编码 */
    private String moduleCode;

}
