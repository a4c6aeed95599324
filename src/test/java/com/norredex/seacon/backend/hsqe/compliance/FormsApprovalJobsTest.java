/*
 * Exercises form templates, approval flows, the app's system tree, report items and
 * non-conformities through their HTTP endpoints. Each test checks both the JSON answers and the
 * rows stored in the database, which it reads directly through jdbc. Most tests build their own
 * rows under freshly generated codes, so they share no data. newTemplate inserts a live template
 * row straight into the table, and captainsFlow builds the request body that defines an approval
 * flow. Form tests follow one form through add, read, update, list and delete. Extraction tests
 * feed a callback or an uploaded PDF and then read back the form header and the deficiency rows.
 */
package com.norredex.seacon.backend.hsqe.compliance;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.Shore;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Form templates (/template, /app/template, /processFile), the approval process (/approval,
 * /approveStatus), the app's system tree (/app/sysTree), report items and the app's non-conformities.
 */
class FormsApprovalJobsTest extends ComplianceJobsTestBase {

    /** A form template as the shore's template sync stores it, under the seeded catalogue group 914502. */
    private String newTemplate() {
        // One generated code serves as the template's code, its suffix and part of its English
        // name, which is why the form read back later reports that code as its suffix.
        String code = unique("SSC");
        // version '1' with is_deleted 0 makes the template usable; the refusal test later sets
        // is_deleted to 1 on such a row to withdraw it.
        jdbc.update("INSERT INTO sms_form_template (code, name_cn, name_en, category, suffix, version, is_deleted) VALUES (?, '测试表', ?, 914502, ?, '1', 0)",
                code, "Form " + code, code);
        return code;
    }

    @Test
    void formDataIsAddedReadUpdatedListedAndDeletedInItsTemplatesCollection() throws Exception {
        String code = newTemplate();
        // The add answer's data is the new form's uuid, and every later call addresses the form by
        // the pair of template code and uuid.
        String uuid = callJson(post("/template/add"), Map.of("template_code", code, "title", "Drill check", "shipId", 1001)).getString("data");
        assertThat(uuid).isNotBlank();

        JSONObject one = call(get("/template/one").param("templateCode", code).param("uuid", uuid)).getJSONObject("data");
        assertThat(one.getString("title")).isEqualTo("Drill check");
        assertThat(one.getString("suffix")).isEqualTo(code);
        // The form records who created it, and plain calls are expected to show up as user "1".
        assertThat(one.getString("user_id")).isEqualTo("1");

        callJson(post("/template/update"), Map.of("template_code", code, "uuid", uuid, "title", "Drill check 2", "shipId", 1001));
        // A page of ten is enough because only this one form exists under the fresh template code,
        // so the list must hold exactly the updated form.
        JSONArray page = list(call(get("/template/list").param("templateCode", code).param("pageNum", "1").param("pageSize", "10")));
        assertThat(page).hasSize(1);
        assertThat(page.getJSONObject(0).getString("title")).isEqualTo("Drill check 2");
        // a second update of the same form keeps it as well
        callJson(post("/template/update"), Map.of("template_code", code, "uuid", uuid, "title", "Drill check 3", "shipId", 1001));
        assertThat(call(get("/template/one").param("templateCode", code).param("uuid", uuid)).getJSONObject("data").getString("title"))
                .isEqualTo("Drill check 3");

        // The options are checked on their serialised JSON text, so the template's key is found
        // wherever it sits in the structure.
        JSONArray options = call(get("/template/options").param("locale", "en")).getJSONArray("data");
        assertThat(JSON.toJSONString(options)).contains("\"key\":\"" + code + "\"");

        // Deleting by template code and uuid must empty the list under that code, as checked next.
        call(delete("/template").param("templateCode", code).param("uuid", uuid));
        assertThat(list(call(get("/template/list").param("templateCode", code).param("pageNum", "1").param("pageSize", "10")))).isEmpty();
    }

