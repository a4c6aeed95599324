/*
 * Covers three ways data reaches the ship: shore messages sent with fromShore, direct calls to
 * FromCrewSeafarerInfoHandler.handlerMsgData with a JSON string, and the ship's HTTP endpoints
 * used to read the data back. Messages sent through fromShore are followed by await before any
 * endpoint is queried. Direct handler calls are checked at once, because they run on the test
 * thread. Besides the normal paths, the tests cover a download for an unknown plan, a relation
 * code with no document, a seafarer without family or certificates, a submit with empty ids, and a
 * user role the ship lacks.
 */
package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.seacon.backend.crew.handler.FromCrewSeafarerInfoHandler;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.service.CrewBatchShiftsPlanInfoService;
import com.norredex.seacon.backend.crew.service.CrewDocumentManageFileRelationService;
import com.norredex.seacon.backend.system.model.entity.UserRoleEntity;
import com.norredex.seacon.backend.system.service.UserRoleService;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.poi.xwpf.extractor.XWPFWordExtractor;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** Records the shore sends (handlers) and the ship reads through its controllers. */
class CrewShoreDataApiTest extends CrewMqttTestBase {

    @Autowired
    private CrewBatchShiftsPlanInfoService planInfoService;

    @Autowired
    private CrewDocumentManageFileRelationService fileRelationService;

    @Autowired
    private FromCrewSeafarerInfoHandler seafarerHandler;

    @Autowired
    private UserRoleService userRoleService;

    /**
     * Random ids from 9,130,000,000 to 10,129,999,999, built from a long base plus an offset below
     * 1,000,000,000.
     */
    private static long someId() {
        return 9_130_000_000L + ThreadLocalRandom.current().nextInt(1_000_000_000);
    }

    @Test
    void batchShiftsPlanFromShoreIsListedWithItsCrew() throws Exception {
        // One seafarer has been aboard for 200 days and is the one going down; the other boards
        // today and is the one coming on. The plan detail links them through seafarerIdDown and
        // seafarerIdOn.
        CrewSeafarerInfo off = onBoard(unique("off"), BOSUN, LocalDate.now().minusDays(200));
        CrewSeafarerInfo on = onBoard(unique("on"), BOSUN, LocalDate.now());
        long planId = someId();
        String batchNo = unique("B");
        // The plan and its single detail arrive in one message. The detail's planId and batchNo
        // tie it to the plan.
        fromShore("crewBatchShiftsPlanFromTemplate", map(
                "crewBatchShiftsPlanInfoList", List.of(map("id", planId, "vesselId", shipId, "batchNo", batchNo, "shiftsTypeId", 1,
                        "changeDate", LocalDate.now().plusDays(5).toString(), "statusFlag", "2", "isDeleted", 0)),
                "crewBatchShiftsPlanDetailList", List.of(map("id", someId(), "planId", planId, "batchNo", batchNo,
                        "batchNoLine", batchNo + "-1", "dutyIdOn", BOSUN, "seafarerIdDown", off.getId(), "seafarerIdOn", on.getId(),
                        "embarkationPlace", "Shanghai", "serialNumber", 1, "isDeleted", 0))));
        await("the plan row", () -> planInfoService.getById(planId));

        // The batchNo comes from unique(...), so exactly one plan is listed. Its embarkingCrew and
        // disembarkingCrew must be the names of seafarerIdOn and seafarerIdDown.
        JSONObject page = callJson(post("/crewBatchShiftsPlanInfo/findPlanList"), map("pageNum", 1, "pageSize", 10, "batchNo", batchNo));
        assertThat(page.getJSONObject("data").getJSONArray("list")).singleElement().satisfies(p -> {
            assertThat(((JSONObject) p).getString("embarkingCrew")).isEqualTo(on.getSeafarerName());
            assertThat(((JSONObject) p).getString("disembarkingCrew")).isEqualTo(off.getSeafarerName());
        });
        JSONObject plan = call(get("/crewBatchShiftsPlanInfo/" + planId)).getJSONObject("data");
        assertThat(plan.getString("batchNo")).isEqualTo(batchNo);
        // A plan received from shore with statusFlag "2" is expected not to be editable on the
        // ship.
        assertThat(plan.getBoolean("editFlag")).isFalse();
        assertThat(plan.getJSONArray("crewBatchShiftsPlanDetailVoList")).singleElement()
                .satisfies(d -> assertThat(((JSONObject) d).getLong("seafarerIdOn")).isEqualTo(on.getId()));
        // The transfer order comes back as a string in data, and read turns it into the .docx
        // bytes. POI's XWPFWordExtractor then gives the plain text, which is searched for the
        // leaving line.
        String order = call(get("/crewBatchShiftsPlanInfo/download/transferOrder/" + planId)).getString("data");
        try (XWPFWordExtractor text = new XWPFWordExtractor(new XWPFDocument(new ByteArrayInputStream(read(order))))) {
            // each line prints only what the code fills: the leaving crew carry no count
            assertThat(text.getText()).contains("Leaving: " + off.getSeafarerName() + " " + off.getSeafarerNameEn());
        }
        // The cargo dictionary template download must return a non-empty array.
        assertThat(call(get("/crewBatchShiftsPlanInfo/download/dictTemplate/cargo")).getJSONArray("data")).isNotEmpty();
    }

