/*
 * Drives the accident and near-miss endpoints through the SafetyTestSupport helpers, using one
 * shared ship. The accident test saves two accidents at one unique place and checks that their
 * report numbers run on by one. It then replaces each part through its own save endpoint and loads
 * the parts back. Finally it lists, deletes, and checks that a body without an accident id is
 * refused. The near-miss test saves one report with its causes and checks its number, office
 * sub-module, status and buttons. It shows the export is refused before submission, then deletes
 * the report, leaving only a deleted flag.
 */
package com.norredex.seacon.backend.hsqe.safety;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** Accident reports with their parts, and incident near misses. */
class AccidentNearMissJobsTest extends SafetyTestSupport {

    @Test
    void anAccidentIsNumberedByShipAndYearAndKeepsItsParts() throws Exception {
        // The unique place doubles as the search keyword, so the list checks below count only this
        // test's two accidents.
        String place = unique("Port");
        // The first accident carries a detail and one direct cause, both of which are later
        // checked or replaced.
        JSONObject first = ok(callJson(post("/accident/save"), Map.of("shipId", SHIP, "occurTime", "2026-12-01 10:00:00",
                "occurPlace", place, "accidentType", "collision",
                "accidentDetail", Map.of("cargoName", "coal", "accidentDescription", "minor"),
                "accidentCauses", List.of(Map.of("causeId", 1, "causeType", "direct", "result", "x"))))).getJSONObject("data");
        // The second accident is saved with the bare minimum; it exists for the numbering check
        // and the delete.
        JSONObject second = ok(callJson(post("/accident/save"), Map.of("shipId", SHIP, "occurPlace", place, "accidentType", "fire")))
                .getJSONObject("data");
        // The report number ends in two four-digit groups, the last of which is the running
        // sequence.
        assertThat(first.getString("reportNo")).matches(".*-AC-\\d{4}-\\d{4}");
        String firstNo = first.getString("reportNo");
        String secondNo = second.getString("reportNo");
        // The last four characters are parsed as numbers, so leading zeros do not matter: a first
        // accident ending 0007 requires the second to end 0008.
        assertThat(Integer.parseInt(secondNo.substring(secondNo.length() - 4)))
                .isEqualTo(Integer.parseInt(firstNo.substring(firstNo.length() - 4)) + 1);
        assertThat(first.getString("accidentStatus")).isEqualTo("NEW");
        long id = first.getLong("id");

        // The load below shows a single indirect cause, so this call replaces the direct cause
        // from the first save rather than adding to it.
        ok(callJson(post("/accident/saveCauses"), Map.of("accidentId", id,
                "causes", List.of(Map.of("causeId", 2, "causeType", "indirect", "result", "y")))));
        ok(callJson(post("/accident/saveActions"), Map.of("accidentId", id,
                "actions", List.of(Map.of("preventativeAction", "train the crew", "sort", 1)))));
        ok(callJson(post("/accident/saveInvestigateTeam"), Map.of("accidentId", id, "teamMembers", List.of(Map.of("sort", 1)))));
        ok(callJson(post("/accident/saveVictims"), Map.of("accidentId", id, "victims", List.of(Map.of("accidentId", id)))));
        // The closure's loss is sent as a string and comes back unchanged on load.
        ok(callJson(post("/accident/saveCaseClosure"), Map.of("accidentId", id, "closureType", "closed", "directEconomicLoss", "100")));

        JSONObject loaded = ok(call(get("/accident/load").param("id", String.valueOf(id)))).getJSONObject("data");
        assertThat(loaded.getJSONObject("accidentDetail").getString("cargoName")).isEqualTo("coal");
        assertThat(loaded.getJSONArray("accidentCauses")).singleElement()
                .satisfies(c -> assertThat(((JSONObject) c).getString("causeType")).isEqualTo("indirect"));
        assertThat(loaded.getJSONArray("accidentActions")).singleElement()
                .satisfies(a -> assertThat(((JSONObject) a).getString("preventativeAction")).isEqualTo("train the crew"));
        assertThat(loaded.getJSONArray("accidentVictims")).hasSize(1);
        assertThat(loaded.getJSONArray("investigateTeam")).hasSize(1);
        assertThat(loaded.getJSONObject("caseClosure").getString("directEconomicLoss")).isEqualTo("100");
        // saved again without its victims, the accident keeps none
        ok(callJson(post("/accident/save"), Map.of("id", id, "shipId", SHIP, "occurPlace", place, "accidentVictims", List.of())));
        assertThat(ok(call(get("/accident/load").param("id", String.valueOf(id)))).getJSONObject("data").getJSONArray("accidentVictims")).isNullOrEmpty();
        JSONObject all = ok(call(get("/accident/getAllAccidentInfo").param("accidentId", String.valueOf(id)))).getJSONObject("data");
        assertThat(all.getJSONObject("accident").getLong("id")).isEqualTo(id);
        // A freshly saved accident offers no commit button.
        assertThat(all.getJSONObject("buttonPrivilege").getBoolean("canCommit")).isFalse();

        assertThat(ok(call(get("/accident/list").param("keyword", place))).getJSONArray("data")).hasSize(2);
        // The paged list's total must agree with the plain list for the same keyword; this call is
        // not wrapped in ok.
        assertThat(call(get("/accident/page/list").param("pageNum", "1").param("pageSize", "10").param("keyword", place))
                .getJSONObject("data").getLong("total")).isEqualTo(2);
        ok(call(delete("/accident/delete/" + second.getLong("id"))));
        // Loading a deleted accident still succeeds, but with null data.
        assertThat(ok(call(get("/accident/load").param("id", second.getString("id")))).get("data")).isNull();
        // a body without the accident id is refused
        failed(callJson(post("/accident/saveCauses"), Map.of("causes", List.of())));
    }

