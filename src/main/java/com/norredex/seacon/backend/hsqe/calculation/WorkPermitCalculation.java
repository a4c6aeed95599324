/*
 * Checks three sections of a work permit form: a general list and two cargo sections. Each check
 * walks its fixed key list in order, logs and stops at the first key that is absent or mapped to
 * null, and returns a new map with the single Boolean entry "flag". Empty strings pass, unlike
 * PermitNumUtil.checkProgress.
 */
package com.norredex.seacon.backend.hsqe.calculation;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WorkPermitCalculation {
    private static final Logger log = LoggerFactory.getLogger(WorkPermitCalculation.class);

    /**
     * Thirteen keys; "long" is a plain JSON key string, and every one must be present and non-null
     * for checkList to pass.
     */
    public static final List<String> CHECK_LIST = Arrays.asList("port", "lat", "long",
            "detail", "reason", "location",
            "hotWorkArea", "startTime", "endTime",
            "welderName", "fireWatchName", "shipStatus",
            "licence");

    /**
     * Suffix 1 keys here and suffix 2 keys in CARGO_ONBOARD keep the two cargo sections apart
     * within one data object.
     */
    public static final List<String> CARGO_INFORMATION = Arrays.asList("cargoName1", "tksNo1");

    public static final List<String> CARGO_ONBOARD = Arrays.asList("cargoName2", "tksNo2");

    public static Map<String, Object> checkList(JSONObject data) {
        Boolean flag = true;
        Map<String, Object> verification = new HashMap<>();
        for (String para : CHECK_LIST) {
            if (!data.containsKey(para) || data.get(para)==null) {
                log.info("{} has no value", para);
                flag = false;
                break;
            }
        }
        verification.put("flag", flag);
        return verification;
    }

    public static Map<String, Object> checkCargoInformation(JSONObject data) {
        Boolean flag = true;
        Map<String, Object> verification = new HashMap<>();
        for (String para : CARGO_INFORMATION) {
            if (!data.containsKey(para) || data.get(para)==null) {
                log.info("{} has no value", para);
                flag = false;
                break;
            }
        }
        verification.put("flag", flag);
        return verification;
    }

    /**
     * Example: {"cargoName2":"x"} without "tksNo2" logs "tksNo2 has no value" and returns
     * {flag=false}.
     */
    public static Map<String, Object> checkCargoOnboard(JSONObject data) {
        Boolean flag = true;
        Map<String, Object> verification = new HashMap<>();
        for (String para : CARGO_ONBOARD) {
            if (!data.containsKey(para) || data.get(para)==null) {
                log.info("{} has no value", para);
                flag = false;
                break;
            }
        }
        verification.put("flag", flag);
        return verification;
    }
}
