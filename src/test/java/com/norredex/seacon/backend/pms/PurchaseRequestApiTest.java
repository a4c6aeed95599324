/*
 * Drives the purchase-requisition API end to end over HTTP and checks the results both in the JSON
 * answers and directly in the pms_purchase_* tables through JdbcTemplate. Each test makes its own
 * request with a UUID-suffixed title, so paging by title finds only that test's row. createRequest
 * is the shared setup: it saves a two-line spares request and reads its id back through the paged
 * list. Status changes that no endpoint here can make are forced with SQL updates before the
 * endpoint under test is called. The app endpoints are checked against a spare-part row inserted
 * straight into the database.
 */
package com.norredex.seacon.backend.pms;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * Purchase requests (/purchase/req) and the app's read-only purchase endpoints (/app/purchase).
 */
class PurchaseRequestApiTest extends ApiTestSupport {

    /**
     * Direct database access checks stored columns that the API does not echo, and forces states
     * such as approve_status that no endpoint here sets.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /** Saves a spare-parts request of the engine department with two lines; answers its id. */
    private long createRequest(String title, long itemId) throws Exception {
        JSONObject saved = callJson(post("/purchase/req"), Map.of("title", title, "shipId", 1001, "category", "0",
                "department", 2, "priority", 2, "itemList", List.of(
                        Map.of("itemId", itemId, "shipId", 1001, "category", "0", "itemCode", "SP-A", "reqQuantity", 2),
                        Map.of("itemId", itemId + 1, "shipId", 1001, "category", "0", "itemCode", "SP-B", "reqQuantity", 5))));
        assertThat(saved.getIntValue("code")).isEqualTo(200);
        JSONArray list = call(get("/purchase/req/page").param("title", title)).getJSONObject("data").getJSONArray("list");
        assertThat(list).hasSize(1);
        return list.getJSONObject(0).getLongValue("id");
    }

