/*
 * Drives the ship-side pms message handlers by publishing shore messages through the Shore helper,
 * then polling the database with JdbcTemplate inside await until the handler's writes appear.
 * Receipts created by a createGRN message are then worked through the REST endpoints: room
 * assignment, received quantity, header update and submit, with the results checked in the stock
 * tables. A shore-side receipt submit is handed straight to PurchaseReceiptSubmitHandler. The
 * other tests cover the approval, inventory, spare-part and agent sync messages. Ship 1001 is used
 * throughout, and ids the shore would assign are drawn at random by newId, so each test knows its
 * row ids before the rows exist.
 */
package com.norredex.seacon.backend.pms;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.pms.handler.PurchaseReceiptSubmitHandler;
import com.norredex.seacon.backend.support.ApiTestSupport;
import com.norredex.seacon.backend.support.Shore;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import static com.norredex.seacon.backend.support.Shore.await;
import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * The purchase, stock, repair, unplanned job and agent MQTT handlers, each reached by a DataTransDto that
 * the shore publishes on fromBase/{ship}/dataTrans, and the goods receipts (/purchase/order) that the
 * shore creates that way.
 */
class PmsShoreMessagesTest extends ApiTestSupport {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private PurchaseReceiptSubmitHandler submitHandler;

    @Autowired
    private Shore shore;

    private static long newId() {
        // Returns a random 12-digit id from 900,000,000,000 up to, but not including,
        // 999,999,999,999.
        return ThreadLocalRandom.current().nextLong(900_000_000_000L, 999_999_999_999L);
    }

    /**
     * Returns the first column of the first row, or null when there is no row, so an await
     * supplier built on it answers null until the row shows up; the query must select exactly one
     * column.
     */
    private Object value(String sql, Object... args) {
        List<Object> values = jdbc.queryForList(sql, Object.class, args);
        return values.isEmpty() ? null : values.get(0);
    }

    /**
     * Posts a request with one line (item 1, quantity 2, ship 1001) and finds its id by paging on
     * the title; only the first list entry is taken, so the title must be unique.
     */
    private long createRequest(String title) throws Exception {
        callJson(post("/purchase/req"), Map.of("title", title, "shipId", 1001, "category", "1", "department", 1,
                "itemList", List.of(Map.of("itemId", 1, "shipId", 1001, "category", "1", "reqQuantity", 2))));
        return call(get("/purchase/req/page").param("title", title)).getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getLongValue("id");
    }

