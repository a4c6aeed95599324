/*
 * Drives the ship ledger endpoints over HTTP and MQTT. It covers ledger totals summed from income
 * and payout details, refusals of overlapping or second open ledgers, and a month submission that
 * waits for the bond store and victualing to be sealed. It also checks that an approved detail
 * published on the shore's topic is stored and counted. create() registers a delete path for each
 * record it makes, and the after-each hook walks that list newest first, so no record left by one
 * test blocks the next test's create.
 */
package com.norredex.seacon.backend.finance;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.mqtt.service.IMqttTools;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import org.eclipse.paho.mqttv5.client.MqttClient;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * The ship ledger (cash account) and its details, the month's submission with the bond store and
 * victualing, and ledger details received from the shore over MQTT. A ship may have one
 * unsubmitted ledger only, so every ledger made here is deleted afterwards.
 */
class FinanceShipLedgerApiTest extends FinanceTestBase {

    /**
     * Gives the origin prefix and data-transfer topic under which the test publishes, as the shore
     * would.
     */
    @Autowired
    private TopicBuffer topicBuffer;

    /**
     * The application's own MQTT connection, polled until connected before the shore message goes
     * out. A non-retained message sent before the subscription exists would not reach it.
     */
    @Autowired
    private IMqttTools mqttTools;

    /**
     * Broker address from configuration; the test opens its own client to it.
     */
    @Value("${mqtt.host}")
    private String host;

    /**
     * Delete paths of the records a test made, newest first. JUnit makes a fresh instance per test
     * by default, so the list starts empty each time.
     */
    private final List<String> cleanup = new ArrayList<>();

    /**
     * Runs after each test, even a failed one, so the next test's ledger is not refused by a
     * record left open.
     */
    @AfterEach
    void deleteLedgers() throws Exception {
        for (String path : cleanup) {
            // Each answer is ignored, so one failing delete does not stop the rest.
            call(delete(path));
        }
    }

    /**
     * Creates a month record at the given path covering days 1 to 28 and answers its id. When the
     * service refuses and answers a tip, no id comes back and the result is null.
     */
    private Long create(String path, int month) throws Exception {
        // Zero-pads the month: month 1 in year 2100 gives 2100-01.
        String m = String.format("%d-%02d", year, month);
        JSONObject data = callJson(post(path), Map.of("year", year, "month", month, "startDate", m + "-01", "endDate", m + "-28"))
                .getJSONObject("data");
        Long id = data.getLong("id");
        if (id != null) {
            // Added at the front so the clean-up deletes in reverse order of creation.
            cleanup.add(0, path + "/" + id);
        }
        return id;
    }

    /**
     * Posts a USD ledger detail with extra fields from more, which is copied into a HashMap
     * because Map.of maps cannot be changed. isForeignCurrency defaults to 0, but a value the
     * caller passes is kept.
     */
    private Long detail(String date, String type, int amount, Map<String, Object> more) throws Exception {
        Map<String, Object> body = new HashMap<>(more);
        body.put("date", date);
        body.put("type", type);
        body.put("amount", amount);
        body.put("currency", "USD");
        body.putIfAbsent("isForeignCurrency", 0);
        return callJson(post("/financeShipLedgerDetail"), body).getJSONObject("data").getLong("id");
    }

    private JSONObject ledger(Long id) throws Exception {
        return call(get("/financeShipLedger/" + id)).getJSONObject("data");
    }