    @Test
    void requestIsSavedNumberedPagedReadUpdatedAndItsLinesEdited() throws Exception {
        // The UUID keeps the title unique across runs, so the title filters below see only this
        // request.
        String title = "seals-" + UUID.randomUUID();
        // A random item id from 0 to 999,999,999 makes the by-item lookup below match only this
        // request. For example, most significant bits of -123456789012 leave a remainder of
        // -456789012, and abs gives 456789012.
        long itemId = Math.abs(UUID.randomUUID().getMostSignificantBits() % 1_000_000_000L);
        long id = createRequest(title, itemId);

        JSONObject req = call(get("/purchase/req/" + id)).getJSONObject("data");
        // The number embeds ship 1001 followed by a four-digit and a three-digit group. A newly
        // saved request starts at approve status 1, counts its two lines in itemNum and can still
        // be edited.
        assertThat(req.getString("reqNo")).matches("PR-1001-SE-SP-\\d{4}-\\d{3}");
        assertThat(req.getIntValue("approveStatus")).isEqualTo(1);
        assertThat(req.getIntValue("itemNum")).isEqualTo(2);
        assertThat(req.getBooleanValue("canEdit")).isTrue();

        JSONArray lines = call(get("/purchase/req/detail/page").param("reqId", String.valueOf(id)))
                .getJSONObject("data").getJSONArray("list");
        assertThat(lines).extracting(o -> ((JSONObject) o).getString("itemCode")).containsExactlyInAnyOrder("SP-A", "SP-B");

        // The update must repeat shipId, category and department; only the title changes, and the
        // answer carries the stored request.
        JSONObject updated = callJson(put("/purchase/req"), Map.of("id", id, "shipId", 1001, "category", "0",
                "department", 2, "title", title + "-v2")).getJSONObject("data");
        assertThat(updated.getString("title")).isEqualTo(title + "-v2");

        // Line ids are taken in page order: the first is set to quantity 7 and the second is
        // deleted. The SQL check below expects SP-A and SP-C to survive, so it counts on SP-A
        // being listed first.
        long first = lines.getJSONObject(0).getLongValue("id");
        long second = lines.getJSONObject(1).getLongValue("id");
        callJson(put("/purchase/req/detail"), Map.of("id", first, "reqQuantity", 7));
        call(delete("/purchase/req/detail/" + second));
        // Adding lines takes a list of lines tied to the request by reqId; this line uses itemId +
        // 2, which createRequest left free.
        assertThat(callJson(post("/purchase/req/detail"), List.of(Map.of("reqId", id, "itemId", itemId + 2,
                "category", "0", "itemCode", "SP-C", "reqQuantity", 1))).getIntValue("code")).isEqualTo(200);
        // Filtering on is_deleted = 0 lets this check hold whether the line delete removes the row
        // or only flags it.
        assertThat(jdbc.queryForList("SELECT item_code FROM pms_purchase_detail WHERE req_id = ? AND is_deleted = 0 ORDER BY item_code",
                String.class, id)).containsExactly("SP-A", "SP-C");
        assertThat(jdbc.queryForObject("SELECT req_quantity FROM pms_purchase_detail WHERE id = ?", Double.class, first)).isEqualTo(7.0);

        // Only this request uses itemId on ship 1001, so the by-item lookup must return exactly
        // its id.
        assertThat(call(get("/purchase/req/by/item").param("shipId", "1001").param("itemId", String.valueOf(itemId)))
                .getJSONArray("data")).extracting(o -> ((JSONObject) o).getLong("id")).containsExactly(id);
        // For a request that was just saved, the first step of its flow reports status 2.
        JSONArray flow = call(get("/purchase/req/getPurchaseFlowStatus/" + id)).getJSONArray("data");
        assertThat(flow.getJSONObject(0).getIntValue("status")).isEqualTo(2);

        assertThat(callJson(post("/purchase/req/attach"), Map.of("reqId", id, "attachName", "quote.pdf", "attachPath", "/files/quote.pdf"))
                .getIntValue("code")).isEqualTo(200);
        // The new attachment id is read from the table by req_id, which works because this request
        // has exactly one attachment at this point.
        long attach = jdbc.queryForObject("SELECT id FROM pms_purchase_attachment WHERE req_id = ?", Long.class, id);
        callJson(put("/purchase/req/attach"), Map.of("id", attach, "reqId", id, "attachName", "quote-v2.pdf"));
        assertThat(jdbc.queryForObject("SELECT attach_name FROM pms_purchase_attachment WHERE id = ?", String.class, attach)).isEqualTo("quote-v2.pdf");
        // Deleting an attachment keeps the row and sets is_deleted to 1.
        call(delete("/purchase/req/attach/" + attach));
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM pms_purchase_attachment WHERE id = ?", Integer.class, attach)).isEqualTo(1);

        // Once the request is deleted the title filter finds nothing, so the page total is zero.
        assertThat(call(delete("/purchase/req/" + id)).getIntValue("code")).isEqualTo(200);
        assertThat(call(get("/purchase/req/page").param("title", title)).getJSONObject("data").getLongValue("total")).isZero();
    }

