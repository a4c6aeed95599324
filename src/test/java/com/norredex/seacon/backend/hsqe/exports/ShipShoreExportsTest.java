/*
 * Tests the ship-shore exercise record's report exports end to end. Each test inserts a record
 * through the insert endpoint and finds its id by a unique emergency text. It then asks the export
 * endpoint for one module, opens the workbook behind the returned URL and checks its cells. Before
 * each test the marine superintendent's stored signature is swapped for an uploaded picture, and
 * it is put back after the test; the two hooks share the user id and the old value kept in fields.
 * Sheet rows are flattened to pipe-joined strings so that whole rows can be compared at once.
 */
package com.norredex.seacon.backend.hsqe.exports;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.hsqe.dao.ExercisePlanDetailsMapper;
import com.norredex.seacon.backend.support.ApiTestSupport;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** The ship-shore exercise record's exports: the actions record and the evaluation (/exercise/shipshore/export/report). */
class ShipShoreExportsTest extends ApiTestSupport {

    /**
     * The ship every record here is made for; its role info also names the marine superintendent
     * whose signature the exports place.
     */
    private static final long SHIP = 1001L;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ExercisePlanDetailsMapper planDetailsMapper;

    /**
     * Set by the before-each hook and read by the after-each hook, so the same user's original
     * signature value is written back.
     */
    private Long marineId;
    private String oldSign;

    /**
     * Fails unless the answer's code is 200, using the whole answer as the failure description,
     * and returns the answer so a call can be wrapped and chained.
     */
    private static JSONObject ok(JSONObject answer) {
        assertThat(answer.getInteger("code")).as(String.valueOf(answer)).isEqualTo(200);
        return answer;
    }

    private static String unique(String prefix) {
        // Appends the nanosecond clock in base 36, so runs against the same database give distinct
        // texts that the lookups by text can single out.
        return prefix + "-" + Long.toString(System.nanoTime(), 36);
    }

    /** The ship's marine superintendent signs both exports: give them an uploaded signature picture. */
    @BeforeEach
    void signMarineSuperintendent() throws Exception {
        // The old value is read before it is overwritten, so restoreSign has something to put
        // back.
        marineId = planDetailsMapper.roleInfo(SHIP).getMarineId();
        oldSign = jdbc.queryForObject("SELECT sign_url FROM sys_user WHERE id = ?", String.class, marineId);
        jdbc.update("UPDATE sys_user SET sign_url = ? WHERE id = ?", uploadSignature(), marineId);
    }

    @AfterEach
    void restoreSign() {
        // After-each hooks run even when the test fails, so the seeded user never keeps the test
        // picture.
        jdbc.update("UPDATE sys_user SET sign_url = ? WHERE id = ?", oldSign, marineId);
    }

    /**
     * Sends the record and its messages together, then finds the new id by the emergency situation
     * text; callers pass a unique text because queryForObject throws when more than one row
     * matches.
     */
    private long createRecord(Map<String, Object> record, List<Map<String, Object>> messages) throws Exception {
        ok(callJson(post("/exercise/shipshore/insert"), Map.of("exerciseShipShore", record, "exerciseShipShoreCommunicate", messages)));
        return jdbc.queryForObject("SELECT id FROM exercise_ship_shore WHERE emergency_situation = ?", Long.class,
                record.get("emergencySituation"));
    }

    private static XSSFWorkbook exported(JSONObject answer) throws Exception {
        // The answer's data holds the generated file's URL; its bytes are parsed as an xlsx
        // workbook, which the caller must close.
        return new XSSFWorkbook(new ByteArrayInputStream(read(ok(answer).getString("data"))));
    }

    private static List<String> cells(Sheet sheet, int from, int to) {
        List<String> out = new ArrayList<>();
        // Rows past the sheet's last row are skipped, so a range that reaches past the end simply
        // yields fewer strings.
        for (int r = from; r <= to && r <= sheet.getLastRowNum(); r++) {
            Row row = sheet.getRow(r);
            List<String> cells = new ArrayList<>();
            // A missing row still adds an empty string, so list positions stay aligned with row
            // numbers.
            if (row != null) {
                row.forEach(c -> cells.add(c.toString()));
            }
            // Only defined cells are visited, so a row holding "dept" and a department name
            // becomes "dept|" followed by the name.
            out.add(String.join("|", cells));
        }
        return out;
    }

