/*
 * Drives the risk assessment endpoints through MockMvc and checks both the answers and the rows
 * they leave in the database. The library tests build projects, bases and hazards either through
 * the API or with the base and project helpers, which insert rows the way the shore's library sync
 * writes them. The ship report tests save a report on such a base, then add numbered steps and
 * hazards to it; each hazard gains indicator rows. Those parts are removed hazard first, then
 * step, then report. Every test makes its own ids and names with uniqueId and unique, so runs
 * against a shared database do not collide.
 */
package com.norredex.seacon.backend.hsqe.safety;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportIndicatorEntity;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentShipReportIndicatorService;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;

/** The risk assessment library (projects, bases, hazards) and the ship's reports with their steps and hazards. */
class RiskAssessmentJobsTest extends SafetyTestSupport {

    /**
     * Used directly by the grouping test to read a report's indicators, since no endpoint is
     * called there.
     */
    @Autowired
    private RiskAssessmentShipReportIndicatorService indicators;

    /** A published (status 2) library base of a project, as the shore's library sync writes it. */
    private long base(long projectId, String operation) {
        // A random id from the shared range of uniqueId, so the row does not clash with seeded
        // rows or with other runs.
        long id = uniqueId();
        // Status 2 marks the base as published. vessel_type 1 matches the vesselType "1" that
        // getBaseDetailNew is asked for later. max_risk starts at 12 before any hazard is scored.
        jdbc.update("INSERT INTO hsqe_risk_assessment_base (id, project_id, status, operation_english, vessel_type, max_risk,"
                + " create_by, create_time, is_deleted) VALUES (?, ?, 2, ?, 1, 12, '1', NOW(), 0)", id, projectId, operation);
        return id;
    }

    /** A library project, as the shore's library sync writes it. */
    private long project(String operation) {
        long id = uniqueId();
        // Type 1 and dept_type 1 let the library list group this project. The project number from
        // unique("RA") keeps lookups by number unambiguous.
        jdbc.update("INSERT INTO hsqe_risk_assessment_project (id, project_no, type, dept_type, operation_english, create_by, create_time,"
                + " is_deleted) VALUES (?, ?, 1, 1, ?, '1', NOW(), 0)", id, unique("RA"), operation);
        return id;
    }

