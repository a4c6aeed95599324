/*
 * Offers two lookups of seafarer records. victimInformation always scopes the query to the vessel
 * configured in ship.code, overwriting any vessel id the caller sent. queryOperatorInfo leaves the
 * query as sent and relies on a @DataPermission template on ssi.vessel_id to limit rows. Both
 * return the service's list as the response data.
 */
package com.norredex.seacon.backend.crew.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.annotation.DataPermission;
import com.norredex.seacon.backend.crew.model.query.CrewSeafarerInfoQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerInfoInnerApiVo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerInfoService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 船员个人信息表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/crewSeafarer")
public class CrewSeafarerInfoController {

    @Autowired
    private CrewSeafarerInfoService crewSeafarerInfoService;

    /**
     * Parsed with Integer.parseInt below because this query's vesselId takes an Integer. A value
     * that is non-numeric or outside the int range throws NumberFormatException on each request.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * 受害情况模块查询在船船员信息，船舶ID取本船配置
     */
    @PostMapping("/onboardCrew/victimInformation")
    public ResponseEntity onboardCrewVacationList(@RequestBody CrewSeafarerInfoQuery crewSeafarerInfoQuery) {
        // The vessel id is overwritten unconditionally, unlike the null check used in
        // CrewPromotionController, so a caller cannot query another vessel here.
        crewSeafarerInfoQuery.setVesselId(Integer.parseInt(shipCode));
        List<CrewSeafarerInfoInnerApiVo> onboardCrewList = crewSeafarerInfoService.queryVictimInformation(crewSeafarerInfoQuery);
        return ResponseEntity.ok().setData(onboardCrewList);
    }


    /**
     * 查询操作人信息，按数据权限筛选
     */
    @PostMapping("/onboardCrew/queryOperatorInfo")
    @DataPermission(whereTemplate = "ssi.vessel_id = #{id}")
    public ResponseEntity queryOperatorInfo(@RequestBody CrewSeafarerInfoQuery crewSeafarerInfoQuery) {
        // No vessel override here. Scoping comes only from the @DataPermission template, whose
        // alias ssi must match the service's query.
        List<CrewSeafarerInfoInnerApiVo> onboardCrewList = crewSeafarerInfoService.queryOperatorInfo(crewSeafarerInfoQuery);
        return ResponseEntity.ok().setData(onboardCrewList);
    }



}
