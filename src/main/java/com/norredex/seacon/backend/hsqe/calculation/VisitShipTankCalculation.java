/*
 * Holds the key lists for a visit report variant with a much longer photo list, and checks its
 * summary section for completeness. checkSummary walks Summary_LIST in order, logs and stops at
 * the first key that is absent or mapped to null, and returns a new map with the single entry
 * "flag". An empty string or any other non-null value counts as present, the same rule
 * VisitShipCalculation.checkSummary applies. The summary keys overlap closely with that class, so
 * a change to one list may need a matching change to the other.
 */
package com.norredex.seacon.backend.hsqe.calculation;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VisitShipTankCalculation {
    /**
     * Logs at info level, so a failed check is visible only when info logging is enabled for this
     * class.
     */
    private static final Logger log = LoggerFactory.getLogger(VisitShipTankCalculation.class);
    /**
     * Photo keys run through deck views, pump and engine spaces, accommodation and store rooms,
     * ending with keys such as "master", "chiefCook" and "addCrew". Lookups on JSONObject are
     * exact and case-sensitive, so any code building these names must match them as listed, for
     * example "DdeckViewP", "MainEngineTopView" and "mainDeckViewAftMainfoldP".
     */
    public static final List<String> VISIT_SHIP_TANK_PHOTOS_LIST = Arrays.asList(
            "shipPhoto",
            "compassDeck",
            "radarMask",
            "navigationBridgeDeckP",
            "navigationBridgeDeckS",
            "mainDeckViewedFromBridgeWingP",
            "mainDeckViewedFromBridgeWingS",
            "funnelViewedFromBridgeDeckP",
            "funnelViewedFromBridgeDeckS",
            "aftDecksViewedFromBridgeDeckP",
            "aftDecksViewedFromBridgeDeckS",
            "DdeckViewP",
            "DdeckViewS",
            "DdeckAthwartshipViewP",
            "DdeckAthwartshipViewS",
            "CdeckViewP",
            "CdeckViewS",
            "CdeckAthwartshipViewP",
            "CdeckAthwartshipViewS",
            "freefallLifeboatViewedFromPToP",
            "freefallLifeboatViewedFromSToS",
            "freefallLifeboatViewAftP",
            "freefallLifeboatInsideS",
            "BdeckViewP",
            "BdeckViewS",
            "BdeckAthwartshipViewP",
            "BdeckAthwartshipViewS",
            "AdeckViewP",
            "AdeckViewS",
            "AdeckAthwartshipViewP",
            "AdeckAthwartshipViewS",
            "dedicatedRescueBoatViewF",
            "dedicatedRescueBoatViewAft",
            "aftMooringStationViewP",
            "aftMooringStationViewS",
            "superstructureViewedFromAftMooringStationP",
            "superstructureViewedFromAftMooringStationS",
            "mooringStationDeckForwardViewP",
            "mooringStationDeckForwardViewS",
            "mainDeckViewedFromBridgeP",
            "mainDeckViewedFromBridgeS",
            "mainDeckViewAftMainfoldP",
            "poopDeckBridgeFaceP",
            "poopDeckBridgeFaceS",
            "mainDeckViewCOTBridgeP",
            "mainDeckViewCOTBridgeS",
            "cargoLineUndersideViewAftMainfold",
            "mainDeckViewAftMainfoldS",
            "cargoMainfoldTopViewP",
            "cargoMainfoldTopViewS",
            "cargoMainfoldUndersideViewPS",
            "mainDeckForwardFromMainfoldP",
            "mainDeckForwardFromMainfoldS",
            "MidshipAccommodationLadderP",
            "MidshipAccommodationLadderS",
            "midshipCraneAftView",
            "midshipCraneForwardView",
            "mainDeckViewForwardP",
            "mainDeckViewForwardS",
            "mainDeckViewCOTForecastleP",
            "forwardPVRiser",
            "aftPVRiser",
            "mainDeckOverviewFromForecastleP",
            "mainDeckOverviewFromForecastleS",
            "forecastleDeckOverviewP",
            "bridgeFace",
            "foreMast",
            "pumpRoom1stDeck",
            "pumpRoomTopView1stDeck",
            "pumpRoom2ndDeck",
            "pumpRoomTopView2ndDeck",
            "pumpRoomLowerDeckP",
            "pumpRoomLowerDeckS",
            "pumpRoomTankTopP",
            "pumpRoomTankTopS",
            "engineControlRoom",
            "MainEngineTopView",
            "workShop",
            "spareRoom",
            "storeRoom",
            "electricalWorkshop",
            "mainEngineFuelPumpSide",
            "auxEngineTopView",
            "aeFuelPumpSide1",
            "aeFuelPumpSide2",
            "aeFuelPumpSide3",
            "airCompressorWithAirBottles",
            "airCondition",
            "purifierRoom",
            "sewagePlant",
            "mainEngineLocalStand",
            "ERBottomFloorInFrontOfMainEngine",
            "ERBottomFloorMainEngineStbdSide",
            "mainDeckViewCOTForecastleS",
            "forecastleDeckOverviewS",
            "oilyWaterSeparator",
            "underneathIntermediateShaft",
            "aftBilgeWell",
            "ERBottomFloorMainEnginePortSide",
            "mainEngineCrankCaseDoor",
            "incinerator",
            "boilerControlPanel",
            "ERBlowerFanRoomPortSide",
            "ERBlowerFanRoomStbdSide",
            "steeringGearRoom",
            "wheelHouse",
            "radioSpace",
            "navigationStationeryLocker",
            "wheelHouseToilet",
            "ownerCabin",
            "ownerCabinToilet",
            "pilotCabin",
            "pilotCabinToilet",
            "officerLaundry",
            "ratingLaundry",
            "DdeckPassageway",
            "DdeckAccommodation",
            "CdeckPassageway",
            "CdeckAccommodation",
            "BdeckPassageway",
            "BdeckAccommodation",
            "AdeckPassageway",
            "AdeckAccommodation",
            "officerMess",
            "officerPantry",
            "ratingMess",
            "ratingPantry",
            "officerSaloon",
            "ratingSaloon",
            "galley",
            "hospitalRoom",
            "hospitalToilet",
            "cargoControlRoom",
            "meetConferenceRoom",
            "shipOffice",
            "commonToilet",
            "gymnasticRoom",
            "fireStationRoom",
            "foamRoom",
            "airConditionRoom",
            "deckChangingRoom",
            "engineChangingRoom",
            "dryProvisionStore",
            "vegetableRoom",
            "fishRoom",
            "meatRoom",
            "aftMooringRopeStoreRoom",
            "batteryRoom",
            "DdeckStoreRoom",
            "CdeckStoreRoom",
            "BdeckStoreRoom",
            "AdeckStoreRoom",
            "CO2Room",
            "emergancyGeneratorRoom",
            "suezCanalCabin",
            "suezCanalCabinToilet",
            "paintStoreRoom",
            "lockerRoom",
            "mainDeckStoreRoom1",
            "mainDeckStoreRoom2",
            "forecastleRoom",
            "hydraulicPowerPackRoom",
            "boatswainStoreRoomP",
            "boatswainStoreRoomS",
            "emergencyFire",
            "bowThrusterRoom",
            "master",
            "CE",
            "CO",
            "E2",
            "E3",
            "E4",
            "BSN",
            "FITTER",
            "AB1",
            "AB2",
            "AB3",
            "AB4",
            "OS1",
            "OS2",
            "deckCadet",
            "engineCadet",
            "oiler1",
            "oiler2",
            "chiefCook",
            "messBoy",
            "addOfficer",
            "addCrew"
    );
    /**
     * Sixteen keys: the same set as VisitShipCalculation.SUMMARY_LIST without "mainWeak", in a
     * different order. The order matters for logging: with both "maintenanceVerify" and "jobDone"
     * missing, this list reports "maintenanceVerify" while the other reports "jobDone".
     */
    public static final List<String> Summary_LIST = Arrays.asList("maintenanceVerify",
            "jobDone",
            "houseKeeping",
            "contents",
            "defectVerify",
            "verifyDetails",
            "nextMaintenance",
            "effectImpl",
            "recommendations",
            "crewAssess",
            "performanceResult",
            "meetingContent",
            "bestPractice",
            "trainingContent",
            "maintenanceCondition",
            "maintenanceRecords");
    /**
     * Two template keys, without the english_ variants that
     * VisitShipCalculation.VISIT_SHIP_FILE_SHIP_LIST adds.
     */
    public static final List<String> VISIT_SHIP_TANK_FILE_SHIP_LIST = Arrays.asList("template_url", "pdf_template_url");

    /**
     * Returns {flag=true} when every summary key is present and non-null, else {flag=false}, in a
     * fresh HashMap each call. Data missing only "mainWeak" still passes here, since that key is
     * not in Summary_LIST.
     */
    public static Map<String, Object> checkSummary(JSONObject data) {
        Boolean flag = true;
        Map<String, Object> verification = new HashMap<>();
        for(String para : Summary_LIST) {
            // The short-circuit || keeps get from running on absent keys, and the break means only
            // the first failing key is logged.
            if(!data.containsKey(para) || data.get(para)==null) {
                log.info("{} has no value",para);
                flag=false;
                break;
            }
        }
        // Callers read the result with get("flag"), which holds a Boolean.
        verification.put("flag",flag);
        return verification;
    }
}
