/*
 * Exercises the training endpoints. The first test saves a pre-employment training with one
 * participant and one trainer, reads it back and finds it in the page list. The second test checks
 * that saving and submitting are refused. Participants are made with onBoard, so each one has a
 * seafarer record and a service record on this ship.
 */
package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class CrewTrainingApiTest extends CrewTestBase {

    @Test
    void preEmploymentTrainingIsSavedReadBackAndListed() throws Exception {
        // The trainee is on board as captain because the second test shows that category 1, type 1
        // is refused for a participant in another rank.
        CrewSeafarerInfo master = onBoard(unique("trainee"), CAPTAIN, LocalDate.now());
        CrewSeafarerInfo trainer = onBoard(unique("trainer"), CHIEF_OFFICER, LocalDate.now().minusDays(60));

        JSONObject saved = callJson(post("/crewTrainingInfo/saveTrainingInfo"), map("category", "1", "type", "1", "remark", "handover",
                "participantsDtoList", List.of(map("seafarerId", master.getId(), "applyDutyId", CAPTAIN)),
                "trainersDtoList", List.of(map("trainers", trainer.getSeafarerName(), "trainingLocation", "Bridge",
                        "trainingDate", LocalDate.now().toString()))));
        // Attaching the whole response as the description shows any refusal message when the code
        // is not 200.
        assertThat(saved.getIntValue("code")).as(saved.toJSONString()).isEqualTo(200);
        // The save returns the new training's id in data, and the read and list checks below use
        // it.
        Long id = saved.getLong("data");

        JSONObject detail = call(get("/crewTrainingInfo/" + id)).getJSONObject("data");
        // A training that has only been saved reads back with status "1".
        assertThat(detail.getString("status")).isEqualTo("1");
        assertThat(detail.getString("moduleCode")).isEqualTo("otherTrainingMasterBSIAFTNATMACE");
        assertThat(detail.getJSONArray("participantsVoList")).singleElement().satisfies(p -> {
            assertThat(((JSONObject) p).getString("seafarerNameEn")).isEqualTo(master.getSeafarerNameEn());
            // proposedShipId is expected to be this ship's configured id, although the request
            // body never sends it.
            assertThat(((JSONObject) p).getLong("proposedShipId")).isEqualTo(shipId);
        });
        assertThat(detail.getJSONArray("trainersVoList")).singleElement()
                .satisfies(t -> assertThat(((JSONObject) t).getString("trainingLocation")).isEqualTo("Bridge"));

        // A page of 500 lets the check find the new id without paging, as long as fewer than 500
        // category 1 rows come before it.
        JSONObject page = callJson(post("/crewTrainingInfo/pageList"), map("pageNum", 1, "pageSize", 500, "category", "1"));
        assertThat(page.getJSONObject("data").getJSONArray("list")).anySatisfy(r -> assertThat(((JSONObject) r).getLong("id")).isEqualTo(id));
    }

    @Test
    void trainingsTheShipMayNotSaveAreRefused() throws Exception {
        // The bosun fixture is reused for all three save refusals, and each refusal is identified
        // by its message text.
        CrewSeafarerInfo bosun = onBoard(unique("bosun"), BOSUN, LocalDate.now());
        // the briefing of master / chief engineer is a shore form
        assertThat(callJson(post("/crewTrainingInfo/saveTrainingInfo"), map("category", "4", "type", "2_2",
                "participantsDtoList", List.of(map("seafarerId", bosun.getId())))).getString("message"))
                .isEqualTo("Cannot be saved on the ship's terminal");
        // pre-employment training on this ship is for the master or chief engineer only
        assertThat(callJson(post("/crewTrainingInfo/saveTrainingInfo"), map("category", "1", "type", "1",
                "participantsDtoList", List.of(map("seafarerId", bosun.getId(), "applyDutyId", BOSUN)))).getString("message"))
                .isEqualTo("Other crew members are not allowed to participate in this training");
        // a participant without a seafarer record
        assertThat(callJson(post("/crewTrainingInfo/saveTrainingInfo"), map("category", "2", "type", "1",
                "participantsDtoList", List.of(map("seafarerId", -1L)))).getString("message"))
                .isEqualTo("No crew records found");
        // submitting needs participants and trainers
        assertThat(callJson(post("/crewTrainingInfo/submitTrainingInfo"), map("category", "1", "type", "1")).getIntValue("code"))
                .isEqualTo(500);
    }
}
