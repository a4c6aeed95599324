/*
 * Checks the /app endpoints by seeding rows with jdbc or through the API, then reading them back
 * through the calls of SystemWebTestSupport. Codes come from uniq so each run's rows do not
 * collide with existing data, and each test picks out its own rows by id from lists that may hold
 * others. The menu test runs a menu and a child button through creation, the cascade tree, update,
 * grant to role 1, /app/me and deletion. The other tests cover refused calls, message listing with
 * filled-in templates, read marking and to-do counts, deficiency report types, and dictionary
 * labels per language.
 */
package com.norredex.seacon.backend.system.web;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

/**
 * /app: app menus and their grant to the signed-in user's role, the user's messages and to-do
 * counts, dictionary options.
 */
class AppControllerTest extends SystemWebTestSupport {

    @Test
    void menusAreCreatedTreedAndGrantedToTheUser() throws Exception {
        // Unique codes let the test find its own rows by code in sys_app_menu.
        String menuCode = uniq("m_sysa_");
        String buttonCode = uniq("b_sysa_");
        // The create answer is not used; the new id is read back from the table by its code.
        callJson(post("/app/menu"), JSONObject.parseObject("{\"menuName\":\"巡检\",\"menuNameEn\":\"Inspection\",\"menuType\":1,\"status\":1,\"menuCode\":\"" + menuCode + "\"}"));
        Long menuId = idOf("select id from sys_app_menu where menu_code = ?", menuCode);
        // The button hangs under the menu through parentId.
        callJson(post("/app/menu"), JSONObject.parseObject("{\"menuName\":\"提交\",\"menuNameEn\":\"Submit\",\"menuType\":2,\"status\":1,\"parentId\":" + menuId + ",\"menuCode\":\"" + buttonCode + "\"}"));
        Long buttonId = idOf("select id from sys_app_menu where menu_code = ?", buttonCode);

        JSONObject menu = cascadeEntry(menuId);
        // The cascade tree lists the button under its parent's childButtons.
        assertThat(menu.getJSONArray("childButtons").getJSONObject(0).getLong("id")).isEqualTo(buttonId);

        // A partial update that sends only menuNameEn; the fields it leaves out are expected to
        // keep their values.
        callJson(put("/app/menu"), JSONObject.parseObject("{\"id\":" + menuId + ",\"menuNameEn\":\"Inspections\"}"));
        assertThat(((JSONObject) data(call(get("/app/menu/" + menuId)))).getString("menuNameEn")).isEqualTo("Inspections");

        // Grants both ids to role 1; the /app/me checks below rely on that being the signed-in
        // admin's role.
        callJson(put("/app/menu/assign/1"), List.of(menuId, buttonId));
        JSONObject assigned = (JSONObject) data(call(get("/app/menu/list/1")));
        assertThat(assigned.getJSONArray("assignedMenus").toJavaList(Long.class)).containsExactlyInAnyOrder(menuId, buttonId);

        // With lang EN, menuName in /app/me carries the English name, so it reads "Inspections".
        JSONObject me = (JSONObject) data(call(get("/app/me").header("lang", "EN")));
        assertThat(me.getString("username")).isEqualTo("admin");
        // Only the button's code appears as a permission; the menu itself does not.
        assertThat(me.getJSONArray("permissionList")).containsExactly(buttonCode);
        assertThat(me.getJSONArray("menuList").getJSONObject(0).getString("menuName")).isEqualTo("Inspections");

        // Deletion is soft: the row stays with is_deleted set to 1.
        call(delete("/app/menu/" + buttonId));
        assertThat(jdbc.queryForObject("select is_deleted from sys_app_menu where id = ?", Integer.class, buttonId)).isEqualTo(1);
        // Once the button is deleted, childButtons is null rather than an empty array.
        assertThat(cascadeEntry(menuId).getJSONArray("childButtons")).isNull();
        // the deleted button and the menu set inactive leave the user's lists though still assigned
        callJson(put("/app/menu"), JSONObject.parseObject("{\"id\":" + menuId + ",\"status\":0}"));
        // The grant still lists both ids, yet /app/me shows neither the deleted button nor the
        // inactive menu.
        JSONObject after = (JSONObject) data(call(get("/app/me").header("lang", "EN")));
        assertThat(after.getJSONArray("permissionList")).isEmpty();
        assertThat(after.getJSONArray("menuList")).isEmpty();
    }

