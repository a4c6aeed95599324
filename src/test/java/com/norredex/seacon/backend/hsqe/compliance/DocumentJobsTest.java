/*
 * Exercises the document folder, document, history and operate-history endpoints over MockMvc,
 * calling as the administrator through callJson or as the seeded captain through callAsCaptain,
 * and reads the stored rows back with JDBC. newFolder makes sure the ship's "Ship Documents" root
 * exists and adds a uniquely named level-2 folder under it, and documents are created inside such
 * folders. The checks cover tree shape (level and ancestors), validation messages, the rule on who
 * may create documents, and deletion.
 */
package com.norredex.seacon.backend.hsqe.compliance;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** /documentFolder, /document, /documentHistory, /documentOperateHistory. */
class DocumentJobsTest extends ComplianceJobsTestBase {

    /** A level-2 folder under the ship's "Ship Documents" root (made by the first test that needs it). */
    private Long newFolder(String name) throws Exception {
        // After the first call the root already exists and this insert is answered with an error
        // that is ignored; MIN(id) then picks the surviving root.
        callJson(post("/documentFolder/insert"), Map.of("pid", 0, "name", "Ship Documents", "type", 1, "shipId", 1001));
        Long root = idOf("SELECT MIN(id) FROM hsqe_document_folder WHERE name = 'Ship Documents' AND ship_id = 1001 AND is_deleted = 0");
        assertThat(callJson(post("/documentFolder/insert"), Map.of("pid", root, "name", name, "type", 1, "shipId", 1001)).getIntValue("code")).isEqualTo(200);
        // The name is unique per call, so this finds exactly the folder just made.
        return idOf("SELECT id FROM hsqe_document_folder WHERE name = ?", name);
    }

    @Test
    void foldersNestUnderTheirParentAndShowInTheTree() throws Exception {
        String name = unique("Manuals");
        Long folder = newFolder(name);
        Map<String, Object> row = jdbc.queryForMap("SELECT pid, level, ancestors, category FROM hsqe_document_folder WHERE id = ?", folder);
        // A folder under a root is level 2 and its ancestors are "0," followed by the root's id.
        assertThat(row.get("level")).isEqualTo(2);
        assertThat((String) row.get("ancestors")).isEqualTo("0," + row.get("pid"));

        // The list returns root folders with their children in childList; the new folder must be a
        // child of one of them.
        JSONArray roots = callJson(post("/documentFolder/list"), Map.of()).getJSONArray("data");
        assertThat(roots.toJavaList(JSONObject.class)).anyMatch(r -> r.getJSONArray("childList") != null
                && r.getJSONArray("childList").toJavaList(JSONObject.class).stream().anyMatch(c -> name.equals(c.getString("name"))));

        String renamed = unique("Renamed");
        // Sends the same pid, type and ship, so only the name changes.
        assertThat(callJson(post("/documentFolder/update"), Map.of("id", folder, "pid", row.get("pid"), "name", renamed, "type", 1, "shipId", 1001)).getIntValue("code")).isEqualTo(200);
        assertThat(jdbc.queryForObject("SELECT name FROM hsqe_document_folder WHERE id = ?", String.class, folder)).isEqualTo(renamed);
    }

    @Test
    void folderRulesMissingParentAndSecondShipRoot() throws Exception {
        // 914999 is used as a parent id that has no folder row.
        JSONObject orphan = callJson(post("/documentFolder/insert"), Map.of("pid", 914999, "name", unique("X"), "type", 1, "shipId", 1001));
        assertThat(orphan.getString("message")).isEqualTo("Parent folder does not exist");
        // the ship's "Ship Documents" root exists once
        callJson(post("/documentFolder/insert"), Map.of("pid", 0, "name", "Ship Documents", "type", 1, "shipId", 1001));
        // Whether the previous insert or an earlier test made the root, this second one meets an
        // existing root.
        JSONObject second = callJson(post("/documentFolder/insert"), Map.of("pid", 0, "name", "Ship Documents", "type", 1, "shipId", 1001));
        assertThat(second.getString("message")).isEqualTo("Ship folder already exists");
        // One root remains, so the rejected insert wrote nothing.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hsqe_document_folder WHERE name = 'Ship Documents' AND ship_id = 1001 AND is_deleted = 0", Integer.class)).isEqualTo(1);
    }

