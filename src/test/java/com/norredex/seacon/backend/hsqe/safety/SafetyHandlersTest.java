/*
 * Plays the shore by publishing DataTransDto messages through the Shore helper under a message
 * code. It then checks what the ship's MQTT handlers wrote: rows read with JdbcTemplate, or
 * documents in MongoDB. The writes arrive through messaging, so each check waits with Shore.await
 * instead of reading once. Some tests first create a record through the API and then send the
 * shore's decision about it by its id. Others send library data with ids chosen by the test. The
 * to-do checks look up the message records the handlers leave for a business id.
 */
package com.norredex.seacon.backend.hsqe.safety;

import com.norredex.seacon.backend.support.Shore;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bson.Document;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;

import static com.norredex.seacon.backend.support.Shore.await;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The hsqe MQTT handlers of accidents, near misses, risk assessments, SMS files and audit reports: each
 * gets a DataTransDto published by a client playing the shore on fromBase/{ship}/dataTrans, and the rows
 * or documents it writes are read back.
 */
class SafetyHandlersTest extends SafetyTestSupport {

    /**
     * Publishes each test's payload as the shore under the given message code.
     */
    @Autowired
    private Shore shore;

    @Autowired
    private MongoTemplate mongoTemplate;

    /**
     * Answers the first value or null, where queryForObject would throw on a missing row, so await
     * can poll a row that does not exist yet.
     */
    private String column(String sql, Object... args) {
        List<String> values = jdbc.queryForList(sql, String.class, args);
        return values.isEmpty() ? null : values.get(0);
    }

    @Test
    void theShoreClosesAnAccidentAndApprovesANearMiss() throws Exception {
        long accidentId = ok(callJson(post("/accident/save"), Map.of("shipId", SHIP, "occurPlace", unique("Port"))))
                .getJSONObject("data").getLong("id");
        // The shore names the accident by its id, sent as a string under "UUID".
        shore.publish("HSQE-Accident", Map.of("STATUS", "COMPLETED", "UUID", String.valueOf(accidentId)));
        await("the accident status", () -> "COMPLETED".equals(column(
                "SELECT accident_status FROM hsqe_accident WHERE id = ?", accidentId)));

        long nearMissId = ok(callJson(post("/nearMiss/save"), Map.of("basic", Map.of("shipId", SHIP, "nearMissTitle", unique("nm")))))
                .getJSONObject("data").getLong("id");
        // The near miss decision nests its fields under "basic", matching the shape of the save
        // request.
        shore.publish("nearMiss", Map.of("basic", Map.of("id", nearMissId, "status", "Approved", "correction", "well done", "suptId", 1)));
        await("the near miss approval", () -> "Approved".equals(column(
                "SELECT status FROM hsqe_incident_near_miss_basic WHERE id = ?", nearMissId)));
        // Read after the status arrived, so the correction written with the same message is
        // already there.
        assertThat(column("SELECT correction FROM hsqe_incident_near_miss_basic WHERE id = ?", nearMissId)).isEqualTo("well done");
    }

    @Test
    void theShoreSendsTheRiskAssessmentLibraryAndAReportDecision() throws Exception {
        // The shore's library carries its own ids, so the test picks them and then looks the rows
        // up by them.
        long projectId = uniqueId();
        long baseId = uniqueId();
        String projectNo = unique("RA");
        // The payload keys are spelled as the handler reads them, including
        // "riskAssessmentprojectEntity" and "rassessmentBase".
        shore.publish("riskAssessmentLibrary", Map.of(
                "riskAssessmentprojectEntity", Map.of("id", projectId, "projectNo", projectNo, "type", 1, "deptType", 1,
                        "operationEnglish", "Bunkering"),
                "rassessmentBase", Map.of("id", baseId, "projectId", projectId, "status", 1, "operationEnglish", "Bunkering"),
                "riskAssessmentHazardsList", List.of(Map.of("id", uniqueId(), "baseId", baseId, "name", "Oil spill"))));
        await("the library hazards", () -> "Oil spill".equals(column("SELECT name FROM hsqe_risk_assessment_hazards WHERE base_id = ?", baseId)));
        assertThat(column("SELECT id FROM hsqe_risk_assessment_base WHERE id = ?", baseId)).isEqualTo(String.valueOf(baseId));
        assertThat(column("SELECT project_no FROM hsqe_risk_assessment_project WHERE id = ?", projectId)).isEqualTo(projectNo);

        // A report saved without a base, only to receive the shore's decision.
        long reportId = ok(callJson(post("/riskAssessmentShipReport/saveShipReportNew"), Map.of("report",
                Map.of("shipId", SHIP, "deptType", 1, "workType", 1, "operation", unique("op"))))).getJSONObject("data").getLong("id");
        shore.publish("riskAssessmentShipReportEntity", Map.of("id", reportId, "status", 4, "returnReason", "check step 2", "approverId", 1));
        await("the report decision", () -> "check step 2".equals(column(
                "SELECT return_reason FROM hsqe_risk_assessment_ship_report WHERE id = ?", reportId)));
        // column reads every value as a string, hence "4" rather than 4.
        assertThat(column("SELECT status FROM hsqe_risk_assessment_ship_report WHERE id = ?", reportId)).isEqualTo("4");
    }

