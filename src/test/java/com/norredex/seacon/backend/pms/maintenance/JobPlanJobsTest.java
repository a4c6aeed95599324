/*
 * Tests equipment job plans and the approval flows built on them. Some tests go through HTTP: due
 * dates and due hours are derived when a plan is added or edited, plans are delayed and cancelled
 * through approval, and plan attachments, procedure steps, SMS forms and spare parts are managed.
 * Other tests seed rows directly with JdbcTemplate under fixed ids, deleting those ids first so
 * reruns do not collide, then query the approval page. Two services are also called directly:
 * ApproveFlowService under switched sign-ins, and JobApprovalService's addApproval. A static
 * counter hands out plan ids to the tests that insert plans through upsertPlans.
 */
package com.norredex.seacon.backend.pms.maintenance;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.common.core.constant.DataUser;
import com.norredex.seacon.backend.pms.service.ApproveFlowService;
import com.norredex.seacon.backend.pms.service.JobApprovalService;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/** Equipment job plans with attachments, procedures, SMS forms and spare parts; the maintenance job plan views. */
class JobPlanJobsTest extends MaintenanceTestSupport {

    /**
     * Plan id counter, seeded from the clock times ten and pre-incremented before each use, so ids
     * rise within a run. If the clock read 1000, the first id handed out would be 10001.
     */
    private static long planIds = System.currentTimeMillis() * 10;

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ApproveFlowService approveFlowService;

    @Autowired
    private JobApprovalService jobApprovalService;

    /**
     * Identifying fields shared by every plan child record: ship, product code, model M1, serial
     * S1 and job code.
     */
    private Map<String, Object> key(String code, String jobCode) {
        return map("shipId", 1001L, "productCode", code, "model", "M1", "serialNumber", "S1", "jobCode", jobCode);
    }

    @Test
    void addedPeriodicPlanGetsDueDateAndCanBeEditedAndDeleted() throws Exception {
        String code = uniqueCode();
        // No jobCode is sent, so the service generates one, and the next step expects the
        // equipment code followed by "-JOB-000-001".
        Map<String, Object> plan = map("shipId", 1001L, "equipmentCode", code, "model", "M1", "serialNumber", "S1",
                "equipmentName", "Generator", "jobTitle", "Overhaul", "department", 2, "pic", 1, "jobInterval", 6,
                "frequency", 1, "cyclingPattern", 1, "ifActive", true);
        assertOk(callJson(post("/equipment-job-plan"), plan));
        String jobCode = code + "-JOB-000-001";
        JSONObject detail = call(get("/equipment-job-plan/detail").param("shipId", "1001").param("productCode", code)
                .param("model", "M1").param("serialNumber", "S1").param("jobCode", jobCode)).getJSONObject("data");
        // With no last-done date, a six-month interval makes the plan due six months from today,
        // and the job status starts at 1.
        assertThat(detail.getString("nextDueDate")).isEqualTo(java.time.LocalDate.now().plusMonths(6).toString());
        assertThat(detail.getInteger("jobStatus")).isEqualTo(1);

        Map<String, Object> edit = map("shipId", 1001L, "equipmentCode", code, "model", "M1", "serialNumber", "S1",
                "jobCode", jobCode, "jobTitle", "Overhaul", "jobInterval", 3, "frequency", 1, "cyclingPattern", 1, "pic", 1);
        // Cutting the interval to three months recomputes the due date from today, three months
        // ahead.
        assertOk(callJson(put("/equipment-job-plan"), edit));
        detail = call(get("/equipment-job-plan/detail").param("shipId", "1001").param("productCode", code)
                .param("model", "M1").param("serialNumber", "S1").param("jobCode", jobCode)).getJSONObject("data");
        assertThat(detail.getString("nextDueDate")).isEqualTo(java.time.LocalDate.now().plusMonths(3).toString());

        assertOk(callJson(delete("/equipment-job-plan"), map("shipId", 1001L, "equipmentCode", code, "model", "M1",
                "serialNumber", "S1", "jobCode", jobCode)));
        // After the delete, the page filtered by this equipment code has a total of zero.
        assertThat(call(get("/equipment-job-plan/page").param("shipId", "1001").param("equipmentCode", code)
                .param("pageNum", "1").param("pageSize", "10")).getJSONObject("data").getInteger("total")).isZero();
    }

