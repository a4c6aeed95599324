/*
 * Exercises the crew dashboard and common endpoints against rows the test creates itself. One
 * seafarer gets a sign-off in 10 days and a certificate expiring in 5, and another gets a sign-off
 * in 300. The test then checks which seafarer the expiry lists include for the default window, for
 * 5 and 365 days, and for another ship. The common test checks the signed-in admin, the rank list
 * for roleType 2 and the message for an unknown template.
 */
package com.norredex.seacon.backend.crew;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.crew.model.entity.CrewPlanContractInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerCertificateInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerServiceQualificationInfo;
import com.norredex.seacon.backend.crew.service.CrewPlanContractInfoService;
import com.norredex.seacon.backend.crew.service.CrewSeafarerCertificateInfoService;

import java.time.LocalDate;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** /crewDashboard (contracts and certificates running out) and /common (user, ranks, templates). */
class CrewCommonAndDashboardApiTest extends CrewTestBase {

    @Autowired
    private CrewPlanContractInfoService contractInfoService;

    @Autowired
    private CrewSeafarerCertificateInfoService certificateInfoService;

    @Test
    void dashboardCountsContractsAndCertificatesRunningOut() throws Exception {
        // The count is read before any inserts, so the later check can expect exactly one more
        // whatever rows already exist.
        Integer warningsBefore = call(get("/crewDashboard/certificateWarnCount")).getInteger("data");

        CrewSeafarerInfo soon = onBoard(unique("soon"), BOSUN, LocalDate.now().minusDays(200));
        CrewSeafarerInfo later = onBoard(unique("later"), BOSUN, LocalDate.now().minusDays(20));
        signOffPlanned(soon, LocalDate.now().plusDays(10));
        signOffPlanned(later, LocalDate.now().plusDays(300));
        CrewSeafarerCertificateInfo certificate = new CrewSeafarerCertificateInfo();
        certificate.setSeafarerId(soon.getId());
        certificate.setExpireDate(LocalDate.now().plusDays(5));
        certificate.setIsDeleted(0);
        certificateInfoService.save(certificate);

        // With no day given, the "later" seafarer is absent, so by default a sign-off 300 days
        // away lies outside the window.
        JSONArray stats = callJson(post("/crewDashboard/findCrewExpiryStats"), map()).getJSONArray("data");
        assertThat(stats).anySatisfy(s -> assertThat(((JSONObject) s).getLong("seafarerId")).isEqualTo(soon.getId()));
        assertThat(stats).noneSatisfy(s -> assertThat(((JSONObject) s).getLong("seafarerId")).isEqualTo(later.getId()));

        JSONObject page = callJson(post("/crewDashboard/findCrewExpiryStatsPage"), map("pageNum", 1, "pageSize", 1000));
        assertThat(page.getJSONObject("data").getJSONArray("list"))
                .anySatisfy(s -> assertThat(((JSONObject) s).getLong("seafarerId")).isEqualTo(soon.getId()));

        // The one extra warning is the certificate expiring in 5 days; the check needs no other
        // warning to be added meanwhile.
        assertThat(call(get("/crewDashboard/certificateWarnCount")).getInteger("data")).isEqualTo(warningsBefore + 1);

        // the request's window and ship: 5 days leave out the sign-off in 10, 365 take the one in 300, another ship none
        assertThat(callJson(post("/crewDashboard/findCrewExpiryStats"), map("day", 5)).getJSONArray("data"))
                .noneSatisfy(s -> assertThat(((JSONObject) s).getLong("seafarerId")).isEqualTo(soon.getId()));
        assertThat(callJson(post("/crewDashboard/findCrewExpiryStats"), map("day", 365)).getJSONArray("data"))
                .anySatisfy(s -> assertThat(((JSONObject) s).getLong("seafarerId")).isEqualTo(later.getId()));
        // shipId + 1 is just a different ship id that should hold none of this test's seafarers.
        assertThat(callJson(post("/crewDashboard/findCrewExpiryStatsPage"), map("pageNum", 1, "pageSize", 1000, "shipId", shipId + 1))
                .getJSONObject("data").getJSONArray("list")).noneSatisfy(s -> assertThat(((JSONObject) s).getLong("seafarerId")).isEqualTo(soon.getId()));
    }

    @Test
    void commonListsTheUserAndRanksAndRefusesAnUnknownTemplate() throws Exception {
        assertThat(call(get("/common/find/user/info")).getJSONObject("data").getString("username")).isEqualTo("admin");
        JSONArray ranks = call(get("/common/find/role/list").param("roleType", "2")).getJSONArray("data");
        assertThat(ranks).anySatisfy(r -> assertThat(((JSONObject) r).getString("code")).isEqualTo("bosun"));
        // roleType is sent as the string "2" and compared back as the integer 2 on every returned
        // rank.
        assertThat(ranks).allSatisfy(r -> assertThat(((JSONObject) r).getInteger("roleType")).isEqualTo(2));

        JSONObject missing = call(get("/common/template").param("fileCode", "no-such-template"));
        // The refusal is matched by its exact message text, so rewording that message breaks this
        // test.
        assertThat(missing.getString("message")).isEqualTo("The attachment was not found no-such-template");
    }

    /**
     * The contract is saved first so that it has an id, which is then stored as contractId on the
     * seafarer's service record.
     */
    private void signOffPlanned(CrewSeafarerInfo crew, LocalDate signOff) {
        CrewPlanContractInfo contract = new CrewPlanContractInfo();
        contract.setContractSignOffDate(signOff);
        contract.setIsDeleted(0);
        contractInfoService.save(contract);
        CrewSeafarerServiceQualificationInfo record = qualificationInfoService.getById(crew.getServiceId());
        record.setContractId(contract.getId());
        qualificationInfoService.updateById(record);
    }
}
