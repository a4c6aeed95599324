/*
 * Exercises the crew evaluation API and service against a running application context. A quarterly
 * evaluation (documentType "2") goes through the save endpoint, is read back by id, is found on
 * list tab 2, and is refused when the same body is saved a second time. The officer test stores
 * two evaluations straight through the service with different creators, then lists tab 2 under
 * that officer's bearer token. The remaining tests call the service directly under a made-up
 * security role and read the rank list that evaluations can target.
 */
package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.query.EvaluateQueryParams;
import com.norredex.seacon.backend.crew.service.CrewEvaluateInfoService;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.security.authentication.TestingAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class CrewEvaluateApiTest extends CrewTestBase {

    /**
     * The qualifier selects the service bean by its name, crewEvaluateInfoService.
     */
    @Autowired
    @Qualifier("crewEvaluateInfoService")
    private CrewEvaluateInfoService evaluateInfoService;

    @Test
    void quarterlyEvaluationIsSavedOncePerPeriodReadBackAndListed() throws Exception {
        CrewSeafarerInfo crew = onBoard(unique("evaluated"), BOSUN, LocalDate.now().minusDays(100));
        // nextInt(700000) yields 0 to 699999, so the period falls between 200000 and 899999. The
        // first save must succeed, so a fresh random period keeps it from meeting an evaluation
        // that an earlier run left for the same crew and period.
        long period = 200000 + ThreadLocalRandom.current().nextInt(700000);
        Map<String, Object> body = map("vesselId", shipId, "crewId", crew.getId(), "rankId", BOSUN,
                "onBroadDate", LocalDate.now().minusDays(100).toString(), "evaluationPeriod", period, "documentType", "2",
                "evaluateDate", LocalDate.now().toString(), "assessor", "the master", "remark", "steady worker",
                "crewEvaluateInfoFileDtoList", List.of(map("fileName", "eval.pdf")));

        // `.as(saved.toJSONString())` puts the whole response into the failure message when the
        // code is not 200.
        JSONObject saved = callJson(post("/crewEvaluateInfo/saveEvaluateBasic"), body);
        assertThat(saved.getIntValue("code")).as(saved.toJSONString()).isEqualTo(200);
        Long id = saved.getJSONObject("data").getLong("id");

        JSONObject detail = call(get("/crewEvaluateInfo/" + id)).getJSONObject("data");
        assertThat(detail.getString("status")).isEqualTo("1");
        assertThat(detail.getString("remark")).isEqualTo("steady worker");
        assertThat(detail.getString("crewNameEn")).isEqualTo(crew.getSeafarerNameEn());
        assertThat(detail.getString("moduleCode")).isNotBlank();
        // A freshly saved evaluation reads back with status "1" and is still editable.
        assertThat(detail.getBoolean("editFlag")).isTrue();
        assertThat(detail.getJSONArray("crewEvaluateInfoFileVoList")).hasSize(1);

        // A page size of 500 is meant to keep the new row on page 1, since `anySatisfy` only
        // searches the returned page.
        JSONObject page = callJson(post("/crewEvaluateInfo/findEvaluateList"), map("pageNum", 1, "pageSize", 500, "tab", 2));
        assertThat(page.getJSONObject("data").getJSONArray("list")).anySatisfy(r -> assertThat(((JSONObject) r).getLong("id")).isEqualTo(id));

        // one quarterly evaluation per seafarer and period
        JSONObject again = callJson(post("/crewEvaluateInfo/saveEvaluateBasic"), body);
        assertThat(again.getString("message")).isEqualTo("Crew evaluation report were submitted");
    }

    @Test
    void onTheQuarterTabAnOfficerSeesOnlyHisOwnEvaluations() throws Exception {
        // The evaluations differ only in createBy. The assertion at the end expects the officer to
        // see the row created by 915010 and not the one created by 1, so tab 2 is filtered on the
        // creator.
        CrewEvaluateInfo own = quarterly("915010");
        CrewEvaluateInfo others = quarterly("1");
        String officer = signIn("hsqebj_officer", "admin123").getString("access_token");
        // The request goes straight through mockMvc so that it carries the officer's bearer token
        // from signIn instead of the default caller.
        String body = mockMvc.perform(post("/crewEvaluateInfo/findEvaluateList").header(HttpHeaders.AUTHORIZATION, "Bearer " + officer)
                        .contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(map("pageNum", 1, "pageSize", 500, "tab", 2))))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        List<Long> ids = JSON.parseObject(body).getJSONObject("data").getJSONArray("list").stream()
                .map(r -> ((JSONObject) r).getLong("id")).toList();
        assertThat(ids).contains(own.getId()).doesNotContain(others.getId());
    }

    @Test
    void otherTabsListForAUserWhoseRoleIsGone() {
        // The service is called without HTTP, so the role comes from a TestingAuthenticationToken
        // placed in the thread's security context. The only check is that tab 1 still returns a
        // non-null record list for a role that matches no rank.
        SecurityContextHolder.getContext().setAuthentication(new TestingAuthenticationToken("nobody", null, "ROLE_crew_removed_rank"));
        try {
            EvaluateQueryParams params = new EvaluateQueryParams();
            params.setTab(1);
            assertThat(evaluateInfoService.pageList(params).getRecords()).isNotNull();
        } finally {
            // Clearing the context in `finally` keeps the fake authentication from leaking into
            // later tests on the same thread, even when the assertion fails.
            SecurityContextHolder.clearContext();
        }
    }

    /** A quarterly evaluation by the chief officer's rank on this ship, written by the given user id. */
    private CrewEvaluateInfo quarterly(String createBy) {
        CrewEvaluateInfo evaluation = new CrewEvaluateInfo();
        evaluation.setOnShipId(shipId);
        evaluation.setDocumentType("2");
        evaluation.setStatus("1");
        evaluation.setEvaluateDutyId(CHIEF_OFFICER);
        evaluation.setCreateBy(createBy);
        // Saving through the service skips the HTTP layer. The documentType "2" and status "1" set
        // above are the values the quarterly save produced in the first test.
        evaluateInfoService.save(evaluation);
        return evaluation;
    }

    @Test
    void ranksToEvaluateAreTheShipRanks() throws Exception {
        // Passes if any entry of the returned rank list has the code "captain".
        assertThat(call(get("/crewEvaluateInfo/getRole")).getJSONArray("data"))
                .anySatisfy(r -> assertThat(((JSONObject) r).getString("code")).isEqualTo("captain"));
    }
}
