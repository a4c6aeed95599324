/*
 * Drives the system message handlers and the form-generation job against the database. Each test
 * builds a JSON payload with fastjson, passes it straight to a handler's handlerMsgData, and then
 * reads the affected tables through JdbcTemplate to check the result. Rows are keyed by random ids
 * from uniqueId so tests do not overwrite each other's data. Outgoing replies are checked as the
 * change in a log-row count taken before and after the call, so rows already in the log do not
 * matter.
 */
package com.norredex.seacon.backend.system.jobs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.norredex.seacon.backend.support.ApiTestSupport;
import com.norredex.seacon.backend.system.handler.ShipUpgradeSqlHandler;
import com.norredex.seacon.backend.system.handler.ShipVersionHandler;
import com.norredex.seacon.backend.system.handler.SmsFileHistoryApproveHandler;
import com.norredex.seacon.backend.system.handler.SmsPublishHandler;
import com.norredex.seacon.backend.system.handler.SmsTemplateCancelHandler;
import com.norredex.seacon.backend.system.schedule.SmsFileGenerateJob;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;

/**
 * The system MQTT handlers, given the data part of a DataTransDto the shore sends (the transport that
 * routes a message to its handler by code is tested in trans/MqttDataTransferTest), and the scheduled
 * SmsFileGenerateJob, called as the scheduler would.
 */
class SystemHandlerJobsTest extends ApiTestSupport {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private ShipUpgradeSqlHandler shipUpgradeSqlHandler;

    @Autowired
    private ShipVersionHandler shipVersionHandler;

    @Autowired
    private SmsFileHistoryApproveHandler approveHandler;

    @Autowired
    private SmsPublishHandler publishHandler;

    @Autowired
    private SmsTemplateCancelHandler cancelHandler;

    @Autowired
    private SmsFileGenerateJob generateJob;

    /**
     * Yields an id in the range 912,000,000 to 991,999,999; for example a random draw of 5 gives
     * 912,000,005.
     */
    private static long uniqueId() {
        return 912_000_000L + ThreadLocalRandom.current().nextInt(80_000_000);
    }

    /**
     * Counts rows in the transfer log with sync type 1 addressed to target 'base' for one
     * sync_content code.
     */
    private int sentLogs(String code) {
        // queryForObject over COUNT(*) always returns exactly one row, so the result is never
        // null.
        return jdbc.queryForObject("SELECT COUNT(*) FROM sys_data_trans_log WHERE sync_content = ? AND sync_type = 1 AND target_id = 'base'",
                Integer.class, code);
    }

    @Test
    void shipVersionAnswersTheVersionToTheShore() throws Exception {
        // Takes a baseline first, so the assertion below checks for exactly one new log row rather
        // than an absolute count.
        int before = sentLogs("smpVersion");
        // An empty JSON object is enough input, and the handler is expected to return null rather
        // than a reply payload.
        assertThat(shipVersionHandler.handlerMsgData("{}")).isNull();
        assertThat(sentLogs("smpVersion")).isEqualTo(before + 1);
    }

    @Test
    void shipUpgradeSqlRunsTheScriptKeepsItAndReportsTheResult() throws Exception {
        String code = "SQL-" + nextFree("id", 0, "sys_port");
        // Seeds a port row whose port column the shore script should change from 'before' to
        // 'after'.
        jdbc.update("INSERT INTO sys_port (code, port, active, is_deleted) VALUES (?, 'before', 1, 0)", code);
        long sqlId = uniqueId();
        int before = sentLogs("ship_online_sql_result");

        // The script is a long block comment followed by an UPDATE and a SELECT, separated by
        // semicolons, so the handler must run a multi-statement script.
        shipUpgradeSqlHandler.handlerMsgData(JSON.toJSONString(Map.of("id", sqlId, "version", "1.0.1", "description", "sysb",
                "sqlStatement", "/* " + "upgrade script of the shore ".repeat(12) + "*/ "
                        + "UPDATE sys_port SET port = 'after' WHERE code = '" + code + "'; "
                        + "SELECT id FROM sys_port WHERE code = '" + code + "'")));
        // Proves the UPDATE inside the script actually ran against the database.
        assertThat(jdbc.queryForObject("SELECT port FROM sys_port WHERE code = ?", String.class, code)).isEqualTo("after");
        // The script is also stored under the id from the message, together with its version.
        assertThat(jdbc.queryForObject("SELECT version FROM sys_ship_upgrade_sql WHERE id = ?", String.class, sqlId)).isEqualTo("1.0.1");
        assertThat(sentLogs("ship_online_sql_result")).isEqualTo(before + 1);

        // a failing script is still kept and answered (its error is the result); a message without sql is dropped
        long badId = uniqueId();
        // This payload has no version field and points at a table that does not exist, so running
        // the script fails.
        shipUpgradeSqlHandler.handlerMsgData(JSON.toJSONString(Map.of("id", badId, "sqlStatement", "UPDATE no_such_table SET x = 1")));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sys_ship_upgrade_sql WHERE id = ?", Integer.class, badId)).isEqualTo(1);
        // The count rises to before + 2, so the failed run still sends one result message.
        assertThat(sentLogs("ship_online_sql_result")).isEqualTo(before + 2);
        long emptyId = uniqueId();
        // This message has no sqlStatement key, and the test expects the handler to store nothing.
        shipUpgradeSqlHandler.handlerMsgData(JSON.toJSONString(Map.of("id", emptyId, "version", "x")));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sys_ship_upgrade_sql WHERE id = ?", Integer.class, emptyId)).isZero();
    }

