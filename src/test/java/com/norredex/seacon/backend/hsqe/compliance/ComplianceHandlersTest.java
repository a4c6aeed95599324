/*
 * Tests the shore-to-ship sync handlers end to end. Each test builds a payload from plain maps,
 * wraps it with Shore.dataTrans under a handler code, marks it version 3 and publishes it. It then
 * polls the database until the handler's rows appear and checks their columns. Handling is
 * asynchronous, so each check that depends on a publish first goes through awaitRow or await, and
 * the plain assertions after a wait rely on the rest of that same message having been written by
 * then. Related rows take newId(), then +1 and +2, and several tests publish twice to show upsert
 * by id, a replayed message, a cascading delete or a rolled-back failure.
 */
package com.norredex.seacon.backend.hsqe.compliance;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.Shore;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static com.norredex.seacon.backend.support.Shore.await;
import static org.assertj.core.api.Assertions.assertThat;

/**
 * The certificate, survey, document, notice, inspection and form template MQTT handlers: a DataTransDto
 * published as the shore on fromBase/{ship}/dataTrans with the handler's code, then the rows it wrote.
 */
class ComplianceHandlersTest extends ComplianceJobsTestBase {

    @Autowired
    private Shore shore;

    /** Publishes as the shore does, as version 3 of the record. */
    private void publish(String code, Object data) throws Exception {
        // dataTrans wraps the handler code and payload; the version is set on the built dto before
        // publish, so it travels with the message.
        DataTransDto dto = shore.dataTrans(code, data);
        dto.setVersion(3);
        shore.publish(dto);
    }

    private void awaitRow(String sql, Object... args) {
        // The SQL string doubles as the label await reports; the condition holds once COUNT(*)
        // finds at least one matching row.
        await(sql, () -> jdbc.queryForObject(sql, Integer.class, args) > 0);
    }

    private static long newId() {
        // The result is 914000000000 plus nanoTime modulo one billion, made non-negative by
        // Math.abs, so it lies between 914000000000 and 914999999999. For example, a nanoTime of
        // 123456789012345 gives 914000000000 + 789012345 = 914789012345.
        return 914000000000L + Math.abs(System.nanoTime() % 1000000000L);
    }

    @Test
    void certificateMessagesUpsertConfigurationCertificateAndAttachmentsAndTellTheCaptain() throws Exception {
        long config = newId();
        long certificate = config + 1;
        long attachment = config + 2;
        // One message carries the configuration, the certificate and its attachment list, linked
        // by certificateConfigId and certificateId.
        publish("certificate", Map.of(
                "certificateConfig", Map.of("id", config, "category", 2, "type", 1, "termType", 0, "vesselType", 1, "no", "H-" + config,
                        "englishName", "Shore config", "active", 0, "status", 1, "isDeleted", 0),
                "certificateEntity", Map.of("id", certificate, "certificateConfigId", config, "shipId", 1001, "certificateNo", "H-" + certificate, "status", 1, "isDeleted", 0),
                "certificateAttachmentEntityList", List.of(Map.of("id", attachment, "certificateId", certificate, "fileName", "h.pdf", "fileUrl", "http://files/h.pdf", "isDeleted", 0))));
        // Waits on the attachment only; the two assertions after it read the certificate and
        // configuration without waiting.
        awaitRow("SELECT COUNT(*) FROM hsqe_certificate_attachment WHERE id = ?", attachment);
        assertThat(jdbc.queryForObject("SELECT certificate_no FROM hsqe_certificate WHERE id = ?", String.class, certificate)).isEqualTo("H-" + certificate);
        assertThat(jdbc.queryForObject("SELECT english_name FROM hsqe_certificate_config WHERE id = ?", String.class, config)).isEqualTo("Shore config");
        // bus_id holds the certificate id as text, hence String.valueOf; the row shows a message
        // was recorded for this certificate.
        awaitRow("SELECT COUNT(*) FROM msg_record WHERE msg_id = 914311 AND bus_id = ?", String.valueOf(certificate));

        // the OA variant upserts by id: the same certificate with a new number
        publish("oa_certificate", Map.of("certificateEntityList", List.of(Map.of("id", certificate, "certificateConfigId", config, "shipId", 1001,
                "certificateNo", "OA-" + certificate, "status", 1, "isDeleted", 0))));
        // The same id now carries the OA- number, so the OA handler updated the existing row
        // instead of adding one.
        awaitRow("SELECT COUNT(*) FROM hsqe_certificate WHERE id = ? AND certificate_no = ?", certificate, "OA-" + certificate);
    }

