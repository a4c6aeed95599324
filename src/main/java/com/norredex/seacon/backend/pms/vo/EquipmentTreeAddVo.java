/*
 * Carries a parent node's code, model and serial number with its child tree nodes and a next code
 * value.
 */
package com.norredex.seacon.backend.pms.vo;

import java.util.ArrayList;
import java.util.List;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Data
public class EquipmentTreeAddVo {
    String nextCode;
    /**
     * The no-arg constructor starts with an empty list, but the all-args constructor stores
     * whatever list is passed, including null.
     */
    List<EquipmentTreeVo> children = new ArrayList<>();
    String parentCode;
    String parentModel;
    String parentSerialNumber;
}
