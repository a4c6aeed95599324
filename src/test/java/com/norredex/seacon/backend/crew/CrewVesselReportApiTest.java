/*
 * Checks the monthly vessel report endpoints: save, read back, list, delete, refusal of a second
 * report for the same vessel and month, and submit. Each test asks someMonth for a month no other
 * row uses, so the per-month uniqueness rule never makes one test fail because of another.
 */
package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class CrewVesselReportApiTest extends CrewTestBase {

    /** A month no other test uses: the report is unique per vessel and month. */
    private String someMonth() {
        // Asks nextFree for a free month value, starting from 2100, against the crew_vessel_report
        // table, then appends "-01" so the month is sent as a first-of-month date.
        return nextFree("month", 2100, "crew_vessel_report") + "-01";
    }

    @Test
    void savedReportIsReadBackListedAndDeleted() throws Exception {
        String month = someMonth();
        JSONObject saved = callJson(post("/crewVesselReport/save"), map("vesselId", shipId, "month", month,
                "generalAssessment", "calm", "crewInstruction", "drills",
                "detail", List.of(map("reportTitle", "Crew list", "formNo", "F-01", "remarks", "ok"))));
        assertThat(saved.getIntValue("code")).as(saved.toJSONString()).isEqualTo(200);
        Long id = saved.getLong("data");

        JSONObject detail = call(get("/crewVesselReport/" + id)).getJSONObject("data");
        assertThat(detail.getString("month")).isEqualTo(month);
        // A report that has only been saved has status "1"; the submit test expects "2" after
        // submitting.
        assertThat(detail.getString("status")).isEqualTo("1");
        assertThat(detail.getJSONArray("detail")).singleElement()
                .satisfies(d -> assertThat(((JSONObject) d).getString("formNo")).isEqualTo("F-01"));

        // A page of 1000 lets both list checks see the report without paging.
        JSONObject page = callJson(post("/crewVesselReport/pageList"), map("pageNum", 1, "pageSize", 1000));
        assertThat(page.getJSONObject("data").getJSONArray("list")).anySatisfy(r -> assertThat(((JSONObject) r).getLong("id")).isEqualTo(id));

        // Delete is a GET that answers data true. The page list that follows then proves the row
        // is no longer listed.
        assertThat(call(get("/crewVesselReport/del/" + id)).getBoolean("data")).isTrue();
        JSONObject after = callJson(post("/crewVesselReport/pageList"), map("pageNum", 1, "pageSize", 1000));
        assertThat(after.getJSONObject("data").getJSONArray("list")).noneSatisfy(r -> assertThat(((JSONObject) r).getLong("id")).isEqualTo(id));
    }

    @Test
    void secondReportOfTheSameMonthOrOneWithoutMonthIsRefused() throws Exception {
        String month = someMonth();
        JSONObject first = callJson(post("/crewVesselReport/save"), map("vesselId", shipId, "month", month));
        assertThat(first.getIntValue("code")).isEqualTo(200);
        // editing the same report does not clash with itself
        assertThat(callJson(post("/crewVesselReport/save"), map("id", first.getLong("data"), "vesselId", shipId, "month", month,
                "generalAssessment", "edited")).getIntValue("code")).isEqualTo(200);

        // The same month without an id is a second report, and it is refused with code 500.
        assertThat(callJson(post("/crewVesselReport/save"), map("vesselId", shipId, "month", month)).getIntValue("code")).isEqualTo(500);
        // A save without a month is refused the same way.
        assertThat(callJson(post("/crewVesselReport/save"), map("vesselId", shipId)).getIntValue("code")).isEqualTo(500);
    }

    @Test
    void submittedReportIsMarkedSubmitted() throws Exception {
        String month = someMonth();
        Long id = callJson(post("/crewVesselReport/save"), map("vesselId", shipId, "month", month)).getLong("data");
        // Submit receives the id together with vesselId and month.
        JSONObject submitted = callJson(post("/crewVesselReport/submit"), map("id", id, "vesselId", shipId, "month", month));
        assertThat(submitted.getBoolean("data")).isTrue();
        assertThat(call(get("/crewVesselReport/" + id)).getJSONObject("data").getString("status")).isEqualTo("2");
    }
}
