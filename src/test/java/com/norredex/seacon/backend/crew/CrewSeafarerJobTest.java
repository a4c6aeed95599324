/*
 * Checks that CrewSeafarerJob.updateOnBoardTimeForActiveRecords recomputes onBoardTime only for
 * service records that are still open. One seafarer is on board for 30 days with no down-board
 * date. Another seafarer's record is closed by hand, and the job must leave that record's value
 * untouched.
 */
package com.norredex.seacon.backend.crew;

import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerServiceQualificationInfo;
import com.norredex.seacon.backend.crew.schedule.CrewSeafarerJob;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

class CrewSeafarerJobTest extends CrewTestBase {

    @Autowired
    private CrewSeafarerJob job;

    @Test
    void nightlyTaskCountsDaysOnBoardOnlyForThoseStillOnBoard() {
        // The open record starts 30 days ago, so after the job it must hold exactly 30.
        CrewSeafarerInfo aboard = onBoard(unique("aboard"), BOSUN, LocalDate.now().minusDays(30));
        CrewSeafarerInfo left = onBoard(unique("left"), BOSUN, LocalDate.now().minusDays(90));
        CrewSeafarerServiceQualificationInfo leftRecord = qualificationInfoService.getById(left.getServiceId());
        // The record runs from 90 days ago to 20 days ago, which is a 70-day span. The hand-set 70
        // is what a skipped record keeps, while a recount up to today would give 90.
        leftRecord.setDownBoardDate(LocalDate.now().minusDays(20));
        leftRecord.setOnBoardTime(70);
        qualificationInfoService.updateById(leftRecord);

        // The job is called directly on the test thread, so both records can be read right after
        // it returns.
        job.updateOnBoardTimeForActiveRecords();

        assertThat(qualificationInfoService.getById(aboard.getServiceId()).getOnBoardTime()).isEqualTo(30);
        assertThat(qualificationInfoService.getById(left.getServiceId()).getOnBoardTime()).isEqualTo(70);
    }
}
