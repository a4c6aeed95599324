package com.norredex.seacon.backend.system.dao;

import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Permission lookups keyed by user. User ids are Integer here except in
 * queryShipIdsByUserIdAndAuditCode, which takes a Long. getShipIdByUserId binds its target
 * argument as roleCode, not target.
 */
@Mapper
public interface DataPermissionMapper {
    /**
     * 根据id和查看权限查询有权限的船舶的id
     * @param userId 用户id
     * @param permission 查看权限
     * @return
     */
    List<ShipAuditTypeEntity> getShipAuditType(@Param("userId") Integer userId,@Param("permission") Integer permission);

    /**
     * 根据id和查看权限和审批项查询有权限的船舶的id
     * @param userId 用户id
     * @param permission 查看权限
     * @param shipId 船舶id
     * @return
     */
    List<Long> getAuditType(@Param("userId")Integer userId,@Param("permission") Integer permission,@Param("shipId") Long shipId);

    /**
     * 根据船舶审核类型编码查询权限
     * @param userId 用户id
     * @param auditTypeIds 审核类型
     * @return
     */
    List<ShipAuditTypeEntity> getPermissionByAudit(@Param("userId")Integer userId, @Param("auditTypeIds")List<Long> auditTypeIds);

    /**
     * 根据id查询所有有关的权限包的数据
     * @param userId 用户id
     * @return
     */
    List<ShipAuditTypeEntity> getPermissionByUserId(@Param("userId") Integer userId);

    /**
     * 根据用户id查询能管理的船
     * @param userId 用户id
     * @param target
     * @return
     */
    List<Long> getShipIdByUserId(@Param("userId") Integer userId,@Param("roleCode") String target);


    /**
     * Takes a single audit code, a list of codes and a permission, each bound under its own name.
     */
    List<ShipAuditTypeEntity> queryShipIdsByUserIdAndAuditCode(@Param("userId")Long userId, @Param("auditCode")String auditCode, @Param("auditCodeList")List<String> auditCodeList, @Param("permission")Integer permission);


}
