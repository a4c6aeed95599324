/*
 * Builds a poi-tl render configuration for a supplier performance record Word template. Each of
 * five assessment items has a Y_ tag and an N_ tag, and all ten are bound to the same checkbox
 * policy. When rendered, the policy writes a ticked or empty box into each tag's run, depending on
 * whether that tag's data is "yes".
 */
package com.norredex.seacon.backend.crew.utils;

import com.deepoove.poi.XWPFTemplate;
import com.deepoove.poi.config.Configure;
import com.deepoove.poi.policy.RenderPolicy;
import com.deepoove.poi.template.ElementTemplate;
import com.deepoove.poi.template.run.RunTemplate;

import org.apache.poi.xwpf.usermodel.XWPFRun;

public final class TemplateUtils {

    /**
     * 供应商表现记录单模板配置
     */
    private final static Configure NOT_SUPPLIER_PERFORMANCE_RECORDS = Configure.builder()
            .bind(
                    "Y_The_seafarers_supplied_holding_all_the_valid_certs_required_by_the_STCW_95_Convention",
                    new DualCheckboxRenderPolicy())
            .bind(
                    "N_The_seafarers_supplied_holding_all_the_valid_certs_required_by_the_STCW_95_Convention",
                    new DualCheckboxRenderPolicy())
            .bind(
                    "Y_Technical_skill_meets_the_requirements",
                    new DualCheckboxRenderPolicy())
            .bind(
                    "N_Technical_skill_meets_the_requirements",
                    new DualCheckboxRenderPolicy())
            .bind(
                    "Y_Provide_satisfied_service",
                    new DualCheckboxRenderPolicy())
            .bind(
                    "N_Provide_satisfied_service",
                    new DualCheckboxRenderPolicy())
            .bind(
                    "Y_Evaluations_on_the_background_power_of_the_crew_manning_company",
                    new DualCheckboxRenderPolicy())
            .bind(
                    "N_Evaluations_on_the_background_power_of_the_crew_manning_company",
                    new DualCheckboxRenderPolicy())
            .bind(
                    "Y_Guarantee_crew_availability_on_schedule",
                    new DualCheckboxRenderPolicy())
            .bind(
                    "N_Guarantee_crew_availability_on_schedule",
                    new DualCheckboxRenderPolicy())
            .build();

    /**
     * Returns the same shared configuration on every call.
     */
    public static Configure notSupplierPerformanceRecords() {
        return NOT_SUPPLIER_PERFORMANCE_RECORDS;
    }

    public static class DualCheckboxRenderPolicy implements RenderPolicy {
        @Override
        public void render(ElementTemplate eleTemplate, Object data, XWPFTemplate template) {
            // Only run-level tags are handled; any other element type is left unrendered.
            if (!(eleTemplate instanceof RunTemplate)) return;
            // setText at position 0 replaces the run's first text segment, so the tag text is
            // overwritten by the checkbox symbol.
            XWPFRun run = ((RunTemplate) eleTemplate).getRun();
            String tagName = eleTemplate.getTagName();
            // The tag is tested for Y_ before N_, using contains. Only the exact string "yes"
            // counts as yes: a Y_ tag then shows ☑ and an N_ tag shows □. Any other value,
            // including null, gives □ for Y_ and ☑ for N_.
            String checkboxText = null;
            // 根据标签前缀判断是 "是" 还是 "否" 的复选框
            if (tagName.contains("Y_")) {
                // 该标签对应 "是/否" 中的 "是"
                checkboxText = "yes".equals(data) ? "☑" : "□";
            } else if (tagName.contains("N_")) {
                // 该标签对应 "是/否" 中的 "否"
                checkboxText = "yes".equals(data) ? "□" : "☑";
            }
            // 使用动态生成的文本设置Word中的复选框
            run.setText(checkboxText, 0);
        }
    }
}
