/*
 * Tests the inspection planner through its web (/planner) and app (/app/planner) endpoints, its
 * option lists, the extension-approval finish strategy, and the nightly status job. Each test
 * creates its plans with the plan helper, passing a status and a date relative to today, and reads
 * the result back with planStatus. The strategy context and the job handler are called directly
 * instead of over HTTP.
 */
package com.norredex.seacon.backend.hsqe.safety;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.hsqe.context.TemplateStrategyContext;
import com.norredex.seacon.backend.hsqe.schedule.planner.PlannerXxlJobHandler;

import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/** The inspection planner (web and app), its configuration options, and the nightly status task. */
class PlannerJobsTest extends SafetyTestSupport {

    /**
     * Invoked directly, so the status job runs synchronously inside the test.
     */
    @Autowired
    private PlannerXxlJobHandler plannerTask;

    @Autowired
    private TemplateStrategyContext strategies;

    @Test
    void plansAreListedByPermissionGroupedByMonthAndCancelled() throws Exception {
        // The date is 40 days ahead, and the list queries filter on that date's year.
        LocalDate date = LocalDate.now().plusDays(40);
        long id = plan(0, date);

        JSONObject one = ok(call(get("/planner/" + id))).getJSONObject("data");
        assertThat(one.getString("shipName")).isNotBlank();
        assertThat(one.getString("subTypeName")).isEqualTo("Cargo Operation Audit");
        assertThat(ok(call(get("/app/planner/" + id))).getJSONObject("data").getLong("id")).isEqualTo(id);

        Map<String, Object> query = Map.of("pageNum", 1, "pageSize", 500, "shipId", SHIP, "planYear", date.getYear());
        assertThat(callJson(post("/planner/page"), query).getJSONObject("data").getJSONArray("list").toJSONString()).contains("\"id\":" + id);
        assertThat(callJson(post("/app/planner/appList"), query).getJSONObject("data").getJSONArray("list").toJSONString()).contains("\"id\":" + id);
        JSONArray list = ok(callJson(post("/planner/list"), query)).getJSONArray("data");
        assertThat(list.toJSONString()).contains("\"id\":" + id);
        JSONArray groups = ok(callJson(post("/planner/list/group"), query)).getJSONArray("data");
        // The lowercase month name is the key of the group object; a date in March, for example,
        // is looked up under "march".
        String month = date.getMonth().name().toLowerCase();
        assertThat(groups.getJSONObject(0).getJSONArray(month).toJSONString()).contains("\"id\":" + id);
        // Without pageNum, pageSize and planYear, the grouping request fails.
        failed(callJson(post("/planner/list/group"), Map.of("shipId", SHIP)));

        ok(callJson(post("/planner/if-within-interval"), Map.of("id", id, "shipId", SHIP, "subTypeId", AUDIT_SUB_TYPE,
                "planDate", date.toString())));
        ok(call(put("/planner/cancel/" + id)));
        // Cancelling sets the status to 8, and a second cancel on the same plan is rejected.
        assertThat(planStatus(id)).isEqualTo(8);
        // a cancelled plan cannot be cancelled again; an unknown plan does not exist
        failed(call(put("/planner/cancel/" + id)));
        refused(get("/planner/" + uniqueId()), null);
    }

    @Test
    void theConfigurationOffersPermittedShipsAuditTypesAndInspectors() throws Exception {
        // The web and app prefixes expose the same configuration, so every check below runs twice.
        for (String prefix : new String[] {"/planner/config", "/app/planner/config"}) {
            assertThat(ok(call(get(prefix + "/ships/options"))).getJSONArray("data").toJSONString()).contains("\"id\":" + SHIP);
            ok(call(get(prefix + "/docs/options")));
            JSONArray types = ok(call(get(prefix + "/audit-types/options/" + SHIP + "/" + AUDIT_TYPE))).getJSONArray("data");
            // For SHIP and AUDIT_TYPE, the options are exactly the seeded sub types 915202 and
            // 915203.
            assertThat(types).extracting(t -> ((JSONObject) t).getLong("id")).containsExactlyInAnyOrder(915202L, 915203L);
            assertThat(ok(call(get(prefix + "/audit-types/planner/options/" + SHIP + "/" + AUDIT_TYPE))).getJSONArray("data")).hasSize(2);
            assertThat(ok(call(get(prefix + "/inspectors/options/" + SHIP + "/" + AUDIT_SUB_TYPE))).getJSONArray("data").toJSONString())
                    .contains("\"userId\":1");
            // a ship without audit types offers none
            assertThat(ok(call(get(prefix + "/audit-types/options/" + uniqueId() + "/" + AUDIT_TYPE))).getJSONArray("data")).isEmpty();
        }
        assertThat(ok(call(get("/app/planner/ships/options"))).getJSONArray("data").toJSONString()).contains("\"id\":" + SHIP);
    }

    @Test
    void aFinishedExtensionApprovalClosesOnlyItsOwnHistoryRow() throws Exception {
        long planner = plan(3, LocalDate.now().plusDays(300));
        long other = plan(3, LocalDate.now().plusDays(300));
        // The random history id his belongs to planner. The second row is given an id equal to
        // planner's id but belongs to other, so closing a row by plan id instead of history id
        // would hit the wrong row.
        long his = uniqueId();
        // the plan's extension, and another plan's pending one whose row id equals the plan's id
        jdbc.update("INSERT INTO hsqe_planner_his (id, planner_id, state_id, if_done, approval_code, create_by, create_time, is_deleted)"
                + " VALUES (?, ?, 3, 0, 'plannerExtension_1', '1', NOW(), 0), (?, ?, 3, 0, 'plannerExtension_1', '1', NOW(), 0)",
                his, planner, planner, other);
        // The strategy receives the approval code and the history row id as a string.
        strategies.finishStrategy("plannerExtension_1", String.valueOf(his));
        // Plan status goes from 3 to 4, only the row his gets if_done 1, and the row whose id
        // equals the plan id stays at 0.
        assertThat(planStatus(planner)).isEqualTo(4);
        assertThat(jdbc.queryForObject("SELECT if_done FROM hsqe_planner_his WHERE id = ?", Integer.class, his)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT if_done FROM hsqe_planner_his WHERE id = ?", Integer.class, planner)).isZero();
    }

    @Test
    void theNightlyTaskRecomputesTheStatusOfOpenPlans() {
        long overdue = plan(2, LocalDate.now().minusDays(1));
        long dueSoon = plan(0, LocalDate.now().plusDays(5));
        long backToOpen = plan(2, LocalDate.now().plusDays(20));
        long farAway = plan(0, LocalDate.now().plusDays(60));
        long assigned = plan(5, LocalDate.now().minusDays(3));

        // One run over the five plans: status 2 dated yesterday becomes 7, status 0 due in 5 days
        // becomes 2, status 2 due in 20 days returns to 0, status 0 due in 60 days stays 0, and
        // status 5 stays 5 even though its date is past.
        plannerTask.updatePlannerStatus();

        assertThat(planStatus(overdue)).isEqualTo(7);
        assertThat(planStatus(dueSoon)).isEqualTo(2);
        assertThat(planStatus(backToOpen)).isZero();
        assertThat(planStatus(farAway)).isZero();
        assertThat(planStatus(assigned)).isEqualTo(5);
    }
}
