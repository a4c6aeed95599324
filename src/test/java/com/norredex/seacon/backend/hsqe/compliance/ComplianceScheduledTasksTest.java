/*
 * Runs the scheduled hsqe status and warning jobs by calling their methods directly on the
 * injected handler beans. Rows are first seeded with JDBC, with dates set relative to today. Each
 * call is synchronous, so the assertions follow straight after it without polling. Warnings are
 * checked by counting oper_alarm rows whose source_id is a warning prefix joined to the record id.
 */
package com.norredex.seacon.backend.hsqe.compliance;

import com.norredex.seacon.backend.hsqe.schedule.certificate.CertificateXxlJobHandler;
import com.norredex.seacon.backend.hsqe.schedule.document.DocumentXxlJobHandler;
import com.norredex.seacon.backend.hsqe.schedule.inspection.DeficiencyXxlJobHandler;
import com.norredex.seacon.backend.hsqe.schedule.inspection.NcDeficiencyXxlJobHandler;
import com.norredex.seacon.backend.hsqe.schedule.survey.SurveyXxlJobHandler;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

/** The nightly hsqe status and warning tasks, run on their beans as Spring's scheduler runs them. */
class ComplianceScheduledTasksTest extends ComplianceJobsTestBase {

    @Autowired
    private CertificateXxlJobHandler certificateTask;

    @Autowired
    private SurveyXxlJobHandler surveyTask;

    @Autowired
    private DocumentXxlJobHandler documentTask;

    @Autowired
    private DeficiencyXxlJobHandler deficiencyTask;

    @Autowired
    private NcDeficiencyXxlJobHandler ncDeficiencyTask;

    /**
     * Gives ids from 914000000000 to 914999999999, derived from nanoTime; each test takes one
     * value and the next one or two for its other rows.
     */
    private static long newId() {
        return 914000000000L + Math.abs(System.nanoTime() % 1000000000L);
    }

    private int alarms(String sourceId) {
        // source_id is matched exactly, for example "VesselCertificateExpiredWarning_914789012345"
        // for a certificate with that id.
        return jdbc.queryForObject("SELECT COUNT(*) FROM oper_alarm WHERE source_id = ?", Integer.class, sourceId);
    }

    @Test
    void certificateStatusFollowsTheExpiryDateAndAnExpiredOneRaisesAnAlarm() {
        long expired = newId();
        long expiring = expired + 1;
        // Expired yesterday, issued a year ago, status 1 before the run.
        jdbc.update("INSERT INTO hsqe_certificate (id, certificate_config_id, ship_id, certificate_no, status, issue_date, expire_date, is_deleted)"
                + " VALUES (?, 960101, 1001, 'T-EXP', 1, ?, ?, 0)", expired, LocalDate.now().minusYears(1), LocalDate.now().minusDays(1));
        // Expires in 20 days, also starting at status 1.
        jdbc.update("INSERT INTO hsqe_certificate (id, certificate_config_id, ship_id, certificate_no, status, issue_date, expire_date, is_deleted)"
                + " VALUES (?, 960101, 1001, 'T-SOON', 1, ?, ?, 0)", expiring, LocalDate.now().minusYears(1), LocalDate.now().plusDays(20));

        certificateTask.updateCertificateStatus();

        // The expiry date in the past gives 5 and the one 20 days out gives 3; only the expired
        // one gets an alarm.
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_certificate WHERE id = ?", Integer.class, expired)).isEqualTo(5);
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_certificate WHERE id = ?", Integer.class, expiring)).isEqualTo(3);
        assertThat(alarms("VesselCertificateExpiredWarning_" + expired)).isEqualTo(1);
        assertThat(alarms("VesselCertificateExpiredWarning_" + expiring)).isZero();
    }