    @Test
    void surveyMessagesUpsertConfigurationsAndSurveys() throws Exception {
        long config = newId();
        long survey = config + 1;
        // The survey refers to its configuration through configId; both arrive in the same
        // message.
        publish("surveyEntity", Map.of(
                "surveyConfigEntity", Map.of("id", config, "vesselType", 1, "no", "SV-" + config, "englishName", "Shore survey", "active", 0, "isDeleted", 0),
                "surveyEntity", Map.of("id", survey, "configId", config, "shipId", 1001, "status", 1, "isDeleted", 0)));
        awaitRow("SELECT COUNT(*) FROM hsqe_survey WHERE id = ? AND config_id = ?", survey, config);
        assertThat(jdbc.queryForObject("SELECT english_name FROM hsqe_survey_config WHERE id = ?", String.class, config)).isEqualTo("Shore survey");

        // The OA list changes status and remark of the survey already stored under this id.
        publish("surveyOaEntity", Map.of("surveyList", List.of(Map.of("id", survey, "configId", config, "shipId", 1001, "status", 5, "remark", "from OA", "isDeleted", 0))));
        awaitRow("SELECT COUNT(*) FROM hsqe_survey WHERE id = ? AND status = 5 AND remark = 'from OA'", survey);
    }

    @Test
    void documentMessagesSaveFoldersAndDocumentsAndDeleteAFolderWithItsDocuments() throws Exception {
        long folder = newId();
        long child = folder + 1;
        long document = folder + 2;
        // A root folder: pid 0, level 1 and ancestors "0".
        publish("documentFolder", Map.of("documentFolderEntity", Map.of("id", folder, "pid", 0, "shipId", 0, "name", "Company " + folder, "type", 0,
                "level", 1, "ancestors", "0", "category", 0, "isDeleted", 0)));
        // The child's ancestors extend the parent's path with the parent id, giving "0,<folder>"
        // at level 2.
        publish("documentFolder", Map.of("documentFolderEntity", Map.of("id", child, "pid", folder, "shipId", 0, "name", "Policies " + folder, "type", 0,
                "level", 2, "ancestors", "0," + folder, "category", 0, "isDeleted", 0)));
        // Only the later child is awaited; it refers to the root published just before it.
        awaitRow("SELECT COUNT(*) FROM hsqe_document_folder WHERE id = ?", child);

        publish("document", Map.of("documentEntity", Map.of("id", document, "folderId", child, "englishName", "SMS Manual", "fileNo", "SMS-" + document,
                "version", "3", "rev", "1", "status", 1, "isDeleted", 0)));
        awaitRow("SELECT COUNT(*) FROM hsqe_document WHERE id = ?", document);
        // a document from the shore: source 2 (shore), communicate status 2 (received)
        Map<String, Object> row = jdbc.queryForMap("SELECT source, communicate_status FROM hsqe_document WHERE id = ?", document);
        assertThat(row.get("source")).isEqualTo(2);
        assertThat(row.get("communicate_status")).isEqualTo(2);

        // Only the root's id is sent; the waits below show the child folder and the document
        // inside it were soft-deleted (is_deleted = 1) along with it.
        publish("documentFolder", Map.of("documentFolderDeleteId", folder));
        awaitRow("SELECT COUNT(*) FROM hsqe_document WHERE id = ? AND is_deleted = 1", document);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM hsqe_document_folder WHERE id = ?", Integer.class, child)).isEqualTo(1);
    }

    @Test
    void aNoticeFromTheShoreIsStoredOnceWithItsRecipientAndFiles() throws Exception {
        long info = newId();
        long recipient = info + 1;
        long file = info + 2;
        Map<String, Object> data = Map.of(
                "info", Map.of("id", info, "noticeTypeCode", "notice", "noticeSubTypeCode", "1", "issuingDeptId", 1, "noticeNo", "N-" + info,
                        "noticeTitle", "Ballast water", "noticeContent", "Read and confirm", "isFeedback", 1, "noticeSendStatus", 1, "isDeleted", 0),
                "sendUser", Map.of("id", recipient, "noticeInfoId", info, "objectType", 0, "objectName", "SAMPLE VESSEL", "objectId", 1001,
                        "feedbackNoticeStatus", 0, "isDeleted", 0),
                "file", List.of(Map.of("id", file, "noticeId", info, "fileCode", "fc-" + file, "isSendOrFeedback", 0)));
        // The same payload map is published again below, so ids and contents are identical both
        // times.
        publish("notice", data);
        // The message record is keyed by the recipient row's id, not by the notice id.
        awaitRow("SELECT COUNT(*) FROM msg_record WHERE msg_id = 914312 AND bus_id = ?", String.valueOf(recipient));
        assertThat(jdbc.queryForObject("SELECT notice_title FROM hsqe_notice_info WHERE id = ?", String.class, info)).isEqualTo("Ballast water");
        assertThat(jdbc.queryForObject("SELECT object_id FROM hsqe_notice_send_user WHERE id = ?", Long.class, recipient)).isEqualTo(1001L);
        assertThat(jdbc.queryForObject("SELECT file_code FROM hsqe_notice_file WHERE id = ?", String.class, file)).isEqualTo("fc-" + file);

        // sent again: nothing is doubled
        publish("notice", data);
        // A second message record is written even for a repeated notice, so a count above 1 shows
        // the second publish has been handled before the notice rows are counted.
        await("the second notice message", () -> jdbc.queryForObject("SELECT COUNT(*) FROM msg_record WHERE msg_id = 914312 AND bus_id = ?", Integer.class, String.valueOf(recipient)) > 1);
        // Still one notice_info row, because the row is stored by id rather than appended.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hsqe_notice_info WHERE id = ?", Integer.class, info)).isEqualTo(1);
    }