    @Test
    void receiptCreatedByTheShoreIsReceivedSubmittedAndStocked() throws Exception {
        String suffix = UUID.randomUUID().toString().substring(0, 8);
        // The material item is made through the API so the receipt line and the later inventory
        // rows point at a real item; its id is read from data.id.
        long materialId = callJson(post("/materialItem"), Map.of("shipId", 1001, "category", "1", "section", "RC",
                "description", "Rags " + suffix)).getJSONObject("data").getLongValue("id");
        long reqId = createRequest("grn-" + suffix);
        long receiptId = newId();
        long itemId = newId();
        String orderNo = "PO-" + suffix;

        // Receipt and line ids are chosen here so later queries can name them; the evaluation's
        // qualityPoint of 5 is read back from the receipt detail below.
        shore.publish("createGRN", Map.of("id", receiptId, "reqId", reqId, "category", "1", "shipId", 1001, "orderNo", orderNo,
                "reqNo", "REQ-" + suffix, "title", "Rags", "submitStatus", 0,
                "itemList", List.of(Map.of("id", itemId, "receiptId", receiptId, "itemId", materialId, "orderQty", 5,
                        "description", "Rags", "discountUnitPrice", 2)),
                "evaluation", Map.of("id", newId(), "receiptId", receiptId, "vendorId", 7, "qualityPoint", 5)));
        await("the receipt", () -> value("SELECT id FROM pms_purchase_order_receipt WHERE id = ?", receiptId));
        // Once the receipt exists, the handler is also expected to move the linked request to
        // approve_status 10.
        await("the request in delivery", () -> Integer.valueOf(10).equals(
                value("SELECT approve_status FROM pms_purchase_request WHERE id = ?", reqId)));

        JSONArray page = call(get("/purchase/order/receipt/page").param("orderNo", orderNo)).getJSONObject("data").getJSONArray("list");
        assertThat(page).extracting(o -> ((JSONObject) o).getLong("id")).containsExactly(receiptId);
        JSONObject receipt = call(get("/purchase/order/receipt/" + receiptId)).getJSONObject("data");
        assertThat(receipt.getString("orderNo")).isEqualTo(orderNo);
        assertThat(receipt.getJSONObject("evaluation").getIntValue("qualityPoint")).isEqualTo(5);
        JSONArray items = call(get("/purchase/order/receipt/item/page").param("receiptId", String.valueOf(receiptId)))
                .getJSONObject("data").getJSONArray("list");
        assertThat(items).hasSize(1);

        // the whole receipt goes to one room; a partial receipt of 4 of the 5 ordered
        long room = newId();
        jdbc.update("INSERT INTO pms_warehouse_location (id, ship_id, warehouse_type, warehouse_name, is_deleted) VALUES (?, 1001, '0', ?, 0)",
                room, "grn-room-" + suffix);
        // The returned data, 1 here, matches the single line the receipt has at this point.
        assertThat(callJson(put("/purchase/order/receipt/batchUpdateItem"), Map.of("receiptId", receiptId, "roomLocationId", room))
                .getIntValue("data")).isEqualTo(1);
        callJson(put("/purchase/order/receipt/item"), Map.of("id", itemId, "receiptId", receiptId, "receiveQty", 4));
        // The header gets receivedType "1" and a remark before the submit.
        assertThat(callJson(put("/purchase/order/receipt"), Map.of("id", receiptId, "receivedType", "1", "remark", "short by one"))
                .getIntValue("code")).isEqualTo(200);
        assertThat(call(put("/purchase/order/receipt/submit/" + receiptId)).getIntValue("code")).isEqualTo(200);

        // After the submit, the receipt's submit_status is 2 and the request's approve_status
        // moves from 10 to 11.
        assertThat(value("SELECT submit_status FROM pms_purchase_order_receipt WHERE id = ?", receiptId)).isEqualTo(2);
        assertThat(value("SELECT approve_status FROM pms_purchase_request WHERE id = ?", reqId)).isEqualTo(11);
        // SUM gives null while no row matches, so await keeps polling. The total must be 4.0, the
        // received quantity, not the 5 ordered, and it must sit in the room assigned above.
        Object stocked = await("the stock pushed", () -> value(
                "SELECT SUM(quantity) FROM pms_material_inventory WHERE material_id = ? AND ship_id = 1001 AND room_no = ?", materialId, room));
        assertThat(((Number) stocked).doubleValue()).isEqualTo(4.0);

        long extra = newId();
        // Two extra lines are written straight to the table: one is removed by its path, the other
        // through the batch endpoint's ids parameter. The total falling back to 1 shows that both
        // deletes took effect and the original line stayed.
        jdbc.update("INSERT INTO pms_purchase_order_receipt_item (id, receipt_id, item_id, order_qty, is_deleted) VALUES (?, ?, ?, 1, 0), (?, ?, ?, 1, 0)",
                extra, receiptId, materialId, extra + 1, receiptId, materialId);
        // Fully qualified because this file imports get, post and put statically, but not delete.
        call(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete("/purchase/order/receipt/item/" + extra));
        call(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete("/purchase/order/receipt/item/batch")
                .param("ids", String.valueOf(extra + 1)));
        assertThat(call(get("/purchase/order/receipt/item/page").param("receiptId", String.valueOf(receiptId)))
                .getJSONObject("data").getLongValue("total")).isEqualTo(1);

        JSONArray pie = call(get("/purchase/order/receipt/statusPie").param("shipIds", "1001")).getJSONArray("data");
        // Only the number of pie entries for ship 1001 is checked, not their values.
        assertThat(pie).hasSize(2);
    }