    /**
     * Windows outside the 30-day warning: a warning makes the alarm service throw (AlarmDto without a
     * handle type, see the report) and the transactional status update is rolled back.
     */
    @Test
    void surveyStatusFollowsTheSurveyWindow() {
        long open = newId();
        long undated = open + 1;
        long closed = open + 2;
        // The window opened 5 days ago and closes in 60, beyond the 30-day warning range.
        jdbc.update("INSERT INTO hsqe_survey (id, config_id, ship_id, window_start, window_end, status, is_deleted) VALUES (?, 1, 1001, ?, ?, 1, 0)",
                open, LocalDate.now().minusDays(5), LocalDate.now().plusDays(60));
        // The window closed 10 days ago.
        jdbc.update("INSERT INTO hsqe_survey (id, config_id, ship_id, window_start, window_end, status, is_deleted) VALUES (?, 1, 1001, ?, ?, 1, 0)",
                closed, LocalDate.now().minusDays(90), LocalDate.now().minusDays(10));
        // No window dates at all.
        jdbc.update("INSERT INTO hsqe_survey (id, config_id, ship_id, status, is_deleted) VALUES (?, 1, 1001, 1, 0)", undated);

        surveyTask.updateSurveyStatus();

        // An open window gives 5, and a survey with no dates drops to 0.
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_survey WHERE id = ?", Integer.class, open)).isEqualTo(5);
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_survey WHERE id = ?", Integer.class, undated)).isEqualTo(0);
        // a window already closed waits for the next one, it is not "entering the window soon" (4)
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_survey WHERE id = ?", Integer.class, closed)).isEqualTo(0);
    }

    @Test
    void aWaitingDocumentBecomesEffectiveOnItsDate() {
        long due = newId();
        long later = due + 1;
        // Due today and due in a week, both waiting at status 1.
        jdbc.update("INSERT INTO hsqe_document (id, folder_id, file_no, status, effective_date, is_deleted) VALUES (?, 1, 'T-DUE', 1, ?, 0)", due, LocalDate.now());
        jdbc.update("INSERT INTO hsqe_document (id, folder_id, file_no, status, effective_date, is_deleted) VALUES (?, 1, 'T-LATER', 1, ?, 0)", later, LocalDate.now().plusDays(7));

        documentTask.updateDocumentStatus();

        // An effective date of today already counts, so that document moves to 2 while next week's
        // stays at 1.
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_document WHERE id = ?", Integer.class, due)).isEqualTo(2);
        assertThat(jdbc.queryForObject("SELECT status FROM hsqe_document WHERE id = ?", Integer.class, later)).isEqualTo(1);
    }

    @Test
    void openDeficienciesAndNonConformitiesDueWithinThreeDaysRaiseWarnings() {
        long due = newId();
        long closed = due + 1;
        long ncDue = due + 2;
        // Due at the start of tomorrow and still un_rectified, so it falls within three days.
        jdbc.update("INSERT INTO hsqe_inspection_deficiency_basic (id, ship_id, status, vessel_position_code, expiration_time, is_deleted) VALUES (?, 1001, 'un_rectified', 'captain', ?, 0)",
                due, LocalDate.now().plusDays(1).atStartOfDay());
        // Same due date but status closed, so it must not warn.
        jdbc.update("INSERT INTO hsqe_inspection_deficiency_basic (id, ship_id, status, vessel_position_code, expiration_time, is_deleted) VALUES (?, 1001, 'closed', 'captain', ?, 0)",
                closed, LocalDate.now().plusDays(1).atStartOfDay());
        // An NC due in two days, with source 2 and status un_rectified.
        jdbc.update("INSERT INTO hsqe_inspection_nc_deficiency_basic (id, ship_id, status, source, date_to_rectify, is_deleted) VALUES (?, 1001, 'un_rectified', 2, ?, 0)",
                ncDue, LocalDate.now().plusDays(2));

        // Both jobs run before any assertion, and each writes its own alarm prefix.
        deficiencyTask.sendDeficiencyWarning();
        ncDeficiencyTask.sendNcDeficiencyWarning();

        assertThat(alarms("DeficiencyExpiredWarning_" + due)).isEqualTo(1);
        assertThat(alarms("DeficiencyExpiredWarning_" + closed)).isZero();
        assertThat(alarms("NonConformityExpiredWarning_" + ncDue)).isEqualTo(1);
    }
}
