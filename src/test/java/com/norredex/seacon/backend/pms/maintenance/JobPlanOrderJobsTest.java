/*
 * Exercises the job plan order endpoints through MockMvc. Each test makes its own equipment and
 * plan under a fresh product code, so tests share no rows. newPlan posts the equipment and upserts
 * one plan for it. addOrder posts an order for that plan and returns the raw response, so callers
 * decide whether success or failure is expected. The tests cover order numbering, the
 * one-open-order rule, the desk and app views, attachments, spare parts, material items, stock
 * freezing on submit, SMS forms, approvals, counters and the plan export. Where no endpoint is
 * used, rows are written or read directly through JdbcTemplate or the order service.
 */
package com.norredex.seacon.backend.pms.maintenance;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/** Job plan orders with their done-by, attachments, SMS forms, material items and spare parts; the app views. */
class JobPlanOrderJobsTest extends MaintenanceTestSupport {

    /**
     * Used to confirm a deletion at the service level and to set an order's status directly,
     * bypassing the API.
     */
    @org.springframework.beans.factory.annotation.Autowired
    private com.norredex.seacon.backend.pms.service.JobPlanOrderService orderService;

    /**
     * Inserts and reads rows that the tests prepare or check without going through an endpoint,
     * such as spare part definitions, SMS templates and files, and inventory slots.
     */
    @org.springframework.beans.factory.annotation.Autowired
    private org.springframework.jdbc.core.JdbcTemplate jdbc;

    /**
     * The plan id counter is static because JUnit creates a new instance for each test method, and
     * a static field keeps the increments across all of them. Seeding it from the clock times ten
     * makes ids from one run unlikely to meet rows left by an earlier run. The +5 offset differs
     * from the +3 and +7 used by the sibling test classes.
     */
    private static long planIds = System.currentTimeMillis() * 10 + 5;

    /**
     * Posts the equipment with model M1 and serial S1 and then upserts a single plan for it with
     * job code code-J1. The plan therefore matches what addOrder posts, and the new plan id is
     * returned.
     */
    private long newPlan(String code) throws Exception {
        // Pre-increment, so the first plan takes the seed plus one.
        long planId = ++planIds;
        assertOk(callJson(post("/equipment-detail"), map("shipId", 1001L, "productCode", code, "productName", "Equipment " + code,
                "parentProduct", "0", "parentModel", "0", "parentSerialNumber", "0", "model", "M1", "serialNumber", "S1")));
        upsertPlans(List.of(plan(code, "M1", "S1", code + "-J1", planId)));
        return planId;
    }

    /**
     * Posts an order with one done-by user for the plan's equipment and job. The response is
     * returned without assertOk, so a test can check a refused second order by its code and
     * message.
     */
    private JSONObject addOrder(String code, long planId) throws Exception {
        return callJson(post("/job-plan-order"), map("planId", planId, "shipId", 1001L, "productCode", code, "model", "M1",
                "serialNumber", "S1", "jobCode", code + "-J1", "jobStartDateTime", "2026-12-01 08:00:00",
                "jobEndDateTime", "2026-12-01 12:00:00", "completeContent", "Done",
                "jobPlanOrderDoneByVoList", List.of(map("userId", 1, "userName", "admin"))));
    }

