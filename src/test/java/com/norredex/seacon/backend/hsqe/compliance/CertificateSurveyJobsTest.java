/*
 * Runs the certificate and survey endpoints against the database. Configurations are made
 * (certificates through the service, surveys through the API), imported to ship 1001, edited and
 * synced. The stored status, history rows and attachment counts are then read back with SQL
 * through jdbc. Each configuration number comes from unique(), so lookups by configuration id or
 * number find only the test's own rows. Statuses depend on today's date, so every date is set
 * relative to LocalDate.now(), and most tests end by removing their rows through the delete
 * endpoints with deleteByIds.
 */
package com.norredex.seacon.backend.hsqe.compliance;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateConfigEntity;
import com.norredex.seacon.backend.hsqe.service.CertificateConfigService;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/** /certificate, /certificateConfig, /certificateAttachment, /certificateHistory(Attachment), /survey, /surveyConfig, /surveyHistory. */
class CertificateSurveyJobsTest extends ComplianceJobsTestBase {

    /**
     * Used only by newCertificateConfig to write configurations directly.
     */
    @Autowired
    private CertificateConfigService certificateConfigService;

    /** A certificate configuration as the shore sends them (no endpoint creates one). */
    private Long newCertificateConfig() {
        // Fixed fields parsed from JSON: category 1, type 1, vessel type 1, validity 5, active 0,
        // status 1, not deleted.
        CertificateConfigEntity config = JSON.parseObject("{\"category\":1,\"type\":1,\"termType\":0,\"vesselType\":1,"
                + "\"validity\":5,\"validityUnit\":0,\"attachment\":1,\"active\":0,\"status\":1,\"isDeleted\":0}", CertificateConfigEntity.class);
        // Only the number and English name vary, so each call gives a configuration no other test
        // shares.
        config.setNo(unique("CC"));
        config.setEnglishName("Test certificate " + config.getNo());
        certificateConfigService.save(config);
        return config.getId();
    }

    /** Imports one configuration to ship 1001 and answers the new certificate's id. */
    private Long importCertificate(Long configId) throws Exception {
        // Ship 1001 is given in the path and the configuration ids in the body.
        JSONObject answer = callJson(post("/certificate/importCertificateConfig/1001"), Map.of("configIds", List.of(configId)));
        assertThat(answer.getIntValue("code")).isEqualTo(200);
        // The new certificate is found by its configuration id, which belongs to this test alone.
        return idOf("SELECT id FROM hsqe_certificate WHERE certificate_config_id = ?", configId);
    }

