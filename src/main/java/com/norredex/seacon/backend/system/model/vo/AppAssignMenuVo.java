/*
 * Pairs a TreeObj list of all menus with a Long list of assigned menus.
 */
package com.norredex.seacon.backend.system.model.vo;

import java.util.List;

import lombok.Data;

@Data
public class AppAssignMenuVo {

    List<TreeObj> allMenus;
    List<Long> assignedMenus;
}
