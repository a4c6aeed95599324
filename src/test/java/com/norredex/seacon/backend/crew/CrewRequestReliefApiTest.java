/*
 * Tests the leave request endpoint saveOrUpdate for a deck rank and an engine rank. A save without
 * an id creates a record with status "1", and its moduleCode depends on the rank's department. A
 * save with an existing id updates that same record and leaves the status at "1". The first test
 * also reads the record back by id and finds it in the paged list by crew name. The dates are
 * fixed strings, so they can be compared verbatim after the round trip.
 */
package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;

import java.time.LocalDate;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class CrewRequestReliefApiTest extends CrewTestBase {

    @Test
    void leaveRequestIsSavedWithItsFilesReadBackAndListed() throws Exception {
        // BOSUN is a deck rank, which decides both the moduleCode and the departmentCode asserted
        // below.
        CrewSeafarerInfo crew = onBoard(unique("leave"), BOSUN, LocalDate.now().minusDays(150));
        // fileRelationList holds one entry with only a fileName, and the response is expected to
        // return it as a one-element list.
        JSONObject saved = callJson(post("/crewRequestRelief/saveOrUpdate"), map("vesselId", shipId, "crewId", crew.getId(),
                "rankId", BOSUN, "startOnLeaveDate", "2031-01-01", "endOnLeaveDate", "2031-01-20",
                "fileRelationList", List.of(map("fileName", "leave.pdf"))));
        assertThat(saved.getIntValue("code")).as(saved.toJSONString()).isEqualTo(200);
        JSONObject relief = saved.getJSONObject("data");
        Long id = relief.getLong("id");
        // a deck rank: the deck relief process
        assertThat(relief.getString("moduleCode")).isEqualTo("crewDeckRequestRelief");
        // "1" is the status of a newly saved request. The update test below expects the same value
        // after an edit.
        assertThat(relief.getString("status")).isEqualTo("1");
        assertThat(relief.getJSONArray("fileRelationList")).hasSize(1);

        // The detail is read by the id from the save and must carry the seafarer's English name
        // and the saved end date.
        JSONObject detail = call(get("/crewRequestRelief/" + id)).getJSONObject("data");
        assertThat(detail.getString("seafarerNameEn")).isEqualTo(crew.getSeafarerNameEn());
        assertThat(detail.getString("endOnLeaveDate")).isEqualTo("2031-01-20");

        // The crew name comes from unique(...), so exactly one request is expected on the page.
        JSONObject page = callJson(post("/crewRequestRelief/pageList"), map("pageNum", 1, "pageSize", 10, "crewName", crew.getSeafarerName()));
        assertThat(page.getJSONObject("data").getJSONArray("list")).singleElement().satisfies(r -> {
            assertThat(((JSONObject) r).getLong("id")).isEqualTo(id);
            // "Deck" is the department the list reports for the BOSUN rank.
            assertThat(((JSONObject) r).getString("departmentCode")).isEqualTo("Deck");
        });
    }

    @Test
    void engineRankGoesToTheEngineProcessAndAnUpdateReturnsToPendingSubmit() throws Exception {
        // SECOND_ENGINEER puts the request into the engine process instead of the deck one.
        CrewSeafarerInfo crew = onBoard(unique("leave"), SECOND_ENGINEER, LocalDate.now().minusDays(150));
        JSONObject saved = callJson(post("/crewRequestRelief/saveOrUpdate"), map("vesselId", shipId, "crewId", crew.getId(),
                "rankId", SECOND_ENGINEER, "startOnLeaveDate", "2031-02-01", "endOnLeaveDate", "2031-02-10")).getJSONObject("data");
        assertThat(saved.getString("moduleCode")).isEqualTo("crewEngineRequestRelief");

        // Sending the saved id makes this an update. The same id must come back, with the end date
        // moved from 2031-02-10 to 2031-02-15.
        JSONObject updated = callJson(post("/crewRequestRelief/saveOrUpdate"), map("id", saved.getLong("id"), "vesselId", shipId,
                "crewId", crew.getId(), "rankId", SECOND_ENGINEER, "startOnLeaveDate", "2031-02-01", "endOnLeaveDate", "2031-02-15"))
                .getJSONObject("data");
        assertThat(updated.getLong("id")).isEqualTo(saved.getLong("id"));
        assertThat(updated.getString("endOnLeaveDate")).isEqualTo("2031-02-15");
        // After the edit, the status must still be "1".
        assertThat(updated.getString("status")).isEqualTo("1");
    }
}
