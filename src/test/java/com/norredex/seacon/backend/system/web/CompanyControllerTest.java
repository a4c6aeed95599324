/*
 * Tests the company endpoints over HTTP and JDBC: saving, paging, updating, options, soft delete,
 * code uniqueness, and the department and ship trees hung under each company. saveCompany is the
 * shared setup step. It posts a company and reads the new id straight from the response data, so
 * no lookup query is needed. Each test builds its own rows with fresh codes, so the tests do not
 * depend on one another.
 */
package com.norredex.seacon.backend.system.web;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * /company: companies, their options, and the company-department and company-ship trees.
 */
class CompanyControllerTest extends SystemWebTestSupport {

    /**
     * Returns the id that the save endpoint sends back as data; fastjson may parse the number as
     * Integer or Long, hence the cast to Number before longValue.
     */
    private Long saveCompany(String code, int status) throws Exception {
        return ((Number) data(callJson(post("/company/save"), Map.of("name", "公司" + code, "nameEn", "Co " + code, "code", code, "status", status, "sort", 1)))).longValue();
    }

    @Test
    void companiesAreSavedPagedUpdatedAndSoftDeleted() throws Exception {
        String code = uniq("SYSA_C");
        Long id = saveCompany(code, 1);

        JSONArray page = pageList(call(get("/company/page/list").param("pageNum", "1").param("pageSize", "10").param("keywords", code)));
        assertThat(page).hasSize(1);
        // A company saved without parentId is listed with parent 0.
        assertThat(page.getJSONObject(0).getLong("parentId")).isZero();
        assertThat(((JSONObject) data(call(get("/company/" + id + "/form")))).getString("nameEn")).isEqualTo("Co " + code);

        // Status 0 disables the company, which the next two checks rely on.
        Map<String, Object> update = new HashMap<>(Map.of("id", id, "name", "公司改", "code", code, "status", 0));
        data(callJson(post("/company/update"), update));
        // getCompanyList filtered by status 0 now finds the disabled company under its new name.
        assertThat(((JSONArray) data(call(get("/company/getCompanyList").param("keywords", code).param("status", "0"))))
                .getJSONObject(0).getString("name")).isEqualTo("公司改");
        // The disabled company no longer appears among the options, which are keyed by value.
        assertThat(((JSONArray) data(call(get("/company/options")))).stream()
                .noneMatch(it -> id.equals(((JSONObject) it).getLong("value")))).isTrue();

        data(call(delete("/company/" + id)));
        // Delete is soft: the row stays with is_deleted 1, yet paging by its code no longer shows
        // it.
        assertThat(jdbc.queryForObject("select is_deleted from sys_company where id = ?", Integer.class, id)).isEqualTo(1);
        assertThat(pageList(call(get("/company/page/list").param("pageNum", "1").param("pageSize", "10").param("keywords", code)))).isEmpty();
    }

    @Test
    void aCompanyCodeIsUniqueAmongLiveCompanies() throws Exception {
        String code = uniq("SYSA_U");
        Long first = saveCompany(code, 1);
        Long other = saveCompany(uniq("SYSA_V"), 1);
        // Save and update both refuse a code held by another live company, with the same message.
        assertThat(rejection(post("/company/save"), Map.of("name", "重复", "code", code))).isEqualTo("公司编号已存在");
        assertThat(rejection(post("/company/update"), Map.of("id", other, "name", "重复", "code", code))).isEqualTo("公司编号已存在");
        // updating a company with its own code is no clash, and a deleted company frees its code
        data(callJson(post("/company/update"), Map.of("id", first, "name", "同码", "code", code)));
        data(call(delete("/company/" + first)));
        // Saving again with the freed code makes a new row, so its id differs from the deleted
        // one.
        assertThat(saveCompany(code, 1)).isNotEqualTo(first);
    }

    @Test
    void treesHangDepartmentsAndOperatedShipsUnderEnabledCompanies() throws Exception {
        Long companyId = saveCompany(uniq("SYSA_T"), 1);
        data(callJson(post("/dept"), Map.of("name", "轮机部", "nameEn", "Engine", "companyId", companyId, "status", 1)));
        // This department is disabled with status 0, and the tree keeps only the enabled one,
        // hence the size of 1 below.
        data(callJson(post("/dept"), Map.of("name", "停用部", "nameEn", "Disabled", "companyId", companyId, "status", 0)));
        String shipName = uniq("SYSA SHIP ");
        jdbc.update("insert into ship_base_info (ship_name, ship_name_en, is_deleted) values (?, ?, 0)", shipName, shipName);
        Long shipId = idOf("select id from ship_base_info where ship_name = ?", shipName);
        // The ship counts as the company's through the operational management company column of
        // sys_ship_manage_info.
        jdbc.update("insert into sys_ship_manage_info (ship_id, operational_management_company_id, is_deleted) values (?, ?, 0)", shipId, companyId);

        JSONArray depts = treeEntry("/company/getCompanyDeptTree", companyId).getJSONArray("children");
        assertThat(depts).hasSize(1);
        assertThat(depts.getJSONObject(0).getString("labelEn")).isEqualTo("Engine");
        JSONArray ships = treeEntry("/company/getCompanyShipTree", companyId).getJSONArray("children");
        assertThat(ships).hasSize(1);
        assertThat(ships.getJSONObject(0).getLong("value")).isEqualTo(shipId);
    }

    /**
     * Finds the tree node whose value is the company id; orElseThrow fails the test with
     * NoSuchElementException if the company is missing from the tree.
     */
    private JSONObject treeEntry(String path, Long companyId) throws Exception {
        return ((JSONArray) data(call(get(path)))).stream().map(JSONObject.class::cast)
                .filter(it -> companyId.equals(it.getLong("value"))).findFirst().orElseThrow();
    }
}
