/*
 * Drives the crew export endpoints and checks each answer with `assertStoredFile`. Where the
 * content matters, the test downloads the workbook and compares the text of its first sheet. Form
 * documents are published as if from the shore and awaited in MongoDB before a report or training
 * is linked to them by uuid. The training-record tests also submit the training into approval and
 * publish the first review step back as approved. They wait for that step to be stored before
 * exporting, so the record can name its signers.
 */
package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSONObject;
import com.norredex.common.mongo.MongoDBUtil;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.hsqe.model.entity.ApprovalHistoryEntity;
import com.norredex.seacon.backend.hsqe.service.ApprovalHistoryService;

import java.io.ByteArrayInputStream;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.mongodb.core.query.Criteria;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/**
 * Excel and Word exports: each is filled from its template in resources/excel and stored through FileService;
 * the form documents that some of them print come from the shore.
 */
class CrewExportsApiTest extends CrewMqttTestBase {

    @Autowired
    private ApprovalHistoryService approvalHistoryService;

    /**
     * A successful export returns code 200 and a URL in `data`. The suffix check tells ".xls" from
     * ".xlsx", because a ".xlsx" URL does not end with ".xls".
     */
    private static void assertStoredFile(JSONObject answer, String extension) {
        assertThat(answer.getIntValue("code")).as(answer.toJSONString()).isEqualTo(200);
        assertThat(answer.getString("data")).startsWith("http").endsWith(extension);
    }

    /** A form document sent by the shore into the collection, awaited until stored. */
    private void formFromShore(String collection, String uuid, Object... fields) throws Exception {
        // The form's fields travel under the handler code crewSynchronizationTemplate, with the
        // target collection given as `templateCode`.
        fromShore("crewSynchronizationTemplate", map("templateCode", collection, "templateInfo", map(fields)));
        // The handler runs asynchronously. The test waits until a document with this uuid can be
        // read from the collection, otherwise the next request could look up a form that is not
        // yet stored.
        await("the form", () -> MongoDBUtil.getOne(JSONObject.class, Criteria.where("uuid").is(uuid), collection));
    }

    /** The stored workbook's sheet, one "|" after each cell. */
    private static String sheetText(String url, int sheet) throws Exception {
        // Apache POI row and cell iterators skip rows and cells that were never created, so blanks
        // leave no empty "||" gaps. For example, a row holding 1, Yes, wages paid becomes
        // "1|Yes|wages paid|". The workbook is closed by try-with-resources.
        StringBuilder sb = new StringBuilder();
        try (Workbook wb = new XSSFWorkbook(new ByteArrayInputStream(read(url)))) {
            wb.getSheetAt(sheet).forEach(row -> row.forEach(cell -> sb.append(cell).append('|')));
        }
        return sb.toString();
    }

