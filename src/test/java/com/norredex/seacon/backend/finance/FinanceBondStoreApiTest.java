/*
 * Drives the bond store endpoints through callJson. createBill opens a month bill and queues its
 * id for deletion after the test, detail posts a cash line, inventory posts a stock row of ten
 * units, and summary reads the month's totals. year comes from FinanceTestBase. Most refusals come
 * back as a tipNameEn message inside data rather than as an error code, and the tests read that
 * message.
 */
package com.norredex.seacon.backend.finance;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Bond store bills with their details (cash in and out) and inventory: balances, sealing and the
 * carry-over into the next month. Only one open bill per ship is allowed, so every bill made here
 * is deleted afterwards; each test works in a year of its own.
 */
class FinanceBondStoreApiTest extends FinanceTestBase {

    /**
     * JUnit makes a new instance for each test by default, so the list holds only the current
     * test's bills.
     */
    private final List<Long> bills = new ArrayList<>();

    @AfterEach
    void deleteBills() throws Exception {
        for (Long id : bills) {
            // Every bill must go, because a bill left open would make the next test's createBill
            // be refused.
            call(delete("/financeBondStore/" + id));
        }
    }

    private JSONObject createBill(int month) throws Exception {
        // %02d pads the month, so month 1 becomes year followed by "-01". Day 28 is used as the
        // end date because it exists in every month.
        String m = String.format("%d-%02d", year, month);
        JSONObject data = callJson(post("/financeBondStore"), Map.of("year", year, "month", month,
                "startDate", m + "-01", "endDate", m + "-28")).getJSONObject("data");
        // A refused bill returns data without an id, only a tipNameEn, so only bills that were
        // actually created are queued.
        if (data.getLong("id") != null) {
            bills.add(data.getLong("id"));
        }
        return data;
    }

    private JSONObject detail(String date, int purchased, int consumed) throws Exception {
        return callJson(post("/financeBondStoreDetails"), Map.of("date", date, "details", "item " + date,
                "purchased", purchased, "consumed", consumed));
    }

    private void inventory(int month, String description, int subtotal) throws Exception {
        // Map.of gives an immutable map, so it is copied into a HashMap before the two price
        // fields are added.
        Map<String, Object> row = new HashMap<>(Map.of("year", year, "month", month, "rcvdDate", year + "-01-05",
                "description", description, "unit", "pc", "initialQuantity", 10, "consumedQuantity", 0, "remainingQuantity", 10));
        // unitPrice spreads the subtotal over the ten units, e.g. a subtotal of 200 gives 20.0.
        row.put("unitPrice", subtotal / 10.0);
        row.put("subtotal", subtotal);
        assertThat(callJson(post("/financeBondStoreInventory"), row).getIntValue("code")).isEqualTo(200);
    }

    private JSONObject summary(int month) throws Exception {
        String m = String.format("%d-%02d", year, month);
        return callJson(post("/financeBondStoreDetails/summaryData"),
                Map.of("startDate", m + "-01", "endDate", m + "-28")).getJSONObject("data");
    }

    @Test
    void billTotalsFollowItsDetailsAndSealNeedsMatchingInventory() throws Exception {
        Long id = createBill(1).getLong("id");
        assertThat(id).isNotNull();

        // Each line returns the running balance: 500 in gives 500, then 120 out leaves 380.
        assertThat(detail(year + "-01-05", 500, 0).getJSONObject("data").getBigDecimal("balance")).isEqualByComparingTo("500");
        assertThat(detail(year + "-01-10", 0, 120).getJSONObject("data").getBigDecimal("balance")).isEqualByComparingTo("380");

        JSONObject bill = call(get("/financeBondStore/" + id)).getJSONObject("data");
        assertThat(bill.getBigDecimal("purchased")).isEqualByComparingTo("500");
        assertThat(bill.getBigDecimal("consumed")).isEqualByComparingTo("120");
        assertThat(bill.getBigDecimal("cashBalanceEom")).isEqualByComparingTo("380");
        assertThat(summary(1).getBigDecimal("availableBalance")).isEqualByComparingTo("380");

        // the inventory (200) does not match the balance (380): no seal
        inventory(1, "Beer", 200);
        JSONObject sealed = callJson(post("/financeBondStore/seal"), Map.of("id", id)).getJSONObject("data");
        assertThat(sealed.getString("tipNameEn")).isEqualTo("Bond store bill and inventory details data are inconsistent.");

        // Beer 200 plus Cigarettes 180 makes 380, which matches the cash balance, so the seal
        // passes with no tip.
        inventory(1, "Cigarettes", 180);
        sealed = callJson(post("/financeBondStore/seal"), Map.of("id", id)).getJSONObject("data");
        assertThat(sealed.getString("tipNameEn")).isNull();
        // A sealed bill reads back with the status "Accounts Closed".
        assertThat(call(get("/financeBondStore/" + id)).getJSONObject("data").getString("status")).isEqualTo("Accounts Closed");

        JSONArray page = callJson(post("/financeBondStore/page"), Map.of("pageNum", 1, "pageSize", 50))
                .getJSONObject("data").getJSONArray("list");
        assertThat(page.stream().map(o -> ((JSONObject) o).getLong("id"))).contains(id);
    }