    @Test
    void receiptSubmittedByTheShoreIsClosedAndItsSparesStocked() throws Exception {
        String suffix = UUID.randomUUID().toString().substring(0, 8);
        long reqId = createRequest("submit-" + suffix);
        long receiptId = newId();
        long itemId = newId();
        long spareItem = newId();
        // This receipt uses category "0", and its line points at a freshly drawn item id that has
        // no item row.
        shore.publish("createGRN", Map.of("id", receiptId, "reqId", reqId, "category", "0", "shipId", 1001, "orderNo", "PO-" + suffix,
                "itemList", List.of(Map.of("id", itemId, "receiptId", receiptId, "itemId", spareItem, "orderQty", 3))));
        // The receipt must exist before the submit below, which works on this same receipt.
        await("the receipt", () -> value("SELECT id FROM pms_purchase_order_receipt WHERE id = ?", receiptId));

        // Straight to the handler (as the dispatcher calls it): every ship program on the shared broker
        // would take this message and race for the same stock lock in the shared Redis.
        submitHandler.handlerMsg(shore.dataTrans("receiptSubmit", Map.of("id", receiptId, "reqId", reqId, "category", "0", "shipId", 1001, "orderNo", "PO-" + suffix,
                "itemList", List.of(Map.of("id", itemId, "receiptId", receiptId, "itemId", spareItem, "orderQty", 3,
                        "receiveQty", 3, "newStock", 2, "reconditionQty", 1)))));
        await("the request done", () -> Integer.valueOf(11).equals(
                value("SELECT approve_status FROM pms_purchase_request WHERE id = ?", reqId)));
        // await hands back the supplier's value, here the stock row once it exists.
        Map<String, Object> stock = await("the spare stock", () -> {
            List<Map<String, Object>> rows = jdbc.queryForList(
                    "SELECT normal_stock, reconditioned_stock, rob FROM pms_spare_parts_inventory WHERE item_id = ? AND ship_id = 1001", spareItem);
            return rows.isEmpty() ? null : rows.get(0);
        });
        // new and reconditioned parts of one line land in one slot
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM pms_spare_parts_inventory WHERE item_id = ?", Integer.class, spareItem)).isEqualTo(1);
        assertThat(((Number) stock.get("normal_stock")).doubleValue()).isEqualTo(2.0);
        assertThat(((Number) stock.get("reconditioned_stock")).doubleValue()).isEqualTo(1.0);
        assertThat(((Number) stock.get("rob")).doubleValue()).isEqualTo(3.0);
        // The shore submit leaves submit_status at 2, the same value the API submit gave in the
        // test above.
        assertThat(value("SELECT submit_status FROM pms_purchase_order_receipt WHERE id = ?", receiptId)).isEqualTo(2);
    }

    @Test
    void approvalMessagesWriteTheShoresStateOnRequestsRepairsAndUnplannedJobs() throws Exception {
        // The full UUID keeps the title unique for the page lookup inside createRequest.
        long reqId = createRequest("approve-" + UUID.randomUUID());
        // queryForObject needs exactly one row, which holds because createRequest adds a single
        // line.
        long lineId = jdbc.queryForObject("SELECT id FROM pms_purchase_detail WHERE req_id = ?", Long.class, reqId);
        // The approval sets approveStatus 8 and currentRole "captain", and cuts the line's
        // approved quantity to 1 against the 2 requested; all three are checked below.
        shore.publish("purchaseReqApprove", Map.of("id", reqId, "approveStatus", 8, "reason", "approved ashore", "currentRole", "captain",
                "itemList", List.of(Map.of("id", lineId, "reqId", reqId, "approveQuantity", 1))));
        await("the request approved", () -> Integer.valueOf(8).equals(
                value("SELECT approve_status FROM pms_purchase_request WHERE id = ?", reqId)));
        // Backquoted so the column name is not read as the CURRENT_ROLE keyword.
        assertThat(value("SELECT `current_role` FROM pms_purchase_request WHERE id = ?", reqId)).isEqualTo("captain");
        assertThat(((Number) value("SELECT approve_quantity FROM pms_purchase_detail WHERE id = ?", lineId)).doubleValue()).isEqualTo(1.0);

        long repairId = newId();
        // The repair is seeded with status 1; the message sets status 3 and a review remark. The
        // test waits on the remark, then checks the status.
        jdbc.update("INSERT INTO pms_voyage_repair (id, ship_id, title, status, is_deleted) VALUES (?, 1001, 'shore repair', 1, 0)", repairId);
        shore.publish("voyageRepairApprove", Map.of("id", repairId, "status", 3, "reviewRemark", "go ahead"));
        await("the repair reviewed", () -> "go ahead".equals(value("SELECT review_remark FROM pms_voyage_repair WHERE id = ?", repairId)));
        assertThat(value("SELECT status FROM pms_voyage_repair WHERE id = ?", repairId)).isEqualTo(3);

        long jobId = newId();
        jdbc.update("INSERT INTO pms_unplanned_basic (id, ship_id, job_title, status, is_deleted) VALUES (?, 1001, 'shore job', 1, 0)", jobId);
        // The job fields are nested under "basic", and only the status changes, from 1 to 2.
        shore.publish("unplannedBasic", Map.of("basic", Map.of("id", jobId, "status", 2)));
        await("the job status", () -> Integer.valueOf(2).equals(value("SELECT status FROM pms_unplanned_basic WHERE id = ?", jobId)));
    }

