/*
 * Each test places seafarers on board through the test base and checks that the on-board list
 * endpoints include or leave them out. One seafarer has left because the downBoardDate of their
 * service record was set five days ago. Some lists carry the seafarer under "crewId" and others
 * under "id", and hasCrew takes that key as a parameter. The familiarization list is read under
 * the chief officer's login and must hold deck crew only.
 */
package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerServiceQualificationInfo;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** /crewServiceQualification and /crewSeafarer: the crew on board, read from the service records. */
class CrewOnboardListsApiTest extends CrewTestBase {

    /**
     * A row without the key gives a null id, and `crewId.equals(null)` counts it as no match
     * instead of throwing.
     */
    private static boolean hasCrew(JSONArray rows, String key, Long crewId) {
        return rows.stream().anyMatch(r -> crewId.equals(((JSONObject) r).getLong(key)));
    }

    @Test
    void onBoardListsShowThoseAboardAndNotThoseWhoLeft() throws Exception {
        CrewSeafarerInfo aboard = onBoard(unique("aboard"), SECOND_ENGINEER, LocalDate.now().minusDays(10));
        CrewSeafarerInfo left = onBoard(unique("left"), SECOND_ENGINEER, LocalDate.now().minusDays(100));
        // The seafarer leaves by giving their service record, reached through getServiceId, a
        // down-board date five days back.
        CrewSeafarerServiceQualificationInfo leftRecord = qualificationInfoService.getById(left.getServiceId());
        leftRecord.setDownBoardDate(LocalDate.now().minusDays(5));
        qualificationInfoService.updateById(leftRecord);

        JSONArray onboard = callJson(post("/crewServiceQualification/onboardCrew/list"), map()).getJSONArray("data");
        assertThat(hasCrew(onboard, "crewId", aboard.getId())).isTrue();
        assertThat(hasCrew(onboard, "crewId", left.getId())).isFalse();

        JSONArray vacation = callJson(post("/crewServiceQualification/onboardVacation/list"), map()).getJSONArray("data");
        assertThat(hasCrew(vacation, "crewId", aboard.getId())).isTrue();

        // The window covers only the last three days. The seafarer who boarded ten days ago and
        // never left must still be in it.
        JSONArray period = callJson(post("/crewServiceQualification/onboardCrew/period"),
                map("startDate", LocalDate.now().minusDays(3).toString(), "endDate", LocalDate.now().toString())).getJSONArray("data");
        assertThat(hasCrew(period, "crewId", aboard.getId())).isTrue();

        JSONObject page = callJson(post("/crewServiceQualification/onboard/pageList"), map("pageNum", 1, "pageSize", 1000));
        assertThat(hasCrew(page.getJSONObject("data").getJSONArray("list"), "crewId", aboard.getId())).isTrue();

        // These lists carry the seafarer id under "id" rather than "crewId".
        JSONArray victims = callJson(post("/crewSeafarer/onboardCrew/victimInformation"), map()).getJSONArray("data");
        assertThat(hasCrew(victims, "id", aboard.getId())).isTrue();
        assertThat(hasCrew(victims, "id", left.getId())).isFalse();

        // Asking for the Engine department must return the second engineer, with a name that
        // begins with the seafarer's name followed by "/".
        JSONArray operators = callJson(post("/crewSeafarer/onboardCrew/queryOperatorInfo"), map("dept", "Engine")).getJSONArray("data");
        assertThat(operators).anySatisfy(o -> {
            assertThat(((JSONObject) o).getLong("id")).isEqualTo(aboard.getId());
            assertThat(((JSONObject) o).getString("seafarerName")).contains(aboard.getSeafarerName() + "/");
        });
    }

    @Test
    void chiefOfficersFamiliarizationListHoldsTheDeckCrew() throws Exception {
        CrewSeafarerInfo deck = onBoard(unique("deck"), BOSUN, LocalDate.now().minusDays(2));
        CrewSeafarerInfo engine = onBoard(unique("engine"), SECOND_ENGINEER, LocalDate.now().minusDays(2));
        // The list is requested under the chief officer's token; trainingType "2_3" selects the
        // familiarization list.
        String officer = signIn("hsqebj_officer", "admin123").getString("access_token");
        String body = mockMvc.perform(post("/crewServiceQualification/crewOnboardAndJoining/list")
                        .header(HttpHeaders.AUTHORIZATION, "Bearer " + officer).contentType(MediaType.APPLICATION_JSON)
                        .content(JSON.toJSONString(map("vesselId", shipId, "trainingType", "2_3"))))
                .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
        JSONArray list = JSON.parseObject(body).getJSONArray("data");
        assertThat(hasCrew(list, "crewId", deck.getId())).isTrue();
        // The bosun is deck crew and is listed; the second engineer is engine crew and is not.
        assertThat(hasCrew(list, "crewId", engine.getId())).isFalse();
    }

    @Test
    void masterOnBoardIsFound() throws Exception {
        onBoard(unique("master"), CAPTAIN, LocalDate.now().minusDays(1));
        // After a captain is put on board, the master lookup must answer with the rank code
        // "captain".
        JSONObject master = call(get("/crewServiceQualification/selectOnboardMaster")).getJSONObject("data");
        assertThat(master.getString("rankCode")).isEqualTo("captain");
    }
}
