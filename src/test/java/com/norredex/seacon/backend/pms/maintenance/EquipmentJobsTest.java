/*
 * Drives the equipment endpoints over HTTP: equipment detail and tree, condition, specification,
 * survey, letter, spare part and copying a product to a vessel. Each test takes a fresh code from
 * uniqueCode and keys every record it makes to that code. It then creates records, reads them back
 * through detail, list or page calls, edits them and deletes them. The calls inside a test must
 * run in their written order, because later steps look up ids or rows that earlier steps created.
 * All tests except the last one work on the same vessel.
 */
package com.norredex.seacon.backend.pms.maintenance;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/** Equipment details and tree, conditions, specifications, surveys, spare parts, letters, product copy. */
class EquipmentJobsTest extends MaintenanceTestSupport {

    /**
     * Vessel id placed in every JSON body here; query parameters pass the same vessel as the
     * literal string "1001", so changing this value means changing those literals as well.
     */
    private static final long SHIP = 1001L;

    /**
     * Builds the body for equipment create and update. Top-level equipment passes "0" for parent,
     * parentModel and parentSerialNumber. A child repeats its parent's code, model and serial
     * number, and the children, parent-branch and tree-node lookups below rely on those fields to
     * link the two.
     */
    private Map<String, Object> equipment(String code, String name, String parent, String parentModel, String parentSn,
                                          String model, String sn) {
        return map("shipId", SHIP, "productCode", code, "productName", name, "parentProduct", parent,
                "parentModel", parentModel, "parentSerialNumber", parentSn, "model", model, "serialNumber", sn);
    }

