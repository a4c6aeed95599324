/*
 * Exercises the monthly crew report of the test ship. The first test fetches the initialization
 * data built from the crew on board and saves a report from it. It reads the report back, lists
 * the month, has a second report of the same month refused, and submits. A report saved without
 * crew lists receives the crew on board when it is checked. The reminder test gives the on-board
 * captain a system user, triggers the month's message and polls msg_record until the captain's row
 * appears.
 */
package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.support.Shore;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class CrewMonthlyReportApiTest extends CrewTestBase {

    @Test
    void reportBuiltFromCrewOnBoardIsSavedOnceReadBackAndSubmitted() throws Exception {
        CrewSeafarerInfo crew = onBoard(unique("monthly"), BOSUN, LocalDate.now().minusDays(15));
        // The month comes from nextFree over year_month_str, because a month that already has a
        // report is refused, as asserted below.
        String month = nextFree("year_month_str", 3000, "crew_monthly_report_info") + "-01";

        JSONObject init = callJson(post("/crewMonthlyReportInfo/findInitializationInfo"), map("vesselId", shipId, "yearMonthStr", month))
                .getJSONObject("data");
        assertThat(init.getJSONArray("crewMonthlyReportDetailImoDetailVoList"))
                .anySatisfy(d -> assertThat(((JSONObject) d).getLong("seafarerId")).isEqualTo(crew.getId()));

        // The save body reuses the initialization answer and renames each Vo part to the matching
        // Dto key. The crew list saved is exactly the one proposed.
        Map<String, Object> report = new HashMap<>();
        report.put("vesselId", shipId);
        report.put("yearMonthStr", month);
        report.put("scene", init.getString("scene"));
        report.put("crewMonthlyReportDetailImoInfoDto", init.getJSONObject("crewMonthlyReportDetailImoInfoVo"));
        report.put("crewMonthlyReportDetailImoDetailDtoList", init.getJSONArray("crewMonthlyReportDetailImoDetailVoList"));
        JSONObject saved = callJson(post("/crewMonthlyReportInfo/saveCrewMonthlyReportInfo"), report);
        assertThat(saved.getIntValue("code")).as(saved.toJSONString()).isEqualTo(200);
        Long id = saved.getJSONObject("data").getLong("id");

        JSONObject detail = call(get("/crewMonthlyReportInfo/" + id)).getJSONObject("data");
        // A saved report starts with statusKey "1"; after submit it becomes "2".
        assertThat(detail.getString("statusKey")).isEqualTo("1");
        assertThat(detail.getJSONArray("crewMonthlyReportDetailImoDetailVoList"))
                .hasSameSizeAs(init.getJSONArray("crewMonthlyReportDetailImoDetailVoList"));
        // Filtering by the month must return this one report only, which also relies on the
        // once-per-month rule.
        JSONObject page = callJson(post("/crewMonthlyReportInfo/pageList"), map("pageNum", 1, "pageSize", 10, "yearMonthStr", month));
        assertThat(page.getJSONObject("data").getJSONArray("list")).singleElement()
                .satisfies(r -> assertThat(((JSONObject) r).getLong("id")).isEqualTo(id));

        // a second report of the same month is refused
        JSONObject again = callJson(post("/crewMonthlyReportInfo/saveCrewMonthlyReportInfo"), map("vesselId", shipId, "yearMonthStr", month));
        assertThat(again.getIntValue("code")).isEqualTo(500);
        assertThat(again.getString("message")).isEqualTo("yearMonth: " + month + " Monthly report already exists, please do not generate it again");

        JSONObject submitted = callJson(post("/crewMonthlyReportInfo/submit"), map("id", id, "vesselId", shipId, "yearMonthStr", month));
        assertThat(submitted.getJSONObject("data").getString("statusKey")).isEqualTo("2");
    }

    @Test
    void checkingAReportSavedWithoutCrewListsBringsInTheCrewOnBoard() throws Exception {
        CrewSeafarerInfo crew = onBoard(unique("joined"), BOSUN, LocalDate.now().minusDays(15));
        String month = nextFree("year_month_str", 3000, "crew_monthly_report_info") + "-01";
        // Only vessel and month are sent, so the stored report has no crew lists until the check
        // endpoint fills them.
        Long id = callJson(post("/crewMonthlyReportInfo/saveCrewMonthlyReportInfo"), map("vesselId", shipId, "yearMonthStr", month))
                .getJSONObject("data").getLong("id");

        JSONObject checked = call(get("/crewMonthlyReportInfo/checkCrewMonthlyReport/" + id)).getJSONObject("data");
        assertThat(checked.getJSONArray("crewMonthlyReportDetailImoDetailVoList"))
                .anySatisfy(d -> assertThat(((JSONObject) d).getLong("seafarerId")).isEqualTo(crew.getId()));
    }

    @Autowired
    private JdbcTemplate jdbc;

    @Test
    void theMonthsReminderGivesTheCaptainOnBoardAToDo() throws Exception {
        CrewSeafarerInfo master = onBoard(unique("master"), CAPTAIN, LocalDate.now().minusDays(15));
        // The reminder is expected for receiver 914010, so the captain's record is linked to that
        // system user before the message is triggered.
        master.setSysUserId(914010L);
        seafarerInfoService.updateById(master);
        // the month after the last one reminded of (from 9000-01 on): no report of it exists
        String last = jdbc.queryForObject("SELECT MAX(bus_id) FROM msg_record WHERE msg_id = 58 AND bus_id LIKE ?", String.class, shipId + "_9%");
        // With no earlier reminder, 9000-01 is used. Otherwise the text after the first "_" is
        // parsed and advanced one month; for example, a latest month of 9000-03 gives 9000-04.
        String month = last == null ? "9000-01" : YearMonth.parse(last.substring(last.indexOf('_') + 1)).plusMonths(1).toString();

        assertThat(call(get("/crewMonthlyReportInfo/msg/" + month)).getIntValue("code")).isEqualTo(200);
        // The reminder row is written asynchronously, so Shore.await polls until the captain's row
        // exists. Its params must hold exactly the month under MonthlyDate.
        assertThat(Shore.await("the captain's to-do", () -> jdbc.queryForList(
                "SELECT params FROM msg_record WHERE msg_id = 58 AND bus_id = ? AND receiver_id = 914010", String.class, shipId + "_" + month)
                .stream().findFirst().orElse(null))).isEqualTo("{\"MonthlyDate\":\"" + month + "\"}");
    }
}
