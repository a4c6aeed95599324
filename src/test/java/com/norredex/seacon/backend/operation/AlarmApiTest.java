/*
 * Tests the alarm API against a shared database through the inherited call and callJson helpers,
 * with a JdbcTemplate to set up alarm types and read oper_alarm directly. newType registers a
 * fresh type for each test and quantity sums the counts answered for it, so alarms from other
 * tests or runs never enter the figures. The first test raises three alarms and restores two of
 * them. The second raises a spare-part stock alarm on ship 1001 and compares the PMS figures with
 * a direct count.
 */
package com.norredex.seacon.backend.operation;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * Alarms raised by the other parts: counted per type (web and app), per ship, restored, and the
 * spare-part alarms shown with the PMS operation figures. Each test uses an alarm type of its
 * own so that the counts are its own.
 */
class AlarmApiTest extends ApiTestSupport {

    @Autowired
    private JdbcTemplate jdbc;

    private String newType() {
        // An eight-character random suffix gives each call a type that no other alarm uses.
        String type = "FosjType" + UUID.randomUUID().toString().substring(0, 8);
        jdbc.update("INSERT INTO oper_alarm_type (id, type_name, type_name_en) VALUES (?, ?, ?)", type, "测试" + type, "Test " + type);
        return type;
    }

    private long quantity(JSONArray counts, String type) {
        // Sums the quantity of every entry with the given type code, so the result is 0 when the
        // type is absent and still right if the type is split over several entries.
        return counts.stream().map(o -> (JSONObject) o).filter(c -> type.equals(c.getString("typeCode")))
                .mapToLong(c -> c.getLongValue("quantity")).sum();
    }

    @Test
    void alarmsAreCountedByTypeAndRestored() throws Exception {
        String type = newType();
        String a1 = type + "-1", a2 = type + "-2", a3 = type + "-3";
        // a1 is raised with restoreDel false, which is why restoring it below keeps its row.
        assertThat(callJson(post("/alarm"), Map.of("sourceId", a1, "shipId", 1001, "alarmTypeCode", type, "alarmLevel", 1,
                "alarmDes", "first", "restoreDel", false)).getBoolean("data")).isTrue();
        // the same source again is no second alarm
        callJson(post("/alarm"), Map.of("sourceId", a1, "shipId", 1001, "alarmTypeCode", type, "alarmLevel", 1));
        callJson(post("/alarm/batch-save"), List.of(Map.of("sourceId", a2, "shipId", 1001, "alarmTypeCode", type, "alarmLevel", 2),
                Map.of("sourceId", a3, "shipId", 1001, "alarmTypeCode", type, "alarmLevel", 1)));

        // Three alarms: a1 once, since its repeat added none, plus a2 and a3 from the batch.
        assertThat(quantity(call(get("/alarm/count").param("typeCodes", type)).getJSONArray("data"), type)).isEqualTo(3);
        assertThat(quantity(call(get("/alarm/count/ship").param("shipIds", "1001").param("typeCodes", type)).getJSONArray("data"), type)).isEqualTo(3);
        // The app count is keyed by the type with a lower-case first letter, for example
        // FosjTypeab12cd34 becomes fosjTypeab12cd34.
        String lowerCamel = type.substring(0, 1).toLowerCase() + type.substring(1);
        JSONObject app = call(get("/app/alarm/count").param("typeCodes", type)).getJSONObject("data");
        assertThat(app.getLongValue(lowerCamel)).isEqualTo(3);
        assertThat(app).containsKey("myPendingTask");

        // a1 is kept as restored, a2 (restoreDel by default) is removed; neither is counted any more
        call(put("/alarm").param("sourceId", a1));
        callJson(put("/alarm/batch-restore"), List.of(a2));
        // Only a3 is still counted once a1 is restored and a2 removed.
        assertThat(quantity(call(get("/alarm/count").param("typeCodes", type)).getJSONArray("data"), type)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT if_restored FROM oper_alarm WHERE source_id = ?", Integer.class, a1)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM oper_alarm WHERE source_id = ?", Integer.class, a2)).isZero();
        // restoring an unknown alarm does no harm
        assertThat(call(put("/alarm").param("sourceId", type + "-none")).getBoolean("data")).isTrue();

        JSONObject page = call(get("/alarm/page").param("typeCodes", type).param("pageNum", "1").param("pageSize", "10")).getJSONObject("data");
        // The page answers one row for the type, with quantity 1 for the remaining a3.
        assertThat(page.getLongValue("total")).isEqualTo(1);
        assertThat(page.getJSONArray("list").getJSONObject(0).getLongValue("quantity")).isEqualTo(1);
    }

    @Test
    void sparePartStockAlarmsPerShip() throws Exception {
        // A random source id gives each run its own alarm.
        String source = "SparePartsStockWarning-fosj-" + UUID.randomUUID();
        callJson(post("/alarm"), Map.of("sourceId", source, "shipId", 1001, "alarmTypeCode", "SparePartsStockWarning", "alarmLevel", 1));
        // The expected figure is counted after the new alarm, over every alarm of this type on
        // ship 1001 without the restored flag, including those of earlier runs.
        long alarms = jdbc.queryForObject("SELECT COUNT(*) FROM oper_alarm WHERE ship_id = 1001 AND alarm_type_code = 'SparePartsStockWarning'"
                + " AND IFNULL(if_restored, 0) = 0", Long.class);

        JSONObject stat = call(get("/pms-operation/critical-spare-part").param("shipIds", "1001")).getJSONObject("data");
        assertThat(stat.getJSONArray("shipList").getJSONObject(0).getLongValue("shipId")).isEqualTo(1001);
        // Only ship 1001 was asked for, so the first ship and the first count of the first series
        // belong to it.
        assertThat(stat.getJSONArray("seriesList").getJSONObject(0).getJSONArray("countList").getLongValue(0)).isEqualTo(alarms);

        JSONArray page = call(get("/pms-operation/critical-spare-part/page").param("shipIds", "1001")).getJSONObject("data").getJSONArray("list");
        assertThat(page.getJSONObject(0).getLongValue("alertNum")).isEqualTo(alarms);
        // Restoring the alarm at the end takes it out of the unrestored count that later runs
        // compare against.
        call(put("/alarm").param("sourceId", source));
    }
}
