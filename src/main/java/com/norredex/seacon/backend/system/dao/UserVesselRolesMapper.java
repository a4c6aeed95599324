package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseVesselQuery;
import com.norredex.seacon.backend.system.model.entity.UserVesselRolesEntity;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 用户船舶角色(UserVesselRoles)表数据库访问层
 */
@Mapper
public interface UserVesselRolesMapper extends BaseDao<UserVesselRolesEntity> {

    /**
     * 某船上角色类型在 types 中的用户角色
     */
    List<UserVesselRolesEntity> getVesselRolesInfoByShipIdAndRoles(@Param("shipId") Long shipId,
                                                                   @Param("types") Set<Integer> types);

    /**
     * 用户在某船上的角色（含角色编码）
     */
    List<UserVesselRolesVo> getRoleCodeListByUserIdAndShipId(@Param("userId") String userId,
                                                             @Param("shipId") Long shipId);

    /**
     * 按用户、船、角色编码、角色类型查询船舶角色及用户信息；为 null 的条件不参与过滤
     */
    List<UserVesselRolesVo> getVesselsRolesInfo(@Param("userId") String userId,
                                                @Param("shipId") String shipId,
                                                @Param("roleCode") String roleCode,
                                                @Param("roleType") Integer roleType);

    /**
     * 用户所在的所有船舶ID
     */
    List<Long> getShipIdByUserId(@Param("userId") String userId);

    /**
     * 某船上某角色类型的用户角色；roleType 为 null 时不过滤
     */
    List<UserVesselRolesVo> getVesselRolesInfoByShipId(@Param("shipId") Long shipId,
                                                       @Param("roleType") Integer roleType);

    /**
     * 按 用户+船+角色 删除
     */
    int deleteByRoles(@Param("list") List<UserVesselRolesEntity> list);

    /**
     * 某船上的用户（含用户信息）；roleType 为 null 时不过滤
     */
    List<UserVesselRolesVo> getVesselUsersByShipId(@Param("shipId") Long shipId,
                                                   @Param("roleType") Integer roleType);

    /**
     * 用户以某角色负责的船舶，及其在 years 年度的演习计划状态统计
     */
    List<ExerciseVesselQuery> listVesselByUserId(@Param("years") String years,
                                                 @Param("code") String code,
                                                 @Param("userId") String userId);
}