    @Test
    void documentsFromShoreAreFoundByRelationCodeOfThisShipsScene() throws Exception {
        long docId = someId();
        long fileId = someId();
        String relation = unique("handover");
        // The document is stored under relation + "_cargo". The query below sends only relation,
        // so the endpoint is expected to add this ship's scene suffix itself.
        fromShore("crewDocumentManageSync", map(
                "crewDocumentManage", map("id", docId, "relationCode", relation + "_cargo", "documentName", "交接清单",
                        "documentNameEn", "Handover list", "sort", 1, "isDeleted", 0),
                "fileRelationList", List.of(map("id", fileId, "docId", docId, "fileName", "h.docx",
                        "fileOriginalName", "Handover.docx", "isDeleted", 0))));
        // the handler writes the document before its files: wait for the file row
        await("the document's file row", () -> fileRelationService.getById(fileId));

        // Exactly one file row is expected for the code, and it must carry the original file name.
        JSONArray files = callJson(post("/crewDocumentManage/getListByRelationCode"), map("relationCode", relation)).getJSONArray("data");
        assertThat(files).singleElement().satisfies(f -> assertThat(((JSONObject) f).getString("fileOriginalName")).isEqualTo("Handover.docx"));

        // no document for the code, or no code at all
        assertMissingTemplate(map("relationCode", unique("none")));
        assertMissingTemplate(map());
    }

    @Test
    void seafarerSentByShoreIsOnBoardUntilDeleted() throws Exception {
        long crewId = someId();
        long recordId = someId();
        String name = unique("shore-crew");
        // The service record has internalFlag 1, an on-board date two days ago and no down-board
        // date. Such a record must make the seafarer appear in the on-board list.
        fromShore("crewSeafarerTemplate", map(
                "crewSeafarerInfoList", List.of(map("id", crewId, "seafarerName", name, "seafarerNameEn", name,
                        "vesselId", shipId, "onDutyId", BOSUN, "isDeleted", 0)),
                "crewSeafarerServiceQualificationInfoList", List.of(map("id", recordId, "seafarerId", crewId, "vesselId", shipId,
                        "dutyId", BOSUN, "onBoardDate", LocalDate.now().minusDays(2).toString(), "internalFlag", 1, "isDeleted", 0))));
        await("the seafarer", () -> seafarerInfoService.getById(crewId));
        await("the service record", () -> qualificationInfoService.getById(recordId));

        JSONArray onboard = callJson(post("/crewServiceQualification/onboardCrew/list"), map()).getJSONArray("data");
        assertThat(onboard).anySatisfy(o -> assertThat(((JSONObject) o).getLong("crewId")).isEqualTo(crewId));

        // deleteCrewSeafarers names the seafarer in ids with an empty basicIds list. The seafarer
        // then stays readable with isDeleted 1 and must drop out of the on-board list.
        fromShore("crewSeafarerTemplate", map("deleteCrewSeafarers", true, "userId", "7",
                "ids", List.of(crewId), "basicIds", List.of()));
        await("the deletion", () -> Integer.valueOf(1).equals(seafarerInfoService.getById(crewId).getIsDeleted()));
        JSONArray after = callJson(post("/crewServiceQualification/onboardCrew/list"), map()).getJSONArray("data");
        assertThat(after).noneSatisfy(o -> assertThat(((JSONObject) o).getLong("crewId")).isEqualTo(crewId));
    }

