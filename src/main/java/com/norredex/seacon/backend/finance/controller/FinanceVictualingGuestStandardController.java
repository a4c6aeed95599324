/*
 * Manages guest meal-cost standards under /financeVictualingGuestStandard, delegating every
 * request to FinanceVictualingGuestStandardService. A standard can be fetched by id or matched by
 * query filters through queryOne, then written through save, update or saveOrUpdate. Save and
 * update report row counts, saveOrUpdate reports a boolean, and delete reports a message string,
 * so each handler applies its own success test.
 */
package com.norredex.seacon.backend.finance.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingGuestStandardDto;
import com.norredex.seacon.backend.finance.query.FinanceVictualingGuestStandardQuery;
import com.norredex.seacon.backend.finance.service.FinanceVictualingGuestStandardService;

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
 * 餐费标准(FinanceVictualingGuestStandard)表Controller
 */
@RestController
@RequestMapping("/financeVictualingGuestStandard")
public class FinanceVictualingGuestStandardController {

    /**
     * Injected service holding all persistence and rules; no other state lives here.
     */
    @Autowired
    private FinanceVictualingGuestStandardService financeVictualingGuestStandardService;

    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        return ResponseEntity.ok().setData(financeVictualingGuestStandardService.getById(id));
    }

    @PostMapping("/queryOne")
    public ResponseEntity queryOne(@RequestBody FinanceVictualingGuestStandardQuery param) {
        // The service decides which single standard matches the filters, and its result, even
        // null, is sent back in an ok response.
        return ResponseEntity.ok().setData(financeVictualingGuestStandardService.queryOne(param));
    }

    @PostMapping
    public ResponseEntity save(@RequestBody FinanceVictualingGuestStandardDto dto) {
        int ret = financeVictualingGuestStandardService.save(dto);
        // A row count above 0 means the insert succeeded; otherwise a bare error is returned.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/saveOrUpdate")
    public ResponseEntity saveOrUpdate(@RequestBody FinanceVictualingGuestStandardDto dto) {
        boolean ret = financeVictualingGuestStandardService.saveOrUpdate(dto);
        // The service returns a boolean here instead of a count, so that value is used directly as
        // the success flag.
        return ret ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PutMapping
    public ResponseEntity update(@RequestBody FinanceVictualingGuestStandardDto dto) {
        int ret = financeVictualingGuestStandardService.update(dto);
        // Applies the same count rule as save: a value above 0 is ok, and anything else is an
        // error.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @DeleteMapping(value = "/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = financeVictualingGuestStandardService.deleteById(id);
        // A null or empty string means the delete succeeded; any other text is passed on as the
        // error message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }else {
            return ResponseEntity.error(ret);
        }
    }


}