    @Test
    void certificateImportListEditAndSyncComputeStatusAndHistory() throws Exception {
        Long configId = newCertificateConfig();
        Long certificateId = importCertificate(configId);

        JSONObject page = callJson(post("/certificate/listPage"), Map.of("pageNum", 1, "pageSize", 10, "certificateConfigId", configId));
        JSONObject row = list(page).getJSONObject(0);
        // A freshly imported certificate has status 0.
        assertThat(row.getInteger("status")).isEqualTo(0);
        // The ship name is joined from ship_base_info and compared with the database value rather
        // than a literal.
        assertThat(row.getString("shipName")).isEqualTo(jdbc.queryForObject("SELECT ship_name FROM ship_base_info WHERE id = 1001", String.class));
        // Category 1 is shown as Primary.
        assertThat(row.getString("categoryName")).isEqualTo("Primary");

        // an edit of a certificate in effect keeps the former values as history and replaces the attachments
        LocalDate expire = LocalDate.now().plusDays(10);
        JSONObject edit = new JSONObject();
        edit.put("id", certificateId);
        edit.put("status", 1);
        edit.put("issueBy", "DNV");
        edit.put("issueDate", LocalDate.now().minusYears(1).toString());
        edit.put("expireDate", expire.toString());
        edit.put("certificateAttachmentEntities", List.of(Map.of("fileName", "a.pdf", "fileUrl", "http://files/a.pdf")));
        // The edit adds one history row holding the former values and leaves exactly one live
        // attachment.
        assertThat(callJson(put("/certificate/edit"), edit).getBoolean("data")).isTrue();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hsqe_certificate_history WHERE certificate_id = ?", Integer.class, certificateId)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hsqe_certificate_attachment WHERE certificate_id = ? AND is_deleted = 0", Integer.class, certificateId)).isEqualTo(1);

        // sync recomputes the status from the dates: ten days left is "expiring in 2 weeks"
        JSONObject sync = callJson(post("/certificate/sync"), Map.of("idList", List.of(certificateId), "configList", List.of(configId)));
        // The sync body names both the certificate ids and the configuration ids.
        assertThat(sync.getBoolean("data")).isTrue();
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_certificate WHERE id = ?", Integer.class, certificateId)).isEqualTo(4);

        // the certificate and survey statistics workbook, filled from its template and stored
        assertThat(callJson(post("/certificate/exportExcel"), Map.of("shipId", 1001)).getString("data")).endsWith(".xlsx");

        // The status counts for ship 1001 include status 4, now held by the synced certificate;
        // the status comes back as a string.
        JSONObject counts = call(get("/certificate/countCertificateStatus").param("shipIds", "1001"));
        assertThat(counts.getJSONArray("data").toJavaList(JSONObject.class)).anyMatch(c -> "4".equals(c.getString("status")));
    }

    @Test
    void importingAnAlreadyImportedConfigurationIsRefused() throws Exception {
        Long configId = newCertificateConfig();
        importCertificate(configId);
        JSONObject again = callJson(post("/certificate/importCertificateConfig/1001"), Map.of("configIds", List.of(configId)));
        // The second import fails with code 500 and adds no row.
        assertThat(again.getIntValue("code")).isEqualTo(500);
        assertThat(again.getString("message")).contains("All have been imported");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hsqe_certificate WHERE certificate_config_id = ?", Integer.class, configId)).isEqualTo(1);
        // The configuration is removed through its delete endpoint, with the table name passed
        // along.
        deleteByIds("/certificateConfig/delete", "hsqe_certificate_config", configId);
    }

    @Test
    void attachmentUploadAndDeleteRecountTheCertificateAndWriteHistory() throws Exception {
        Long certificateId = importCertificate(newCertificateConfig());
        callJson(post("/certificateAttachment/upload"), Map.of("certificateId", certificateId, "fileName", "a.pdf", "fileUrl", "http://files/a.pdf"));
        callJson(post("/certificateAttachment/upload"), Map.of("certificateId", certificateId, "fileName", "b.pdf", "fileUrl", "http://files/b.pdf"));
        // attachment_size follows each upload, reaching 2 after two.
        assertThat(jdbc.queryForObject("SELECT attachment_size FROM hsqe_certificate WHERE id = ?", Integer.class, certificateId)).isEqualTo(2);

        JSONArray attachments = list(callJson(post("/certificateAttachment/listPage"), Map.of("pageNum", 1, "pageSize", 10, "certificateId", certificateId)));
        assertThat(attachments).hasSize(2);
        Long first = attachments.getJSONObject(0).getLong("id");
        // Deleting by id, sent as a request parameter, brings the count down to 1.
        assertThat(call(post("/certificateAttachment/deleteById").param("id", first.toString())).getIntValue("code")).isEqualTo(200);
        assertThat(jdbc.queryForObject("SELECT attachment_size FROM hsqe_certificate WHERE id = ?", Integer.class, certificateId)).isEqualTo(1);

        // every change of the attachments is a history entry, carrying copies of the files kept
        JSONArray history = list(callJson(post("/certificateHistory/listPage"), Map.of("pageNum", 1, "pageSize", 10, "certificateId", certificateId)));
        // Three entries: the two uploads and the delete.
        assertThat(history).hasSize(3);
        assertThat(history.getJSONObject(0).getInteger("attachmentSize")).isEqualTo(1);
        // This entry's attachmentSize of 1 matches its single copied file, and the history
        // attachment list returns that same file.
        assertThat(history.getJSONObject(0).getJSONArray("historyAttachmentList")).hasSize(1);
        Long historyId = history.getJSONObject(0).getLong("id");
        JSONArray historyFiles = callJson(post("/certificateHistoryAttachment/list"), Map.of("certificateHistoryId", historyId)).getJSONArray("data");
        assertThat(historyFiles).hasSize(1);

        // Removes the remaining attachment, then the certificate.
        deleteByIds("/certificateAttachment/delete", "hsqe_certificate_attachment", attachments.getJSONObject(1).getLong("id"));
        deleteByIds("/certificate/delete", "hsqe_certificate", certificateId);
    }

    @Test
    void surveyConfigImportEditAndSyncKeepHistoryAndComputeTheWindowStatus() throws Exception {
        String no = unique("SV");
        JSONObject config = new JSONObject();
        config.put("vesselType", 1);
        config.put("no", no);
        config.put("englishName", "Annual Survey " + no);
        config.put("chineseName", "年度检验");
        config.put("active", 0);
        // A survey configuration for vessel type 1 is inserted through the API.
        assertThat(callJson(post("/surveyConfig/insert"), config).getIntValue("code")).isEqualTo(200);
        // the configuration number is unique
        assertThat(callJson(post("/surveyConfig/insert"), config).getString("message")).isEqualTo("编号已存在");
        // The refused insert added no row.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hsqe_survey_config WHERE no = ?", Integer.class, no)).isEqualTo(1);
        Long configId = idOf("SELECT id FROM hsqe_survey_config WHERE no = ?", no);

        // a new configuration of the ship's vessel type gives the ship a survey at once; the import adds one more
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hsqe_survey WHERE config_id = ? AND ship_id = 1001", Integer.class, configId)).isEqualTo(1);
        // The import gives the ship a second survey for the same configuration.
        assertThat(callJson(post("/survey/importSurveyConfig/1001"), Map.of("configIds", List.of(configId))).getIntValue("code")).isEqualTo(200);
        // The survey with status 0 is the one edited below.
        Long surveyId = idOf("SELECT id FROM hsqe_survey WHERE config_id = ? AND ship_id = 1001 AND status = 0", configId);
        JSONObject row = list(callJson(post("/survey/listPage"), Map.of("pageNum", 1, "pageSize", 50, "configId", configId))).getJSONObject(0);
        // Each listed survey carries its configuration's English name.
        assertThat(row.getString("surveyEnglishName")).isEqualTo("Annual Survey " + no);

        JSONObject edit = new JSONObject();
        edit.put("id", surveyId);
        edit.put("status", 1);
        // A window from ten days ago to thirty days ahead always contains today.
        edit.put("windowStart", LocalDate.now().minusDays(10).toString());
        edit.put("windowEnd", LocalDate.now().plusDays(30).toString());
        edit.put("remark", "window open");
        assertThat(callJson(put("/survey/edit"), edit).getBoolean("data")).isTrue();
        // the edit puts the survey to "updating" and keeps the former values
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_survey WHERE id = ?", Integer.class, surveyId)).isEqualTo(0);
        assertThat(list(callJson(post("/surveyHistory/listPage"), Map.of("pageNum", 1, "pageSize", 10, "surveyId", surveyId)))).hasSize(1);

        // sync: today inside the window is "window open" (5)
        assertThat(callJson(post("/survey/sync"), Map.of("idList", List.of(surveyId), "configList", List.of(configId))).getBoolean("data")).isTrue();
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_survey WHERE id = ?", Integer.class, surveyId)).isEqualTo(5);
        // The report for ship 1001 lists the survey with status 5 as well.
        JSONArray report = call(get("/survey/getReportList").param("shipId", "1001")).getJSONArray("data");
        assertThat(report.toJavaList(JSONObject.class)).anyMatch(s -> surveyId.equals(s.getLong("id")) && s.getIntValue("status") == 5);

        // Deletes the survey's history entry, then the configuration.
        deleteByIds("/surveyHistory/delete", "hsqe_survey_history", idOf("SELECT id FROM hsqe_survey_history WHERE survey_id = ?", surveyId));
        deleteByIds("/surveyConfig/delete", "hsqe_survey_config", configId);
    }
}
