/*
 * Sends records and approval states back from shore through fromShore and checks that each handler
 * stores them. The records are a promotion whose experiences are replaced on every message, a
 * relief request, an injury report, a vessel report with its detail, an evaluation, a monthly
 * report, and a training with a participant. The last test sends a trainer list that fails to save
 * and checks that the earlier trainer survives. The autowired services are used only to read back
 * what the handlers wrote, after await has seen the expected state.
 */
package com.norredex.seacon.backend.crew;

import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotion;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotionExperience;
import com.norredex.seacon.backend.crew.model.entity.CrewRequestReliefInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingParticipants;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingTrainers;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReport;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReportDetail;
import com.norredex.seacon.backend.crew.service.CrewEvaluateInfoService;
import com.norredex.seacon.backend.crew.service.CrewInjuryIllnessInfoService;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportInfoService;
import com.norredex.seacon.backend.crew.service.CrewPromotionExperienceService;
import com.norredex.seacon.backend.crew.service.CrewPromotionService;
import com.norredex.seacon.backend.crew.service.CrewRequestReliefService;
import com.norredex.seacon.backend.crew.service.CrewTrainingInfoService;
import com.norredex.seacon.backend.crew.service.CrewTrainingParticipantsService;
import com.norredex.seacon.backend.crew.service.CrewTrainingTrainersService;
import com.norredex.seacon.backend.crew.service.CrewVesselReportDetailService;
import com.norredex.seacon.backend.crew.service.CrewVesselReportService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;

import static org.assertj.core.api.Assertions.assertThat;

/** Records and status changes the shore sends back: each handler writes (or replaces) the rows. */
class CrewShoreUpdatesHandlerTest extends CrewMqttTestBase {

    @Autowired
    private CrewPromotionService promotionService;
    @Autowired
    private CrewPromotionExperienceService experienceService;
    @Autowired
    private CrewRequestReliefService requestReliefService;
    @Autowired
    private CrewInjuryIllnessInfoService injuryIllnessInfoService;
    @Autowired
    private CrewVesselReportService vesselReportService;
    @Autowired
    private CrewVesselReportDetailService vesselReportDetailService;
    @Autowired
    @Qualifier("crewEvaluateInfoService")
    private CrewEvaluateInfoService evaluateInfoService;
    @Autowired
    private CrewMonthlyReportInfoService monthlyReportInfoService;
    @Autowired
    private CrewTrainingInfoService trainingInfoService;
    @Autowired
    private CrewTrainingParticipantsService participantsService;
    @Autowired
    private CrewTrainingTrainersService trainersService;

    /**
     * Random ids from 9,130,000,000 to 10,129,999,999, built from a long base plus an offset below
     * 1,000,000,000.
     */
    private static long someId() {
        return 9_130_000_000L + ThreadLocalRandom.current().nextInt(1_000_000_000);
    }

    @Test
    void approvedPromotionReplacesItsExperiences() throws Exception {
        long id = someId();
        // Both status fields start at "1". The second message copies this map and changes only
        // shipSideStatus.
        Map<String, Object> promotion = map("id", id, "vesselId", shipId, "crewId", 1L, "rankBefore", BOSUN,
                "rankAfter", CHIEF_OFFICER, "shipSideStatus", "1", "shoreSideStatus", "1", "isDeleted", 0);
        // The first message carries two experiences, A and B, and the test waits until both are
        // stored.
        fromShore("crewPromotionApproveFromTemplate", map("crewPromotion", promotion,
                "crewPromotionExperienceList", List.of(map("id", someId(), "promotionId", id, "vesselName", "A"),
                        map("id", someId(), "promotionId", id, "vesselName", "B"))));
        await("two experiences", () -> experienceService.lambdaQuery().eq(CrewPromotionExperience::getPromotionId, id).count() == 2);

        // The copy keeps every other field of the first promotion, so the two messages differ only
        // in shipSideStatus.
        Map<String, Object> approved = new java.util.HashMap<>(promotion);
        approved.put("shipSideStatus", "3");
        // The second message carries a single experience, C. Afterwards A and B must be gone.
        fromShore("crewPromotionApproveFromTemplate", map("crewPromotion", approved,
                "crewPromotionExperienceList", List.of(map("id", someId(), "promotionId", id, "vesselName", "C"))));
        // the handler saves the status, then replaces the experiences
        await("the approved status and the new experience", () -> "3".equals(promotionService.getById(id).getShipSideStatus())
                && experienceService.lambdaQuery().eq(CrewPromotionExperience::getPromotionId, id).eq(CrewPromotionExperience::getVesselName, "C").count() == 1);
        // Exactly one experience is left, and it is C. This shows the list was replaced rather
        // than appended to.
        assertThat(experienceService.lambdaQuery().eq(CrewPromotionExperience::getPromotionId, id).list())
                .singleElement().satisfies(e -> assertThat(e.getVesselName()).isEqualTo("C"));
    }

