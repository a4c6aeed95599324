/*
 * Tests four hsqe exports: a near-miss report (.xls), a ship risk assessment report (.xlsx), a
 * single-vessel drill record (.docx) and a dry cargo annual drill plan (.xlsx). Each test creates
 * its record through the API or with direct JDBC inserts, and sets with SQL the state the export
 * needs. It then calls the export endpoint and downloads the stored file. The checks require the
 * record's values to appear in the file and no template placeholder to remain. The captain's sign
 * url is the only shared row changed, and it is put back in a finally block.
 */
package com.norredex.seacon.backend.hsqe.exports;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** hsqe exports that fill a template with the record's data and store the file. */
class HsqeExportsTest extends ApiTestSupport {

    private static final long SHIP = 1001L;

    @Autowired
    private JdbcTemplate jdbc;

    private static long uniqueId() {
        // nextLong(1, 999_999_999L) keeps the id between 919_000_000_001 and 919_999_999_998.
        return 919_000_000_000L + ThreadLocalRandom.current().nextLong(1, 999_999_999L);
    }

    private static String unique(String prefix) {
        // The nanoTime in base 36 makes the prefix distinct, for example "Slip-10" for a nanoTime
        // of 36.
        return prefix + "-" + Long.toString(System.nanoTime(), 36);
    }

    private static JSONObject ok(JSONObject answer) {
        // The full answer becomes the failure message when the code is not 200.
        assertThat(answer.getInteger("code")).as(String.valueOf(answer)).isEqualTo(200);
        return answer;
    }

    /**
     * Every present cell of the first sheet becomes one flat list entry, with no row grouping.
     * Missing cells are skipped, so positions are not kept.
     */
    private static List<String> texts(Workbook wb) {
        List<String> out = new ArrayList<>();
        Sheet sheet = wb.getSheetAt(0);
        for (Row row : sheet) {
            for (Cell cell : row) {
                // Cell.toString is used, not a DataFormatter, so checks compare each cell's plain
                // string form.
                out.add(cell.toString());
            }
        }
        return out;
    }

    @Test
    void aCompletedNearMissExportsItsReportSheet() throws Exception {
        String description = unique("Crew slipped on wet deck");
        // The map is built mutable so more keys can be added after Map.of.
        Map<String, Object> basic = new HashMap<>(Map.of("shipId", SHIP, "nearMissTitle", unique("Slip"),
                "nearMissDateTime", "2026-12-01T09:00:00", "nearMissType", "personal", "officeResponsible", "0",
                "nearMissDescription", description, "actionTaken", "Deck dried"));
        // The save answer's data carries both the new row's id and the generated report number
        // used in the check below.
        JSONObject saved = ok(callJson(post("/nearMiss/save"), Map.of("basic", basic,
                "causeDtoList", List.of(Map.of("causeId", 1, "causeType", "direct", "remark", "wet"))))).getJSONObject("data");
        long id = saved.getLong("id");
        String reportNo = saved.getString("reportNo");
        // the approval flow's last step leaves the report Completed; the admin has no signature image
        // (save stores the nickname in its place, which the export can't download), so none is placed
        jdbc.update("UPDATE hsqe_incident_near_miss_basic SET status = 'Completed', master_signature = NULL WHERE id = ?", id);

        // The export is a POST with the record id in the path, and its data object holds the file
        // url.
        JSONObject file = ok(call(post("/nearMiss/export/" + id))).getJSONObject("data");
        try (Workbook wb = new HSSFWorkbook(new ByteArrayInputStream(read(file.getString("url"))))) {
            // HSSFWorkbook reads the legacy .xls format. The date part of the saved date-time must
            // appear as "2026-12-01".
            assertThat(texts(wb)).contains(reportNo, description, "Deck dried", "2026-12-01").noneMatch(t -> t.startsWith("{"));
        }
    }

