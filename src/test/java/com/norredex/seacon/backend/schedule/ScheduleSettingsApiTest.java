/*
 * Drives the schedule settings endpoints end to end through the shared API harness. Each test
 * creates records over HTTP with the administrator's token, reads them back through the API or
 * straight from the database with JdbcTemplate, then edits and deletes them, checking the answer
 * codes and messages. Before each test a year past every year already stored in the schedule
 * tables is taken, so holidays and mappings made here meet no other test's rows. Vessel and
 * seafarer keys are drawn the same way from nextFree.
 */
package com.norredex.seacon.backend.schedule;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/** The settings the monthly work plans rest on: holidays, daily tasks, overtime settings and the vessel's rest rules. */
class ScheduleSettingsApiTest extends ApiTestSupport {

    /**
     * Used to seed crew rows, look up ids for later calls and check stored columns directly,
     * beside the API.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Reset before each test; holiday dates and mapping ranges are built from it, e.g. 2101 gives
     * "2101-01-01" and "2101-12-31".
     */
    private int year;

    @BeforeEach
    void freeYear() {
        // nextFree takes the largest year across tables matching "schedule%", at least 2100, plus
        // one: with 2104 stored the test gets 2105, with nothing above 2100 it gets 2101.
        year = (int) nextFree("year", 2100, "schedule%");
    }

    @Test
    void countryHolidaysAreKeptPerCountryAndYear() throws Exception {
        String code = "ZZ";
        callJson(post("/scheduleCountryHoliday"), Map.of("year", year, "countryCode", code, "holidayName", "New Year", "holidayDate", year + "-01-01"));
        callJson(post("/scheduleCountryHoliday"), Map.of("year", year, "countryCode", code, "holidayName", "Labour Day", "holidayDate", year + "-05-01"));
        // The Labour Day row's id is read from the table by country, year and name so the update,
        // get and delete below can address it.
        Long id = jdbc.queryForObject("SELECT id FROM schedule_country_holiday WHERE country_code = ? AND year = ? AND holiday_name = 'Labour Day'",
                Long.class, code, year);

        assertThat(callJson(put("/scheduleCountryHoliday"), Map.of("id", id, "year", year, "countryCode", code, "holidayName", "Labour Day",
                "holidayDate", year + "-05-02")).getIntValue("code")).isEqualTo(200);
        // Moving the date from May 1 to May 2 must show on the get by id, proving the update
        // rewrote the stored date.
        assertThat(call(get("/scheduleCountryHoliday/" + id)).getJSONObject("data").getString("holidayDate")).isEqualTo(year + "-05-02");

        assertThat(call(delete("/scheduleCountryHoliday/" + id)).getIntValue("code")).isEqualTo(200);
        // A get by id for a deleted holiday answers null data, not an error code.
        assertThat(call(get("/scheduleCountryHoliday/" + id)).getJSONObject("data")).isNull();
        // deleting it again finds nothing
        assertThat(call(delete("/scheduleCountryHoliday/" + id)).getIntValue("code")).isEqualTo(500);
    }

    @Test
    void downloadedHolidaysAreTheCountrysNationalHolidaysOfTheYear() throws Exception {
        // a year that the other tests' holidays (2100 to 2899) and the current year's download do not take
        for (String country : List.of("de", "fr")) {
            // Each country's download for 2031 must answer 200 on its own.
            assertThat(call(get("/scheduleCountryHoliday/downloadCountryHolidays").param("countryCode", country).param("year", "2031"))
                    .getIntValue("code")).isEqualTo(200);
        }
        // Rows are picked by holiday name, so other holidays the download stores for those
        // countries do not affect the check.
        List<Map<String, Object>> rows = jdbc.queryForList("SELECT id, country_code, holiday_date FROM schedule_country_holiday WHERE year = 2031"
                + " AND country_code IN ('de', 'fr') AND holiday_name IN ('German Unity Day', 'National Day')");
        // containsExactlyInAnyOrder also fails if either holiday was stored twice, e.g. by two
        // downloads of the same year.
        assertThat(rows).extracting(r -> r.get("country_code") + " " + r.get("holiday_date")).containsExactlyInAnyOrder("de 2031-10-03", "fr 2031-07-14");
        // rows.get(0) is whichever row came first; both carry year 2031, so the check holds either
        // way.
        JSONObject stored = call(get("/scheduleCountryHoliday/" + rows.get(0).get("id"))).getJSONObject("data");
        assertThat(stored.getIntValue("year")).isEqualTo(2031);
    }

