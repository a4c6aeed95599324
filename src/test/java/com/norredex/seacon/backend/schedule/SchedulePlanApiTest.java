/*
 * Drives the crew work-plan endpoints: weekly rank templates, monthly plans imported from them or
 * saved slot by slot, the rest-rule check with the violations it attaches to slots, the slot merge
 * helper and the Excel export. Before each test, freeKeys takes a fresh plan year and fresh rank
 * and seafarer ids, so one test's rows never meet another's. Calls go through the HTTP layer.
 * JdbcTemplate reads ids the answers do not return, such as detail, plan and violation ids, and
 * seeds the rows the export reads. Rule tests first save a vessel rule mapping for their year,
 * then send plans whose slots are built by slot().
 */
package com.norredex.seacon.backend.schedule;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.schedule.model.entity.ScheduleMonthlyPlanDetail;
import com.norredex.seacon.backend.schedule.utils.MonthlyPlanCalcValidator;
import com.norredex.seacon.backend.support.ApiTestSupport;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * Work plans: a rank's weekly template, the month's plan of a crew member made from it, the check
 * of the plan against the vessel's rest rules, and the violations it stores. Each test works with
 * a rank, a crew member and a year of its own.
 */
class SchedulePlanApiTest extends ApiTestSupport {

    /**
     * Used for direct SQL on the schedule tables, both to look up ids and to insert fixed rows.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Set anew by freeKeys before every test. The year starts at 2100, above the 2099 rows that
     * the export test inserts.
     */
    private int year;
    private long rank;
    private long seafarer;

    @BeforeEach
    void freeKeys() {
        year = (int) nextFree("plan_year", 2100, "schedule%");
        rank = nextFree("rank_id", 918_100_000L, "schedule%");
        seafarer = nextFree("seafarer_id", 918_100_000L, "%");
    }

    /**
     * Saves a daily work task and returns its id. The colour is "#" plus the first six characters
     * of a random UUID, which are hex digits, e.g. "#3f2a9c". The task code reuses the colour, so
     * each call gets a code of its own.
     */
    private Long task() throws Exception {
        String colour = "#" + UUID.randomUUID().toString().substring(0, 6);
        return callJson(post("/scheduleCrewDailyTask/save"), Map.of("type", "Work", "code", "PL-" + colour, "vesselId", 1001,
                "subtask", "Maintenance", "colour", colour, "active", 1, "specialTask", 0)).getJSONObject("data").getLong("id");
    }

    /**
     * Builds one unlocked plan slot as the plan endpoints take it. slot(t, "2100-03-05", "08:00",
     * "08:30") gives planTime "08:00:00", dateFrom "2100-03-05T08:00:00" and dateTo
     * "2100-03-05T08:30:00".
     */
    private Map<String, Object> slot(Long task, String day, String from, String to) {
        Map<String, Object> d = new HashMap<>();
        d.put("taskId", task);
        d.put("planDate", day);
        d.put("planTime", from + ":00");
        d.put("dateFrom", day + "T" + from + ":00");
        d.put("dateTo", day + "T" + to + ":00");
        d.put("isLock", 0);
        d.put("manuallyNum", 0);
        d.put("planType", 1);
        return d;
    }

