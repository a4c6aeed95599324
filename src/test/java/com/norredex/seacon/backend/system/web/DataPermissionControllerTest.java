/*
 * Tests the data-permission ship options. A new role and a new ship are linked to user 1 through
 * sys_user_vessel_roles. The ships are then fetched by user and role code, by role code alone, and
 * for an unknown user. Soft-deleting the link at the end empties the result, so only live links
 * count.
 */
package com.norredex.seacon.backend.system.web;

import com.alibaba.fastjson.JSONArray;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/**
 * /data-permission: the ships a user (or any user) holds through a role, by the role's code.
 */
class DataPermissionControllerTest extends SystemWebTestSupport {

    @Test
    void shipsFollowTheUsersVesselRoles() throws Exception {
        String roleCode = uniq("sysa_role_");
        jdbc.update("insert into sys_role (name, code, status, is_deleted) values (?, ?, 1, 0)", roleCode, roleCode);
        Long roleId = idOf("select id from sys_role where code = ?", roleCode);
        String shipName = uniq("SYSA PERM ");
        jdbc.update("insert into ship_base_info (ship_name, ship_name_en, is_deleted) values (?, ?, 0)", shipName, shipName);
        Long shipId = idOf("select id from ship_base_info where ship_name = ?", shipName);
        jdbc.update("insert into sys_user_vessel_roles (user_id, ship_id, role_id, is_deleted) values (1, ?, ?, 0)", shipId, roleId);

        // The path holds the user id and then the role code; each entry gives the ship's id and
        // name.
        JSONArray ofUser = (JSONArray) data(call(get("/data-permission/ships/options/1/" + roleCode)));
        assertThat(ofUser).hasSize(1);
        assertThat(ofUser.getJSONObject(0).getLong("id")).isEqualTo(shipId);
        assertThat(ofUser.getJSONObject(0).getString("shipName")).isEqualTo(shipName);
        JSONArray ofRole = (JSONArray) data(call(get("/data-permission/ships/options/" + roleCode)));
        assertThat(ofRole).hasSize(1);
        // User 987654 holds no link to the role, so the result is empty.
        assertThat((JSONArray) data(call(get("/data-permission/ships/options/987654/" + roleCode)))).isEmpty();

        // Marking the link deleted, without removing the row, is enough to drop the ship from the
        // options.
        jdbc.update("update sys_user_vessel_roles set is_deleted = 1 where role_id = ?", roleId);
        assertThat((JSONArray) data(call(get("/data-permission/ships/options/" + roleCode)))).isEmpty();
    }
}