    @Test
    void aHolidayDownloadThatFailsIsAnsweredAsAnError() throws Exception {
        // the holiday service knows no country "zz"
        JSONObject answer = call(get("/scheduleCountryHoliday/downloadCountryHolidays").param("countryCode", "zz").param("year", "2031"));
        // A failed download comes back as code 500 in the body, with a message naming the country
        // and year.
        assertThat(answer.getIntValue("code")).isEqualTo(500);
        assertThat(answer.getString("message")).isEqualTo("Holiday download failed for zz 2031");
    }

    @Test
    void dailyTasksNeedColoursOfTheirOwn() throws Exception {
        // Six characters of a random UUID after "#" give a colour unlikely to be held by any
        // stored task; it also makes the task code distinct.
        String colour = "#" + UUID.randomUUID().toString().substring(0, 6);
        JSONObject saved = callJson(post("/scheduleCrewDailyTask/save"), Map.of("type", "Work", "code", "FJ-" + colour, "vesselId", 1001,
                "subtask", "Deck maintenance", "colour", colour, "active", 1, "specialTask", 0)).getJSONObject("data");
        Long id = saved.getLong("id");
        assertThat(call(get("/scheduleCrewDailyTask/queryById").param("id", id.toString())).getJSONObject("data").getString("subtask"))
                .isEqualTo("Deck maintenance");

        // Another type and code with the same colour on vessel 1001 is refused, with the message
        // as the only check.
        JSONObject duplicate = callJson(post("/scheduleCrewDailyTask/save"), Map.of("type", "Watch", "code", "FJ2-" + colour, "vesselId", 1001,
                "colour", colour, "active", 1));
        assertThat(duplicate.getString("message")).isEqualTo("The selected colors are duplicated");
        // the task itself keeps its colour when edited
        JSONObject edited = callJson(post("/scheduleCrewDailyTask/save"), Map.of("id", id, "type", "Work", "code", "FJ-" + colour, "vesselId", 1001,
                "subtask", "Hull painting", "colour", colour, "active", 1, "specialTask", 0));
        // Saving with the id is an edit; .as prints the whole answer if the code is not 200.
        assertThat(edited.getIntValue("code")).as(edited.toJSONString()).isEqualTo(200);
        assertThat(call(get("/scheduleCrewDailyTask/queryById").param("id", id.toString())).getJSONObject("data").getString("subtask"))
                .isEqualTo("Hull painting");

        // Filtering by the colour must find exactly one task, since the refused duplicate stored
        // nothing.
        JSONArray page = callJson(post("/scheduleCrewDailyTask/pageList"), Map.of("pageNum", 1, "pageSize", 10, "colour", colour))
                .getJSONObject("data").getJSONArray("list");
        assertThat(page).hasSize(1);

        // The delete's answer is not checked; the null data on the next lookup is the check.
        call(get("/scheduleCrewDailyTask/delete").param("id", id.toString()));
        assertThat(call(get("/scheduleCrewDailyTask/queryById").param("id", id.toString())).getJSONObject("data")).isNull();
    }