    @Test
    void theActionsRecordListsTheMessagesAndTwoParticipantsPerRow() throws Exception {
        String emergency = unique("Fire in No.2 hold");
        // Two vessel participants by user id (the administrator and the seeded chief officer) and
        // one office participant, the marine superintendent, so that three names fill the
        // participant rows.
        Map<String, Object> record = new HashMap<>(Map.of("exerciseVesselId", SHIP, "exerciseDeptId", 1, "exercisePlanTime", "2031-05",
                "emergencySituation", emergency, "vesselParticipants", "1,915010", "officeParticipants", String.valueOf(marineId)));
        // One message, so the log cell checked below holds exactly one entry.
        long id = createRecord(record, List.of(Map.of("communicateContent", "Smoke detected, CO2 ready")));

        try (XSSFWorkbook wb = exported(call(get("/exercise/shipshore/export/report/" + id + "/actions")))) {
            XSSFSheet sheet = wb.getSheetAt(0);
            // Rows 1 to 4 each hold a label cell and a value cell.
            assertThat(cells(sheet, 1, 4)).containsExactly("dept|船舶管理部", "date|2031-05", "shipName|示例轮", "emergency|" + emergency);
            // The log cell starts with the ship line and ends with the message text followed by a
            // newline.
            assertThat(sheet.getRow(5).getCell(1).toString()).startsWith("船上： 示例轮  ").endsWith("    Smoke detected, CO2 ready\n");
            // Exactly one drawn shape is expected: the signature picture.
            assertThat(sheet.getDrawingPatriarch().getShapes()).hasSize(1);
            // the participants (ship's, then office's) two to a row, each once
            String marine = planDetailsMapper.roleInfo(SHIP).getMarineName();
            // Participants appear as role and name, two to a row: row 29 holds both vessel
            // participants. Row 30 holds the office participant and then an empty pair, which is
            // why it ends in two separators.
            assertThat(cells(sheet, 29, 30)).containsExactly("船舶管理部/船长|系统管理员|船舶管理部/大副|大副乙",
                    "船舶管理部/海务主管|" + marine + "||");
            // No template placeholder with a brace may remain in any row.
            assertThat(cells(sheet, 0, sheet.getLastRowNum())).noneMatch(t -> t.contains("{"));
        }
    }

    @Test
    void theEvaluationShowsTheDrillAndItsReview() throws Exception {
        String project = unique("Collision");
        // The project is created through its endpoint and looked up by its English name, which is
        // unique.
        ok(callJson(post("/exercise/project/insert"), Map.of("projectChinese", project, "projectEnglish", project,
                "groupId", 0, "exerciseType", "2", "exerciseVesselType", "1", "status", 1)));
        long projectId = jdbc.queryForObject("SELECT id FROM exercise_project WHERE project_english = ?", Long.class, project);
        String emergency = unique("Collision at anchor");
        // Unlike the actions test, this record carries a project, start and stop dates, an
        // evaluation and a review response.
        Map<String, Object> record = new HashMap<>(Map.of("exerciseVesselId", SHIP, "exerciseDeptId", 1, "exercisePlanTime", "2031-06",
                "exerciseProjectId", projectId, "exerciseStartTime", "2031-06-02", "exerciseStopTime", "2031-06-03",
                "emergencySituation", emergency, "evaluationImprovement", "Report sooner", "reviewResponse", "Agreed"));
        long id = createRecord(record, List.of());

        try (XSSFWorkbook wb = exported(call(get("/exercise/shipshore/export/report/" + id + "/evaluation")))) {
            XSSFSheet sheet = wb.getSheetAt(0);
            // The exercise date joins the start and stop dates with "~~", and the exercise row
            // shows the project's name.
            assertThat(cells(sheet, 1, 6)).containsExactly("dept|船舶管理部", "date|2031-06", "exercise|" + project,
                    "exerciseDate|2031-06-02~~2031-06-03", "exerciseEvaluate|Report sooner", "exerciseReview|Agreed");
            assertThat(sheet.getDrawingPatriarch().getShapes()).hasSize(1);
            assertThat(cells(sheet, 0, sheet.getLastRowNum())).noneMatch(t -> t.contains("{"));
        }
    }

    @Test
    void anOtherModuleExportsNothing() throws Exception {
        // A bare record is enough, because the export is refused before any record data is used.
        long id = createRecord(new HashMap<>(Map.of("exerciseVesselId", SHIP, "emergencySituation", unique("Flooding"))), List.of());

        // "plan" is not one of the two modules this export serves.
        JSONObject answer = call(get("/exercise/shipshore/export/report/" + id + "/plan"));
        assertThat(answer.getInteger("code")).isNotEqualTo(200);
        // The refusal carries this fixed message.
        assertThat(answer.getString("message")).isEqualTo("未找到对应的导出数据");
    }
}