    @Test
    void ledgerTotalsComeFromItsDetailsAndSubmitNeedsApprovedDetails() throws Exception {
        Long id = create("/financeShipLedger", 1);
        assertThat(id).isNotNull();
        String m = year + "-01-";
        detail(m + "02", "income", 1000, Map.of());
        // a foreign-currency payout counts with its exchanged amount
        detail(m + "05", "expenditure", 70, Map.of("isForeignCurrency", 1, "rate", 7, "exchangedAmount", 10,
                "isOffshoreApproval", 0, "approver", "Technical", "expenseType", "Deck Expense"));
        // a payout waiting for offline approval is not in the ledger yet
        Long offline = detail(m + "06", "expenditure", 200, Map.of("isOffshoreApproval", 1));

        // The payout counts the foreign payout at its exchanged 10, not its 70, and leaves out the
        // pending 200. End-of-month cash is therefore 1000 - 10 = 990.
        JSONObject ledger = ledger(id);
        assertThat(ledger.getBigDecimal("income")).isEqualByComparingTo("1000");
        assertThat(ledger.getBigDecimal("payout")).isEqualByComparingTo("10");
        assertThat(ledger.getBigDecimal("cashBalanceEom")).isEqualByComparingTo("990");
        JSONObject summary = callJson(post("/financeShipLedgerDetail/summaryData"),
                Map.of("shipId", 1001, "startDate", m + "01", "endDate", m + "28")).getJSONObject("data");
        // The summary does subtract the pending payout, giving 990 - 200 = 790 available, while
        // thisMonthBalance equals the 1000 income.
        assertThat(summary.getBigDecimal("availableBalance")).isEqualByComparingTo("790");
        assertThat(summary.getBigDecimal("thisMonthBalance")).isEqualByComparingTo("1000");
        // A detail awaiting offline approval is stored with status Unsubmitted.
        assertThat(call(get("/financeShipLedgerDetail/" + offline)).getJSONObject("data").getString("approveStatus")).isEqualTo("Unsubmitted");

        // the same period again, a second open ledger, and a submit with an unapproved detail are refused
        assertThat(callJson(post("/financeShipLedger"), Map.of("year", year, "month", 1, "startDate", m + "01", "endDate", m + "28"))
                .getJSONObject("data").getString("tipNameEn")).isEqualTo("Data already exists, please check the date.");
        // February overlaps no ledger, yet January's is still open, so no id comes back.
        assertThat(create("/financeShipLedger", 2)).isNull();
        assertThat(callJson(post("/financeShipLedger/submitAll"), Map.of("id", id)).getJSONObject("data").getString("tipNameEn"))
                .isEqualTo("Please approve the unapproved data first");

        // Once the unapproved detail is deleted, the submit passes that check and stops at the
        // month's missing bond store.
        assertThat(call(delete("/financeShipLedgerDetail/" + offline)).getIntValue("code")).isEqualTo(200);
        assertThat(callJson(post("/financeShipLedger/submitAll"), Map.of("id", id)).getJSONObject("data").getString("tipNameEn"))
                .isEqualTo("No bond store data found");
        // Two January details remain: the income and the foreign payout.
        assertThat(callJson(post("/financeShipLedgerDetail/page"), Map.of("pageNum", 1, "pageSize", 10, "shipId", 1001,
                "startDate", m + "01", "endDate", m + "28")).getJSONObject("data").getLongValue("total")).isEqualTo(2);
    }

    @Test
    void aLedgerPartlyOverlappingAnotherIsRefused() throws Exception {
        create("/financeShipLedger", 1);
        // A span from 15 January to 10 February overlaps the January ledger only in part, and is
        // refused with the same tip as an identical period.
        assertThat(callJson(post("/financeShipLedger"), Map.of("year", year, "month", 2, "startDate", year + "-01-15", "endDate", year + "-02-10"))
                .getJSONObject("data").getString("tipNameEn")).isEqualTo("Data already exists, please check the date.");
    }

    @Test
    void anIncomeWhoseDeletionWouldLeaveTheMonthNegativeStays() throws Exception {
        create("/financeShipLedger", 5);
        String m = year + "-05-";
        Long income = detail(m + "03", "income", 100, Map.of());
        detail(m + "04", "expenditure", 80, Map.of("isOffshoreApproval", 0, "approver", "Technical", "expenseType", "Deck Expense"));

        // Without the 100 income the month would hold only the 80 payout, a balance of -80, so the
        // delete answers a non-200 code.
        assertThat(call(delete("/financeShipLedgerDetail/" + income)).getIntValue("code")).isNotEqualTo(200);
        // Both details are still listed, so the refused delete removed nothing.
        assertThat(callJson(post("/financeShipLedgerDetail/page"), Map.of("pageNum", 1, "pageSize", 10, "shipId", 1001,
                "startDate", m + "01", "endDate", m + "28")).getJSONObject("data").getLongValue("total")).isEqualTo(2);
    }

    @Test
    void monthIsSubmittedOnceBondStoreAndVictualingAreSealed() throws Exception {
        // All three January records are made first; the submit then checks the bond store before
        // the victualing.
        Long ledgerId = create("/financeShipLedger", 1);
        Long bond = create("/financeBondStore", 1);
        Long victualing = create("/financeVictualing", 1);
        detail(year + "-01-03", "income", 500, Map.of());

        assertThat(callJson(post("/financeShipLedger/submitAll"), Map.of("id", ledgerId)).getJSONObject("data").getString("tipNameEn"))
                .isEqualTo("Bond store not closed");
        // A successful seal answers no tip, and the next submit stops at the victualing instead.
        assertThat(callJson(post("/financeBondStore/seal"), Map.of("id", bond)).getJSONObject("data").getString("tipNameEn")).isNull();
        assertThat(callJson(post("/financeShipLedger/submitAll"), Map.of("id", ledgerId)).getJSONObject("data").getString("tipNameEn"))
                .isEqualTo("Victualing not closed");
        assertThat(callJson(post("/financeVictualing/seal"), Map.of("id", victualing)).getJSONObject("data").getString("tipNameEn")).isNull();

        // With both sealed the submit passes, the status becomes Submitted, and the 500 income is
        // the end-of-month cash.
        assertThat(callJson(post("/financeShipLedger/submitAll"), Map.of("id", ledgerId)).getJSONObject("data").getString("tipNameEn")).isNull();
        assertThat(ledger(ledgerId).getString("status")).isEqualTo("Submitted");
        assertThat(ledger(ledgerId).getBigDecimal("cashBalanceEom")).isEqualByComparingTo("500");
    }

