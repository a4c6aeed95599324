/*
 * Serves country records over HTTP under /country by passing each request straight to
 * CountryService and wrapping the answer in the shared ResponseEntity. Insert, delete and update
 * map the service's boolean to ok or error. Load and list always answer ok with the service's
 * value set as data. The controller keeps no state of its own beyond the injected service.
 */
package com.norredex.seacon.backend.system.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.dto.CountryDto;
import com.norredex.seacon.backend.system.model.vo.CountryVo;
import com.norredex.seacon.backend.system.service.CountryService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/country")
public class CountryController {
    private static final Logger log = LoggerFactory.getLogger(CountryController.class);
    @Autowired
    private CountryService countryService;

    /**
     * The country arrives as a JSON request body. A false result from the service becomes a plain
     * error response with no message added here.
     */
    @PostMapping("/insert")
    public ResponseEntity insert(@RequestBody CountryDto countryDto) {
        boolean result = countryService.insert(countryDto);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * The id is taken from the last path segment as a string, so /country/delete/42 passes "42" to
     * the service unchanged.
     */
    @DeleteMapping("/delete/{id}")
    public ResponseEntity delete(@PathVariable("id") String id) {
        boolean result = countryService.delete(id);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/update")
    public ResponseEntity update(@RequestBody CountryDto countryDto) {
        boolean result = countryService.update(countryDto);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @GetMapping("/load")
    public ResponseEntity load(@RequestParam String id) {
            CountryVo countryVo = countryService.load(id);
            return ResponseEntity.ok().setData(countryVo);

    }

    @GetMapping("/list")
    public ResponseEntity list(@ModelAttribute CountryDto countryDto) {
            List<CountryVo> voList = countryService.list(countryDto);
            return ResponseEntity.ok().setData(voList);
    }

}