    @Test
    void aShoreInspectionReportBringsItsFormAndDeficienciesAndLaterUpdatesReachThem() throws Exception {
        String code = unique("SIRE");
        // Seeds the form template the report names; code and suffix both take the unique value,
        // with category 914503.
        jdbc.update("INSERT INTO sms_form_template (code, name_en, category, suffix, version, is_deleted) VALUES (?, 'SIRE report', 914503, ?, '1', 0)", code, code);
        String uuid = unique("sire");
        long deficiency = newId();
        // The report is identified by uuid, and each deficiency points back to it through
        // reportId.
        publish("sireFromTemplate", Map.of("uuid", uuid, "template_code", code, "shipId", "1001", "title", "SIRE 2026",
                "inspectionDeficiencyBasic", List.of(Map.of("id", deficiency, "reportId", uuid, "shipId", 1001, "auditTypeId", 1, "reportType", "sireReport",
                        "vesselPositionCode", "captain", "officePositionCode", "marine_superintendent", "basicDescription", "Gas detector calibration", "status", "new"))));
        // This wait is keyed by the report's uuid; the deficiency's own record is checked by its
        // id below.
        awaitRow("SELECT COUNT(*) FROM msg_record WHERE msg_id = 914331 AND bus_id = ?", uuid);
        // the report's deficiencies are opened for rectification and the officer is told
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_inspection_deficiency_basic WHERE id = ?", String.class, deficiency)).isEqualTo("un_rectified");
        // Exactly one record for the deficiency, keyed by its id as text.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM msg_record WHERE msg_id = 914335 AND bus_id = ?", Integer.class, String.valueOf(deficiency))).isEqualTo(1);
        // The stored form is read back by template code and report uuid; its title matches the one
        // in the published payload.
        assertThat(call(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get("/template/one").param("templateCode", code).param("uuid", uuid))
                .getJSONObject("data").getString("title")).isEqualTo("SIRE 2026");

        // Basics are matched by id, while actions and causes attach through deficiencyId.
        publish("deficiency", Map.of(
                "inspectionDeficiencyBasics", List.of(Map.of("id", deficiency, "status", "rectified", "basicDescription", "Gas detector calibrated")),
                "inspectionDeficiencyActions", List.of(Map.of("deficiencyId", deficiency, "correctActionType", "immediate", "correctActionDescription", "Accepted")),
                "inspectionDeficiencyCauses", List.of(Map.of("deficiencyId", deficiency, "causeId", 12, "causeType", "root"))));
        // Waits for the cause, then reads the basic's status and the action, which the same
        // message carried.
        awaitRow("SELECT COUNT(*) FROM hsqe_inspection_deficiency_cause WHERE deficiency_id = ? AND is_deleted = 0", deficiency);
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_inspection_deficiency_basic WHERE id = ?", String.class, deficiency)).isEqualTo("rectified");
        assertThat(jdbc.queryForObject("SELECT correct_action_description FROM hsqe_inspection_deficiency_action WHERE deficiency_id = ? AND is_deleted = 0",
                String.class, deficiency)).isEqualTo("Accepted");
    }

    /** An unrectified NC of ship 1001 whose action (id nc + 1) is the ship's. */
    private long unrectifiedNcWithShipAction() {
        long nc = newId();
        // The NC starts Unrectified with one action row whose id is nc + 1; callers may use nc + 2
        // for another row.
        jdbc.update("INSERT INTO hsqe_inspection_nc_deficiency_basic (id, ship_id, status, is_deleted) VALUES (?, 1001, 'Unrectified', 0)", nc);
        jdbc.update("INSERT INTO hsqe_inspection_nc_deficiency_action (id, deficiency_id, correct_action_description, is_deleted) VALUES (?, ?, 'ship action', 0)", nc + 1, nc);
        return nc;
    }