    @Test
    void aNearMissIsNumberedAssignedToItsOfficeAndExportedOnlyWhenFinished() throws Exception {
        String title = unique("Slip on deck");
        // An officeResponsible of "0" comes back as the NearMiss-Technical sub-module in the
        // assertion below.
        JSONObject saved = ok(callJson(post("/nearMiss/save"), Map.of(
                "basic", Map.of("shipId", SHIP, "nearMissTitle", title, "nearMissDateTime", "2026-12-01T09:00:00",
                        "nearMissType", "personal", "officeResponsible", "0"),
                "causeDtoList", List.of(Map.of("causeId", 1, "causeType", "direct", "remark", "wet"))))).getJSONObject("data");
        // Near misses follow the same numbering shape as accidents, with NM in place of AC.
        assertThat(saved.getString("reportNo")).matches(".*-NM-\\d{4}-\\d{4}");
        assertThat(saved.getString("subModuleCode")).isEqualTo("NearMiss-Technical");
        long id = saved.getLong("id");

        JSONObject loaded = ok(call(get("/nearMiss/load").param("id", String.valueOf(id)))).getJSONObject("data");
        // A new near miss starts as Unsubmitted, which is why it can still be submitted and its
        // export is refused.
        assertThat(loaded.getJSONObject("basic").getString("status")).isEqualTo("Unsubmitted");
        assertThat(loaded.getJSONArray("causeDtoList")).hasSize(1);
        assertThat(call(get("/nearMiss/list").param("pageNum", "1").param("pageSize", "10").param("nearMissTitle", title))
                .getJSONObject("data").getJSONArray("list")).hasSize(1);
        assertThat(ok(call(get("/nearMiss/checkButton").param("id", String.valueOf(id)))).getJSONObject("data").getBoolean("canSubmit")).isTrue();
        // Only the call's success is checked for the category options.
        ok(call(get("/nearMiss/categoryOptions/nearMissCategory")));

        // unsubmitted: no report file yet
        refused(post("/nearMiss/export/" + id), null);
        ok(call(post("/nearMiss/delete/" + id)));
        // The delete leaves the row in place with is_deleted set to 1.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM hsqe_incident_near_miss_basic WHERE id = ?", Integer.class, id)).isEqualTo(1);
    }
}
