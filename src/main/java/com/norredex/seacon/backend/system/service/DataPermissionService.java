package com.norredex.seacon.backend.system.service;

import com.norredex.seacon.backend.system.model.entity.DocEntity;
import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;

import java.util.List;

/**
 * @Description 数据权限
 */
public interface DataPermissionService {

    /**
     * Overloaded three ways, by role id, by extra ship ids, or by user alone.
     */
    List<ShipAuditTypeEntity> getShipAuditType(Integer userId, Integer roleId) ;

    /**
     * 获取权限内和指定船的所有审核类型
     * @param userId
     * @param shipIds 要额外添加的
     * @return
     */
    List<ShipAuditTypeEntity> getShipAuditType(Integer userId, List<Long> shipIds);

    List<ShipAuditTypeEntity> getShipAuditType(Integer userId);
    /**
     * 获取数据权限
     * @param userId
     * @param roleId
     * @param dept
     * @return
     */
    List<Long> getAuditType(Integer userId, Integer roleId, Long dept);

    /**
     * 根据用户获取有查看权限的船
     * @param userId
     * @return 船舶信息
     */
    List<ShipBaseInfoEntity> getShipsByPermission(Integer userId);

    /**
     * Documents are filtered by the user's permission, the same way as getShipsByPermission.
     */
    List<DocEntity> getDocsByPermission(Integer userId);


    /**
     * Returns only ship ids; getShipsByUserRole below takes the same arguments and returns full
     * ship records.
     */
    List<Long> findShipIdsByUserRole(Integer userId, String roleCode);

    List<ShipBaseInfoEntity> getShipsByUserRole(Integer userId, String roleCode);

    /**
     * Takes no user, so it matches ships by role code alone.
     */
    List<ShipBaseInfoEntity> getShipsByRole(String roleCode);

    /**
     * 根据审核类型code，用户ID, 获取有权限管控的船
     * @param userId 用户ID
     * @param auditTypeCode 审核类型代码
     */
    List<Long> queryShipIdsByUserIdAndAuditCode(Long userId, String auditTypeCode, List<String> codes, Integer type);

}
