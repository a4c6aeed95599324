/*
 * Checks the ship's MQTT handlers for equipment, counters, job plans, approvals and orders. Shore
 * messages are published through the Shore bean, and each test then waits until the handler's
 * effect shows up in the database. A separate Paho v5 client connects before all tests and
 * subscribes to every topic under the ship's prefix. It collects payloads that the ship sends,
 * which the equipment sync job test searches, and it publishes the ping that marks the ship
 * online. Ids come from a clock-seeded static counter, and product codes come from uniqueCode, so
 * each test works on its own rows. Where a test expects nothing to change, it sleeps briefly
 * before checking.
 */
package com.norredex.seacon.backend.pms.maintenance;

import com.norredex.mqtt.service.IMqttTools;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanApprovalEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanExtensionEntity;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanService;
import com.norredex.seacon.backend.pms.service.JobPlanApprovalService;
import com.norredex.seacon.backend.pms.service.JobPlanExtensionService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderHisService;
import com.norredex.seacon.backend.pms.service.JobPlanOrderService;
import com.norredex.seacon.backend.support.Shore;
import com.norredex.seacon.backend.system.trans.buffer.TopicBuffer;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import org.eclipse.paho.mqttv5.client.MqttClient;
import org.eclipse.paho.mqttv5.client.MqttConnectionOptions;
import org.eclipse.paho.mqttv5.client.persist.MemoryPersistence;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static com.norredex.seacon.backend.support.Shore.await;
import static org.assertj.core.api.Assertions.assertThat;

