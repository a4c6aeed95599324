/*
 * Tests the galley account endpoints. It covers a month bill whose balance is purchases less
 * consumption and which is sealed to close, and refusals of a second open bill and of a
 * carry-forward into a month without a bill. It also covers the crew meal standard with its one
 * permitted change, crew import from seafarer rows planted through JdbcTemplate, and guest meals
 * summed by their totals. Tests that create a bill store its id in bill so the after-each hook can
 * delete it. Queries use ship 1001 and the base's free year.
 */
package com.norredex.seacon.backend.finance;

import com.alibaba.fastjson.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;

import java.util.HashMap;
import java.util.Map;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Victualing (the galley's account): the month's bill with its details, crew meal standards and
 * crew days, guest meals. One open bill per ship, so each bill made here is deleted afterwards.
 */
class FinanceVictualingApiTest extends FinanceTestBase {

    /**
     * Used to plant seafarer rows directly and to read an imported crew detail's cost.
     */
    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Id of the bill a test made, or null in tests that make none.
     */
    private Long bill;

    /**
     * Deletes the bill so the next test's bill is not refused for an open one.
     */
    @AfterEach
    void deleteBill() throws Exception {
        if (bill != null) {
            call(delete("/financeVictualing/" + bill));
        }
    }

    /**
     * Key of the month-level queries: ship 1001, January of the test's year. Map.of is
     * unmodifiable, so callers copy it before adding fields.
     */
    private Map<String, Object> month() {
        return Map.of("shipId", 1001, "year", year, "month", 1);
    }

    @Test
    void billFollowsItsDetailsAndIsSealed() throws Exception {
        String m = year + "-01-";
        bill = callJson(post("/financeVictualing"), Map.of("year", year, "month", 1, "startDate", m + "01", "endDate", m + "31"))
                .getJSONObject("data").getLong("id");
        assertThat(bill).isNotNull();
        // February is refused while January's bill is still open.
        assertThat(callJson(post("/financeVictualing"), Map.of("year", year, "month", 2, "startDate", year + "-02-01", "endDate", year + "-02-28"))
                .getJSONObject("data").getString("tipNameEn"))
                .isEqualTo("There are historical bills that have not been closed. Please close them first.");

        callJson(post("/financeVictualingDetail"), Map.of("date", m + "04", "details", "vegetables", "purchased", 300, "consumed", 0));
        callJson(post("/financeVictualingDetail"), Map.of("date", m + "08", "details", "meals", "purchased", 0, "consumed", 100));
        JSONObject summary = callJson(post("/financeVictualingDetail/summaryData"),
                Map.of("shipId", 1001, "startDate", m + "01", "endDate", m + "31")).getJSONObject("data");
        // The available balance is purchases less consumption, 300 - 100 = 200, and the bill's
        // end-of-month cash shows the same figure.
        assertThat(summary.getBigDecimal("availableBalance")).isEqualByComparingTo("200");
        assertThat(call(get("/financeVictualing/" + bill)).getJSONObject("data").getBigDecimal("cashBalanceEom")).isEqualByComparingTo("200");

        // Sealing answers no tip, and the bill's status becomes Accounts Closed.
        assertThat(callJson(post("/financeVictualing/seal"), Map.of("id", bill)).getJSONObject("data").getString("tipNameEn")).isNull();
        assertThat(call(get("/financeVictualing/" + bill)).getJSONObject("data").getString("status")).isEqualTo("Accounts Closed");
    }

    @Test
    void carryForwardIntoAMonthWithoutABillIsRefused() throws Exception {
        bill = callJson(post("/financeVictualing"), Map.of("year", year, "month", 1, "startDate", year + "-01-01", "endDate", year + "-01-31"))
                .getJSONObject("data").getLong("id");
        // February has no bill of its own, so carrying January forward into it is refused with a
        // message.
        assertThat(callJson(post("/financeVictualingDetail/importLastMonthBalance"), Map.of("shipId", 1001, "year", year, "month", 2))
                .getString("message")).isEqualTo("no current month ledger found");
    }

    @Test
    void crewMealStandardChangesOnceAndImportsTheCrewOnBoard() throws Exception {
        // no standard yet: nothing can be imported
        Map<String, Object> period = new HashMap<>(month());
        period.put("startDate", year + "-01-01");
        period.put("endDate", year + "-01-31");
        // With no crew standard saved yet, the import answers a refusal message instead of
        // importing.
        assertThat(callJson(post("/financeVictualingCrewDetail/importCrew"), period).getString("message")).isEqualTo("未设置餐费标准");

        assertThat(callJson(post("/financeVictualingCrewStandard/saveOrUpdate"), Map.of("shipId", 1001, "year", year, "month", 1, "standard", 12))
                .getIntValue("code")).isEqualTo(200);
        // A crew detail at the old standard: 10 days × 12 = 120.
        callJson(post("/financeVictualingCrewDetail"), Map.of("shipId", 1001, "year", year, "month", 1, "crewId", 1,
                "crewName", "Crew " + year, "days", 10, "standard", 12, "monthlyCost", 120));
        // the one allowed change recomputes the month's crew details with the new standard
        assertThat(callJson(post("/financeVictualingCrewStandard/saveOrUpdate"), Map.of("shipId", 1001, "year", year, "month", 1,
                "standard", 15, "updateDetailData", 1)).getIntValue("code")).isEqualTo(200);
        assertThat(callJson(post("/financeVictualingCrewStandard/queryOne"), month()).getJSONObject("data").getBigDecimal("standard"))
                .isEqualByComparingTo("15");
        // The change recomputed the month total as 10 days × 15 = 150.
        assertThat(callJson(post("/financeVictualingCrewDetail/summaryData"), month()).getJSONObject("data").getBigDecimal("total"))
                .isEqualByComparingTo("150");
        // A third save, which would be a second change, is refused.
        JSONObject refused = callJson(post("/financeVictualingCrewStandard/saveOrUpdate"), Map.of("shipId", 1001, "year", year, "month", 1, "standard", 20));
        assertThat(refused.getString("message")).isEqualTo("Changes are allowed only once per month.");

        // a seafarer on board during the month is offered and imported with the month's standard
        long seafarer = nextFree("id", 918_100_000L, "crew_seafarer%");
        jdbc.update("INSERT INTO crew_seafarer_info (id, is_deleted, seafarer_name, seafarer_name_en) VALUES (?, 0, ?, ?)",
                seafarer, "船员" + seafarer, "Seafarer " + seafarer);
        // On board ship 1001 since 1 December of the year before, with no later date given, so the
        // seafarer counts for all of January.
        jdbc.update("INSERT INTO crew_seafarer_service_qualification_info (id, is_deleted, seafarer_id, vessel_id, duty_id, on_board_date, internal_flag)"
                + " VALUES (?, 0, ?, 1001, 1, ?, 1)", seafarer, seafarer, (year - 1) + "-12-01");
        // Before the import, the seafarer is offered in the list of crew to import.
        assertThat(callJson(post("/financeVictualingCrewDetail/queryImportCrew"), period).getJSONArray("data").stream()
                .map(o -> ((JSONObject) o).getLong("crewId"))).contains(seafarer);
        assertThat(callJson(post("/financeVictualingCrewDetail/importCrew"), period).getString("message")).startsWith("成功导入");
        // Once imported, the seafarer is no longer offered.
        assertThat(callJson(post("/financeVictualingCrewDetail/queryImportCrew"), period).getJSONArray("data").stream()
                .map(o -> ((JSONObject) o).getLong("crewId"))).doesNotContain(seafarer);
        // Imported at the month's standard for all 31 days of January: 31 × 15 = 465.
        assertThat(jdbc.queryForObject("SELECT monthly_cost FROM finance_victualing_crew_detail WHERE crew_id = ? AND year = ? AND is_deleted = 0",
                java.math.BigDecimal.class, seafarer, year)).isEqualByComparingTo("465");
    }

    @Test
    void guestMealsAndTheirStandard() throws Exception {
        // Guest standard per meal: breakfast 5, lunch 10, dinner 12.
        assertThat(callJson(post("/financeVictualingGuestStandard"), Map.of("shipId", 1001, "year", year, "month", 1,
                "breakfast", 5, "lunch", 10, "dinner", 12)).getIntValue("code")).isEqualTo(200);
        assertThat(callJson(post("/financeVictualingGuestStandard/queryOne"), month()).getJSONObject("data").getBigDecimal("lunch"))
                .isEqualByComparingTo("10");

        // A copy of the month key, since Map.of is unmodifiable; the same map is posted twice with
        // the date and total changed.
        Map<String, Object> guest = new HashMap<>(month());
        guest.put("detailDate", year + "-01-07");
        guest.put("guest", "Agent");
        guest.put("person", 2);
        guest.put("lunch", 2);
        guest.put("lunchStandard", 10);
        // 2 lunches at 10 each make 20.
        guest.put("total", 20);
        guest.put("belong", "Owner Company");
        callJson(post("/financeVictualingGuestDetail"), guest);
        guest.put("detailDate", year + "-01-09");
        guest.put("total", 25);
        callJson(post("/financeVictualingGuestDetail"), guest);
        // The summary sums the totals as sent, 20 + 25 = 45, although the second row's meals alone
        // would make 20.
        assertThat(callJson(post("/financeVictualingGuestDetail/summaryData"), month()).getJSONObject("data").getBigDecimal("total"))
                .isEqualByComparingTo("45");
        JSONObject first = callJson(post("/financeVictualingGuestDetail/page"), month()).getJSONObject("data").getJSONArray("list").getJSONObject(0);
        // The belong value posted is answered back as belongNameEn.
        assertThat(first.getString("belongNameEn")).isEqualTo("Owner Company");
    }
}
