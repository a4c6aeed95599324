/*
 * Tests the exercise plan exports: plans are built through the web API, signers get signature
 * pictures in sys_user, and the exported file is downloaded and read with Apache POI. A dry cargo
 * ship-shore plan comes back as a Word table spanning two years. A ship type 8 ship-shore plan and
 * a single-ship annual plan come back as spreadsheets. The tests change shared sys_user rows and
 * may add role postings. replacedSigns and posted record these changes, and putBackSigners
 * restores the old sign urls and removes the added rows after each test.
 */
package com.norredex.seacon.backend.hsqe.exports;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** The annual and five-year exercise plan exports (single-ship and ship-shore plans). */
class ExercisePlanExportsTest extends ApiTestSupport {

    /**
     * Ship 1001 is used both to build the plans and to pick the signers.
     */
    private static final long SHIP = 1001L;

    @Autowired
    private JdbcTemplate jdbc;

    /** sign urls that the test replaced, and the role holders it posted, to put back afterwards */
    private final Map<Long, String> replacedSigns = new HashMap<>();
    /**
     * Each id here was used for a role, a user and a posting row alike.
     */
    private final List<Long> posted = new ArrayList<>();

    @AfterEach
    void putBackSigners() {
        // The sign url saved before the first change is written back, even when it was null.
        replacedSigns.forEach((user, url) -> jdbc.update("UPDATE sys_user SET sign_url = ? WHERE id = ?", url, user));
        for (long id : posted) {
            // sign inserts all three rows with the same id, so each id is deleted from each table,
            // posting first.
            for (String table : List.of("sys_user_vessel_roles", "sys_user", "sys_role")) {
                jdbc.update("DELETE FROM " + table + " WHERE id = ?", id);
            }
        }
    }

    private static String unique(String prefix) {
        // The nanoTime is written in base 36, so a nanoTime of 36 gives "Oil spill-10".
        return prefix + "-" + Long.toString(System.nanoTime(), 36);
    }

    private int year() {
        // The year comes from the inherited nextFree, starting at 2200, for the exercise_plan
        // table, so the first plan call of the test's year makes that year's plan.
        return (int) nextFree("exercise_years", 2200, "exercise_plan");
    }

    private static JSONObject ok(JSONObject answer) {
        // The whole answer goes into the failure message, so a refused call shows its error text.
        assertThat(answer.getInteger("code")).as(String.valueOf(answer)).isEqualTo(200);
        return answer;
    }

    private long project(String name) throws Exception {
        ok(callJson(post("/exercise/project/insert"), Map.of("projectChinese", name, "projectEnglish", name,
                "groupId", 0, "exerciseType", "1", "exerciseVesselType", "1", "status", 1)));
        // The project is found again by its English name, which unique keeps distinct.
        return jdbc.queryForObject("SELECT id FROM exercise_project WHERE project_english = ?", Long.class, name);
    }

    /** Plans the drill in the ship's plan of that year (made by the first call of the year) and answers the plan's id. */
    private long plan(String module, int year, long projectId, String months) throws Exception {
        // Each call adds one drill detail, with its planned months given as a comma list such as
        // "March,July".
        ok(callJson(post("/exercise/plan/insert"), Map.of(
                "exercisePlan", Map.of("exerciseYears", year, "moduleCode", module, "exerciseShipId", SHIP),
                "exercisePlanDetails", Map.of("exerciseProjectId", projectId, "exerciseGroupId", 0, "exerciseType", 1,
                        "exerciseCycle", "Yearly", "exerciseMonth", months))));
        // All calls for one year and ship must share a single plan row, or queryForObject fails on
        // more than one result.
        return jdbc.queryForObject("SELECT id FROM exercise_plan WHERE exercise_years = ? AND exercise_ship_id = ?",
                Long.class, year, SHIP);
    }

