/*
 * Holds fixed-size lists of JSON field names for inspection reports; Arrays.asList lets set
 * replace entries but makes add or remove throw.
 */
package com.norredex.seacon.backend.hsqe.calculation;

import java.util.Arrays;
import java.util.List;

public class ExternalInspectionCalculation {
    public static final List<String> RIGHT_SHIP_LIST = Arrays.asList("rightShipReportName", "rightShipFindingsReportName");
    public static final List<String> EXTERNAL_INSPECTION_LIST = Arrays.asList("reportUrlName");
}
