/*
 * Tests the PMS inventory APIs for material items, material stock and spare parts stock on ship
 * 1001. Requests go through the inherited call and callJson helpers, with a JdbcTemplate for
 * direct reads and SparePartsInventoryService for the freeze and partial move that are called
 * without a request. Helpers create warehouse locations, material items, material tree nodes and
 * stored spare parts, and each name or item id is made unique so the tests can share one database.
 * The stock tests store parts, take them out or move them between locations. They then compare
 * what the API answers with the rows in pms_material_inventory, pms_spare_parts_inventory and
 * their record tables.
 */
package com.norredex.seacon.backend.pms;

import com.alibaba.excel.EasyExcel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryDto;
import com.norredex.seacon.backend.pms.dto.SparePartsInventoryOutboundDto;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryService;
import com.norredex.seacon.backend.support.ApiTestSupport;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * Material items (/materialItem), material stock (/material/inventory) and spare parts stock
 * (/spare/parts/inventory), with the warehouse locations they are stored at.
 */
class MaterialAndSpareInventoryApiTest extends ApiTestSupport {

    @Autowired
    private JdbcTemplate jdbc;

    @Autowired
    private SparePartsInventoryService spareInventory;

    private long location(String type) throws Exception {
        // A random name lets the new location be found again, since its id is read from the table
        // and not from the response.
        String name = "loc-" + UUID.randomUUID();
        callJson(post("/warehouse/location/insert"), Map.of("warehouseType", type, "warehouseName", name));
        return jdbc.queryForObject("SELECT id FROM pms_warehouse_location WHERE warehouse_name = ?", Long.class, name);
    }

    private long material(String description) throws Exception {
        // Every material made here is on ship 1001, category 1, section DK, with minStock 2; the
        // id comes from the saved item in the response.
        JSONObject saved = callJson(post("/materialItem"), Map.of("shipId", 1001, "category", "1", "section", "DK",
                "description", description, "minStock", 2));
        return saved.getJSONObject("data").getLongValue("id");
    }

    private double number(String sql, Object... args) {
        // Every numeric check goes through Double, so integer columns compare as doubles, for
        // example an is_sync of 1 as 1.0.
        return jdbc.queryForObject(sql, Double.class, args);
    }

    @Test
    void materialItemsAreCodedInSequencePagedUpdatedSyncedAndDeleted() throws Exception {
        // The random text is part of each description and also the keyword for the page and
        // dropdown searches.
        String text = "rope-" + UUID.randomUUID();
        JSONObject first = callJson(post("/materialItem"), Map.of("shipId", 1001, "category", "1", "section", "DK", "description", text + "-a"))
                .getJSONObject("data");
        JSONObject second = callJson(post("/materialItem"), Map.of("shipId", 1001, "category", "1", "section", "DK", "description", text + "-b"))
                .getJSONObject("data");
        String a = first.getString("code");
        String b = second.getString("code");
        assertThat(a).startsWith("SVDK");
        // The second code must follow the first: if a ends in 0041, b must end in 0042.
        assertThat(Integer.parseInt(b.substring(b.length() - 4))).isEqualTo(Integer.parseInt(a.substring(a.length() - 4)) + 1);
        // category 2 (marine paint) takes its prefix from the category
        assertThat(callJson(post("/materialItem"), Map.of("shipId", 1001, "category", "2", "description", text + "-paint"))
                .getJSONObject("data").getString("code")).startsWith("SVMP");
        // A request with nothing but a ship id answers code 500.
        assertThat(callJson(post("/materialItem"), Map.of("shipId", 1001)).getIntValue("code")).isEqualTo(500);

        JSONArray page = call(get("/materialItem/page").param("keyword", text)).getJSONObject("data").getJSONArray("list");
        // Three items match the keyword: a, b and the paint item.
        assertThat(page).hasSize(3);
        long id = first.getLongValue("id");
        assertThat(callJson(put("/materialItem"), Map.of("id", id, "shipId", 1001, "description", text + "-renamed")).getIntValue("code")).isEqualTo(200);
        assertThat(call(get("/materialItem/" + id)).getJSONObject("data").getString("description")).isEqualTo(text + "-renamed");
        // The dropdown finds the same three items, the renamed one still matching the keyword.
        assertThat(call(get("/materialItem/dropdown").param("keyword", text)).getJSONArray("data")).hasSize(3);

        callJson(post("/materialItem/sync"), Map.of("id", id));
        // Syncing sets is_sync on the row to 1.
        assertThat(number("SELECT is_sync FROM pms_material_item WHERE id = ?", id)).isEqualTo(1.0);
        assertThat(call(delete("/materialItem/" + second.getLongValue("id"))).getIntValue("code")).isEqualTo(200);
        // Deleting b leaves two of the three in the page total.
        assertThat(call(get("/materialItem/page").param("keyword", text)).getJSONObject("data").getLongValue("total")).isEqualTo(2);
    }