    @Test
    void periodicPlanAddedWithItsLastDoneDateIsDueOneIntervalAfterIt() throws Exception {
        String code = uniqueCode();
        // Same six-month plan, but with a last-done date given.
        assertOk(callJson(post("/equipment-job-plan"), map("shipId", 1001L, "equipmentCode", code, "model", "M1",
                "serialNumber", "S1", "jobCode", code + "-J1", "equipmentName", "Pump", "jobTitle", "Overhaul", "department", 2,
                "pic", 1, "jobInterval", 6, "frequency", 1, "cyclingPattern", 1, "lastDoneDate", "2026-10-05")));
        JSONObject detail = call(get("/equipment-job-plan/detail").param("shipId", "1001").param("productCode", code)
                .param("model", "M1").param("serialNumber", "S1").param("jobCode", code + "-J1")).getJSONObject("data");
        // The expected due date is exactly six months after the given last-done date, not after
        // today.
        assertThat(detail.getString("nextDueDate")).isEqualTo("2027-04-05");
    }

    @Test
    void delayAndCancelPutThePlanUnderApprovalOnce() throws Exception {
        String code = uniqueCode();
        long a = ++planIds;
        long b = ++planIds;
        // Two plans are inserted directly with the next two counter ids, so each one can take a
        // different approval path.
        upsertPlans(List.of(plan(code, "M1", "S1", code + "-J1", a), plan(code, "M1", "S1", code + "-J2", b)));

        JSONObject delay = callJson(post("/maintenance-job-plan/delay"), map("planId", a,
                "extensionDate", java.time.LocalDate.now().plusDays(30).toString(), "extensionReason", "No spares"));
        // The delay answer carries the new extension record, whose id is then used for the
        // extension detail lookup.
        Long extensionId = delay.getJSONObject("data").getLong("id");
        // While the delay request is pending, the plan's approval status is 2.
        assertThat(call(get("/maintenance-job-plan/" + a)).getJSONObject("data").getInteger("jobApprovalStatus")).isEqualTo(2);
        assertOk(call(get("/maintenance-job-plan/extensionDetail/" + extensionId)));
        JSONObject history = call(get("/maintenance-job-plan/extensionHistoryPage").param("planId", String.valueOf(a))
                .param("pageNum", "1").param("pageSize", "10")).getJSONObject("data");
        assertThat(history.getJSONArray("list").getJSONObject(0).getString("reason")).isEqualTo("No spares");
        // A second delay on the same plan is refused through the response message, not by an
        // exception.
        assertThat(callJson(post("/maintenance-job-plan/delay"), map("planId", a,
                "extensionDate", java.time.LocalDate.now().plusDays(40).toString())).getString("message")).contains("does not allow to delay");

        assertOk(callJson(post("/maintenance-job-plan/cancel"), map("planId", b, "cancellationReason", "Removed")));
        JSONObject cancelled = call(get("/maintenance-job-plan/" + b)).getJSONObject("data");
        // Cancelling sets the job status to 6 and the approval status to 4, and a second cancel is
        // then refused the same way as the second delay.
        assertThat(cancelled.getInteger("jobStatus")).isEqualTo(6);
        assertThat(cancelled.getInteger("jobApprovalStatus")).isEqualTo(4);
        assertThat(callJson(post("/maintenance-job-plan/cancel"), map("planId", b)).getString("message"))
                .contains("does not allow to cancel");
    }