    @Test
    void rankTemplateIsKeptPerMonthAndItsDaysEdited() throws Exception {
        Long task = task();
        // Copied into a HashMap because Map.of is immutable, while details and later id are put
        // into it.
        Map<String, Object> plan = new HashMap<>(Map.of("vesselId", 1001, "planYear", year, "planMonth", 1, "rankId", rank,
                "templateName", "Template " + rank));
        // Two Monday slots half an hour apart. Both are kept, as the size check of 2 shows.
        plan.put("details", List.of(Map.of("taskId", task, "weekDay", "Monday", "planTime", "08:00:00"),
                Map.of("taskId", task, "weekDay", "Monday", "planTime", "08:30:00")));
        // The same map is saved twice; the second save answers with null data.
        Long id = callJson(post("/scheduleRankTaskPlan/save"), plan).getJSONObject("data").getLong("id");
        assertThat(id).isNotNull();
        // one template per rank and month
        assertThat(callJson(post("/scheduleRankTaskPlan/save"), plan).getJSONObject("data")).isNull();

        JSONObject template = call(get("/scheduleRankTaskPlan/getTemplateByMonth").param("rankId", String.valueOf(rank))
                .param("planYear", String.valueOf(year)).param("planMonth", "1")).getJSONObject("data");
        assertThat(template.getLong("id")).isEqualTo(id);
        assertThat(template.getJSONArray("details")).hasSize(2);
        // The drop-down and the page list of this rank each see only the one template.
        assertThat(call(get("/scheduleRankTaskPlan/getDropDownList").param("rankId", String.valueOf(rank))).getJSONArray("data")).hasSize(1);
        assertThat(call(get("/scheduleRankTaskPlan/getPageList").param("rankId", String.valueOf(rank))).getJSONObject("data")
                .getLongValue("total")).isEqualTo(1);

        // a day added, changed and removed through the detail endpoints
        assertThat(callJson(post("/scheduleRankTaskPlanDetail/save"), Map.of("parentId", id, "taskId", task, "weekDay", "Friday",
                "planTime", "10:00:00")).getIntValue("code")).isEqualTo(200);
        // The detail save's answer is not used for the id, so it is read from the table by parent
        // and weekday.
        Long friday = jdbc.queryForObject("SELECT id FROM schedule_rank_task_plan_detail WHERE parent_id = ? AND week_day = 'Friday'", Long.class, id);
        callJson(put("/scheduleRankTaskPlanDetail/update"), Map.of("id", friday, "weekDay", "Saturday", "planTime", "11:00:00"));
        assertThat(call(get("/scheduleRankTaskPlanDetail/getDataById").param("id", friday.toString())).getJSONObject("data").getString("weekDay"))
                .isEqualTo("Saturday");
        call(delete("/scheduleRankTaskPlanDetail/delete").param("id", friday.toString()));
        // After the delete, only the two Monday details remain.
        assertThat(call(get("/scheduleRankTaskPlan/getTemplateByMonth").param("rankId", String.valueOf(rank))
                .param("planYear", String.valueOf(year)).param("planMonth", "1")).getJSONObject("data").getJSONArray("details")).hasSize(2);

        // the template's update replaces its days; its delete removes it
        plan.put("id", id);
        plan.put("details", List.of(Map.of("taskId", task, "weekDay", "Tuesday", "planTime", "09:00:00")));
        assertThat(callJson(put("/scheduleRankTaskPlan/update"), plan).getIntValue("code")).isEqualTo(200);
        JSONArray days = call(get("/scheduleRankTaskPlan/getTemplateByMonth").param("rankId", String.valueOf(rank))
                .param("planYear", String.valueOf(year)).param("planMonth", "1")).getJSONObject("data").getJSONArray("details");
        // The single detail left is the Tuesday one sent in the update.
        assertThat(days).singleElement().satisfies(d -> assertThat(((JSONObject) d).getString("weekDay")).isEqualTo("Tuesday"));
        call(delete("/scheduleRankTaskPlan/delete").param("id", id.toString()));
        // The rank's drop-down list is empty once the template is deleted.
        assertThat(call(get("/scheduleRankTaskPlan/getDropDownList").param("rankId", String.valueOf(rank))).getJSONArray("data")).isEmpty();
    }

