/*
 * Serves spare parts of equipment jobs: a paged query, a single lookup by equipment key, job code
 * and part number, add, batch add, update and delete. Each endpoint forwards to
 * EquipmentJobPlanSparePartService through the one injected field. The page endpoint returns a
 * PageResult and the others return ResponseEntity data. No handler catches exceptions.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.EquipmentJobPlanSparePartDto;
import com.norredex.seacon.backend.pms.entity.EquipmentJobPlanSparePartEntity;
import com.norredex.seacon.backend.pms.query.EquipmentJobPlanSarePartQuery;
import com.norredex.seacon.backend.pms.service.EquipmentJobPlanSparePartService;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanSarePartVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>	设备作业单 spare part Controller </p>
 *
 */
@RestController
@RequestMapping("/equipment-job-plan-spare-part")
public class EquipmentJobPlanSparePartController {

    /**
     * The only collaborator; every handler below calls it.
     */
    @Autowired
    private EquipmentJobPlanSparePartService service;

    /**
     * 按分页条件查询 设备作业单 spare part
     * @param queryParams
     *
     */
    @GetMapping("/page")
    public PageResult<EquipmentJobPlanSarePartVo> page(EquipmentJobPlanSarePartQuery queryParams) {
        // The query object is bound from request parameters, since it has no @RequestBody.
        return PageResult.success(service.queryPage(queryParams));
    }

    @GetMapping
    public ResponseEntity get(
            @RequestParam Long shipId,
            @RequestParam String productCode,
            @RequestParam String model,
            @RequestParam String jobCode,
            @RequestParam String partNumber,
            @RequestParam String serialNumber){
        // All six parameters are required. The service expects serial number before job code and
        // part number last, so the values are reordered here.
        return ResponseEntity.ok()
                .setData(service.getByUniqueKey(shipId, productCode, model, serialNumber, jobCode, partNumber));
    }

    /**
     * <p>
     * 添加设备作业单 spare part
     * </p>
     *
     * @param entity
     *
     */
    @PostMapping
    public ResponseEntity add(@RequestBody EquipmentJobPlanSparePartEntity entity) {
        // The service's return value from add becomes the response data.
        return ResponseEntity.ok()
                .setData(service.add(entity));
    }

    @PostMapping("/batch/add")
    public ResponseEntity batchAdd(@RequestBody EquipmentJobPlanSparePartDto dto) {
        // The batch payload is one DTO object, not a list of entities.
        return ResponseEntity.ok()
                .setData(service.batchAdd(dto));
    }

    @PutMapping
    public ResponseEntity update(@RequestBody EquipmentJobPlanSparePartEntity entity){
        // Update hands the entity to the service unchanged.
        return ResponseEntity.ok()
                .setData(service.update(entity));
    }

    @DeleteMapping
    public ResponseEntity delete(@RequestBody EquipmentJobPlanSparePartEntity entity){
        // The last key part is read from getSparePartNumber, which fills the role of the
        // partNumber parameter in the lookup above. The ship id is converted with String.valueOf,
        // so a null object becomes the text "null".
        return ResponseEntity.ok()
                .setData(service.deleteByUniqueKey(String.valueOf(entity.getShipId()),
                        entity.getProductCode(), entity.getModel(), entity.getSerialNumber(),
                        entity.getJobCode(), entity.getSparePartNumber()));
    }
}
