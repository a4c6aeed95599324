/*
 * Drives the product maintenance endpoints through the HTTP layer: a product tree of codes and
 * models, job plans of a product with their attachments, SMS forms and spare parts, and product
 * letters. Each test starts from its own uniqueCode() root and builds every other code by
 * appending dotted segments to it, so rows of earlier runs in the shared database cannot change
 * the counts it asserts. Answers are read through their "code" and "data" fields. A refusal is
 * checked either as a non-200 code in the answer or as the message of the exception the call
 * throws, depending on the endpoint.
 */
package com.norredex.seacon.backend.pms.maintenance;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/** Product codes, details, product job plans with their parts, and the product letters. */
class ProductJobsTest extends MaintenanceTestSupport {

    @Test
    void productDetailAddsCodesAndTreeShowsModelChildren() throws Exception {
        String root = uniqueCode();
        // Each level appends a dotted segment to its parent's code: root, then root.01 (model
        // CYL-1), then root.01.001 (model PX). Each child names its parent's code and model.
        String child = root + ".01";
        // Parent "0" marks a top-level product, and it has no parent model.
        addProduct(root, "Main Engine", "0", null, "6S60MC");
        addProduct(child, "Cylinder", root, "6S60MC", "CYL-1");
        addProduct(child + ".001", "Piston", child, "CYL-1", "PX");

        // The cylinder's detail brings back its parent's name and the parent's model as
        // belongToModel, both taken from the root added above.
        JSONObject detail = call(get("/product-detail").param("productCode", child).param("model", "CYL-1"));
        assertThat(detail.getJSONObject("data").getString("parentProductName")).isEqualTo("Main Engine");
        assertThat(detail.getJSONObject("data").getString("belongToModel")).isEqualTo("6S60MC");

        // Only direct children are listed, so root.01.001 is left out even though it lies under
        // the root.
        JSONArray children = call(get("/product-code/" + root + "/children")).getJSONArray("data");
        assertThat(children).extracting(o -> ((JSONObject) o).getString("code")).containsExactly(child);

        // the model node of the cylinder has the piston below it, so it is no leaf
        JSONArray nodes = call(get("/product-code/tree-node").param("code", root).param("model", "6S60MC")).getJSONArray("data");
        // The root's 6S60MC node has one child node, the cylinder.
        assertThat(nodes).hasSize(1);
        assertThat(nodes.getJSONObject(0).getBoolean("ifLeaf")).isFalse();

        // root.01 already exists, so the next free two-digit segment under root is .02.
        JSONObject add = call(get("/product-code/tree-node/add/code").param("parentCode", root).param("model", "6S60MC"));
        assertThat(add.getJSONObject("data").getString("nextCode")).isEqualTo(root + ".02");
        // For an existing code, the model endpoint answers with that same code.
        assertThat(call(get("/product-code/tree-node/add/model/" + child)).getJSONObject("data").getString("code")).isEqualTo(child);

        // The detail is addressed by code and model; the update only sets maker, and the read that
        // follows checks it.
        assertOk(callJson(put("/product-detail"), map("productCode", child, "model", "CYL-1", "maker", "MAN")));
        assertThat(call(get("/product-detail").param("productCode", child).param("model", "CYL-1"))
                .getJSONObject("data").getString("maker")).isEqualTo("MAN");

        // a product detail is deleted by its code and model
        assertOk(callJson(delete("/product-detail"), map("productCode", child + ".001", "model", "PX")));
        assertThat(call(get("/product-detail").param("productCode", child + ".001").param("model", "PX")).get("data")).isNull();
    }

    /**
     * Here the only child is root.99, the highest two-digit segment.
     */
    @Test
    void nextCodeAfterTheNinetyNinthChildIsRefused() throws Exception {
        String root = uniqueCode();
        addProduct(root, "Main Engine", "0", null, "6S60MC");
        addProduct(root + ".99", "Cylinder", root, "6S60MC", "CYL-1");
        // Unlike the refusals in the next test, this one comes back as an answer with a non-200
        // code, not as an exception.
        JSONObject add = call(get("/product-code/tree-node/add/code").param("parentCode", root).param("model", "6S60MC"));
        assertThat(add.getInteger("code")).as(add.toJSONString()).isNotEqualTo(200);
        // The message names the last child, root.99.
        assertThat(add.getString("message")).contains(root + ".99");
    }

