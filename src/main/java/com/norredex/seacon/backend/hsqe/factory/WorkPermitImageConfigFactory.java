/*
 * Builds the signature image layout for a work permit document: for a known permit type it maps
 * each placeholder marker to the signer's signature URL and nickname, taken from the role-to-user
 * map, and gives each marker an image size pair. Unknown types, or null arguments, yield null.
 */
package com.norredex.seacon.backend.hsqe.factory;

import com.norredex.seacon.backend.hsqe.config.MarkerRoleConfig;
import com.norredex.seacon.backend.hsqe.config.WorkPermitTypeConfig;
import com.norredex.seacon.backend.system.model.vo.UserVo;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class WorkPermitImageConfigFactory {

    /**
     * 根据作业单类型获取图片配置方案
     * @param workPermitsType 作业单类型
     * @param roleMap 角色编码与用户信息的映射
     * @return 对应的配置方案
     */
    public static WorkPermitTypeConfig getConfig(String workPermitsType, Map<String, UserVo> roleMap) {
        if (workPermitsType == null || roleMap == null) {
            return null;
        }

        // Insertion order is kept so markers are handed on in the order they are declared below.
        LinkedHashMap<String, MarkerRoleConfig> markerRoleMap = new LinkedHashMap<>();
        Map<String, int[]> imageSizeMap = new HashMap<>();

        switch (workPermitsType) {
            case "SSC032514":
                LinkedHashMap<String, String> markerToRoleMap = new LinkedHashMap<>();
                markerToRoleMap.put("[LOGO1]", "captain");
                markerToRoleMap.put("[LOGO2]", "chief_officer");
                // LOGO1 and LOGO3 both resolve to the captain, so the same signature fills two
                // places.
                markerToRoleMap.put("[LOGO3]", "captain");

                for (Map.Entry<String, String> entry : markerToRoleMap.entrySet()) {
                    String marker = entry.getKey();
                    String roleCode = entry.getValue();
                    // A role missing from roleMap still gets a marker entry, with a null sign URL
                    // and an empty nickname.
                    UserVo user = roleMap.get(roleCode);

                    // Add marker-role mapping
                    markerRoleMap.put(marker, new MarkerRoleConfig(
                        user != null ? user.getSignUrl() : null,
                        user != null ? user.getNickname() : ""
                    ));

                    // Add corresponding image size configuration
                    imageSizeMap.put(marker, new int[]{70, 1});
                }

                return new WorkPermitTypeConfig(markerRoleMap, imageSizeMap);
            default:
                return null;
        }
    }
}
