/*
 * Manages crew meal-cost standards under /financeVictualingCrewStandard through
 * FinanceVictualingCrewStandardService. Besides fetching by id, it can look up one standard from
 * query filters and create, update or save-or-update a standard. A client can therefore read the
 * current standard with queryOne and write it back through saveOrUpdate. There is no paging
 * endpoint.
 */
package com.norredex.seacon.backend.finance.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingCrewStandardDto;
import com.norredex.seacon.backend.finance.query.FinanceVictualingCrewStandardQuery;
import com.norredex.seacon.backend.finance.service.FinanceVictualingCrewStandardService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 员工餐费标准(FinanceVictualingCrewStandard)表Controller
 */
@RestController
@RequestMapping("/financeVictualingCrewStandard")
public class FinanceVictualingCrewStandardController {

    /**
     * Injected service; every handler delegates to it directly.
     */
    @Autowired
    private FinanceVictualingCrewStandardService financeVictualingCrewStandardService;

    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        return ResponseEntity.ok().setData(financeVictualingCrewStandardService.getById(id));
    }

    @PostMapping("/queryOne")
    public ResponseEntity queryOne(@RequestBody FinanceVictualingCrewStandardQuery param) {
        // queryOne's result is put in an ok response even when null, because this handler has no
        // not-found branch.
        return ResponseEntity.ok().setData(financeVictualingCrewStandardService.queryOne(param));
    }

    @PostMapping
    public ResponseEntity save(@RequestBody FinanceVictualingCrewStandardDto dto) {
        int ret = financeVictualingCrewStandardService.save(dto);
        // The service returns a row count: above 0 is ok, and anything else is a bare error.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/saveOrUpdate")
    public ResponseEntity saveOrUpdate(@RequestBody FinanceVictualingCrewStandardDto dto) {
        boolean ret = financeVictualingCrewStandardService.saveOrUpdate(dto);
        // Unlike save and update, this service call returns a boolean, so success is taken
        // directly from that value.
        return ret ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PutMapping
    public ResponseEntity update(@RequestBody FinanceVictualingCrewStandardDto dto) {
        int ret = financeVictualingCrewStandardService.update(dto);
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @DeleteMapping(value = "/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = financeVictualingCrewStandardService.deleteById(id);
        // A null or "" result means the deletion succeeded; any other text is sent back as the
        // error message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }else {
            return ResponseEntity.error(ret);
        }
    }


}