    @Test
    void formDataWithoutATemplateCodeOrOfAnUnknownTemplateIsRefused() throws Exception {
        // The two refusals differ: a missing template_code gives a message naming the field, while
        // a code with no template row gives the generic "Bad parameter!".
        assertThat(callJson(post("/template/add"), Map.of("title", "no code")).getString("message")).isEqualTo("Bad input parameter,template_code");
        assertThat(callJson(post("/template/add"), Map.of("template_code", unique("NONE"))).getString("message")).isEqualTo("Bad parameter!");
        // an update refused for its withdrawn template keeps the stored form
        String code = newTemplate();
        String uuid = callJson(post("/template/add"), Map.of("template_code", code, "title", "Mooring check", "shipId", 1001)).getString("data");
        // Setting is_deleted directly in the table withdraws the template without any endpoint,
        // leaving the already stored form in place.
        jdbc.update("UPDATE sms_form_template SET is_deleted = 1 WHERE code = ?", code);
        // The refused update must leave the stored title unchanged, which the read right after
        // confirms with the original title.
        assertThat(callJson(post("/template/update"), Map.of("template_code", code, "uuid", uuid, "title", "Mooring check 2")).getString("message"))
                .isEqualTo("Bad parameter!");
        assertThat(call(get("/template/one").param("templateCode", code).param("uuid", uuid)).getJSONObject("data").getString("title"))
                .isEqualTo("Mooring check");
        // only the captain may start a PSC report
        assertThat(call(get("/template/checkAddEnable").param("templateCode", "pscReport")).getJSONObject("data").getInteger("addEnable")).isZero();
        assertThat(callAsCaptain(get("/template/checkAddEnable").param("templateCode", "pscReport"), null).getJSONObject("data").getInteger("addEnable")).isEqualTo(1);
    }

    @Test
    void theInspectionMenuTreeIsTheUsersShipCategoryView() throws Exception {
        // The captain's menu tree must start with the auditInspection node, so the order of its
        // top-level nodes matters here.
        JSONArray tree = callAsCaptain(get("/template/getTree"), null).getJSONArray("data");
        assertThat(tree.getJSONObject(0).getString("businessKey")).isEqualTo("auditInspection");
        // The app tree is filtered by type, and the check only needs pscReport among the business
        // keys, in any position.
        JSONArray external = callAsCaptain(get("/app/template/getTree").param("type", "externalInspection"), null).getJSONArray("data");
        assertThat(external.toJavaList(JSONObject.class)).extracting(n -> n.getString("businessKey")).contains("pscReport");
    }

    @Test
    void theExtractedReportIsWrittenIntoTheFormAndItsFindingsBecomeDeficiencies() throws Exception {
        String code = newTemplate();
        String taskId = unique("task");
        // The taskId is what ties the later processing callback to this form; the visit type and
        // report number travel with the form as well.
        String uuid = callJson(post("/template/add"), Map.of("template_code", code, "taskId", taskId, "shipId", 1001, "visitType", "1", "reportNum", "R-" + taskId))
                .getString("data");
        // The body imitates the processing service's callback, where info and content are JSON
        // strings nested inside the JSON body rather than nested objects.
        JSONObject callback = new JSONObject();
        callback.put("task_id", taskId);
        callback.put("templateCode", code);
        callback.put("info", JSON.toJSONString(Map.of("vessel_name", "SAMPLE VESSEL", "imo", "9000001", "inspection_date", "2026-12-01",
                "port_of_inspection", "Qingdao", "inspector", "J. Smith")));
        // Each finding name begins with its code. "2.1 Fire doors" becomes finding code 2.1 in
        // section 2, and "3.4 Lifeboat" becomes code 3.4 in section 3.
        callback.put("content", JSON.toJSONString(Map.of("inspection_list", List.of(Map.of("name", "2.1 Fire doors", "content", "Door not self closing"),
                Map.of("name", "3.4 Lifeboat", "content", "Falls worn")))));
        assertThat(callJson(post("/processFile/receive"), callback).getIntValue("code")).isEqualTo(200);

        // The info fields are written onto the form under the form's own names: port_of_inspection
        // arrives as port, while inspector keeps its name.
        JSONObject form = call(get("/template/one").param("templateCode", code).param("uuid", uuid)).getJSONObject("data");
        assertThat(form.getString("port")).isEqualTo("Qingdao");
        assertThat(form.getString("inspector")).isEqualTo("J. Smith");
        // Ordering by finding_code puts 2.1 before 3.4, so the checks by index below are stable.
        List<Map<String, Object>> findings = jdbc.queryForList("SELECT finding_section_code, finding_code, report_no, status FROM hsqe_inspection_deficiency_basic"
                + " WHERE report_id = ? ORDER BY finding_code", uuid);
        assertThat(findings).extracting(f -> f.get("finding_code")).containsExactly("2.1", "3.4");
        assertThat(findings.get(1).get("finding_section_code")).isEqualTo("3");
        // Deficiencies created from a report start in status "new".
        assertThat(findings.get(0).get("status")).isEqualTo("new");

        // a callback for a task nobody started is refused
        callback.put("task_id", unique("unknown"));
        // With only the task id changed, the same payload matches no started task, and the refusal
        // comes back as code 500 in the body rather than as an exception.
        assertThat(callJson(post("/processFile/receive"), callback).getIntValue("code")).isEqualTo(500);
    }

