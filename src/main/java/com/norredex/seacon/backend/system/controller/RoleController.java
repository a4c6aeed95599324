package com.norredex.seacon.backend.system.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.dto.RoleDto;
import com.norredex.seacon.backend.system.model.dto.UserRoleCodeDto;
import com.norredex.seacon.backend.system.model.entity.RoleEntity;
import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.model.vo.UserRoleCodeVo;
import com.norredex.seacon.backend.system.model.vo.UserVesselRolesVo;
import com.norredex.seacon.backend.system.service.MenuService;
import com.norredex.seacon.backend.system.service.RoleService;
import com.norredex.seacon.backend.system.service.UserRoleService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 角色 Controller
 *
 */
@RestController
@RequestMapping("/roles")
public class RoleController {
    @Autowired
    private RoleService roleService;
    @Autowired
    private MenuService menuService;
    @Autowired
    private UserRoleService userRoleService;

    /**
     * 角色列表
     *
     * @param query 角色查询对象
     * @return {@link ResponseEntity}
     */
    /**
     * Querys the role by Roles query dto.
     *
     * @param query Roles query dto
     * @return {@link ResponseEntity}
     */
    @GetMapping("/list")
    public ResponseEntity getRoleList(RoleQuery query) {
        return ResponseEntity.ok()
                .setData(roleService.getRoleList(query));
    }

    /**
     * 获取角色分页列表
     *
     * @param queryParams 查询参数
     * @return {@link PageResult} 角色分页列表
     */
    /**
     * Gets role page.
     *
     * @param queryParams Query params
     * @return {@link PageResult} Role pagination list
     */
    @GetMapping("/page")
    public PageResult getRolePage(RoleQuery queryParams) {
        IPage<RoleVo> result = roleService.getRolePage(queryParams);
        return PageResult.success(result);
    }

    /**
     * 获取角色的下拉数据列表
     *
     * @return {@link ResponseEntity} 角色列表
     */
    /**
     * List role options.
     *
     * @return {@link ResponseEntity} List of roles
     */
    @GetMapping("/options")
    public ResponseEntity listRoleOptions() {
        List<Option<Long>> list = roleService.listRoleOptions();
        return ResponseEntity.ok()
                .setData(list);
    }


