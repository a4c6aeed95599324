/*
 * Drives the exercise and training endpoints through MockMvc requests, then checks each outcome in
 * the JSON response and directly in the tables through jdbc. The helper project inserts an
 * exercise project over HTTP and reads its id back by its English name, so every caller passes a
 * unique name. The helper year supplies the plan year, and the plan tests then look their plan up
 * by year and ship alone. The training-project test skips HTTP: it inserts a row with SQL and
 * calls TrainingProjectService directly. Soft deletion is checked by reading is_deleted, or by
 * counting only rows where it is 0.
 */
package com.norredex.seacon.backend.hsqe.safety;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.hsqe.model.query.TrainingProjectQuery;
import com.norredex.seacon.backend.hsqe.service.TrainingProjectService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** Exercise groups, projects, plans and their months, single-vessel and ship-shore reports, the exercise log, and training projects. */
class ExerciseJobsTest extends SafetyTestSupport {

    /**
     * Injected from the Spring context, so the paged query can be called without going through a
     * controller.
     */
    @Autowired
    private TrainingProjectService trainingProjects;

    /**
     * The insert response carries no id, so the id is read back by project_english; queryForObject
     * throws unless exactly one row matches, which is why the name must be unique. A null groupId
     * is sent as 0, the same value a project shows once its group has been deleted.
     */
    private long project(String name, Long groupId) throws Exception {
        ok(callJson(post("/exercise/project/insert"), Map.of("projectChinese", name, "projectEnglish", name,
                "groupId", groupId == null ? 0 : groupId, "exerciseType", "1", "exerciseVesselType", "1", "status", 1)));
        return jdbc.queryForObject("SELECT id FROM exercise_project WHERE project_english = ?", Long.class, name);
    }

    private int year() {
        // Asks nextFree for an exercise_years value, starting from 2200, checked against
        // exercise_plan; the lookups by year and SHIP later in this class need exactly one plan to
        // match.
        return (int) nextFree("exercise_years", 2200, "exercise_plan");
    }

    @Test
    void aGroupsTrainingProjectsAreListedWithTheirNames() {
        // The group id is random, so the query filtered by it can match only the row inserted
        // here, which is what lets singleElement pass.
        long groupId = uniqueId();
        jdbc.update("INSERT INTO training_project (id, group_id, project_chinese, project_english, status, create_by, create_time, is_deleted)"
                + " VALUES (?, ?, '消防培训', 'Fire training', '1', '1', NOW(), 0)", uniqueId(), groupId);
        TrainingProjectQuery query = new TrainingProjectQuery();
        query.setGroupId(groupId);
        // listprojectVo takes the page number 1 and the page size 10 before the query; getRecords
        // gives the rows of that page.
        assertThat(trainingProjects.listprojectVo(1, 10, query).getRecords()).singleElement()
                .satisfies(p -> assertThat(p.getProjectEnglish()).isEqualTo("Fire training"));
    }

    @Test
    void groupsAndProjectsAreKeptAndDeletingAGroupFreesItsProjects() throws Exception {
        String groupName = unique("group");
        // The group is found again by its unique name, because the insert does not return an id.
        ok(callJson(post("/exercise/project/grouping/insert"), Map.of("groupName", groupName, "remark", "r")));
        long groupId = jdbc.queryForObject("SELECT id FROM exercise_project_group WHERE group_name = ?", Long.class, groupName);
        // The update keeps the name and changes only the remark; the get that follows proves the
        // new remark was stored.
        ok(callJson(post("/exercise/project/grouping/update"), Map.of("id", groupId, "groupName", groupName, "remark", "changed")));
        assertThat(ok(call(get("/exercise/project/grouping/get/" + groupId))).getJSONObject("data").getString("remark")).isEqualTo("changed");
        // pageSize 500 lets the new group appear on the first page; contains only checks that the
        // name occurs somewhere in the serialized records.
        assertThat(ok(call(get("/exercise/project/grouping/list/page").param("pageNum", "1").param("pageSize", "500")))
                .getJSONObject("data").getJSONArray("records").toJSONString()).contains(groupName);

        String name = unique("Fire drill");
        long projectId = project(name, groupId);
        // Filtering by the unique project name leaves exactly one row, and that row must carry the
        // group id the project was created with.
        JSONObject page = call(get("/exercise/project/list/page").param("pageNum", "1").param("pageSize", "10")
                .param("exerciseProjectName", name));
        assertThat(page.getJSONObject("data").getJSONArray("list")).singleElement()
                .satisfies(p -> assertThat(((JSONObject) p).getLong("groupId")).isEqualTo(groupId));

        // Deleting the group keeps the project but resets its groupId to 0, and reading the group
        // afterwards returns null data.
        ok(call(delete("/exercise/project/grouping/delete/" + groupId)));
        assertThat(ok(call(get("/exercise/project/get/" + projectId))).getJSONObject("data").getLong("groupId")).isZero();
        assertThat(ok(call(get("/exercise/project/grouping/get/" + groupId))).get("data")).isNull();
    }