    @Test
    void orderTakesThePlansDueDateAndOnlyOneOpenOrderIsAllowed() throws Exception {
        String code = uniqueCode();
        long planId = newPlan(code);
        JSONObject order = addOrder(code, planId).getJSONObject("data");
        Long id = order.getLong("id");
        // The order number starts with JO and the current year, so this check follows the clock of
        // the machine running it.
        assertThat(order.getString("jobOrderNo")).startsWith("JO" + java.time.Year.now());
        assertThat(order.getInteger("status")).isEqualTo(1);
        // The due date is expected ten days after today's date, so this check also depends on the
        // day the test runs.
        assertThat(order.getString("dueDate")).isEqualTo(java.time.LocalDate.now().plusDays(10).toString());

        // A second order on the same plan, while the first is still open, comes back as a response
        // with code 500 and is not thrown.
        JSONObject second = addOrder(code, planId);
        assertThat(second.getInteger("code")).isEqualTo(500);
        assertThat(second.getString("message")).contains("already has a job order");
        // By contrast, an unknown plan id makes the call throw, so this case is checked with
        // assertThatThrownBy rather than through the response code.
        assertThatThrownBy(() -> addOrder(code, -1L)).hasMessageContaining("job plan not exist");

        JSONObject detail = call(get("/job-plan-order/detail/" + id)).getJSONObject("data");
        assertThat(detail.getJSONArray("jobPlanOrderDoneByVoList")).hasSize(1);
        assertThat(call(get("/job-plan-order/planDetail/" + id)).getJSONObject("data").getLong("planId")).isEqualTo(planId);
        assertThat(call(get("/job-plan-order/printDetail/" + id)).getJSONObject("data").getString("serialNo")).isEqualTo("S1");

        // The done-by list sent on update replaces the stored one. It goes from one user to two,
        // not to three, as the check further down shows.
        assertOk(callJson(put("/job-plan-order"), map("id", id, "remark", "checked", "actualWorkforce", 2,
                "jobPlanOrderDoneByVoList", List.of(map("userId", 1), map("userId", 2)))));
        // The step number is a path segment, and detail then reports it back as editStep 3.
        assertOk(call(put("/job-plan-order/update-step/" + id + "/3")));
        detail = call(get("/job-plan-order/detail/" + id)).getJSONObject("data");
        assertThat(detail.getString("remark")).isEqualTo("checked");
        assertThat(detail.getInteger("editStep")).isEqualTo(3);
        assertThat(detail.getJSONArray("jobPlanOrderDoneByVoList")).hasSize(2);

        JSONObject page = callJson(post("/job-plan-order/page"), map("pageNum", 1, "pageSize", 100, "shipId", 1001L));
        assertThat(page.getJSONObject("data").getJSONArray("list")).extracting(o -> ((JSONObject) o).getLong("id")).contains(id);
        // The app page is posted as a raw JSON body with a Lang header, and it is expected to list
        // the same order as the desk page.
        JSONObject appPage = call(post("/app/job-plan-order/page").header("Lang", "en").contentType("application/json")
                .content("{\"pageNum\":1,\"pageSize\":100}"));
        assertThat(appPage.getJSONObject("data").getJSONArray("list")).extracting(o -> ((JSONObject) o).getLong("id")).contains(id);
        assertThat(call(get("/app/job-plan-order/detail/" + id).header("Lang", "en")).getJSONObject("data").getLong("id")).isEqualTo(id);
        assertThat(call(get("/app/job-plan-order/planDetail/" + id).header("Lang", "en")).getJSONObject("data").getLong("planId")).isEqualTo(planId);

        // submitting picks the approval flow of the plan's department (2: engine)
        JSONObject submitted = call(post("/job-plan-order/submit/" + id)).getJSONObject("data");
        assertThat(submitted.getString("subModuleCode")).isEqualTo("engine_ship");

        // After the delete, the service lookup by id must return null, so the row is gone and not
        // merely hidden from the endpoint.
        assertOk(call(delete("/job-plan-order/" + id)));
        assertThat(orderService.getById(id)).isNull();
    }