    @Test
    void aResentLibraryDeletesTheHazardsItNoLongerHolds() throws Exception {
        long baseId = uniqueId();
        long kept = uniqueId();
        long dropped = uniqueId();
        Map<String, Object> base = Map.of("id", baseId, "projectId", uniqueId(), "status", 1, "operationEnglish", "Lifting");
        shore.publish("riskAssessmentLibrary", Map.of("rassessmentBase", base, "riskAssessmentHazardsList", List.of(
                Map.of("id", kept, "baseId", baseId, "name", "Dropped load"), Map.of("id", dropped, "baseId", baseId, "name", "Sling failure"))));
        // Waits until the first library's dropped hazard exists, so the resend cannot be handled
        // before it.
        await("the first library", () -> column("SELECT name FROM hsqe_risk_assessment_hazards WHERE id = ?", dropped));
        shore.publish("riskAssessmentLibrary", Map.of("rassessmentBase", base, "riskAssessmentHazardsList", List.of(
                Map.of("id", kept, "baseId", baseId, "name", "Dropped load"))));
        // The hazard missing from the resent list is soft-deleted, while the one still listed
        // stays live.
        await("the dropped hazard deleted", () -> "1".equals(column("SELECT is_deleted FROM hsqe_risk_assessment_hazards WHERE id = ?", dropped)));
        assertThat(column("SELECT is_deleted FROM hsqe_risk_assessment_hazards WHERE id = ?", kept)).isEqualTo("0");
    }

    @Test
    void aLibraryWhoseHazardsCannotBeSavedLeavesNoBaseBehind() throws Exception {
        long baseId = uniqueId();
        // the hazard's name is longer than its column holds, so saving the hazards fails after the base row
        shore.publish("riskAssessmentLibrary", Map.of(
                "rassessmentBase", Map.of("id", baseId, "projectId", uniqueId(), "status", 1, "operationEnglish", "Mooring"),
                "riskAssessmentHazardsList", List.of(Map.of("id", uniqueId(), "baseId", baseId, "name", "Line parted under tension. ".repeat(10)))));
        // a later library shows that the first one has been handled
        long nextBaseId = uniqueId();
        // A valid library sent after the failing one.
        shore.publish("riskAssessmentLibrary", Map.of(
                "rassessmentBase", Map.of("id", nextBaseId, "projectId", uniqueId(), "status", 1, "operationEnglish", "Mooring"),
                "riskAssessmentHazardsList", List.of(Map.of("id", uniqueId(), "baseId", nextBaseId, "name", "Snap-back"))));
        await("the later library", () -> "Snap-back".equals(column("SELECT name FROM hsqe_risk_assessment_hazards WHERE base_id = ?", nextBaseId)));
        // No base row of the failing library remains once its hazards could not be saved.
        assertThat(column("SELECT id FROM hsqe_risk_assessment_base WHERE id = ?", baseId)).isNull();
    }