    @Test
    void equipmentDetailTreeCopyUpdateAndDelete() throws Exception {
        String root = uniqueCode();
        // The child code is the root code with a suffix, and parent-branch later expects exactly
        // [root, cyl] in that order.
        String cyl = root + ".01";
        Map<String, Object> engine = equipment(root, "Main Engine " + root, "0", "0", "0", "6S60MC", "ME-" + root);
        // The running-hours counter assertion further down depends on this flag being set on the
        // top-level engine.
        engine.put("rHrsSeparately", true);
        assertOk(callJson(post("/equipment-detail"), engine));
        // Both cylinders share code and model and differ only by serial number C1 and C2, so the
        // children lookup sees two entries under the engine.
        assertOk(callJson(post("/equipment-detail/batch-add"), List.of(
                equipment(cyl, "Cylinder", root, "6S60MC", "ME-" + root, "CYL", "C1"),
                equipment(cyl, "Cylinder", root, "6S60MC", "ME-" + root, "CYL", "C2"))));

        JSONObject detail = call(get("/equipment-detail/detail").param("productCode", root).param("model", "6S60MC")
                .param("shipId", "1001").param("serialNumber", "ME-" + root));
        // The database id read from the detail is reused to fetch the same equipment by id through
        // both the web path and the /app path.
        Long equipmentId = detail.getJSONObject("data").getLong("equipmentId");
        assertThat(detail.getJSONObject("data").getString("belongToModel")).isEqualTo("6S60MC");
        assertThat(call(get("/equipment-detail/children").param("parentCode", root).param("model", "6S60MC")
                .param("shipId", "1001").param("serialNumber", "ME-" + root)).getJSONArray("data")).hasSize(2);
        // Two options before the copy, which is the baseline the count of four after the copy is
        // measured against.
        assertThat(call(get("/equipment-detail/1001/" + root + "/options")).getJSONArray("data")).hasSize(2);
        assertThat(call(get("/equipment-detail/get-by-id/" + equipmentId)).getJSONObject("data").getString("productCode")).isEqualTo(root);
        assertThat(call(get("/app/equipment-detail/get-by-id/" + equipmentId)).getJSONObject("data").getString("productCode")).isEqualTo(root);
        assertThat(call(get("/equipment-detail/list-by-name").param("shipId", "1001").param("productName", "Main Engine " + root))
                .getJSONArray("data")).hasSize(1);
        // The branch starts from cylinder C1 and is expected to list the root first, then the
        // cylinder.
        JSONArray branch = call(get("/equipment-detail/parent-branch").param("shipId", "1001").param("productCode", cyl)
                .param("model", "CYL").param("serialNumber", "C1")).getJSONArray("data");
        assertThat(branch).extracting(o -> ((JSONObject) o).getString("code")).containsExactly(root, cyl);
        JSONArray treeNodes = call(get("/equipment-tree/tree-node").param("code", root).param("model", "6S60MC")
                .param("serialNumber", "ME-" + root).param("shipId", "1001")).getJSONArray("data");
        // Tree nodes under the engine are matched by serial number in any order, because the
        // response order is not asserted.
        assertThat(treeNodes).extracting(o -> ((JSONObject) o).getString("serialNumber")).containsExactlyInAnyOrder("C1", "C2");
        // Asking for a new-node template with the engine as parent returns data whose parentCode
        // echoes the engine code.
        assertThat(call(get("/equipment-tree/tree-node/add").param("shipId", "1001").param("parentCode", root)
                .param("parentModel", "6S60MC").param("parentSerialNumber", "ME-" + root)).getJSONObject("data")
                .getString("parentCode")).isEqualTo(root);
        // the changed equipment goes to the shore
        assertThat(call(post("/equipment-trans/send-all/1001")).getString("data")).isEqualTo("success");
        // a top-level equipment with its own running hours gets a counter
        assertThat(call(get("/maintenance-counter/page").param("shipId", "1001").param("equipmentCode", root)
                .param("pageNum", "1").param("pageSize", "10")).getJSONObject("data").getInteger("total")).isEqualTo(1);

        // The copy body is written as raw JSON. With 2 in the path, the options count goes from 2
        // to 4 on the next line, so the number of options grows by two.
        assertThat(call(post("/equipment-detail/copy/2").contentType("application/json")
                .content("{\"shipId\":1001,\"productCode\":\"" + cyl + "\",\"model\":\"CYL\",\"serialNumber\":\"C1\"}")).getBoolean("data")).isTrue();
        assertThat(call(get("/equipment-detail/1001/" + root + "/options")).getJSONArray("data")).hasSize(4);

        // The update finds the row through oldModel and oldSerialNumber. These equal the new
        // values, so only maker changes, and the detail read that follows checks it.
        Map<String, Object> edit = equipment(cyl, "Cylinder", root, "6S60MC", "ME-" + root, "CYL", "C2");
        edit.put("oldModel", "CYL");
        edit.put("oldSerialNumber", "C2");
        edit.put("maker", "MAN");
        assertOk(callJson(put("/equipment-detail"), edit));
        assertThat(call(get("/equipment-detail/detail").param("productCode", cyl).param("model", "CYL")
                .param("shipId", "1001").param("serialNumber", "C2")).getJSONObject("data").getString("maker")).isEqualTo("MAN");

        // deleting the engine takes its children along
        assertOk(callJson(delete("/equipment-detail"), map("shipId", SHIP, "productCode", root, "model", "6S60MC", "serialNumber", "ME-" + root)));
        // Once the engine is deleted, options answers with an empty list rather than an error.
        assertThat(call(get("/equipment-detail/1001/" + root + "/options")).getJSONArray("data")).isEmpty();
    }

    @Test
    void duplicateEquipmentAndMissingOneAreRefused() throws Exception {
        // Sending the identical pump body a second time is refused inside the response, with code
        // 500 and message "duplicate key", rather than by an exception.
        String code = uniqueCode();
        Map<String, Object> pump = equipment(code, "Pump", "0", "0", "0", "P1", "SN1");
        assertOk(callJson(post("/equipment-detail"), pump));
        JSONObject again = callJson(post("/equipment-detail"), pump);
        assertThat(again.getInteger("code")).isEqualTo(500);
        assertThat(again.getString("message")).isEqualTo("duplicate key");
        // deleting an equipment that is not there changes nothing and reports no error
        assertOk(callJson(delete("/equipment-detail"), map("shipId", SHIP, "productCode", code, "model", "P1", "serialNumber", "NONE")));
        // The request uses only the first character of the code as product code and checks just
        // that the call answers with code 200.
        assertThat(call(get("/equipment-detail/1001/" + code.substring(0, 1) + "/options")).getInteger("code")).isEqualTo(200);
    }

