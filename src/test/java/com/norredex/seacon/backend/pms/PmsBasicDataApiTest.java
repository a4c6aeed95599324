/*
 * Exercises the pms master-data HTTP endpoints through the request helpers inherited from
 * ApiTestSupport, reading each response as a fastjson object whose code, message and data fields
 * carry the result. Agents, area codes and warehouse locations are created through the API, then
 * read back by page, detail or mapper, updated and deleted. Vendors are inserted straight through
 * the mapper so that only the page filter is under test. Each test builds its names from a random
 * suffix, so filtering by that name picks out the rows the test itself made.
 */
package com.norredex.seacon.backend.pms;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.pms.dao.AgentShipMapper;
import com.norredex.seacon.backend.pms.dao.VendorMapper;
import com.norredex.seacon.backend.pms.dao.WarehouseLocationMapper;
import com.norredex.seacon.backend.pms.entity.AgentShipEntity;
import com.norredex.seacon.backend.pms.entity.VendorEntity;
import com.norredex.seacon.backend.pms.entity.WarehouseLocationEntity;
import com.norredex.seacon.backend.support.ApiTestSupport;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import java.util.Map;
import java.util.UUID;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * Agents, area codes, vendors and warehouse locations: the small pms master-data controllers.
 */
class PmsBasicDataApiTest extends ApiTestSupport {

    @Autowired
    private AgentShipMapper agentShipMapper;

    @Autowired
    private VendorMapper vendorMapper;

    @Autowired
    private WarehouseLocationMapper locationMapper;