    @Test
    void theShoreSendsSmsTemplatesAndApprovesSmsFiles() throws Exception {
        long templateId = uniqueId();
        String code = unique("SYNC");
        // The template sync payload is a list of templates, not a single object.
        shore.publish("syncSmsTemplate", List.of(Map.of("id", templateId, "code", code, "nameEn", "Synced form", "version", "3", "suffix", "xlsx")));
        await("the synced template", () -> column("SELECT code FROM sms_form_template WHERE id = ?", templateId));

        // The file refers to the template synced just above, by the id the test chose.
        long fileId = ok(callJson(post("/smsFile"), Map.of("shipId", SHIP, "templateId", templateId, "fileCode", "f-" + code)))
                .getJSONObject("data").getLong("id");
        // Approvals arrive as a list under "smsFileEntities", so one message can approve several
        // files.
        shore.publish("smsFileApprove", Map.of("smsFileEntities", List.of(Map.of("id", fileId, "status", 2, "approveBy", 1))));
        await("the file approval", () -> "1".equals(column("SELECT approve_by FROM sms_file WHERE id = ?", fileId)));
        assertThat(column("SELECT status FROM sms_file WHERE id = ?", fileId)).isEqualTo("2");
    }

    @Test
    void theShoreSendsExternalAndInternalAuditReports() throws Exception {
        // Each audit code also serves as the MongoDB collection the report is looked up in.
        for (String code : new String[] {"vesselExternalAudit", "vesselInternalAudit"}) {
            // A dashless random UUID keys the report, both in the document and in the lookup.
            String uuid = UUID.randomUUID().toString().replace("-", "");
            shore.publish(code, Map.of("uuid", uuid, "template_code", code, "shipId", String.valueOf(SHIP), "is_deleted", "0",
                    "auditor", "DPA"));
            // await hands back the found document once the query finds it.
            Document report = await("the " + code + " report", () -> mongoTemplate.findOne(
                    new Query(Criteria.where("uuid").is(uuid)), Document.class, code));
            assertThat(report.getString("auditor")).isEqualTo("DPA");
        }
    }

    private void awaitToDo(String messageCode, Object busId) {
        // Counts message records whose definition has this message code and whose bus_id is the
        // business id as a string, and waits until there is at least one.
        await("the " + messageCode + " to-do", () -> jdbc.queryForObject("SELECT COUNT(*) FROM msg_record r JOIN msg_define d ON d.id = r.msg_id"
                + " WHERE d.message_code = ? AND r.bus_id = ?", Integer.class, messageCode, String.valueOf(busId)) > 0);
    }

    @Test
    void theRiskAssessmentLibraryOfTheDeckGivesTheCaptainAToDo() throws Exception {
        long projectId = uniqueId();
        long baseId = uniqueId();
        // A library of the deck (deptType 1, dept 1) leaves a to-do keyed by the base id.
        shore.publish("riskAssessmentLibrary", Map.of(
                "riskAssessmentprojectEntity", Map.of("id", projectId, "projectNo", unique("RA"), "type", 1, "deptType", 1),
                "rassessmentBase", Map.of("id", baseId, "projectId", projectId, "status", 1, "dept", 1)));
        awaitToDo("risk_assessment_library_notice", baseId);
    }

    @Test
    void auditReportsGiveTheCaptainAndEachNonConformitysOwnerAToDo() throws Exception {
        // Maps each audit code to the message code of its notice. The order of Map.of is
        // unspecified, which does not matter here.
        Map<String, String> notices = Map.of("vesselExternalAudit", "vessel_audit_inspection_external", "vesselInternalAudit", "vesselInternalAudit");
        for (Map.Entry<String, String> audit : notices.entrySet()) {
            String uuid = UUID.randomUUID().toString().replace("-", "");
            long nc = uniqueId();
            // Each non-conformity in ncList gives its own to-do keyed by its id, next to the
            // audit's to-do keyed by the uuid.
            shore.publish(audit.getKey(), Map.of("uuid", uuid, "template_code", audit.getKey(), "shipId", String.valueOf(SHIP), "is_deleted", "0",
                    "ncList", List.of(Map.of("id", nc, "shipId", SHIP, "pic", "captain", "createBy", "1"))));
            awaitToDo(audit.getValue(), uuid);
            awaitToDo("NonConformity", nc);
        }
    }
}