    /**
     * Gives the user whom the export takes for one of the roles on the ship (the first posting, as the
     * export's query orders them; one is posted when there is none) a signature picture uploaded through
     * the file endpoint.
     */
    private void sign(String roleCodes) throws Exception {
        // FIND_IN_SET matches the role code against a comma list such as
        // "general_manager_managing_company,general_manager". Ordering by posting id with LIMIT 1
        // takes the first posting, as the export orders them.
        String pick = "SELECT u.id FROM sys_user_vessel_roles uvr JOIN sys_role r ON r.id = uvr.role_id AND r.is_deleted = 0"
                + " JOIN sys_user u ON u.id = uvr.user_id AND u.is_deleted = 0 WHERE uvr.is_deleted = 0 AND uvr.ship_id = ?"
                + " AND FIND_IN_SET(r.code, ?) ORDER BY uvr.id LIMIT 1";
        List<Long> users = jdbc.queryForList(pick, Long.class, SHIP, roleCodes);
        if (users.isEmpty()) {
            // shore staff come to the ship with the shore's user data; here one is posted by hand
            long id = 919_000_000_000L + ThreadLocalRandom.current().nextLong(1, 999_999_999L);
            // The new role gets the first code of the list, for example
            // general_manager_managing_company.
            String code = roleCodes.split(",")[0];
            jdbc.update("INSERT INTO sys_role (id, name, code, status, role_type, create_time, is_deleted) VALUES (?, ?, ?, 1, 1, NOW(), 0)",
                    id, code, code);
            jdbc.update("INSERT INTO sys_user (id, username, nickname, status, create_time, is_deleted) VALUES (?, ?, ?, 1, NOW(), 0)",
                    id, unique(code), code);
            // Reusing one id for the role, the user and the posting lets putBackSigners delete all
            // three by that id.
            jdbc.update("INSERT INTO sys_user_vessel_roles (id, user_id, ship_id, role_id, create_time, is_deleted) VALUES (?, ?, ?, ?, NOW(), 0)",
                    id, id, SHIP, id);
            posted.add(id);
            // The query is run again, so the user returned is the one the query itself orders
            // first.
            users = jdbc.queryForList(pick, Long.class, SHIP, roleCodes);
        }
        long user = users.get(0);
        // putIfAbsent keeps the value from before the first change, so a second sign call on the
        // same user cannot overwrite it with a test upload.
        replacedSigns.putIfAbsent(user, jdbc.queryForObject("SELECT sign_url FROM sys_user WHERE id = ?", String.class, user));
        jdbc.update("UPDATE sys_user SET sign_url = ? WHERE id = ?", uploadSignature(), user);
    }

    /** Ship-shore plans of two years two apart: the first drill in both, the second in the first year only. */
    private Map<String, Object> shorePlans(int year, String first, String second, int shipType) throws Exception {
        // The first project's id is kept so the same drill can be planned again two years later.
        long firstId = project(first);
        long yearPlan = plan("shipShoreExercise", year, firstId, "June");
        plan("shipShoreExercise", year, project(second), "June");
        // The later year gets only the first drill, which leaves the second drill's cell empty in
        // that year's column.
        long laterPlan = plan("shipShoreExercise", year + 2, firstId, "June");
        sign("marine_superintendent");
        sign("general_manager_managing_company,general_manager");
        // Both plan ids are sent, and the years are listed newest first; the Word test still
        // expects the year columns in ascending order.
        return Map.of("shipId", SHIP, "shipTypeId", shipType, "moduleCode", "shipShoreExercise",
                "id", List.of(String.valueOf(yearPlan), String.valueOf(laterPlan)),
                "years", List.of(String.valueOf(year + 2), String.valueOf(year)));
    }

    @Test
    void aDryCargoShipShorePlanExportsItsFiveYearTable() throws Exception {
        int year = year();
        String first = unique("Oil spill");
        String second = unique("Collision");
        Map<String, Object> query = shorePlans(year, first, second, 1);
        // submitted: the submit step's date is the marine superintendent's date
        long planId = Long.parseLong(((List<?>) query.get("id")).get(0).toString());
        ok(callJson(post("/exercise/plan/updateStatus"), Map.of("id", planId, "exerciseShipId", SHIP,
                "moduleCode", "shipShoreExercise", "approvalStatus", 3, "exerciseYears", year)));

        // The answer's data is the stored file's url, and the inherited read fetches its bytes.
        String url = ok(callJson(post("/exercise/plandetails/export/shore"), query)).getString("data");
        try (XWPFDocument doc = new XWPFDocument(new ByteArrayInputStream(read(url)));
             XWPFWordExtractor extractor = new XWPFWordExtractor(doc)) {
            List<String> rows = new ArrayList<>();
            // Each row of the first table becomes its cell texts joined by "|", so empty trailing
            // cells show as "|||".
            for (XWPFTableRow row : doc.getTables().get(0).getRows()) {
                rows.add(row.getTableCells().stream().map(XWPFTableCell::getText).collect(Collectors.joining("|")));
            }
            // years in order; a tick where the drill is planned in that year
            assertThat(rows).containsExactly("Item|" + year + "|" + (year + 2) + "|||",
                    first + "|√|√|||", second + "|√||||");
            // Besides the fixed PA value and a dated superintendent line, the text must hold no
            // unfilled template markers such as "{{" or "[".
            assertThat(extractor.getText()).contains("PA: 未知").containsPattern("Marine superintendent: +\\d{4}-\\d{2}-\\d{2}")
                    .doesNotContain("{{", "[");
            // both signatures placed (the same picture, kept once in the package)
            assertThat(doc.getParagraphs()).filteredOn(p -> p.getText().contains(": "))
                    .extracting(p -> p.getRuns().stream().mapToInt(r -> r.getEmbeddedPictures().size()).sum())
                    .containsExactly(0, 1, 1);
        }
    }