    @Test
    void overtimeSettingsOfACrewTakeTheHolidayCountryOfHisNationality() throws Exception {
        // A seafarer id past every id in tables matching "crew_seafarer%", at least 918100000, so
        // the seeded rows clash with none.
        long seafarer = nextFree("id", 918_100_000L, "crew_seafarer%");
        // nationality 1 of the "country" dictionary; the holiday country is looked up by its English name
        String country = jdbc.queryForObject("SELECT label_en FROM sys_dict_data WHERE dict_code = 'country' AND value = '1'", String.class);
        // The expected holiday country is the lowercased sys_country code whose English name
        // equals the dictionary label of nationality 1; LIMIT 1 takes one if several match.
        String expected = jdbc.queryForObject("SELECT LOWER(code) FROM sys_country WHERE name_en = ? LIMIT 1", String.class, country);
        // The seafarer gets nationality 1 and a service record on vessel 1001 that began ten days
        // ago, which the crew list for that vessel must find.
        jdbc.update("INSERT INTO crew_seafarer_info (id, is_deleted, seafarer_name, seafarer_name_en, national_id) VALUES (?, 0, ?, ?, 1)",
                seafarer, "船员" + seafarer, "Seafarer " + seafarer);
        jdbc.update("INSERT INTO crew_seafarer_service_qualification_info (id, is_deleted, seafarer_id, vessel_id, duty_id, on_board_date, internal_flag)"
                + " VALUES (?, 0, ?, 1001, 1, CURDATE() - INTERVAL 10 DAY, 1)", seafarer, seafarer);

        JSONArray crew = call(get("/scheduleCrewOvertimeSettings/getCrewInfoList").param("vesselId", "1001")
                .param("crewName", "Seafarer " + seafarer)).getJSONArray("data");
        // Exactly one crew member matches the English name, and crewRecordId must be the seafarer
        // id.
        assertThat(crew).singleElement().satisfies(c -> assertThat(((JSONObject) c).getLong("crewRecordId")).isEqualTo(seafarer));

        // A HashMap, since the id is added and removed and the rate changed between calls.
        Map<String, Object> body = new HashMap<>();
        body.put("vesselId", 1001);
        body.put("crewId", seafarer);
        body.put("crewRecordId", seafarer);
        body.put("crewName", "Seafarer " + seafarer);
        body.put("overtimeApplicable", 1);
        body.put("weekDayHours", 8);
        body.put("monthlyFixedOvertimeHours", 85);
        body.put("hourlyRate", 6.5);
        body.put("holidaysType", "crew_nationality");
        assertThat(callJson(post("/scheduleCrewOvertimeSettings/save"), body).getIntValue("code")).isEqualTo(200);
        JSONObject saved = getDataByVesselAndCrew(seafarer);
        assertThat(saved.getString("holidaysNationality")).isEqualTo(expected);
        // isEqualByComparingTo ignores scale, so a stored 6.50 still matches 6.5.
        assertThat(saved.getBigDecimal("hourlyRate")).isEqualByComparingTo("6.5");

        body.put("id", saved.getLong("id"));
        body.put("hourlyRate", 7);
        assertThat(callJson(put("/scheduleCrewOvertimeSettings/update"), body).getIntValue("code")).isEqualTo(200);
        assertThat(call(delete("/scheduleCrewOvertimeSettings/delete/" + saved.getLong("id"))).getIntValue("code")).isEqualTo(200);
        // After the delete the row is still in the table, holding the rate 7 that the update
        // wrote.
        assertThat(jdbc.queryForObject("SELECT hourly_rate FROM schedule_crew_overtime_settings WHERE id = ?", java.math.BigDecimal.class,
                saved.getLong("id"))).isEqualByComparingTo("7");

        // the deleted settings are gone; settings made again are the ones answered
        assertThat(getDataByVesselAndCrew(seafarer).getLong("id")).isNull();
        // Without the id the next save makes a new record rather than editing the deleted one.
        body.remove("id");
        body.put("hourlyRate", 8);
        assertThat(callJson(post("/scheduleCrewOvertimeSettings/save"), body).getIntValue("code")).isEqualTo(200);
        assertThat(getDataByVesselAndCrew(seafarer).getBigDecimal("hourlyRate")).isEqualByComparingTo("8");
    }

    /**
     * Fetches the settings of vessel 1001 for the seafarer, passed as both crewId and
     * crewRecordId; the path is spelled as the endpoint is.
     */
    private JSONObject getDataByVesselAndCrew(long seafarer) throws Exception {
        return call(get("/scheduleCrewOvertimeSettings/getDatayVesselAndCrew").param("vesselId", "1001")
                .param("crewId", String.valueOf(seafarer)).param("crewRecordId", String.valueOf(seafarer))).getJSONObject("data");
    }

    @Test
    void ruleBaseIsVersionedOnUpdate() throws Exception {
        // A vessel id past every vessel_id in the schedule tables, so the lists below hold only
        // this test's rules.
        long vessel = nextFree("vessel_id", 918_100_000L, "schedule%");
        callJson(post("/scheduleVesselRuleBase/save"), Map.of("vesselId", vessel, "ruleName", "STCW", "ruleNameEn", "STCW", "details",
                List.of(Map.of("ruleType", "rest", "periodHours", 24, "ruleHours", 10, "calcSymbol", ">="),
                        Map.of("ruleType", "rest", "periodHours", 168, "ruleHours", 77, "calcSymbol", ">="))));
        JSONObject first = call(get("/scheduleVesselRuleBase/getList").param("vesselId", String.valueOf(vessel))).getJSONArray("data").getJSONObject(0);
        // A first save starts the rule at version 1 with both details.
        assertThat(first.getIntValue("version")).isEqualTo(1);
        assertThat(first.getJSONArray("details")).hasSize(2);
        JSONObject byId = call(get("/scheduleVesselRuleBase/getDataById").param("id", first.getString("id"))).getJSONObject("data");
        assertThat(byId.getJSONArray("details").stream().map(o -> ((JSONObject) o).getIntValue("ruleHours"))).containsExactlyInAnyOrder(10, 77);

        // The update keeps the rule group code but renames the rule and replaces its details with
        // a single 24-hour rule of 11 hours.
        callJson(put("/scheduleVesselRuleBase/update"), Map.of("id", first.getLong("id"), "vesselId", vessel, "ruleName", "STCW 2",
                "ruleGroupCode", first.getString("ruleGroupCode"), "details", List.of(Map.of("ruleType", "rest", "periodHours", 24, "ruleHours", 11))));
        JSONArray used = call(get("/scheduleVesselRuleBase/getDropDownList").param("vesselId", String.valueOf(vessel))).getJSONArray("data");
        // The drop-down list answers only the newest version: 2, with the new name and the single
        // detail.
        assertThat(used).singleElement().satisfies(o -> {
            JSONObject rule = (JSONObject) o;
            assertThat(rule.getIntValue("version")).isEqualTo(2);
            assertThat(rule.getString("ruleName")).isEqualTo("STCW 2");
            assertThat(rule.getJSONArray("details")).singleElement().satisfies(d ->
                    assertThat(((JSONObject) d).getBigDecimal("ruleHours")).isEqualByComparingTo("11"));
        });
        assertThat(call(delete("/scheduleVesselRuleBase/delete").param("id", used.getJSONObject(0).getString("id"))).getIntValue("code")).isEqualTo(200);
        // Deleting version 2 by its id leaves the vessel's rule list empty.
        assertThat(call(get("/scheduleVesselRuleBase/getList").param("vesselId", String.valueOf(vessel))).getJSONArray("data")).isEmpty();
    }