    @Test
    void aPdfSentForProcessingEndsInTheFormsHeaderAndOneDeficiencyPerFinding() throws Exception {
        // SQ002's form gives its report the audit type (visitType) that the deficiencies take; both rows as the shore sends them
        jdbc.update("INSERT INTO sms_form_template (code, name_cn, name_en, category, suffix, version, is_deleted) SELECT 'SQ002_periodical', '定期检查',"
                + " 'Periodical review', 914502, 'SQ002_periodical', '1', 0 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM sms_form_template WHERE code = 'SQ002_periodical')");
        // Both inserts are guarded by NOT EXISTS, so repeated runs against the same database reuse
        // the fixed SQ002 template and audit type instead of duplicating them.
        jdbc.update("INSERT INTO sys_audit_type (parent_id, content, content_cn, audit_group, audit_code, create_by, create_time, is_deleted) SELECT 0, 'Periodical review',"
                + " '定期检查', 'sq_002', 'sq_002', '1', NOW(), 0 FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM sys_audit_type WHERE audit_code = 'sq_002' AND is_deleted = 0)");
        // A freshly generated port name makes this run's form header distinguishable from forms
        // left by earlier runs.
        String port = unique("Port");
        // The PDF carries header lines in "label: value" form, followed by one line per finding
        // after the Findings heading; these are the values expected back in the form and
        // deficiencies.
        byte[] pdf = pdfWithLines("Inspection report", "Vessel name: SAMPLE VESSEL", "IMO: 9000001", "Inspection date: 2026-12-01",
                "Port of inspection: " + port, "Inspector: J. Smith", "Findings", "2.1 Fire doors: Door not self closing", "3.4 Lifeboat: Falls worn");
        // The PDF is first uploaded through /files, and only the URL from that answer is handed to
        // processing.
        String pdfUrl = call(multipart("/files").file(new MockMultipartFile("file", "report.pdf", "application/pdf", pdf))).getJSONObject("data").getString("url");

        // process answers at once with the new form's uuid, before any findings exist, so the test
        // must wait for the later callback.
        String uuid = call(get("/processFile/process").param("pdfUrl", pdfUrl).param("templateCode", "SQ002_periodical").param("shipId", "1001")).getString("data");

        // the processing service answers later, on /processFile/receive
        List<Map<String, Object>> findings = Shore.await("the deficiencies", () -> {
            List<Map<String, Object>> rows = jdbc.queryForList("SELECT finding_code, basic_description FROM hsqe_inspection_deficiency_basic"
                    + " WHERE report_id = ? ORDER BY finding_code", uuid);
            // The lambda gives null while the count of rows is not exactly two, so only the
            // complete pair of findings counts as the awaited result.
            return rows.size() == 2 ? rows : null;
        });
        // basic_description joins the finding's name and content with "||", for example "2.1 Fire
        // doors" and "Door not self closing".
        assertThat(findings).extracting(f -> f.get("basic_description")).containsExactly("2.1 Fire doors||Door not self closing", "3.4 Lifeboat||Falls worn");
        JSONObject form = call(get("/template/one").param("templateCode", "SQ002_periodical").param("uuid", uuid)).getJSONObject("data");
        assertThat(form.getString("port")).isEqualTo(port);
        assertThat(form.getString("imo")).isEqualTo("9000001");
        // The inspection date line ends up in the form's raisedOn field.
        assertThat(form.getString("raisedOn")).isEqualTo("2026-12-01");
        assertThat(form.getString("inspector")).isEqualTo("J. Smith");
    }

