/*
 * Exercises the unplanned-job and voyage-repair APIs end to end and checks the stored rows through
 * JdbcTemplate. Unplanned calls go through the support helpers as the default test user. Repair
 * calls that must pass go through asCaptain, which signs in once as pmsbj_captain and reuses the
 * token. Each test tags its records with a UUID text, so keyword and title filters find only its
 * own rows. Job and repair deletes are checked as is_deleted flags; consumption lines left out of
 * an update are checked to be gone from their tables.
 */
package com.norredex.seacon.backend.pms;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.support.ApiTestSupport;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/**
 * Unplanned jobs (/unplanned) and voyage repairs (/voyage/repair). The repair pages answer only to
 * the ship's leaders: those calls sign in as the seeded master (pmsbj_captain).
 */
class UnplannedAndRepairApiTest extends ApiTestSupport {

    @Autowired
    private JdbcTemplate jdbc;

    /**
     * Static, so one captain sign-in serves every test in the class; it stays null until asCaptain
     * first needs it.
     */
    private static String captainToken;

    /**
     * Sends the request with the captain's bearer token, plus a JSON body when body is not null;
     * GET and DELETE calls pass null, so no content type is set. The reply is read as UTF-8 and
     * parsed without any status check, so failures show up only in its code and message fields.
     */
    private JSONObject asCaptain(MockHttpServletRequestBuilder request, Object body) throws Exception {
        // Sign-in happens lazily on the first call and is not repeated, so the token must stay
        // valid for the whole class run.
        if (captainToken == null) {
            captainToken = signIn("pmsbj_captain", "admin123").getString("access_token");
        }
        request.header(HttpHeaders.AUTHORIZATION, "Bearer " + captainToken);
        if (body != null) {
            request.contentType(MediaType.APPLICATION_JSON).content(JSON.toJSONString(body));
        }
        return JSON.parseObject(mockMvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8));
    }

    @Test
    void unplannedJobIsNumberedSavedWithItsResourcesReadPagedUpdatedAndDeleted() throws Exception {
        String title = "unplanned-" + UUID.randomUUID();
        // The body has three parts: the basic job fields, a resources list with one discipline
        // line, and an empty consumption map.
        Map<String, Object> body = Map.of(
                "basic", Map.of("shipId", 1001, "jobTitle", title, "equipmentName", "Boiler", "department", "2",
                        "jobPriority", "1", "jobDescription", "leaking flange"),
                "resources", List.of(Map.of("discipline", 1, "estimatedTime", 4, "timeMeasurement", "h", "currency", "USD")),
                "consumption", Map.of());
        JSONObject saved = callJson(post("/unplanned/basic/insert"), body);
        assertThat(saved.getIntValue("code")).isEqualTo(200);
        long id = saved.getJSONObject("data").getLongValue("id");
        // A save answers the new id together with the submission kind NormalSubmission.
        assertThat(saved.getJSONObject("data").getString("subCode")).isEqualTo("NormalSubmission");

        JSONObject job = call(get("/unplanned/basic/" + id)).getJSONObject("data");
        assertThat(job.getJSONObject("basic").getString("jobTitle")).isEqualTo(title);
        // The job code is UJ followed by seven digits, checked as a four-digit and a three-digit
        // group; the read also carries a non-blank shipName.
        assertThat(job.getJSONObject("basic").getString("jobCode")).matches("UJ\\d{4}\\d{3}");
        assertThat(job.getString("shipName")).isNotBlank();
        JSONArray resources = job.getJSONArray("resources");
        assertThat(resources).hasSize(1);

        JSONArray page = call(get("/unplanned/basic/page").param("keyword", title).param("pageSize", "50"))
                .getJSONObject("data").getJSONArray("list");
        assertThat(page).anySatisfy(o -> assertThat(((JSONObject) o).getLongValue("id")).isEqualTo(id));

        // The update resends the basic part exactly as read, with only the title changed, plus an
        // empty consumption.
        JSONObject basic = job.getJSONObject("basic");
        basic.put("jobTitle", title + "-v2");
        assertThat(callJson(post("/unplanned/basic/update"), Map.of("basic", basic, "consumption", Map.of()))
                .getIntValue("code")).isEqualTo(200);
        assertThat(jdbc.queryForObject("SELECT job_title FROM pms_unplanned_basic WHERE id = ?", String.class, id))
                .isEqualTo(title + "-v2");

        long resourceId = resources.getJSONObject(0).getLongValue("id");
        // Resource delete takes a JSON list of ids in the DELETE body, so several resources can be
        // removed in one call.
        assertThat(callJson(delete("/unplanned/resources/delete"), List.of(resourceId)).getIntValue("code")).isEqualTo(200);
        assertThat(call(delete("/unplanned/basic/delete/" + id)).getIntValue("code")).isEqualTo(200);
        // Job delete keeps the row and sets is_deleted to 1.
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM pms_unplanned_basic WHERE id = ?", Integer.class, id)).isEqualTo(1);
    }

    @Test
    void voyageRepairIsGeneratedFilledNumberedAndCarriesSparesAndAttachments() throws Exception {
        // generate creates an empty repair and returns its id; the put then fills it in as the
        // captain.
        long id = asCaptain(post("/voyage/repair/generate"), null).getJSONObject("data").getLongValue("id");
        String title = "repair-" + UUID.randomUUID();
        JSONObject updated = asCaptain(put("/voyage/repair"), Map.of("id", id, "shipId", 1001, "title", title, "sectionName", 1,
                "equipmentName", "Boiler", "level", 1, "category", 1, "description", "leak at flange"));
        assertThat(updated.getIntValue("code")).isEqualTo(200);

        // After the captain's update the row holds a defect number containing -Defect, approve
        // flow fromCaptain, ship 1001 and captain_id 917010.
        Map<String, Object> row = jdbc.queryForMap("SELECT defect_no, ship_id, approve_flow, captain_id FROM pms_voyage_repair WHERE id = ?", id);
        assertThat((String) row.get("defect_no")).contains("-Defect");
        assertThat(row.get("ship_id")).isEqualTo(1001L);
        assertThat(row.get("approve_flow")).isEqualTo("fromCaptain");
        assertThat(row.get("captain_id")).isEqualTo(917010L);
        // a request without a ship id is numbered for this ship as well
        long unshipped = asCaptain(post("/voyage/repair/generate"), null).getJSONObject("data").getLongValue("id");
        asCaptain(put("/voyage/repair"), Map.of("id", unshipped, "description", "no ship id"));
        assertThat(jdbc.queryForObject("SELECT defect_no FROM pms_voyage_repair WHERE id = ?", String.class, unshipped)).contains("-Defect");

        // Spares and attachments hang off the repair by defectId; an attachment of type 1 is
        // listed under defectAttachList when the repair is read.
        assertThat(asCaptain(post("/voyage/repair/spare"), Map.of("defectId", id, "itemId", 42, "partNumber", "PN-42",
                "description", "gasket", "quantity", 2)).getIntValue("code")).isEqualTo(200);
        assertThat(asCaptain(post("/voyage/repair/attach"), Map.of("defectId", id, "type", 1, "attachName", "leak.jpg",
                "attachPath", "/files/leak.jpg")).getIntValue("code")).isEqualTo(200);

        JSONObject repair = asCaptain(get("/voyage/repair/" + id), null).getJSONObject("data");
        assertThat(repair.getString("title")).isEqualTo(title);
        assertThat(repair.getJSONArray("defectAttachList")).hasSize(1);

        JSONArray spares = asCaptain(get("/voyage/repair/spare/page").param("defectId", String.valueOf(id)), null)
                .getJSONObject("data").getJSONArray("list");
        assertThat(spares).extracting(o -> ((JSONObject) o).getString("partNumber")).containsExactly("PN-42");

        JSONArray page = asCaptain(get("/voyage/repair/page").param("title", title), null).getJSONObject("data").getJSONArray("list");
        assertThat(page).extracting(o -> ((JSONObject) o).getLong("id")).containsExactly(id);
        // selectPage with the same title also finds exactly this one repair.
        assertThat(asCaptain(get("/voyage/repair/selectPage").param("title", title), null).getJSONObject("data")
                .getJSONArray("list")).hasSize(1);

        long spare = spares.getJSONObject(0).getLongValue("id");
        // Raising the spare's quantity from 2 to 3 is checked in the table.
        asCaptain(put("/voyage/repair/spare"), Map.of("id", spare, "defectId", id, "quantity", 3));
        assertThat(jdbc.queryForObject("SELECT quantity FROM pms_voyage_repair_spare WHERE id = ?", Integer.class, spare)).isEqualTo(3);
        // Once the only spare is deleted, the spare page total drops to zero.
        asCaptain(delete("/voyage/repair/spare/" + spare), null);
        assertThat(asCaptain(get("/voyage/repair/spare/page").param("defectId", String.valueOf(id)), null)
                .getJSONObject("data").getLongValue("total")).isZero();
        long attach = repair.getJSONArray("defectAttachList").getJSONObject(0).getLongValue("id");
        // Changing the attachment to type 2 moves it from defectAttachList to reportAttachList,
        // and deleting it then empties that list.
        asCaptain(put("/voyage/repair/attach"), Map.of("id", attach, "defectId", id, "type", 2, "attachName", "report.pdf"));
        assertThat(asCaptain(get("/voyage/repair/" + id), null).getJSONObject("data").getJSONArray("reportAttachList")).hasSize(1);
        asCaptain(delete("/voyage/repair/attach/" + attach), null);
        assertThat(asCaptain(get("/voyage/repair/" + id), null).getJSONObject("data").getJSONArray("reportAttachList")).isEmpty();

        // Repair delete keeps the row and sets is_deleted to 1.
        assertThat(asCaptain(delete("/voyage/repair/" + id), null).getIntValue("code")).isEqualTo(200);
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM pms_voyage_repair WHERE id = ?", Integer.class, id)).isEqualTo(1);
    }

    @Test
    void unplannedConsumptionIsShownWithItsStockAndRemovedLineByLine() throws Exception {
        String text = "consume-" + UUID.randomUUID();
        // The material item is created and then stocked with 8 through inventory storage, so the
        // consumption below draws on real stock.
        long materialId = callJson(post("/materialItem"), Map.of("shipId", 1001, "category", "1", "section", "EG",
                "description", text)).getJSONObject("data").getLongValue("id");
        callJson(post("/material/inventory/storage"), Map.of("materialId", materialId, "shipId", 1001,
                "details", List.of(Map.of("inboundType", "0", "quantity", 8))));
        // A random spare item id from 700,000,000,000 to 799,999,999,998 (the bound is exclusive)
        // keeps this stock of 5 apart from other runs.
        long itemId = java.util.concurrent.ThreadLocalRandom.current().nextLong(700_000_000_000L, 799_999_999_999L);
        callJson(post("/spare/parts/inventory/storage"), Map.of("itemId", itemId, "shipId", 1001,
                "details", List.of(Map.of("itemType", "0", "operationType", "0", "quantity", 5))));

        // Material lines give stock and quantity, while part lines give normalStock and
        // outNormalStock. Here 3 of the 8 material units and 2 of the 5 spares are used.
        Map<String, Object> consumption = Map.of(
                "materialAllDtoList", List.of(Map.of("material", Map.of("materialId", materialId, "rob", 8, "outboundType", "1"),
                        "detail", List.of(Map.of("stock", 8, "quantity", 3)))),
                "partsAllDtoList", List.of(Map.of("parts", Map.of("itemId", itemId, "rob", 5),
                        "details", List.of(Map.of("normalStock", 5, "outNormalStock", 2)))));
        // The insert also carries an attachment list, which is read back later under attachment.
        JSONObject saved = callJson(post("/unplanned/basic/insert"), Map.of(
                "basic", Map.of("shipId", 1001, "jobTitle", text, "department", "2"),
                "consumption", consumption,
                "attachment", List.of(Map.of("fileName", "photo.jpg", "fileUrl", "/files/photo.jpg"))));
        long id = saved.getJSONObject("data").getLongValue("id");

        JSONObject job = call(get("/unplanned/basic/" + id)).getJSONObject("data");
        JSONObject material = job.getJSONObject("consumption").getJSONArray("materialInfo").getJSONObject(0);
        JSONObject parts = job.getJSONObject("consumption").getJSONArray("partsInfo").getJSONObject(0);
        // The material line shows the item's description, and its task is the job code, which
        // starts with UJ.
        assertThat(material.getString("itemDescription")).isEqualTo(text);
        assertThat(material.getString("task")).startsWith("UJ");

        // The material pack reports rob 8, the rob sent in the line, with one location detail; the
        // parts pack reports rob 5 with one detail.
        JSONObject materialPack = call(get("/unplanned/material/" + material.getLongValue("id"))).getJSONObject("data");
        assertThat(materialPack.getJSONObject("materialDetailInfo").getDoubleValue("rob")).isEqualTo(8.0);
        assertThat(materialPack.getJSONArray("detailsLocationVos")).hasSize(1);
        JSONObject partsPack = call(get("/unplanned/parts/" + parts.getLongValue("id"))).getJSONObject("data");
        assertThat(partsPack.getJSONObject("partsDetailsInfo").getDoubleValue("rob")).isEqualTo(5.0);
        assertThat(partsPack.getJSONArray("partsDetails")).hasSize(1);

        // Consumption lines and the attachment are removed one by one by id, and the next read
        // lists none of them.
        assertThat(callJson(delete("/unplanned/consumption/material/delete"), List.of(material.getLongValue("id"))).getIntValue("code")).isEqualTo(200);
        assertThat(callJson(delete("/unplanned/consumption/parts/delete"), List.of(parts.getLongValue("id"))).getIntValue("code")).isEqualTo(200);
        long attachmentId = job.getJSONArray("attachment").getJSONObject(0).getLongValue("id");
        assertThat(call(delete("/unplanned/attachment/delete/" + attachmentId)).getIntValue("code")).isEqualTo(200);
        JSONObject after = call(get("/unplanned/basic/" + id)).getJSONObject("data");
        assertThat(after.getJSONObject("consumption").getJSONArray("materialInfo")).isEmpty();
        assertThat(after.getJSONObject("consumption").getJSONArray("partsInfo")).isEmpty();
        assertThat(after.getJSONArray("attachment")).isEmpty();
    }

    @Test
    void unplannedUpdateKeepsTheConsumptionLinesItIsSentAndRemovesTheOthers() throws Exception {
        String text = "keep-" + UUID.randomUUID();
        // Two material lines and two part lines go in. Only the first of each kind carries remarks
        // = text, which is how the test finds its id after the save.
        Map<String, Object> consumption = Map.of(
                "materialAllDtoList", List.of(
                        Map.of("material", Map.of("materialId", 1, "rob", 8, "remarks", text), "detail", List.of(Map.of("stock", 8, "quantity", 1))),
                        Map.of("material", Map.of("materialId", 2, "rob", 8), "detail", List.of(Map.of("stock", 8, "quantity", 1)))),
                "partsAllDtoList", List.of(
                        Map.of("parts", Map.of("itemId", 1, "rob", 5, "remarks", text), "details", List.of(Map.of("normalStock", 5, "outNormalStock", 1))),
                        Map.of("parts", Map.of("itemId", 2, "rob", 5), "details", List.of(Map.of("normalStock", 5, "outNormalStock", 1)))));
        long id = callJson(post("/unplanned/basic/insert"), Map.of("basic", Map.of("shipId", 1001, "jobTitle", text, "department", "2"),
                "consumption", consumption)).getJSONObject("data").getLongValue("id");
        JSONObject job = call(get("/unplanned/basic/" + id)).getJSONObject("data");
        long material = job.getJSONObject("consumption").getJSONArray("materialInfo").stream().map(o -> (JSONObject) o)
                .filter(o -> text.equals(o.getString("remarks"))).findFirst().orElseThrow().getLongValue("id");
        long parts = job.getJSONObject("consumption").getJSONArray("partsInfo").stream().map(o -> (JSONObject) o)
                .filter(o -> text.equals(o.getString("remarks"))).findFirst().orElseThrow().getLongValue("id");

        // the first line of each kind is kept with a new rob, the second is left out
        Map<String, Object> kept = Map.of(
                "materialAllDtoList", List.of(Map.of("material", Map.of("id", material, "materialId", 1, "rob", 6),
                        "detail", List.of(Map.of("stock", 6, "quantity", 1)))),
                "partsAllDtoList", List.of(Map.of("parts", Map.of("id", parts, "itemId", 1, "rob", 4),
                        "details", List.of(Map.of("normalStock", 4, "outNormalStock", 1)))));
        // The update sends back only the tagged lines, with their ids, as the consumption to keep.
        assertThat(callJson(post("/unplanned/basic/update"), Map.of("basic", job.getJSONObject("basic"), "consumption", kept))
                .getIntValue("code")).isEqualTo(200);

        // No is_deleted filter is used here, so the untagged lines must be gone from the table
        // entirely. The kept line still holds its remarks even though the update did not send
        // them.
        assertThat(jdbc.queryForList("SELECT id, remarks FROM pms_unplanned_consumption_material WHERE basic_id = ?", id))
                .containsExactly(Map.of("id", material, "remarks", text));
        assertThat(jdbc.queryForList("SELECT id, remarks FROM pms_unplanned_consumption_parts WHERE basic_id = ?", id))
                .containsExactly(Map.of("id", parts, "remarks", text));
    }

    @Test
    void unplannedJobThatDoesNotExistIsAnsweredNotFound() throws Exception {
        // The answer must carry a code other than 200 and a message starting with Unplanned job
        // not found.
        JSONObject answer = call(get("/unplanned/basic/" + nextFree("id", 1, "pms_unplanned_basic")));
        assertThat(answer.getIntValue("code")).isNotEqualTo(200);
        assertThat(answer.getString("message")).startsWith("Unplanned job not found");
    }

    @Test
    void repairPageIsRefusedToUsersWithoutALeaderRole() throws Exception {
        // The default test user holds no leader role, so this call skips asCaptain and the repair
        // page answers No permission!.
        assertThat(call(get("/voyage/repair/page")).getString("message")).isEqualTo("No permission!");
        // an update without id is not stored: the service answers no count, and the call fails
        assertThatThrownBy(() -> call(put("/voyage/repair").contentType(MediaType.APPLICATION_JSON).content("{}")));
    }
}