    @Test
    void aPlanOverSeveralMonthsIsSubmittedApprovedAndItsMonthsFollow() throws Exception {
        long projectId = project(unique("Abandon ship"), null);
        int year = year();
        Map<String, Object> plan = Map.of("exerciseYears", year, "moduleCode", "singleVesselExercise", "exerciseShipId", SHIP);
        // A single detail whose exerciseMonth is "March,April" is stored as one detail row per
        // month, in the given order, as the next assertion checks.
        ok(callJson(post("/exercise/plan/insert"), Map.of("exercisePlan", plan, "exercisePlanDetails", Map.of(
                "exerciseProjectId", projectId, "exerciseGroupId", 0, "exerciseType", 1, "exerciseCycle", "1",
                "exerciseMonth", "March,April"))));
        long planId = jdbc.queryForObject("SELECT id FROM exercise_plan WHERE exercise_years = ? AND exercise_ship_id = ?",
                Long.class, year, SHIP);
        assertThat(jdbc.queryForList("SELECT exercise_month FROM exercise_plan_details WHERE plan_id = ? ORDER BY id",
                String.class, planId)).containsExactly("March", "April");

        // shipId is sent as a string and years as a list; the response data holds singleVesselId
        // and a nested per-month array.
        JSONObject info = ok(callJson(post("/exercise/plan/list/info"), Map.of("shipId", String.valueOf(SHIP), "years", List.of(year))))
                .getJSONObject("data");
        assertThat(info.getLong("singleVesselId")).isEqualTo(planId);
        JSONArray months = info.getJSONArray("data");
        assertThat(months.getJSONObject(2).getJSONArray("list")).hasSize(1);
        // Listing by year returns ships, and the serialized array must include SHIP's id.
        assertThat(ok(call(get("/exercise/plan/list/" + year))).getJSONArray("data").toJSONString()).contains("\"id\":" + SHIP);

        // 3 = submit (status 1002), 1 = approve (1003); the captain of ship 1001 approves
        ok(callJson(post("/exercise/plan/updateStatus"), Map.of("id", planId, "exerciseShipId", SHIP,
                "moduleCode", "singleVesselExercise", "approvalStatus", 3, "exerciseYears", year)));
        // After the submit, every detail row of the plan has the same status 1002, so DISTINCT
        // yields exactly one value.
        assertThat(jdbc.queryForList("SELECT DISTINCT status FROM exercise_plan_details WHERE plan_id = ?", String.class, planId))
                .containsExactly("1002");
        ok(callJson(post("/exercise/plan/updateStatus"), Map.of("id", planId, "exerciseShipId", SHIP,
                "moduleCode", "singleVesselExercise", "approvalStatus", 1, "exerciseYears", year, "operationMemo", "ok")));
        // The approval sets the status of the plan row itself to 1003.
        assertThat(jdbc.queryForObject("SELECT status FROM exercise_plan WHERE id = ?", String.class, planId)).isEqualTo("1003");

        // Details are read back ordered by id as March then April, so MIN(id) picks the March row.
        long detailId = jdbc.queryForObject("SELECT MIN(id) FROM exercise_plan_details WHERE plan_id = ?", Long.class, planId);
        ok(callJson(post("/exercise/plandetails/update"), Map.of("id", detailId, "exerciseMonth", "June")));
        assertThat(jdbc.queryForObject("SELECT exercise_month FROM exercise_plan_details WHERE id = ?", String.class, detailId))
                .isEqualTo("June");
        // The delete is soft: the row stays in the table, so the count filters on is_deleted = 0
        // to show it is gone.
        ok(call(delete("/exercise/plandetails/delete/" + detailId)));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM exercise_plan_details WHERE id = ? AND is_deleted = 0",
                Integer.class, detailId)).isZero();

        // a plan type without an approval flow cannot be submitted
        failed(callJson(post("/exercise/plan/updateStatus"), Map.of("id", planId, "exerciseShipId", SHIP,
                "moduleCode", "noSuchExercise", "approvalStatus", 3, "exerciseYears", year)));
        // After the rejected submit, the remaining undeleted detail still reads 1003, so the
        // failed call changed no status.
        assertThat(jdbc.queryForList("SELECT DISTINCT status FROM exercise_plan_details WHERE plan_id = ? AND is_deleted = 0",
                String.class, planId)).containsExactly("1003");
    }

    @Test
    void aSingleVesselReportIsConfirmedAndLogged() throws Exception {
        long projectId = project(unique("Man overboard"), null);
        int year = year();
        // The plan has a single July detail, so the join query below finds exactly one detail id.
        ok(callJson(post("/exercise/plan/insert"), Map.of(
                "exercisePlan", Map.of("exerciseYears", year, "moduleCode", "singleVesselExercise", "exerciseShipId", SHIP),
                "exercisePlanDetails", Map.of("exerciseProjectId", projectId, "exerciseGroupId", 0, "exerciseType", 1,
                        "exerciseCycle", "1", "exerciseMonth", "July"))));
        long detailId = jdbc.queryForObject("SELECT d.id FROM exercise_plan_details d JOIN exercise_plan p ON p.id = d.plan_id"
                + " WHERE p.exercise_years = ? AND p.exercise_ship_id = ?", Long.class, year, SHIP);

        // The report is tied to the plan detail through exerciseId, and its dates fall in July of
        // the plan year.
        ok(callJson(post("/exercise/singlevessel/insertorupdate"), Map.of("exerciseSingleVessel", Map.of(
                "exerciseId", detailId, "vesselId", SHIP, "drillItem", projectId, "exercisePlanTime", year + "-07",
                "exerciseStartTime", year + "-07-02", "exerciseStopTime", year + "-07-02", "exerciseDetails", "fire on deck"))));
        // The report is fetched by the plan detail id; its own id is only known from this
        // response.
        JSONObject report = ok(call(get("/exercise/singlevessel/get/" + detailId))).getJSONObject("data").getJSONObject("exerciseSingleVessel");
        // ship 1001 is a dry cargo ship (type 1): its report module and the direct confirmation without approval
        assertThat(report.getString("exerciseModuleCode")).isEqualTo("singleDryPowderExercise");
        long reportId = report.getLong("id");

        // Submitting with approvalStatus 3 under the dry-powder module sets the plan detail
        // straight to 1004, with no separate approve call.
        ok(callJson(post("/exercise/singlevessel/updateStatus"), Map.of("id", reportId, "exerciseId", detailId,
                "vesselId", SHIP, "approvalStatus", 3, "exerciseModuleCode", "singleDryPowderExercise")));
        assertThat(jdbc.queryForObject("SELECT status FROM exercise_plan_details WHERE id = ?", String.class, detailId)).isEqualTo("1004");
        // The log is looked up by the report id and the singleVesselReport type; the submit writes
        // exactly one entry for it.
        JSONArray log = ok(call(get("/exercise/log/list/project/" + reportId + "/singleVesselReport")))
                .getJSONObject("data").getJSONArray("records");
        assertThat(log).singleElement().satisfies(l -> assertThat(((JSONObject) l).getString("remark")).isEqualTo("Report Submitted"));

        ok(call(delete("/exercise/singlevessel/delete/" + reportId)));
        // The report row remains after the delete, with is_deleted set to 1.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM exercise_single_vessel WHERE id = ?", Integer.class, reportId)).isEqualTo(1);
    }

    @Test
    void aShipShoreReportKeepsItsMessagesAndCanBeDeleted() throws Exception {
        long projectId = project(unique("Collision"), null);
        // A random exerciseId that belongs to no plan detail; it is also the key used to find the
        // new row.
        long exerciseId = uniqueId();
        // One request carries both the report and its list of messages, and the get below returns
        // both parts.
        ok(callJson(post("/exercise/shipshore/insert"), Map.of(
                "exerciseShipShore", Map.of("exerciseId", exerciseId, "exerciseVesselId", SHIP, "exercisePlanTime", "2031-08",
                        "exerciseProjectId", projectId, "drillLocation", "bridge"),
                "exerciseShipShoreCommunicate", List.of(Map.of("communicateContent", "hello")))));
        long id = jdbc.queryForObject("SELECT id FROM exercise_ship_shore WHERE exercise_id = ?", Long.class, exerciseId);
        JSONObject read = ok(call(get("/exercise/shipshore/get/" + id))).getJSONObject("data");
        assertThat(read.getJSONObject("exerciseShipShore").getString("drillLocation")).isEqualTo("bridge");
        assertThat(read.getJSONArray("exerciseShipShoreCommunicate")).hasSize(1);

        ok(callJson(post("/exercise/shipshore/update"), Map.of("exerciseShipShore", Map.of("id", id, "exerciseId", exerciseId,
                "drillLocation", "engine room"))));
        // approvalStatus 3 moves a ship-shore report directly to status 1004; the row read
        // afterwards shows both this status and the location from the update.
        ok(callJson(post("/exercise/shipshore/updatestatus"), Map.of("id", id, "exerciseId", exerciseId, "approvalStatus", 3)));
        assertThat(jdbc.queryForMap("SELECT drill_location, status FROM exercise_ship_shore WHERE id = ?", id))
                .containsEntry("drill_location", "engine room").containsEntry("status", "1004");

        ok(call(delete("/exercise/shipshore/delete/" + id)));
        // The delete is soft, so only rows with is_deleted = 0 are counted.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM exercise_ship_shore WHERE id = ? AND is_deleted = 0", Integer.class, id)).isZero();
    }
}