    /**
     * One product code can carry several models. Here root.01 is stored once for P1 and once for
     * P2.
     */
    @Test
    void batchUpdateAddsOneCodeForTwoModelsAndTreeRejectsWrongModel() throws Exception {
        String root = uniqueCode();
        addProduct(root, "Boiler", "0", null, "B1");
        String pump = root + ".01";
        // Both rows go through the single batch call, in one request.
        assertOk(callJson(post("/product-detail/batch-update"), List.of(
                map("productCode", pump, "productName", "Pump", "parentProduct", root, "parentModel", "B1", "model", "P1"),
                map("productCode", pump, "productName", "Pump", "parentProduct", root, "parentModel", "B1", "model", "P2"))));
        JSONArray list = call(get("/product-code/" + root + "/children")).getJSONArray("data");
        // The children list holds codes, not code-model pairs, so the two models of root.01 show
        // as one entry.
        assertThat(list).hasSize(1);

        // a model under a code without models, and an unknown model, are refused
        assertThatThrownBy(() -> call(get("/product-code/tree-node/add/code").param("parentCode", root).param("model", "NOPE")))
                .hasMessageContaining("wrong product code or model!");
        assertThatThrownBy(() -> call(get("/product-code/tree-node/add/model/" + root + ".99")))
                .hasMessageContaining("cannot add model here!");
    }

    /**
     * Covers the life of a product job plan: create, page, read, update and delete, plus each kind
     * of row that hangs off a plan.
     */
    @Test
    void productJobPlanWithAttachmentSmsFormsAndSpareParts() throws Exception {
        String code = uniqueCode();
        addProduct(code, "Generator", "0", null, "G1");
        // The first plan gets every scheduling field; the second gets only a title. Neither sends
        // a jobCode.
        assertOk(callJson(post("/product-job-plan"), map("equipmentCode", code, "model", "G1", "equipmentName", "Generator",
                "jobTitle", "Overhaul", "department", 2, "jobInterval", 6, "frequency", 1, "cyclingPattern", 1)));
        assertOk(callJson(post("/product-job-plan"), map("equipmentCode", code, "model", "G1", "jobTitle", "Inspect")));
        // Without a jobCode the plans are numbered per product in order of creation: Overhaul gets
        // -JOB-000-001 and Inspect gets -JOB-000-002.
        String jobCode = code + "-JOB-000-001";

        // The page request is sent as raw JSON text rather than through callJson.
        JSONObject page = call(post("/product-job-plan/page").contentType("application/json")
                .content("{\"equipmentCode\":\"" + code + "\",\"model\":\"G1\",\"pageNum\":1,\"pageSize\":10}"));
        assertThat(page.getJSONObject("data").getInteger("total")).isEqualTo(2);
        assertThat(call(get("/product-job-plan").param("productCode", code).param("model", "G1").param("jobCode", code + "-JOB-000-002"))
                .getJSONObject("data").getString("jobTitle")).isEqualTo("Inspect");
        assertOk(callJson(put("/product-job-plan"), map("equipmentCode", code, "model", "G1", "jobCode", jobCode, "jobTitle", "Overhaul 2")));

        // Job plan endpoints key the product as equipmentCode, while its attachment, SMS form and
        // spare part endpoints use productCode. key is a mutable HashMap, so it gains paging
        // fields further down.
        var key = map("productCode", code, "model", "G1", "jobCode", jobCode);
        var attachment = map("productCode", code, "model", "G1", "jobCode", jobCode, "fileCode", "file-" + code);
        assertOk(callJson(post("/product-job-plan-attachment"), attachment));
        assertThat(call(get("/product-job-plan-attachment/list").param("productCode", code).param("model", "G1").param("jobCode", jobCode))
                .getJSONArray("data")).hasSize(1);
        // The delete sends the same map that created the attachment.
        assertOk(callJson(delete("/product-job-plan-attachment"), attachment));

        var forms = map("productCode", code, "model", "G1", "jobCode", jobCode, "smsCodeList", List.of("SMS-A", "SMS-B"));
        // Adds two SMS forms in one call. After SMS-B is deleted, one remains, which the page
        // total checks.
        assertOk(callJson(post("/product-job-plan-sms-form/batch/add"), forms));
        assertOk(callJson(delete("/product-job-plan-sms-form"), map("productCode", code, "model", "G1", "jobCode", jobCode, "smsCode", "SMS-B")));
        // This page endpoint takes the product as equipmentCode, unlike the delete just before it.
        assertThat(call(get("/product-job-plan-sms-form/page").param("equipmentCode", code).param("model", "G1")
                .param("jobCode", jobCode).param("pageNum", "1").param("pageSize", "10")).getJSONObject("data").getInteger("total")).isEqualTo(1);

        assertOk(callJson(post("/product-job-plan-spare-part"), map("productCode", code, "model", "G1", "jobCode", jobCode,
                "sparePartNumber", "PN-1", "plannedQuantity", 2)));
        // PN-2 is added by the batch call without a quantity, and the update below gives it 5.
        assertOk(callJson(post("/product-job-plan-spare-part/batch/add"), map("productCode", code, "model", "G1", "jobCode", jobCode,
                "partNumberList", List.of("PN-2"))));
        assertOk(callJson(put("/product-job-plan-spare-part"), map("productCode", code, "model", "G1", "jobCode", jobCode,
                "sparePartNumber", "PN-2", "plannedQuantity", 5)));
        JSONObject part = call(get("/product-job-plan-spare-part").param("productCode", code).param("model", "G1")
                .param("jobCode", jobCode).param("partNumber", "PN-2"));
        // Reads PN-2 by partNumber, although it was written as sparePartNumber.
        assertThat(part.getJSONObject("data").getInteger("plannedQuantity")).isEqualTo(5);
        key.put("pageNum", 1);
        key.put("pageSize", 10);
        // Both parts, PN-1 and PN-2, count toward the total.
        assertThat(callJson(post("/product-job-plan-spare-part/page"), key).getJSONObject("data").getInteger("total")).isEqualTo(2);

        // Deletes the Inspect plan, -JOB-000-002, and checks that reading it then gives null data.
        assertOk(callJson(delete("/product-job-plan"), map("equipmentCode", code, "model", "G1", "jobCode", code + "-JOB-000-002")));
        assertThat(call(get("/product-job-plan").param("productCode", code).param("model", "G1").param("jobCode", code + "-JOB-000-002"))
                .get("data")).isNull();
    }

