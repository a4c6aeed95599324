/*
 * Tests two exports that print their signatories only after an approval. The tanker test builds
 * its own tanker, crew postings, exercise group, project, yearly plan and single-vessel report. It
 * pushes the report through submit and pass, then collects every cell of the exported xlsx. A
 * finally block removes the postings and the ship whatever happens, and the assertions run
 * afterwards on the collected cells. The operational identification test gives the seeded officer
 * and the DPA an uploaded signature, submits as the officer and approves as the administrator. It
 * then opens the Word report behind the stored template URL and checks its text and its two
 * embedded pictures.
 */
package com.norredex.seacon.backend.hsqe.exports;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFPicture;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** hsqe exports that go through an approval and print who signed: the tanker drill record, the operational identification. */
class SignedExportsTest extends ApiTestSupport {

    /** The seeded chief officer with a company document (data.sql) and that document's DPA. */
    private static final long OFFICER = 915010L;
    /**
     * The DPA that the submitted identification must be routed to, as checked after the
     * submission.
     */
    private static final long DPA = 919510L;

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * The base-36 nanosecond suffix keeps ship, group and project names apart across runs, since
     * each is later looked up by name.
     */
    private static String unique(String prefix) {
        return prefix + "-" + Long.toString(System.nanoTime(), 36);
    }

    /**
     * Fails with the whole answer as the description unless its code is 200, and returns the
     * answer for chaining.
     */
    private static JSONObject ok(JSONObject answer) {
        assertThat(answer.getInteger("code")).as(String.valueOf(answer)).isEqualTo(200);
        return answer;
    }