    @Test
    void orderAttachmentsFormsMaterialsAndSpareParts() throws Exception {
        String code = uniqueCode();
        Long id = addOrder(code, newPlan(code)).getJSONObject("data").getLong("id");

        // The attachment is listed by order id and then deleted by its own id, which is read back
        // from the list.
        assertOk(callJson(post("/job-plan-order/attachment"), map("jobPlanOrderId", id, "fileName", "photo.jpg", "fileCode", "f-" + code)));
        JSONArray attachments = call(get("/job-plan-order/attachment/" + id)).getJSONArray("data");
        assertThat(attachments).hasSize(1);
        assertOk(call(delete("/job-plan-order/attachment/" + attachments.getJSONObject(0).getLong("id"))));
        assertThat(call(get("/job-plan-order/attachment/" + id)).getJSONArray("data")).isEmpty();

        // A spare part line is created with quantity 2, and its generated id is then read from the
        // list by order.
        assertOk(callJson(post("/job-plan-order/spare-part"), map("jobOrderId", id, "equipmentSparePartId", 1, "quantity", 2)));
        JSONArray parts = call(get("/job-plan-order/spare-part/" + id)).getJSONArray("data");
        Long partId = parts.getJSONObject(0).getLong("id");
        // The update carries only a remark. The separate detail endpoint confirms that the remark
        // was stored.
        assertOk(callJson(put("/job-plan-order/spare-part"), map("id", partId, "jobOrderId", id, "equipmentSparePartId", 1, "remark", "r")));
        assertThat(call(get("/job-plan-order/spare-part/detail/" + partId)).getJSONObject("data").getString("remark")).isEqualTo("r");
        // the quantity of a spare part is what its inventory rows hand out
        assertOk(callJson(post("/job-plan-order/spare-part/inventory"), map("jobPlanOrderSparePartId", partId, "inventoryId", 77,
                "normalQuantity", 2, "reconditionedQuantity", 1)));
        // Quantity becomes 3 here, normal 2 plus reconditioned 1 from the single inventory row.
        // This replaces the 2 given when the line was created.
        assertThat(call(get("/job-plan-order/spare-part/" + id)).getJSONArray("data").getJSONObject(0).getInteger("quantity")).isEqualTo(3);
        assertThat(call(get("/app/job-plan-order/spare-part/" + id).header("Lang", "en")).getJSONArray("data")).hasSize(1);
        // get-id only has to return a positive number. Its value is not tied to any row made here.
        assertThat(call(get("/job-plan-order/spare-part/get-id")).getLong("data")).isPositive();

        // The material item line follows the same pattern: created with quantity 3, its inventory
        // row using 4 leaves the line at 4 as checked below.
        assertOk(callJson(post("/job-plan-order/job-order-material-item"), map("jobOrderId", id, "materialItemId", 1, "quantity", 3)));
        JSONArray items = call(get("/job-plan-order/job-order-material-item/" + id)).getJSONArray("data");
        Long itemId = items.getJSONObject(0).getLong("id");
        assertOk(callJson(post("/job-plan-order/job-order-material-item/inventory"), map("jobPlanOrderMaterialItemId", itemId,
                "inventoryId", 88, "useQuantity", 4)));
        assertThat(call(get("/job-plan-order/job-order-material-item/" + id)).getJSONArray("data").getJSONObject(0)
                .getInteger("quantity")).isEqualTo(4);
        assertThat(call(get("/app/job-plan-order/job-order-material-item/" + id)).getJSONArray("data")).hasSize(1);

        // Both deletes go by order id, and each removes every line of its kind for the order. Both
        // lists are then empty.
        assertOk(call(delete("/job-plan-order/spare-part/order/" + id)));
        assertOk(call(delete("/job-plan-order/job-order-material-item/order/" + id)));
        assertThat(call(get("/job-plan-order/spare-part/" + id)).getJSONArray("data")).isEmpty();
        assertThat(call(get("/job-plan-order/job-order-material-item/" + id)).getJSONArray("data")).isEmpty();
    }