    @Test
    void onBoardListVesselReportAndMonthlyReportExport() throws Exception {
        onBoard(unique("export"), BOSUN, LocalDate.now().minusDays(30));
        assertStoredFile(callJson(post("/crewServiceQualification/onboard/List/download"), map("tab", 0)), ".xlsx");
        assertStoredFile(callJson(post("/crewServiceQualification/onboard/List/download"), map("tab", 1)), ".xlsx");

        // The value from nextFree over the month column of crew_vessel_report, plus "-01", forms
        // the report month sent to the save.
        String month = nextFree("month", 2100, "crew_vessel_report") + "-01";
        Long reportId = callJson(post("/crewVesselReport/save"), map("vesselId", shipId, "month", month,
                "detail", List.of(map("reportTitle", "Crew list", "formNo", "F-01")))).getLong("data");
        assertStoredFile(call(get("/crewVesselReport/export/" + reportId)), ".xlsx");

        // As in CrewMonthlyReportApiTest, the monthly save refuses a month that already has a
        // report, so the month is drawn from nextFree over year_month_str.
        String yearMonth = nextFree("year_month_str", 3000, "crew_monthly_report_info") + "-01";
        Long monthlyId = callJson(post("/crewMonthlyReportInfo/saveCrewMonthlyReportInfo"),
                map("vesselId", shipId, "yearMonthStr", yearMonth, "scene", "cargo",
                        "crewMonthlyReportDetailImoInfoDto", map("portArrivalFrom", "Busan"))).getJSONObject("data").getLong("id");
        // the MLC form: each row of its upper and lower part in the template's cells of that row's number
        String uuid = unique("mlc");
        // This is the epoch milliseconds of 12:00 UTC on 7 January 2030. At noon, zones up to
        // twelve hours either side of UTC still fall on 7 January, and the sheet is expected to
        // print "7-January-2030".
        long weekOne = LocalDate.of(2030, 1, 7).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli();
        // The "list" entries form the upper part of the form and the "list2" entries the lower
        // part. In list2, the radio fields of the first row hold dates as millis and those of the
        // second row hold text grades. The expected sheet shows each row after its number, 1 or 2.
        formFromShore("crew_monthly_report_info", uuid, "uuid", uuid, "is_deleted", "0",
                "list", List.of(map("radio", "Yes", "remark", "wages paid")),
                "list2", List.of(map("radio1", weekOne, "radio2", weekOne, "radio3", weekOne, "radio4", weekOne, "remark", "inspected"),
                        map("radio1", "Good", "radio2", "Good", "radio3", "Fair", "radio4", "Good", "remark", "galley clean")));
        // This links the report to the stored form by uuid. It must run after the await in
        // formFromShore so the download can find the form.
        callJson(post("/crewMonthlyReportInfo/updateTemplateUid"), map("id", monthlyId, "templateUid", uuid));
        JSONObject monthly = call(get("/crewMonthlyReportInfo/download/" + monthlyId));
        assertStoredFile(monthly, ".xlsx");
        // Each expected fragment is one row of the filled form, written as consecutive cells in
        // sheetText's "|" format.
        assertThat(sheetText(monthly.getString("data"), 0)).contains("|1|Yes|wages paid|",
                "|1|7-January-2030|7-January-2030|7-January-2030|7-January-2030|inspected|", "|2|Good|Good|Fair|Good|galley clean|");
    }

    @Test
    void debriefingRecordOfAFilledFormIsExported() throws Exception {
        CrewSeafarerInfo master = onBoard(unique("debrief"), CAPTAIN, LocalDate.now());
        String uuid = unique("debrief");
        formFromShore("crew_training_info", uuid, "uuid", uuid, "is_deleted", "0",
                "list", List.of(map("nameContentEn", "Cargo operations", "remark", "no incidents", "titleEn", "Remarks", "remark2", "none")));
        Long trainingId = callJson(post("/crewTrainingInfo/saveTrainingInfo"), map("category", "2", "type", "1",
                "templateCode", "crew_training_info", "templateUid", uuid,
                "participantsDtoList", List.of(map("seafarerId", master.getId(), "applyDutyId", CAPTAIN)))).getLong("data");
        // The trailing "/2" repeats the training's category. "Lang: en" asks for English labels,
        // so a captain's record names the department Deck. No cell may still contain "{".
        JSONObject record = call(get("/crewTrainingInfo/export/" + trainingId + "/2").header("Lang", "en"));
        assertStoredFile(record, ".xlsx");
        assertThat(sheetText(record.getString("data"), 0)).contains("Department|Deck|Date|").doesNotContain("{");
    }

    @Test
    void mastersSmsTrainingIsReviewedByTheMarineSuperintendentAndItsRecordNamesDeckAndTheSigners() throws Exception {
        // Category "3" with module otherTrainingMasterBSIAFTNATMACE is reviewed by user 919010,
        // and the record is exported in Chinese. The signer pair after "Marine Superintendent" is
        // expected to be hsqe_marine_supt.
        String sheet = reviewedTrainingRecord("3", "1", CAPTAIN, "otherTrainingMasterBSIAFTNATMACE", 919010L, "zh");
        assertThat(sheet).contains("Department|甲板部|", "Master|admin|Marine Superintendent|hsqe_marine_supt|");
    }