    @Test
    void monthlyPlanIsImportedFromTheRankTemplateAndReimported() throws Exception {
        Long task = task();
        // Three template slots: two on Monday and one on Wednesday.
        Map<String, Object> template = new HashMap<>(Map.of("vesselId", 1001, "planYear", year, "planMonth", 1, "rankId", rank));
        template.put("details", List.of(Map.of("taskId", task, "weekDay", "Monday", "planTime", "08:00:00"),
                Map.of("taskId", task, "weekDay", "Monday", "planTime", "08:30:00"),
                Map.of("taskId", task, "weekDay", "Wednesday", "planTime", "09:00:00")));
        callJson(post("/scheduleRankTaskPlan/save"), template);

        // isDirectSave 1 makes the import store the plan, which getPlanByMonth then finds. The
        // range runs from the 1st to the 14th of January, and the sign-on date lies before it.
        Map<String, Object> request = new HashMap<>(Map.of("vesselId", 1001, "seafarerId", seafarer, "seafarerRecordId", seafarer,
                "rankId", rank, "planYear", year, "planMonth", 1, "importStartTime", year + "-01-01", "importEndTime", year + "-01-14",
                "signOnDate", (year - 1) + "-12-01", "isDirectSave", 1));
        JSONObject imported = callJson(post("/scheduleMonthlyPlan/importDefaultPlan"), request).getJSONObject("data");
        // two weeks: two Mondays with two slots each and two Wednesdays with one
        assertThat(imported.getJSONArray("details")).hasSize(6).allSatisfy(d ->
                assertThat(((JSONObject) d).getString("taskColor")).isNotNull());

        Map<String, String> month = Map.of("seafarerId", String.valueOf(seafarer), "seafarerRecordId", String.valueOf(seafarer),
                "planYear", String.valueOf(year), "planMonth", "1");
        JSONObject stored = call(get("/scheduleMonthlyPlan/getPlanByMonth").param("seafarerId", month.get("seafarerId"))
                .param("seafarerRecordId", month.get("seafarerRecordId")).param("planYear", month.get("planYear")).param("planMonth", "1"))
                .getJSONObject("data");
        assertThat(stored.getJSONArray("details")).hasSize(6);
        assertThat(call(get("/scheduleMonthlyPlan/getDataById").param("id", stored.getString("id"))).getJSONObject("data").getLong("rankId"))
                .isEqualTo(rank);

        // importing again replaces the unlocked days instead of adding to them
        request.put("importEndTime", year + "-01-07");
        callJson(post("/scheduleMonthlyPlan/importDefaultPlan"), request);
        JSONObject again = call(get("/scheduleMonthlyPlan/getPlanByMonth").param("seafarerId", month.get("seafarerId"))
                .param("seafarerRecordId", month.get("seafarerRecordId")).param("planYear", month.get("planYear")).param("planMonth", "1"))
                .getJSONObject("data");
        // The re-import writes into the same plan row, and its day count falls from 6 to 3.
        assertThat(again.getLong("id")).isEqualTo(stored.getLong("id"));
        assertThat(again.getJSONArray("details")).hasSize(3);
    }

