/*
 * Calls the system REST endpoints through MockMvc and checks each answer against the JSON envelope
 * and the database rows. Most calls go through the inherited call and callJson helpers. The export
 * and log-save calls, and assertRejected, attach token() by hand on a bare mockMvc.perform. Data
 * is made unique per run with unique, uniqueId or nextFree, so tests can share one database and
 * still find their own rows by code, id or imo. Services and the JdbcTemplate seed state the API
 * cannot, such as received transfer logs, sent messages, objects in storage and user-role links.
 * They also read back what the endpoints wrote.
 */
package com.norredex.seacon.backend.system.jobs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;
import com.norredex.seacon.backend.system.dao.UserRoleMapper;
import com.norredex.seacon.backend.system.model.entity.ManagedFile;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.ManagedFileService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.service.DataTransLogService;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.patch;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * The system controllers of transfer logs, defect codes, files, the internal version, logs, menus,
 * modules, messages, ports, roles and ships, each called as a client would with the administrator's
 * token, and the rows they write read back.
 */
class SystemControllerJobsTest extends ApiTestSupport {

    /**
     * Used both to seed rows the API has no endpoint for and to check the columns the endpoints
     * wrote.
     */
    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private DataTransLogService dataTransLogService;

    @Autowired
    private FileService fileService;

    @Autowired
    private ManagedFileService managedFileService;

    @Autowired
    private SendUtil sendUtil;

    @Autowired
    private UserRoleMapper userRoleMapper;

    @Value("${smp.version}")
    private String smpVersion;

    /**
     * Returns the prefix, then nanoTime modulo 1e9 in base 36 (at most 6 characters), then a
     * random 0 to 999. For example, a nanoTime remainder of 35 and a random 7 give sysbLogz7.
     */
    private static String unique(String prefix) {
        return prefix + Long.toString(System.nanoTime() % 1_000_000_000L, 36) + ThreadLocalRandom.current().nextInt(1000);
    }

    /**
     * Returns a random id from 912000000 to 991999999 inclusive, since nextInt(80000000) yields 0
     * to 79999999.
     */
    private static long uniqueId() {
        return 912_000_000L + ThreadLocalRandom.current().nextInt(80_000_000);
    }

    /**
     * Paged answers put their rows under data.list; this takes that array for size and content
     * checks.
     */
    private static List<Object> list(JSONObject page) {
        return page.getJSONObject("data").getJSONArray("list");
    }

    // ------------------------------------------------------------------ /data-trans-log

    @Test
    void dataTransLogPagesTheLogsWithSenderAndReceiverNames() throws Exception {
        // The unique code becomes the sync content, which the page filter below matches, so the
        // page can only hold this log.
        String code = unique("sysbLog");
        DataTransDto received = new DataTransDto();
        received.setCode(code);
        received.setBsId(UUID.randomUUID().toString());
        received.setVersion(2);
        received.setOrigin("base");
        received.setData(Map.of("k", "v"));
        // Writes the log as if the message had been received from origin base, so no transfer is
        // needed.
        assertThat(dataTransLogService.saveLogForReceive(received)).isTrue();

        JSONObject page = callJson(post("/data-trans-log/page"), Map.of("pageNum", 1, "pageSize", 10, "syncContent", code));
        List<Object> rows = list(page);
        assertThat(rows).hasSize(1);
        JSONObject row = (JSONObject) rows.get(0);
        assertThat(row.getString("bsId")).isEqualTo(received.getBsId());
        assertThat(row.getInteger("syncType")).isEqualTo(2);
        // The received log is shown with origin name Shore, target 1001 and a direction text built
        // from the origin's name.
        assertThat(row.getString("originNameEn")).isEqualTo("Shore");
        assertThat(row.getString("targetId")).isEqualTo("1001");
        assertThat(row.getString("direction")).startsWith("岸端 → ");

        // the filters narrow: the received log is synced, and no other target holds it
        assertThat(list(callJson(post("/data-trans-log/page"),
                Map.of("pageNum", 1, "pageSize", 10, "syncContent", code, "syncStatus", false)))).isEmpty();
        // Filtering by vesselId base returns nothing, although base is the origin of this log.
        assertThat(list(callJson(post("/data-trans-log/page"),
                Map.of("pageNum", 1, "pageSize", 10, "syncContent", code, "vesselId", "base")))).isEmpty();
    }

    // ------------------------------------------------------------------ /defectiveCode

    @Test
    void defectCodeImportDiffsAgainstTheStoredCodesAndBumpsTheVersion() throws Exception {
        // Uses a mou_id no stored code holds yet, so version and code counts start from zero.
        int mouId = (int) nextFree("mou_id", 9_120_000, "sys_defect_code");
        // The first row is a chapter line and the next are codes. All three count as added, which
        // is why the message reports 3.
        JSONObject first = importCodes(mouId, new String[][]{{"12 - Safety of navigation"}, {"12001", "Radar"}, {"12002", "Compass"}});
        assertThat(first.getBoolean("success")).isTrue();
        assertThat(first.getString("message")).contains("新增 3 项");
        // The managed-file row for this mou starts at version 1 after the first import.
        assertThat(version(mouId)).isEqualTo(1);

        // same file again: nothing changes, the version stays
        assertThat(importCodes(mouId, new String[][]{{"12 - Safety of navigation"}, {"12001", "Radar"}, {"12002", "Compass"}})
                .getString("message")).contains("新增 0 项").contains("删除 0 项").contains("更新 0 项");
        assertThat(version(mouId)).isEqualTo(1);

        // Dropping 12002 and renaming 12001 gives one delete and one update, and the version moves
        // from 1 to 2.
        JSONObject second = importCodes(mouId, new String[][]{{"12 - Safety of navigation"}, {"12001", "Radar set"}});
        assertThat(second.getString("message")).contains("删除 1 项").contains("12002").contains("更新 1 项");
        assertThat(version(mouId)).isEqualTo(2);

        // The list keeps the dropped code as a soft-deleted row, so three rows come back: 12,
        // 12001 and 12002.
        List<Object> codes = list(call(get("/defectiveCode/list").param("mouId", String.valueOf(mouId))
                .param("pageNum", "1").param("pageSize", "10")));
        assertThat(codes).hasSize(3);
        JSONObject deleted = codes.stream().map(JSONObject.class::cast).filter(c -> "12002".equals(c.getString("code")))
                .findFirst().orElseThrow();
        assertThat(deleted.getInteger("isDeleted")).isEqualTo(1);

        // The prefix 1200 matches 12001 but not the chapter code 12. The item text is the renamed
        // one from the second import.
        JSONArray prefixed = call(get("/defectiveCode/prefix/" + mouId + "/1200")).getJSONArray("data");
        assertThat(prefixed).extracting(o -> ((JSONObject) o).getString("code")).contains("12001").doesNotContain("12");
        assertThat(prefixed).extracting(o -> ((JSONObject) o).getString("item")).contains("Radar set");

        // Sends the codes of this mou to ship 9129; the data string is checked exactly.
        assertThat(call(put("/defectiveCode/send-to-ship/" + mouId + "/9129")).getString("data")).isEqualTo("发送成功");
        assertThat(call(put("/defectiveCode/request-defect-code/" + mouId)).getBoolean("success")).isTrue();
    }