    @Test
    void chiefEngineersDebriefingIsReviewedByTheTechnicalSuperintendentAndItsRecordNamesEngineAndTheSigners() throws Exception {
        // The same path with category "4", the chief engineer's module and reviewer 912040,
        // exported in English. The Engine department and the signer crew_tech_supt are expected.
        String sheet = reviewedTrainingRecord("4", "2_1", CHIEF_ENGINEER, "otherTrainingC/EBSIAFTNATMACE", 912040L, "en");
        assertThat(sheet).contains("Department|Engine|", "Master|admin|Marine Superintendent|crew_tech_supt|");
    }

    /**
     * A training of a filled form saved for a crew member of the rank, submitted into the flow of its module, passed ashore
     * by the reviewer (the step comes back from the shore), and exported: the record's sheet text.
     */
    private String reviewedTrainingRecord(String category, String type, long rank, String moduleCode, Long reviewer, String lang) throws Exception {
        CrewSeafarerInfo crew = onBoard(unique("debrief"), rank, LocalDate.now());
        String uuid = unique("debrief");
        formFromShore("crew_training_info", uuid, "uuid", uuid, "is_deleted", "0",
                "list", List.of(map("nameContentEn", "Cargo operations", "remark", "no incidents", "titleEn", "Remarks", "remark2", "none")));
        JSONObject saved = callJson(post("/crewTrainingInfo/saveTrainingInfo"), map("category", category, "type", type,
                "templateCode", "crew_training_info", "templateUid", uuid,
                "participantsDtoList", List.of(map("seafarerId", crew.getId(), "applyDutyId", rank))));
        assertThat(saved.getIntValue("code")).as(saved.toJSONString()).isEqualTo(200);
        // The training save returns the new id itself in `data`, and the approval uses it as
        // busId.
        String id = saved.getString("data");
        // Submitting creates the approval history of the module. The first-level step is what the
        // shore's answer replaces.
        JSONObject submitted = callJson(post("/approval/submit"), map("shipId", shipId, "busId", id, "moduleCode", moduleCode));
        assertThat(submitted.getIntValue("code")).as(submitted.toJSONString()).isEqualTo(200);
        // `one()` expects a single level-1 step for this training. A second one would make the
        // query fail.
        ApprovalHistoryEntity step = approvalHistoryService.lambdaQuery().eq(ApprovalHistoryEntity::getModuleId, id)
                .eq(ApprovalHistoryEntity::getCurrentLevel, 1).one();
        // The loaded step is changed in memory to look passed and done by the reviewer, then
        // published back as the shore's approval.
        step.setCurrentApprover(reviewer);
        step.setIsPass(1);
        step.setIsDone(1);
        fromShore("crewSynchronizationApprove", map("approvalHistoryDtoList", List.of(step)));
        // The handler has applied the approval once the stored step carries the reviewer as
        // current approver. Only after that can the export name the signer.
        await("the review", () -> reviewer.equals(approvalHistoryService.getById(step.getId()).getCurrentApprover()));
        JSONObject record = call(get("/crewTrainingInfo/export/" + id + "/" + category).header("Lang", lang));
        assertStoredFile(record, ".xlsx");
        return sheetText(record.getString("data"), 0);
    }

    @Test
    void evaluationAndInjuryReportsExport() throws Exception {
        CrewSeafarerInfo crew = onBoard(unique("export"), BOSUN, LocalDate.now().minusDays(30));
        // Periods here lie in 100000 to 199999, which does not overlap the 200000 to 899999 range
        // used by CrewEvaluateApiTest.
        Long evaluationId = callJson(post("/crewEvaluateInfo/saveEvaluateBasic"), map("vesselId", shipId, "crewId", crew.getId(),
                "rankId", BOSUN, "evaluationPeriod", 100000 + ThreadLocalRandom.current().nextInt(100000), "documentType", "2"))
                .getJSONObject("data").getLong("id");
        assertStoredFile(call(get("/crewEvaluateInfo/download/" + evaluationId)), ".xls");

        Long injuryId = callJson(post("/crewInjuryIllnessInfo/saveOrSubmit"), map("vesselId", shipId, "crewId", crew.getId(),
                "rankId", BOSUN, "statusFlag", "1", "injuriesType", "1")).getJSONObject("data").getLong("id");
        assertStoredFile(call(get("/crewInjuryIllnessInfo/download/" + injuryId)), ".docx");
    }
}
