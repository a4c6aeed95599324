/*
 * Manages equipment letters for a ship through paged search, save, update and delete, each
 * forwarding to EquipmentLetterService. The paged search takes its query as a JSON body on POST.
 * The other paged endpoints in this package bind query parameters on GET. Delete identifies a
 * letter by ship id, product code, model and letter name, with no serial number.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentLetterEntity;
import com.norredex.seacon.backend.pms.query.EquipmentLetterQuery;
import com.norredex.seacon.backend.pms.service.EquipmentLetterService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("equipment-letter")
public class EquipmentLetterController {

    /**
     * The only collaborator; every handler below calls it.
     */
    @Autowired
    private EquipmentLetterService equipmentLetterService;


    /**
     * 根据船舶id 和查询条件分页查询
     * @return
     */
    @PostMapping("/page")
    public PageResult page(@RequestBody EquipmentLetterQuery query) {
        // PageResult is used as a raw type here, so the element type of the page is not checked at
        // compile time.
        return PageResult.success(equipmentLetterService.getLetterList(query));
    }

    /**
     * 添加通知单
     * @param equipmentLetter ( shipId；productCode； model； )
     * @return
     */
    @PostMapping
    public ResponseEntity save(@RequestBody EquipmentLetterEntity equipmentLetter) {
        // The return value of saveLetter becomes the data of the success response.
        return ResponseEntity.ok()
                .setData(equipmentLetterService.saveLetter(equipmentLetter));
    }

    /**
     * 根据通知单参数跟新
     * @param equipmentLetter
     * @return
     */
    @PutMapping
    public ResponseEntity update(@RequestBody EquipmentLetterEntity equipmentLetter) {
        // The body is passed whole to updateLetter, and its result is returned as data.
        return ResponseEntity.ok()
                .setData(equipmentLetterService.updateLetter(equipmentLetter));
    }

    /**
     * 根据参数条件删除 通知单
     * @param equipmentLetter
     * @return
     */
    @DeleteMapping
    public ResponseEntity delete(@RequestBody EquipmentLetterEntity equipmentLetter) {
        // The letter name is the last key part, so letters sharing ship, product code and model
        // are told apart by name alone.
        return ResponseEntity.ok()
                .setData(equipmentLetterService.deleteLetter(equipmentLetter.getShipId(),
                        equipmentLetter.getProductCode(), equipmentLetter.getModel(),
                        equipmentLetter.getLetterName()));
    }

}