    @Test
    void defectCodeImportWithoutMouNeedsAMouLabelInTheSheet() throws Exception {
        // Without the mouId parameter the sheet has to name the mou itself. A sheet with no such
        // label must fail with a message that starts with the import-failure text.
        JSONObject noMou = call(multipart("/defectiveCode/import").file(sheet(new String[][]{{"12 - Navigation"}, {"12001", "Radar"}})));
        assertThat(noMou.getBoolean("success")).isFalse();
        assertThat(noMou.getString("message")).startsWith("导入失败");
    }

    /**
     * Uploads the given rows as an xlsx under the part name file, with the mou id as a parameter.
     */
    private JSONObject importCodes(int mouId, String[][] rows) throws Exception {
        return call(multipart("/defectiveCode/import").file(sheet(rows)).param("mouId", String.valueOf(mouId)));
    }

    /**
     * Reads the version of the managed file keyed by ("mou", mouId, "1001"), or null when no such
     * file exists yet.
     */
    private Integer version(int mouId) {
        ManagedFile file = managedFileService.selectByUniqueKeys("mou", String.valueOf(mouId), "1001");
        return file == null ? null : file.getVersion();
    }

    /**
     * Builds an in-memory xlsx with one sheet, codes. Row i, cell j holds rows[i][j] as a string,
     * so ragged rows are allowed and an empty array gives an empty sheet.
     */
    private static MockMultipartFile sheet(String[][] rows) throws Exception {
        try (XSSFWorkbook workbook = new XSSFWorkbook(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            XSSFSheet sheet = workbook.createSheet("codes");
            for (int i = 0; i < rows.length; i++) {
                var row = sheet.createRow(i);
                for (int j = 0; j < rows[i].length; j++) {
                    row.createCell(j).setCellValue(rows[i][j]);
                }
            }
            workbook.write(out);
            return new MockMultipartFile("file", "codes.xlsx",
                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", out.toByteArray());
        }
    }

    // ------------------------------------------------------------------ /files

    @Test
    void filesUploadStoresTheObjectAndDeleteRemovesIt() throws Exception {
        byte[] content = ("sysb file " + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8);
        // Posts a plain-text upload under the multipart part name file.
        JSONObject data = call(multipart("/files").file(new MockMultipartFile("file", "note.txt", "text/plain", content)))
                .getJSONObject("data");
        String name = data.getString("name");
        assertThat(name).endsWith(".txt");
        assertThat(data.getString("originalFileName")).isEqualTo("note.txt");
        // The url is the storage address, then the seacon bucket, then the stored object name,
        // which keeps the .txt extension.
        assertThat(data.getString("url")).isEqualTo("http://127.0.0.1:9000/seacon/" + name);
        assertThat(data.getLong("size")).isEqualTo(content.length);
        // The stored object is read back byte for byte, and a sys_photo_message row with the same
        // name records the upload.
        assertThat(fileService.getFileFromMinio(name)).isEqualTo(content);
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sys_photo_message WHERE ph_name = ?", Integer.class, name)).isEqualTo(1);

        // Delete takes the bucket-qualified path, and the object must then be gone from storage.
        assertThat(call(delete("/files").param("filePath", "seacon/" + name)).getBoolean("success")).isTrue();
        assertThatThrownBy(() -> fileService.getFileFromMinio(name)).isInstanceOf(Exception.class);
        // An empty filePath is answered with success false.
        assertThat(call(delete("/files").param("filePath", "")).getBoolean("success")).isFalse();
    }

    // ------------------------------------------------------------------ /file-offline-trans

    @Test
    void offlineExportPacksTheFilesAndImportRestoresThem() throws Exception {
        // Both files are stored through the service, so their object names are known before
        // export.
        String a = fileService.uploadFile("a.txt", "first offline file".getBytes(StandardCharsets.UTF_8)).getName();
        String b = fileService.uploadFile("b.txt", "second offline file".getBytes(StandardCharsets.UTF_8)).getName();

        // A 1000000-byte limit holds both files, so one package comes back with metadata.json and
        // both objects.
        byte[] zip = export(1_000_000, a, b);
        List<String> entries = entries(zip);
        assertThat(entries).containsExactlyInAnyOrder("metadata.json", a, b);
        // a limit smaller than one file gives one package per file
        assertThat(entries(export(10, a, b))).containsExactly("part_1.zip", "part_2.zip");

        // Removing a's object and its row makes the import below restore them, not just find them
        // already present.
        fileService.deleteFile(a);
        jdbc.update("DELETE FROM sys_photo_message WHERE ph_name = ?", a);
        JSONObject result = call(multipart("/file-offline-trans/import")
                .file(new MockMultipartFile("file", "files.zip", "application/zip", zip))).getJSONObject("data");
        // Both entries count as successes, b as well, although b was never removed.
        assertThat(result.getInteger("successCount")).isEqualTo(2);
        assertThat(result.getInteger("failCount")).isZero();
        // The restored object has its old content, and the metadata row has the original file name
        // back.
        assertThat(new String(fileService.getFileFromMinio(a), StandardCharsets.UTF_8)).isEqualTo("first offline file");
        assertThat(jdbc.queryForObject("SELECT original_file_name FROM sys_photo_message WHERE ph_name = ?", String.class, a))
                .isEqualTo("a.txt");
    }

    @Test
    void offlineExportNamesAFileGivenByItsPathOrUrlByItsObjectName() throws Exception {
        var c = fileService.uploadFile("c.txt", "third offline file".getBytes(StandardCharsets.UTF_8));
        // A file named by its path and again by its url maps to one object name. The package has
        // only metadata.json plus that single entry, with no duplicate.
        assertThat(entries(export(1_000_000, c.getFilePath(), c.getUrl()))).containsExactly("metadata.json", c.getName());
    }

    /**
     * Posts the names as a JSON array, with fileSize as the size limit, and returns the zip bytes.
     * It runs on bare mockMvc with the administrator's token set by hand, because the answer is
     * binary, not the JSON envelope.
     */
    private byte[] export(long limit, String... names) throws Exception {
        MockHttpServletResponse response = mockMvc.perform(post("/file-offline-trans/export").param("fileSize", String.valueOf(limit))
                        .header(HttpHeaders.AUTHORIZATION, "Bearer " + token())
                        .contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(names)))
                .andReturn().getResponse();
        assertThat(response.getStatus()).isEqualTo(200);
        return response.getContentAsByteArray();
    }

    /**
     * Lists the entry names of a zip in stream order. Nested zips are not opened, so parts show up
     * as part_1.zip and so on.
     */
    private static List<String> entries(byte[] zip) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                names.add(e.getName());
            }
        }
        return names;
    }

    // ------------------------------------------------------------------ /internal

    @Test
    void internalVersion() throws Exception {
        // The version string starts with the configured smp.version followed by an opening
        // parenthesis.
        assertThat(call(get("/internal/version")).getString("data")).startsWith(smpVersion + "(");
    }

    // ------------------------------------------------------------------ /logs

    @Test
    void logsSavedAreCountedPagedAndTrended() throws Exception {
        String module = unique("sysbMod");
        // Index 2 of visit-stats is pv, as the type order asserted below shows. Its total before
        // the save is the baseline.
        int before = call(get("/logs/visit-stats")).getJSONArray("data").getJSONObject(2).getInteger("totalCount");
        // The save answer is not checked: the log is looked for afterwards by its unique module.
        mockMvc.perform(post("/logs/save").header(HttpHeaders.AUTHORIZATION, "Bearer " + token())
                .contentType(MediaType.APPLICATION_JSON)
                .content(JSON.toJSONString(Map.of("module", module, "title", "visit", "userId", 1, "userName", "admin",
                        "remoteAddr", "10.9.1.2", "requestUri", "/sysb"))));
        JSONObject page = null;
        // Polls up to 50 times with 100 ms sleeps, about 5 seconds in all, until the saved log
        // shows up in the page. This is needed when the save lands after the call returns.
        for (int i = 0; i < 50; i++) {
            page = call(get("/logs/page").param("module", module).param("pageNum", "1").param("pageSize", "5"));
            if (!list(page).isEmpty()) {
                break;
            }
            Thread.sleep(100);
        }
        assertThat(list(page)).hasSize(1);
        assertThat(((JSONObject) list(page).get(0)).getString("remoteAddr")).isEqualTo("10.9.1.2");

        JSONArray stats = call(get("/logs/visit-stats")).getJSONArray("data");
        assertThat(stats).extracting(o -> ((JSONObject) o).getString("type")).containsExactly("uv", "ip", "pv");
        assertThat(stats.getJSONObject(2).getInteger("totalCount")).isGreaterThan(before);

        String today = LocalDate.now().toString();
        JSONObject trend = call(get("/logs/visit-trend").param("startDate", LocalDate.now().minusDays(2).toString())
                .param("endDate", today)).getJSONObject("data");
        // A range from two days ago to today gives 3 dates, and pvList index 2 is today, which
        // holds the visit just saved.
        assertThat(trend.getJSONArray("dates")).hasSize(3).contains(today);
        assertThat(trend.getJSONArray("pvList").getInteger(2)).isPositive();
    }

    // ------------------------------------------------------------------ /managed-file

    @Test
    void managedFileResendsASentMessageAndReportsTransferState() throws Exception {
        String bsId = unique("sysb-bs-");
        DataTransDto dto = new DataTransDto();
        dto.setCode("sysbResend");
        dto.setBsId(bsId);
        // The target list is mutable, which lets sendMsg change it if it needs to; base is the
        // target that resend uses below.
        dto.setTargetList(new ArrayList<>(Collections.singletonList("base")));
        dto.setData(Map.of("id", bsId));
        sendUtil.sendMsg(dto);

        // Resend of an already-sent message adds a second send log, so there are now two sync_type
        // 1 rows for this bsId and target base.
        assertThat(call(post("/managed-file/resend/sysbResend/" + bsId + "/base")).getBoolean("success")).isTrue();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sys_data_trans_log WHERE sync_content = 'sysbResend' AND bs_id = ? "
                + "AND sync_type = 1 AND target_id = 'base'", Integer.class, bsId)).isEqualTo(2);
        // nothing was sent under this id: an error
        assertThat(call(post("/managed-file/resend/sysbResend/" + bsId + "-none/base")).getBoolean("success")).isFalse();

        // States come back in the order of fileValues: 1 for the bsId that was sent and 0 for the
        // one never sent.
        JSONArray states = callJson(post("/managed-file/get-trans-result"),
                Map.of("fileCode", "sysbResend", "fileValues", List.of(bsId, bsId + "-none"))).getJSONArray("data");
        assertThat(states.getJSONObject(0).getInteger("transState")).isEqualTo(1);
        assertThat(states.getJSONObject(1).getInteger("transState")).isEqualTo(0);

        // Marking the logs synced moves the state of the sent bsId from 1 to 2.
        jdbc.update("UPDATE sys_data_trans_log SET sync_status = 1 WHERE bs_id = ?", bsId);
        assertThat(callJson(post("/managed-file/get-trans-result"), Map.of("fileCode", "sysbResend", "fileValues", List.of(bsId)))
                .getJSONArray("data").getJSONObject(0).getInteger("transState")).isEqualTo(2);
    }

    // ------------------------------------------------------------------ /menus

    @Test
    void menusCreateReadUpdateHideAndDeleteWithChildren() throws Exception {
        String code = unique("sysbMenu");
        // A catalog (menuType 1) under the root, parentId 0. The answer has no id, so it is read
        // back by its unique code.
        assertThat(callJson(post("/menus"), Map.of("menuCode", code, "menuName", code, "menuType", 1, "parentId", 0,
                "routeUrl", "/" + code, "component", "Layout", "isVisible", 1, "status", 1, "orderNum", 900)).getBoolean("success")).isTrue();
        Long parentId = jdbc.queryForObject("SELECT id FROM sys_menu WHERE menu_code = ?", Long.class, code);
        // The child is a menu (menuType 2) under the new catalog. Its code is the parent's code
        // plus c.
        assertThat(callJson(post("/menus"), Map.of("menuCode", code + "c", "menuName", code + "c", "menuType", 2, "parentId", parentId,
                "routeUrl", "child", "component", "x/index", "isVisible", 1, "status", 1, "orderNum", 1)).getBoolean("success")).isTrue();
        Long childId = jdbc.queryForObject("SELECT id FROM sys_menu WHERE menu_code = ?", Long.class, code + "c");

        JSONObject form = call(get("/menus/" + childId + "/form")).getJSONObject("data");
        assertThat(form.getLong("parentId")).isEqualTo(parentId);
        // The keyword finds both menus because the child's code starts with the parent's code.
        assertThat(call(get("/menus").param("keywords", code)).getJSONArray("data")).hasSize(2);

        // the administrator (ROOT) gets the new catalog with its menu as a route
        JSONObject route = call(get("/menus/routes")).getJSONArray("data").stream().map(JSONObject.class::cast)
                .filter(r -> ("/" + code).equals(r.getString("path"))).findFirst().orElseThrow();
        assertThat(route.getJSONArray("children")).extracting(o -> ((JSONObject) o).getString("path")).containsExactly("child");
        // Menu options are keyed by menu id, and the new catalog carries its one child.
        JSONObject option = call(get("/menus/options")).getJSONArray("data").stream().map(JSONObject.class::cast)
                .filter(o -> parentId.equals(o.getLong("key"))).findFirst().orElseThrow();
        assertThat(option.getJSONArray("children")).hasSize(1);

        Map<String, Object> update = Map.of("id", childId, "menuCode", code + "c", "menuName", "renamed", "menuType", 2, "parentId", parentId);
        // The update renames the child, then the patch hides it; both changes are checked in the
        // row below.
        assertThat(callJson(put("/menus/" + childId), update).getBoolean("success")).isTrue();
        assertThat(call(patch("/menus/" + childId).param("visible", "0")).getBoolean("success")).isTrue();
        Map<String, Object> row = jdbc.queryForMap("SELECT menu_name, is_visible FROM sys_menu WHERE id = ?", childId);
        assertThat(row.get("menu_name")).isEqualTo("renamed");
        assertThat(((Number) row.get("is_visible")).intValue()).isZero();

        // Deleting the parent must also soft-delete the child, so neither id is left with
        // is_deleted 0.
        assertThat(call(delete("/menus/" + parentId)).getBoolean("success")).isTrue();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sys_menu WHERE id IN (?, ?) AND is_deleted = 0", Integer.class,
                parentId, childId)).isZero();
    }

    @Test
    void aMenuIsNotMovedUnderItsOwnChild() throws Exception {
        String code = unique("sysaMenu");
        callJson(post("/menus"), Map.of("menuCode", code, "menuName", code, "menuType", 1, "parentId", 0, "status", 1));
        Long parentId = jdbc.queryForObject("SELECT id FROM sys_menu WHERE menu_code = ?", Long.class, code);
        callJson(post("/menus"), Map.of("menuCode", code + "c", "menuName", code + "c", "menuType", 2, "parentId", parentId, "status", 1));
        Long childId = jdbc.queryForObject("SELECT id FROM sys_menu WHERE menu_code = ?", Long.class, code + "c");

        // Asks to set the catalog's parent to its own child, which would make a cycle.
        JSONObject answer = callJson(put("/menus/" + parentId), Map.of("id", parentId, "menuCode", code, "menuName", code, "menuType", 1, "parentId", childId));
        assertThat(answer.getBoolean("success")).isFalse();
        assertThat(answer.getString("message")).isEqualTo("上级菜单不能为自己的下级");
        // The refused move leaves parent_id at the root value 0.
        assertThat(jdbc.queryForObject("SELECT parent_id FROM sys_menu WHERE id = ?", Long.class, parentId)).isZero();
    }

    // ------------------------------------------------------------------ /modules

    @Test
    void modulesCrudAndTheirCodeIsUnique() throws Exception {
        String code = unique("sysbModule");
        JSONObject added = callJson(post("/modules"), Map.of("name", "模块" + code, "nameEn", "Module " + code, "code", code,
                "category", "sysb", "viewLink", "/v", "editLink", "/e"));
        // Creating a module returns its new id as data.
        Long id = added.getLong("data");
        assertThat(id).isNotNull();
        // A second module with the same code is refused, and one with no code at all is refused
        // too.
        JSONObject dup = callJson(post("/modules"), Map.of("name", "again", "code", code));
        assertThat(dup.getBoolean("success")).isFalse();
        assertThat(callJson(post("/modules"), Map.of("name", "no code")).getBoolean("success")).isFalse();

        assertThat(list(call(get("/modules/page").param("keywords", code)))).hasSize(1);
        assertThat(call(get("/modules/list")).getJSONArray("data")).extracting(o -> ((JSONObject) o).getString("code")).contains(code);
        assertThat(callJson(put("/modules"), Map.of("id", id, "name", "renamed", "code", code)).getBoolean("success")).isTrue();
        assertThat(call(get("/modules/" + id)).getJSONObject("data").getString("name")).isEqualTo("renamed");
        // An update without an id is refused.
        assertThat(callJson(put("/modules"), Map.of("name", "no id")).getBoolean("success")).isFalse();

        assertThat(call(delete("/modules/" + id)).getBoolean("success")).isTrue();
        // After delete, the module no longer loads and data is null.
        assertThat(call(get("/modules/" + id)).get("data")).isNull();
    }

    // ------------------------------------------------------------------ /msg

    @Test
    void msgDefinitionsSendReadAndCount() throws Exception {
        String moduleCode = unique("sysbMsgMod");
        Long moduleId = callJson(post("/modules"), Map.of("name", "消息模块", "nameEn", "Msg module", "code", moduleCode,
                "category", "hsqe", "redirectLink", "/r")).getLong("data");
        String messageCode = unique("sysbMsg");
        // params names fileCode, which matches the ${fileCode} placeholder in both content texts;
        // send fills it from paramList.
        assertThat(callJson(post("/msg"), Map.of("moduleId", moduleId, "category", 1, "moduleCode", moduleCode,
                "messageCode", messageCode, "msgType", 1, "content", "文件 ${fileCode} 待填写",
                "contentEn", "File ${fileCode} to fill", "params", "fileCode")).getBoolean("success")).isTrue();
        Long msgId = jdbc.queryForObject("SELECT id FROM msg_define WHERE message_code = ?", Long.class, messageCode);
        // A second definition with the same message code is refused, and only one row with that
        // code is left.
        assertRejected(post("/msg").contentType(MediaType.APPLICATION_JSON)
                .content(JSON.toJSONString(Map.of("moduleId", moduleId, "messageCode", messageCode, "content", "again"))));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM msg_define WHERE message_code = ?", Integer.class, messageCode)).isEqualTo(1);
        JSONObject form = call(get("/msg/" + msgId)).getJSONObject("data");
        // The definition form carries the name of the module it belongs to.
        assertThat(form.getString("moduleName")).isEqualTo("消息模块");
        assertThat(list(call(get("/msg/page").param("moduleId", String.valueOf(moduleId))))).hasSize(1);

        String busId = String.valueOf(System.nanoTime());
        // busId is used to find the record that this send wrote.
        assertThat(callJson(post("/msg/send"), Map.of("msgId", msgId, "receiverId", 1, "busId", busId,
                "paramList", List.of(Map.of("key", "fileCode", "value", "F-" + busId)))).getBoolean("success")).isTrue();
        // a definition with params needs them
        assertThat(callJson(post("/msg/send"), Map.of("msgId", msgId, "receiverId", 1)).getBoolean("success")).isFalse();

        // A new record starts unread.
        Map<String, Object> record = jdbc.queryForMap("SELECT id, is_read, is_handled, params FROM msg_record WHERE bus_id = ?", busId);
        assertThat(((Number) record.get("is_read")).intValue()).isZero();
        JSONObject mine = call(get("/msg/msgList").param("pageNum", "1").param("pageSize", "100")).getJSONObject("data")
                .getJSONArray("list").stream().map(JSONObject.class::cast).filter(m -> busId.equals(m.getString("busId")))
                .findFirst().orElseThrow();
        // The generated content has the placeholder replaced by the value F-busId.
        assertThat(mine.getString("genContent")).contains("F-" + busId);
        assertThat(list(call(get("/msg/msgList").param("isRead", "0").param("pageSize", "500")))).extracting(o -> ((JSONObject) o).getString("busId"))
                .contains(busId);

        Long recordId = ((Number) record.get("id")).longValue();
        // Marking one record read sets is_read to 1 on that row only.
        assertThat(call(post("/msg/read/" + recordId)).getBoolean("success")).isTrue();
        assertThat(jdbc.queryForObject("SELECT is_read FROM msg_record WHERE id = ?", Integer.class, recordId)).isEqualTo(1);

        String asyncBus = unique("async");
        assertThat(callJson(post("/msg/sendAsync"), Map.of("msgId", msgId, "receiverId", 1,
                "paramList", List.of(Map.of("key", "fileCode", "value", asyncBus)))).getBoolean("success")).isTrue();
        Integer unread = null;
        // Sleeps 100 ms before each check, up to 50 checks, until one unread record holding
        // asyncBus in its params shows up. It stops early once the count is non-zero.
        for (int i = 0; i < 50 && (unread == null || unread == 0); i++) {
            Thread.sleep(100);
            unread = jdbc.queryForObject("SELECT COUNT(*) FROM msg_record WHERE msg_id = ? AND is_read = 0 AND params LIKE ?",
                    Integer.class, msgId, "%" + asyncBus + "%");
        }
        assertThat(unread).isEqualTo(1);
        assertThat(call(post("/msg/readAll")).getBoolean("success")).isTrue();
        // readAll must leave no unread record for receiver 1, the receiver of every send in this
        // test.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM msg_record WHERE receiver_id = 1 AND is_read = 0", Integer.class)).isZero();

        assertThat(callJson(put("/msg"), Map.of("id", msgId, "msgLevel", 2)).getBoolean("success")).isTrue();
        // Deleting a definition soft-deletes it: the row stays, with is_deleted 1.
        assertThat(call(delete("/msg/" + msgId)).getBoolean("success")).isTrue();
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM msg_define WHERE id = ?", Integer.class, msgId)).isEqualTo(1);
    }

    @Test
    void msgTaskCountsUnhandledToDosPerModuleCategoryAndNeedsIsHandled() throws Exception {
        // Without isHandled the count call is refused.
        assertThat(call(get("/msg/module/count")).getBoolean("success")).isFalse();

        JSONArray before = call(get("/msg/module/count").param("isHandled", "0")).getJSONArray("data");
        // a to-do (definition of category 2) of the seeded SMS module, category hsqe
        String moduleCode = unique("sysbTaskMod");
        Long moduleId = callJson(post("/modules"), Map.of("name", "任务模块", "code", moduleCode, "category", "hsqe")).getLong("data");
        String messageCode = unique("sysbTask");
        callJson(post("/msg"), Map.of("moduleId", moduleId, "category", 2, "moduleCode", moduleCode, "messageCode", messageCode,
                "content", "to do"));
        Long msgId = jdbc.queryForObject("SELECT id FROM msg_define WHERE message_code = ?", Long.class, messageCode);
        // An empty paramList is sent because this definition declares no params.
        callJson(post("/msg/send"), Map.of("msgId", msgId, "receiverId", 1, "paramList", List.of()));

        JSONArray after = call(get("/msg/module/count").param("isHandled", "0")).getJSONArray("data");
        // The new to-do raises both the hsqe count and the all count by exactly one. For example,
        // 4 before gives 5 after.
        assertThat(count(after, "hsqe")).isEqualTo(count(before, "hsqe") + 1);
        assertThat(count(after, "all")).isEqualTo(count(before, "all") + 1);
    }

    @Test
    void msgDefinitionWithoutParamsIsSentWithoutAParamListAndLoadsAfterItsModuleIsDeleted() throws Exception {
        String moduleCode = unique("sysbBareMod");
        Long moduleId = callJson(post("/modules"), Map.of("name", "无参模块", "code", moduleCode, "category", "hsqe")).getLong("data");
        String messageCode = unique("sysbBare");
        callJson(post("/msg"), Map.of("moduleId", moduleId, "category", 1, "moduleCode", moduleCode, "messageCode", messageCode,
                "content", "no params"));
        Long msgId = jdbc.queryForObject("SELECT id FROM msg_define WHERE message_code = ?", Long.class, messageCode);

        String busId = unique("bare");
        // A definition without params is sent with no paramList at all, and still writes one
        // record.
        assertThat(callJson(post("/msg/send"), Map.of("msgId", msgId, "receiverId", 1, "busId", busId)).getBoolean("success")).isTrue();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM msg_record WHERE bus_id = ?", Integer.class, busId)).isEqualTo(1);
        assertThat(callJson(post("/msg/sendAsync"), Map.of("msgId", msgId, "receiverId", 1)).getBoolean("success")).isTrue();

        // After its module is deleted, the definition still loads by id with its message code.
        assertThat(call(delete("/modules/" + moduleId)).getBoolean("success")).isTrue();
        assertThat(call(get("/msg/" + msgId)).getJSONObject("data").getString("messageCode")).isEqualTo(messageCode);
    }

    /**
     * Returns the count of the row whose moduleCategory equals the category, or -1 when there is
     * no such row.
     */
    private static int count(JSONArray counts, String category) {
        return counts.stream().map(JSONObject.class::cast).filter(c -> category.equals(c.getString("moduleCategory")))
                .findFirst().map(c -> c.getInteger("count")).orElse(-1);
    }

    // ------------------------------------------------------------------ /port

    @Test
    void portsCrudSingleAndBatch() throws Exception {
        // The unique code is the common prefix of the three ports below (code1 to code3), and it
        // is the value the list and page filters search by.
        String code = unique("SB");
        JSONObject created = callJson(post("/port"), Map.of("code", code + "1", "port", "Port " + code, "country", "China",
                "unLocode", code, "active", true));
        Long id = created.getJSONObject("data").getLong("id");
        // The batch create returns one object per port, each with its new id.
        JSONArray batch = callJson(post("/port/batch"), List.of(Map.of("code", code + "2", "port", "P2", "active", true),
                Map.of("code", code + "3", "port", "P3", "active", false))).getJSONArray("data");
        assertThat(batch).hasSize(2);

        assertThat(call(get("/port/list").param("code", code)).getJSONArray("data")).hasSize(3);
        // With pageSize 2 the page holds 2 rows, while total still counts all 3 matches.
        JSONObject page = call(get("/port/page").param("code", code).param("pageNum", "1").param("pageSize", "2"));
        assertThat(page.getJSONObject("data").getInteger("total")).isEqualTo(3);
        assertThat(list(page)).hasSize(2);
        // Only code3 was created inactive, so the inactive options hold one port.
        assertThat(list(call(get("/port/options").param("code", code).param("active", "false")))).hasSize(1);

        assertThat(callJson(put("/port"), Map.of("id", id, "port", "Renamed")).getBoolean("success")).isTrue();
        assertThat(call(get("/port/" + id)).getJSONObject("data").getString("port")).isEqualTo("Renamed");
        List<Long> batchIds = List.of(batch.getJSONObject(0).getLong("id"), batch.getJSONObject(1).getLong("id"));
        // The batch update switches code2 to inactive, so two of the three ports are now inactive.
        assertThat(callJson(put("/port/batch"), List.of(Map.of("id", batchIds.get(0), "active", false))).getBoolean("success")).isTrue();
        assertThat(list(call(get("/port/page").param("code", code).param("active", "false")))).hasSize(2);

        assertThat(call(delete("/port/" + id)).getBoolean("success")).isTrue();
        JSONObject missing = call(get("/port/" + id));
        // A deleted port answers with code 404 inside the envelope.
        assertThat(missing.getInteger("code")).isEqualTo(404);
        assertThat(callJson(delete("/port/batch"), batchIds).getBoolean("success")).isTrue();
        assertThat(call(get("/port/list").param("code", code)).getJSONArray("data")).isEmpty();
        // empty batches and unknown ids are failures
        assertThat(callJson(delete("/port/batch"), List.of()).getBoolean("success")).isFalse();
        // The single delete above removed this id, so updating it must fail.
        assertThat(callJson(put("/port"), Map.of("id", id, "port", "gone")).getBoolean("success")).isFalse();
    }

    // ------------------------------------------------------------------ /roles

    @Test
    void rolesCrudMenusAndStatus() throws Exception {
        String code = unique("SYSB_R");
        // Creates a role with roleType 2; its id is read back by the unique code.
        assertThat(callJson(post("/roles"), Map.of("name", "角色" + code, "nameEn", "Role " + code, "code", code,
                "sort", 50, "status", 1, "roleType", 2)).getBoolean("success")).isTrue();
        Long roleId = jdbc.queryForObject("SELECT id FROM sys_role WHERE code = ?", Long.class, code);
        assertThat(list(call(get("/roles/page").param("keywords", code)))).hasSize(1);
        assertThat(call(get("/roles/list").param("keywords", code)).getJSONArray("data")).hasSize(1);
        assertThat(call(get("/roles/options")).getJSONArray("data")).extracting(o -> ((JSONObject) o).getLong("value")).contains(roleId);
        assertThat(call(get("/roles/" + roleId + "/form")).getJSONObject("data").getString("code")).isEqualTo(code);

        // Rename and status change use separate endpoints, and the row is checked for both.
        assertThat(callJson(put("/roles/" + roleId), Map.of("id", roleId, "name", "renamed", "code", code, "roleType", 2))
                .getBoolean("success")).isTrue();
        assertThat(call(put("/roles/" + roleId + "/status").param("status", "0")).getBoolean("success")).isTrue();
        Map<String, Object> row = jdbc.queryForMap("SELECT name, status FROM sys_role WHERE id = ?", roleId);
        assertThat(row.get("name")).isEqualTo("renamed");
        assertThat(((Number) row.get("status")).intValue()).isZero();

        String menuCode = unique("sysbRoleMenu");
        callJson(post("/menus"), Map.of("menuCode", menuCode, "menuName", menuCode, "menuType", 1, "parentId", 0, "status", 1));
        Long menuId = jdbc.queryForObject("SELECT id FROM sys_menu WHERE menu_code = ?", Long.class, menuCode);
        // The body is the complete list of menu ids, and menuIds must then return exactly that
        // list.
        assertThat(callJson(put("/roles/" + roleId + "/menus"), List.of(menuId)).getBoolean("success")).isTrue();
        assertThat(call(get("/roles/" + roleId + "/menuIds")).getJSONArray("data")).extracting(o -> ((Number) o).longValue())
                .containsExactly(menuId);

        // Deleting the role soft-deletes it and also removes its role-menu links.
        assertThat(call(delete("/roles/" + roleId)).getBoolean("success")).isTrue();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sys_role WHERE id = ? AND is_deleted = 0", Integer.class, roleId)).isZero();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sys_role_menu WHERE role_id = ?", Integer.class, roleId)).isZero();
    }

    @Test
    void roleCodesAreUniqueAndAnAssignedRoleIsKept() throws Exception {
        String code = unique("SYSB_U");
        callJson(post("/roles"), Map.of("name", code, "code", code, "roleType", 2));
        // The second role with the same code is refused, and the count of that code stays 1.
        assertRejected(post("/roles").contentType(MediaType.APPLICATION_JSON)
                .content(JSON.toJSONString(Map.of("name", "dup", "code", code, "roleType", 2))));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sys_role WHERE code = ?", Integer.class, code)).isEqualTo(1);

        Long roleId = jdbc.queryForObject("SELECT id FROM sys_role WHERE code = ?", Long.class, code);
        long userId = uniqueId();
        // A bare user with no roles yet, so the first lookup must be empty.
        jdbc.update("INSERT INTO sys_user (id, username, nickname, status, user_type, is_deleted) VALUES (?, ?, ?, 1, '2', 0)",
                userId, "u" + userId, "u" + userId);
        assertThat(userRoleMapper.listRoleIdsByUserId(userId)).isEmpty();
        // Links the user to the new role and to role 1. The lookup returns role 1 first, then the
        // new role.
        jdbc.update("INSERT INTO sys_user_role (user_id, role_id, role_type) VALUES (?, ?, 2), (?, 1, 3)", userId, roleId, userId);
        assertThat(userRoleMapper.listRoleIdsByUserId(userId)).containsExactly(1L, roleId);
        // A role still assigned to a user cannot be deleted, and its row remains.
        assertRejected(delete("/roles/" + roleId));
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sys_role WHERE id = ?", Integer.class, roleId)).isEqualTo(1);
    }

    @Test
    void rolesOfUsersOnBoard() throws Exception {
        long userId = uniqueId();
        jdbc.update("INSERT INTO sys_user (id, username, nickname, status, user_type, is_deleted) VALUES (?, ?, ?, 1, '2', 0)",
                userId, "u" + userId, "u" + userId);
        // Puts the user on ship 1001 as captain, which is what the on-board role lookups below
        // read.
        jdbc.update("INSERT INTO sys_user_vessel_roles (user_id, ship_id, role_id, company_id, if_doc, is_deleted) VALUES (?, 1001, ?, 1, 0, 0)",
                userId, captainRole());

        JSONArray roles = call(get("/roles/getAllUserRolesByUserId").param("userId", String.valueOf(userId))).getJSONArray("data");
        assertThat(roles).extracting(o -> ((JSONObject) o).getString("roleCode")).containsExactly("captain");
        assertThat(roles.getJSONObject(0).getLong("shipId")).isEqualTo(1001L);
        assertThat(call(get("/roles/isCaptain").param("userId", String.valueOf(userId))).getJSONObject("data").getString("isCaptain"))
                .isEqualTo("1");
        // The next id has no on-board role here, so isCaptain is 0.
        assertThat(call(get("/roles/isCaptain").param("userId", String.valueOf(userId + 1))).getJSONObject("data").getString("isCaptain"))
                .isEqualTo("0");

        JSONArray managers = callJson(post("/roles/getManagementByCode"), List.of(Map.of("code", "captain", "shipId", 1001)))
                .getJSONArray("data");
        assertThat(managers).extracting(o -> ((JSONObject) o).getLong("userId")).contains(userId);
        // No captain is on ship 424242, so the lookup fails.
        assertThat(callJson(post("/roles/getManagementByCode"), List.of(Map.of("code", "captain", "shipId", 424242)))
                .getBoolean("success")).isFalse();
        assertThat(call(get("/roles/getDeficiencyApproveRole")).getJSONArray("data"))
                .extracting(o -> ((JSONObject) o).getString("code")).contains("captain");
    }

    /**
     * The request is refused by a Spring Assert: today no handler turns its IllegalArgumentException
     * into the error envelope, so it fails the request; with such a handler it answers success false.
     */
    private void assertRejected(MockHttpServletRequestBuilder request) throws Exception {
        MockHttpServletResponse response;
        try {
            // The administrator's token is added here because the request goes straight to
            // mockMvc.
            response = mockMvc.perform(request.header(HttpHeaders.AUTHORIZATION, "Bearer " + token())).andReturn().getResponse();
        } catch (Exception e) {
            assertThat(e).hasRootCauseInstanceOf(IllegalArgumentException.class);
            // The exception is the expected refusal, so there is no body to check.
            return;
        }
        assertThat(JSON.parseObject(response.getContentAsString(StandardCharsets.UTF_8)).getBoolean("success")).isFalse();
    }

    /** The ship role with code captain (role type 2), made when no seed has it. */
    private Long captainRole() {
        // Reuses the lowest live captain role when one exists, so repeated runs do not add
        // duplicates.
        List<Long> ids = jdbc.queryForList("SELECT id FROM sys_role WHERE code = 'captain' AND is_deleted = 0 ORDER BY id", Long.class);
        if (!ids.isEmpty()) {
            return ids.get(0);
        }
        jdbc.update("INSERT INTO sys_role (name, name_en, code, sort, status, role_type, is_deleted) "
                + "VALUES ('船长', 'Captain', 'captain', 1, 1, 2, 0)");
        // The insert returns no id, so the new role is read back by its code.
        return jdbc.queryForObject("SELECT id FROM sys_role WHERE code = 'captain' AND is_deleted = 0 ORDER BY id LIMIT 1", Long.class);
    }

    // ------------------------------------------------------------------ /ships

    @Test
    void shipsAddWithManagementInfoSearchUpdateAndDelete() throws Exception {
        // Uses an imo that is not in ship_base_info yet, at or above 9000000. The ship can then be
        // found by that imo alone.
        String imo = String.valueOf(nextFree("imo", 9_000_000, "ship_base_info"));
        Map<String, Object> ship = Map.of("shipName", "测试轮" + imo, "shipNameEn", "SYSB " + imo, "imo", imo, "shipTypeId", 1,
                "grossTonnage", 30000, "docId", 1, "currentStatus", 1, "shipAttributes", 1,
                "managementStartDate", "2026-01-01 00:00:00");
        assertThat(callJson(post("/ships"), ship).getBoolean("data")).isTrue();
        Long id = jdbc.queryForObject("SELECT id FROM ship_base_info WHERE imo = ?", Long.class, imo);
        assertThat(jdbc.queryForObject("SELECT current_status FROM sys_ship_manage_info WHERE ship_id = ?", Integer.class, id)).isEqualTo(1);

        assertThat(call(get("/ships/" + id)).getJSONObject("data").getString("imo")).isEqualTo(imo);
        assertThat(call(get("/ships/base/detail/" + id)).getJSONObject("data").getString("shipNameEn")).isEqualTo("SYSB " + imo);
        // The ship's gross tonnage is 30000, so a minimum of 20000 finds it and a minimum of 40000
        // does not.
        JSONArray found = callJson(post("/ships/search"), Map.of("imo", imo, "grossTonnageMin", 20000)).getJSONArray("data");
        assertThat(found).hasSize(1);
        assertThat(found.getJSONObject(0).getInteger("currentStatus")).isEqualTo(1);
        assertThat(callJson(post("/ships/search"), Map.of("imo", imo, "grossTonnageMin", 40000)).getJSONArray("data")).isEmpty();
        assertThat(callJson(post("/ships/page/search"), Map.of("pageNum", 1, "pageSize", 5, "imo", imo))
                .getJSONObject("data").getInteger("total")).isEqualTo(1);

        // The update sends only the id and a new name.
        assertThat(callJson(put("/ships"), Map.of("id", id, "shipName", "改名" + imo)).getBoolean("data")).isTrue();
        assertThat(jdbc.queryForObject("SELECT ship_name FROM ship_base_info WHERE id = ?", String.class, id)).isEqualTo("改名" + imo);
        // The ship type comes back as the string 1, from shipTypeId 1.
        assertThat(call(get("/ships/shipType/" + id)).getString("data")).isEqualTo("1");

        // Delete removes the ship and its management row, so both the lookup and the row count
        // come back empty.
        assertThat(call(delete("/ships/" + id)).getBoolean("data")).isTrue();
        assertThat(call(get("/ships/" + id)).get("data")).isNull();
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM sys_ship_manage_info WHERE ship_id = ?", Integer.class, id)).isZero();
    }

    @Test
    void shipsOfThisShipAndTheirCrewRoles() throws Exception {
        // the administrator's data permission limits the drop-down to this ship
        assertThat(call(get("/ships/drop-down")).getJSONArray("data")).extracting(o -> ((JSONObject) o).getLong("id"))
                .containsExactly(1001L);
        assertThat(call(get("/ships/roles")).getJSONArray("data")).extracting(o -> ((JSONObject) o).getLong("id"))
                .containsExactly(1001L);

        long userId = uniqueId();
        jdbc.update("INSERT INTO sys_user (id, username, nickname, status, user_type, is_deleted) VALUES (?, ?, ?, 1, '2', 0)",
                userId, "u" + userId, "u" + userId);
        // Puts a fresh user on ship 1001 as captain, so every crew lookup below must include that
        // user.
        jdbc.update("INSERT INTO sys_user_vessel_roles (user_id, ship_id, role_id, company_id, if_doc, is_deleted) VALUES (?, 1001, ?, 1, 0, 0)",
                userId, captainRole());
        assertThat(call(get("/ships/get-by-ship/1001/2")).getJSONArray("data")).extracting(o -> ((JSONObject) o).getLong("userId"))
                .contains(userId);
        assertThat(call(get("/ships/get-by-ship/1001")).getJSONArray("data")).extracting(o -> ((JSONObject) o).getLong("userId"))
                .contains(userId);
        assertThat(call(get("/ships/getShoreVesselRolesByShipId").param("shipId", "1001")).getJSONArray("data"))
                .extracting(o -> ((JSONObject) o).getLong("userId")).contains(userId);
        // An unknown ship gives an empty crew list, not a failure.
        assertThat(call(get("/ships/get-by-ship/424242")).getJSONArray("data")).isEmpty();
    }
}