    @Test
    void submitFreezesWhatTheOrderUsesOfEachStockSlot() throws Exception {
        String code = uniqueCode();
        Long id = addOrder(code, newPlan(code)).getJSONObject("data").getLong("id");
        // a slot of 10 spare parts and one of 10 units of material
        long itemId = Long.parseLong(code);
        // The spare part definition is inserted directly and then stocked with 10 through the
        // storage endpoint. The slot's id is read back by item id.
        jdbc.update("INSERT INTO pms_equipment_spare_part (product_code, model, part_number, item_description, ship_id, item_id) "
                + "VALUES (?, 'M1', ?, 'Gasket', 1001, ?)", code, "PN-" + code, itemId);
        assertOk(callJson(post("/spare/parts/inventory/storage"), map("itemId", itemId, "shipId", 1001, "poNo", "PO-" + code,
                "details", List.of(map("itemType", "0", "operationType", "0", "quantity", 10)))));
        long partSlot = jdbc.queryForObject("SELECT id FROM pms_spare_parts_inventory WHERE item_id = ?", Long.class, itemId);
        // A material item is created through the API and stocked with 10 in the same way. Its slot
        // id is read back by material id.
        long materialId = callJson(post("/materialItem"), map("shipId", 1001, "category", "1", "section", "DK",
                "description", "Rags " + code)).getJSONObject("data").getLongValue("id");
        assertOk(callJson(post("/material/inventory/storage"), map("materialId", materialId, "shipId", 1001, "poNo", "PO-" + code,
                "details", List.of(map("inboundType", "0", "quantity", 10)))));
        long materialSlot = jdbc.queryForObject("SELECT id FROM pms_material_inventory WHERE material_id = ?", Long.class, materialId);

        // the order uses 2 parts and 5 units from those slots
        assertOk(callJson(post("/job-plan-order/spare-part"), map("jobOrderId", id, "equipmentSparePartId", 1, "quantity", 2)));
        Long partId = call(get("/job-plan-order/spare-part/" + id)).getJSONArray("data").getJSONObject(0).getLong("id");
        // Ties the order's spare part line to the stock slot with 2 normal and 0 reconditioned, so
        // 2 is the amount that submit should freeze.
        assertOk(callJson(post("/job-plan-order/spare-part/inventory"), map("jobPlanOrderSparePartId", partId, "inventoryId", partSlot,
                "normalQuantity", 2, "reconditionedQuantity", 0)));
        assertOk(callJson(post("/job-plan-order/job-order-material-item"), map("jobOrderId", id, "materialItemId", materialId, "quantity", 5)));
        Long itemLine = call(get("/job-plan-order/job-order-material-item/" + id)).getJSONArray("data").getJSONObject(0).getLong("id");
        assertOk(callJson(post("/job-plan-order/job-order-material-item/inventory"), map("jobPlanOrderMaterialItemId", itemLine,
                "inventoryId", materialSlot, "useQuantity", 5)));

        // Submitting the order moves each used amount out of the slot's count and into its frozen
        // count. Spare parts go from rob 10 to rob 8 with 2 frozen, and material goes from 10 to 5
        // with 5 frozen.
        assertOk(call(post("/job-plan-order/submit/" + id)));
        Map<String, Object> parts = jdbc.queryForMap("SELECT rob, freeze_normal_stock FROM pms_spare_parts_inventory WHERE id = ?", partSlot);
        assertThat(((Number) parts.get("rob")).doubleValue()).isEqualTo(8.0);
        assertThat(((Number) parts.get("freeze_normal_stock")).doubleValue()).isEqualTo(2.0);
        Map<String, Object> material = jdbc.queryForMap("SELECT quantity, freeze_quantity FROM pms_material_inventory WHERE id = ?", materialSlot);
        assertThat(((Number) material.get("quantity")).doubleValue()).isEqualTo(5.0);
        assertThat(((Number) material.get("freeze_quantity")).doubleValue()).isEqualTo(5.0);
    }

