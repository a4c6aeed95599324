/*
 * Exercises the crew promotion HTTP endpoints against seafarers created through the base class's
 * onBoard helper. One test saves a promotion and follows the returned id through the detail, paged
 * list, delete and plain list endpoints. A second checks the on-board crew dropdown and the
 * experience list built from service records. A third checks which approval moduleCode the save
 * endpoint picks for each target rank, and that saving an unknown id fails. The save response's id
 * or moduleCode drives every later assertion in each test.
 */
package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class CrewPromotionApiTest extends CrewTestBase {

    @Test
    void savedPromotionIsReadBackListedAndDeleted() throws Exception {
        // The seafarer starts in CHIEF_OFFICER, which the save request repeats as rankBefore. The
        // single experience asserted later is expected to come from the service record this setup
        // creates.
        CrewSeafarerInfo crew = onBoard(unique("promo"), CHIEF_OFFICER, LocalDate.now().minusDays(40));

        JSONObject saved = callJson(post("/crewPromotion/save"), map("vesselId", shipId, "crewId", crew.getId(),
                "rankBefore", CHIEF_OFFICER, "rankAfter", CAPTAIN, "promotionDate", LocalDate.now().toString(),
                "remark", "good work", "fileList", List.of()));
        // The .as(...) description prints the whole response body when the code is not 200, so a
        // rejected save shows the server's own message.
        assertThat(saved.getIntValue("code")).as(saved.toJSONString()).isEqualTo(200);
        // This id is the key for the detail, page, delete and list calls that follow.
        Long id = saved.getJSONObject("data").getLong("id");
        // captain is a deck rank and one of the top four: the marine DPA process
        assertThat(saved.getJSONObject("data").getString("moduleCode")).isEqualTo("crewPromotionMarineDpaApprovalProcess");

        JSONObject detail = call(get("/crewPromotion/" + id)).getJSONObject("data");
        assertThat(detail.getString("crewName")).isEqualTo(crew.getSeafarerName());
        // Either the English or the Chinese rank name is accepted, so the check holds whichever
        // one the endpoint returns.
        assertThat(detail.getString("rankAfterName")).isIn("Captain", "船长");
        // A promotion that has just been saved is expected to still be editable.
        assertThat(detail.getBoolean("editFlag")).isTrue();
        // the experience list is taken from the seafarer's service records
        JSONArray experiences = detail.getJSONArray("experienceList");
        assertThat(experiences).hasSize(1);

        // The filter is only rankAfter = CAPTAIN, so other captain promotions may share the page;
        // contains checks for this id without requiring an exact list.
        JSONObject page = callJson(post("/crewPromotion/pageList"), map("pageNum", 1, "pageSize", 100, "rankAfter", CAPTAIN));
        assertThat(page.getJSONObject("data").getJSONArray("list").stream().map(o -> ((JSONObject) o).getLong("id")))
                .contains(id);

        // After the delete, the non-paged getList with the same filter must no longer return the
        // id. Other captain promotions may still be present, hence doesNotContain.
        assertThat(call(delete("/crewPromotion/" + id)).getIntValue("code")).isEqualTo(200);
        JSONObject after = callJson(post("/crewPromotion/getList"), map("rankAfter", CAPTAIN));
        assertThat(after.getJSONObject("data").getJSONArray("list").stream().map(o -> ((JSONObject) o).getLong("id")))
                .doesNotContain(id);
    }

    @Test
    void onBoardDropdownLeavesOutTheMasterAndExperiencesComeFromServiceRecords() throws Exception {
        // Both seafarers are put on board at the same time, one as CAPTAIN and one as BOSUN. The
        // dropdown must list the bosun and leave out the captain.
        CrewSeafarerInfo master = onBoard(unique("master"), CAPTAIN, LocalDate.now().minusDays(10));
        CrewSeafarerInfo bosun = onBoard(unique("bosun"), BOSUN, LocalDate.now().minusDays(10));

        // An empty body applies no filter, so the check looks only at whether these two crew ids
        // are in the list.
        JSONArray list = callJson(post("/crewPromotion/getOnBoardCrewList"), map()).getJSONObject("data").getJSONArray("list");
        List<Long> crewIds = list.stream().map(o -> ((JSONObject) o).getLong("crewId")).toList();
        assertThat(crewIds).contains(bosun.getId()).doesNotContain(master.getId());

        // crewId goes as a query parameter here, not in a JSON body.
        JSONArray experiences = call(get("/crewPromotion/initCrewExperienceList").param("crewId", String.valueOf(bosun.getId())))
                .getJSONObject("data").getJSONArray("list");
        // singleElement requires exactly one experience, and its rankId must be BOSUN, the rank
        // the seafarer was put on board with.
        assertThat(experiences).singleElement().satisfies(e -> assertThat(((JSONObject) e).getLong("rankId")).isEqualTo(BOSUN));
    }

    @Test
    void moduleCodeFollowsDepartmentAndTopFourAndUnknownRecordFails() throws Exception {
        // The same BOSUN seafarer is used for three saves. Each save sends no id, so each one
        // creates a new promotion.
        CrewSeafarerInfo crew = onBoard(unique("promo"), BOSUN, LocalDate.now().minusDays(40));
        // The rank ids 103 and 113 are passed as raw numbers. The expected codes give the mapping
        // under test: 103 gives the marine process, SECOND_ENGINEER the technical DPA process, and
        // 113 the technical process.
        assertThat(moduleCodeOfPromotionTo(crew, 103L)).isEqualTo("crewPromotionMarineApprovalProcess");
        assertThat(moduleCodeOfPromotionTo(crew, SECOND_ENGINEER)).isEqualTo("crewPromotionTechnicalDpaApprovalProcess");
        assertThat(moduleCodeOfPromotionTo(crew, 113L)).isEqualTo("crewPromotionTechnicalApprovalProcess");

        // The id 987654321 is expected to match no saved promotion. The save must then answer code
        // 500 with success false instead of creating a row.
        JSONObject unknown = callJson(post("/crewPromotion/save"), map("id", 987654321L, "crewId", crew.getId(), "rankAfter", CAPTAIN));
        assertThat(unknown.getIntValue("code")).isEqualTo(500);
        assertThat(unknown.getBoolean("success")).isFalse();
    }

    /**
     * Saves a promotion from BOSUN to rankAfter on the shared ship and returns only the moduleCode
     * from the response's data. The response code is not checked here; the callers assert only on
     * the returned string.
     */
    private String moduleCodeOfPromotionTo(CrewSeafarerInfo crew, long rankAfter) throws Exception {
        return callJson(post("/crewPromotion/save"), map("vesselId", shipId, "crewId", crew.getId(), "rankBefore", BOSUN,
                "rankAfter", rankAfter, "fileList", List.of())).getJSONObject("data").getString("moduleCode");
    }
}