    @Test
    void aTankersDrillRecordExportsItsSheetWithTheSubmitDateAndTheOfficers() throws Exception {
        // a tanker (ship type 8) with the administrator posted as master and the seeded officer as chief officer
        String shipName = unique("TANKER");
        // The tanker's type 8 is matched by the project's exerciseVesselType "8" below.
        ok(callJson(post("/ships"), Map.of("shipName", shipName, "shipNameEn", shipName, "shipTypeId", 8)));
        // The new ship is found by its unique name.
        long ship = jdbc.queryForObject("SELECT id FROM ship_base_info WHERE ship_name = ?", Long.class, shipName);
        // One two-row insert posts both users to the new ship; the ship id is bound twice, once
        // for each row, in placeholder order.
        jdbc.update("INSERT INTO sys_user_vessel_roles (user_id, ship_id, role_id, create_by, create_time, is_deleted)"
                + " VALUES (1, ?, 16, '1', NOW(), 0), (?, ?, 102, '1', NOW(), 0)", ship, OFFICER, ship);
        String groupName = unique("Pollution drills");
        String projectName = unique("Cargo hose burst");
        // The plan year drives the plan, the plan time and both exercise dates. For a year of
        // 2200, the date cell asserted at the end reads "2200-05-11 ~~ 2200-05-12".
        int year = (int) nextFree("exercise_years", 2200, "exercise_plan");
        // Declared before the try, so they outlive the cleanup and the assertions can run after
        // the finally block.
        List<String> cells = new ArrayList<>();
        String submitted;
        try {
            ok(callJson(post("/exercise/project/grouping/insert"), Map.of("groupName", groupName, "remark", "r")));
            long groupId = jdbc.queryForObject("SELECT id FROM exercise_project_group WHERE group_name = ?", Long.class, groupName);
            // The project is tied to the new group, so the exported group and project cell can be
            // predicted.
            ok(callJson(post("/exercise/project/insert"), Map.of("projectChinese", projectName, "projectEnglish", projectName,
                    "groupId", groupId, "exerciseType", "1", "exerciseVesselType", "8", "status", 1)));
            long projectId = jdbc.queryForObject("SELECT id FROM exercise_project WHERE project_english = ?", Long.class, projectName);
            // A yearly plan for the new ship with one detail, scheduled for May.
            ok(callJson(post("/exercise/plan/insert"), Map.of(
                    "exercisePlan", Map.of("exerciseYears", year, "moduleCode", "singleVesselExercise", "exerciseShipId", ship),
                    "exercisePlanDetails", Map.of("exerciseProjectId", projectId, "exerciseGroupId", groupId, "exerciseType", 1,
                            "exerciseCycle", "1", "exerciseMonth", "May"))));
            // The ship is new and has only this plan, so the join returns exactly one detail.
            long detailId = jdbc.queryForObject("SELECT d.id FROM exercise_plan_details d JOIN exercise_plan p ON p.id = d.plan_id"
                    + " WHERE p.exercise_ship_id = ?", Long.class, ship);
            // The report hangs on the plan detail. It names the project as its drill item and
            // lists the administrator (user 1) and the officer as participants.
            Map<String, Object> report = new HashMap<>(Map.of("exerciseId", detailId, "vesselId", ship, "drillItem", projectId,
                    "exercisePlanTime", year + "-05", "exerciseStartTime", year + "-05-11", "exerciseStopTime", year + "-05-12",
                    "exerciseDetails", "Spill at the manifold contained", "vesselParticipants", "1," + OFFICER));
            // Map.of accepts at most ten pairs, so the two evaluation fields are added to the
            // mutable map afterwards.
            report.putAll(Map.of("drillEvaluation", "Scuppers plugged in time", "evaluation", "Good"));
            ok(callJson(post("/exercise/singlevessel/insertorupdate"), Map.of("exerciseSingleVessel", report)));
            // The report's own id is not returned by the save, so it is read back through the
            // detail it was saved under.
            long reportId = ok(call(get("/exercise/singlevessel/get/" + detailId))).getJSONObject("data")
                    .getJSONObject("exerciseSingleVessel").getLong("id");

            // submitted (approval status 3) into the tanker flow, then passed (1) by the master
            ok(callJson(post("/exercise/singlevessel/updateStatus"), Map.of("id", reportId, "approvalStatus", 3)));
            // The second status change passes the submitted report, with an operation memo.
            ok(callJson(post("/exercise/singlevessel/updateStatus"), Map.of("id", reportId, "approvalStatus", 1, "operationMemo", "ok")));
            // The expected submit date is the creation day of the history row marked is_pass 3 for
            // this report; module_id is compared as text, so the id is bound as a string.
            submitted = jdbc.queryForObject("SELECT DATE_FORMAT(create_time, '%Y-%m-%d') FROM approval_history"
                    + " WHERE flow_id = 915003 AND module_id = ? AND is_pass = 3", String.class, String.valueOf(reportId));

            // The export answer's data is the URL of the generated workbook.
            String url = ok(call(get("/exercise/singlevessel/export/single-vessel/" + reportId))).getString("data");
            assertThat(url).endsWith(".xlsx");
            try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(read(url)))) {
                // Every defined cell of the first sheet is collected as text, so the assertions
                // below can ask for any value without knowing its position.
                for (Row row : wb.getSheetAt(0)) {
                    for (Cell cell : row) {
                        cells.add(cell.toString());
                    }
                }
            }
        } finally {
            // the postings and the ship go again: the administrator's ship lists show this ship only
            jdbc.update("DELETE FROM sys_user_vessel_roles WHERE ship_id = ?", ship);
            ok(call(delete("/ships/" + ship)));
        }
        // the master's and chief officer's cells print their names (nicknames in data.sql)
        assertThat(cells).contains(shipName, groupName + " —— " + projectName, year + "-05-11 ~~ " + year + "-05-12",
                "Spill at the manifold contained", "Scuppers plugged in time", "admin, hsqebj_officer", "系统管理员", "大副乙", submitted)
                .noneMatch(t -> t.contains("{"));
    }

    @Test
    void anApprovedOperationalIdentificationPrintsBothSignatures() throws Exception {
        // The uploaded picture's URL; the embedded images are compared with SIGNATURE at the end.
        String signUrl = uploadSignature();
        // the submitting officer and the document's DPA sign with the uploaded picture
        jdbc.update("UPDATE sys_user SET sign_url = ? WHERE id IN (?, ?)", signUrl, OFFICER, DPA);
        String project = unique("Enclosed space entry");
        // Declared before the try, so the signature reset in the finally block runs before the
        // document is examined.
        XWPFDocument doc;
        try {
            // The submission must come from the officer, so a token is obtained for that account
            // and sent by hand.
            String officerToken = signIn("hsqebj_officer", "admin123").getString("access_token");
            // A raw MockMvc request carries the officer's bearer token. The body is serialised
            // with fastjson, and the response is decoded as UTF-8 before it is parsed.
            String submitted = mockMvc.perform(post("/operationalIdentification/submit")
                            .header(HttpHeaders.AUTHORIZATION, "Bearer " + officerToken).contentType(MediaType.APPLICATION_JSON)
                            .content(JSON.toJSONString(Map.of("deptName", "Deck", "identificationProject", project,
                                    "identificationBasic", "SMS 7.3", "identificationReason", "New tank coating", "opinionDept", "Agreed"))))
                    .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
            ok(JSON.parseObject(submitted));
            long id = jdbc.queryForObject("SELECT id FROM hsqe_operational_identification WHERE identification_project = ?",
                    Long.class, project);
            // Submission routes the record to the document's DPA as its approver.
            assertThat(jdbc.queryForObject("SELECT approver FROM hsqe_operational_identification WHERE id = ?", Long.class, id))
                    .isEqualTo(DPA);
            // the company's approver (the administrator) passes it: the report is made and its URL kept
            ok(callJson(post("/operationalIdentification/approve"), Map.of("id", id, "opinionDpa", "Permit to work required")));
            // After approval, the record's templateUrl points at the generated Word report.
            String url = ok(call(get("/operationalIdentification/get/" + id))).getJSONObject("data").getString("templateUrl");
            doc = new XWPFDocument(new ByteArrayInputStream(read(url)));
        } finally {
            // Only rows that still hold this test's URL are cleared, so a signature changed in the
            // meantime is left alone.
            jdbc.update("UPDATE sys_user SET sign_url = NULL WHERE id IN (?, ?) AND sign_url = ?", OFFICER, DPA, signUrl);
        }
        // The existing doc variable is closed by the try-with-resources together with its
        // extractor.
        try (doc; XWPFWordExtractor extractor = new XWPFWordExtractor(doc)) {
            // The date must be filled as year-month-day hours:minutes:seconds, and no double-brace
            // placeholder may remain.
            assertThat(extractor.getText()).contains("Department: Deck", "Project: " + project, "Basis: SMS 7.3",
                    "Reason: New tank coating", "Department opinion: Agreed", "DPA opinion: Permit to work required")
                    .containsPattern("Date: \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}").doesNotContain("{{");
            // the two signatures are placed (one picture each), both showing the uploaded image
            List<XWPFPicture> placed = new ArrayList<>();
            // Only runs of body paragraphs are walked, so a picture placed inside a table would
            // not be counted.
            doc.getParagraphs().forEach(p -> p.getRuns().forEach(r -> placed.addAll(r.getEmbeddedPictures())));
            // Exactly two pictures, each byte-for-byte the uploaded signature.
            assertThat(placed).hasSize(2).allSatisfy(p -> assertThat(p.getPictureData().getData()).isEqualTo(SIGNATURE));
        }
    }
}
