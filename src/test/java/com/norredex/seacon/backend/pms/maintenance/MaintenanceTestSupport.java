package com.norredex.seacon.backend.pms.maintenance;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Shared set-up of the planned maintenance tests: unique product codes (digits, as ProductCodeUtil needs) and a
 * product tree made through the endpoints.
 */
abstract class MaintenanceTestSupport extends ApiTestSupport {

    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() % 100000000L);

    /** A root product code no other test uses, e.g. "8123456789". */
    protected static String uniqueCode() {
        return "8" + SEQ.incrementAndGet();
    }

    protected static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    protected static void assertOk(JSONObject answer) {
        assertThat(answer.getInteger("code")).as(answer.toJSONString()).isEqualTo(200);
    }

    /** Adds a product (code, model) under parent through POST /product-detail. */
    protected void addProduct(String code, String name, String parent, String parentModel, String model) throws Exception {
        assertOk(callJson(post("/product-detail"), map("productCode", code, "productName", name,
                "parentProduct", parent, "parentModel", parentModel, "model", model)));
    }

    /** Stores job plans as given through POST /equipment-job-plan/batch-add-or-update. */
    protected void upsertPlans(java.util.List<Map<String, Object>> plans) throws Exception {
        assertOk(callJson(post("/equipment-job-plan/batch-add-or-update"), plans));
    }

    /** A job plan row of ship 1001 with its own plan id, periodic, due in ten days. */
    protected static Map<String, Object> plan(String code, String model, String sn, String jobCode, long planId) {
        return map("shipId", 1001L, "equipmentCode", code, "model", model, "serialNumber", sn, "jobCode", jobCode,
                "planId", planId, "jobTitle", "Job " + jobCode, "department", 2, "pic", 1, "jobInterval", 6, "frequency", 1,
                "cyclingPattern", 1, "jobStatus", 1, "ifActive", true, "belongToModel", model, "equipmentName", "Equipment " + code,
                "lastDoneDate", java.time.LocalDate.now().minusMonths(6).plusDays(10).toString(),
                "nextDueDate", java.time.LocalDate.now().plusDays(10).toString());
    }
}