    @Test
    void conditionSpecificationSurveyAndLetterOfAnEquipment() throws Exception {
        String code = uniqueCode();
        // Shared identifying fields. Every record body below is a new HashMap copied from this
        // one, so putting fields into one body never changes key or the others.
        Map<String, Object> key = map("shipId", SHIP, "productCode", code, "model", "M1", "serialNumber", "S1");

        Map<String, Object> condition = new java.util.HashMap<>(key);
        condition.putAll(map("category", "Visual", "description", "Liner wear", "dueDate", "2027-01-10", "status", 1));
        assertOk(callJson(post("/equipment-condition"), condition));
        Map<String, Object> query = new java.util.HashMap<>(key);
        query.putAll(map("pageNum", 1, "pageSize", 10));
        JSONObject conditions = callJson(post("/equipment-condition/page"), query);
        // Takes the first listed condition's id. There is only one, because the code is unique to
        // this run.
        Long conditionId = conditions.getJSONObject("data").getJSONArray("list").getJSONObject(0).getLong("id");
        condition.put("id", conditionId);
        condition.put("description", "Liner worn");
        assertOk(callJson(put("/equipment-condition"), condition));
        assertThat(callJson(post("/equipment-condition/page"), query).getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getString("description")).isEqualTo("Liner worn");
        // the due date window filters: the condition due on 2027-01-10 is not in February
        Map<String, Object> february = new java.util.HashMap<>(query);
        // dueDates is a two-element from/to window sent with the page query.
        february.put("dueDates", List.of("2027-02-01", "2027-02-28"));
        assertThat(callJson(post("/equipment-condition/page"), february).getJSONObject("data").getInteger("total")).isZero();
        // Condition delete reports success as boolean data true, unlike the other deletes, which
        // only need an OK response.
        assertThat(callJson(delete("/equipment-condition"), condition).getBoolean("data")).isTrue();

        Map<String, Object> spec = new java.util.HashMap<>(key);
        spec.putAll(map("name", "Bore", "value", "600", "unit", "mm"));
        assertOk(callJson(post("/equipment-specification"), spec));
        // The specification list takes just the identifying fields with no paging, while the page
        // call below takes the paged query.
        JSONArray specs = callJson(post("/equipment-specification/list"), key).getJSONArray("data");
        spec.put("id", specs.getJSONObject(0).getLong("id"));
        spec.put("value", "650");
        assertOk(callJson(put("/equipment-specification"), spec));
        assertThat(callJson(post("/equipment-specification/page"), query).getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getString("value")).isEqualTo("650");
        assertOk(callJson(delete("/equipment-specification"), spec));

        Map<String, Object> survey = new java.util.HashMap<>(key);
        survey.putAll(map("type", 1, "surveyName", "Annual", "lastDate", "2026-01-01", "dueDate", "2027-01-01", "status", 1));
        assertOk(callJson(post("/equipment-survey"), survey));
        JSONObject surveys = callJson(post("/equipment-survey/page"), query);
        survey.put("id", surveys.getJSONObject("data").getJSONArray("list").getJSONObject(0).getLong("id"));
        survey.put("surveyName", "Annual 2");
        assertOk(callJson(put("/equipment-survey"), survey));
        assertOk(callJson(delete("/equipment-survey"), survey));
        // A total of zero after the delete shows the survey is gone from the page.
        assertThat(callJson(post("/equipment-survey/page"), query).getJSONObject("data").getInteger("total")).isZero();

        // A letter carries ship, product code and model but no serial number, so it belongs to the
        // product model and not to one unit.
        Map<String, Object> letter = map("shipId", SHIP, "productCode", code, "model", "M1", "letterName", "SL-" + code,
                "description", "Service letter", "fileCode", "f-" + code);
        assertOk(callJson(post("/equipment-letter"), letter));
        letter.put("description", "Service letter 2");
        // Unlike the condition, specification and survey updates, the letter update sends no id;
        // the same map it was created with goes back with only the description changed.
        assertOk(callJson(put("/equipment-letter"), letter));
        Map<String, Object> letterQuery = map("shipId", SHIP, "productCode", code, "model", "M1", "pageNum", 1, "pageSize", 10);
        assertThat(callJson(post("/equipment-letter/page"), letterQuery).getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getString("description")).isEqualTo("Service letter 2");
        assertOk(callJson(delete("/equipment-letter"), letter));
        assertThat(callJson(post("/equipment-letter/page"), letterQuery).getJSONObject("data").getInteger("total")).isZero();
    }