    @Test
    void generalStoreRequestIsCopiedIntoAGeneratedOneButSparesAreNot() throws Exception {
        String title = "copy-" + UUID.randomUUID();
        // A category "1" material item gives the request a line that the copy can carry over; its
        // id comes from the save answer.
        long material = callJson(post("/materialItem"), Map.of("shipId", 1001, "category", "1", "section", "CP",
                "description", title)).getJSONObject("data").getLongValue("id");
        callJson(post("/purchase/req"), Map.of("title", title, "shipId", 1001, "category", "1", "department", 1,
                "itemList", List.of(Map.of("itemId", material, "shipId", 1001, "category", "1", "reqQuantity", 4))));
        long oldId = call(get("/purchase/req/page").param("title", title)).getJSONObject("data").getJSONArray("list")
                .getJSONObject(0).getLongValue("id");
        // generate returns the id of a fresh request, and copy fills it with the lines of oldId,
        // so the new request holds one live line with the old quantity of 4.
        long newId = call(post("/purchase/req/generate")).getJSONObject("data").getLongValue("id");
        assertThat(callJson(put("/purchase/req/copy"), Map.of("oldId", oldId, "newId", newId)).getIntValue("code")).isEqualTo(200);
        assertThat(jdbc.queryForList("SELECT req_quantity FROM pms_purchase_detail WHERE req_id = ? AND is_deleted = 0", Double.class, newId))
                .containsExactly(4.0);

        // createRequest builds a category "0" request, and copying it is refused with the
        // general-store message, while the category "1" request above was accepted.
        long spares = createRequest("copy-spares-" + UUID.randomUUID(), 91_000_001L);
        long other = call(post("/purchase/req/generate")).getJSONObject("data").getLongValue("id");
        assertThat(callJson(put("/purchase/req/copy"), Map.of("oldId", spares, "newId", other)).getString("message"))
                .isEqualTo("Only general store category can be copied!");
        // The status pie for ship 1001 is non-empty once this test has saved requests for that
        // ship.
        assertThat(call(get("/purchase/req/getStatusPie").param("shipIds", "1001")).getJSONArray("data")).isNotEmpty();
    }

    @Test
    void saveWithoutTitleAndUpdateWithoutCategoryAreRefused() throws Exception {
        // A save without a title is refused as a parameter error; an update that names id 1 but
        // leaves out category and department is answered update failed.
        assertThat(callJson(post("/purchase/req"), Map.of("shipId", 1001, "category", "0")).getString("message"))
                .isEqualTo("Wrong input parameter!");
        assertThat(callJson(put("/purchase/req"), Map.of("id", 1L, "shipId", 1001)).getString("message"))
                .isEqualTo("update failed");
    }

    @Test
    void cancelOnlyFromPendingInquiryOrReturnedAndReprocureRestoresTheState() throws Exception {
        String title = "cancel-" + UUID.randomUUID();
        long id = createRequest(title, 77_000_001L);

        // The reason is checked first: an empty body fails on the missing reason before the status
        // rule applies.
        assertThat(callJson(post("/purchase/req/cancel/" + id), Map.of()).getString("message")).isEqualTo("Cancel reason is required");
        // A freshly saved request at status 1 is in neither allowed state, so cancel is refused;
        // reprocure is refused because the request is not cancelled.
        assertThat(callJson(post("/purchase/req/cancel/" + id), Map.of("cancelReason", "not needed")).getString("message"))
                .isEqualTo("Only pending inquiry or returned requisition can be cancelled");
        assertThat(call(post("/purchase/req/reprocure/" + id)).getString("message"))
                .isEqualTo("Only cancelled requisition can be re-procured");

        // No endpoint here moves the request on, so status 13 is written directly; 13 is a state
        // that cancel accepts.
        jdbc.update("UPDATE pms_purchase_request SET approve_status = 13 WHERE id = ?", id);
        // Cancel moves the status to 12 and stores the reason. It keeps the previous status 13 in
        // cancel_from_status, which reprocure later reads.
        assertThat(callJson(post("/purchase/req/cancel/" + id), Map.of("cancelReason", "not needed")).getIntValue("code")).isEqualTo(200);
        Map<String, Object> row = jdbc.queryForMap("SELECT approve_status, cancel_reason, cancel_from_status FROM pms_purchase_request WHERE id = ?", id);
        assertThat(row.get("approve_status")).isEqualTo(12);
        assertThat(row.get("cancel_reason")).isEqualTo("not needed");
        assertThat(row.get("cancel_from_status")).isEqualTo(13);

        // Reprocure restores the status held in cancel_from_status (13) and clears the cancel
        // reason.
        assertThat(call(post("/purchase/req/reprocure/" + id)).getIntValue("code")).isEqualTo(200);
        row = jdbc.queryForMap("SELECT approve_status, cancel_reason FROM pms_purchase_request WHERE id = ?", id);
        assertThat(row.get("approve_status")).isEqualTo(13);
        assertThat(row.get("cancel_reason")).isNull();

        // delay and append belong to the superintendent who holds the request
        assertThat(callJson(post("/purchase/req/delay/" + id), Map.of("delayRemark", "wait")).getString("message"))
                .isEqualTo("Only pending superintendent approval requisition can be delayed");
        // The default test user is not the request's current approver, so appending lines is
        // refused.
        assertThat(callJson(post("/purchase/req/detail/append/" + id), List.of(Map.of("itemId", 1, "reqQuantity", 1)))
                .getString("message")).isEqualTo("Only the current approver can append items");
        // Long.MAX_VALUE names no request. A reason is sent so that the refusal comes from the
        // missing row and not from the reason check.
        assertThat(callJson(post("/purchase/req/cancel/" + Long.MAX_VALUE), Map.of("cancelReason", "x")).getString("message"))
                .isEqualTo("Purchase requisition not found");
    }

