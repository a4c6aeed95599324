/*
 * Looks up photo records for code values held in a JSON object and writes each record's URL and
 * original file name back into that same object under derived keys. transition first collects the
 * non-null values of the given keys and makes one service call for all of them. It then indexes
 * the returned entities by photo name, walks the keys again and adds the results in place. picCode
 * performs only the collection step.
 */
package com.norredex.seacon.backend.hsqe.calculation;

import com.alibaba.fastjson.JSONObject;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.service.PhotoMessageService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConversionQuery {

    /**
     * Spring injects this field, so the class has to be obtained as a bean; an instance built with
     * new has it null.
     */
    @Autowired
    private PhotoMessageService photoMessageService;

    /**
     * Mutates and returns the same data object; the endings are key suffixes, so key
     * "rightShipReportName" with endingUrl "Url" gains "rightShipReportNameUrl".
     */
    public JSONObject transition(List<String> paramList, JSONObject data, String endingUrl,String endingRealName) {
        List<String> codes = paramList.stream().filter(para -> data.containsKey(para) && data.get(para) != null)
                .map(para -> data.getString(para)).collect(Collectors.toList());
        // With no codes the service is never called and data comes back unchanged.
        if (codes.size() > 0) {
            // Entities are keyed by photo name, so a code only matches a record whose name equals
            // it; two records with the same name make toMap throw IllegalStateException.
            Map<String, Map<String, String>> phUrlMap = photoMessageService.getByCode(codes).stream().collect(Collectors
                    .toMap(PhotoMessageEntity::getPhName, e -> {
                        Map<String, String> innerMap = new HashMap<>();
                        innerMap.put("phUrl", e.getPhUrl());
                        innerMap.put("originalFileName", e.getOriginalFileName());
                        return innerMap;
                    }));
            paramList.forEach(para -> {
                String code = data.getString(para);
                if (code != null) {
                    Map<String, String> photoMessageMap = phUrlMap.get(code);
                    if (photoMessageMap != null) {
                        // A null URL or file name adds no key rather than writing null.
                        if (photoMessageMap.get("phUrl") != null) {
                            data.put(para + endingUrl, photoMessageMap.get("phUrl"));
                        }
                        if (photoMessageMap.get("originalFileName") != null) {
                            data.put(para + endingRealName, photoMessageMap.get("originalFileName"));
                        }
                    }
                }
            });
        }
        return data;
    }

    /**
     * Uses the same filter as the first step of transition: keys that are absent or mapped to null
     * are skipped, empty strings are kept, and the order follows paramList.
     */
    public List<String> picCode(List<String> paramList, JSONObject data) {
        return paramList.stream().filter(para -> data.containsKey(para) && data.get(para) != null)
                .map(para -> data.getString(para)).collect(Collectors.toList());
    }
}
