/*
 * Feeds messages through fromShore as the shore would send them, then polls with await until the
 * ship side shows their effect: approval history rows, MongoDB form documents, generated training
 * participants and to-do message records. Each check reads a service or MongoDB instead of a
 * direct reply, because the effect appears only after the message is handled. The last test calls
 * ApiInterceptor.preHandle directly to see how a request path outside the workflow configs is
 * refused.
 */
package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.crew.interceptor.ApiInterceptor;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingParticipants;
import com.norredex.seacon.backend.crew.service.CrewTrainingParticipantsService;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;
import com.norredex.seacon.backend.system.model.entity.MsgDefineEntity;
import com.norredex.seacon.backend.system.model.entity.MsgRecordEntity;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.MsgRecordService;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import static org.assertj.core.api.Assertions.assertThat;

/** Approval steps, form documents and generated trainings that the shore sends. */
class CrewWorkflowHandlersTest extends CrewMqttTestBase {

    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    @Autowired
    private CrewTrainingParticipantsService participantsService;

    @Autowired
    private MsgDefineService msgDefineService;

    @Autowired
    private MsgRecordService msgRecordService;

    @Autowired
    private ApiInterceptor apiInterceptor;

    private static long someId() {
        // nextInt(1_000_000_000) yields 0 to 999,999,999, so ids fall between 9,130,000,000 and
        // 10,129,999,999, which keeps approval rows from different runs apart.
        return 9_130_000_000L + ThreadLocalRandom.current().nextInt(1_000_000_000);
    }

    @Test
    void approvalStepsFromShoreAreStored() throws Exception {
        long id = someId();
        fromShore("crewSynchronizationApprove", map("uuid", "1", "templateCode", "crew_promotion",
                "approvalHistoryDtoList", List.of(map("id", id, "moduleId", "crewPromotionMarineApprovalProcess",
                        "currentRole", "captain", "comment", "approved on shore", "isDone", 1, "isPass", 1))));
        // The step is looked up by the id sent in the message, so the check also proves the stored
        // row keeps the shore's id.
        ApprovalHistoryEntity step = await("the approval step", () -> approvalHistoryService.getById(id));
        assertThat(step.getComment()).isEqualTo("approved on shore");
    }

    @Test
    void formDocumentIsStoredThenUpdatedInMongo() throws Exception {
        // templateCode names the MongoDB collection that form() reads, so a fresh name per run
        // keeps the document apart from older data.
        String collection = unique("crew_form");
        String uuid = unique("uuid");
        fromShore("crewSynchronizationTemplate", map("templateCode", collection,
                "templateInfo", map("uuid", uuid, "is_deleted", "0", "title", "first")));
        await("the form", () -> form(collection, uuid));
        // The second message sends the same uuid with a new title, and the wait passes only once
        // the title reads "second".
        fromShore("crewSynchronizationTemplate", map("templateCode", collection,
                "templateInfo", map("uuid", uuid, "is_deleted", "0", "title", "second")));
        await("the updated form", () -> {
            JSONObject form = form(collection, uuid);
            return form != null && "second".equals(form.getString("title"));
        });
    }

    @Test
    void evaluationTrainingIsGeneratedForANewJoinerAndDeletedAgain() throws Exception {
        CrewSeafarerInfo joiner = onBoard(unique("joiner"), BOSUN, LocalDate.now());
        fromShore("crewGenerateShipTraining", map("generateTrainingDtoList",
                List.of(map("seafarerId", joiner.getId(), "applyDutyId", BOSUN, "operateType", "1"))));
        // Waiting for exactly 1 rather than at least 1 also catches a duplicate participant.
        await("the generated training", () -> participantsOf(joiner) == 1);

        // Deletion is keyed by seafarer ids in delTrainingCrewIdList.
        fromShore("crewGenerateShipTraining", map("delTrainingCrewIdList", List.of(joiner.getId())));
        await("the deletion", () -> participantsOf(joiner) == 0);
    }

    private long participantsOf(CrewSeafarerInfo crew) {
        // Only rows with isDeleted 0 are counted, so a soft-deleted participant brings the count
        // back to zero.
        return participantsService.lambdaQuery().eq(CrewTrainingParticipants::getSeafarerId, crew.getId())
                .eq(CrewTrainingParticipants::getIsDeleted, 0).count();
    }

    private static JSONObject form(String collection, String uuid) {
        // Matches on the document's uuid field in the named collection. The updated-form check
        // allows for null, which covers the time before the document arrives.
        return MongoDBUtil.getOne(JSONObject.class, Criteria.where("uuid").is(uuid), collection);
    }

    @Test
    void toDoTaskFromShoreIsCreatedAndThenCleared() throws Exception {
        MsgDefineEntity definition = new MsgDefineEntity();
        definition.setMessageCode(unique("crew_task"));
        definition.setContent("请处理");
        definition.setContentEn("Please handle");
        definition.setIsDeleted(0);
        msgDefineService.save(definition);
        // The nanosecond clock gives a busId that no other record shares in practice, so the task
        // query matches only this test's row.
        String busId = String.valueOf(System.nanoTime());

        fromShore("crewToShipByMsgFromTemplate", map("createTaskList",
                List.of(map("msgId", definition.getId(), "receiverId", 1L, "busId", busId))));
        MsgRecordEntity task = await("the task", () -> msgRecordService.lambdaQuery().eq(MsgRecordEntity::getBusId, busId).one());
        assertThat(task.getMsgId()).isEqualTo(definition.getId());

        fromShore("crewToShipByMsgFromTemplate", map("deleteTaskList", List.of(map("msgId", definition.getId(), "busId", busId))));
        // Clearing keeps the task record and sets isHandled to 1, which is why the same query
        // still finds one row.
        await("the task handled", () -> Integer.valueOf(1).equals(
                msgRecordService.lambdaQuery().eq(MsgRecordEntity::getBusId, busId).one().getIsHandled()));
    }

    @Test
    void aWorkflowNodeOutsideTheConfigsIsRefusedWithAnErrorBody() throws Exception {
        MockHttpServletResponse response = new MockHttpServletResponse();
        // A null handler is passed because the check runs on the path alone. A false result stops
        // the request, and the interceptor has already written the 403 JSON body into the
        // response.
        assertThat(apiInterceptor.preHandle(new MockHttpServletRequest("POST", "/crewInterviewInfo/pageList"), response, null)).isFalse();
        assertThat(response.getStatus()).isEqualTo(403);
        JSONObject body = JSON.parseObject(response.getContentAsString(StandardCharsets.UTF_8));
        assertThat(body.getBooleanValue("success")).isFalse();
        assertThat(body.getIntValue("code")).isEqualTo(403);
    }
}
