package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.system.model.dto.RoleDto;
import com.norredex.seacon.backend.system.model.entity.RoleEntity;
import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.RoleVo;

import java.util.List;
import java.util.Set;

/**
 * Role management. deleteRoles takes its ids as one String, unlike the List and Long parameters
 * used elsewhere. Several lookups are keyed on a Set of role codes instead of ids.
 * getMaximumDataScope reduces a set of role codes to a single Integer data scope.
 */
public interface RoleService extends BaseService<RoleEntity> {


    /**
     * 角色分页列表
     *
     * @param queryParams
     * @return
     */
    IPage<RoleVo> getRolePage(RoleQuery queryParams);

    /**
     * 获取角色下拉选项
     *
     * @return
     */
    List<Option<Long>> listRoleOptions();

    /**
     * 添加角色
     *
     * @param dto
     * @return
     */
    boolean saveRole(RoleDto dto);


    /**
     * 获取角色表单数据
     *
     * @param roleId 角色ID
     * @return 角色表单数据
     */
    RoleVo getRoleForm(Long roleId);

    /**
     * 修改角色状态
     *
     * @param roleId 角色ID
     * @param status 角色状态
     * @return
     */
    boolean updateRoleStatus(Long roleId, Integer status);

    /**
     * 批量删除
     *
     * @param ids
     * @return
     */
    boolean deleteRoles(String ids);


    /**
     * 获取角色菜单ID集合
     *
     * @param roleId
     * @return
     */
    List<Long> getRoleMenuIds(Long roleId);

    /**
     * 分配角色权限
     *
     * @param roleId
     * @param menuIds
     * @return
     */
    boolean assignMenusToRole(Long roleId, List<Long> menuIds);


    /**
     * 获取角色数据最大权限
     *
     * @param roleCodes 角色编码列表
     */
    Integer getMaximumDataScope(Set<String> roleCodes);

    /**
     * 获取角色列表
     *
     * @param queryParams 查询参数
     * @return 角色列表
     */
    List<RoleVo> getRoleList(RoleQuery queryParams);

    /**
     * 根据角色编码集合获取角色列表
     *
     * @param roleCodes 角色编码集合
     * @return 角色列表
     */
    List<RoleEntity> getRolesByCodes(Set<String> roleCodes);

    /**
     * 根据角色编码获取角色信息
     *
     * @param roleCode 角色编码
     * @return 角色信息
     */
    RoleVo getRoleByCode(String roleCode);

    /**
     * 获取缺陷审批角色列表
     */
    List<RoleEntity> getDeficiencyApproveRole();

    /**
     * 返回角色基本信息
     * @param queryParams
     * @return
     */
    List<RoleVo> queryRoleInfo(RoleQuery queryParams);
}
