/*
 * Crew rank row with names in both languages, short name, code, status, sort and role type, plus
 * templateType as a String. status, sort and roleType are boxed Integers that stay null when
 * unset.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 船员职务（含考评模板类型）
 */
@Data
public class CrewRoleVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 职务ID */
    private Long id;

    /** 名称 */
    private String name;

    /** 英文名称 */
    private String nameEn;

    /** 英文缩写 */
    private String shortNameEn;

    /** 编码 */
    private String code;

    /** 状态 */
    private Integer status;

    /** 排序 */
    private Integer sort;

    /** 角色类型 */
    private Integer roleType;

    /** 考评模板类型 */
    private String templateType;
}
