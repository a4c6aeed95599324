/*
 * Exposes crew promotion records over HTTP: paging and listing, fetching one by id, saving,
 * deleting, listing crew on board, and building an initial service-experience list for a crew
 * member. Each handler passes its request object straight to CrewPromotionService or
 * CrewPromotionExperienceService and wraps the result in PageResult or ResponseEntity. Plain lists
 * are nested under a "list" key. The vessel-scoped queries pageList, getOnBoardCrewPage and
 * getOnBoardCrewList fill in a missing vessel id from the configured ship.code. A caller-supplied
 * vessel id is kept.
 */
package com.norredex.seacon.backend.crew.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.crew.model.dto.CrewPromotionDto;
import com.norredex.seacon.backend.crew.model.query.CrewOnBoardPageQuery;
import com.norredex.seacon.backend.crew.model.query.CrewPromotionQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionPageVo;
import com.norredex.seacon.backend.crew.model.vo.OnboardCrewDropdownListVo;
import com.norredex.seacon.backend.crew.service.CrewPromotionExperienceService;
import com.norredex.seacon.backend.crew.service.CrewPromotionService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/crewPromotion")
public class CrewPromotionController {

    /**
     * Set once by the constructor and shared by all handlers except initCrewExperienceList.
     */
    private final CrewPromotionService crewPromotionService;
    private final CrewPromotionExperienceService experienceService;

    /**
     * Read from the ship.code property as text and parsed with Long.valueOf on each request that
     * needs it, so a non-numeric value throws NumberFormatException then rather than at startup.
     */
    @Value("${ship.code}")
    private String shipCode;


    @PostMapping("/pageList")
    public PageResult<CrewPromotionPageVo> pageList(@RequestBody CrewPromotionQuery query) {
        // Only a null vessel id is replaced. For example, with ship.code 1001, a query with no
        // vesselId is sent on with 1001, while a query carrying 2002 keeps 2002.
        if(query.getVesselId() == null){
            query.setVesselId(Long.valueOf(shipCode));
        }
        return PageResult.success(crewPromotionService.queryPage(query));
    }

    @PostMapping("/getList")
    public ResponseEntity getList(@RequestBody CrewPromotionQuery query) {
        // Unlike pageList, this handler does not default the vessel id, so the query reaches the
        // service exactly as sent.
        Map<String, Object> wrapper = new HashMap<>();
        // The result is wrapped so the response data is an object of the form {"list": [...]}
        // rather than a bare array.
        wrapper.put("list",crewPromotionService.getList(query));
        return ResponseEntity.ok().setData(wrapper);
    }

    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        return ResponseEntity.ok().setData(this.crewPromotionService.getById(id));
    }


    @PostMapping("/save")
    public ResponseEntity save(@RequestBody CrewPromotionDto dto) {
        return ResponseEntity.ok().setData(crewPromotionService.saveAndUpdate(dto));
    }

    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        // The service reports the outcome as text. StringUtils.isEmpty treats both null and "" as
        // success, and any other text is sent back as the error message.
        String ret = crewPromotionService.deleteById(id);
        if(StringUtils.isEmpty(ret)){
            return ResponseEntity.ok();
        }else {
            return ResponseEntity.error(ret);
        }
    }

    @PostMapping("/getOnBoardCrewPage")
    public PageResult<OnboardCrewDropdownListVo> getOnBoardCrewPage(@RequestBody CrewOnBoardPageQuery query) {
        if(query.getVesselId() == null){
            query.setVesselId(Long.valueOf(shipCode));
        }
        // The paged result is returned as it is, with the vessel id defaulted exactly as in
        // pageList.
        IPage<OnboardCrewDropdownListVo> pageResult = crewPromotionService.getOnboardCrewNoCZPage(query);
        return PageResult.success(pageResult);
    }

    @PostMapping("/getOnBoardCrewList")
    public ResponseEntity getOnBoardCrewList(@RequestBody CrewOnBoardPageQuery query) {
        if(query.getVesselId() == null){
            query.setVesselId(Long.valueOf(shipCode));
        }
        // Same {"list": [...]} wrapping as getList, but with the vessel id defaulted first.
        Map<String, Object> wrapper = new HashMap<>();
        wrapper.put("list",crewPromotionService.getOnboardCrewNoCZList(query));
        return ResponseEntity.ok().setData(wrapper);
    }

    /**
     * 根据船员id初始化任职经历列表
     * @param crewId 船员id
     * @return list
     */
    @GetMapping("/initCrewExperienceList")
    public ResponseEntity initCrewExperienceList(@RequestParam Long crewId) {
        // crewId is a required request parameter, so Spring rejects a request that omits it before
        // this body runs.
        Map<String, Object> wrapper = new HashMap<>();
        wrapper.put("list",experienceService.getInitExperienceServiceList(crewId));
        return ResponseEntity.ok().setData(wrapper);
    }

    /**
     * Constructor injection lets both service fields be final and set exactly once.
     */
    public CrewPromotionController(CrewPromotionService crewPromotionService, CrewPromotionExperienceService experienceService) {
        this.crewPromotionService = crewPromotionService;
        this.experienceService = experienceService;
    }
}
