/*
 * One node of the app menu sent to clients; parentId links nodes into a tree, and childButtons
 * nests further AppMenuVo instances under a menu entry.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;

/**
 * APP菜单
 */
@Data
public class AppMenuVo implements Serializable {

    /**
     * Fixed serialization version, kept stable as fields change.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private Long id;

    /** 上级ID */
    private Long parentId;

    /** 菜单名称 */
    private String menuName;

    /** 英文菜单名称 */
    private String menuNameEn;

    /** 菜单编码 */
    private String menuCode;

    /** 类型：1菜单，其它为按钮 */
    private Integer menuType;

    /** 链接 */
    private String menuLink;

    /** 状态 */
    private Integer status;

    /** 菜单下的按钮 */
    private List<AppMenuVo> childButtons;
}