    @Test
    void smsFormsOfAnOrderCarryItsOwnFileAndThePreviousOrders() throws Exception {
        String code = uniqueCode();
        long planId = newPlan(code);
        String sms = "SMS-" + code;
        // the form that the plan asks for (from the shore's equipment data) and two filled files of it
        jdbc.update("INSERT INTO pms_equipment_job_plan_sms_form (ship_id, product_code, model, serial_number, job_code, sms_code, mandatory) "
                + "VALUES (1001, ?, 'M1', 'S1', ?, ?, 1)", code, code + "-J1", sms);
        jdbc.update("INSERT INTO sys_sms_template (code, name_en, is_deleted) VALUES (?, 'Check list', 0)", sms);
        // File ids are derived from the plan id, times ten plus 1 or 2, so each run gets its own
        // pair without a sequence.
        long lastFile = planId * 10 + 1;
        long ownFile = planId * 10 + 2;
        jdbc.update("INSERT INTO sys_sms_file (id, ship_id, template_code, file_code, is_deleted) VALUES (?, 1001, ?, ?, 0), (?, 1001, ?, ?, 0)",
                lastFile, sms, "last-" + code, ownFile, sms, "own-" + code);

        Long last = addOrder(code, planId).getJSONObject("data").getLong("id");
        // The order id is sent as a string in this request, and the form links the order to the
        // earlier file.
        assertOk(callJson(post("/job-plan-order/sms-form"), map("jobOrderId", String.valueOf(last), "smsCode", sms, "fileId", lastFile)));
        // The first order's status is set to 6 directly through the service. A second order on the
        // same plan is then accepted, even though the plan already has one order.
        orderService.lambdaUpdate().eq(com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity::getId, last)
                .set(com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity::getStatus, 6).update();
        Long id = addOrder(code, planId).getJSONObject("data").getLong("id");
        assertOk(callJson(post("/job-plan-order/sms-form"), map("jobOrderId", String.valueOf(id), "smsCode", sms, "fileId", ownFile)));

        // The second order's form returns a non-blank id and its own file. It also returns the
        // file code of the form on the earlier order of the same plan as lastFileCode.
        JSONObject form = call(get("/job-plan-order/sms-form/" + id)).getJSONArray("data").getJSONObject(0);
        assertThat(form.getString("id")).isNotBlank();
        assertThat(form.getLong("fileId")).isEqualTo(ownFile);
        assertThat(form.getString("fileCode")).isEqualTo("own-" + code);
        assertThat(form.getString("lastFileCode")).isEqualTo("last-" + code);
    }

    @Test
    void approvalsAndCountersAndOperationViews() throws Exception {
        // an initial review per department; the deck one sends its message to the chief officer
        assertOk(callJson(post("/jobPlanApproval"), map("shipId", 1001L, "approvalType", 1, "department", 1)));
        // After the review above is posted, the initial review check reports false.
        assertThat(call(post("/jobPlanApproval/validateInitialReview")).getBoolean("data")).isFalse();
        assertOk(call(get("/job-approval/page").param("pageNum", "1").param("pageSize", "10")));

        String code = uniqueCode();
        Map<String, Object> engine = map("shipId", 1001L, "productCode", code, "productName", "Engine " + code,
                "parentProduct", "0", "parentModel", "0", "parentSerialNumber", "0", "model", "M1", "serialNumber", "S1",
                "rHrsSeparately", true);
        assertOk(callJson(post("/equipment-detail"), engine));
        Long equipmentId = call(get("/equipment-detail/detail").param("productCode", code).param("model", "M1")
                .param("shipId", "1001").param("serialNumber", "S1")).getJSONObject("data").getLong("equipmentId");
        // Two readings, 1500 and then 1800, give a present reading of 1800 and an additional of
        // 300, that is 1800 minus 1500.
        assertOk(callJson(post("/maintenance-counter/reading"), map("equipmentId", equipmentId, "newReading", 1500, "readingDate", "2026-12-10")));
        assertOk(callJson(post("/maintenance-counter/reading"), map("equipmentId", equipmentId, "newReading", 1800, "readingDate", "2026-12-16")));
        // a reading of zero is refused
        assertThat(callJson(post("/maintenance-counter/reading"), map("equipmentId", equipmentId, "newReading", 0)).getBoolean("data")).isFalse();
        JSONObject counter = call(get("/maintenance-counter/page").param("shipId", "1001").param("equipmentCode", code)
                .param("pageNum", "1").param("pageSize", "10")).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertThat(counter.getInteger("presentReading")).isEqualTo(1800);
        assertThat(counter.getInteger("additional")).isEqualTo(300);
        JSONObject history = call(get("/maintenance-counter/readingHistoryPage").param("equipmentId", String.valueOf(equipmentId))
                .param("pageNum", "1").param("pageSize", "10"));
        assertThat(history.getJSONObject("data").getInteger("total")).isEqualTo(2);
        assertOk(call(get("/maintenance-counter/expiredCount").param("shipId", "1001")));
        assertOk(call(get("/maintenance-counter/subPage").param("mainEquipmentId", String.valueOf(equipmentId))
                .param("pageNum", "1").param("pageSize", "10")));
        // A reset of type 1 to 0 brings the equipment's current running hours back to 0.
        assertOk(callJson(post("/maintenance-counter/reset"), map("equipmentId", equipmentId, "newReading", 0, "type", 1,
                "readingDate", "2026-12-17")));
        assertThat(call(get("/equipment-detail/get-by-id/" + equipmentId)).getJSONObject("data").getLong("currentRHrs")).isZero();

        JSONArray status = call(get("/equip-operation/job-plan-status").param("shipIds", "1001")).getJSONArray("data");
        // The ship's job plan status list must include the statuses 1, 3 and 6.
        assertThat(status).extracting(o -> ((JSONObject) o).getInteger("status")).contains(1, 3, 6);
        assertOk(call(get("/equip-operation/job-plan-status/bar").param("shipId", "1001").param("parentCode", code)));
        assertOk(call(get("/equip-operation/spare-part-status/dropdown").param("shipIds", "1001")));
        assertOk(call(get("/equip-operation/one-ship/spare-part-status").param("shipId", "1001").param("parentCode", code)));
        assertOk(call(get("/equip-operation/spare-part-status/page").param("shipIds", "1001").param("pageNum", "1").param("pageSize", "10")));
    }

