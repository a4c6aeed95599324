/*
 * Exercises the provision port endpoints over HTTP. It checks that a port's local and USD totals
 * are summed from its inventory items, and that importing last month's balance carries the
 * remaining stock into the next month. Each test creates a port through the API, reads its id back
 * from the month's page, then adds items through item(). That helper derives every amount from
 * price and quantity, so the expected sums can be worked by hand. Queries use the inherited free
 * year, which keeps the month lists to the rows a test makes itself.
 */
package com.norredex.seacon.backend.finance;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.Test;

import java.util.HashMap;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/** Provision ports with their inventory: totals in local currency and USD, and the carry-over into the next month. */
class FinanceProvisionApiTest extends FinanceTestBase {

    /**
     * Lists the ports of the given month in the test's year as the first page of up to 20 rows.
     * Each row carries its items in detailList along with the port's summed totals.
     */
    private JSONArray ports(int month) throws Exception {
        return callJson(post("/financeProvisionPort/page"), Map.of("pageNum", 1, "pageSize", 20, "year", year, "month", month))
                .getJSONObject("data").getJSONArray("list");
    }

    /**
     * Adds a CNY item to a port with every amount derived from the arguments: totals are quantity
     * times price, and consumption is begin minus end. For rice at 5 from 100 down to 60, that
     * gives begin 500, end 300, and 40 consumed worth 200.
     */
    private void item(Long portId, String name, int price, int begin, int end) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("provisionPortId", portId);
        body.put("productName", name);
        body.put("currency", "CNY");
        body.put("price", price);
        body.put("unit", "kg");
        body.put("beginQuantity", begin);
        body.put("beginTotalAmount", begin * price);
        body.put("endQuantity", end);
        body.put("endTotalAmount", end * price);
        body.put("consumedQuantity", begin - end);
        body.put("consumedTotalAmount", (begin - end) * price);
        assertThat(callJson(post("/financeProvisionInventory"), body).getIntValue("code")).isEqualTo(200);
    }

    @Test
    void portTotalsAndCarryOverOfWhatIsLeft() throws Exception {
        // The port is made at rate 7 as an ordinary purchase, flag 0. Only the code is checked
        // here, and the id is read back from the January list next.
        assertThat(callJson(post("/financeProvisionPort"), Map.of("year", year, "month", 1, "portName", "Shanghai",
                "purchaseDate", year + "-01-03", "rate", 7, "currency", "CNY", "isLastMonthBalance", 0)).getIntValue("code")).isEqualTo(200);
        // The free year leaves this as the only January port, so the first row is the one just
        // made.
        Long portId = ports(1).getJSONObject(0).getLong("id");
        item(portId, "Rice", 5, 100, 60);
        item(portId, "Oil", 20, 10, 0);

        // Read again after adding items, since the totals are summed from them: begin 500 + 200 =
        // 700 and end 300 + 0 = 300.
        JSONObject port = ports(1).getJSONObject(0);
        assertThat(port.getJSONArray("detailList")).hasSize(2);
        assertThat(port.getBigDecimal("beginTotalAmount")).isEqualByComparingTo("700");
        assertThat(port.getBigDecimal("endTotalAmount")).isEqualByComparingTo("300");
        // USD is the local amount divided by the rate, to two places: 300 / 7 = 42.857 gives
        // 42.86.
        assertThat(port.getBigDecimal("endTotalAmountUSD")).isEqualByComparingTo("42.86");
        // The month summary for ship 1001 reports the end total as the USD figure, not the local
        // 300.
        assertThat(callJson(post("/financeProvisionPort/summaryData"), Map.of("shipId", 1001, "year", year, "month", 1))
                .getJSONObject("data").getBigDecimal("endTotalAmount")).isEqualByComparingTo("42.86");

        // an item's update is read back; the port's rate change shows in the USD totals
        Long rice = port.getJSONArray("detailList").stream().map(o -> (JSONObject) o)
                .filter(d -> "Rice".equals(d.getString("productName"))).findFirst().get().getLong("id");
        assertThat(call(get("/financeProvisionInventory/" + rice)).getJSONObject("data").getBigDecimal("endQuantity")).isEqualByComparingTo("60");
        // The update answers the port with its totals recomputed, so 300 / 6 = 50 is read straight
        // from the answer.
        JSONObject updated = callJson(put("/financeProvisionPort"), Map.of("id", portId, "rate", 6)).getJSONObject("data");
        assertThat(updated.getBigDecimal("endTotalAmountUSD")).isEqualByComparingTo("50");

        // February starts with what January left: rice only (oil ended at 0)
        Map<String, Object> feb = Map.of("shipId", 1001, "year", year, "month", 2);
        // The February import for ship 1001 builds a port from January of the same year.
        assertThat(callJson(post("/financeProvisionPort/importLastMonthBalance"), feb).getIntValue("code")).isEqualTo(200);
        JSONObject carried = ports(2).getJSONObject(0);
        // The carried port is flagged 1, marking it as a balance rather than a purchase.
        assertThat(carried.getIntValue("isLastMonthBalance")).isEqualTo(1);
        assertThat(carried.getJSONArray("detailList")).singleElement().satisfies(d -> {
            JSONObject row = (JSONObject) d;
            assertThat(row.getString("productName")).isEqualTo("Rice");
            // The carried item starts where January's rice ended: 60 units worth 60 × 5 = 300.
            assertThat(row.getBigDecimal("beginQuantity")).isEqualByComparingTo("60");
            assertThat(row.getBigDecimal("beginTotalAmount")).isEqualByComparingTo("300");
        });
        // a second import replaces the carried port instead of adding one
        callJson(post("/financeProvisionPort/importLastMonthBalance"), feb);
        assertThat(ports(2)).hasSize(1);

        // The year holds no August ports, so the September import answers with a message instead
        // of creating a port.
        JSONObject none = callJson(post("/financeProvisionPort/importLastMonthBalance"), Map.of("shipId", 1001, "year", year, "month", 9));
        assertThat(none.getString("message")).isEqualTo("no last month balance found");

        // The item is deleted before its port, after which January's list is empty again.
        assertThat(call(delete("/financeProvisionInventory/" + rice)).getIntValue("code")).isEqualTo(200);
        assertThat(call(delete("/financeProvisionPort/" + portId)).getIntValue("code")).isEqualTo(200);
        assertThat(ports(1)).isEmpty();
    }

    @Test
    void carriedItemsEndWhereTheyBeginUntilSomethingIsConsumed() throws Exception {
        // A USD port at rate 1, so its local and USD totals are the same.
        callJson(post("/financeProvisionPort"), Map.of("year", year, "month", 4, "portName", "Ningbo",
                "purchaseDate", year + "-04-02", "rate", 1, "currency", "USD", "isLastMonthBalance", 0));
        // Flour at 2 from 50 down to 30 leaves 30 units worth 60.
        item(ports(4).getJSONObject(0).getLong("id"), "Flour", 2, 50, 30);

        assertThat(callJson(post("/financeProvisionPort/importLastMonthBalance"), Map.of("shipId", 1001, "year", year, "month", 5))
                .getIntValue("code")).isEqualTo(200);
        JSONObject carried = ports(5).getJSONObject(0);
        // The carried row ends at its begin quantity of 30 because nothing has been consumed in
        // May yet, and the port's end total follows as 30 × 2 = 60.
        assertThat(carried.getJSONArray("detailList").getJSONObject(0).getBigDecimal("endQuantity")).isEqualByComparingTo("30");
        assertThat(carried.getBigDecimal("endTotalAmount")).isEqualByComparingTo("60");
    }
}