    /** A node of the material tree (sys_tree type material_item) through /app/sysTree; answers its id. */
    private long treeNode(long parentId, String businessKey) throws Exception {
        // Nodes are looked up by type, parent and business key, so one made by an earlier run is
        // reused and root under parent 0 is created only once.
        Map<String, Object> node = Map.of("type", "material_item", "parentId", parentId, "businessKey", businessKey);
        JSONObject found = callJson(post("/app/sysTree/info"), node).getJSONObject("data");
        if (found == null) {
            // A missing node is inserted with its key as its name, then read again to get the id
            // the insert gave it.
            assertThat(callJson(post("/app/sysTree/insert"), Map.of("type", "material_item", "parentId", parentId,
                    "businessKey", businessKey, "name", businessKey)).getIntValue("code")).isEqualTo(200);
            found = callJson(post("/app/sysTree/info"), node).getJSONObject("data");
        }
        return found.getLongValue("id");
    }

    @Test
    void materialCascadeAnswersTheSubCategoriesUnderACategoryOfTheTree() throws Exception {
        String category = "c" + UUID.randomUUID().toString().substring(0, 8);
        // The category node hangs under root, which sits under parent 0, and one sub-category node
        // 11 hangs under the category.
        long categoryNode = treeNode(treeNode(0, "root"), category);
        treeNode(categoryNode, "11");
        JSONArray subs = call(get("/materialItem/cascade").param("category", category)).getJSONArray("data");
        // The cascade answers exactly the sub-category keys under the category, here only 11.
        assertThat(subs).extracting(o -> ((JSONObject) o).getString("value")).containsExactly("11");
    }