    @Test
    void downloadOfAPlanThatIsNotThereAnswersAnError() throws Exception {
        // A random id that matches no plan must give code 500, not an empty download.
        assertThat(call(get("/crewBatchShiftsPlanInfo/download/" + someId())).getIntValue("code")).isEqualTo(500);
    }

    @Test
    void seafarerSavedWithoutFamilyOrCertificatesKeepsItsServiceRecord() throws Exception {
        long crewId = someId();
        long recordId = someId();
        String name = unique("no-family");
        // The handler runs on the test thread, so the record is checked right after the call. The
        // qualificationDtos carry no seafarerId, and the stored record must have the entity's id
        // filled in.
        seafarerHandler.handlerMsgData(JSON.toJSONString(map("saveCrewSeafarer", true, "basicEntity", map("id", someId()),
                "entity", map("id", crewId, "seafarerName", name, "seafarerNameEn", name, "vesselId", shipId, "onDutyId", BOSUN, "isDeleted", 0),
                "qualificationDtos", List.of(map("id", recordId, "vesselId", shipId, "dutyId", BOSUN, "internalFlag", 1, "isDeleted", 0)))));
        assertThat(qualificationInfoService.getById(recordId).getSeafarerId()).isEqualTo(crewId);
    }

    @Test
    void seafarerSubmitWithoutIdsChangesNoSeafarer() throws Exception {
        CrewSeafarerInfo crew = onBoard(unique("kept"), BOSUN, LocalDate.now().minusDays(3));
        // A submit with an empty ids list and a remark in updateCrew must change no seafarer. An
        // existing seafarer's remark therefore stays null.
        seafarerHandler.handlerMsgData(JSON.toJSONString(map("submitCrewSeafarer", true,
                "crewSeafarerDto", map("ids", List.of()), "updateCrew", map("remark", "submitted"))));
        assertThat(seafarerInfoService.getById(crew.getId()).getRemark()).isNull();
    }

    @Test
    void userRolesFromShoreSkipARoleThisShipDoesNotHave() throws Exception {
        // Two roles are sent for one user. Only the captain role is expected to be stored, with a
        // role id equal to CAPTAIN; shore_only_role is dropped.
        long userId = 29_290_101L;
        seafarerHandler.handlerMsgData(JSON.toJSONString(map("allUserRolesByUserIds", List.of(
                map("userId", userId, "roleCode", "captain", "roleType", 2),
                map("userId", userId, "roleCode", "shore_only_role", "roleType", 1)))));
        assertThat(userRoleService.list(new LambdaQueryWrapper<UserRoleEntity>().eq(UserRoleEntity::getUserId, userId)))
                .singleElement().satisfies(r -> assertThat(r.getRoleId()).isEqualTo(CAPTAIN));
    }

    /** The service throws a checked exception: an error answer, or the exception itself where no handler maps it. */
    private void assertMissingTemplate(Object query) throws Exception {
        // Either outcome passes: a code 500 answer, or the wrapped exception with the
        // template-missing root message. Any other code or message fails.
        try {
            JSONObject answer = callJson(post("/crewDocumentManage/getListByRelationCode"), query);
            assertThat(answer.getIntValue("code")).isEqualTo(500);
        } catch (org.springframework.web.util.NestedServletException e) {
            assertThat(e).hasRootCauseMessage("The document template is missing!");
        }
    }
}
