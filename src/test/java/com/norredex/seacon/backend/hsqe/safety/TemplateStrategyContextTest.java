/*
 * Checks that template codes reach their strategy beans through TemplateStrategyContext. The first
 * test takes every TemplateStrategyService bean whose class sits in a package ending in
 * hsqe.service.strategy and requires each bean name to be the service of at least one
 * TemplateServiceEnum constant whose code maps back to it. The second test calls checkStrategy and
 * addStrategy directly on a JSONObject holding a ship id. The third sends one list request through
 * the inherited call helper.
 */
package com.norredex.seacon.backend.hsqe.safety;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.hsqe.context.TemplateStrategyContext;
import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.util.ClassUtils;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

/** Every template code served by a strategy of hsqe/service/strategy reaches that strategy through the context. */
class TemplateStrategyContextTest extends SafetyTestSupport {

    @Autowired
    private ApplicationContext context;

    @Autowired
    private TemplateStrategyContext strategies;

    @Test
    void eachCodeOfAnHsqeStrategyResolvesToItsBean() {
        Map<String, TemplateStrategyService> beans = context.getBeansOfType(TemplateStrategyService.class);
        List<String> hsqeStrategyBeans = beans.entrySet().stream()
                .filter(e -> ClassUtils.getUserClass(e.getValue()).getPackageName().endsWith("hsqe.service.strategy"))
                .map(Map.Entry::getKey).collect(Collectors.toList());
        // Guards the package filter: if these named strategies moved or were renamed, the loop
        // below would quietly check fewer beans.
        assertThat(hsqeStrategyBeans).contains("nearMissService", "accidentServiceStrategy", "oilSpecialAuditService",
                "SQ002Service", "hotWorkService", "vesselExternalAuditService", "vesselInternalAuditService",
                "visitShipService", "visitShipTankService", "pscReportService", "rightShipReportService", "sireReportService",
                "seniorVisitService", "safetyQualityService", "inspectionNcDeficiencyService");
        for (String bean : hsqeStrategyBeans) {
            // Collects the enum constants whose service equals the bean name, which is the link
            // that codes are resolved through.
            List<TemplateServiceEnum> codes = java.util.Arrays.stream(TemplateServiceEnum.values())
                    .filter(t -> t.getService().equals(bean)).collect(Collectors.toList());
            assertThat(codes).as("template codes of " + bean).isNotEmpty();
            // Looking each code up again must land on a constant naming the same bean, so no code
            // leads to another strategy.
            codes.forEach(t -> assertThat(TemplateServiceEnum.getByCode(t.getCode()).getService()).isEqualTo(bean));
        }
    }

    @Test
    void theOilSpecialAuditCodesRunTheirStrategyAndUnknownCodesAreSkipped() throws Exception {
        for (String code : new String[] {"cargoTankReport", "companyNavigationalReport", "checklistEngineeringReport",
                "companyBunkeringReport", "companyMooringReport"}) {
            JSONObject data = new JSONObject();
            data.put("shipId", String.valueOf(SHIP));
            assertThat(strategies.checkStrategy(code, data)).isTrue();
            strategies.addStrategy(code, data);
            // The expected short name is read straight from ship_base_info, so the strategy must
            // fill shortName from the ship's own row.
            assertThat(data.getString("shortName")).as(code)
                    .isEqualTo(jdbc.queryForObject("SELECT short_name FROM ship_base_info WHERE id = ?", String.class, SHIP));
            assertThat(data.getInteger("year")).isNotNull();
        }
        JSONObject untouched = new JSONObject();
        // An unknown code adds nothing to the data and still passes checkStrategy, so templates
        // without a strategy are not blocked.
        strategies.addStrategy("noSuchTemplate", untouched);
        assertThat(untouched).isEmpty();
        assertThat(strategies.checkStrategy("noSuchTemplate", untouched)).isTrue();
    }

    @Test
    void theTankerVisitListTakesAStatusAndTheUnfinishedFilterTogether() throws Exception {
        // Only the code 200 is asserted; the whole response goes into the failure message to show
        // what the server answered.
        JSONObject page = call(get("/template/list").param("templateCode", "SSB0705Tank").param("status", "1")
                .param("isUnfinished", "1").param("pageNum", "1").param("pageSize", "10"));
        assertThat(page.getIntValue("code")).as(String.valueOf(page)).isEqualTo(200);
    }
}