    @Test
    void aTankerShipShorePlanExportsOneRowPerDrill() throws Exception {
        int year = year();
        String first = unique("Fire at berth");
        String second = unique("Gas release");
        // Ship type 8 takes the spreadsheet template instead of the Word table.
        Map<String, Object> query = shorePlans(year, first, second, 8);

        String url = ok(callJson(post("/exercise/plandetails/export/shore"), query)).getString("data");
        try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(read(url)))) {
            List<String> cells = texts(wb);
            // one row a drill, with the first year it is planned in
            assertThat(cells).contains("示例轮|" + year + "|" + first, "示例轮|" + year + "|" + second, "dept|", "remark|")
                    .noneMatch(t -> t.contains("{"));
            // The workbook holds two pictures, one per signer.
            assertThat(wb.getAllPictures()).hasSize(2);
        }
    }

    @Test
    void aTankersAnnualDrillPlanExportsOneRowPerDrill() throws Exception {
        int year = year();
        String first = unique("Abandon ship");
        String second = unique("Man overboard");
        // Both drills go into the same year's plan, and its id comes from the first call.
        long planId = plan("singleVesselExercise", year, project(first), "March,July");
        plan("singleVesselExercise", year, project(second), "May");
        sign("captain");

        // The export is a GET that carries its filter in a JSON body.
        String url = ok(callJson(get("/exercise/plandetails/export/single"),
                Map.of("years", year, "shipId", String.valueOf(SHIP), "shipType", 8))).getString("data");
        // The plan's update time, formatted as yyyy-MM-dd, is what the date and newDate rows must
        // show.
        String updated = jdbc.queryForObject("SELECT DATE_FORMAT(update_time, '%Y-%m-%d') FROM exercise_plan WHERE id = ?",
                String.class, planId);
        try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(read(url)))) {
            List<String> cells = texts(wb);
            // Month columns start at cell 2. For the first drill, March is at cell 4 and July at
            // cell 8, so its row reads "1|name|||√||||√|||||". May is at cell 6 for the second
            // drill.
            assertThat(cells).contains("shipName|示例轮", "id|" + planId, "date|" + updated, "newDate|" + updated,
                    "1|" + first + "|||√||||√|||||", "2|" + second + "|||||√|||||||", "√ planned month")
                    .noneMatch(t -> t.contains("{"));
            // Only the captain signs, so the workbook holds one picture.
            assertThat(wb.getAllPictures()).hasSize(1);
        }
    }

    /** The first sheet's rows, each as its cells' shown text joined by "|". */
    private static List<String> texts(Workbook wb) {
        // DataFormatter gives each cell's text as shown, not its raw value.
        DataFormatter formatter = new DataFormatter();
        List<String> rows = new ArrayList<>();
        for (Row row : wb.getSheetAt(0)) {
            List<String> cells = new ArrayList<>();
            // getLastCellNum is one past the last cell, so gaps become "" and cells keep their
            // column positions. An empty row (-1) becomes "".
            for (int c = 0; c < row.getLastCellNum(); c++) {
                cells.add(row.getCell(c) == null ? "" : formatter.formatCellValue(row.getCell(c)));
            }
            rows.add(String.join("|", cells));
        }
        return rows;
    }
}