    @Test
    void sparePartBatchOfUnknownJobPlanAndDuplicateJobPlanAreRefused() throws Exception {
        String code = uniqueCode();
        // No product and no plan exist for this code, so the spare part batch is refused by its
        // job plan check.
        assertThatThrownBy(() -> callJson(post("/product-job-plan-spare-part/batch/add"), map("productCode", code, "model", "X",
                "jobCode", "NOPE", "partNumberList", List.of("PN-1")))).hasMessageContaining("job plan not exist");
        // Here jobCode is sent, so it is used as given. The product itself is never added, yet the
        // plan is accepted.
        assertOk(callJson(post("/product-job-plan"), map("equipmentCode", code, "model", "X", "jobCode", code + "-J1", "jobTitle", "a")));
        // A second plan with the same code, model and jobCode is refused; only the title differs.
        assertThatThrownBy(() -> callJson(post("/product-job-plan"), map("equipmentCode", code, "model", "X", "jobCode", code + "-J1", "jobTitle", "b")))
                .hasMessageContaining("duplicate key");
    }

    @Test
    void productLetterCrud() throws Exception {
        String code = uniqueCode();
        // One mutable map serves the create, the update and the delete. Only description changes
        // between them.
        var letter = map("productCode", code, "model", "M1", "letterName", "SL-" + code, "description", "first", "fileCode", "f-" + code);
        assertOk(callJson(post("/letter"), letter));
        letter.put("description", "second");
        assertOk(callJson(put("/letter"), letter));
        JSONObject page = callJson(post("/letter/page"), map("productCode", code, "model", "M1", "pageNum", 1, "pageSize", 10));
        assertThat(page.getJSONObject("data").getJSONArray("list").getJSONObject(0).getString("description")).isEqualTo("second");
        assertOk(callJson(delete("/letter"), letter));
        // Once the letter is deleted, the page of this code and model is empty.
        assertThat(callJson(post("/letter/page"), map("productCode", code, "model", "M1", "pageNum", 1, "pageSize", 10))
                .getJSONObject("data").getInteger("total")).isZero();
    }
}