    /** A flow of the given number of levels, each one the captain's. */
    private static JSONObject captainsFlow(String module, String sub, String description, int levels) {
        // The body carries the module and sub module codes, the level count and one detail per
        // level.
        JSONObject flow = new JSONObject();
        flow.put("moduleCode", module);
        flow.put("subModuleCode", sub);
        flow.put("description", description);
        flow.put("approvalLevel", levels);
        // rangeClosed includes both ends, so 2 levels yield details for levels 1 and 2, each with
        // roleCode captain and roleType 3.
        flow.put("detailList", IntStream.rangeClosed(1, levels).mapToObj(level -> Map.of("level", level, "roleCode", "captain", "roleType", 3)).collect(Collectors.toList()));
        return flow;
    }

    @Test
    void anApprovalFlowIsDefinedSubmittedPassedByTheCaptainAndAnotherRejected() throws Exception {
        String module = unique("mod");
        String sub = unique("sub");
        JSONObject flow = captainsFlow(module, sub, "Test flow", 1);
        assertThat(callJson(post("/approval"), flow).getIntValue("code")).isEqualTo(200);
        // The create call only answers with code 200, so the flow id is looked up in approval_base
        // by the freshly generated module code.
        Long flowId = idOf("SELECT id FROM approval_base WHERE module_code = ?", module);
        assertThat(call(get("/approval/" + flowId + "/form")).getJSONObject("data").getJSONArray("detailList")).hasSize(1);
        // a sub module has one flow
        assertThat(callJson(post("/approval"), flow).getString("message")).isEqualTo("Sub module code already exists");
        // Without its level details the same body is refused as a bad request rather than as a
        // duplicate.
        flow.remove("detailList");
        assertThat(callJson(post("/approval"), flow).getString("message")).isEqualTo("Bad request!");

        String passed = unique("BUS");
        // The item is submitted by the default caller, and the captain then passes it at the
        // flow's only level.
        callJson(post("/approval/submit"), Map.of("busId", passed, "moduleCode", module, "subModuleCode", sub, "shipId", 1001, "busNo", "B1"));
        callAsCaptain(post("/approval/pass"), Map.of("busId", passed, "moduleCode", module, "subModuleCode", sub, "shipId", 1001, "comment", "ok"));
        JSONArray history = call(get("/approval/history").param("busId", passed).param("moduleCode", module).param("subModuleCode", sub)).getJSONArray("data");
        // anyMatch searches whatever history rows exist for the captain's row, which must show a
        // pass, a done flag and the given comment.
        assertThat(history.toJavaList(JSONObject.class)).anyMatch(h -> "captain".equals(h.getString("currentRole")) && h.getIntValue("isPass") == 1
                && h.getIntValue("isDone") == 1 && "ok".equals(h.getString("comment")));

        String rejected = unique("BUS");
        callJson(post("/approval/submit"), Map.of("busId", rejected, "moduleCode", module, "subModuleCode", sub, "shipId", 1001));
        callAsCaptain(post("/approval/reject"), Map.of("busId", rejected, "moduleCode", module, "subModuleCode", sub, "shipId", 1001, "comment", "fix it"));
        // A rejection leaves is_pass 2 in approval_history, next to the value 1 that marks a pass
        // above.
        assertThat(jdbc.queryForList("SELECT is_pass FROM approval_history WHERE module_id = ?", Integer.class, rejected)).contains(2);
        // the submitter is told the item came back
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM msg_record WHERE bus_id = ? AND msg_id = 914328", Integer.class, rejected)).isEqualTo(1);

        // This reads the approval states defined for a fixed business code, and states 0, 5, 9 and
        // 10 must all be among them.
        JSONArray states = call(get("/approveStatus/getByBusinessCode").param("businessCode", "riskAssessmentShipReport")).getJSONArray("data");
        assertThat(states.toJavaList(JSONObject.class)).extracting(s -> s.getInteger("state")).contains(0, 5, 9, 10);
    }

