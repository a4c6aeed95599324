/*
 * Scoring constants for a quality and safety inspection: per-section maximum points, age bands
 * with score-rate thresholds and grade labels, record states, and section business keys. The eight
 * section weights add up to TOTAL_PRE_SCORE: 10+10+18+15+15+17+5+10 = 100.
 */
package com.norredex.seacon.backend.hsqe.constants;

import lombok.Data;

@Data
public class QualitySafetyInspectionConstant {

    //文件体系各项占分
    public final static double DOCUMENTS_SYSTEMS = 10.0;

    public final static double DRIVER_CAB = 10.0;

    public final static double EMERGENCY_EQUIPMENT = 18.0;

    public final static double POLLUTION_EQUIPMENT = 15.0;

    public final static double DECKS = 15.0;

    public final static double CABIN = 17.0;

    public final static double LIVING_FACILITIES = 5.0;

    public final static double CREW_MEMBERS = 10.0;

    public final static double TOTAL_PRE_SCORE = 100.0;

    //船龄区分
    public final static Integer TEN_YEAR = 10;

    public final static Integer TWENTY_YEAR = 20;

    /**
     * Rates are decimal strings that fall from set to set: excellent is 0.9, 0.86 and 0.81 for the
     * TEN_YEAR, TWENTY_YEAR and MORE_TEN_YEAR sets. In each set PASS and POOR hold the same rate,
     * so one value marks the line between those two grades.
     */
    public final static String TEN_YEAR_EXCELLENT_SCORING_RATE = "0.9";

    public final static String TEN_YEAR_GOOD_SCORING_RATE = "0.75";

    public final static String TEN_YEAR_PASS_SCORING_RATE = "0.6";

    public final static String TEN_YEAR_POOR_SCORING_RATE = "0.6";

    public final static String TWENTY_YEAR_EXCELLENT_SCORING_RATE = "0.86";

    public final static String TWENTY_YEAR_GOOD_SCORING_RATE = "0.71";

    public final static String TWENTY_YEAR_PASS_SCORING_RATE = "0.57";

    public final static String TWENTY_YEAR_POOR_SCORING_RATE = "0.57";

    public final static String MORE_TEN_YEAR_EXCELLENT_SCORING_RATE = "0.81";

    public final static String MORE_TEN_YEAR_GOOD_SCORING_RATE = "0.68";

    public final static String MORE_TEN_YEAR_PASS_SCORING_RATE = "0.54";

    public final static String MORE_TEN_YEAR_POOR_SCORING_RATE = "0.54";

    public final static String EXCELLENT = "优秀";

    public final static String GOOD = "良好";

    public final static String PASS = "及格";

    public final static String POOR = "较差";


    /**
     * Record states 1 to 3. DONE here is 3, while OperationalConstant.DONE is 5, so the two sets
     * are not interchangeable.
     */
    public final static Integer DRAFT = 1;

    public final static Integer WAIT_SUBMITTED = 2;

    public final static Integer DONE = 3;

    public final static String CERTIFICATES_BUSINESSKEY = "Certificates";

    public final static String BRIDGE_BUSINESSKEY = "Bridge";

    public final static String EMERGENCY_EQUIPMENT_BUSINESSKEY = "EmergencyEquipment";

    public final static String CABIN_BUSINESSKEY = "Cabin";

    public final static String DECK_EQUIPMENT_BUSINESSKEY = "DeckEquipment";

    public final static String POLLUTION_PREVENTION_BUSINESSKEY = "PollutionPrevention";

    public final static String LIVING_FACILITIES_BUSINESSKEY = "LivingFacilities";

    public final static String CREW_BUSINESSKEY = "Crew";



}