    @Test
    void materialItemsAreImportedFromTheTemplateLayout() throws Exception {
        // The template is fetched with mockMvc and a bearer token directly, since its body is a
        // workbook and not JSON.
        byte[] template = mockMvc.perform(get("/materialItem/downLoad/template").header(HttpHeaders.AUTHORIZATION, "Bearer " + token()))
                .andReturn().getResponse().getContentAsByteArray();
        List<String> heads = new ArrayList<>();
        try (Workbook workbook = WorkbookFactory.create(new ByteArrayInputStream(template))) {
            // The second row of the first sheet holds the column headers, which the import file
            // below reuses.
            workbook.getSheetAt(0).getRow(1).forEach(cell -> heads.add(cell.getStringCellValue()));
        }
        assertThat(heads).startsWith("Vessel IMO", "Item Category", "Item SubCategory", "Section");

        String text = "imported-" + UUID.randomUUID();
        List<List<String>> head = new ArrayList<>();
        // Each header goes under a Material Information top cell, giving the written file the same
        // two header rows as the template.
        heads.forEach(h -> head.add(Arrays.asList("Material Information", h)));
        List<List<Object>> rows = new ArrayList<>();
        // After an empty IMO come category, sub-category and section by name; later columns carry
        // the specification, the unique description and the YES and NO flags checked below.
        rows.add(Arrays.asList("", "Deck Stores", "Paint", "Deck Paint", "", "", "5L", "Acme", text, "YES", "NO"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        EasyExcel.write(out).head(head).sheet("Material Information").doWrite(rows);

        MockMultipartFile file = new MockMultipartFile("file", "items.xlsx",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", out.toByteArray());
        assertThat(call(multipart("/materialItem/import").file(file)).getIntValue("code")).isEqualTo(200);
        Map<String, Object> row = jdbc.queryForMap("SELECT category, sub_category, section, specification, md_required, sdoc_required "
                + "FROM pms_material_item WHERE description = ?", text);
        // The import stores codes for the names given: category 1, sub-category 11 and section
        // 111.
        assertThat(row.get("category")).isEqualTo("1");
        assertThat(row.get("sub_category")).isEqualTo("11");
        assertThat(row.get("section")).isEqualTo("111");
        assertThat(row.get("specification")).isEqualTo("5L");
        // YES is stored as 1 and NO as 0.
        assertThat(((Number) row.get("md_required")).intValue()).isEqualTo(1);
        assertThat(((Number) row.get("sdoc_required")).intValue()).isZero();

        // an IMO of no known ship stops the whole file
        List<List<Object>> bad = new ArrayList<>();
        bad.add(Arrays.asList("0000000", "Deck Stores", "", "", "", "", "", "", text + "-bad"));
        ByteArrayOutputStream badOut = new ByteArrayOutputStream();
        EasyExcel.write(badOut).head(head).sheet("Material Information").doWrite(bad);
        MockMultipartFile badFile = new MockMultipartFile("file", "bad.xlsx", "application/octet-stream", badOut.toByteArray());
        // The rejection comes out of call as an exception carrying "Vessel IMO error", and the
        // next line checks that the row was not saved.
        assertThatThrownBy(() -> call(multipart("/materialItem/import").file(badFile))).hasMessageContaining("Vessel IMO error");
        assertThat(jdbc.queryForList("SELECT id FROM pms_material_item WHERE description = ?", text + "-bad")).isEmpty();
    }

    @Test
    void materialStockIsStoredTakenOutMovedAndRecorded() throws Exception {
        String text = "stock-" + UUID.randomUUID();
        long materialId = material(text);
        // Location type 0 serves as the room and type 1 as the shelf in these tests.
        long room = location("0");
        long shelf = location("1");

        // Stored: 10 and 4 in the room, 3 on the shelf, 17 in all.
        assertThat(callJson(post("/material/inventory/storage"), Map.of("materialId", materialId, "shipId", 1001, "poNo", "PO-1",
                "details", List.of(Map.of("inboundType", "0", "quantity", 10, "roomNo", room),
                        Map.of("inboundType", "0", "quantity", 4, "roomNo", room),
                        Map.of("inboundType", "0", "quantity", 3, "shelfNo", shelf)))).getIntValue("code")).isEqualTo(200);
        // two lines of one request at one location make one row
        assertThat(jdbc.queryForList("SELECT quantity FROM pms_material_inventory WHERE material_id = ? AND room_no = ?", Double.class, materialId, room))
                .containsExactly(14.0);

        // 5 leave the room, leaving 9 there.
        assertThat(callJson(post("/material/inventory/outbound"), Map.of("materialId", materialId, "shipId", 1001, "quantity", 5,
                "roomNo", room, "inboundType", "2", "taskNumber", "T-" + materialId)).getIntValue("code")).isEqualTo(200);
        // 500 exceeds what the room holds, so the request is refused with a message containing
        // insufficient.
        assertThatThrownBy(() -> callJson(post("/material/inventory/outbound"), Map.of("materialId", materialId, "shipId", 1001,
                "quantity", 500, "roomNo", room, "inboundType", "2"))).hasMessageContaining("insufficient");
        // One part leaves the shelf and one comes back through the list endpoints, so the shelf
        // again holds 3.
        assertThat(callJson(post("/material/inventory/outboundlist"), List.of(Map.of("materialId", materialId, "shipId", 1001,
                "quantity", 1, "shelfNo", shelf, "inboundType", "2"))).getIntValue("code")).isEqualTo(200);
        assertThat(callJson(post("/material/inventory/storagelist"), List.of(Map.of("materialId", materialId, "shipId", 1001,
                "details", List.of(Map.of("inboundType", "0", "quantity", 1, "shelfNo", shelf))))).getIntValue("code")).isEqualTo(200);

        JSONArray total = call(get("/material/inventory/select/1001").param("materialId", String.valueOf(materialId))).getJSONArray("data");
        // The total is 9 in the room plus 3 on the shelf, 12.
        assertThat(total.getJSONObject(0).getDoubleValue("quantity")).isEqualTo(12.0);
        JSONObject page = call(get("/material/inventory/page").param("codeOrName", text)).getJSONObject("data");
        assertThat(page.getJSONArray("list").getJSONObject(0).getDoubleValue("rob")).isEqualTo(12.0);
        JSONArray details = call(get("/material/inventory/details/page").param("shipId", "1001").param("materialId", String.valueOf(materialId)))
                .getJSONObject("data").getJSONArray("list");
        // One detail row for each location with stock, the room and the shelf.
        assertThat(details).hasSize(2);
        assertThat(call(get("/material/inventory/details/list").param("shipId", "1001").param("materialId", String.valueOf(materialId)))
                .getJSONArray("data")).hasSize(2);
        JSONArray records = call(get("/material/inventory/record/page").param("materialId", String.valueOf(materialId)).param("pageSize", "20"))
                .getJSONObject("data").getJSONArray("list");
        // Six records: the three stored lines plus the three later movements that succeeded.
        assertThat(records).hasSize(6);
        JSONObject size = callJson(post("/material/inventory/selectsize"), Map.of("materialId", materialId, "shipId", 1001, "roomNo", room))
                .getJSONObject("data");
        // selectsize finds the room's row with its 9, and that row's id is the one moved below.
        assertThat(size.getDoubleValue("quantity")).isEqualTo(9.0);

        // moving the room's stock onto the shelf merges it there
        assertThat(callJson(post("/material/inventory/updateposition"), Map.of("id", size.getLongValue("id"), "shelfNo", shelf))
                .getIntValue("code")).isEqualTo(200);
        // One row of 12 is left for the material: the room's 9 joined the shelf's 3.
        assertThat(jdbc.queryForList("SELECT quantity FROM pms_material_inventory WHERE material_id = ?", Double.class, materialId))
                .containsExactly(12.0);

        JSONArray app = call(get("/material/inventory/app/page").param("codeOrName", text)).getJSONObject("data").getJSONArray("list");
        assertThat(app.getJSONObject(0).getDoubleValue("rob")).isEqualTo(12.0);
        // The app detail is read with a Lang header of en and must answer the description as
        // saved.
        assertThat(call(get("/material/inventory/app/" + materialId + "/1001").header("Lang", "en")).getJSONObject("data")
                .getString("description")).isEqualTo(text);
    }

    @Test
    void anOutboundListTakesEveryItemAndRecordsEachFromItsOwnStock() throws Exception {
        long a = material("outlist-a-" + UUID.randomUUID());
        long b = material("outlist-b-" + UUID.randomUUID());
        long room = location("0");
        // Stock of 10 for a and 4 for b, both in the same room.
        for (Map<String, Object> storage : List.of(Map.<String, Object>of("materialId", a, "shipId", 1001, "details",
                        List.of(Map.of("inboundType", "0", "quantity", 10, "roomNo", room))),
                Map.<String, Object>of("materialId", b, "shipId", 1001, "details",
                        List.of(Map.of("inboundType", "0", "quantity", 4, "roomNo", room))))) {
            assertThat(callJson(post("/material/inventory/storage"), storage).getIntValue("code")).isEqualTo(200);
        }

        // two items of one material and location, then one of another material
        assertThat(callJson(post("/material/inventory/outboundlist"), List.of(
                Map.of("materialId", a, "shipId", 1001, "quantity", 3, "roomNo", room, "inboundType", "2"),
                Map.of("materialId", a, "shipId", 1001, "quantity", 2, "roomNo", room, "inboundType", "2"),
                Map.of("materialId", b, "shipId", 1001, "quantity", 1, "roomNo", room, "inboundType", "2"))).getIntValue("code")).isEqualTo(200);
        // a: 10 - 3 - 2 = 5; b: 4 - 1 = 3.
        assertThat(number("SELECT quantity FROM pms_material_inventory WHERE material_id = ?", a)).isEqualTo(5.0);
        assertThat(number("SELECT quantity FROM pms_material_inventory WHERE material_id = ?", b)).isEqualTo(3.0);
        // b's outbound record starts from b's own 4 and ends at 3, not from a's stock.
        assertThat(number("SELECT initial_rob FROM pms_material_inventory_record WHERE material_id = ? AND operation_status = '1'", b))
                .isEqualTo(4.0);
        assertThat(number("SELECT after_rob FROM pms_material_inventory_record WHERE material_id = ? AND operation_status = '1'", b))
                .isEqualTo(3.0);
    }

    @Test
    void movingStockOntoAFilledLocationRecordsItsInboundFromTheStockThere() throws Exception {
        long materialId = material("merge-" + UUID.randomUUID());
        long room = location("0");
        long shelf = location("1");
        // 5 in the room and 2 on the shelf.
        assertThat(callJson(post("/material/inventory/storage"), Map.of("materialId", materialId, "shipId", 1001, "details",
                List.of(Map.of("inboundType", "0", "quantity", 5, "roomNo", room), Map.of("inboundType", "0", "quantity", 2, "shelfNo", shelf))))
                .getIntValue("code")).isEqualTo(200);
        // The room's row id is read back to name the row to move.
        long roomRow = jdbc.queryForObject("SELECT id FROM pms_material_inventory WHERE material_id = ? AND room_no = ?", Long.class, materialId, room);

        assertThat(callJson(post("/material/inventory/updateposition"), Map.of("id", roomRow, "shelfNo", shelf)).getIntValue("code")).isEqualTo(200);
        // The move writes an inbound record with operation status 0 and operation type 10.
        Map<String, Object> in = jdbc.queryForMap("SELECT initial_rob, after_rob FROM pms_material_inventory_record "
                + "WHERE material_id = ? AND operation_status = '0' AND operation_type = '10'", materialId);
        // The record starts from the 2 already on the shelf and ends at 2 + 5 = 7.
        assertThat(((Number) in.get("initial_rob")).doubleValue()).isEqualTo(2.0);
        assertThat(((Number) in.get("after_rob")).doubleValue()).isEqualTo(7.0);
    }

    @Test
    void spareStockKeepsNewAndReconditionedPartsOfOneSlotInOneRow() throws Exception {
        // A random item id between 800 and 900 billion keeps this part apart from rows of other
        // runs and below the start value storedSpare passes to nextFree.
        long itemId = ThreadLocalRandom.current().nextLong(800_000_000_000L, 899_999_999_999L);
        String part = "PN-" + itemId;
        // The part is inserted straight into pms_equipment_spare_part, so the page can answer its
        // equipment name and the app info its part number.
        jdbc.update("INSERT INTO pms_equipment_spare_part (product_code, product_name, model, part_number, item_description, ship_id, item_id, min_stock) "
                + "VALUES ('INV-P', 'Fuel pump', 'M2', ?, 'Plunger', 1001, ?, 1)", part, itemId);
        long room = location("0");
        long box = location("2");

        // Item type 0 is stored as normal stock and type 1 as reconditioned, as the next lines
        // read back.
        assertThat(callJson(post("/spare/parts/inventory/storage"), Map.of("itemId", itemId, "shipId", 1001, "poNo", "PO-2",
                "details", List.of(Map.of("itemType", "0", "operationType", "0", "quantity", 6, "roomNo", room),
                        Map.of("itemType", "1", "operationType", "0", "quantity", 2, "roomNo", room)))).getIntValue("code")).isEqualTo(200);
        // Both lines share one room, so they make one row with rob 8, normal 6 and reconditioned
        // 2.
        Map<String, Object> slot = jdbc.queryForMap("SELECT id, rob, normal_stock, reconditioned_stock FROM pms_spare_parts_inventory WHERE item_id = ?", itemId);
        assertThat(((Number) slot.get("rob")).doubleValue()).isEqualTo(8.0);
        assertThat(((Number) slot.get("normal_stock")).doubleValue()).isEqualTo(6.0);
        assertThat(((Number) slot.get("reconditioned_stock")).doubleValue()).isEqualTo(2.0);

        // 2 normal parts leave the room here, and 1 reconditioned part leaves through the app
        // endpoint next, leaving rob 5.
        assertThat(callJson(post("/spare/parts/inventory/outbound"), Map.of("itemId", itemId, "shipId", 1001, "itemType", "0",
                "quantity", 2, "roomNo", room, "inboundType", "2", "taskNumber", "J-" + itemId)).getIntValue("code")).isEqualTo(200);
        assertThat(callJson(post("/spare/parts/inventory/app/outbound"), Map.of("itemId", itemId, "shipId", 1001, "itemType", "1",
                "quantity", 1, "roomNo", room, "inboundType", "2")).getIntValue("code")).isEqualTo(200);
        // Only 1 reconditioned part is left, so asking for 5 must be refused.
        assertThatThrownBy(() -> callJson(post("/spare/parts/inventory/outbound"), Map.of("itemId", itemId, "shipId", 1001,
                "itemType", "1", "quantity", 5, "roomNo", room, "inboundType", "2"))).isNotNull();
        // 3 and then 1 normal parts go into the box, 4 in all.
        assertThat(callJson(post("/spare/parts/inventory/storagelist"), List.of(Map.of("itemId", itemId, "shipId", 1001,
                "details", List.of(Map.of("itemType", "0", "operationType", "0", "quantity", 3, "boxNo", box))))).getIntValue("code")).isEqualTo(200);
        assertThat(callJson(post("/spare/parts/inventory/app/storagelist"), List.of(Map.of("itemId", itemId, "shipId", 1001,
                "details", List.of(Map.of("itemType", "0", "operationType", "0", "quantity", 1, "boxNo", box))))).getIntValue("code")).isEqualTo(200);

        JSONArray select = call(get("/spare/parts/inventory/select/1001").param("itemId", String.valueOf(itemId))).getJSONArray("data");
        // 5 in the room plus 4 in the box is 9.
        assertThat(select.getJSONObject(0).getDoubleValue("rob")).isEqualTo(9.0);
        JSONObject row = call(get("/spare/parts/inventory/page").param("shipId", "1001").param("partNumberOrDescription", part)).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0);
        assertThat(row.getDoubleValue("rob")).isEqualTo(9.0);
        assertThat(row.getString("equipmentName")).isEqualTo("Fuel pump");
        // One detail row for the room and one for the box.
        assertThat(call(get("/spare/parts/inventory/details/page").param("shipId", "1001").param("itemId", String.valueOf(itemId)))
                .getJSONObject("data").getJSONArray("list")).hasSize(2);
        assertThat(call(get("/spare/parts/inventory/details/list").param("shipId", "1001").param("itemId", String.valueOf(itemId)))
                .getJSONArray("data")).hasSize(2);
        // Six records: two stored lines, two outbounds and two storage-list entries.
        assertThat(call(get("/spare/parts/inventory/record/page").param("shipId", "1001").param("itemId", String.valueOf(itemId)).param("pageSize", "20"))
                .getJSONObject("data").getJSONArray("list")).hasSize(6);

        JSONObject inRoom = callJson(post("/spare/parts/inventory/selectsize"), Map.of("itemId", itemId, "shipId", 1001, "roomNo", room))
                .getJSONObject("data");
        // The room's row holds 5, and its id is the row moved below.
        assertThat(inRoom.getDoubleValue("rob")).isEqualTo(5.0);
        assertThat(callJson(post("/spare/parts/inventory/app/selectsize"), Map.of("itemId", itemId, "shipId", 1001, "boxNo", box))
                .getJSONObject("data").getDoubleValue("rob")).isEqualTo(4.0);
        assertThat(call(get("/spare/parts/inventory/app/page").param("partNumberOrDescription", part)).getJSONObject("data")
                .getJSONArray("list").getJSONObject(0).getDoubleValue("rob")).isEqualTo(9.0);
        assertThat(call(get("/spare/parts/inventory/app/info/" + itemId)).getJSONObject("data").getString("partNumber")).isEqualTo(part);

        // moving the room's parts into the box merges them there
        assertThat(callJson(post("/spare/parts/inventory/updateposition"), Map.of("id", inRoom.getLongValue("id"), "boxNo", box))
                .getIntValue("code")).isEqualTo(200);
        // After the move only one row of the item still holds parts, with all 9.
        assertThat(jdbc.queryForList("SELECT rob FROM pms_spare_parts_inventory WHERE item_id = ? AND rob > 0", Double.class, itemId))
                .containsExactly(9.0);
    }

    /** A spare part of its own with new parts stored in the room; answers its item id. */
    private long storedSpare(long room, int quantity) throws Exception {
        // The item id comes from the support class's nextFree, given item_id, a start of 900
        // billion and the inventory table.
        long itemId = nextFree("item_id", 900_000_000_000L, "pms_spare_parts_inventory");
        // All parts are stored as normal stock in the one room.
        assertThat(callJson(post("/spare/parts/inventory/storage"), Map.of("itemId", itemId, "shipId", 1001, "details",
                List.of(Map.of("itemType", "0", "operationType", "0", "quantity", quantity, "roomNo", room)))).getIntValue("code")).isEqualTo(200);
        return itemId;
    }

    /** Freezes new parts in the room, as a job order's submit does. */
    private void freeze(long itemId, long room, int quantity) {
        // The DTO is built from a JSONObject and converted by fastjson, with item type 0 for
        // normal parts and a task number tied to the item.
        SparePartsInventoryOutboundDto dto = new JSONObject(Map.of("itemId", itemId, "shipId", 1001, "roomNo", room, "itemType", "0",
                "quantity", quantity, "taskNumber", "J-" + itemId)).toJavaObject(SparePartsInventoryOutboundDto.class);
        // The service is called directly with "1" as its second argument and must answer true.
        assertThat(spareInventory.freezeSparePartsOutboundList(List.of(dto), "1")).isTrue();
    }

    private double spare(String column, long itemId, String location, long id) {
        // The column and location names go into the SQL text and the id is bound; queryForObject
        // expects exactly one row for the item at that location.
        return number("SELECT " + column + " FROM pms_spare_parts_inventory WHERE item_id = ? AND " + location + " = ?", itemId, id);
    }

    private long spareRowId(long itemId, long room) {
        // Expects exactly one row of the item in the room, as queryForObject throws on none or
        // several.
        return jdbc.queryForObject("SELECT id FROM pms_spare_parts_inventory WHERE item_id = ? AND room_no = ?", Long.class, itemId, room);
    }

    @Test
    void aSpareLocationEditThatKeepsTheSlotLeavesItsStockAsItIs() throws Exception {
        long room = location("0");
        long itemId = storedSpare(room, 5);
        long roomRow = spareRowId(itemId, room);

        // the lookup of the "new" location finds the edited row itself
        assertThat(callJson(post("/spare/parts/inventory/updateposition"), Map.of("id", roomRow, "roomNo", room)).getIntValue("code")).isEqualTo(200);
        // Rob and normal stock keep the 5 stored, neither doubled nor cleared by merging the row
        // with itself.
        assertThat(spare("rob", itemId, "room_no", room)).isEqualTo(5.0);
        assertThat(spare("normal_stock", itemId, "room_no", room)).isEqualTo(5.0);
    }

    @Test
    void frozenSparePartsStayInTheirSlotWhenAllAvailableOnesMoveAway() throws Exception {
        long room = location("0");
        long box = location("2");
        long itemId = storedSpare(room, 5);
        // 2 of the 5 are frozen, leaving 3 available.
        freeze(itemId, room, 2);
        long roomRow = spareRowId(itemId, room);

        // a partial move without quantities takes the 3 available parts to the box
        SparePartsInventoryDto move = new JSONObject(Map.of("id", roomRow, "itemId", itemId, "shipId", 1001, "boxNo", box))
                .toJavaObject(SparePartsInventoryDto.class);
        // With no quantities given, only the 3 available parts move to the box.
        assertThat(spareInventory.updateInventoryPartial(move)).isTrue();
        assertThat(spare("rob", itemId, "box_no", box)).isEqualTo(3.0);
        // The 2 frozen parts stay in the room row.
        assertThat(spare("freeze_normal_stock", itemId, "room_no", room)).isEqualTo(2.0);

        // 4 more come into the room, and a location edit merges the room's row into the box's
        assertThat(callJson(post("/spare/parts/inventory/storage"), Map.of("itemId", itemId, "shipId", 1001, "details",
                List.of(Map.of("itemType", "0", "operationType", "0", "quantity", 4, "roomNo", room)))).getIntValue("code")).isEqualTo(200);
        // roomRow still names the room's row, now holding the 4 new parts beside the 2 frozen
        // ones.
        assertThat(callJson(post("/spare/parts/inventory/updateposition"), Map.of("id", roomRow, "boxNo", box)).getIntValue("code")).isEqualTo(200);
        // The box holds 3 + 4 = 7.
        assertThat(spare("rob", itemId, "box_no", box)).isEqualTo(7.0);
        // The room row remains, with rob 0 and its 2 frozen parts, instead of being removed.
        assertThat(spare("rob", itemId, "room_no", room)).isZero();
        assertThat(spare("freeze_normal_stock", itemId, "room_no", room)).isEqualTo(2.0);
    }

    @Test
    void aSpareOutboundListTakesEveryEntryAndRecordsEachFromItsOwnStock() throws Exception {
        long room = location("0");
        // a holds 6 and b 4, both in one room.
        long a = storedSpare(room, 6);
        long b = storedSpare(room, 4);

        // two entries of one slot, then one of another part
        assertThat(callJson(post("/spare/parts/inventory/outboundlist"), List.of(
                Map.of("itemId", a, "shipId", 1001, "itemType", "0", "quantity", 3, "roomNo", room, "inboundType", "2"),
                Map.of("itemId", a, "shipId", 1001, "itemType", "0", "quantity", 2, "roomNo", room, "inboundType", "2"),
                Map.of("itemId", b, "shipId", 1001, "itemType", "0", "quantity", 1, "roomNo", room, "inboundType", "2"))).getIntValue("code")).isEqualTo(200);
        // a: 6 - 3 - 2 = 1; b: 4 - 1 = 3.
        assertThat(spare("rob", a, "room_no", room)).isEqualTo(1.0);
        assertThat(spare("rob", b, "room_no", room)).isEqualTo(3.0);
        Map<String, Object> out = jdbc.queryForMap("SELECT initial_rob, after_rob FROM pms_spare_parts_inventory_record "
                + "WHERE item_id = ? AND operation_status = '1'", b);
        // b's record runs from its own 4 down to 3.
        assertThat(((Number) out.get("initial_rob")).doubleValue()).isEqualTo(4.0);
        assertThat(((Number) out.get("after_rob")).doubleValue()).isEqualTo(3.0);
    }
}