    /**
     * Finds this test's menu among all cascade entries by id and fails if it is absent.
     */
    private JSONObject cascadeEntry(Long menuId) throws Exception {
        JSONArray cascade = (JSONArray) data(call(get("/app/menu/cascade")));
        return cascade.stream().map(JSONObject.class::cast).filter(it -> menuId.equals(it.getLong("id")))
                .findFirst().orElseThrow();
    }

    @Test
    void menuCallsWithoutWhatTheyNeedAreRefused() throws Exception {
        // An empty id list is refused with the message "Bad Request!".
        assertThat(rejection(put("/app/menu/assign/1"), List.of())).isEqualTo("Bad Request!");
        // The count call without isHandled is refused.
        assertThat(rejection(get("/app/msg/module/count"), null)).isNotBlank();
        // /app/me with a valid token but no lang header answers 400, whereas the calls above send
        // lang.
        mockMvc.perform(get("/app/me").header("Authorization", "Bearer " + token())).andExpect(status().isBadRequest());
    }

    @Test
    void messagesAreListedFilledInReadAndCounted() throws Exception {
        String moduleCode = uniq("sysaModule");
        // The module's redirect link holds a ${id} placeholder, which must not reach the list
        // answer.
        jdbc.update("insert into sys_module (name, name_en, code, category, redirect_link, is_deleted) values ('巡检', 'Inspection', ?, 'crew', '/insp/${id}', 0)", moduleCode);
        Long moduleId = idOf("select id from sys_module where code = ?", moduleCode);
        // A category 1 template whose English text fills in ${shipName} from the record's params.
        jdbc.update("insert into msg_define (module_id, module_code, message_code, category, msg_type, content, content_en, params, is_deleted) values (?, ?, ?, 1, 1, '船舶${shipName}到期', 'Ship ${shipName} due', 'shipName', 0)",
                moduleId, moduleCode, moduleCode + "_msg");
        // A category 2 definition with no params, used below for the to-do count.
        jdbc.update("insert into msg_define (module_id, module_code, message_code, category, msg_type, content, content_en, is_deleted) values (?, ?, ?, 2, 1, '待办', 'To do', 0)",
                moduleId, moduleCode, moduleCode + "_task");
        Long msgDefine = idOf("select id from msg_define where message_code = ?", moduleCode + "_msg");
        Long taskDefine = idOf("select id from msg_define where message_code = ?", moduleCode + "_task");
        // An unread record for user 1 whose params JSON sets shipName to A1.
        jdbc.update("insert into msg_record (msg_id, receiver_id, is_read, is_handled, module_code, bus_id, params, create_time, is_deleted) values (?, 1, 0, 0, ?, '42', '{\"shipName\":\"A1\"}', now(), 0)",
                msgDefine, moduleCode);
        Long recordId = idOf("select id from msg_record where msg_id = ?", msgDefine);

        // A page size of 200 keeps the new record on the first page even with other rows in the
        // table.
        JSONObject record = pageList(call(get("/app/msg/list").param("pageNum", "1").param("pageSize", "200").header("lang", "en")))
                .stream().map(JSONObject.class::cast).filter(it -> recordId.equals(it.getLong("id"))).findFirst().orElseThrow();
        // "Ship ${shipName} due" filled with shipName A1 gives "Ship A1 due".
        assertThat(record.getString("genContent")).isEqualTo("Ship A1 due");
        assertThat(record.getString("moduleName")).isEqualTo("Inspection");
        // Raw params and the redirect link are left out of the list answer.
        assertThat(record.getString("params")).isNull();
        assertThat(record.getString("redirectLink")).isNull();

        call(post("/app/msg/read/" + recordId));
        assertThat(jdbc.queryForObject("select is_read from msg_record where id = ?", Integer.class, recordId)).isEqualTo(1);

        // Counts are taken before the insert, so rows already in the table don't matter; only the
        // change of one is checked.
        int crewBefore = taskCount("crew");
        int allBefore = taskCount("all");
        // One unhandled task record in a crew module must raise both the crew count and the all
        // count by one.
        jdbc.update("insert into msg_record (msg_id, receiver_id, is_read, is_handled, module_code, create_time, is_deleted) values (?, 1, 0, 0, ?, now(), 0)",
                taskDefine, moduleCode);
        assertThat(taskCount("crew")).isEqualTo(crewBefore + 1);
        assertThat(taskCount("all")).isEqualTo(allBefore + 1);
    }

