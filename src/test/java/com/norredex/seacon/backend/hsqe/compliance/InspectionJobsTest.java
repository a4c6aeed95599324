/*
 * Exercises inspection deficiencies with their actions, causes and photos, as well as cause
 * configuration, inspection item configuration and check-list configuration, all through HTTP
 * endpoints. newDeficiency posts a complete PSC deficiency with one photo and returns its id.
 * Tests attach actions, causes and photos to that id and report id, then read them back grouped by
 * type, list them, export them and delete them. Other tests cover the saveAll bundle, the default
 * audit type, batch approval refusals, parent and child causes, item configs by type, the
 * inspection tree and check-list items with unique codes.
 */
package com.norredex.seacon.backend.hsqe.compliance;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * /inspection/deficiency/basic|action|cause|photo, /inspectionCauseConfig, /inspection/itemConfig and
 * the check-list configuration /config.
 */
class InspectionJobsTest extends ComplianceJobsTestBase {

    /**
     * The deficiency is created in status "0" with both a vessel and an office position; the saved
     * answer must report isMemo "no", and its id is returned for follow-up calls.
     */
    private Long newDeficiency(String reportId) throws Exception {
        JSONObject dto = new JSONObject();
        dto.put("reportId", reportId);
        dto.put("reportNo", "PSC-" + reportId);
        dto.put("shipId", 1001);
        dto.put("auditTypeId", 1);
        dto.put("reportType", "pscReport");
        dto.put("severity", "high");
        dto.put("deficiencyCode", "D1");
        dto.put("basicDescription", "Fire door not closing");
        dto.put("vesselPositionCode", "captain");
        dto.put("officePositionCode", "dpa");
        dto.put("expirationTime", "2027-01-01T00:00:00");
        dto.put("status", "0");
        // This photo is attached at insert through deficiencyFileList, which is why the photo
        // groups read back later include "deficiency" next to the "rectify" photo saved
        // afterwards.
        dto.put("deficiencyFileList", List.of(Map.of("photoUrl", "http://files/d.jpg", "photoCode", "pc-" + reportId, "fileName", "d.jpg")));
        JSONObject saved = callJson(post("/inspection/deficiency/basic/insert"), dto).getJSONObject("data");
        assertThat(saved.getString("isMemo")).isEqualTo("no");
        return saved.getLong("id");
    }