    @Test
    void planPartsAttachmentsProceduresAndForms() throws Exception {
        String code = uniqueCode();
        String jobCode = code + "-J1";
        // The plan is inserted directly, and the page finds it by equipment code with the given
        // job code.
        upsertPlans(List.of(plan(code, "M1", "S1", jobCode, ++planIds)));
        JSONObject page = call(get("/equipment-job-plan/page").param("shipId", "1001").param("equipmentCode", code)
                .param("pageNum", "1").param("pageSize", "10"));
        assertThat(page.getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("jobCode")).isEqualTo(jobCode);

        Map<String, Object> attachment = key(code, jobCode);
        attachment.put("fileCode", "file-" + code);
        assertOk(callJson(post("/equipment-job-plan-attachment"), attachment));
        assertThat(call(get("/equipment-job-plan-attachment/list").param("shipId", "1001").param("productCode", code)
                .param("model", "M1").param("serialNumber", "S1").param("jobCode", jobCode)).getJSONArray("data")).hasSize(1);
        // The attachment is deleted with the same body it was created with.
        assertOk(callJson(delete("/equipment-job-plan-attachment"), attachment));

        Map<String, Object> step1 = key(code, jobCode);
        step1.putAll(map("number", 1, "content", "Stop engine"));
        Map<String, Object> step2 = key(code, jobCode);
        step2.putAll(map("number", 2, "content", "Open cover"));
        // Steps are added as number 1 then number 2, and the list must return their contents in
        // that order.
        assertOk(callJson(post("/equipment-job-plan-procedure"), step1));
        assertOk(callJson(post("/equipment-job-plan-procedure"), step2));
        var steps = call(get("/equipment-job-plan-procedure").param("shipId", "1001").param("productCode", code)
                .param("model", "M1").param("serialNumber", "S1").param("jobCode", jobCode)).getJSONArray("data");
        assertThat(steps).extracting(o -> ((JSONObject) o).getString("content")).containsExactly("Stop engine", "Open cover");

        Map<String, Object> forms = key(code, jobCode);
        forms.put("smsCodeList", List.of("SMS-1", "SMS-2"));
        // The batch call creates one form row per code in smsCodeList, so two codes give two rows.
        // The list lookup filters by equipmentCode rather than productCode.
        assertOk(callJson(post("/equipment-job-plan-sms-form/batch/add"), forms));
        assertThat(call(get("/equipment-job-plan-sms-form/list").param("shipId", "1001").param("equipmentCode", code)
                .param("model", "M1").param("serialNumber", "S1").param("jobCode", jobCode)).getJSONArray("data")).hasSize(2);

        Map<String, Object> part = key(code, jobCode);
        part.putAll(map("sparePartNumber", "PN-1", "plannedQuantity", 2));
        // The body names the part sparePartNumber while the single-part lookup takes partNumber;
        // the update changes only the planned quantity, from 2 to 3.
        assertOk(callJson(post("/equipment-job-plan-spare-part"), part));
        part.put("plannedQuantity", 3);
        assertOk(callJson(put("/equipment-job-plan-spare-part"), part));
        assertThat(call(get("/equipment-job-plan-spare-part").param("shipId", "1001").param("productCode", code)
                .param("model", "M1").param("serialNumber", "S1").param("jobCode", jobCode).param("partNumber", "PN-1"))
                .getJSONObject("data").getInteger("plannedQuantity")).isEqualTo(3);
    }

    @Test
    void approvalPageFillsEachTypeFromItsOwnRecordWhenIdsMeet() throws Exception {
        // One business id is shared by an extension row and an order row, so the page has to pick
        // the source table by approval type, not by id alone.
        long busId = 7300000001L;
        // The fixed-id rows are deleted first so a rerun does not hit duplicate keys.
        jdbc.update("DELETE FROM pms_job_approval WHERE id IN (7300000011, 7300000012)");
        jdbc.update("DELETE FROM pms_job_plan_extension WHERE id = ?", busId);
        jdbc.update("DELETE FROM pms_job_plan_order WHERE id = ?", busId);
        jdbc.update("INSERT INTO pms_job_plan_extension (id, ship_id, reason, apply_status) VALUES (?, 1001, 'Waiting for spares', 3)", busId);
        jdbc.update("INSERT INTO pms_job_plan_order (id, ship_id, status) VALUES (?, 1001, 5)", busId);
        // Two approvals with the same bus id: type 1 points at the extension, type 2 at the order.
        jdbc.update("INSERT INTO pms_job_approval (id, bus_id, approval_type, ship_id, equipment_code, create_time) "
                + "VALUES (7300000011, ?, 1, 1001, 'APPROVAL-SAME-BUS', NOW()), (7300000012, ?, 2, 1001, 'APPROVAL-SAME-BUS', NOW())", busId, busId);

        JSONArray list = call(get("/job-approval/page").param("equipmentCode", "APPROVAL-SAME-BUS")
                .param("pageNum", "1").param("pageSize", "10")).getJSONObject("data").getJSONArray("list");
        assertThat(list).hasSize(2);
        // The list order is not asserted, so each record is checked by its approval type. Type 1
        // takes its reason and apply_status 3 from the extension; type 2 has no reason and takes
        // status 5 from the order.
        for (Object o : list) {
            JSONObject record = (JSONObject) o;
            if (record.getInteger("approvalType") == 1) {
                assertThat(record.getString("extensionReason")).isEqualTo("Waiting for spares");
                assertThat(record.getString("jobStatus")).isEqualTo("3");
            } else {
                assertThat(record.getString("extensionReason")).isNull();
                assertThat(record.getString("jobStatus")).isEqualTo("5");
            }
        }
    }