    @Test
    void aVesselHasOneMainRuleMapping() throws Exception {
        long vessel = nextFree("vessel_id", 918_100_000L, "schedule%");
        // Copied into a HashMap so the id and details can be replaced for the update.
        Map<String, Object> mapping = new HashMap<>(Map.of("vesselId", vessel, "rule", 1, "dateFrom", year + "-01-01", "dateTo", year + "-12-31",
                "isEnable", 1, "isMain", 1));
        mapping.put("details", List.of(Map.of("ruleType", "rest", "periodHours", 24, "ruleHours", 10, "calcSymbol", ">=", "isApplicable", 1),
                Map.of("ruleType", "rest", "periodHours", 168, "ruleHours", 77, "calcSymbol", ">=", "isApplicable", 1)));
        assertThat(callJson(post("/scheduleVesselRuleMapping/save"), mapping).getIntValue("code")).isEqualTo(200);
        // Saving the same main mapping again for the vessel is refused while one exists.
        assertThat(callJson(post("/scheduleVesselRuleMapping/save"), mapping).getString("message")).isEqualTo("the main rule already exists");

        JSONObject stored = call(get("/scheduleVesselRuleMapping/getListByShipId").param("shipId", String.valueOf(vessel)))
                .getJSONArray("data").getJSONObject(0);
        assertThat(stored.getJSONArray("details")).hasSize(2);
        Long id = stored.getLong("id");
        // The 24-hour detail's id is kept so the update edits that detail rather than adding one.
        JSONObject keep = stored.getJSONArray("details").stream().map(o -> (JSONObject) o)
                .filter(d -> d.getIntValue("periodHours") == 24).findFirst().get();

        // one detail changed, one dropped, one added
        mapping.put("id", id);
        // Sending 24 hours with its id changes it to 11, leaving 168 out drops it, and 12 without
        // an id adds it, so the details end as periods 24 and 12.
        mapping.put("details", List.of(Map.of("id", keep.getLong("id"), "parentId", id, "ruleType", "rest", "periodHours", 24, "ruleHours", 11, "isApplicable", 1),
                Map.of("ruleType", "rest", "periodHours", 12, "ruleHours", 6, "isApplicable", 0)));
        assertThat(callJson(put("/scheduleVesselRuleMapping/update"), mapping).getIntValue("code")).isEqualTo(200);
        JSONArray details = call(get("/scheduleVesselRuleMapping/getDataById").param("id", id.toString())).getJSONObject("data").getJSONArray("details");
        assertThat(details.stream().map(o -> ((JSONObject) o).getIntValue("periodHours"))).containsExactlyInAnyOrder(24, 12);
        // A total of 1 shows the refused second save made no mapping.
        assertThat(call(get("/scheduleVesselRuleMapping/getPageList").param("vesselId", String.valueOf(vessel))).getJSONObject("data")
                .getLongValue("total")).isEqualTo(1);

        assertThat(call(delete("/scheduleVesselRuleMapping/delete").param("id", id.toString())).getIntValue("code")).isEqualTo(200);
        // After delete the vessel's mapping list is empty.
        assertThat(call(get("/scheduleVesselRuleMapping/getListByShipId").param("shipId", String.valueOf(vessel))).getJSONArray("data")).isEmpty();
    }
}