    @Test
    void approvedDetailFromTheShoreIsStoredAndCountsInTheLedger() throws Exception {
        Long id = create("/financeShipLedger", 1);
        detail(year + "-01-02", "income", 800, Map.of());
        // A random id from 1,000,000,000 up to below 9,000,000,000, so the shore detail arrives as
        // a new row and repeated runs are unlikely to reuse one.
        long detailId = ThreadLocalRandom.current().nextLong(1_000_000_000L, 9_000_000_000L);

        // The detail as the shore sends it: already Approved, ship 1001, not deleted, and dated
        // inside the January ledger.
        Map<String, Object> detail = new HashMap<>();
        detail.put("id", detailId);
        detail.put("shipId", 1001);
        detail.put("date", year + "-01-20");
        detail.put("type", "expenditure");
        detail.put("amount", 50);
        detail.put("isForeignCurrency", 0);
        detail.put("isOffshoreApproval", 0);
        detail.put("approveStatus", "Approved");
        detail.put("isDeleted", 0);
        // The envelope names the record kind, the business id, version 1, origin base and the
        // target ship 1001, with the detail under its table's name.
        Map<String, Object> message = Map.of("code", "FinanceShipLedger", "bsId", String.valueOf(detailId), "version", 1,
                "origin", "base", "targetList", List.of("1001"), "data", Map.of("financeShipLedgerDetail", detail));

        // Waits up to 60 × 0.5 s = 30 s for the application's MQTT client to connect.
        for (int i = 0; i < 60 && !mqttTools.isConnected(); i++) {
            Thread.sleep(500);
        }
        JSONObject ledger = null;
        // published once more if the first one is not handled in time (the broker is shared)
        for (int attempt = 0; attempt < 2; attempt++) {
            // A separate in-memory client with a random id on each attempt acts as the shore and
            // is disconnected right after publishing.
            MqttClient shore = new MqttClient(host, "shore-fosj-" + UUID.randomUUID(), new MemoryPersistence());
            shore.connect();
            try {
                // QoS 1 and not retained, so only subscribers present at that moment receive it.
                shore.publish(topicBuffer.getOriginPrefix() + topicBuffer.getDataTrans(),
                        JSON.toJSONString(message).getBytes(StandardCharsets.UTF_8), 1, false);
            } finally {
                shore.disconnect();
            }
            // Polls the ledger up to 30 times, 0.5 s apart; a positive payout shows that the
            // detail was handled.
            for (int i = 0; i < 30; i++) {
                ledger = ledger(id);
                // payout may be null while no payout exists, hence the null check ahead of signum.
                if (ledger.getBigDecimal("payout") != null && ledger.getBigDecimal("payout").signum() > 0) {
                    break;
                }
                Thread.sleep(500);
            }
            // Stops once the payout shows; otherwise the message is published a second time.
            if (ledger.getBigDecimal("payout") != null && ledger.getBigDecimal("payout").signum() > 0) {
                break;
            }
        }
        // The 800 income less the 50 payout leaves 750.
        assertThat(ledger.getBigDecimal("payout")).isEqualByComparingTo("50");
        assertThat(ledger.getBigDecimal("cashBalanceEom")).isEqualByComparingTo("750");
        assertThat(call(get("/financeShipLedgerDetail/" + detailId)).getJSONObject("data").getString("approveStatus")).isEqualTo("Approved");
        // Queued at the front so the detail is deleted before its ledger.
        cleanup.add(0, "/financeShipLedgerDetail/" + detailId);
    }

    @Test
    void monthWithAProvisionPortGivenNoBalanceFlagIsExported() throws Exception {
        // A March ledger, bond store, victualing and guest standard are made so the export has the
        // month's data to fill.
        create("/financeShipLedger", 3);
        create("/financeBondStore", 3);
        create("/financeVictualing", 3);
        callJson(post("/financeVictualingGuestStandard"), Map.of("shipId", 1001, "year", year, "month", 3, "breakfast", 5, "lunch", 10, "dinner", 12));
        // a port of this month's order: no isLastMonthBalance
        callJson(post("/financeProvisionPort"), Map.of("year", year, "month", 3, "portName", "Port " + year, "purchaseDate", year + "-03-04",
                "rate", 1, "currency", "USD"));
        // The export answers a non-blank string in data even though the port was posted without
        // isLastMonthBalance.
        assertThat(callJson(post("/financeShipLedger/export"), Map.of("shipId", 1001, "year", year, "month", 3)).getString("data")).isNotBlank();
    }
}
