/*
 * Holds the storage paths of the Excel templates used to export job plans, one per department for
 * yearly and for monthly exports. Spring binds the four fields from properties under the jobplan
 * prefix through the Lombok setters, and the values shown apply when no property is set. The two
 * lookup methods map department code 1 or 2 to a path and throw for any other code.
 */
package com.norredex.seacon.backend.pms.buffer;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * @ClassName JobPlanExportBuffer
 * @Description 作业计划导出
 */

@Data
@Component
@ConfigurationProperties(prefix = "jobplan")
public class JobPlanExportBuffer {
    /**
     * Default only; a property such as jobplan.dept-engine-year-model-code replaces it when the
     * bean is bound.
     */
    private String deptEngineYearModelCode = "20260209/0a3700b6405142239353cea0e274b54d/EngineDepartModelWithCover.xlsx";
    private String deptDeckYearModelCode = "20260209/54e08be255ec4d4aa1e153677bdd69a7/DeckDepartModelWithCover.xlsx";
    private String deptEngineMonthModelCode = "20260127/b7d607b8e14d42e48b47d5ae06137acd/monthModel1.xlsx";
    private String deptDeckMonthModelCode = "20260127/b7d607b8e14d42e48b47d5ae06137acd/monthModel1.xlsx";


    public String getYearModelCodeByDept(Integer dept) {
        // This check comes first because the comparisons below unbox dept, which would otherwise
        // end in a NullPointerException instead of this message.
        if (dept == null) {
            throw new RuntimeException("invalid dept ");
        }
        // Code 1 selects the deck template and code 2 the engine template, for example
        // getYearModelCodeByDept(2) returns deptEngineYearModelCode.
        if (dept == 1) {
            return deptDeckYearModelCode;
        } else if (dept == 2) {
            return deptEngineYearModelCode;
        } else {
            throw new RuntimeException("invalid dept " + dept);
        }
    }

    /**
     * Same mapping and same errors as the yearly lookup, but it reads the monthly fields.
     */
    public String getMonthModelCodeByDept(Integer dept) {
        if (dept == null) {
            throw new RuntimeException("invalid dept ");
        }
        if (dept == 1) {
            return deptDeckMonthModelCode;
        } else if (dept == 2) {
            return deptEngineMonthModelCode;
        } else {
            throw new RuntimeException("invalid dept " + dept);
        }
    }
}
