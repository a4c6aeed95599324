/*
 * Sends shore messages through fromShore under several topic names and checks the resulting rows
 * for certificates, service records, blacklist entries and rank-certificate settings. In each
 * message, the top-level key picks the action: save, update, delete, add, remove, or
 * delete-then-save. After each send, the test uses await with a label until the row shows the
 * effect, instead of reading it at once. Ids come from someId, a random range starting at
 * 9,130,000,000, so new rows get ids far from small fixed values.
 */
package com.norredex.seacon.backend.crew;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.norredex.seacon.backend.crew.dao.RankCertificateSettingMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerBlacklistInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerCertificateInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerServiceQualificationInfo;
import com.norredex.seacon.backend.crew.model.entity.RankCertificateSettingInfo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerBlacklistInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerCertificateInfoService;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

/** Seafarer records kept on the shore and mirrored to the ship: certificates, service records, blacklist, rank settings. */
class CrewSeafarerRecordsHandlerTest extends CrewMqttTestBase {

    @Autowired
    private CrewSeafarerCertificateInfoService certificateInfoService;
    @Autowired
    private CrewSeafarerBlacklistInfoService blacklistInfoService;
    @Autowired
    private RankCertificateSettingMapper rankCertificateSettingMapper;

    /**
     * Adds a random offset below 1,000,000,000 to the long base, giving ids from 9,130,000,000 to
     * 10,129,999,999. For example, an offset of 5 yields 9,130,000,005.
     */
    private static long someId() {
        return 9_130_000_000L + ThreadLocalRandom.current().nextInt(1_000_000_000);
    }

    @Test
    void certificateIsAddedUpdatedAndDeleted() throws Exception {
        long id = someId();
        // The save carries the full certificate with isDeleted 0. The later update sends only the
        // id and the changed expireDate.
        fromShore("crewCertificatesFromTemplate", map("saveCrewCertificatesInfo",
                map("id", id, "seafarerId", 1L, "expireDate", "2030-01-01", "isDeleted", 0)));
        await("the certificate", () -> certificateInfoService.getById(id));
        fromShore("crewCertificatesFromTemplate", map("updateCrewCertificatesInfo", map("id", id, "expireDate", "2031-01-01")));
        await("the new expiry", () -> LocalDate.of(2031, 1, 1).equals(certificateInfoService.getById(id).getExpireDate()));
        fromShore("crewCertificatesFromTemplate", map("deleteCrewCertificatesInfo", id));
        // The delete message carries just the id. The row must remain readable by getById with
        // isDeleted set to 1, so the deletion is a soft one.
        await("the deletion", () -> Integer.valueOf(1).equals(certificateInfoService.getById(id).getIsDeleted()));
    }

    @Test
    void serviceRecordsAreSavedRemarkedAndDeleted() throws Exception {
        // The seafarer's own service record, at getServiceId, is the one that gets the remark
        // later. The record saved from shore below is separate and is dated 2020.
        CrewSeafarerInfo crew = onBoard(unique("record"), BOSUN, LocalDate.now().minusDays(3));
        long id = someId();
        fromShore("crewSeafarerServiceQualificationTemplate", map("serviceQualificationInfo",
                map("id", id, "seafarerId", crew.getId(), "vesselId", shipId, "dutyId", BOSUN, "onBoardDate", "2020-01-01",
                        "downBoardDate", "2020-06-01", "isDeleted", 0)));
        CrewSeafarerServiceQualificationInfo record = await("the record", () -> qualificationInfoService.getById(id));
        // The down-board date arrives as the string "2020-06-01" and must be stored as that
        // LocalDate.
        assertThat(record.getDownBoardDate()).isEqualTo(LocalDate.of(2020, 6, 1));

        // updateOnboardCrew sends only the record id and a remark, and it targets the existing
        // on-board record.
        fromShore("crewSeafarerServiceQualificationTemplate", map("updateOnboardCrew", map("id", crew.getServiceId(), "remark", "watch keeper")));
        await("the remark", () -> "watch keeper".equals(qualificationInfoService.getById(crew.getServiceId()).getRemark()));

        fromShore("crewSeafarerServiceQualificationTemplate", map("deleteServiceQualifications", id));
        // Unlike the certificate, a deleted service record is expected to be gone, so getById
        // returns null.
        await("the deletion", () -> qualificationInfoService.getById(id) == null);
    }

    @Test
    void blacklistEntriesAreAddedAndRemoved() throws Exception {
        long listed = someId();
        long mirrored = someId();
        // The same kind of entry arrives on two topics: blackListChangeFromTemplate with an
        // addBlackList list, and crewSeafarerBlackFromTemplate with a full entry list. Both must
        // produce rows.
        fromShore("blackListChangeFromTemplate", map("userId", "7", "addBlackList",
                List.of(map("id", listed, "seafarerId", 1L, "unqualifiedId", "2", "reason", "late", "isDeleted", 0))));
        fromShore("crewSeafarerBlackFromTemplate", map("crewSeafarerBlacklistInfoList",
                List.of(map("id", mirrored, "seafarerId", 2L, "unqualifiedId", "2", "reason", "absent", "isDeleted", 0))));
        CrewSeafarerBlacklistInfo entry = await("the entry", () -> blacklistInfoService.getById(listed));
        assertThat(entry.getReason()).isEqualTo("late");
        await("the mirrored entry", () -> blacklistInfoService.getById(mirrored));

        // Removal names only the entry id. The entry then stays readable with isDeleted 1.
        fromShore("blackListChangeFromTemplate", map("userId", "7", "removeBlackList", List.of(map("id", listed))));
        await("the removal", () -> Integer.valueOf(1).equals(blacklistInfoService.getById(listed).getIsDeleted()));
    }

    @Test
    void rankCertificateSettingsOfARankAreReplaced() throws Exception {
        long rankId = someId();
        // The key crewRequestReliefInfoDelete carries the rank id as a string, and
        // crewRequestReliefInfoSave carries the new settings for that rank. The second message
        // sends one setting, and the count must drop from 2 to 1, so the rank's earlier settings
        // are replaced, not added to.
        fromShore("rankCertificateSettingTemplate", map("crewRequestReliefInfoDelete", String.valueOf(rankId),
                "crewRequestReliefInfoSave", List.of(map("rankId", rankId, "shipTypeId", "1", "certificateId", 1L),
                        map("rankId", rankId, "shipTypeId", "1", "certificateId", 2L))));
        await("two settings", () -> settingsOf(rankId) == 2);
        fromShore("rankCertificateSettingTemplate", map("crewRequestReliefInfoDelete", String.valueOf(rankId),
                "crewRequestReliefInfoSave", List.of(map("rankId", rankId, "shipTypeId", "1", "certificateId", 3L))));
        await("one setting", () -> settingsOf(rankId) == 1);
    }

    /**
     * Counts only rows with is_deleted 0 for the rank, so settings removed by a soft delete do not
     * count.
     */
    private long settingsOf(long rankId) {
        return rankCertificateSettingMapper.selectCount(new QueryWrapper<RankCertificateSettingInfo>()
                .eq("rank_id", rankId).eq("is_deleted", 0));
    }
}