/** The equipment and job plan MQTT handlers, each fed a DataTransDto that the shore publishes on the dataTrans topic. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class MaintenanceHandlersTest extends MaintenanceTestSupport {

    /**
     * The ship's own MQTT connection. Setup waits until it reports connected, so no test publishes
     * before the ship can receive.
     */
    @Autowired private IMqttTools mqttTools;
    @Autowired private TopicBuffer topicBuffer;
    @Autowired private JobPlanApprovalService approvalService;
    @Autowired private EquipmentJobPlanService jobPlanService;
    @Autowired private JobPlanExtensionService extensionService;
    @Autowired private JobPlanOrderService orderService;
    @Autowired private JobPlanOrderHisService hisService;
    @Autowired private EquipmentDetailService detailService;
    @Autowired private com.norredex.seacon.backend.pms.service.EquipmentApproveService equipmentApproveService;

    @Value("${mqtt.host}")
    private String host;

    /** Listens on the topics the ship publishes to (and pings it). */
    private MqttClient listener;

    /**
     * Publishes shore messages under a topic name. Its await helper polls a condition until it
     * gives a non-null or true result.
     */
    @Autowired
    private Shore shore;

    /**
     * The Paho callback thread adds to this list while test threads stream over it, so a
     * copy-on-write list keeps reads free of concurrent modification errors.
     */
    private final List<String> received = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Autowired private com.norredex.seacon.backend.pms.schedule.EquipmentSyncJob equipmentSyncJob;

    /**
     * Static and clock-seeded like the plan id counters of the sibling classes, but with offset 7,
     * so ids from these classes stay apart.
     */
    private static long ids = System.currentTimeMillis() * 10 + 7;

    /**
     * The class uses the PER_CLASS lifecycle, which lets this non-static method run once before
     * all tests and fill the instance field listener.
     */
    @BeforeAll
    void connectShore() throws Exception {
        // A random client id keeps this listener from clashing with any other client that is
        // connected to the same broker.
        listener = new MqttClient(host, "shore-pmsa-" + UUID.randomUUID(), new MemoryPersistence());
        MqttConnectionOptions options = new MqttConnectionOptions();
        // With a clean start, no session or queued messages are carried over from an earlier
        // connection.
        options.setCleanStart(true);
        // Only arriving payloads are recorded, decoded as UTF-8. The other callback methods are
        // left empty.
        listener.setCallback(new org.eclipse.paho.mqttv5.client.MqttCallback() {
            @Override
            public void messageArrived(String topic, org.eclipse.paho.mqttv5.common.MqttMessage message) {
                received.add(new String(message.getPayload(), StandardCharsets.UTF_8));
            }
            @Override
            public void disconnected(org.eclipse.paho.mqttv5.client.MqttDisconnectResponse response) { }
            @Override
            public void mqttErrorOccurred(org.eclipse.paho.mqttv5.common.MqttException exception) { }
            @Override
            public void deliveryComplete(org.eclipse.paho.mqttv5.client.IMqttToken token) { }
            @Override
            public void connectComplete(boolean reconnect, String serverURI) { }
            @Override
            public void authPacketArrived(int reasonCode, org.eclipse.paho.mqttv5.common.packet.MqttProperties properties) { }
        });
        listener.connect(options);
        // The wildcard after the prefix receives every topic the ship publishes under it, at QoS
        // 1.
        listener.subscribe(topicBuffer.getPrefix() + "#", 1);
        await("the ship connected", () -> mqttTools.isConnected());
    }

    @AfterAll
    void disconnectShore() throws Exception {
        // Skipped when setup failed before connecting or when the client has already dropped.
        if (listener != null && listener.isConnected()) {
            listener.disconnect();
        }
    }

    @Test
    void jobPlanApproveSyncStoresTheApproval() throws Exception {
        long id = ++ids;
        JobPlanApprovalEntity approval = new JobPlanApprovalEntity();
        approval.setId(id);
        approval.setShipId(1001L);
        approval.setApprovalType(3);
        approval.setYear(2026);
        approval.setMonth(10);
        approval.setDepartment(2);
        approval.setStatus(5);
        approval.setSubModuleCode("annual_monthly");
        // The message carries the approval entity and an empty history list, and the stored row is
        // then awaited by the approval's own id.
        shore.publish("jobPlanApproveSync", Map.of("jobPlanApproval", approval, "historyList", List.of()));
        JobPlanApprovalEntity stored = await("the approval", () -> approvalService.getById(id));
        assertThat(stored.getStatus()).isEqualTo(5);
        assertThat(stored.getMonth()).isEqualTo(10);
    }

    @Test
    void jobOrderHistorySyncInsertsOrdersOnce() throws Exception {
        long id = ++ids;
        String code = uniqueCode();
        Map<String, Object> order = map("id", id, "planId", id, "jobOrderNo", "JO-H-" + code, "shipId", 1001L,
                "productCode", code, "model", "M1", "serialNumber", "S1", "jobCode", code + "-J1", "status", 6,
                "jobEndDateTime", "2026-11-01 10:00:00");
        Map<String, Object> his = map("id", id, "planId", id, "jobOrderNo", "JO-H-" + code, "shipId", 1001L,
                "productCode", code, "jobCode", code + "-J1", "status", 6);
        Map<String, Object> doneBy = map("id", id, "jobPlanOrderId", id, "userId", 1, "userName", "admin");
        Map<String, Object> data = map("orderList", List.of(order), "hisList", List.of(his), "doneByList", List.of(doneBy));
        // Publishes the same order, history row and done-by user twice. After the second publish
        // the order number must still match exactly one row.
        shore.publish("job_order_his_sync", data);
        JobPlanOrderEntity stored = await("the order", () -> orderService.getById(id));
        assertThat(stored.getJobOrderNo()).isEqualTo("JO-H-" + code);
        await("the history row", () -> hisService.getById(id));
        // a repeated message adds nothing and fails nothing
        shore.publish("job_order_his_sync", data);
        // Nothing can be awaited for an absence, so the test sleeps to give the handler time to
        // process the repeated message before counting.
        Thread.sleep(1500);
        assertThat(orderService.lambdaQuery().eq(JobPlanOrderEntity::getJobOrderNo, "JO-H-" + code).count()).isEqualTo(1);
    }

    @Test
    void equipmentSyncAddsEquipmentWithItsJobPlans() throws Exception {
        String code = uniqueCode();
        long planId = ++ids;
        Map<String, Object> detail = map("shipId", 1001L, "productCode", code, "productName", "Synced pump", "parentProduct", "0",
                "parentModel", "0", "parentSerialNumber", "0", "model", "M1", "serialNumber", "S1", "equipmentId", planId);
        // transType 1 with an equipment detail and one plan in the add list. The handler is
        // expected to store both, found by the equipment's unique key and by plan id.
        shore.publish("equipment_sync", map("transType", 1, "equipmentDetailDto", detail,
                "jobPlanAddList", List.of(plan(code, "M1", "S1", code + "-J1", planId))));
        EquipmentDetailEntity stored = await("the equipment", () -> detailService.getEntityByUniqueKey(code, "M1", 1001L, "S1"));
        assertThat(stored.getProductName()).isEqualTo("Synced pump");
        assertThat(await("the job plan", () -> jobPlanService.getByPlanId(planId)).getJobCode()).isEqualTo(code + "-J1");
    }

    @Test
    void equipmentDeleteApprovalBlocksTheEquipmentThenDeletesIt() throws Exception {
        String code = uniqueCode();
        assertOk(callJson(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post("/equipment-detail"),
                map("shipId", 1001L, "productCode", code, "productName", "Crane", "parentProduct", "0", "parentModel", "0",
                        "parentSerialNumber", "0", "model", "M1", "serialNumber", "S1")));
        Long equipmentId = detailService.getEntityByUniqueKey(code, "M1", 1001L, "S1").getEquipmentId();
        // transType 1 records an approval row keyed by the equipment id with status 1. The later
        // transType 4 deletes both the equipment and that row.
        shore.publish("equipmentDelApprove", map("transType", 1, "uuid", String.valueOf(equipmentId), "approver", 1,
                "moduleCode", "equipmentDelete", "historyEntityList", List.of()));
        assertThat(await("the approval row", () -> equipmentApproveService.getById(equipmentId)).getStatus()).isEqualTo(1);
        shore.publish("equipmentDelApprove", map("transType", 4, "uuid", String.valueOf(equipmentId), "historyEntityList", List.of()));
        await("the equipment deleted", () -> detailService.getByEquipmentId(equipmentId) == null);
        assertThat(equipmentApproveService.getById(equipmentId)).isNull();
    }

    @Test
    void equipmentSyncJobSendsChangedEquipmentToTheShoreWhenOnline() throws Exception {
        // the ship counts as online once it has answered a ping of the shore
        long since = System.currentTimeMillis();
        // Publishes a ping on the origin prefix and waits until the ship records a pong no older
        // than the start of the test and reports itself online. A failed publish returns false, so
        // the await tries again.
        await("the ship online", () -> {
            try {
                listener.publish(topicBuffer.getOriginPrefix() + topicBuffer.getPing(), new byte[0], 1, false);
            } catch (Exception e) {
                return false;
            }
            Long pong = com.norredex.seacon.backend.buffer.OnlineStatusBuffer.getLastPongTimeCache();
            return pong != null && pong >= since && com.norredex.seacon.backend.buffer.OnlineStatusBuffer.getIfOnLine();
        });
        String code = uniqueCode();
        assertOk(callJson(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post("/equipment-detail"),
                map("shipId", 1001L, "productCode", code, "productName", "Winch", "parentProduct", "0", "parentModel", "0",
                        "parentSerialNumber", "0", "model", "M1", "serialNumber", "S1")));
        // Called directly on the bean rather than waiting for its schedule. It must publish the
        // new equipment, because the ship is online.
        equipmentSyncJob.equipmentSyncJob();
        // The listener receives every topic, so the payload is picked out by the topic name and
        // this test's product code.
        String message = await("the equipment_sync message", () -> received.stream()
                .filter(payload -> payload.contains("equipment_sync") && payload.contains(code)).findFirst().orElse(null));
        assertThat(message).contains("\"transType\":1");
    }

    @Test
    void counterSyncRecordsTheShoresReading() throws Exception {
        String code = uniqueCode();
        assertOk(callJson(org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post("/equipment-detail"),
                map("shipId", 1001L, "productCode", code, "productName", "Engine", "parentProduct", "0", "parentModel", "0",
                        "parentSerialNumber", "0", "model", "M1", "serialNumber", "S1", "rHrsSeparately", true)));
        Long equipmentId = detailService.getEntityByUniqueKey(code, "M1", 1001L, "S1").getEquipmentId();
        // A type 0 message sets the equipment's current running hours to the reading of 4200. The
        // await compares through Long.equals, so a null value simply keeps it waiting.
        shore.publish("equipmentCounterSync", map("type", 0, "equipmentId", equipmentId, "newReading", 4200,
                "readingDate", LocalDate.now().toString(), "userId", "1"));
        await("the reading", () -> Long.valueOf(4200L).equals(detailService.getByEquipmentId(equipmentId).getCurrentRHrs()));
        // a reset message (type 1) is not applied on board
        shore.publish("equipmentCounterSync", map("type", 1, "equipmentId", equipmentId, "newReading", 0));
        // Waits briefly so the handler can process the type 1 message, then checks that the hours
        // are still 4200.
        Thread.sleep(1500);
        assertThat(detailService.getByEquipmentId(equipmentId).getCurrentRHrs()).isEqualTo(4200L);
    }

    /**
     * Three plans on one equipment with approval statuses 4, 2 and 1. Each is then moved by a
     * different approval message.
     */
    @Test
    void approvalResultsOfCancelExtensionAndOrderMoveThePlan() throws Exception {
        String code = uniqueCode();
        long cancelled = ++ids;
        long extended = ++ids;
        long ordered = ++ids;
        Map<String, Object> a = plan(code, "M1", "S1", code + "-J1", cancelled);
        a.put("jobApprovalStatus", 4);
        Map<String, Object> b = plan(code, "M1", "S1", code + "-J2", extended);
        b.put("jobApprovalStatus", 2);
        Map<String, Object> c = plan(code, "M1", "S1", code + "-J3", ordered);
        c.put("jobApprovalStatus", 1);
        upsertPlans(List.of(a, b, c));

        // cancel approved: the shore sends the plan with its final status
        EquipmentJobPlanEntity cancel = jobPlanService.getByPlanId(cancelled);
        // The plan is read back and given status 6 before publishing. The handler must store that
        // status and clear the approval status.
        cancel.setJobStatus(6);
        shore.publish("jobPlanCancelApprove", map("jobPlanEntity", cancel, "historyList", List.of()));
        await("the cancelled plan", () -> jobPlanService.getByPlanId(cancelled).getJobApprovalStatus() == null);
        assertThat(jobPlanService.getByPlanId(cancelled).getJobStatus()).isEqualTo(6);

        // extension done: the plan takes the new due date
        JobPlanExtensionEntity extension = new JobPlanExtensionEntity();
        extension.setPlanId(extended);
        extension.setShipId(1001L);
        extension.setJobCode(code + "-J2");
        extension.setNewDueDate(LocalDate.now().plusDays(40));
        // The extension is saved first and marked done only afterwards. The published entity is
        // therefore one that has been saved, and its new due date of 40 days ahead is awaited on
        // the plan.
        extensionService.save(extension);
        extension.setApplyStatus(com.norredex.seacon.backend.pms.enums.JobPlanExtensionState.DONE.getCode());
        shore.publish("jobPlanExtensionApprove", map("jobPlanExtensionEntity", extension, "historyList", List.of()));
        await("the extended plan", () -> LocalDate.now().plusDays(40).equals(jobPlanService.getByPlanId(extended).getNextDueDate()));

        // job order done: the plan is executed again from the order's end date
        JobPlanOrderEntity order = new JobPlanOrderEntity();
        order.setPlanId(ordered);
        order.setShipId(1001L);
        order.setProductCode(code);
        order.setModel("M1");
        order.setSerialNumber("S1");
        order.setJobCode(code + "-J3");
        order.setStatus(1);
        // Saved with status 1, then changed to status 6 with an end time today before publishing.
        // The plan then takes today as its last done date, loses its approval status and is next
        // due six months after today.
        orderService.save(order);
        order.setStatus(6);
        order.setJobEndDateTime(LocalDate.now().atTime(10, 0));
        shore.publish("jobPlanOrderApprove", map("jobPlanOrder", order, "historyList", List.of()));
        await("the plan done by the order", () -> LocalDate.now().equals(jobPlanService.getByPlanId(ordered).getLastDoneDate()));
        EquipmentJobPlanEntity done = jobPlanService.getByPlanId(ordered);
        assertThat(done.getJobApprovalStatus()).isNull();
        assertThat(done.getNextDueDate()).isEqualTo(LocalDate.now().plusMonths(6));
    }
}