    @Test
    void theLibraryKeepsProjectsBasesAndHazardsWithUniqueHazardNames() throws Exception {
        // The create call returns no id, so the row is found by this unique number. queryForObject
        // throws if no row or several rows match.
        String projectNo = unique("RA");
        ok(callJson(post("/riskAssessmentProject"), Map.of("projectNo", projectNo, "workType", 1, "operationEnglish", "Bunkering")));
        long projectId = jdbc.queryForObject("SELECT id FROM hsqe_risk_assessment_project WHERE project_no = ?", Long.class, projectNo);
        assertThat(ok(call(get("/riskAssessmentProject/" + projectId))).getJSONObject("data").getString("projectNo")).isEqualTo(projectNo);
        // The update resends the id and number with a new operation name, and the change is then
        // checked in the table rather than in the answer.
        ok(callJson(put("/riskAssessmentProject"), Map.of("id", projectId, "projectNo", projectNo, "operationEnglish", "Bunkering fuel")));
        assertThat(jdbc.queryForObject("SELECT operation_english FROM hsqe_risk_assessment_project WHERE id = ?", String.class, projectId))
                .isEqualTo("Bunkering fuel");
        // the library list groups the projects by type (synced projects carry one)
        long syncedProject = project("Towing");
        // The synced project's generated number is read back so the list can be filtered by it.
        String syncedNo = jdbc.queryForObject("SELECT project_no FROM hsqe_risk_assessment_project WHERE id = ?", String.class, syncedProject);
        assertThat(ok(callJson(post("/riskAssessmentProject/list"), Map.of("projectNo", syncedNo))).getJSONArray("data")).isNotEmpty();
        // a filter that matches no project gives the group without projects
        assertThat(ok(callJson(post("/riskAssessmentProject/list"), Map.of("projectNo", unique("NO-RA")))).getJSONArray("data"))
                .singleElement().satisfies(g -> assertThat(((JSONObject) g).get("childrenList")).isNull());
        // The page endpoint is only checked to answer with code 200.
        ok(call(get("/riskAssessmentProject/page").param("pageNum", "1").param("pageSize", "10")));

        // A unique operation name, so this base cannot be mistaken for one left by an earlier run.
        long baseId = base(projectId, unique("Bunkering"));
        ok(callJson(post("/riskAssessmentHazards/insert"), Map.of("baseId", baseId, "projectId", projectId, "name", "Oil spill",
                "likelihood", 3, "severityPersonal", 2)));
        // the same name twice in one base is refused
        refused(post("/riskAssessmentHazards/insert"), Map.of("baseId", baseId, "name", "Oil spill"));
        // info finds the hazard by base and name, which the duplicate rule makes unique within a
        // base.
        JSONObject hazard = ok(callJson(post("/riskAssessmentHazards/info"), Map.of("baseId", baseId, "name", "Oil spill"))).getJSONObject("data");
        assertThat(hazard.getInteger("likelihood")).isEqualTo(3);
        // A fresh random id is not this hazard's, so another hazard already holds the name and the
        // check answers true. Passing the hazard's own id answers false, as the later test shows.
        assertThat(ok(callJson(post("/riskAssessmentHazards/sameNameCheck"), Map.of("name", "Oil spill", "id", uniqueId())))
                .getBoolean("data")).isTrue();
        // the existing risk of each kind is its severity times the likelihood
        ok(callJson(post("/riskAssessmentHazards/update"), Map.of("id", hazard.getLong("id"), "baseId", baseId, "likelihood", 4,
                "severityPersonal", 2, "severityEnvironment", 1, "severityProperty", 3, "severityReputation", 1)));
        // Worked through: likelihood 4 × severityPersonal 2 gives existingPersonal 8, and 4 ×
        // severityProperty 3 gives existingProperty 12.
        assertThat(ok(callJson(post("/riskAssessmentHazards/list"), Map.of("baseId", baseId))).getJSONArray("data")).singleElement()
                .satisfies(h -> {
                    assertThat(((JSONObject) h).getInteger("existingPersonal")).isEqualTo(8);
                    assertThat(((JSONObject) h).getInteger("existingProperty")).isEqualTo(12);
                });
        // The listPage answer is not passed through ok; only its total is read.
        assertThat(callJson(post("/riskAssessmentHazards/listPage"), Map.of("baseId", baseId, "pageNum", 1, "pageSize", 10))
                .getJSONObject("data").getLong("total")).isEqualTo(1);

        assertThat(ok(callJson(post("/riskAssessmentBase/list"), Map.of("projectId", projectId))).getJSONArray("data")).hasSize(1);
        assertThat(callJson(post("/riskAssessmentBase/listPage"), Map.of("projectId", projectId, "pageNum", 1, "pageSize", 10))
                .getJSONObject("data").getLong("total")).isEqualTo(1);
        ok(call(get("/riskAssessmentBase/page").param("pageNum", "1").param("pageSize", "10")));
        // vesselType "1" matches the vessel_type of the inserted base, so the detail includes its
        // hazards.
        JSONObject detail = ok(call(get("/riskAssessmentBase/getBaseDetailNew").param("baseId", String.valueOf(baseId))
                .param("vesselType", "1"))).getJSONObject("data");
        assertThat(detail.toJSONString()).contains("Oil spill");
        // a hazard without a base starts a draft base of its project
        long draftBase = ok(callJson(post("/riskAssessmentHazards/insert"), Map.of("projectId", projectId, "name", "Hose burst",
                "likelihood", 1))).getLong("data");
        // The new base id comes back in data. Status 1 marks a draft, unlike the published status
        // 2 written by base().
        assertThat(jdbc.queryForObject("SELECT project_id FROM hsqe_risk_assessment_base WHERE id = ? AND status = 1", Long.class, draftBase))
                .isEqualTo(projectId);
        // queryForObject needs exactly one hazard in the new draft base.
        assertThat(jdbc.queryForObject("SELECT name FROM hsqe_risk_assessment_hazards WHERE base_id = ?", String.class, draftBase))
                .isEqualTo("Hose burst");

        // Deletion is soft: the row stays and is_deleted becomes 1.
        ok(call(delete("/riskAssessmentProject/" + projectId)));
        assertThat(jdbc.queryForObject("SELECT is_deleted FROM hsqe_risk_assessment_project WHERE id = ?", Integer.class, projectId)).isEqualTo(1);
    }