    /**
     * Reads the unhandled counts and returns the one for the given module category, failing if
     * that category is absent.
     */
    private int taskCount(String category) throws Exception {
        JSONArray counts = (JSONArray) data(call(get("/app/msg/module/count").param("isHandled", "0")));
        return counts.stream().map(JSONObject.class::cast).filter(it -> category.equals(it.getString("moduleCategory")))
                .findFirst().orElseThrow().getIntValue("count");
    }

    @Test
    void deficiencyMessagesCarryTheReportType() throws Exception {
        String reportType = uniq("psc");
        // uniq("") must yield only digits here; for example "123" gives the id 911000000123.
        long deficiencyId = 911_000_000_000L + Long.parseLong(uniq(""));
        jdbc.update("insert into hsqe_inspection_deficiency_basic (id, report_type, is_deleted) values (?, ?, 0)", deficiencyId, reportType);
        String code = uniq("sysaDef");
        jdbc.update("insert into msg_define (message_code, category, msg_type, content, content_en, is_deleted) values (?, 1, 1, '缺陷', 'Deficiency', 0)", code);
        Long define = idOf("select id from msg_define where message_code = ?", code);
        // A record under deficiencyModuleCode whose bus id is the deficiency's id as text.
        jdbc.update("insert into msg_record (msg_id, receiver_id, is_read, module_code, bus_id, create_time, is_deleted) values (?, 1, 0, 'deficiencyModuleCode', ?, now(), 0)",
                define, String.valueOf(deficiencyId));
        Long recordId = idOf("select id from msg_record where msg_id = ?", define);
        // another module's messages on the same page: one whose bus id is the deficiency's id, one with a text bus id
        String otherModule = uniq("sysaOther");
        // Two records of another module, one with the same numeric bus id and one with a text bus
        // id, to show that the report type follows the module code and not the bus id alone.
        jdbc.update("insert into msg_record (msg_id, receiver_id, is_read, module_code, bus_id, create_time, is_deleted) values (?, 1, 0, ?, ?, now(), 0), (?, 1, 0, ?, 'f3a9c2e1', now(), 0)",
                define, otherModule, String.valueOf(deficiencyId), define, otherModule);
        Long otherId = idOf("select id from msg_record where module_code = ? and bus_id = ?", otherModule, String.valueOf(deficiencyId));

        JSONArray records = pageList(call(get("/app/msg/list").param("pageNum", "1").param("pageSize", "200")));
        JSONObject record = records.stream().map(JSONObject.class::cast).filter(it -> recordId.equals(it.getLong("id"))).findFirst().orElseThrow();
        // The answer's field is spelled reportTpe.
        assertThat(record.getString("reportTpe")).isEqualTo(reportType);
        JSONObject other = records.stream().map(JSONObject.class::cast).filter(it -> otherId.equals(it.getLong("id"))).findFirst().orElseThrow();
        // The other module's record gets no report type even though its bus id matches the
        // deficiency.
        assertThat(other.getString("reportTpe")).isNull();
    }

    @Test
    void dictionaryOptionsCarryOneLabelInTheRequestLanguage() throws Exception {
        String dictCode = uniq("sysa_app_dict");
        // The dictionary is created through the API; its option row is then inserted directly with
        // both labels.
        data(callJson(post("/dict"), JSONObject.parseObject("{\"name\":\"测试\",\"status\":1,\"dictCode\":\"" + dictCode + "\"}")));
        jdbc.update("insert into sys_dict_data (dict_code, label, label_en, value, sort, status, is_deleted) values (?, '甲', 'Alpha', 'a', 1, 1, 0)", dictCode);

        JSONObject en = ((JSONArray) data(call(get("/app/dictionary/" + dictCode).header("lang", "en")))).getJSONObject(0);
        assertThat(en.getString("label")).isEqualTo("Alpha");
        assertThat(en.getString("value")).isEqualTo("a");
        // The option has a single label field in the requested language, and labelEn is left out.
        assertThat(en.containsKey("labelEn")).isFalse();
        JSONObject zh = ((JSONArray) data(call(get("/app/dictionary/" + dictCode).header("lang", "zh")))).getJSONObject(0);
        assertThat(zh.getString("label")).isEqualTo("甲");
    }
}
