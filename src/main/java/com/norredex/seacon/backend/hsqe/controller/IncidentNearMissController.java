/*
 * Exposes near-miss incident endpoints under /nearMiss, each a thin call into
 * IncidentNearMissService. Saving returns the service's response as is. Load, checkButton, delete,
 * export and the category options wrap the service result as ok data. Delete and export are POST
 * requests carrying the id in the path, and the list endpoint wraps the service's page in a
 * PageResult.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.IncidentNearMissDto;
import com.norredex.seacon.backend.hsqe.model.query.IncidentNearMissQuery;
import com.norredex.seacon.backend.hsqe.service.IncidentNearMissService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/nearMiss")
public class IncidentNearMissController {

    @Autowired
    private IncidentNearMissService incidentNearMissService;

    @PostMapping("/save")
    public ResponseEntity saveForm(@RequestBody IncidentNearMissDto dto) {
        return incidentNearMissService.saveForm(dto);
    }

    @GetMapping("/load")
    public ResponseEntity info(@RequestParam Long id) {
        return ResponseEntity.ok().setData(incidentNearMissService.getInfo(id));
    }

    /**
     * id is optional here, so the service may receive null.
     */
    @GetMapping("/checkButton")
    public ResponseEntity checkButton(@RequestParam(required = false) Long id) {
        return ResponseEntity.ok().setData(incidentNearMissService.checkButton(id));
    }

    @GetMapping("/list")
    public PageResult list(IncidentNearMissQuery query) {
        return PageResult.success(incidentNearMissService.nearMissList(query));
    }

    @PostMapping("/delete/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        // This guard returns an error body rather than calling the service with a null id.
        if (id == null) {
            return ResponseEntity.error("id is null");
        }
        // Whatever delete returns is placed in the data of an ok response; the status does not
        // depend on it.
        return ResponseEntity.ok().setData(incidentNearMissService.delete(id));
    }

    @PostMapping("/export/{id}")
    public ResponseEntity export(@PathVariable Long id) {
        if (id == null) {
            return ResponseEntity.error("id is null");
        }
        // The export result from the service is returned as data of an ok response, whatever its
        // value.
        return ResponseEntity.ok().setData(incidentNearMissService.downloadNearMissExport(id));
    }

    /**
     * type comes from the path and is passed unchanged to the service to choose the category tree.
     */
    @GetMapping("/categoryOptions/{type}")
    public ResponseEntity getCategoryOptions(@PathVariable("type") String type) {
        return ResponseEntity.ok().setData(incidentNearMissService.getCategoryTree(type));
    }

}
