/*
 * Lombok data holder mapping string keys to MarkerRoleConfig entries in insertion order, plus
 * string keys to int arrays.
 */
package com.norredex.seacon.backend.hsqe.config;

import java.util.LinkedHashMap;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class WorkPermitTypeConfig {
    private LinkedHashMap<String, MarkerRoleConfig> markerRoleMap;
    private Map<String, int[]> imageSizeMap;
}