    @Test
    void aShipRiskAssessmentReportExportsItsHazardRows() throws Exception {
        long projectId = uniqueId();
        // The project and the base are written directly. The base's project_id links them, and its
        // operation repeats the project's.
        jdbc.update("INSERT INTO hsqe_risk_assessment_project (id, project_no, type, dept_type, operation_english, create_by, create_time,"
                + " is_deleted) VALUES (?, ?, 1, 1, 'Anchoring', '1', NOW(), 0)", projectId, unique("RA"));
        long baseId = uniqueId();
        jdbc.update("INSERT INTO hsqe_risk_assessment_base (id, project_id, status, operation_english, vessel_type, max_risk,"
                + " create_by, create_time, is_deleted) VALUES (?, ?, 2, 'Anchoring', 1, 12, '1', NOW(), 0)", baseId, projectId);
        String hazardName = unique("Chain run");
        // Map.of takes at most ten pairs, so the four existing-measure values are added with
        // putAll.
        Map<String, Object> hazard = new HashMap<>(Map.of("baseId", baseId, "name", hazardName, "event", "Injury",
                "likelihood", 2, "severityPersonal", 3, "severityEnvironment", 1, "severityProperty", 1, "severityReputation", 1));
        hazard.putAll(Map.of("existingPersonal", 1, "existingEnvironment", 1, "existingProperty", 1, "existingReputation", 1));
        ok(callJson(post("/riskAssessmentHazards/insert"), hazard));
        // A fresh base has only the one hazard just inserted, so queryForObject finds exactly one
        // id.
        long libraryHazard = jdbc.queryForObject("SELECT id FROM hsqe_risk_assessment_hazards WHERE base_id = ?", Long.class, baseId);
        // The ship hazard reuses the library hazard's id and adds the ship-side values. The
        // eleventh key is added with put because Map.of stops at ten pairs.
        Map<String, Object> shipHazard = new HashMap<>(Map.of("id", libraryHazard, "shipPrecaution", "Stand clear of the chain",
                "shipLikelihood", 2, "shipSeverityPersonal", 3, "shipSeverityEnvironment", 1, "shipSeverityProperty", 1,
                "shipSeverityReputation", 1, "shipExistingPersonal", 1, "shipExistingEnvironment", 1, "shipExistingProperty", 1));
        shipHazard.put("shipExistingReputation", 1);
        String description = unique("Let go anchor");
        // The report and its hazard list are saved in one call, and the new report's id comes back
        // in data.
        long reportId = ok(callJson(post("/riskAssessmentShipReport/saveShipReport"), Map.of(
                "report", Map.of("shipId", SHIP, "baseId", baseId, "deptType", 1, "workType", 1, "operation", unique("Anchoring"),
                        "description", description),
                "hazardsList", List.of(shipHazard)))).getJSONObject("data").getLong("id");
        // not yet approved: no approver
        jdbc.update("UPDATE hsqe_risk_assessment_ship_report SET approver_id = 0 WHERE id = ? AND approver_id IS NULL", reportId);

        String url = ok(call(get("/riskAssessmentShipReport/export").param("id", String.valueOf(reportId)))).getString("data");
        // The stored file's url must end in .xlsx, which is why XSSFWorkbook is used below.
        assertThat(url).endsWith(".xlsx");
        try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(read(url)))) {
            assertThat(texts(wb)).contains(description, hazardName, "Injury", "Stand clear of the chain")
                    .noneMatch(t -> t.startsWith("{"));
        }
    }

    @Test
    void aDryCargoSingleVesselDrillExportsItsRecordDocument() throws Exception {
        String groupName = unique("Fire drills");
        ok(callJson(post("/exercise/project/grouping/insert"), Map.of("groupName", groupName, "remark", "r")));
        // The group is looked up by its unique name so its id can be set on both the project and
        // the plan detail.
        long groupId = jdbc.queryForObject("SELECT id FROM exercise_project_group WHERE group_name = ?", Long.class, groupName);
        String projectName = unique("Engine room fire");
        ok(callJson(post("/exercise/project/insert"), Map.of("projectChinese", projectName, "projectEnglish", projectName,
                "groupId", groupId, "exerciseType", "1", "exerciseVesselType", "1", "status", 1)));
        long projectId = jdbc.queryForObject("SELECT id FROM exercise_project WHERE project_english = ?", Long.class, projectName);
        // A year with no plan yet, from the inherited nextFree starting at 2200, so the detail
        // query below finds only this test's detail.
        int year = (int) nextFree("exercise_years", 2200, "exercise_plan");
        ok(callJson(post("/exercise/plan/insert"), Map.of(
                "exercisePlan", Map.of("exerciseYears", year, "moduleCode", "singleVesselExercise", "exerciseShipId", SHIP),
                "exercisePlanDetails", Map.of("exerciseProjectId", projectId, "exerciseGroupId", groupId, "exerciseType", 1,
                        "exerciseCycle", "1", "exerciseMonth", "July"))));
        // The new plan has one detail, which the drill record is tied to by exerciseId.
        long detailId = jdbc.queryForObject("SELECT d.id FROM exercise_plan_details d JOIN exercise_plan p ON p.id = d.plan_id"
                + " WHERE p.exercise_years = ? AND p.exercise_ship_id = ?", Long.class, year, SHIP);
        Map<String, Object> report = new HashMap<>(Map.of("exerciseId", detailId, "vesselId", SHIP, "drillItem", projectId,
                "exercisePlanTime", year + "-07", "exerciseStartTime", year + "-07-02", "exerciseStopTime", year + "-07-03",
                "exerciseDetails", "Fire in the purifier room", "shipLocation", "Singapore anchorage", "cargo", "Coal"));
        // Map.of holds at most ten pairs, so the two evaluation fields are added afterwards.
        report.putAll(Map.of("drillEvaluation", "Boundary cooling in time", "evaluation", "Good"));
        ok(callJson(post("/exercise/singlevessel/insertorupdate"), Map.of("exerciseSingleVessel", report)));
        // The record is read back by its detail id to learn the record's own id, which the export
        // takes.
        long reportId = ok(call(get("/exercise/singlevessel/get/" + detailId))).getJSONObject("data")
                .getJSONObject("exerciseSingleVessel").getLong("id");

        // the ship's captain (first by role row) signs the record; an empty sign url prints no picture
        Long captainId = jdbc.queryForObject("SELECT u.id FROM sys_user_vessel_roles uvr JOIN sys_role r ON r.id = uvr.role_id"
                + " AND r.is_deleted = 0 JOIN sys_user u ON u.id = uvr.user_id AND u.is_deleted = 0 WHERE uvr.is_deleted = 0"
                + " AND uvr.ship_id = ? AND r.code = 'captain' ORDER BY uvr.id LIMIT 1", Long.class, SHIP);
        // The url is blanked only when it is null. The count of changed rows tells the finally
        // block whether to put null back.
        int blanked = jdbc.update("UPDATE sys_user SET sign_url = '' WHERE id = ? AND sign_url IS NULL", captainId);
        String text;
        // The export runs inside try so the captain's sign url is restored even when the export or
        // the parsing fails.
        try {
            String url = ok(call(get("/exercise/singlevessel/export/single-vessel/" + reportId))).getString("data");
            try (XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(read(url)));
                 XWPFWordExtractor extractor = new XWPFWordExtractor(doc)) {
                text = extractor.getText();
            }
        } finally {
            if (blanked > 0) {
                jdbc.update("UPDATE sys_user SET sign_url = NULL WHERE id = ?", captainId);
            }
        }
        // The record prints its start and stop joined by "~~" and the group and project joined by
        // "——". Evaluation "Good" shows ticked, and "Bad" shows an empty box.
        assertThat(text).contains(year + "-07-02 ~~ " + year + "-07-03", "Singapore anchorage", "Coal",
                groupName + " —— " + projectName, "Fire in the purifier room", "Boundary cooling in time", "Good: √", "Bad: □")
                .doesNotContain("{{");
    }

    @Test
    void aDryCargoShipsAnnualDrillPlanExportsOneRowPerDrill() throws Exception {
        String first = unique("Abandon ship");
        String second = unique("Man overboard");
        int year = (int) nextFree("exercise_years", 2200, "exercise_plan");
        // Each pair holds a drill name and its planned months. Both drills go into the same year's
        // plan.
        for (String[] drill : new String[][] {{first, "March,July"}, {second, "May"}}) {
            ok(callJson(post("/exercise/project/insert"), Map.of("projectChinese", drill[0], "projectEnglish", drill[0],
                    "groupId", 0, "exerciseType", "1", "exerciseVesselType", "1", "status", 1)));
            long projectId = jdbc.queryForObject("SELECT id FROM exercise_project WHERE project_english = ?", Long.class, drill[0]);
            ok(callJson(post("/exercise/plan/insert"), Map.of(
                    "exercisePlan", Map.of("exerciseYears", year, "moduleCode", "singleVesselExercise", "exerciseShipId", SHIP),
                    "exercisePlanDetails", Map.of("exerciseProjectId", projectId, "exerciseGroupId", 0, "exerciseType", 1,
                            "exerciseCycle", "Quarterly", "exerciseMonth", drill[1]))));
        }

        String url = ok(callJson(get("/exercise/plandetails/export/single"),
                Map.of("years", year, "shipId", String.valueOf(SHIP), "shipType", 1))).getString("data");
        try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(read(url)))) {
            Sheet sheet = wb.getSheetAt(0);
            List<String> rows = new ArrayList<>();
            // Rows 2 and 3 are expected to hold the two drills, below the header rows. Row.forEach
            // visits only cells that exist.
            for (int r = 2; r <= 3; r++) {
                List<String> cells = new ArrayList<>();
                sheet.getRow(r).forEach(c -> cells.add(c.toString()));
                rows.add(String.join("|", cells));
            }
            assertThat(texts(wb)).noneMatch(t -> t.startsWith("{"));
            // plan not yet carried out: open circles in the planned months
            assertThat(rows).anySatisfy(r -> assertThat(r).startsWith("1").contains(first + "|Quarterly|||○||||○|"))
                    .anySatisfy(r -> assertThat(r).contains(second + "|Quarterly|||||○|"));
        }
    }
}