    @Test
    void aUsersRejectReturnsTheApprovalThatUserSubmittedNotAnotherUsers() {
        jdbc.update("DELETE FROM pms_job_plan_approval WHERE id IN (7300000021, 7300000022)");
        jdbc.update("DELETE FROM approval_history WHERE id IN (7300000031, 7300000032)");
        jdbc.update("INSERT INTO pms_job_plan_approval (id, ship_id, approval_type, department, status, is_deleted) "
                + "VALUES (7300000021, 1001, 3, 2, 1, 0), (7300000022, 1001, 3, 2, 1, 0)");
        // History rows point at the plan approvals through module_id held as text, and both sit at
        // the captain role.
        jdbc.update("INSERT INTO approval_history (id, module_id, ship_id, `current_role`, is_deleted) "
                + "VALUES (7300000031, '7300000021', 1001, 'captain', 0), (7300000032, '7300000022', 1001, 'captain', 0)");
        // submit and reject take the user from the security context, so the sign-in before each
        // call decides whose approval is touched. The finally block clears the context so later
        // tests do not run as the last user.
        try {
            signInAs("7300000041");
            approveFlowService.submit("jobPlanApproval", 7300000031L, "monthly");
            signInAs("7300000042");
            approveFlowService.submit("jobPlanApproval", 7300000032L, "monthly");
            signInAs("7300000041");
            approveFlowService.reject("jobPlanApproval");
        } finally {
            SecurityContextHolder.clearContext();
        }
        // 7 Master Returned for the first user's approval, the second one's still 6 Pending Master Approval
        assertThat(jdbc.queryForList("SELECT status FROM pms_job_plan_approval WHERE id IN (7300000021, 7300000022) ORDER BY id",
                Integer.class)).containsExactly(7, 6);
    }

    /**
     * Builds a user whose id and name are both the given id, with all four boolean arguments true
     * and no authorities. It then puts the user into the current security context as an
     * authenticated token with null credentials.
     */
    private static void signInAs(String userId) {
        DataUser user = new DataUser(userId, userId, "flow-" + userId, "", true, true, true, true, List.of());
        SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, null, user.getAuthorities()));
    }

    @Test
    void timedPlanAddedWithoutPresentHoursIsDueOneIntervalAfterTheEquipmentReading() throws Exception {
        String code = uniqueCode();
        assertOk(callJson(post("/equipment-detail"), map("shipId", 1001L, "productCode", code, "productName", "Engine",
                "parentProduct", "0", "parentModel", "0", "parentSerialNumber", "0", "model", "M1", "serialNumber", "S1",
                "rHrsSeparately", true)));
        // The counter reading endpoint needs the equipment's database id, so the id is read from
        // the detail first.
        Long equipmentId = call(get("/equipment-detail/detail").param("productCode", code).param("model", "M1")
                .param("shipId", "1001").param("serialNumber", "S1")).getJSONObject("data").getLong("equipmentId");
        assertOk(callJson(post("/maintenance-counter/reading"), map("equipmentId", equipmentId, "newReading", 1500, "readingDate", "2026-12-10")));
        assertOk(callJson(post("/equipment-job-plan"), map("shipId", 1001L, "equipmentCode", code, "model", "M1",
                "serialNumber", "S1", "jobCode", code + "-J1", "equipmentName", "Engine", "jobTitle", "Overhaul", "department", 2,
                "pic", 1, "jobInterval", 500, "cyclingPattern", 2)));
        JSONObject detail = call(get("/equipment-job-plan/detail").param("shipId", "1001").param("productCode", code)
                .param("model", "M1").param("serialNumber", "S1").param("jobCode", code + "-J1")).getJSONObject("data");
        // The previous hours come from the 1500 reading, and the next due hours are 1500 + 500 =
        // 2000.
        assertThat(detail.getInteger("previousRHrs")).isEqualTo(1500);
        assertThat(detail.getInteger("nextDueHrs")).isEqualTo(2000);
    }

    @Test
    void unplannedJobApprovalIsLinkedToItsJobOnThePage() throws Exception {
        long busId = 7300000051L;
        // Approvals for this bus id and the unplanned row are removed first, so the page later
        // returns exactly one record.
        jdbc.update("DELETE FROM pms_job_approval WHERE bus_id = ?", busId);
        jdbc.update("DELETE FROM pms_unplanned_basic WHERE id = ?", busId);
        jdbc.update("INSERT INTO pms_unplanned_basic (id, ship_id, equipment_code, job_title) VALUES (?, 1001, 'APPROVAL-UNPLANNED', 'Leaking valve')", busId);
        // Creating a type 3 approval for the unplanned job reports true, and the page then shows
        // the job title taken from the unplanned record.
        assertThat(jobApprovalService.addApproval(busId, 3)).isTrue();

        JSONArray list = call(get("/job-approval/page").param("equipmentCode", "APPROVAL-UNPLANNED")
                .param("pageNum", "1").param("pageSize", "10")).getJSONObject("data").getJSONArray("list");
        assertThat(list).hasSize(1);
        assertThat(list.getJSONObject(0).getLong("busId")).isEqualTo(busId);
        assertThat(list.getJSONObject(0).getString("jobTitle")).isEqualTo("Leaking valve");
    }
}