    @Test
    void aRejectionAtTheSecondLevelGoesBackToTheFirst() throws Exception {
        String module = unique("mod");
        String sub = unique("sub");
        JSONObject flow = captainsFlow(module, sub, "Two-level flow", 2);
        // toPreLevel makes a rejection step the item back one level instead of ending the flow.
        flow.put("rejectOperation", "toPreLevel");
        assertThat(callJson(post("/approval"), flow).getIntValue("code")).isEqualTo(200);

        String busId = unique("BUS");
        callJson(post("/approval/submit"), Map.of("busId", busId, "moduleCode", module, "subModuleCode", sub, "shipId", 1001));
        // The first pass clears level 1, so the following rejection acts at level 2.
        callAsCaptain(post("/approval/pass"), Map.of("busId", busId, "moduleCode", module, "subModuleCode", sub, "shipId", 1001, "comment", "ok"));
        callAsCaptain(post("/approval/reject"), Map.of("busId", busId, "moduleCode", module, "subModuleCode", sub, "shipId", 1001, "comment", "back"));
        // the first level is pending again, ahead of the second
        assertThat(jdbc.queryForObject("SELECT MIN(current_level) FROM approval_history WHERE module_id = ? AND is_pass = 0 AND is_deleted = 0 AND is_done = 0",
                Integer.class, busId)).isEqualTo(1);
    }

    @Test
    void theAppsSystemTreeAddsReadsAndRemovesNodes() throws Exception {
        String key = unique("windlass");
        // The node is inserted as a leaf (isParent 0) under the fixed parent 9602 with type
        // checkListConfig, so it shows up both among that parent's children and in the
        // checkListConfig tree.
        callJson(post("/app/sysTree/insert"), Map.of("parentId", 9602, "name", "锚机", "nameEn", "Windlass", "type", "checkListConfig",
                "orderNum", 3, "businessKey", key, "isParent", 0, "status", 1, "level", 3));
        // The insert answer is not used; the new node's id is found in sys_tree by its generated
        // business key.
        Long id = idOf("SELECT id FROM sys_tree WHERE business_key = ?", key);
        assertThat(call(get("/app/sysTree/getChild/9602")).getJSONArray("data").toJavaList(JSONObject.class)).anyMatch(n -> key.equals(n.getString("businessKey")));
        JSONArray tree = call(get("/app/sysTree/checkListConfig")).getJSONArray("data");
        assertThat(JSON.toJSONString(tree)).contains(key);
        // The update sends only id and name, and the change is checked straight in the sys_tree
        // column.
        callJson(post("/app/sysTree/update"), Map.of("id", id, "name", "锚机二"));
        assertThat(jdbc.queryForObject("SELECT name FROM sys_tree WHERE id = ?", String.class, id)).isEqualTo("锚机二");
        // After the delete, the same parent's child list must no longer hold the key.
        call(delete("/app/sysTree/" + id));
        assertThat(call(get("/app/sysTree/getChild/9602")).getJSONArray("data").toJavaList(JSONObject.class)).noneMatch(n -> key.equals(n.getString("businessKey")));
    }

    @Test
    void aReportGetsItsInspectionItemsFromTheConfigurationAndRecordsResults() throws Exception {
        String type = unique("nav");
        // The item config uses the freshly generated inspection type, so creating report items for
        // that type copies exactly this one item into the report.
        callJson(post("/app/inspection/itemConfig/insert"), Map.of("inspectionProperty", "deck", "inspectionContentZh", "救生艇", "inspectionContentEn", "Lifeboat",
                "resultLevel", "1", "remarkFlag", "0", "inspectionType", type, "serialNo", 1));
        String reportId = unique("RI");
        callJson(post("/app/inspection/reportItem/createReportItem"), Map.of("reportId", reportId, "inspectionType", type));
        // queryReportItem groups a report's items under their inspection type, hence the lookup by
        // the type string.
        JSONArray items = call(get("/app/inspection/reportItem/queryReportItem").param("reportId", reportId)).getJSONObject("data").getJSONArray(type);
        assertThat(items).hasSize(1);
        assertThat(items.getJSONObject(0).getString("inspectionContentEn")).isEqualTo("Lifeboat");

        Long itemId = items.getJSONObject(0).getLong("id");
        // The batch update takes a list of partial items keyed by id, and the result lands in
        // hsqe_inspection_report_item_detail.
        callJson(post("/app/inspection/reportItem/updateReportItemBatch"), List.of(Map.of("id", itemId, "inspectionResult", "ok", "remark", "checked")));
        assertThat(jdbc.queryForObject("SELECT inspection_result FROM hsqe_inspection_report_item_detail WHERE id = ?", String.class, itemId)).isEqualTo("ok");
    }