    /**
     * Appends the first 8 characters of a random UUID, which are hex digits before its first
     * hyphen, giving for example "agent-1a2b3c4d".
     */
    private static String unique(String prefix) {
        return prefix + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    @Test
    void agentIsCreatedLinkedToTheShipPagedUpdatedAndSoftDeleted() throws Exception {
        String name = unique("agent");
        // The create body names no ship, yet the checks below expect the agent to be linked to
        // ship 1001.
        assertThat(callJson(post("/pms-agent"), Map.of("name", name, "company", "Acme Shipping",
                "email", "ops@acme.test", "agentType", 1)).getIntValue("code")).isEqualTo(200);

        JSONObject page = call(get("/pms-agent/page").param("name", name));
        JSONArray list = page.getJSONObject("data").getJSONArray("list");
        assertThat(list).hasSize(1);
        JSONObject agent = list.getJSONObject(0);
        Long id = agent.getLong("id");
        assertThat(agent.getString("company")).isEqualTo("Acme Shipping");
        assertThat(agent.getJSONArray("agentShipList")).hasSize(1);
        // Reads the link table directly: exactly one link row exists for the new agent, and it
        // names ship 1001.
        assertThat(agentShipMapper.selectList(new LambdaQueryWrapper<AgentShipEntity>().eq(AgentShipEntity::getAgentId, id)))
                .extracting(AgentShipEntity::getShipId).containsExactly(1001L);
        // the ship filter joins the link rows
        assertThat(call(get("/pms-agent/page").param("name", name).param("shipId", "1001"))
                .getJSONObject("data").getLongValue("total")).isEqualTo(1);

        // The update body carries only id, name and company; the detail read that follows shows
        // the new company.
        assertThat(callJson(put("/pms-agent"), Map.of("id", id, "name", name, "company", "Acme Two"))
                .getIntValue("code")).isEqualTo(200);
        assertThat(call(get("/pms-agent/detail/" + id)).getJSONObject("data").getString("company")).isEqualTo("Acme Two");

        assertThat(call(delete("/pms-agent/" + id)).getIntValue("code")).isEqualTo(200);
        // The delete is checked only through the page, where the agent no longer counts under its
        // name.
        assertThat(call(get("/pms-agent/page").param("name", name)).getJSONObject("data").getLongValue("total")).isZero();
    }

    @Test
    void areaCodeIsSavedPagedUpdatedAndDisabledOnDelete() throws Exception {
        // The unique value is used as the country code, so the queryPage filter below matches only
        // this row.
        String code = unique("AC");
        assertThat(callJson(post("/sysAreaCode"), Map.of("countryCode", code, "countryNameEn", "Testland",
                "countryNameZh", "测试国", "isoCode", "TL", "sort", 1, "status", 1)).getIntValue("code")).isEqualTo(200);

        // Unlike the agent page, this page takes its filter as a JSON body on a POST.
        JSONArray list = callJson(post("/sysAreaCode/queryPage"), Map.of("countryCode", code))
                .getJSONObject("data").getJSONArray("list");
        assertThat(list).hasSize(1);
        Long id = list.getJSONObject(0).getLong("id");

        // A partial update that sends only id and the English name.
        assertThat(callJson(put("/sysAreaCode"), Map.of("id", id, "countryNameEn", "Newland")).getIntValue("code")).isEqualTo(200);
        assertThat(call(get("/sysAreaCode/" + id)).getJSONObject("data").getString("countryNameEn")).isEqualTo("Newland");
        // an update without id is not stored: the service answers no count, and the call fails
        assertThatThrownBy(() -> callJson(put("/sysAreaCode"), Map.of("countryNameEn", "Nowhere")));

        assertThat(call(delete("/sysAreaCode/" + id)).getIntValue("code")).isEqualTo(200);
        // The row outlives the delete: the detail still answers, with status 0 where it was
        // created with 1.
        assertThat(call(get("/sysAreaCode/" + id)).getJSONObject("data").getIntValue("status")).isZero();
    }

    @Test
    void vendorPageFiltersByNameAndLeavesOutStatusOne() throws Exception {
        String name = unique("vendor");
        // Two vendors share the unique prefix and differ only in status, 0 and 1.
        VendorEntity active = new VendorEntity();
        active.setName(name + "-open");
        active.setStatus(0);
        vendorMapper.insert(active);
        VendorEntity closed = new VendorEntity();
        closed.setName(name + "-closed");
        closed.setStatus(1);
        vendorMapper.insert(closed);

        JSONArray list = call(get("/vendor/page").param("name", name)).getJSONObject("data").getJSONArray("list");
        // containsExactly also proves that no other row matched the prefix, so only the status-0
        // vendor is listed.
        assertThat(list).extracting(o -> ((JSONObject) o).getString("name")).containsExactly(name + "-open");
    }

    @Test
    void warehouseLocationIsInsertedListedUpdatedAndDeleted() throws Exception {
        String name = unique("room");
        // warehouseType goes out as the string "0", and no ship is sent; the stored row is then
        // expected to carry ship 1001.
        assertThat(callJson(post("/warehouse/location/insert"), Map.of("warehouseType", "0", "warehouseName", name, "remark", "deck"))
                .getIntValue("code")).isEqualTo(200);
        WarehouseLocationEntity stored = locationMapper.selectOne(new LambdaQueryWrapper<WarehouseLocationEntity>()
                .eq(WarehouseLocationEntity::getWarehouseName, name));
        assertThat(stored.getShipId()).isEqualTo(1001L);

        // Both the page and the app page are queried with the same filters: the first must list
        // the new name, while the second is checked only for a positive total.
        JSONObject page = call(get("/warehouse/location/page").param("shipId", "1001").param("warehouseType", "0").param("keyword", name));
        assertThat(page.getJSONObject("data").getJSONArray("list"))
                .anySatisfy(o -> assertThat(((JSONObject) o).getString("warehouseName")).isEqualTo(name));
        assertThat(call(get("/warehouse/location/app/page").param("shipId", "1001").param("warehouseType", "0").param("keyword", name))
                .getJSONObject("data").getLongValue("total")).isPositive();

        assertThat(callJson(post("/warehouse/location/update"), Map.of("id", stored.getId(), "warehouseType", "1",
                "warehouseName", name + "-shelf")).getIntValue("code")).isEqualTo(200);
        JSONObject one = call(get("/warehouse/location/get/" + stored.getId())).getJSONObject("data");
        assertThat(one.getString("warehouseName")).isEqualTo(name + "-shelf");
        // The type comes back as the string "1", the same form it was sent in.
        assertThat(one.getString("warehouseType")).isEqualTo("1");

        assertThat(call(delete("/warehouse/location/delete/" + stored.getId())).getIntValue("code")).isEqualTo(200);
        // The row can still be read by id after the delete, with isDeleted set to 1.
        assertThat(locationMapper.selectById(stored.getId()).getIsDeleted()).isEqualTo(1);
    }

    @Test
    void warehouseLocationThatDoesNotExistIsAnsweredWithAFailureMessage() throws Exception {
        // With an id the test treats as absent from pms_warehouse_location, update and delete
        // still return a body rather than failing; only the message text is checked, not the code.
        long missing = nextFree("id", 1, "pms_warehouse_location");
        assertThat(callJson(post("/warehouse/location/update"), Map.of("id", missing, "warehouseType", "1", "warehouseName", "none"))
                .getString("message")).isEqualTo("Modification failed");
        assertThat(call(delete("/warehouse/location/delete/" + missing)).getString("message")).isEqualTo("Delete failed");
    }
}
