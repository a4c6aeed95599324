/*
 * Covers four kinds of safety record through their endpoints. The SafetyTestSupport helpers lay
 * down form templates and audit plans and read a plan's status. The oil special audit tests follow
 * a plan through prefilled info, insert, submit and approval, checking that the plan status
 * changes as the audit moves. They also check that report numbers are not reused after a delete.
 * The operational identification test acts as the seeded officer for insert, update, submit and
 * delete, and as the administrator for the rejection. The last test takes periodical reviews and
 * SQ002 records through insert, lookup, update and delete.
 */
package com.norredex.seacon.backend.hsqe.safety;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** Oil special audits on a plan, operational identification, periodical reviews and SQ002 audit records. */
class AuditRecordJobsTest extends SafetyTestSupport {

    @Test
    void anOilSpecialAuditTakesItsPlanThroughReportSubmitAndApproval() throws Exception {
        // This test pairs the navigational template with type 1 and the IANV prefix checked below;
        // the next test pairs the mooring template with type 4 and IAMA.
        formTemplate("companyNavigationalReport", "xlsx");
        long planId = plan(0, LocalDate.now().plusDays(30));
        // Before any audit exists, info by planner id returns fields prefilled from the plan,
        // including its ship.
        JSONObject prefilled = ok(callJson(post("/oilSpecialAudit/info"), Map.of("plannerId", planId))).getJSONObject("data");
        assertThat(prefilled.getLong("shipId")).isEqualTo(SHIP);

        ok(callJson(post("/oilSpecialAudit/insert"), Map.of("type", 1, "plannerId", planId, "fileName", "nav.pdf")));
        // The stored row is read straight from the table to check the generated report number, the
        // copied ship and the uuid.
        Map<String, Object> row = jdbc.queryForMap("SELECT id, report_no, ship_id, uuid FROM hsqe_oil_special_audit WHERE planner_id = ?", planId);
        assertThat((String) row.get("report_no")).startsWith("IANV");
        assertThat(((Number) row.get("ship_id")).longValue()).isEqualTo(SHIP);
        assertThat(row.get("uuid")).isNotNull();
        // Inserting the audit moves its plan's status to 5; submitting moves it to 6.
        assertThat(planStatus(planId)).isEqualTo(5);
        long id = ((Number) row.get("id")).longValue();

        // the plan's stored audit is read back, by plan or by its own id
        assertThat(ok(callJson(post("/oilSpecialAudit/info"), Map.of("plannerId", planId))).getJSONObject("data").getLong("id")).isEqualTo(id);
        assertThat(ok(callJson(post("/oilSpecialAudit/info"), Map.of("id", id))).getJSONObject("data").getLong("id")).isEqualTo(id);

        assertThat(ok(callJson(post("/oilSpecialAudit/list"), Map.of("plannerId", planId))).getJSONArray("data")).hasSize(1);
        // A large page is requested and the list is searched as JSON text for this id, so its
        // position in the list does not matter; the answer is not wrapped in ok.
        assertThat(callJson(post("/oilSpecialAudit/listPage"), Map.of("pageNum", 1, "pageSize", 500))
                .getJSONObject("data").getJSONArray("list").toJSONString()).contains("\"id\":" + id);

        ok(callJson(post("/oilSpecialAudit/submit"), Map.of("id", id, "plannerId", planId)));
        // Submitting sets the audit's own status to 3.
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_oil_special_audit WHERE id = ?", Integer.class, id)).isEqualTo(3);
        assertThat(planStatus(planId)).isEqualTo(6);
        ok(callJson(post("/oilSpecialAudit/approval"), Map.of("id", id)));
        // Approval leaves at least one finished history row for this audit in flow 915004;
        // module_id is compared as text.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM approval_history WHERE module_id = ? AND flow_id = 915004 AND is_done = 1",
                Integer.class, String.valueOf(id))).isPositive();
        // The log list accepts an empty JSON object as its filter, and only its success is
        // checked.
        ok(call(post("/oilSpecialAudit/log/list").contentType("application/json").content("{}")));

        // a second report on the finished plan is refused
        refused(post("/oilSpecialAudit/insert"), Map.of("type", 1, "plannerId", planId));
        // The delete takes a list of ids, and the row is removed, not flagged.
        ok(callJson(post("/oilSpecialAudit/delete"), List.of(id)));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hsqe_oil_special_audit WHERE id = ?", Integer.class, id)).isZero();
    }

    @Test
    void oilSpecialAuditReportNumbersStayUniqueAfterADelete() throws Exception {
        formTemplate("companyMooringReport", "xlsx");
        // Three plans, one per audit, because a plan takes only one report.
        long first = plan(0, LocalDate.now().plusDays(30));
        long second = plan(0, LocalDate.now().plusDays(30));
        long third = plan(0, LocalDate.now().plusDays(30));
        ok(callJson(post("/oilSpecialAudit/insert"), Map.of("type", 4, "plannerId", first)));
        ok(callJson(post("/oilSpecialAudit/insert"), Map.of("type", 4, "plannerId", second)));
        // The first audit is deleted after the second exists, leaving a gap before the third
        // insert.
        ok(callJson(post("/oilSpecialAudit/delete"), List.of(jdbc.queryForObject(
                "SELECT id FROM hsqe_oil_special_audit WHERE planner_id = ?", Long.class, first))));
        ok(callJson(post("/oilSpecialAudit/insert"), Map.of("type", 4, "plannerId", third)));
        String secondNo = jdbc.queryForObject("SELECT report_no FROM hsqe_oil_special_audit WHERE planner_id = ?", String.class, second);
        String thirdNo = jdbc.queryForObject("SELECT report_no FROM hsqe_oil_special_audit WHERE planner_id = ?", String.class, third);
        // A number derived from the row count would repeat here: two rows exist, one is deleted,
        // the count drops to one, and the next number would again be the second's.
        assertThat(thirdNo).startsWith("IAMA").isNotEqualTo(secondNo);
    }

    @Test
    void anOperationalIdentificationIsNumberedAndGoesToApproval() throws Exception {
        String project = unique("Bunkering");
        // A full record with department, basis and reason, inserted as the officer.
        ok(officer(post("/operationalIdentification/insert"), Map.of("year", 2026, "deptName", "Marine",
                "identificationProject", project, "identificationBasic", "SMS 5.1", "identificationReason", "risk")));
        // With only a year and a project, the record stays a draft (status 1) while the full one
        // gets status 2.
        ok(officer(post("/operationalIdentification/insert"), Map.of("year", 2026, "identificationProject", project + "-draft")));
        Map<String, Object> full = jdbc.queryForMap("SELECT id, application_no, status, doc_id FROM hsqe_operational_identification"
                + " WHERE identification_project = ?", project);
        Map<String, Object> draft = jdbc.queryForMap("SELECT id, status FROM hsqe_operational_identification"
                + " WHERE identification_project = ?", project + "-draft");
        // Application numbers are KOI followed by seven digits, split as four and three.
        assertThat((String) full.get("application_no")).matches("KOI\\d{4}\\d{3}");
        assertThat(full.get("status")).isEqualTo(2);
        assertThat(draft.get("status")).isEqualTo(1);
        // The full record is linked to document 915020.
        assertThat(((Number) full.get("doc_id")).longValue()).isEqualTo(915020L);
        long id = ((Number) full.get("id")).longValue();

        assertThat(ok(officer(get("/operationalIdentification/get/" + id), null)).getJSONObject("data")
                .getString("identificationProject")).isEqualTo(project);
        ok(officer(post("/operationalIdentification/update"), Map.of("id", id, "identificationProject", project,
                "identificationBasic", "SMS 5.2", "identificationReason", "risk")));
        // The list answer is checked only for its code, not its contents.
        assertThat(officer(get("/operationalIdentification/list").param("pageNum", "1").param("pageSize", "10"), null)
                .getInteger("code")).isEqualTo(200);

        // Submitting moves the record to status 3; the administrator's rejection below moves it to
        // 4.
        ok(officer(post("/operationalIdentification/submit"), Map.of("id", id, "identificationProject", project,
                "identificationBasic", "SMS 5.2", "identificationReason", "risk")));
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_operational_identification WHERE id = ?", Integer.class, id)).isEqualTo(3);
        // returned by the company's approver (the administrator)
        ok(callJson(post("/operationalIdentification/reject"), Map.of("id", id, "opinionDpa", "more detail")));
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_operational_identification WHERE id = ?", Integer.class, id)).isEqualTo(4);

        // The draft is deleted as the officer, after which no undeleted row with its id remains.
        ok(officer(delete("/operationalIdentification/" + draft.get("id")), null));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hsqe_operational_identification WHERE id = ? AND is_deleted = 0",
                Integer.class, draft.get("id"))).isZero();
    }

    @Test
    void periodicalReviewsAndSq002RecordsAreKeptFoundAndDeleted() throws Exception {
        String reviewNo = unique("PR");
        ok(callJson(post("/periodicalReviewOffice/insert"), Map.of("reportNo", reviewNo, "vessel", "SV", "status", "new",
                "shipId", SHIP, "location", "Shanghai", "completedOn", "2033-06-21 20:00:00")));
        // The review is fetched by its unique report number; its auditor comes back as admin,
        // although none was sent.
        JSONObject review = ok(callJson(post("/periodicalReviewOffice/info"), Map.of("reportNo", reviewNo))).getJSONObject("data");
        assertThat(review.getString("auditor")).isEqualTo("admin");
        long reviewId = review.getLong("id");
        // found by the day entered, and answered at the time entered
        assertThat(callJson(post("/periodicalReviewOffice/listPage"), Map.of("pageNum", 1, "pageSize", 10, "reportNo", reviewNo,
                "start", "2033-06-21", "end", "2033-06-21")).getJSONObject("data").getJSONArray("list"))
                .singleElement().satisfies(o -> assertThat(((JSONObject) o).getString("completedOn")).isEqualTo("2033-06-21 20:00:00"));
        ok(callJson(post("/periodicalReviewOffice/update"), Map.of("id", reviewId, "status", "done")));
        assertThat(ok(callJson(post("/periodicalReviewOffice/list"), Map.of("reportNo", reviewNo))).getJSONArray("data").getJSONObject(0)
                .getString("status")).isEqualTo("done");
        // Delete takes a list of ids; afterwards no undeleted row with the id remains.
        ok(callJson(post("/periodicalReviewOffice/delete"), List.of(reviewId)));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hsqe_periodical_review_office WHERE id = ? AND is_deleted = 0",
                Integer.class, reviewId)).isZero();

        String recordNo = unique("SQ");
        // SQ002 records are found again by their unique report number.
        ok(callJson(post("/sq002AuditRecordOfSqmsImplementationAshore/insert"), Map.of("reportNo", recordNo,
                "auditee", "Marine dept", "dateOfAudit", "2026-12-01", "status", "1")));
        JSONObject record = ok(callJson(post("/sq002AuditRecordOfSqmsImplementationAshore/info"), Map.of("reportNo", recordNo)))
                .getJSONObject("data");
        long recordId = record.getLong("id");
        // This list pages with page and limit and a nested query object, unlike the pageNum and
        // pageSize used by the other lists.
        assertThat(callJson(post("/sq002AuditRecordOfSqmsImplementationAshore/listPage"),
                Map.of("page", 1, "limit", 10, "query", Map.of("reportNo", recordNo))).getJSONObject("data").getJSONArray("list")).hasSize(1);
        ok(callJson(post("/sq002AuditRecordOfSqmsImplementationAshore/update"), Map.of("id", recordId, "status", "2")));
        // The status is sent and returned as a string.
        assertThat(ok(callJson(post("/sq002AuditRecordOfSqmsImplementationAshore/list"), Map.of("reportNo", recordNo)))
                .getJSONArray("data").getJSONObject(0).getString("status")).isEqualTo("2");
        ok(callJson(post("/sq002AuditRecordOfSqmsImplementationAshore/delete"), List.of(recordId)));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hsqe_sq002_audit_record_of_sqms_implementation_ashore WHERE id = ? AND is_deleted = 0",
                Integer.class, recordId)).isZero();
    }
}
