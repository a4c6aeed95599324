/*
 * Checks whether each section of a senior visit inspection form has been filled in, using one
 * fixed key list per section. Every check method walks its list in order and stops at the first
 * key that is absent or whose value prints as an empty string. It returns a new map holding a
 * single Boolean under "flag". Only absence is logged; an empty value fails silently. The test
 * matches PermitNumUtil.checkProgress, adding only the map wrapper and the log line.
 */
package com.norredex.seacon.backend.hsqe.calculation;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SeniorVisitInspectionCalculation {
    private static final Logger log = LoggerFactory.getLogger(SeniorVisitInspectionCalculation.class);

    /**
     * Keys are matched exactly and case-sensitively, so "company_Information_1" in the next list
     * must keep its capital I.
     */
    public static final List<String> BASIC_INFORMATION = Arrays.asList("name", "port", "visit_date", "management_name_1", "management_positions_1");
    public static final List<String> COMPANY_VISION_LIST = Arrays.asList("company_Information_1", "company_Information_2", "company_Information_3");
    public static final List<String> SAFETY_CIRCULARS_LIST = Arrays.asList("notice_1", "notice_2");
    public static final List<String> SAFETY_MEETING_LIST = Arrays.asList("safety_management_meeting_1", "safety_management_meeting_2", "safety_management_meeting_3", "safety_management_meeting_4");
    public static final List<String> SUPPORTS_LIST = Arrays.asList("support_1");
    public static final List<String> SAFETY_CULTURE_LIST = Arrays.asList("cultural_activities_1", "cultural_activities_2", "cultural_activities_3", "cultural_activities_4", "cultural_activities_5",
            "cultural_activities_6", "cultural_activities_7", "cultural_activities_8", "cultural_activities_9");
    public static final List<String> OPINION_LIST = Arrays.asList("opinion");
    public static final List<String> SENIOR_VISIT_FILE_SHIP_LIST = Arrays.asList("template_url");

    /**
     * Example: data with all five keys but "port" set to "" returns {flag=false} without logging;
     * with "visit_date" missing it logs "visit_date has no value" and stops, so later keys are not
     * examined.
     */
    public static Map<String, Object> checkBasicInformation(JSONObject data) {
        Boolean flag = true;
        Map<String, Object> verification = new HashMap<>();
        for(String para : BASIC_INFORMATION) {
            // containsKey runs first so a missing key is reported before toString is attempted.
            if(!data.containsKey(para)) {
                log.info("{} has no value",para);
                flag=false;
                break;
            }
            // A key present with a null value makes toString throw NullPointerException, which
            // propagates to the caller.
            if(StringUtils.isEmpty(data.get(para).toString())) {
                flag=false;
                break;
            }
        }
        // The result map is a new HashMap per call, so a caller can add entries to it without
        // affecting other calls.
        verification.put("flag",flag);
        return verification;
    }

    /**
     * Needs all three company_Information keys non-empty.
     */
    public static Map<String, Object> checkCompanyVisionlList(JSONObject data) {
        Boolean flag = true;
        Map<String, Object> verification = new HashMap<>();
        for(String para : COMPANY_VISION_LIST) {
            if(!data.containsKey(para)) {
                log.info("{} has no value",para);
                flag=false;
                break;
            }
            if(StringUtils.isEmpty(data.get(para).toString())) {
                flag=false;
                break;
            }
        }
        verification.put("flag",flag);
        return verification;
    }

    /**
     * Needs both notice keys non-empty.
     */
    public static Map<String, Object> checkSafetyCircularsList(JSONObject data) {
        Boolean flag = true;
        Map<String, Object> verification = new HashMap<>();
        for(String para : SAFETY_CIRCULARS_LIST) {
            if(!data.containsKey(para)) {
                log.info("{} has no value",para);
                flag=false;
                break;
            }
            if(StringUtils.isEmpty(data.get(para).toString())) {
                flag=false;
                break;
            }
        }
        verification.put("flag",flag);
        return verification;
    }

    /**
     * Needs all four safety_management_meeting keys non-empty.
     */
    public static Map<String, Object> checkSafetyMeetingList(JSONObject data) {
        Boolean flag = true;
        Map<String, Object> verification = new HashMap<>();
        for(String para : SAFETY_MEETING_LIST) {
            if(!data.containsKey(para)) {
                log.info("{} has no value",para);
                flag=false;
                break;
            }
            if(StringUtils.isEmpty(data.get(para).toString())) {
                flag=false;
                break;
            }
        }
        verification.put("flag",flag);
        return verification;
    }

    /**
     * Single-key list, so the loop decides on "support_1" alone.
     */
    public static Map<String, Object> checkSupportsList(JSONObject data) {
        Boolean flag = true;
        Map<String, Object> verification = new HashMap<>();
        for(String para : SUPPORTS_LIST) {
            if(!data.containsKey(para)) {
                log.info("{} has no value",para);
                flag=false;
                break;
            }
            if(StringUtils.isEmpty(data.get(para).toString())) {
                flag=false;
                break;
            }
        }
        verification.put("flag",flag);
        return verification;
    }

    /**
     * Needs all nine cultural_activities keys, 1 through 9, non-empty; a missing key 5 fails even
     * if 6 to 9 are set.
     */
    public static Map<String, Object> checkSafetyCultureList(JSONObject data) {
        Boolean flag = true;
        Map<String, Object> verification = new HashMap<>();
        for(String para : SAFETY_CULTURE_LIST) {
            if(!data.containsKey(para)) {
                log.info("{} has no value",para);
                flag=false;
                break;
            }
            if(StringUtils.isEmpty(data.get(para).toString())) {
                flag=false;
                break;
            }
        }
        verification.put("flag",flag);
        return verification;
    }

    /**
     * Single key "opinion"; whitespace-only text counts as filled, since StringUtils.isEmpty
     * checks only for null or zero length.
     */
    public static Map<String, Object> checkOpinionList(JSONObject data) {
        Boolean flag = true;
        Map<String, Object> verification = new HashMap<>();
        for(String para : OPINION_LIST) {
            if(!data.containsKey(para)) {
                log.info("{} has no value",para);
                flag=false;
                break;
            }
            if(StringUtils.isEmpty(data.get(para).toString())) {
                flag=false;
                break;
            }
        }
        verification.put("flag",flag);
        return verification;
    }
}
