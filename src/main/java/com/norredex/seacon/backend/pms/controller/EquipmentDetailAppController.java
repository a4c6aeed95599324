/*
 * App endpoints under /app/equipment-detail that fetch equipment details from
 * EquipmentDetailService. One endpoint looks up by id. The other requires both a ship id and a
 * product name and passes them to the service's like-name lookup.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/equipment-detail")
public class EquipmentDetailAppController {

    @Autowired
    private EquipmentDetailService equipmentDetailService;

    @GetMapping("/get-by-id/{id}")
    public ResponseEntity getAppById(@PathVariable Long id) {
        return ResponseEntity.ok().setData(equipmentDetailService.getByAppEquipmentId(id));
    }

    @GetMapping("/list-by-name")
    public ResponseEntity getByAppProductName(@RequestParam Long shipId,
                                              @RequestParam String productName) {
        // Both parameters are required, so a request that omits either one is rejected by Spring
        // before this method runs.
        return ResponseEntity.ok().setData(equipmentDetailService.getByAppLikeProductName(shipId, productName));
    }

}