    @Test
    void captainCreatesUpdatesAndSendsADocumentAndOnlyTheSeniorOfficersMayCreate() throws Exception {
        Long folder = newFolder(unique("Procedures"));
        String fileNo = unique("M");
        JSONObject document = new JSONObject();
        document.put("folderId", folder);
        document.put("chineseName", "手册");
        document.put("englishName", "Manual");
        document.put("fileNo", fileNo);
        document.put("fileName", "m.pdf");
        document.put("fileUrl", "http://files/m.pdf");
        document.put("version", "1");
        document.put("rev", "0");
        document.put("effectiveDate", "2026-01-01");

        // the administrator is none of captain, chief officer, chief or second engineer
        assertThat(callJson(post("/document/insert"), document).getString("message")).contains("Only Safety & Quality Department");
        // The same body succeeds for the captain.
        assertThat(callAsCaptain(post("/document/insert"), document).getIntValue("code")).isEqualTo(200);

        // The folder is new and holds only this document, so the first list entry is it; ownerRole
        // records the creator's role.
        JSONObject row = list(callAsCaptain(post("/document/listPage"), Map.of("pageNum", 1, "pageSize", 10, "folderId", folder))).getJSONObject(0);
        assertThat(row.getString("fileNo")).isEqualTo(fileNo);
        assertThat(row.getString("ownerRole")).isEqualTo("captain");
        Long id = row.getLong("id");

        // Adding the id turns the same body into an update with a new file name and version.
        document.put("id", id);
        document.put("fileName", "m2.pdf");
        document.put("version", "2");
        assertThat(callAsCaptain(post("/document/update"), document).getIntValue("code")).isEqualTo(200);
        assertThat(callAsCaptain(post("/document/sendDataToBase"), Map.of("id", id)).getIntValue("code")).isEqualTo(200);
        Map<String, Object> stored = jdbc.queryForMap("SELECT file_name, version, communicate_status FROM hsqe_document WHERE id = ?", id);
        assertThat(stored.get("file_name")).isEqualTo("m2.pdf");
        // Compared through String.valueOf so the check does not depend on the Java type JDBC
        // returns for the column.
        assertThat(String.valueOf(stored.get("version"))).isEqualTo("2");
        // After sendDataToBase the stored communicate_status is 1.
        assertThat(stored.get("communicate_status")).isEqualTo(1);

        // This delete takes a JSON object with the id and only sets is_deleted.
        assertThat(callAsCaptain(post("/document/delete"), Map.of("id", id)).getIntValue("code")).isEqualTo(200);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM hsqe_document WHERE id = ?", Integer.class, id)).isEqualTo(1);
    }

    @Test
    void documentHistoriesAreRecordedAndListedByDocument() throws Exception {
        // nextFree is given the column, a starting value and a table pattern whose % spans both
        // hsqe_document_history and hsqe_document_operate_history; the one id serves both
        // histories.
        long documentId = nextFree("document_id", 914_000_000L, "hsqe_document%history");
        assertThat(callJson(post("/documentHistory/insert"), Map.of("documentId", documentId, "englishName", "Manual", "chineseName", "手册", "fileName", "old.pdf", "version", "1")).getIntValue("code")).isEqualTo(200);
        JSONArray histories = list(callJson(post("/documentHistory/listPage"), Map.of("pageNum", 1, "pageSize", 10, "documentId", documentId)));
        // The document id is fresh, so exactly one history is expected.
        assertThat(histories).hasSize(1);
        // the list shows the history under its English and Chinese names
        assertThat(histories.getJSONObject(0).getString("fileName")).isEqualTo("Manual 手册");
        // a new record (no id yet) like the stored one is a duplicate
        assertThat(callJson(post("/documentHistory/list"), Map.of("documentId", documentId, "fileName", "old.pdf")).getBoolean("data")).isTrue();

        assertThat(callJson(post("/documentOperateHistory/insert"), Map.of("documentId", documentId, "type", 1)).getIntValue("code")).isEqualTo(200);
        JSONArray operations = callJson(post("/documentOperateHistory/list"), Map.of("documentId", documentId)).getJSONArray("data");
        assertThat(operations).hasSize(1);
        // The request body has no ip, so the stored value comes from the server side.
        assertThat(operations.getJSONObject(0).getString("ip")).isNotBlank();

        // Unlike documents, these rows are removed outright, which is what deleteByIds checks.
        deleteByIds("/documentHistory/delete", "hsqe_document_history", histories.getJSONObject(0).getLong("id"));
        deleteByIds("/documentOperateHistory/delete", "hsqe_document_operate_history", operations.getJSONObject(0).getLong("id"));
    }
}