    @Test
    void appEndpointsShowTheRequestAndItsSpareLines() throws Exception {
        String title = "app-" + UUID.randomUUID();
        long itemId = Math.abs(UUID.randomUUID().getMostSignificantBits() % 1_000_000_000L);
        String part = "PN-" + itemId;
        // The spare-part row uses part number PN-<itemId> and the same item id as the request
        // line, which ties that line to the Cooling pump.
        jdbc.update("INSERT INTO pms_equipment_spare_part (product_code, product_name, model, part_number, ship_id, item_id) "
                + "VALUES ('APP-P', 'Cooling pump', 'M1', ?, 1001, ?)", part, itemId);
        long id = createRequest(title, itemId);

        JSONObject page = call(get("/app/purchase/request/page").param("title", title));
        JSONObject row = page.getJSONObject("data").getJSONArray("list").getJSONObject(0);
        assertThat(row.getString("title")).isEqualTo(title);
        // The app page answers its rows with reqNo null.
        assertThat(row.getString("reqNo")).isNull();

        JSONObject one = call(get("/app/purchase/request/" + id)).getJSONObject("data");
        assertThat(one.getString("title")).isEqualTo(title);

        JSONArray lines = call(get("/app/purchase/request/detail/page").param("reqId", String.valueOf(id)))
                .getJSONObject("data").getJSONArray("list");
        // A line of type 1 takes its title from the spare part's product name and its subTitle
        // from the part number.
        assertThat(lines).anySatisfy(o -> {
            JSONObject line = (JSONObject) o;
            assertThat(line.getString("title")).isEqualTo("Cooling pump");
            assertThat(line.getString("subTitle")).isEqualTo(part);
            assertThat(line.getIntValue("type")).isEqualTo(1);
        });
        // The id of the type 1 line drives the spare detail endpoint; the material and book
        // endpoints find nothing for that same line.
        long spareLine = lines.stream().map(o -> (JSONObject) o).filter(l -> l.getIntValue("type") == 1)
                .findFirst().orElseThrow().getLongValue("id");
        JSONObject spare = call(get("/app/purchase/request/detail/spare/" + spareLine)).getJSONObject("data");
        assertThat(spare.getString("equipName")).isEqualTo("Cooling pump");
        assertThat(spare.getString("partNum")).isEqualTo(part);
        // a spare line has no material item
        assertThat(call(get("/app/purchase/request/detail/material/" + spareLine)).getString("message")).isEqualTo("No data found!");
        assertThat(call(get("/app/purchase/request/detail/book/" + spareLine)).getString("message")).isEqualTo("No data found!");
        // The app's by-item lookup finds exactly this request, because the item id is random.
        assertThat(call(get("/app/purchase/by/item").param("shipId", "1001").param("itemId", String.valueOf(itemId)))
                .getJSONArray("data")).hasSize(1);
    }
}