    @Test
    void aNonConformityUpdateFromTheShoreReplacesItsAction() throws Exception {
        long nc = unrectifiedNcWithShipAction();
        // Carries a new status and comment for the basic and a replacement action.
        publish("ncDeficiency-test", Map.of(
                "inspectionNcDeficiencyBasics", List.of(Map.of("id", nc, "status", "Rectified", "comment", "shore checked")),
                "inspectionNcDeficiencyActions", List.of(Map.of("deficiencyId", nc, "correctActionType", "corrective", "correctActionDescription", "Shore verified"))));
        // The new action is live; the assertions below show the ship's earlier action (nc + 1) was
        // soft-deleted rather than edited.
        awaitRow("SELECT COUNT(*) FROM hsqe_inspection_nc_deficiency_action WHERE deficiency_id = ? AND is_deleted = 0 AND correct_action_description = 'Shore verified'", nc);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM hsqe_inspection_nc_deficiency_action WHERE id = ?", Integer.class, nc + 1)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_inspection_nc_deficiency_basic WHERE id = ?", String.class, nc)).isEqualTo("Rectified");
    }

    @Test
    void aNonConformityUpdateThatCannotBeSavedChangesNothing() throws Exception {
        // The repeated disposal text is 41 characters times 7, which is 287 characters.
        long nc = unrectifiedNcWithShipAction();
        // the disposal is longer than its column holds, so inserting the action fails after the basic was updated
        publish("ncDeficiency-test", Map.of(
                "inspectionNcDeficiencyBasics", List.of(Map.of("id", nc, "status", "Rectified")),
                "inspectionNcDeficiencyActions", List.of(Map.of("deficiencyId", nc, "correctActionDescription", "Shore verified",
                        "disposalSituation", "Closed after the superintendent's visit. ".repeat(7)))));
        // a later update shows that the first one has been handled
        long next = nc + 2;
        // A second unrectified NC at nc + 2 with no action, so its update has nothing that can
        // fail.
        jdbc.update("INSERT INTO hsqe_inspection_nc_deficiency_basic (id, ship_id, status, is_deleted) VALUES (?, 1001, 'Unrectified', 0)", next);
        publish("ncDeficiency-test", Map.of("inspectionNcDeficiencyBasics", List.of(Map.of("id", next, "status", "Rectified"))));
        awaitRow("SELECT COUNT(*) FROM hsqe_inspection_nc_deficiency_basic WHERE id = ? AND status = 'Rectified'", next);
        // The first NC is still Unrectified: the status change made before the failed action
        // insert did not persist.
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_inspection_nc_deficiency_basic WHERE id = ?", String.class, nc)).isEqualTo("Unrectified");
        // The ship's action was not soft-deleted either, so no part of the failed message
        // remained.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM hsqe_inspection_nc_deficiency_action WHERE id = ?", Integer.class, nc + 1)).isZero();
    }

    @Test
    void formTemplateSyncUpsertsAndRemovesTemplatesByCode() throws Exception {
        String code = unique("FT");
        // The first upsert is sent as a fastjson JSONObject with a Chinese name and the second as
        // a plain Map; both forms are handled.
        publish("fromTemplateSync", JSONObject.parseObject(JSON.toJSONString(Map.of("type", "upsert",
                "templateList", List.of(Map.of("code", code, "nameEn", "Synced form", "nameCn", "同步表单", "suffix", code, "version", "1", "isDeleted", 0))))));
        awaitRow("SELECT COUNT(*) FROM sms_form_template WHERE code = ?", code);
        publish("fromTemplateSync", Map.of("type", "upsert", "templateList", List.of(Map.of("code", code, "nameEn", "Synced form v2", "suffix", code, "version", "2", "isDeleted", 0))));
        awaitRow("SELECT COUNT(*) FROM sms_form_template WHERE code = ? AND version = '2'", code);
        // After two upserts of one code there is still a single row, because templates are matched
        // by code.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sms_form_template WHERE code = ?", Integer.class, code)).isEqualTo(1);

        // A delete names templates by code in removedCodes; the wait passes once no row with that
        // code remains.
        publish("fromTemplateSync", Map.of("type", "delete", "removedCodes", List.of(code)));
        await("the template removed", () -> jdbc.queryForObject("SELECT COUNT(*) FROM sms_form_template WHERE code = ?", Integer.class, code) == 0);
    }
}