    @Test
    void inventoryItemAndAgentMessagesUpsertAndDeleteTheirRows() throws Exception {
        long materialId = newId();
        // Both messages use the same id: the first inserts the item, and the second, which leaves
        // out code, updates its description in place.
        shore.publish("materialItem", Map.of("id", materialId, "shipId", 1001, "category", "1", "code", "SH-" + materialId, "description", "from shore"));
        await("the item", () -> value("SELECT id FROM pms_material_item WHERE id = ?", materialId));
        shore.publish("materialItem", Map.of("id", materialId, "shipId", 1001, "category", "1", "description", "renamed ashore"));
        await("the item renamed", () -> "renamed ashore".equals(value("SELECT description FROM pms_material_item WHERE id = ?", materialId)));

        long inventoryId = newId();
        // The same upsert pattern for stock, with quantity 6 then 9.
        shore.publish("materialInventory", Map.of("id", inventoryId, "materialId", materialId, "shipId", 1001, "quantity", 6));
        await("the stock", () -> value("SELECT id FROM pms_material_inventory WHERE id = ?", inventoryId));
        shore.publish("materialInventory", Map.of("id", inventoryId, "materialId", materialId, "shipId", 1001, "quantity", 9));
        // The quantity = 9 condition keeps the query at null until the update lands, not just the
        // insert.
        await("the stock updated", () -> value("SELECT quantity FROM pms_material_inventory WHERE id = ? AND quantity = 9", inventoryId));
        String task = "TASK-" + materialId;
        // The record comes wrapped in materialInventoryRecordDto, keyed by its task number. The
        // taskNumbers message that follows soft-deletes it, so the row stays with is_deleted 1.
        shore.publish("materialInventoryRecord", Map.of("materialInventoryRecordDto", Map.of("shipId", 1001, "materialId", materialId,
                "quantity", 2, "operationStatus", "1", "operationType", "7", "taskNumber", task)));
        await("the record", () -> value("SELECT id FROM pms_material_inventory_record WHERE task_number = ?", task));
        shore.publish("materialInventoryRecord", Map.of("taskNumbers", List.of(task)));
        await("the frozen record removed", () -> Integer.valueOf(1).equals(
                value("SELECT is_deleted FROM pms_material_inventory_record WHERE task_number = ?", task)));
        shore.publish("materialInventoryDelete", Map.of("id", inventoryId));
        // Unlike the record, the stock row itself disappears: the wait ends only when the lookup
        // returns null.
        await("the stock deleted", () -> value("SELECT id FROM pms_material_inventory WHERE id = ?", inventoryId) == null);

        long spareId = newId();
        long spareItem = newId();
        // The spare stock follows the same upsert pattern, with rob going from 4 to 5.
        shore.publish("sparePartsInventory", Map.of("id", spareId, "itemId", spareItem, "shipId", 1001, "rob", 4, "normalStock", 4, "reconditionedStock", 0));
        await("the spare stock", () -> value("SELECT id FROM pms_spare_parts_inventory WHERE id = ?", spareId));
        shore.publish("sparePartsInventory", Map.of("id", spareId, "itemId", spareItem, "shipId", 1001, "rob", 5, "normalStock", 5, "reconditionedStock", 0));
        await("the spare stock updated", () -> value("SELECT id FROM pms_spare_parts_inventory WHERE id = ? AND rob = 5", spareId));
        // The spare record reuses the material record's task number; it lives in a separate table,
        // so the two do not collide.
        shore.publish("sparePartsInventoryRecord", Map.of("sparePartsInventoryRecordDto", Map.of("shipId", 1001, "itemId", spareItem,
                "itemType", "0", "quantity", 1, "operationStatus", "1", "operationType", "7", "taskNumber", task)));
        await("the spare record", () -> value("SELECT id FROM pms_spare_parts_inventory_record WHERE task_number = ?", task));
        shore.publish("sparePartsInventoryRecord", Map.of("taskNumbers", List.of(task)));
        await("the frozen spare record removed", () -> Integer.valueOf(1).equals(
                value("SELECT is_deleted FROM pms_spare_parts_inventory_record WHERE task_number = ?", task)));
        shore.publish("sparePartsInventoryDelete", Map.of("id", spareId));
        await("the spare stock deleted", () -> value("SELECT id FROM pms_spare_parts_inventory WHERE id = ?", spareId) == null);

        long agentId = newId();
        String name = "shore-agent-" + agentId;
        // One agent_sync message carries both the agent and its ship link; the link id is agentId
        // + 1.
        shore.publish("agent_sync", Map.of("agentEntity", Map.of("id", agentId, "name", name, "company", "Shore Co", "isDeleted", 0),
                "agentShipEntity", Map.of("id", agentId + 1, "agentId", agentId, "shipId", 1001, "isDeleted", 0)));
        await("the agent", () -> value("SELECT id FROM pms_agent_port WHERE agent_id = ?", agentId));
        // The synced agent is then visible through the same agent page endpoint the REST tests
        // use.
        assertThat(call(get("/pms-agent/page").param("name", name)).getJSONObject("data").getLongValue("total")).isEqualTo(1);
    }
}