    @Test
    void reliefInjuryAndVesselReportFromShoreAreStored() throws Exception {
        long reliefId = someId();
        // The relief arrives under crewRequestReliefInfoApprove with status "3" and must be stored
        // with that status.
        fromShore("crewRequestReliefFromTemplate", map("crewRequestReliefInfoApprove",
                map("id", reliefId, "vesselId", shipId, "crewId", 1L, "rankId", BOSUN, "status", "3", "isDeleted", 0)));
        CrewRequestReliefInfo relief = await("the relief", () -> requestReliefService.getById(reliefId));
        assertThat(relief.getStatus()).isEqualTo("3");

        long injuryId = someId();
        // The injury list holds one entry, whose shore remark must be stored as sent.
        fromShore("crewInjuryIllnessFromTemplate", map("crewInjuryIllnessInfoList",
                List.of(map("id", injuryId, "vesselId", shipId, "crewId", 1L, "statusFlag", "3", "remarks", "shore ok", "isDeleted", 0))));
        CrewInjuryIllnessInfo injury = await("the injury", () -> injuryIllnessInfoService.getById(injuryId));
        assertThat(injury.getRemarks()).isEqualTo("shore ok");

        long reportId = someId();
        // The detail entry has no id and no reportId. The stored detail must still be linked to
        // the report through reportId.
        fromShore("crewVesselReportDataSync", map("id", reportId,
                "crewVesselReport", map("id", reportId, "vesselId", shipId, "month", "1999-01", "status", "3", "createBy", "1", "isDeleted", 0),
                "crewVesselReportDetailDto", List.of(map("reportTitle", "Crew list", "formNo", "F-9"))));
        await("the report's detail", () -> vesselReportDetailService.lambdaQuery().eq(CrewVesselReportDetail::getReportId, reportId).count() == 1);
        // The report row is read without waiting. The test therefore expects it to be stored by
        // the time its detail is.
        CrewVesselReport report = vesselReportService.getById(reportId);
        assertThat(report.getStatus()).isEqualTo("3");
        assertThat(vesselReportDetailService.lambdaQuery().eq(CrewVesselReportDetail::getReportId, reportId).list())
                .singleElement().satisfies(d -> assertThat(d.getFormNo()).isEqualTo("F-9"));
    }

    @Test
    void evaluationMonthlyReportAndTrainingFromShoreAreStored() throws Exception {
        long evaluateId = someId();
        // The evaluation names its ship through onShipId instead of vesselId.
        fromShore("crewEvaluateInfoFromTemplate", map("crewEvaluateInfoList",
                List.of(map("id", evaluateId, "onShipId", shipId, "seafarerId", 1L, "documentType", "1", "status", "2", "isDeleted", 0))));
        CrewEvaluateInfo evaluation = await("the evaluation", () -> evaluateInfoService.getById(evaluateId));
        assertThat(evaluation.getDocumentType()).isEqualTo("1");

        long monthlyId = someId();
        fromShore("crewMonthlyReportFromTemplate", map("crewMonthlyReportInfoList",
                List.of(map("id", monthlyId, "vesselId", shipId, "yearMonthStr", "1999-02", "statusKey", "6", "isDeleted", 0))));
        CrewMonthlyReportInfo monthly = await("the monthly report", () -> monthlyReportInfoService.getById(monthlyId));
        assertThat(monthly.getStatusKey()).isEqualTo("6");

        long trainingId = someId();
        // The training and its participant come in one message. The participant refers to the
        // training through traningId.
        fromShore("crewTrainingDataSynchronization", map(
                "crewTrainingInfo", map("id", trainingId, "category", "1", "type", "1", "status", "4", "isDeleted", 0),
                "crewTrainingParticipants", List.of(map("id", someId(), "traningId", trainingId, "seafarerId", 1L, "isDeleted", 0))));
        CrewTrainingInfo training = await("the training", () -> trainingInfoService.getById(trainingId));
        assertThat(training.getStatus()).isEqualTo("4");
        await("the participant", () -> participantsService.lambdaQuery().eq(CrewTrainingParticipants::getTraningId, trainingId).count() == 1);
    }

    @Test
    void aTrainingMessageThatFailsKeepsTheTrainersItWouldReplace() throws Exception {
        // The training id comes from nextFree. The two trainer rows use trainingId + 1 and
        // trainingId + 2 as their own ids.
        long trainingId = nextFree("id", 10_200_000_000L, "crew_training_%");
        fromShore("crewTrainingDataSynchronization", map("crewTrainingTrainer",
                List.of(map("id", trainingId + 1, "traningId", trainingId, "trainers", "Smith", "isDeleted", 0))));
        await("the trainer", () -> trainersService.lambdaQuery().eq(CrewTrainingTrainers::getTraningId, trainingId).count() == 1);
        // the new list's names are longer than the column holds, so its save fails after the old trainer was removed
        fromShore("crewTrainingDataSynchronization", map("crewTrainingTrainer",
                List.of(map("id", trainingId + 2, "traningId", trainingId, "trainers", "Smith, Jones, ".repeat(20), "isDeleted", 0))));
        // The test waits for this later message as its sign that the failing one before it has
        // been handled.
        fromShore("crewTrainingDataSynchronization", map("crewTrainingInfo", map("id", trainingId, "category", "1", "type", "1", "isDeleted", 0)));
        await("the training sent after it", () -> trainingInfoService.getById(trainingId));
        // Only the original "Smith" trainer may remain. The failed save must not leave the earlier
        // removal in place.
        assertThat(trainersService.lambdaQuery().eq(CrewTrainingTrainers::getTraningId, trainingId).list())
                .singleElement().satisfies(t -> assertThat(t.getTrainers()).isEqualTo("Smith"));
    }
}
