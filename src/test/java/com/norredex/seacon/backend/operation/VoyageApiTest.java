/*
 * Tests voyage plans and their port calls through the inherited helpers, reading trans_flag
 * columns back through JdbcTemplate. The test saves a plan with a random voyage number and adds
 * two port calls through portCall. It checks the plan details, the office list filtered by
 * departure day and the port call pages, then deletes one call. Last, it sends the remaining port
 * call, the plan's main record and the plan itself ashore. The port call ETAs differ from the
 * plan's own times, so each response shows by its values which of the two it took.
 */
package com.norredex.seacon.backend.operation;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** Voyage plans with their port calls, the office's list, and the marking of what was sent ashore. */
class VoyageApiTest extends ApiTestSupport {

    @Autowired
    private JdbcTemplate jdbc;

    private Long portCall(Long planId, String voyageNo, int legNo, String port, String eta) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("voyagePlanId", planId);
        body.put("shipId", 1001);
        body.put("voyageNo", voyageNo);
        body.put("legNo", legNo);
        // The first leg is a loading call and every other leg a discharging one.
        body.put("callPurpose", legNo == 1 ? "Loading" : "Discharging");
        body.put("port", port);
        // The port name is the code plus " port", which is what the plan details answer as the
        // port.
        body.put("portName", port + " port");
        body.put("eta", eta);
        // Answers the id of the saved port call from the response's data.
        return callJson(post("/voyage/voyagePortCall/save"), body).getLong("data");
    }

    @Test
    void planWithPortCallsIsListedAndSentAshore() throws Exception {
        // The random voyage number lets the office list below pick out this plan among the rows of
        // other runs.
        String voyageNo = "FJ" + UUID.randomUUID().toString().substring(0, 6);
        Map<String, Object> plan = new HashMap<>();
        plan.put("vesselId", 1001);
        plan.put("vesselName", "示例轮");
        plan.put("voyageNo", voyageNo);
        plan.put("originPortName", "Shanghai");
        plan.put("etd", "2033-06-21 06:00:00");
        plan.put("destinationPortName", "Busan");
        plan.put("eta", "2033-06-25 08:00:00");
        plan.put("totalSeaDistance", 480);
        Long planId = callJson(post("/voyage/voyagePlan/save"), plan).getLong("data");
        assertThat(planId).isNotNull();
        JSONObject stored = call(get("/voyage/voyagePlan/" + planId)).getJSONObject("data");
        assertThat(stored.getString("voyageNo")).isEqualTo(voyageNo);
        // The ETD is answered exactly as written, with no time zone shift.
        assertThat(stored.getString("etd")).isEqualTo("2033-06-21 06:00:00");

        Long first = portCall(planId, voyageNo, 1, "CNSHA", "2030-01-01 06:00:00");
        Long second = portCall(planId, voyageNo, 2, "KRPUS", "2030-01-05 08:00:00");
        assertThat(call(get("/voyage/voyagePortCall/list/" + planId)).getJSONArray("data")).hasSize(2);
        assertThat(call(get("/voyage/voyagePortCall/" + first)).getJSONObject("data").getString("port")).isEqualTo("CNSHA");
        // The details answer each remaining port call's name and ETA.
        JSONArray details = call(get("/voyage/voyagePlan/Details/" + planId)).getJSONArray("data");
        // in the order they were made (the same second here, so in any order), each ETA as it was written
        assertThat(details.stream().map(o -> ((JSONObject) o).getString("port") + " " + ((JSONObject) o).getString("eta")))
                .containsExactlyInAnyOrder("CNSHA port 2030-01-01 06:00:00", "KRPUS port 2030-01-05 08:00:00");

        // the office list answers the times entered and finds the plan by the day entered, not the day before
        JSONArray office = callJson(post("/voyage/voyageOffice/list"), Map.of("pageNum", 1, "pageSize", 100,
                "originDateTimeStart", "2033-06-21", "originDateTimeEnd", "2033-06-21")).getJSONObject("data").getJSONArray("list");
        // Exactly one row must carry this voyage number, with the destination as arrival port and
        // the plan's ETD and ETA as departure and arrival times.
        assertThat(office.stream().map(o -> (JSONObject) o).filter(o -> voyageNo.equals(o.getString("voyageNo"))))
                .singleElement().satisfies(o -> assertThat(o.getString("arrivalPort") + " "
                        + o.getString("departureDateTime") + " " + o.getString("arrivalDateTime"))
                        .isEqualTo("Busan 2033-06-21 06:00:00 2033-06-25 08:00:00"));
        // Filtering on the day before the ETD must not find the plan.
        assertThat(callJson(post("/voyage/voyageOffice/list"), Map.of("pageNum", 1, "pageSize", 100, "originDateTimeStart", "2033-06-20",
                "originDateTimeEnd", "2033-06-20")).getJSONObject("data").getJSONArray("list").toString()).doesNotContain(voyageNo);
        JSONArray page = call(get("/voyage/voyagePortCall/page").param("pageNum", "1").param("pageSize", "100"))
                .getJSONObject("data").getJSONArray("list");
        // A page size of 100 leaves room for the new port calls on the first page.
        assertThat(page.stream().map(o -> ((JSONObject) o).getLong("id"))).contains(first, second);
        assertThat(call(get("/voyage/voyagePortCall/latestList")).getIntValue("code")).isEqualTo(200);

        // a deleted port call leaves the plan
        call(post("/voyage/voyagePortCall/delete/" + second));
        // Only the first port call is left in the details.
        assertThat(call(get("/voyage/voyagePlan/Details/" + planId)).getJSONArray("data")).hasSize(1);

        // sending the plan marks it and its remaining port calls as sent
        assertThat(call(post("/voyage/voyagePlanPortCall/trans/" + first)).getLong("data")).isEqualTo(first);
        assertThat(call(post("/voyage/voyagePlanMain/trans/" + planId)).getLong("data")).isEqualTo(planId);
        // Each send answers the id it was given.
        assertThat(call(post("/voyage/voyagePlan/trans/" + planId)).getLong("data")).isEqualTo(planId);
        // a port call is sent once
        assertThrows(Exception.class, () -> call(post("/voyage/voyagePlanPortCall/trans/" + first)));
        // The plan row and the remaining port call both carry trans_flag 1 after sending.
        assertThat(jdbc.queryForObject("SELECT trans_flag FROM oper_voyage_plan WHERE id = ?", Integer.class, planId)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT trans_flag FROM oper_voyage_port_call_info WHERE id = ?", Integer.class, first)).isEqualTo(1);

        // an unknown plan is an error
        assertThrows(Exception.class, () -> call(post("/voyage/voyagePlan/trans/1")));
    }
}