    @Test
    void equipmentSparePartsAndDuplicate() throws Exception {
        String code = uniqueCode();
        // The spare parts are attached to an equipment created first under the same code and
        // model.
        assertOk(callJson(post("/equipment-detail"), equipment(code, "Engine", "0", "0", "0", "M1", "S1")));
        Map<String, Object> part = map("shipId", SHIP, "productCode", code, "productName", "Engine", "model", "M1",
                "partNumber", "PN-1", "partName", "Piston ring", "critical", true, "active", true, "minStock", 2, "unit", "pcs");
        assertOk(callJson(post("/equipment-spare-part"), part));
        // A second part with only the required-looking fields, so the totals below count two.
        assertOk(callJson(post("/equipment-spare-part"), map("shipId", SHIP, "productCode", code, "model", "M1",
                "partNumber", "PN-2", "partName", "Gasket")));
        // Posting PN-1 again comes back as code 500, and the totals of 2 afterwards show no extra
        // row was stored.
        JSONObject dup = callJson(post("/equipment-spare-part"), part);
        assertThat(dup.getInteger("code")).isEqualTo(500);

        Map<String, Object> query = map("shipId", SHIP, "productCode", code, "model", "M1", "pageNum", 1, "pageSize", 10);
        assertThat(callJson(post("/equipment-spare-part/list"), query).getJSONObject("data").getInteger("total")).isEqualTo(2);
        assertThat(callJson(post("/equipment-spare-part/query"), query).getJSONArray("data")).hasSize(2);
        assertThat(callJson(post("/equipment-spare-part/get-for-purchase"), query).getJSONObject("data").getInteger("total")).isEqualTo(2);
        assertOk(callJson(post("/equipment-spare-part/get-for-purchase-dropdown"), query));

        // The update names the part by its part number, without an id, and renames it.
        assertOk(callJson(put("/equipment-spare-part"), map("shipId", SHIP, "productCode", code, "model", "M1",
                "partNumber", "PN-2", "partName", "Gasket set")));
        assertThat(call(get("/equipment-spare-part").param("shipId", "1001").param("productCode", code).param("model", "M1")
                .param("partNumber", "PN-2")).getJSONObject("data").getString("partName")).isEqualTo("Gasket set");
        assertOk(callJson(delete("/equipment-spare-part"), map("shipId", SHIP, "productCode", code, "model", "M1", "partNumber", "PN-2")));
        // After PN-2 is deleted, only PN-1 remains in the query result.
        assertThat(callJson(post("/equipment-spare-part/query"), query).getJSONArray("data")).hasSize(1);
    }

    @Test
    void productCopiedToVesselOnceWithItsJobPlans() throws Exception {
        String root = uniqueCode();
        addProduct(root, "Purifier", "0", null, "PU1");
        addProduct(root + ".01", "Bowl", root, "PU1", "B1");
        assertOk(callJson(post("/product-job-plan"), map("equipmentCode", root, "model", "PU1", "belongToModel", "PU1",
                "jobTitle", "Clean bowl", "department", 2, "jobInterval", 3, "frequency", 1, "cyclingPattern", 1)));
        // Derives a vessel id from this run's code: 5000000 plus the code's last five characters
        // read as a number, so a code ending in 12345 gives 5012345. The parse throws unless those
        // five characters are digits.
        long ship = 5000000L + Long.parseLong(root.substring(root.length() - 5));

        assertOk(callJson(post("/product-data/copyToVessel"), map("productCode", root, "model", "PU1", "shipId", ship)));
        // One option on the target vessel, and the job plan page then lists only the product-level
        // plan that was copied along.
        assertThat(call(get("/equipment-detail/" + ship + "/" + root + "/options")).getJSONArray("data")).hasSize(1);
        JSONObject plans = call(get("/equipment-job-plan/page").param("shipId", String.valueOf(ship)).param("pageNum", "1").param("pageSize", "10"));
        assertThat(plans.getJSONObject("data").getJSONArray("list")).extracting(o -> ((JSONObject) o).getString("jobTitle"))
                .containsExactly("Clean bowl");
        JSONObject mapped = call(get("/product-data/mappedVesselsPage").param("productCode", root).param("model", "PU1")
                .param("pageNum", "1").param("pageSize", "10"));
        // The product's mapped-vessel page must now include the target vessel.
        assertThat(mapped.getJSONObject("data").getJSONArray("list")).extracting(o -> ((JSONObject) o).getLong("shipId")).contains(ship);

        // A second copy to the same vessel fails as an exception thrown out of callJson, not as an
        // error code in the body.
        org.assertj.core.api.Assertions.assertThatThrownBy(() -> callJson(post("/product-data/copyToVessel"),
                map("productCode", root, "model", "PU1", "shipId", ship))).hasMessageContaining("Data already exists");
    }
}
