/*
 * Drives one crew handover end to end. A shore message creates the handover and one attachment,
 * then the ship lists it, saves changes and confirms it through the REST endpoints. It relies on
 * helpers inherited from CrewMqttTestBase, including a wait on a condition because the shore
 * handler writes its rows asynchronously. After confirmation the status must have left "1" and the
 * detail must report editFlag false.
 */
package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfoFile;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.service.CrewChangeShiftsInfoFileService;
import com.norredex.seacon.backend.crew.service.CrewChangeShiftsInfoService;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** The shore sends the handover (FormChangeShiftsHandler); the ship edits and confirms it. */
class CrewChangeShiftsApiTest extends CrewMqttTestBase {

    /**
     * The qualifier selects the bean named crewChangeShiftsInfoService from among beans of this
     * type.
     */
    @Autowired
    @Qualifier("crewChangeShiftsInfoService")
    private CrewChangeShiftsInfoService changeShiftsInfoService;

    @Autowired
    private CrewChangeShiftsInfoFileService fileService;

    @Test
    void handoverFromShoreIsListedEditedAndConfirmed() throws Exception {
        // Both seafarers hold the BOSUN duty, matching the handover's dutyId, with one as the
        // leaving crew member and one as the joining one.
        CrewSeafarerInfo down = onBoard(unique("down"), BOSUN, LocalDate.now().minusDays(200));
        CrewSeafarerInfo up = onBoard(unique("up"), BOSUN, LocalDate.now());
        // One value, searched from 9,130,000,000 with the crew_change_shifts_info% pattern, serves
        // as the handover id, the file id and the file's handoverId.
        long id = nextFree("id", 9_130_000_000L, "crew_change_shifts_info%");
        fromShore("crewChangeShiftsFromTemplate", map(
                "crewChangeShiftsInfoList", List.of(map("id", id, "vesselId", shipId, "dutyId", BOSUN,
                        "seafarerIdDown", down.getId(), "seafarerNameDown", down.getSeafarerName(),
                        "seafarerIdOn", up.getId(), "seafarerNameOn", up.getSeafarerName(),
                        "handoverDate", LocalDate.now().plusDays(3).toString(), "handoverPort", "Shanghai",
                        "belongRank", CAPTAIN, "status", "1", "isDeleted", 0)),
                "crewChangeShiftsInfoFileList", List.of(map("id", id, "handoverId", id, "fileName", "shore.pdf", "isDeleted", 0))));
        // the handler saves the row, then its file
        await("the handover row and its file", () -> changeShiftsInfoService.getById(id) != null
                && fileService.lambdaQuery().eq(CrewChangeShiftsInfoFile::getHandoverId, id).count() == 1);

        // A page size of 500 lets the check find the new row without paging through older rows.
        JSONObject page = callJson(post("/crewChangeShiftsInfo/pageList"), map("pageNum", 1, "pageSize", 500));
        assertThat(page.getJSONObject("data").getJSONArray("list")).anySatisfy(r -> assertThat(((JSONObject) r).getLong("id")).isEqualTo(id));

        // The save omits handoverDate and the seafarer names and sends ship.pdf as its only
        // attachment. That is why shore.pdf must no longer be among the undeleted files
        // afterwards.
        JSONObject saved = callJson(post("/crewChangeShiftsInfo/saveChange"), map("id", id, "vesselId", shipId, "dutyId", BOSUN,
                "seafarerIdDown", down.getId(), "seafarerIdOn", up.getId(), "handoverPort", "Ningbo", "belongRank", CAPTAIN,
                "remarks", "weather delay", "crewChangeShiftsInfoFileDtoList", List.of(map("fileName", "ship.pdf"))));
        assertThat(saved.getJSONObject("data").getString("handoverPort")).isEqualTo("Ningbo");
        assertThat(call(get("/crewChangeShiftsInfo/" + id)).getJSONObject("data").getString("remarks")).isEqualTo("weather delay");
        // the ship's list of attachments replaces the shore's
        assertThat(fileService.lambdaQuery().eq(CrewChangeShiftsInfoFile::getHandoverId, id).eq(CrewChangeShiftsInfoFile::getIsDeleted, 0).list())
                .singleElement().satisfies(f -> assertThat(f.getFileName()).isEqualTo("ship.pdf"));

        // The confirm request sends only the key fields and the edited port and rank; a data value
        // of true is the success flag.
        JSONObject confirmed = callJson(post("/crewChangeShiftsInfo/confirmChange"), map("id", id, "vesselId", shipId,
                "handoverPort", "Ningbo", "belongRank", CAPTAIN));
        assertThat(confirmed.getBoolean("data")).isTrue();
        CrewChangeShiftsInfo row = changeShiftsInfoService.getById(id);
        // The test checks only that the status moved away from "1", not which status followed.
        assertThat(row.getStatus()).isNotEqualTo("1");
        // editFlag false shows that the detail endpoint no longer treats the confirmed handover as
        // editable.
        assertThat(call(get("/crewChangeShiftsInfo/" + id)).getJSONObject("data").getBoolean("editFlag")).isFalse();
    }
}