    /**
     * 添加角色
     *
     * @param roleForm 角色表单对象
     * @return {@link ResponseEntity}
     */
    /**
     * Add role response entity.
     *
     * @param roleForm Role form object
     * @return {@link ResponseEntity}
     */
    @PostMapping
    public ResponseEntity addRole(@Valid @RequestBody RoleDto roleForm) {
        // @Valid runs bean validation on RoleDto before this line. An invalid form never reaches
        // saveRole.
        boolean result = roleService.saveRole(roleForm);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 获取角色表单数据
     *
     * @param roleId 角色ID
     * @return {@link  ResponseEntity}
     */
    /**
     * Gets role form.
     *
     * @param roleId Role id
     * @return {@link ResponseEntity}
     */
    @GetMapping("/{roleId}/form")
    public ResponseEntity getRoleForm(@PathVariable Long roleId) {
        RoleVo roleForm = roleService.getRoleForm(roleId);
        return ResponseEntity.ok()
                .setData(roleForm);
    }

    /**
     * 修改角色
     *
     * @param roleForm 角色表单对象
     * @return {@link ResponseEntity}
     */
    /**
     * Update role response entity.
     *
     * @param roleForm Role form object
     * @return {@link ResponseEntity}
     */
    @PutMapping(value = "/{id}")
    public ResponseEntity updateRole(@Valid @RequestBody RoleDto roleForm) {
        // The {id} path segment is not bound. The role is identified only by the body, and the
        // call is the same saveRole used by addRole.
        boolean result = roleService.saveRole(roleForm);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除角色
     *
     * @param ids 角色ID，多个以英文逗号(,)分割
     * @return {@link ResponseEntity}
     */
    /**
     * Delete roles response entity.
     *
     * @param ids Ids
     * @return {@link ResponseEntity}
     */
    @DeleteMapping("/{ids}")
    public ResponseEntity deleteRoles(@PathVariable String ids) {
        // ids is a comma-separated string, e.g. "3,7,12". It is passed through unparsed, and
        // splitting and number conversion happen in the service.
        boolean result = roleService.deleteRoles(ids);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }


    /**
     * 修改角色状态
     *
     * @param roleId 角色ID
     * @param status 状态
     * @return {@link ResponseEntity}
     */
    /**
     * Update role status response entity.
     *
     * @param roleId Role id
     * @param status Status
     * @return {@link ResponseEntity}
     */
    @PutMapping("/{roleId}/status")
    public ResponseEntity updateRoleStatus(@PathVariable Long roleId, @RequestParam Integer status) {
        // status is a required query parameter. Omitting it fails binding before this method runs.
        boolean result = roleService.updateRoleStatus(roleId, status);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }


    // 角色菜单相关接口

    /**
     * 获取角色的菜单ID集合
     *
     * @param roleId 角色ID
     * @return {@link ResponseEntity}
     */
    /**
     * Gets role menu ids.
     *
     * @param roleId Role id
     * @return {@link ResponseEntity}
     */
    @GetMapping("/{roleId}/menuIds")
    public ResponseEntity getRoleMenuIds(@PathVariable Long roleId) {
        List<Long> menuIds = roleService.getRoleMenuIds(roleId);
        return ResponseEntity.ok()
                .setData(menuIds);
    }

    /**
     * 给角色分配菜单
     *
     * @param roleId  角色ID
     * @param menuIds 菜单ID集合
     * @return {@link ResponseEntity}
     */
    /**
     * Assign menus to role response entity.
     *
     * @param roleId  Role id
     * @param menuIds Menu ids
     * @return {@link ResponseEntity}
     */
    @PutMapping("/{roleId}/menus")
    public ResponseEntity assignMenusToRole(@PathVariable Long roleId, @RequestBody List<Long> menuIds) {
        // The body is a bare JSON array of menu ids, e.g. [1,4,9].
        boolean result = roleService.assignMenusToRole(roleId, menuIds);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 获取所有不足审批人的公司管理角色
     *
     * @return {@link ResponseEntity}
     */
    @GetMapping("/getDeficiencyApproveRole")
    public ResponseEntity getDeficiencyApproveRole() {
        List<RoleEntity> roleEntityList = roleService.getDeficiencyApproveRole();
        return ResponseEntity.ok().setData(roleEntityList);
    }

    /**
     * 指定用户的所有角色数据
     *
     * @return {@link ResponseEntity}
     */
    @GetMapping("/getAllUserRolesByUserId")
    public ResponseEntity getAllUserRolesByUserId(@RequestParam String userId) {
        // userId is taken as a string here, unlike the Long role ids used elsewhere in this
        // controller.
        List<UserVesselRolesVo> userVesselRolesVoList = userRoleService.getAllUserRolesByUserId(userId);
        return ResponseEntity.ok().setData(userVesselRolesVoList);
    }
    /**
     * 判断是否是船长角色
     *
     * @return {@link ResponseEntity}
     */
    @GetMapping("/isCaptain")
    public ResponseEntity isCaptain(@RequestParam String userId) {
        boolean isCaptain = userRoleService.isCaptain(userId);
        // Capacity 1 because the map holds exactly one entry.
        Map<String, String> resultMap = new HashMap<>(1);
        // The flag is sent as the string "1" or "0", not as a JSON boolean. Clients compare
        // against these strings.
        resultMap.put("isCaptain", isCaptain?"1":"0");
        return ResponseEntity.ok().setData(resultMap);
    }

    /**
     * 根据角色code获取管理
     *
     * @return {@link ResponseEntity}
     */
    @PostMapping("/getManagementByCode")
    public ResponseEntity getManagementByCode(@RequestBody List<UserRoleCodeDto> userRoleCodeDtos){
        List<UserRoleCodeVo> code = userRoleService.getManagementByCode(userRoleCodeDtos);
        // An empty result is reported as an error, not as ok with an empty list. A null return
        // would throw NullPointerException here.
        if (code.size()!=0){
            return ResponseEntity.ok().setData(code);
        }
        // The message is fixed English text, while other endpoints in this package use Chinese
        // messages.
        return ResponseEntity.error("not found error");
    }
}