    @Test
    void theCaptainRaisesANonConformityWithItsActionCausesAndPhotos() throws Exception {
        String reportId = unique("NC");
        JSONObject basic = new JSONObject();
        basic.put("shipId", 1001);
        basic.put("reportId", reportId);
        basic.put("basicDescription", "Oil record book incomplete");
        basic.put("verifiedByDict", "technical_superintendent");
        basic.put("dateToRectify", "2026-12-30T00:00:00");
        // The save answers with the new non-conformity's id as its data.
        Long id = callAsCaptain(post("/app/inspection/nc/basic/save"), basic).getLong("data");
        // Raised by the captain with a technical superintendent to verify, the row must start as
        // Unrectified, fall into sub module NonConformityNotMasterNeedTechnical and get a code
        // starting with SV-NC-.
        Map<String, Object> row = jdbc.queryForMap("SELECT nc_code, status, sub_module_code, form_source FROM hsqe_inspection_nc_deficiency_basic WHERE id = ?", id);
        assertThat(row.get("status")).isEqualTo("Unrectified");
        assertThat(row.get("sub_module_code")).isEqualTo("NonConformityNotMasterNeedTechnical");
        assertThat((String) row.get("nc_code")).startsWith("SV-NC-");

        // The action, causes and photos are saved separately, each tied to the deficiency id and
        // report id; causes and photos are sent as lists.
        callAsCaptain(post("/app/inspection/nc/action/save"), Map.of("deficiencyId", id, "reportId", reportId, "correctActionType", "corrective",
                "correctActionDescription", "Entries completed"));
        callAsCaptain(post("/app/inspection/nc/cause/save"), List.of(Map.of("deficiencyId", id, "reportId", reportId, "causeId", 11, "causeType", "direct")));
        callAsCaptain(post("/app/inspection/nc/photo/save"), List.of(Map.of("deficiencyId", id, "reportId", reportId, "photoUrl", "http://files/n.jpg",
                "photoCode", "n-" + reportId, "photoType", "nc")));
        // The endpoint without /app edits the action that the app saved, and the load below must
        // return the new description.
        callJson(post("/inspection/nc/deficiency/action/update"), Map.of("deficiencyId", id, "reportId", reportId, "correctActionType", "corrective",
                "correctActionDescription", "Entries completed and checked"));

        assertThat(call(get("/inspection/nc/deficiency/action/load").param("deficiencyId", id.toString())).getJSONObject("data").getString("correctActionDescription"))
                .isEqualTo("Entries completed and checked");
        // Causes come back grouped by causeType, so the direct group holds the one cause saved.
        assertThat(callAsCaptain(get("/app/inspection/nc/cause/load").param("deficiencyId", id.toString()), null).getJSONObject("data").getJSONArray("direct")).hasSize(1);
        assertThat(callAsCaptain(get("/app/inspection/nc/photo/load").param("deficiencyId", id.toString()), null).getJSONArray("data")).hasSize(1);
        // The ship name is resolved from ship_base_info's English name for ship 1001.
        assertThat(callAsCaptain(get("/app/inspection/nc/basic/load").param("deficiencyId", id.toString()), null).getJSONObject("data").getString("shipName"))
                .isEqualTo(jdbc.queryForObject("SELECT ship_name_en FROM ship_base_info WHERE id = 1001", String.class));
        // A large page keeps the new non-conformity on the first page among the rows other tests
        // leave behind.
        assertThat(list(callAsCaptain(get("/app/inspection/nc/basic/list").param("pageNum", "1").param("pageSize", "500"), null)).toJavaList(JSONObject.class))
                .anyMatch(n -> id.equals(n.getLong("id")));
    }
}
