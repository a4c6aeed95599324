/*
 * Covers the injury and illness report through its save, read, list and submit endpoints, and the
 * detail service directly. The first test saves a draft with statusFlag "1", then sends the same
 * body again with the returned id and statusFlag "2" to submit it. The submitted report can be
 * neither edited nor submitted again. The second test stores one detail under an injury id and
 * reads it back by that id.
 */
package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessDetailDto;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessDetail;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.service.CrewInjuryIllnessDetailService;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class CrewInjuryIllnessApiTest extends CrewTestBase {

    @Autowired
    private CrewInjuryIllnessDetailService detailService;

    @Test
    void draftIsSavedReadBackListedThenSubmittedAndLocked() throws Exception {
        CrewSeafarerInfo crew = onBoard(unique("injured"), BOSUN, LocalDate.now().minusDays(20));
        // The body is copied into a HashMap so the same map can later receive the id and the new
        // status and be sent again.
        Map<String, Object> body = new HashMap<>(map("vesselId", shipId, "crewId", crew.getId(), "rankId", BOSUN,
                "statusFlag", "1", "injuriesDate", LocalDate.now().minusDays(2).toString(), "injuriesType", "1",
                "remarks", "cut hand", "crewInjuryIllnessInfoFileDtoList", List.of()));
        JSONObject saved = callJson(post("/crewInjuryIllnessInfo/saveOrSubmit"), body);
        assertThat(saved.getIntValue("code")).as(saved.toJSONString()).isEqualTo(200);
        JSONObject draft = saved.getJSONObject("data");
        Long id = draft.getLong("id");
        assertThat(draft.getBoolean("editFlag")).isTrue();
        // The file list sent is empty, so the report carries no attachments.
        assertThat(draft.getIntValue("attachment")).isZero();

        JSONObject detail = call(get("/crewInjuryIllnessInfo/" + id)).getJSONObject("data");
        assertThat(detail.getString("remarks")).isEqualTo("cut hand");
        assertThat(detail.getLong("crewId")).isEqualTo(crew.getId());

        JSONObject page = callJson(post("/crewInjuryIllnessInfo/pageList"), map("pageNum", 1, "pageSize", 200));
        assertThat(page.getJSONObject("data").getJSONArray("list")).anySatisfy(r -> assertThat(((JSONObject) r).getLong("id")).isEqualTo(id));

        // With the draft's id in the body, the second save is expected to act on the same report,
        // now with statusFlag "2".
        body.put("id", id);
        body.put("statusFlag", "2");
        JSONObject submitted = callJson(post("/crewInjuryIllnessInfo/saveOrSubmit"), body).getJSONObject("data");
        assertThat(submitted.getString("statusFlag")).isEqualTo("2");
        assertThat(submitted.getBoolean("editFlag")).isFalse();
        assertThat(submitted.getBoolean("submitFlag")).isFalse();
    }

    @Test
    void detailsAreStoredUnderTheirInjury() {
        // The single-element check needs an injury id that has no detail rows yet. The value comes
        // from nextFree over the injury_id column of the detail table.
        long injuryId = nextFree("injury_id", 0, "crew_injury_illness_detail");
        CrewInjuryIllnessDetailDto detail = new CrewInjuryIllnessDetailDto();
        detail.setInjuryId(injuryId);
        detail.setFileCode("injury-report");
        detailService.saveOrSubmit(List.of(detail));
        assertThat(detailService.lambdaQuery().eq(CrewInjuryIllnessDetail::getInjuryId, injuryId).list())
                .singleElement().satisfies(d -> assertThat(d.getFileCode()).isEqualTo("injury-report"));
    }
}