    @Test
    void aShipReportGetsNumberedStepsHazardsWithIndicatorsAndCanBeDeleted() throws Exception {
        // Only the report's operation is unique. The project and base reuse the plain name
        // "Mooring".
        String operation = unique("Mooring");
        long projectId = project("Mooring");
        long baseId = base(projectId, "Mooring");
        // The report fields are wrapped under "report". No projectId is sent, yet the answer must
        // carry the base's project.
        JSONObject report = ok(callJson(post("/riskAssessmentShipReport/saveShipReportNew"), Map.of("report", Map.of(
                "shipId", SHIP, "baseId", baseId, "deptType", 1, "workType", 1, "vesselCategory", "1", "operation", operation))))
                .getJSONObject("data");
        assertThat(report.getLong("projectId")).isEqualTo(projectId);
        long reportId = report.getLong("id");
        assertThat(report.getString("reportNo")).isNotBlank();
        // The next number offered must already differ from the number just used.
        assertThat(ok(call(get("/riskAssessmentShipReport/getNextReportNumNew"))).getString("data")).isNotEqualTo(report.getString("reportNo"));
        // The older numbering endpoint is only checked to answer with code 200.
        ok(call(get("/riskAssessmentShipReport/getNextReportNum")));

        // The step is created with a Chinese name and sort 1, then renamed, so the list shows the
        // renamed value.
        JSONObject step = ok(callJson(post("/riskAssessmentShipReportStep/insert"), Map.of("reportId", reportId, "stepNameCn", "带缆", "sort", 1)))
                .getJSONObject("data");
        long stepId = step.getLong("id");
        ok(callJson(post("/riskAssessmentShipReportStep/updateStepName"), Map.of("id", stepId, "stepNameCn", "Line handling", "sort", 1)));
        JSONArray steps = ok(call(get("/riskAssessmentShipReportStep/listByReportId").param("reportId", String.valueOf(reportId)))).getJSONArray("data");
        assertThat(steps).singleElement().satisfies(s -> assertThat(((JSONObject) s).getString("stepNameCn")).isEqualTo("Line handling"));

        // vesselType "1" selects which indicator dictionary seeds the hazard's indicators.
        JSONObject hazard = ok(callJson(post("/riskAssessmentShipReportHazard/insertHazard"), Map.of("reportId", reportId,
                "stepId", stepId, "name", "Snap-back", "vesselType", "1"))).getJSONObject("data");
        long hazardId = hazard.getLong("id");
        // one indicator a line of the dry cargo ship's indicator dictionary
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hsqe_risk_assessment_ship_report_indicator WHERE hazard_id = ?", Integer.class, hazardId))
                .isEqualTo(jdbc.queryForObject("SELECT COUNT(*) FROM sys_dict_data WHERE dict_code = 'ra_hazard_indicator_dry' AND is_deleted = 0", Integer.class));
        ok(callJson(post("/riskAssessmentShipReportHazard/updateHazardName"), Map.of("id", hazardId, "name", "Snap-back zone")));
        assertThat(ok(call(get("/riskAssessmentShipReportHazard/" + hazardId))).getJSONObject("data").getString("name")).isEqualTo("Snap-back zone");
        // a step with a hazard is not deleted; a hazard of an unknown report is not added
        failed(call(delete("/riskAssessmentShipReportStep/deleteStep/" + stepId)));
        failed(callJson(post("/riskAssessmentShipReportHazard/insertHazard"), Map.of("reportId", uniqueId(), "name", "x")));

        JSONObject detail = ok(call(get("/riskAssessmentShipReport/getReportDetailNew").param("reportId", String.valueOf(reportId)))).getJSONObject("data");
        assertThat(detail.toJSONString()).contains("Snap-back zone").contains("Line handling");
        // A page size of 500 lets the new report appear among others on the first page; the answer
        // is not passed through ok.
        assertThat(call(get("/riskAssessmentShipReport/page").param("pageNum", "1").param("pageSize", "500"))
                .getJSONObject("data").getJSONArray("list").toJSONString()).contains(report.getString("reportNo"));

        // The order matters: the step can only be deleted once its hazard is gone, and the report
        // goes last.
        ok(call(delete("/riskAssessmentShipReportHazard/deleteHazard/" + hazardId)));
        ok(call(delete("/riskAssessmentShipReportStep/deleteStep/" + stepId)));
        ok(callJson(post("/riskAssessmentShipReport/deleteReport"), Map.of("reportId", reportId)));
        // deleteReport soft-deletes, so the row is only counted where is_deleted = 0.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM hsqe_risk_assessment_ship_report WHERE id = ? AND is_deleted = 0",
                Integer.class, reportId)).isZero();
    }

    @Test
    void theIndicatorsSentAshoreComeGroupedByHazard() throws Exception {
        // A fresh project and base are created inline, so this report's hazards are the only ones
        // it has.
        long reportId = ok(callJson(post("/riskAssessmentShipReport/saveShipReportNew"), Map.of("report", Map.of("shipId", SHIP,
                "baseId", base(project("Towing"), "Towing"), "deptType", 1, "workType", 1, "vesselCategory", "1", "operation", unique("Towing")))))
                .getJSONObject("data").getLong("id");
        // Each hazard gets one indicator per dictionary entry. The size check below therefore
        // needs the dictionary to hold at least two entries.
        for (String name : List.of("Line parting", "Girting")) {
            ok(callJson(post("/riskAssessmentShipReportHazard/insertHazard"), Map.of("reportId", reportId, "name", name, "vesselType", "1")));
        }
        // isSorted on the hazard ids shows that the indicators come back grouped, in ascending
        // hazard order.
        assertThat(indicators.getIndicatorListByReportId(reportId)).extracting(RiskAssessmentShipReportIndicatorEntity::getHazardId)
                .hasSizeGreaterThan(2).isSorted();
    }

    @Test
    void aHazardKeepsItsOwnNameAndTheBaseKeepsTheHighestRiskOfItsHazards() throws Exception {
        long baseId = base(project("Lifting"), unique("Lifting"));
        // Unique names let the id lookups by name below find exactly one row each.
        String high = unique("Dropped load");
        String low = unique("Pinch point");
        ok(callJson(post("/riskAssessmentHazards/insert"), Map.of("baseId", baseId, "name", high, "likelihood", 1)));
        ok(callJson(post("/riskAssessmentHazards/insert"), Map.of("baseId", baseId, "name", low, "likelihood", 1)));
        long highId = jdbc.queryForObject("SELECT id FROM hsqe_risk_assessment_hazards WHERE name = ?", Long.class, high);
        long lowId = jdbc.queryForObject("SELECT id FROM hsqe_risk_assessment_hazards WHERE name = ?", Long.class, low);
        // a hazard that keeps its own name is no duplicate
        assertThat(ok(callJson(post("/riskAssessmentHazards/sameNameCheck"), Map.of("name", low, "id", lowId))).getBoolean("data")).isFalse();

        // Worked through: likelihood 5 × severityPersonal 4 = 20 is the highest risk of this
        // hazard.
        ok(callJson(post("/riskAssessmentHazards/update"), Map.of("id", highId, "baseId", baseId, "likelihood", 5,
                "severityPersonal", 4, "severityEnvironment", 1, "severityProperty", 1, "severityReputation", 1)));
        // a low hazard updated later leaves the base at the 20 of the high one
        ok(callJson(post("/riskAssessmentHazards/update"), Map.of("id", lowId, "baseId", baseId, "likelihood", 1,
                "severityPersonal", 1, "severityEnvironment", 1, "severityProperty", 1, "severityReputation", 1)));
        // The later update of the low hazard gives 1 × 1 = 1. The base keeps 20, not that 1 and
        // not the 12 it was inserted with.
        assertThat(jdbc.queryForObject("SELECT max_risk FROM hsqe_risk_assessment_base WHERE id = ?", Integer.class, baseId)).isEqualTo(20);
    }

    @Test
    void theOlderReportFormSavesHazardsAgainstTheLibraryBase() throws Exception {
        long projectId = project("Anchoring");
        long baseId = base(projectId, "Anchoring");
        ok(callJson(post("/riskAssessmentHazards/insert"), Map.of("baseId", baseId, "name", "Chain run", "likelihood", 2)));
        // The base holds this one hazard only, so queryForObject finds exactly one id.
        long libraryHazard = jdbc.queryForObject("SELECT id FROM hsqe_risk_assessment_hazards WHERE base_id = ?", Long.class, baseId);
        // The older form takes the report together with a hazardsList that points at the library
        // hazard's id and carries the ship's own likelihood and severity.
        JSONObject report = ok(callJson(post("/riskAssessmentShipReport/saveShipReport"), Map.of(
                "report", Map.of("shipId", SHIP, "baseId", baseId, "deptType", 1, "workType", 1, "operation", unique("Anchoring")),
                "hazardsList", List.of(Map.of("id", libraryHazard, "shipLikelihood", 2, "shipSeverityPersonal", 3))))).getJSONObject("data");
        long reportId = report.getLong("id");
        // The saved report answers with maxRisk 12 and the project of its base.
        assertThat(report.getInteger("maxRisk")).isEqualTo(12);
        assertThat(report.getLong("projectId")).isEqualTo(projectId);
        // The older detail endpoint lists the saved hazard under the library hazard's name.
        JSONObject read = ok(call(get("/riskAssessmentShipReport/getReportDetail").param("reportId", String.valueOf(reportId)))).getJSONObject("data");
        assertThat(read.getJSONArray("hazardsList")).singleElement()
                .satisfies(h -> assertThat(((JSONObject) h).getString("name")).isEqualTo("Chain run"));
        // The update and delete use the report hazard's id from the detail, not the library
        // hazard's id.
        ok(callJson(put("/riskAssessmentShipReportHazard"), Map.of("id", read.getJSONArray("hazardsList").getJSONObject(0).getLong("id"),
                "shipPrecaution", "stand clear")));
        ok(call(delete("/riskAssessmentShipReportHazard/" + read.getJSONArray("hazardsList").getJSONObject(0).getLong("id"))));
    }
}
