/*
 * Result-level codes "2" and "3" kept as strings, plus one answer text each for mooring and
 * navigation items.
 */
package com.norredex.seacon.backend.hsqe.constants;

public class InspectionItemConfigConstant {

    public final static String result_level_two = "2";
    public final static String result_level_three  = "3";
    //mooring
    public final static String inspection_result_yes = "Yes";
    //navigation
    public final static String inspection_result_good = "Good";

}
