/*
 * Checks two sections of a ship visit report for completeness. checkSummary and checkPhotosShip
 * each walk a fixed key list in order and return a new map whose only entry "flag" is false once a
 * key is absent or mapped to null. On that key they log it and stop; otherwise "flag" is true.
 * Unlike the senior visit checks, an empty string counts as present here.
 */
package com.norredex.seacon.backend.hsqe.calculation;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VisitShipCalculation {
    private static final Logger log = LoggerFactory.getLogger(VisitShipCalculation.class);
    /**
     * Seventeen keys; the list order decides which missing key gets logged, as only the first is
     * reported.
     */
    public static final List<String> SUMMARY_LIST = Arrays.asList("jobDone",
            "contents",
            "verifyDetails",
            "effectImpl",
            "crewAssess",
            "meetingContent",
            "trainingContent",
            "maintenanceCondition",
            "maintenanceRecords",
            "maintenanceVerify",
            "houseKeeping",
            "defectVerify",
            "nextMaintenance",
            "recommendations",
            "performanceResult",
            "bestPractice",
            "mainWeak");

    /**
     * Nineteen named photos plus other1Photo through other33Photo, 52 keys in all; checkPhotosShip
     * needs every one, including all 33 "other" slots.
     */
    public static final List<String> PHOTOS_SHIP_LIST = Arrays.asList("shipPhoto",
            "bowPhoto",
            "draftMarkPhoto",
            "overviewPhoto",
            "bridgePhoto",
            "mainDeckPhoto",
            "forePhoto",
            "sternPhoto",
            "galleyPhoto",
            "galleyStorePhoto",
            "pharmacyPhoto",
            "crewCabinPhoto",
            "lifeBoatPhoto",
            "garbageStationPhoto",
            "mainEnginePhoto",
            "auxEnginePhoto",
            "centralControlPhoto",
            "workshopPhoto",
            "gearRoomPhoto",
            "other1Photo",
            "other2Photo",
            "other3Photo",
            "other4Photo",
            "other5Photo",
            "other6Photo",
            "other7Photo",
            "other8Photo",
            "other9Photo",
            "other10Photo",
            "other11Photo",
            "other12Photo",
            "other13Photo",
            "other14Photo",
            "other15Photo",
            "other16Photo",
            "other17Photo",
            "other18Photo",
            "other19Photo",
            "other20Photo",
            "other21Photo",
            "other22Photo",
            "other23Photo",
            "other24Photo",
            "other25Photo",
            "other26Photo",
            "other27Photo",
            "other28Photo",
            "other29Photo",
            "other30Photo",
            "other31Photo",
            "other32Photo",
            "other33Photo"
    );
    /**
     * Four template key names: plain and english_ variants, each with a pdf_ counterpart.
     */
    public static final List<String> VISIT_SHIP_FILE_SHIP_LIST = Arrays.asList("template_url","pdf_template_url","english_template_url","english_pdf_template_url");

    public static Map<String, Object> checkSummary(JSONObject data) {
        Boolean flag = true;
        Map<String, Object> verification = new HashMap<>();
        for(String para : SUMMARY_LIST) {
            // The value itself is not inspected: "" or an empty JSON array passes, and only
            // absence or null fails.
            if(!data.containsKey(para) || data.get(para)==null) {
                log.info("{} has no value",para);
                flag=false;
                break;
            }
        }
        verification.put("flag",flag);
        return verification;
    }

    public static Map<String, Object> checkPhotosShip(JSONObject data) {
        Boolean flag = true;
        Map<String, Object> verification = new HashMap<>();
        for(String para : PHOTOS_SHIP_LIST) {
            // Example: data with every photo key but other33Photo logs "other33Photo has no value"
            // and returns {flag=false}.
            if(!data.containsKey(para) || data.get(para)==null) {
                log.info("{} has no value",para);
                flag=false;
                break;
            }
        }
        verification.put("flag",flag);
        return verification;
    }
}