    @Test
    void smsPublishReplacesTheLivePlansAndIgnoresTheSamePublishTwice() throws Exception {
        long publishId = uniqueId();
        long templateId = uniqueId();
        long planId = uniqueId();
        long applicantId = uniqueId();
        // Builds one payload and reuses it, so the second call below is an exact repeat of the
        // first.
        String dto = publishJson(publishId, templateId, planId, applicantId, "sysb_role", 3);

        publishHandler.handlerMsgData(dto);
        // A published plan is stored as live, with is_deleted set to 0.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM sys_sms_form_plan WHERE id = ?", Integer.class, planId)).isZero();
        assertThat(jdbc.queryForObject("SELECT code FROM sys_sms_template WHERE id = ?", String.class, templateId)).isEqualTo("T" + templateId);
        assertThat(jdbc.queryForObject("SELECT role_code FROM sys_sms_template_applicant WHERE id = ?", String.class, applicantId))
                .isEqualTo("sysb_role");
        // only the latest publication stays live
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sys_sms_form_plan WHERE is_deleted = 0 AND publish_id <> ?", Integer.class,
                publishId)).isZero();

        // the same publication again changes nothing
        jdbc.update("UPDATE sys_sms_template SET name_cn = 'kept' WHERE id = ?", templateId);
        // Before the repeat, name_cn was changed locally; if the repeat were applied, it would
        // overwrite that value with the payload's name.
        publishHandler.handlerMsgData(dto);
        // The local value survives, so a publication already seen is skipped.
        assertThat(jdbc.queryForObject("SELECT name_cn FROM sys_sms_template WHERE id = ?", String.class, templateId)).isEqualTo("kept");

        // a newer one retires the older plans
        long next = uniqueId();
        long nextPlan = uniqueId();
        // The new publication uses entirely fresh ids, so the earlier plan is retired only because
        // it belongs to an older publication.
        publishHandler.handlerMsgData(publishJson(next, uniqueId(), nextPlan, uniqueId(), "sysb_role", 3));
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM sys_sms_form_plan WHERE id = ?", Integer.class, planId)).isEqualTo(1);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM sys_sms_form_plan WHERE id = ?", Integer.class, nextPlan)).isZero();
    }

    /**
     * Builds the publish payload: three lists, each holding one entry, all linked by templateId
     * and revision 'A'. The code field is "T" plus the id and the fileCode field is "F" plus the
     * id.
     */
    private static String publishJson(long publishId, long templateId, long planId, long applicantId, String roleCode, int frequency) {
        Map<String, Object> template = new HashMap<>(Map.of("id", templateId, "code", "T" + templateId, "nameCn", "表单" + templateId,
                "revision", "A", "frequency", frequency, "fileCode", "F" + templateId, "status", 1));
        Map<String, Object> plan = new HashMap<>(Map.of("id", planId, "templateId", templateId, "code", "T" + templateId,
                "revision", "A", "fileCode", "F" + templateId, "frequency", frequency, "publishId", publishId));
        Map<String, Object> applicant = Map.of("id", applicantId, "templateId", templateId, "revision", "A", "roleCode", roleCode);
        return JSON.toJSONString(Map.of("templateEntityList", List.of(template), "formPlanList", List.of(plan),
                "applicantList", List.of(applicant)));
    }

    @Test
    void smsTemplateCancelMarksTheTemplateCancelled() throws Exception {
        long templateId = uniqueId();
        // The template starts with status 1.
        jdbc.update("INSERT INTO sys_sms_template (id, code, status, is_deleted) VALUES (?, ?, 1, 0)", templateId, "T" + templateId);
        // The template id is sent under the key templateId, and the test expects the status to
        // move to 2.
        cancelHandler.handlerMsgData("{\"templateId\":" + templateId + "}");
        assertThat(jdbc.queryForObject("SELECT status FROM sys_sms_template WHERE id = ?", Integer.class, templateId)).isEqualTo(2);

        long other = uniqueId();
        jdbc.update("INSERT INTO sys_sms_template (id, code, status, is_deleted) VALUES (?, ?, 1, 0)", other, "T" + other);
        // Under the key id, the handler returns null and leaves the status at 1, so only the
        // templateId key is read.
        assertThat(cancelHandler.handlerMsgData("{\"id\":" + other + "}")).isNull();
        assertThat(jdbc.queryForObject("SELECT status FROM sys_sms_template WHERE id = ?", Integer.class, other)).isEqualTo(1);
    }

    @Test
    void smsFileHistoryApproveWritesTheShoreDecisionAndItsHistory() throws Exception {
        long fileId = uniqueId();
        // The file starts at status 2 with current approver 7, so the update from the message is
        // visible against that state.
        jdbc.update("INSERT INTO sys_sms_file (id, ship_id, template_id, status, current_approver, is_deleted) VALUES (?, 1001, 1, 2, 7, 0)",
                fileId);
        long historyId = uniqueId();
        // One payload carries both the new file state and the matching approval-history entry,
        // whose flowId points at the file.
        approveHandler.handlerMsgData(JSON.toJSONString(Map.of(
                "smsFileEntities", List.of(Map.of("id", fileId, "status", 4, "approveBy", 8, "fileCode", "SMS-" + fileId)),
                "approvalHistory", List.of(Map.of("id", historyId, "flowId", fileId, "moduleId", "smsFile", "shipId", 1001,
                        "currentLevel", 1, "isDone", 1, "isPass", 1, "comment", "ok")))));

        Map<String, Object> file = jdbc.queryForMap("SELECT status, approve_by, approve_date, file_code, current_approver FROM sys_sms_file WHERE id = ?",
                fileId);
        assertThat(((Number) file.get("status")).intValue()).isEqualTo(4);
        assertThat(((Number) file.get("approve_by")).longValue()).isEqualTo(8L);
        // approve_date is absent from the message, so a non-null value means the handler filled it
        // in.
        assertThat(file.get("approve_date")).isNotNull();
        assertThat(file.get("file_code")).isEqualTo("SMS-" + fileId);
        // After the decision, the current approver is cleared.
        assertThat(file.get("current_approver")).isNull();
        assertThat(jdbc.queryForObject("SELECT comment FROM approval_history WHERE id = ?", String.class, historyId)).isEqualTo("ok");
    }

    @Test
    void smsFileGenerateJobMakesOneFileATemplateForTheUsersOnBoardAndTellsThem() throws Exception {
        long roleId = uniqueId();
        String roleCode = "sysb_gen_" + roleId;
        // The role is linked to the user only through sys_user_vessel_roles on ship 1001; no other
        // link is made here.
        jdbc.update("INSERT INTO sys_role (id, name, code, status, role_type, sort, is_deleted) VALUES (?, ?, ?, 1, 2, 1, 0)",
                roleId, roleCode, roleCode);
        long userId = uniqueId();
        jdbc.update("INSERT INTO sys_user (id, username, nickname, status, user_type, is_deleted) VALUES (?, ?, ?, 1, '2', 0)",
                userId, "u" + userId, "u" + userId);
        // The user holds the role on ship 1001, which is the ship the generated files are expected
        // to carry.
        jdbc.update("INSERT INTO sys_user_vessel_roles (user_id, ship_id, role_id, company_id, if_doc, is_deleted) VALUES (?, 1001, ?, 1, 0, 0)",
                userId, roleId);

        // one template a frequency (3 monthly, 2 quarterly, 5 half-yearly, 1 yearly) for the role on board,
        // and a monthly one for a role nobody holds
        Map<Integer, Long> templates = new HashMap<>();
        // The map keys are the frequency codes and the values are the template ids, so a failure
        // message can name the frequency.
        for (int frequency : new int[]{3, 2, 5, 1}) {
            templates.put(frequency, plan(frequency, roleCode));
        }
        // This plan names a role that no user holds, so no file is expected for it.
        long orphan = plan(3, "sysb_nobody_" + roleId);

        // All four generators run one after another, in the same order each time.
        generateJob.generateMonthlyData();
        generateJob.generateQuarterlyData();
        generateJob.generateHalfYearData();
        generateJob.generateYearData();

        for (Map.Entry<Integer, Long> entry : templates.entrySet()) {
            List<Map<String, Object>> files = jdbc.queryForList(
                    "SELECT id, status, ship_id, template_code, report_role, create_by FROM sys_sms_file WHERE template_id = ?", entry.getValue());
            // Exactly one file per template, even though all four generators ran, so none of them
            // adds a second file for another frequency's template.
            assertThat(files).as("files of frequency " + entry.getKey()).hasSize(1);
            Map<String, Object> file = files.get(0);
            assertThat(((Number) file.get("status")).intValue()).isEqualTo(1);
            assertThat(((Number) file.get("ship_id")).longValue()).isEqualTo(1001L);
            assertThat(file.get("template_code")).isEqualTo("T" + entry.getValue());
            assertThat(file.get("report_role")).isEqualTo(roleCode);
            // create_by is stored as text, so the user id is compared as a string.
            assertThat(file.get("create_by")).isEqualTo(String.valueOf(userId));

            // The message row is looked up by the generated file's id, stored as text in bus_id.
            Map<String, Object> msg = jdbc.queryForMap("SELECT msg_id, receiver_id, module_code, params, is_handled FROM msg_record WHERE bus_id = ?",
                    String.valueOf(file.get("id")));
            assertThat(((Number) msg.get("msg_id")).longValue()).isEqualTo(94L);
            assertThat(((Number) msg.get("receiver_id")).longValue()).isEqualTo(userId);
            assertThat(msg.get("module_code")).isEqualTo("smsFile");
            // The fileCode in params is the template code "T" plus the id, not the plan's file
            // code "F" plus the id.
            assertThat(JSON.parseObject((String) msg.get("params")).getString("fileCode")).isEqualTo("T" + entry.getValue());
            assertThat(((Number) msg.get("is_handled")).intValue()).isZero();
        }
        // No file is made for a template whose reporting role nobody holds.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sys_sms_file WHERE template_id = ?", Integer.class, orphan)).isZero();

        // the new to-do shows among the user's unhandled tasks
        JSONArray tasks = JSON.parseArray(JSON.toJSONString(jdbc.queryForList(
                "SELECT r.id FROM msg_record r JOIN msg_define d ON d.id = r.msg_id WHERE r.receiver_id = ? AND d.category <> 1 AND r.is_handled = 0",
                userId)));
        // The user is new, so the four generated to-dos are the only unhandled tasks outside
        // category 1.
        assertThat(tasks).hasSize(4);
    }

    /** A live plan of the frequency with its template and reporting role; answers the template id. */
    private long plan(int frequency, String roleCode) {
        // Inserts a template, a live plan without a publish id, and an applicant for the role, all
        // sharing revision 'A' and code "T" plus the template id.
        long templateId = uniqueId();
        jdbc.update("INSERT INTO sys_sms_template (id, code, revision, frequency, status, is_deleted) VALUES (?, ?, 'A', ?, 1, 0)",
                templateId, "T" + templateId, frequency);
        jdbc.update("INSERT INTO sys_sms_form_plan (id, template_id, code, revision, file_code, frequency, is_deleted) "
                + "VALUES (?, ?, ?, 'A', ?, ?, 0)", uniqueId(), templateId, "T" + templateId, "F" + templateId, frequency);
        jdbc.update("INSERT INTO sys_sms_template_applicant (id, template_id, revision, role_code, is_deleted) VALUES (?, ?, 'A', ?, 0)",
                uniqueId(), templateId, roleCode);
        return templateId;
    }
}
