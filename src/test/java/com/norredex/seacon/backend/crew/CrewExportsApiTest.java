package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;

import java.time.LocalDate;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** Excel and Word exports: each is filled from its template in resources/excel and stored through FileService. */
class CrewExportsApiTest extends CrewTestBase {

    private static void assertStoredFile(JSONObject answer, String extension) {
        assertThat(answer.getIntValue("code")).as(answer.toJSONString()).isEqualTo(200);
        assertThat(answer.getString("data")).startsWith("http").endsWith(extension);
    }

    @Test
    void onBoardListVesselReportAndMonthlyReportExport() throws Exception {
        onBoard(unique("export"), BOSUN, LocalDate.now().minusDays(30));
        assertStoredFile(callJson(post("/crewServiceQualification/onboard/List/download"), map("tab", 0)), ".xlsx");
        assertStoredFile(callJson(post("/crewServiceQualification/onboard/List/download"), map("tab", 1)), ".xlsx");

        String month = nextFree("month", 2100, "crew_vessel_report") + "-01";
        Long reportId = callJson(post("/crewVesselReport/save"), map("vesselId", shipId, "month", month,
                "detail", List.of(map("reportTitle", "Crew list", "formNo", "F-01")))).getLong("data");
        assertStoredFile(call(get("/crewVesselReport/export/" + reportId)), ".xlsx");

        String yearMonth = nextFree("year_month_str", 3000, "crew_monthly_report_info") + "-01";
        Long monthlyId = callJson(post("/crewMonthlyReportInfo/saveCrewMonthlyReportInfo"),
                map("vesselId", shipId, "yearMonthStr", yearMonth, "scene", "cargo",
                        "crewMonthlyReportDetailImoInfoDto", map("portArrivalFrom", "Busan"))).getJSONObject("data").getLong("id");
        assertStoredFile(call(get("/crewMonthlyReportInfo/download/" + monthlyId)), ".xlsx");
    }

    @Test
    void evaluationAndInjuryReportsExport() throws Exception {
        CrewSeafarerInfo crew = onBoard(unique("export"), BOSUN, LocalDate.now().minusDays(30));
        Long evaluationId = callJson(post("/crewEvaluateInfo/saveEvaluateBasic"), map("vesselId", shipId, "crewId", crew.getId(),
                "rankId", BOSUN, "evaluationPeriod", 100000 + ThreadLocalRandom.current().nextInt(100000), "documentType", "2"))
                .getJSONObject("data").getLong("id");
        assertStoredFile(call(get("/crewEvaluateInfo/download/" + evaluationId)), ".xls");

        Long injuryId = callJson(post("/crewInjuryIllnessInfo/saveOrSubmit"), map("vesselId", shipId, "crewId", crew.getId(),
                "rankId", BOSUN, "statusFlag", "1", "injuriesType", "1")).getJSONObject("data").getLong("id");
        assertStoredFile(call(get("/crewInjuryIllnessInfo/download/" + injuryId)), ".docx");
    }
}
