/*
 * Serves lists of crew built from service and qualification records: the master on board, crew on
 * board, paged on-board and past crew, crew on board within a period, on-board crew for leave, an
 * export of the paged list, and on-board plus joining crew. Four handlers (the on-board list, the
 * paged list, the period query and the leave list) overwrite the query's vessel id with ship.code
 * before calling CrewSeafarerServiceQualificationInfoService. The export and joining handlers pass
 * the query as sent. Results are returned as lists, pages, or whatever the export produces.
 */
package com.norredex.seacon.backend.crew.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.crew.model.query.OnboardCrewQueryParams;
import com.norredex.seacon.backend.crew.model.vo.OnboardCrewVo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerServiceQualificationInfoService;
import com.norredex.seacon.backend.log.annotation.LogAop;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 船员服务和资格信息表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/crewServiceQualification")
public class CrewSeafarerServiceQualificationInfoController {

    @Autowired
    private CrewSeafarerServiceQualificationInfoService serviceQualificationInfoService;

    /**
     * Parsed with Long.valueOf on each request that uses it, so a non-numeric ship.code fails with
     * NumberFormatException at request time.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * 获取在船船员船长数据
     */
    @LogAop("获取在船船员船长信息")
    @GetMapping("/selectOnboardMaster")
    public ResponseEntity selectOnboardMaster() {
        // Takes no input, so which vessel's master is returned is decided entirely inside the
        // service.
        return ResponseEntity.ok().setData(serviceQualificationInfoService.selectOnboardMaster());
    }

    /**
     * 上船船员列表(船员)
     *
     * @param onboardCrewQueryParams 查询入参
     * @return 返回上船船员
     */
    @LogAop("上船船员列表(船员)")
    @PostMapping("/onboardCrew/list")
    public ResponseEntity findOnboardCrewList(@RequestBody OnboardCrewQueryParams onboardCrewQueryParams) {
        // The vessel id is overwritten whether or not the caller set one, so this list is always
        // for the configured ship.
        onboardCrewQueryParams.setVesselId(Long.valueOf(shipCode));
        List<OnboardCrewVo> onboardCrewList = serviceQualificationInfoService.findOnboardCrewList(onboardCrewQueryParams);
        return ResponseEntity.ok().setData(onboardCrewList);
    }

    /**
     * 上船和历史船员列表
     *
     * @param onboardCrewQueryParams 查询入参
     * @return 上船船员列表
     */
    @LogAop("上船和历史船员列表")
    @PostMapping("/onboard/pageList")
    public PageResult<OnboardCrewVo> onboardCrewPageList(@RequestBody OnboardCrewQueryParams onboardCrewQueryParams) {
        // Same forced vessel id as the plain list. The paging fields in the query pass through
        // untouched.
        onboardCrewQueryParams.setVesselId(Long.valueOf(shipCode));
        IPage<OnboardCrewVo> onboardCrewPageList = serviceQualificationInfoService.onboardCrewPageList(onboardCrewQueryParams);
        return PageResult.success(onboardCrewPageList);
    }

    /**
     * 获取时间段内的在船船员(财务)
     *
     * @param onboardCrewQueryParams 查询入参
     * @return 在船船员
     */
    @LogAop("获取时间段内的在船船员(财务)")
    @PostMapping("/onboardCrew/period")
    public ResponseEntity findOnboardCrewByPeriod(@RequestBody OnboardCrewQueryParams onboardCrewQueryParams) {
        // Only the vessel id is set here. The period bounds and other filters reach the service
        // exactly as the caller sent them.
        onboardCrewQueryParams.setVesselId(Long.valueOf(shipCode));
        List<OnboardCrewVo> onboardCrewList = serviceQualificationInfoService.findOnboardCrewByPeriod(onboardCrewQueryParams);
        return ResponseEntity.ok().setData(onboardCrewList);
    }

    /**
     * 在船船员列表(船员休假)
     *
     * @param onboardCrewQueryParams 入参
     * @return 返回在船船员休假列表
     */
    @LogAop("在船船员列表(船员休假)")
    @PostMapping("/onboardVacation/list")
    public ResponseEntity onboardCrewVacationList(@RequestBody OnboardCrewQueryParams onboardCrewQueryParams) {
        // Forces the configured vessel in the same way before asking for the leave-oriented list.
        onboardCrewQueryParams.setVesselId(Long.valueOf(shipCode));
        List<OnboardCrewVo> onboardCrewList = serviceQualificationInfoService.onboardCrewVacationList(onboardCrewQueryParams);
        return ResponseEntity.ok().setData(onboardCrewList);
    }

    /**
     * 上船和历史船员列表导出
     */
    @LogAop("上船和历史船员列表导出")
    @PostMapping("/onboard/List/download")
    public ResponseEntity onboardCrewListDownload(@RequestBody OnboardCrewQueryParams onboardCrewQueryParams, @RequestHeader(value = "Lang", required = false, defaultValue = "zh") String language) throws Exception {
        // The Lang header is optional and defaults to "zh" when absent. The vessel id is not
        // forced here, so the export follows the query's own vesselId, unlike onboardCrewPageList.
        // Any exception from the service propagates out of the handler.
        return ResponseEntity.ok().setData(serviceQualificationInfoService.onboardCrewListDownload(onboardCrewQueryParams, language));
    }

    /**
     * 在船和待上传列表
     *
     * @param onboardCrewQueryParams 入参
     * @return 返回数据
     */
    @LogAop("在船和待上传列表")
    @PostMapping("/crewOnboardAndJoining/list")
    public ResponseEntity findCrewOnboardAndJoiningList(@RequestBody OnboardCrewQueryParams onboardCrewQueryParams) {
        // The query is passed through with no vessel override, so the caller's vesselId decides
        // the scope.
        List<OnboardCrewVo> onboardCrewList = serviceQualificationInfoService.findCrewOnboardAndJoiningList(onboardCrewQueryParams);
        return ResponseEntity.ok().setData(onboardCrewList);
    }

}
