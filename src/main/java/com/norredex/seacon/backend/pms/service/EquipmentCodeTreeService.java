/*
 * Declares how equipment tree nodes are built for one ship: fetching nodes by code, operation
 * type, ship and serial number, turning EquipmentDetailEntity rows into EquipmentTreeVo nodes,
 * flagging which nodes have children, and preparing the base data for adding a child under a
 * parent product code.
 */
package com.norredex.seacon.backend.pms.service;

import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.vo.EquipmentTreeAddVo;
import com.norredex.seacon.backend.pms.vo.EquipmentTreeVo;

import java.util.List;

public interface EquipmentCodeTreeService {
    List<EquipmentTreeVo> getTreeNode(String readCode, String operationType, Long shipId, String serialNumber);

    /**
     * 设置是否存在子节点
     *
     * @param voList      节点
     * @param shipId      区分是船节点还是设备节点
     * @param productCode 设备编码，仅当区分是设备节点时需要
     */
    void setHasChildren(List<EquipmentTreeVo> voList, Long shipId, String productCode);

    List<EquipmentTreeVo> transToTreeNode(List<EquipmentDetailEntity> details);

    EquipmentTreeAddVo getAddChildBase(String parentProductCode, Long shipId, String serialNumber, String operationType);
}