    @Test
    void overlappingOrSecondOpenBillAndOverspendingAreRefused() throws Exception {
        // This January bill stays open, which sets up the two refusals that follow.
        createBill(1);
        // the same period again, then another month while January is open
        assertThat(createBill(1).getString("tipNameEn")).isEqualTo("Data already exists, please check the date.");
        assertThat(createBill(2).getString("tipNameEn"))
                .isEqualTo("There are historical bills that have not been closed. Please close them first.");

        detail(year + "-01-03", 100, 0);
        // spending more than is available is refused and nothing is written
        assertThrows(Exception.class, () -> detail(year + "-01-04", 0, 150));
        JSONObject summary = summary(1);
        assertThat(summary.getBigDecimal("consumed")).isEqualByComparingTo(BigDecimal.ZERO);
        assertThat(summary.getBigDecimal("availableBalance")).isEqualByComparingTo("100");
    }

    @Test
    void nextMonthCarriesLastMonthsBalanceAndInventory() throws Exception {
        Long january = createBill(1).getLong("id");
        detail(year + "-01-05", 300, 0);
        // Cash 300 and inventory 300 match, so the January seal below succeeds.
        inventory(1, "Wine", 300);
        // a row made without the flag counts as this month's new inventory (10 x 30)
        assertThat(callJson(post("/financeBondStoreInventory/summaryData"), Map.of("shipId", 1001, "year", year, "month", 1))
                .getJSONObject("data").getBigDecimal("newInventory")).isEqualByComparingTo("300");
        assertThat(callJson(post("/financeBondStore/seal"), Map.of("id", january)).getJSONObject("data").getString("tipNameEn")).isNull();

        createBill(2);
        // One body serves both February imports and the inventory page and summary reads.
        Map<String, Object> feb = Map.of("shipId", 1001, "year", year, "month", 2);
        assertThat(callJson(post("/financeBondStoreDetails/importLastMonthBalance"), feb).getIntValue("code")).isEqualTo(200);
        JSONObject summary = summary(2);
        // February carries January's 300. importLastMonthBalanceEnable reads 0 after the import.
        assertThat(summary.getBigDecimal("lastMonthBalance")).isEqualByComparingTo("300");
        assertThat(summary.getIntValue("importLastMonthBalanceEnable")).isZero();

        assertThat(callJson(post("/financeBondStoreInventory/importLastMonthInventory"), feb).getIntValue("code")).isEqualTo(200);
        JSONArray rows = callJson(post("/financeBondStoreInventory/page"), feb).getJSONObject("data").getJSONArray("list");
        // Exactly one row is expected: Wine copied from January and flagged with
        // isLastMonthBalance 1.
        assertThat(rows).hasSize(1);
        assertThat(rows.getJSONObject(0).getString("description")).isEqualTo("Wine");
        assertThat(rows.getJSONObject(0).getIntValue("isLastMonthBalance")).isEqualTo(1);
        assertThat(callJson(post("/financeBondStoreInventory/summaryData"), feb).getJSONObject("data").getBigDecimal("total"))
                .isEqualByComparingTo("300");

        // a month without a previous bill has nothing to carry
        JSONObject none = callJson(post("/financeBondStoreDetails/importLastMonthBalance"), Map.of("shipId", 1001, "year", year, "month", 7));
        assertThat(none.getString("message")).isEqualTo("no last month balance found");
    }
}