    @Test
    void planIsCheckedAgainstTheVesselsRestRulesAndViolationsAreStored() throws Exception {
        Long task = task();
        // at most one hour of work in any 24 hours, in force for this year
        Map<String, Object> mapping = new HashMap<>(Map.of("vesselId", 1001, "rule", 1, "dateFrom", year + "-01-01", "dateTo", year + "-12-31",
                "isEnable", 1, "isMain", 0));
        mapping.put("details", List.of(Map.of("ruleType", "4", "periodHours", 24, "ruleHours", 1, "calcSymbol", "<", "isApplicable", 1)));
        callJson(post("/scheduleVesselRuleMapping/save"), mapping);

        String day = year + "-03-05";
        // Three half-hour slots back to back: 08:00 to 09:30, an hour and a half of work in all.
        List<Map<String, Object>> slots = new ArrayList<>(List.of(slot(task, day, "08:00", "08:30"), slot(task, day, "08:30", "09:00"),
                slot(task, day, "09:00", "09:30")));
        Map<String, Object> plan = new HashMap<>(Map.of("vesselId", 1001, "seafarerId", seafarer, "seafarerRecordId", seafarer,
                "rankId", rank, "planYear", year, "planMonth", 3));
        plan.put("details", slots);

        // The check stores nothing. It returns the plan, and each slot carries its own violations
        // under "details".
        JSONArray checked = callJson(post("/scheduleMonthlyPlan/realtimeComputation"), plan).getJSONObject("data").getJSONArray("details");
        // The first slot ends at 08:30 with only half an hour worked, so it has no violations. The
        // middle slot is not checked here.
        assertThat(checked.getJSONObject(0).getJSONArray("details")).isNull();
        // By 09:30 the slots hold 1.5 hours, over the one-hour limit, so the third slot carries
        // one violation.
        assertThat(checked.getJSONObject(2).getJSONArray("details")).singleElement().satisfies(v ->
                assertThat(((JSONObject) v).getString("messageEn")).isEqualTo("The maximum total workload is non-compliant"));

        assertThat(callJson(post("/scheduleMonthlyPlan/savePlanWithCalc"), plan).getIntValue("code")).isEqualTo(200);
        // savePlanWithCalc stores the plan and its slots, then runs the same check. The plan id is
        // read back by seafarer, year and month.
        Long planId = jdbc.queryForObject("SELECT id FROM schedule_monthly_plan WHERE seafarer_id = ? AND plan_year = ? AND plan_month = 3",
                Long.class, seafarer, year);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM schedule_monthly_plan_detail WHERE plan_id = ?", Integer.class, planId)).isEqualTo(3);
        // queryForObject fails on anything but one row, so this also asserts that the save stored
        // exactly one violation.
        Long violation = jdbc.queryForObject("SELECT v.id FROM schedule_monthly_plan_rule_violation v JOIN schedule_monthly_plan_detail d"
                + " ON d.id = v.plan_detail_id WHERE d.plan_id = ?", Long.class, planId);

        // the stored violation is read, annotated and removed through its own endpoints
        assertThat(call(get("/scheduleMonthlyPlanRuleViolation/getDataById").param("id", violation.toString())).getJSONObject("data")
                .getString("messageEn")).isEqualTo("The maximum total workload is non-compliant");
        assertThat(callJson(put("/scheduleMonthlyPlanRuleViolation/update"), Map.of("id", violation, "remark", "agreed with master"))
                .getIntValue("code")).isEqualTo(200);
        assertThat(call(get("/scheduleMonthlyPlanRuleViolation/getDataById").param("id", violation.toString())).getJSONObject("data")
                .getString("remark")).isEqualTo("agreed with master");
        // The delete is soft: the violation can still be read, with isDeleted 1.
        call(delete("/scheduleMonthlyPlanRuleViolation/delete").param("id", violation.toString()));
        assertThat(call(get("/scheduleMonthlyPlanRuleViolation/getDataById").param("id", violation.toString())).getJSONObject("data")
                .getIntValue("isDeleted")).isEqualTo(1);
        // No ORDER BY, so the manual violation may land on any slot. The final count only matches
        // 'The maximum%' messages, so the manual row never counts there.
        Long detailId = jdbc.queryForObject("SELECT id FROM schedule_monthly_plan_detail WHERE plan_id = ? LIMIT 1", Long.class, planId);
        assertThat(callJson(post("/scheduleMonthlyPlanRuleViolation/save"), Map.of("planDetailId", detailId, "message", "手工", "messageEn", "manual"))
                .getIntValue("code")).isEqualTo(200);

        // a second save of the plan keeps only the days it sends: the last slot and its violations go
        List<Long> kept = jdbc.queryForList("SELECT id FROM schedule_monthly_plan_detail WHERE plan_id = ? ORDER BY date_from LIMIT 2",
                Long.class, planId);
        plan.put("id", planId);
        // Giving the sent slots their stored ids makes the save update those rows instead of
        // adding new ones.
        slots.get(0).put("id", kept.get(0));
        slots.get(1).put("id", kept.get(1));
        // subList is a view of the first two slots, so the 09:00 slot is left out of the request.
        plan.put("details", slots.subList(0, 2));
        assertThat(callJson(post("/scheduleMonthlyPlan/savePlanWithCalc"), plan).getIntValue("code")).isEqualTo(200);
        // Only the two kept ids remain; the 09:00 slot was deleted.
        assertThat(jdbc.queryForList("SELECT id FROM schedule_monthly_plan_detail WHERE plan_id = ?", Long.class, planId))
                .containsExactlyInAnyOrderElementsOf(kept);
        // What remains is one hour of work, 08:00 to 09:00. No rule violation is stored for it,
        // and the old one on the removed slot is gone.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM schedule_monthly_plan_rule_violation v JOIN schedule_monthly_plan_detail d"
                + " ON d.id = v.plan_detail_id WHERE d.plan_id = ? AND v.message_en LIKE 'The maximum%'", Integer.class, planId)).isZero();
    }

    @Test
    void planCheckCountsOnlyTheWorkOfItsLookBackWindowAndDropsFixedViolations() throws Exception {
        Long task = task();
        // The same rule as in the previous test: one hour in 24, in force for the test year.
        Map<String, Object> mapping = new HashMap<>(Map.of("vesselId", 1001, "rule", 1, "dateFrom", year + "-01-01", "dateTo", year + "-12-31",
                "isEnable", 1, "isMain", 0));
        mapping.put("details", List.of(Map.of("ruleType", "4", "periodHours", 24, "ruleHours", 1, "calcSymbol", "<", "isApplicable", 1)));
        callJson(post("/scheduleVesselRuleMapping/save"), mapping);
        Map<String, Object> plan = new HashMap<>(Map.of("vesselId", 1001, "seafarerId", seafarer, "seafarerRecordId", seafarer,
                "rankId", rank, "planYear", year, "planMonth", 3));

        // the 24 hours before 08:30 on the 6th hold only half an hour of work: 08:30 to 09:00 on the 5th
        plan.put("details", List.of(slot(task, year + "-03-05", "08:00", "08:30"), slot(task, year + "-03-05", "08:30", "09:00"),
                slot(task, year + "-03-06", "08:30", "09:00")));
        // On the 5th the work totals exactly one hour. No window reaches over it, as the count of
        // zero across all this seafarer's plans confirms.
        assertThat(callJson(post("/scheduleMonthlyPlan/savePlanWithCalc"), plan).getIntValue("code")).isEqualTo(200);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM schedule_monthly_plan_rule_violation v JOIN schedule_monthly_plan_detail d"
                + " ON d.id = v.plan_detail_id JOIN schedule_monthly_plan p ON p.id = d.plan_id WHERE p.seafarer_id = ?", Integer.class, seafarer)).isZero();

        // a day sent back with the violation of an earlier check loses it once the work before it is removed
        Map<String, Object> fixed = slot(task, year + "-03-05", "09:00", "09:30");
        fixed.put("details", List.of(Map.of("messageEn", "The maximum total workload is non-compliant")));
        // The 08:00 slot is dropped, so up to 09:30 only one hour is worked: 08:30 to 09:30.
        plan.put("details", List.of(slot(task, year + "-03-05", "08:30", "09:00"), fixed));
        JSONArray checked = callJson(post("/scheduleMonthlyPlan/realtimeComputation"), plan).getJSONObject("data").getJSONArray("details");
        // The check rebuilds the slot's violations rather than keeping those sent, so the stale
        // one is gone.
        assertThat(checked.getJSONObject(1).getJSONArray("details")).isNull();
    }

    @Test
    void planCheckMergesAdjacentSlotsWithoutChangingTheGivenOnes() {
        // The setters return the object, so each slot is built in one chain.
        ScheduleMonthlyPlanDetail first = new ScheduleMonthlyPlanDetail().setManuallyNum(0)
                .setDateFrom(LocalDateTime.of(2099, 3, 5, 8, 0)).setDateTo(LocalDateTime.of(2099, 3, 5, 8, 30));
        ScheduleMonthlyPlanDetail second = new ScheduleMonthlyPlanDetail().setManuallyNum(0)
                .setDateFrom(LocalDateTime.of(2099, 3, 5, 8, 30)).setDateTo(LocalDateTime.of(2099, 3, 5, 9, 0));
        // 08:00–08:30 and 08:30–09:00 touch end to start, so they merge into one run from 08:00 to
        // 09:00.
        assertThat(MonthlyPlanCalcValidator.mergeAdjacentPlanDetails(List.of(first, second))).singleElement()
                .satisfies(run -> assertThat(run.getDateTo()).isEqualTo(LocalDateTime.of(2099, 3, 5, 9, 0)));
        // The merged end differs from first's own end. If the merge extended first in place, this
        // line would fail.
        assertThat(first.getDateTo()).isEqualTo(LocalDateTime.of(2099, 3, 5, 8, 30));
    }

    @Test
    void monthlyPlanIsExportedAsAGanttSheetIntoTheTempFolder() throws Exception {
        // the export takes plan 1444684727664640; its year lies below the years that the other tests take
        jdbc.update("INSERT IGNORE INTO schedule_monthly_plan (id, vessel_id, plan_year, plan_month) VALUES (1444684727664640, 1001, 2099, 3)");
        jdbc.update("INSERT IGNORE INTO schedule_monthly_plan_detail (id, plan_id, plan_date, plan_time, date_from, date_to, manually_num)"
                + " VALUES (1444684727664641, 1444684727664640, '2099-03-05', '08:00:00', '2099-03-05 08:00:00', '2099-03-05 08:30:00', 0)");
        // The export writes this file into java.io.tmpdir. Deleting it first makes sure the check
        // reads this run's file, not an older one.
        File sheet = new File(System.getProperty("java.io.tmpdir"), "half_hour_gantt.xlsx");
        Files.deleteIfExists(sheet.toPath());
        // The endpoint takes no parameters. The answer only reports success, and the sheet is
        // checked from the file.
        assertThat(call(get("/scheduleMonthlyPlan/exportMonthlyPlan")).getIntValue("code")).isEqualTo(200);
        try (Workbook book = WorkbookFactory.create(sheet)) {
            // The third row of the first sheet starts with the date of the seeded slot.
            assertThat(book.getSheetAt(0).getRow(2).getCell(0).getStringCellValue()).isEqualTo("2099-03-05");
        }
    }
}
