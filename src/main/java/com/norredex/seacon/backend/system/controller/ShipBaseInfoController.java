/*
 * Exposes ship endpoints under /ships, backed by ShipBaseInfoService for ship data and
 * UserVesselRolesService for the roles users hold on vessels. Each handler puts the service result
 * on an ok response, with no success check or null handling of its own, except the paged search,
 * which returns PageResult. Add takes a full-info view object while update takes the base entity,
 * and search criteria arrive as POST bodies. The drop-down list carries a DataPermission
 * annotation whose where template is keyed on the ship id.
 */
package com.norredex.seacon.backend.system.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.annotation.DataPermission;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.model.query.ShipQueryParams;
import com.norredex.seacon.backend.system.model.vo.ShipFullInfoVo;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;

import java.util.List;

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

@RestController
@RequestMapping("/ships")
public class ShipBaseInfoController {

    @Autowired
    private ShipBaseInfoService shipBaseInfoService;

    /**
     * Used for user-to-vessel role lookups, which are kept apart from the ship records handled by
     * the first service.
     */
    @Autowired
    private UserVesselRolesService userVesselRolesService;

    /**
     * 新增船舶
     * Add a new ship
     *
     * @param ship 船舶数据信息
     * @return 新增结果
     */
    @PostMapping
    public ResponseEntity addShip(@RequestBody ShipFullInfoVo ship) {
        // The endpoint reports ok whatever addShip returns; only an exception changes the outcome.
        return ResponseEntity.ok().setData(shipBaseInfoService.addShip(ship));
    }

    /**
     * 删除船舶
     * Delete a ship
     *
     * @param id 船舶ID
     * @return 删除结果
     */
    @DeleteMapping("/{id}")
    public ResponseEntity deleteShip(@PathVariable Long id) {
        // The delete result is sent only as data on an ok response, so a client must read the data
        // to learn the outcome.
        return ResponseEntity.ok().setData(shipBaseInfoService.deleteShip(id));
    }

    /**
     * 修改船舶
     * Modify a ship
     *
     * @param ship 船舶数据信息
     * @return 修改结果
     */
    @PutMapping
    public ResponseEntity updateShip(@RequestBody ShipBaseInfoEntity ship) {
        // The body is bound to ShipBaseInfoEntity rather than the ShipFullInfoVo that addShip
        // takes.
        return ResponseEntity.ok().setData(shipBaseInfoService.updateShip(ship));
    }

    /**
     * 根据ID查询船舶
     * Get a ship by id
     *
     * @param id 船舶ID
     * @return 船舶信息
     */
    @GetMapping("/{id}")
    public ResponseEntity getShipById(@PathVariable Long id) {
        // Uses the service's generic getById, not the getShipDetailById lookup behind
        // /base/detail/{id}.
        return ResponseEntity.ok().setData(shipBaseInfoService.getById(id));
    }

    /**
     * 搜索船舶
     * Search ships
     *
     * @param ship 搜索参数
     * @return 结果
     */
    @PostMapping("/search")
    public ResponseEntity searchShips(@RequestBody ShipQueryParams ship) {
        // 执行船舶搜索
        List<ShipFullInfoVo> list = shipBaseInfoService.searchShips(ship);
        // The full result list is returned without paging.
        return ResponseEntity.ok().setData(list);
    }

    /**
     * Takes the same ShipQueryParams body as searchShips but returns the service's page wrapped in
     * PageResult.
     */
    @PostMapping("/page/search")
    public PageResult pageSearchShips(@RequestBody ShipQueryParams ship) {
        // 执行船舶分页搜索
        return PageResult.success(shipBaseInfoService.getShipPage(ship));
    }


    /**
     * Detail lookup through getShipDetailById, separate from the plain getById behind /{id}.
     */
    @GetMapping("/base/detail/{id}")
    public ResponseEntity getShipBaseInfoDetail(@PathVariable Long id) {
        return ResponseEntity.ok().setData(shipBaseInfoService.getShipDetailById(id));
    }

    /**
     * Two paths map here, and without the last segment roleType is null: /get-by-ship/7 passes (7,
     * null) and /get-by-ship/7/2 passes (7, 2).
     */
    @GetMapping({"/get-by-ship/{shipId}/{roleType}", "/get-by-ship/{shipId}"})
    public ResponseEntity getByShipId(@PathVariable Long shipId, @PathVariable(required = false) Integer roleType) {
        return ResponseEntity.ok().setData(userVesselRolesService.getVesselsRolesInfo(shipId, roleType));
    }

    /**
     * The method takes no filter arguments; any row restriction comes from the DataPermission
     * annotation and its sbi.id template.
     */
    @GetMapping("/drop-down")
    @DataPermission(whereTemplate = "sbi.id = #{id}")
    public ResponseEntity getAllShips() {
        return ResponseEntity.ok().setData(shipBaseInfoService.getAllShips());
    }


    /**
     * 根据用户角色获取船舶列表
     * Get ships based on user role
     *
     * @return 船舶列表
     */
    @GetMapping("/roles")
    public ResponseEntity getShipsByUserRole(@RequestParam(value = "roleCodes",required = false )List<String> roleCodes) {
        // getShipsByUserRole is called with no arguments, so the list depends only on what the
        // service derives itself.
        return ResponseEntity.ok().setData(userVesselRolesService.getShipsByUserRole());
    }

    /**
     * 根据船的id取陆地人的角色信息
     *
     * @param shipId 船舶ID
     * @param roleType 角色类型
     * @return 角色信息
     */
    @GetMapping("/getShoreVesselRolesByShipId")
    public ResponseEntity getShoreVesselRolesByShipId(@RequestParam Long shipId, @RequestParam(required = false) Integer roleType) {
        // shipId is a required query parameter here, and roleType is passed through as null when
        // absent.
        return ResponseEntity.ok().setData(userVesselRolesService.getVesselUsersByShipId(shipId, roleType));
    }

    /**
     * 获取船的种类
     *
     * @param shipId 船舶ID
     * @return 船的种类
     */
    @GetMapping("/shipType/{shipId}")
    public ResponseEntity getShipType(@PathVariable Long shipId) {
        // Returns the service's type value for the ship id as data.
        return ResponseEntity.ok().setData(shipBaseInfoService.getShipType(shipId));
    }


}