    @Test
    void aPlanAddedWithoutItsFlagsIsExportedAndItsOrderChecked() throws Exception {
        String code = uniqueCode();
        // Takes a plan id directly instead of calling newPlan, because the plan is posted through
        // the job plan endpoint without its flag fields.
        long planId = ++planIds;
        assertOk(callJson(post("/equipment-detail"), map("shipId", 1001L, "productCode", code, "productName", "Equipment " + code,
                "parentProduct", "0", "parentModel", "0", "parentSerialNumber", "0", "model", "M1", "serialNumber", "S1")));
        // no critical-to-safety, RA or work permit flag given: the plan is none of them
        assertOk(callJson(post("/equipment-job-plan"), map("shipId", 1001L, "equipmentCode", code, "model", "M1", "serialNumber", "S1",
                "jobCode", code + "-J1", "planId", planId, "jobTitle", "Job " + code, "department", 2, "pic", 1, "jobInterval", 6,
                "frequency", 1, "cyclingPattern", 1, "equipmentName", "Equipment " + code)));
        // The export returns a workbook, not JSON, so the request is performed directly with the
        // bearer token and the body is read as bytes. Filtering by the equipment name keeps only
        // this test's plan.
        byte[] sheet = mockMvc.perform(get("/maintenance-job-plan/export").param("equipmentName", "Equipment " + code)
                .header(org.springframework.http.HttpHeaders.AUTHORIZATION, "Bearer " + token())).andReturn().getResponse().getContentAsByteArray();
        try (org.apache.poi.ss.usermodel.Workbook book = org.apache.poi.ss.usermodel.WorkbookFactory.create(new java.io.ByteArrayInputStream(sheet))) {
            // In the first sheet, the first row below the header, at cell 15, must read NO.
            assertThat(book.getSheetAt(0).getRow(1).getCell(15).getStringCellValue()).isEqualTo("NO");
        }
        // Places an order on the exported plan and checks it. Both riskAssessment and workPermit
        // are expected to come back true.
        JSONObject checked = call(post("/job-plan-order/validateRaAndWorkPermit/" + addOrder(code, planId).getJSONObject("data").getLong("id")))
                .getJSONObject("data");
        assertThat(checked.getBoolean("riskAssessment")).isTrue();
        assertThat(checked.getBoolean("workPermit")).isTrue();
    }
}