    @Test
    void aDeficiencyWithItsActionCausesAndPhotosIsReadBackWhole() throws Exception {
        String reportId = unique("RPT");
        Long id = newDeficiency(reportId);

        callJson(post("/inspection/deficiency/action/insert"), Map.of("reportId", reportId, "deficiencyId", id,
                "correctActionType", "immediate", "rectifyTime", "2026-12-20T10:00:00", "correctActionDescription", "Repaired closer"));
        // The two causes have different types, so the grouped causes read back have exactly the
        // keys direct and root.
        callJson(post("/inspection/deficiency/cause/save"), List.of(Map.of("reportId", reportId, "deficiencyId", id, "causeId", 11, "causeType", "direct"),
                Map.of("reportId", reportId, "deficiencyId", id, "causeId", 12, "causeType", "root")));
        callJson(post("/inspection/deficiency/photo/save"), List.of(Map.of("reportId", reportId, "deficiencyId", id,
                "photoUrl", "http://files/r.jpg", "photoCode", "pr-" + reportId, "fileName", "r.jpg", "photoType", "rectify")));

        // getAllDeficiencyInfo gathers the action, the causes grouped by type and the photos
        // grouped by type into one answer.
        JSONObject all = call(get("/inspection/deficiency/basic/getAllDeficiencyInfo").param("deficiencyId", id.toString())).getJSONObject("data");
        assertThat(all.getJSONObject("action").getString("correctActionDescription")).isEqualTo("Repaired closer");
        assertThat(all.getJSONObject("cause").keySet()).containsExactlyInAnyOrder("direct", "root");
        assertThat(all.getJSONObject("photo").keySet()).contains("deficiency", "rectify");
        assertThat(call(get("/inspection/deficiency/action/load").param("deficiencyId", id.toString())).getJSONObject("data").getString("correctActionType")).isEqualTo("immediate");

        JSONArray listed = call(get("/inspection/deficiency/basic/list").param("reportId", reportId)).getJSONArray("data");
        assertThat(listed).hasSize(1);
        JSONArray page = list(call(get("/inspection/deficiency/basic/page/list").param("pageNum", "1").param("pageSize", "500").param("reportId", reportId)));
        assertThat(page.toJavaList(JSONObject.class)).anyMatch(d -> id.equals(d.getLong("id")));
        // an English request exports the list under English headers
        String url = callJson(post("/inspection/deficiency/basic/exportExcel").header("lang", "en"), Map.of("reportId", reportId)).getString("data");
        // The export answers with a file URL, and read fetches those bytes so POI can open them as
        // an XLSX workbook.
        try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(read(url)))) {
            assertThat(wb.getSheetAt(0).getRow(0).getCell(0).getStringCellValue()).isEqualTo("Ship");
        }

        assertThat(call(delete("/inspection/deficiency/basic/delete/" + id)).getIntValue("code")).isEqualTo(200);
        // The delete is soft: the row stays in the table with is_deleted set to 1.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM hsqe_inspection_deficiency_basic WHERE id = ?", Integer.class, id)).isEqualTo(1);
    }

    @Test
    void saveAllStoresTheDeficiencyWithActionCausesAndPhotosUnderItsNewId() throws Exception {
        String reportId = unique("RPT");
        JSONObject basic = new JSONObject();
        basic.put("reportId", reportId);
        basic.put("shipId", 1001);
        basic.put("auditTypeId", 1);
        basic.put("reportType", "pscReport");
        basic.put("basicDescription", "Bilge alarm");
        basic.put("vesselPositionCode", "captain");
        basic.put("officePositionCode", "marine_superintendent");
        basic.put("status", "new");
        JSONObject info = new JSONObject();
        // saveAll nests basicDto, actionDto, causeDtoList and photoDtoList in one body; the
        // dependent parts carry no deficiencyId because the id only comes into being during the
        // save.
        info.put("basicDto", basic);
        info.put("actionDto", Map.of("correctActionType", "immediate", "correctActionDescription", "Tested"));
        info.put("causeDtoList", List.of(Map.of("reportId", reportId, "causeId", 11, "causeType", "direct")));
        info.put("photoDtoList", List.of(Map.of("reportId", reportId, "photoUrl", "http://files/a.jpg", "photoCode", "p-" + reportId, "photoType", "deficiency")));
        // The answer's data holds the stored deficiency, whose id addresses all later reads.
        Long id = callAsCaptain(post("/inspection/deficiency/basic/saveAll"), info).getJSONObject("data").getLong("id");

        // captain + marine superintendent: the marine support approval flow
        Map<String, Object> row = jdbc.queryForMap("SELECT sub_module_code, approval_role FROM hsqe_inspection_deficiency_basic WHERE id = ?", id);
        assertThat(row.get("sub_module_code")).isEqualTo("deficiencyMarineSupportSub");
        assertThat(row.get("approval_role")).isEqualTo(1);
        JSONObject all = call(get("/app/inspection/deficiency/basic/getAllDeficiencyInfo").param("deficiencyId", id.toString())).getJSONObject("data");
        assertThat(all.getJSONObject("action").getString("correctActionDescription")).isEqualTo("Tested");
        assertThat(all.getJSONObject("cause").getJSONArray("direct")).hasSize(1);
        assertThat(all.getJSONObject("photo").getJSONArray("deficiency")).hasSize(1);

        // synchronising a reported deficiency opens it for rectification
        callJson(post("/inspection/deficiency/basic/updateStatus"), Map.of("id", id, "operation", "synchronize"));
        // The operation synchronize moves the deficiency from "new" to un_rectified.
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_inspection_deficiency_basic WHERE id = ?", String.class, id)).isEqualTo("un_rectified");
    }

    @Test
    void aPscDeficiencyWithoutAuditTypeTakesThePscInspectionType() throws Exception {
        // A live psc_inspection audit type is created through /audit-type only when it is missing,
        // so the test runs whether or not the database already has one.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM sys_audit_type WHERE audit_code = 'psc_inspection' AND is_deleted = 0", Integer.class) == 0) {
            callJson(post("/audit-type"), Map.of("content", "PSC Inspection", "auditCode", "psc_inspection"));
        }
        Long pscType = idOf("SELECT id FROM sys_audit_type WHERE audit_code = 'psc_inspection' AND is_deleted = 0");
        // The same insert without auditTypeId goes through both the plain and the /app endpoint,
        // and each must fill audit_type_id with the psc type.
        for (String prefix : List.of("", "/app")) {
            JSONObject answer = callJson(post(prefix + "/inspection/deficiency/basic/insert"), Map.of("reportId", unique("RPT"), "shipId", 1001,
                    "reportType", "pscReport", "basicDescription", "Oil record book incomplete", "vesselPositionCode", "captain", "officePositionCode", "dpa"));
            // as() attaches the whole answer to the failure message when the code is not 200.
            assertThat(answer.getIntValue("code")).as(String.valueOf(answer)).isEqualTo(200);
            Long id = answer.getJSONObject("data").getLong("id");
            assertThat(idOf("SELECT audit_type_id FROM hsqe_inspection_deficiency_basic WHERE id = ?", id)).isEqualTo(pscType);
        }
    }

    @Test
    void theCaptainBatchApprovesOnlyDeficienciesPendingHisReview() throws Exception {
        // A fresh deficiency is in status "0", not pending master review, so batch approval must
        // refuse it.
        Long id = newDeficiency(unique("RPT"));
        String message;
        // The refusal may come back as a message in the body or as a thrown exception; in the
        // second case the root cause's message is compared instead.
        try {
            message = callJson(post("/inspection/deficiency/basic/batchApprove"), List.of(id.toString())).getString("message");
        } catch (Exception e) {
            message = org.assertj.core.util.Throwables.getRootCause(e).getMessage();
        }
        assertThat(message).isEqualTo("The status of the deficiency is not pending master review");
        // An empty list of ids is refused with code 500 in the body.
        assertThat(callJson(post("/inspection/deficiency/basic/batchApprove"), List.of()).getIntValue("code")).isEqualTo(500);
    }

    @Test
    void causeConfigurationsGroupByCauseTypeWithTheirChildren() throws Exception {
        String name = unique("Human");
        // The parent cause is level 1; its child is then saved at level 2 with the parent's id.
        assertThat(callJson(post("/inspectionCauseConfig"), Map.of("name", name, "nameEn", name, "causeLevel", 1, "causeType", "direct", "sort", 1))
                .getIntValue("code")).isEqualTo(200);
        Long parent = idOf("SELECT id FROM hsqe_inspection_cause_config WHERE name = ?", name);
        String child = unique("Fatigue");
        callJson(post("/inspectionCauseConfig"), Map.of("name", child, "nameEn", child, "causeLevel", 2, "causeType", "direct", "parentId", parent, "sort", 1));

        // Without an id, getCauseConfig gives the top-level causes grouped by causeType; with an
        // id it gives that cause's children, also grouped, so the direct group holds only the one
        // child.
        JSONObject top = call(get("/inspectionCauseConfig/getCauseConfig")).getJSONObject("data");
        assertThat(top.getJSONArray("direct").toJavaList(JSONObject.class)).anyMatch(c -> name.equals(c.getString("name")));
        JSONObject children = call(get("/inspectionCauseConfig/getCauseConfig").param("id", parent.toString())).getJSONObject("data");
        assertThat(children.getJSONArray("direct").toJavaList(JSONObject.class)).extracting(c -> c.getString("name")).containsExactly(child);
        // childNodePage pages the same children of the parent, so one row is expected.
        assertThat(list(call(get("/inspectionCauseConfig/childNodePage").param("pageNum", "1").param("pageSize", "10").param("parentId", parent.toString())))).hasSize(1);
        assertThat(call(get("/inspectionCauseConfig/" + parent)).getJSONObject("data").getString("name")).isEqualTo(name);
    }

    @Test
    void inspectionItemsAreConfiguredListedByTypeAndDeleted() throws Exception {
        String type = unique("nav");
        callJson(post("/inspection/itemConfig/insert"), Map.of("inspectionProperty", "deck", "inspectionContentZh", "救生艇", "inspectionContentEn", "Lifeboat",
                "resultLevel", "1", "remarkFlag", "0", "inspectionType", type, "serialNo", 1));
        JSONArray items = call(get("/inspection/itemConfig/listItemConfig").param("inspectionType", type)).getJSONArray("data");
        assertThat(items).hasSize(1);
        assertThat(items.getJSONObject(0).getString("inspectionContentEn")).isEqualTo("Lifeboat");
        Long id = items.getJSONObject(0).getLong("id");
        // After the delete, listing the fresh type must come back empty.
        assertThat(call(delete("/inspection/itemConfig/deleteConfig/" + id)).getIntValue("code")).isEqualTo(200);
        assertThat(call(get("/inspection/itemConfig/listItemConfig").param("inspectionType", type)).getJSONArray("data")).isEmpty();
    }

    @Test
    void theInspectionTreeHangsEachPropertysTypesUnderIt() throws Exception {
        for (String prefix : List.of("", "/app")) {
            // Both the plain and the /app tree must hold a node whose value is
            // inspection_checkList, with Bridge and Engine Room among its children's English
            // labels.
            JSONObject general = call(get(prefix + "/inspection/itemConfig/getInspectionTree")).getJSONArray("data").toJavaList(JSONObject.class)
                    .stream().filter(n -> "inspection_checkList".equals(n.getString("value"))).findFirst().orElseThrow();
            assertThat(general.getJSONArray("children")).extracting(c -> ((JSONObject) c).getString("labelEn")).contains("Bridge", "Engine Room");
        }
    }

    @Test
    void checkListItemsHangOnTheConfigurationTreeAndAreFoundByTheNodeCode() throws Exception {
        String code = unique("NAV");
        // The item is saved under the fixed tree node 9604, and the answer's data is the saved
        // item with its new id.
        JSONObject item = callJson(post("/config/item/save"), Map.of("treeId", 9604, "name", "航行设备", "nameEn", "Nav equipment " + code,
                "code", code, "type", "1", "sortId", 1)).getJSONObject("data");
        Long itemId = item.getLong("id");
        // an edit keeps the item's own code; another item may not take it
        assertThat(callJson(post("/config/item/save"), Map.of("id", itemId, "treeId", 9604, "name", "航行设备", "nameEn", "Nav aids " + code,
                "code", code, "type", "1", "sortId", 1)).getIntValue("code")).isEqualTo(200);
        // The edit changed only nameEn, and the check reads that column straight from the table.
        assertThat(jdbc.queryForObject("SELECT name_en FROM hsqe_check_config_item WHERE id = ?", String.class, itemId)).isEqualTo("Nav aids " + code);
        // A new item, sent without an id, that reuses the code is refused with an exception
        // carrying the given duplicate-code root-cause message.
        assertThatThrownBy(() -> callJson(post("/config/item/save"), Map.of("treeId", 9604, "name", "航行设备", "code", code, "type", "1", "sortId", 2)))
                .hasRootCauseMessage("编码重复");
        // The detail hangs under the item through itemId, and the paged detail list below must
        // show its English name first.
        callJson(post("/config/itemDetail/save"), Map.of("itemId", itemId, "name", "雷达", "nameEn", "Radar", "type", "1", "sortId", 1));

        JSONArray tree = call(get("/config/checkList")).getJSONArray("data");
        assertThat(tree.toJavaList(JSONObject.class)).anyMatch(n -> "deckCheckList".equals(n.getString("code")));
        // A lookup by the tree key bridgeCheckList must return the item saved under node 9604.
        JSONArray byNode = call(get("/config/getItemDetail").param("treeKey", "bridgeCheckList")).getJSONArray("data");
        assertThat(byNode.toJavaList(JSONObject.class)).anyMatch(i -> code.equals(i.getString("code")));
        JSONArray details = list(callJson(post("/config/itemDetail/list"), Map.of("pageNum", 1, "pageSize", 10, "itemId", itemId)));
        assertThat(details.getJSONObject(0).getString("nameEn")).isEqualTo("Radar");

        // The delete is a POST with an empty body; afterwards the item list of node 9604 must no
        // longer hold the code.
        callJson(post("/config/item/delete/" + itemId), Map.of());
        assertThat(list(callJson(post("/config/item/list"), Map.of("pageNum", 1, "pageSize", 100, "treeId", 9604))).toJavaList(JSONObject.class))
                .noneMatch(i -> code.equals(i.getString("code")));
    }
}
