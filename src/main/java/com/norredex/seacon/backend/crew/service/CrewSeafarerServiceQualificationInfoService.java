/*
 * Service contract for seafarer service-qualification records on top of MyBatis-Plus CRUD. Seven
 * methods take OnboardCrewQueryParams, and six of those return OnboardCrewVo in list or page form,
 * while the seventh returns a download as a String. Other methods serve monthly reports, dashboard
 * expiry statistics, per-crew service detail and a per-vessel summary.
 * updateOnBoardTimeForActiveRecords takes no arguments and returns nothing, so it works as a
 * standalone batch update.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerServiceQualificationInfo;
import com.norredex.seacon.backend.crew.model.query.CrewDashboardQuery;
import com.norredex.seacon.backend.crew.model.query.CrewMonthlyReportQueryParams;
import com.norredex.seacon.backend.crew.model.query.OnboardCrewQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewExpiryStatsVo;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerServiceQualificationInfoVo;
import com.norredex.seacon.backend.crew.model.vo.OnboardCrewVo;
import com.norredex.seacon.backend.crew.model.vo.ShipCrewOnBoardVo;

import java.util.List;

public interface CrewSeafarerServiceQualificationInfoService extends IService<CrewSeafarerServiceQualificationInfo> {
    /**
     * Returns service qualification view rows for the monthly report filter.
     */
    List<CrewSeafarerServiceQualificationInfoVo> selectListByParams(CrewMonthlyReportQueryParams query);

    /**
     * Returns vessel ids only and takes no filter argument.
     */
    List<Long> selectVesselIdList();

    List<OnboardCrewVo> onboardCrewList(OnboardCrewQueryParams query);

    /**
     * Takes no arguments and returns a single record rather than a list.
     */
    OnboardCrewVo selectOnboardMaster();

    List<OnboardCrewVo> findOnboardCrewList(OnboardCrewQueryParams query);

    /**
     * Paged form of the onboard crew listing, returned as a MyBatis-Plus IPage.
     */
    IPage<OnboardCrewVo> onboardCrewPageList(OnboardCrewQueryParams query);

    /**
     * List form of the expiry statistics; findCrewExpiryStatsPage is the paged form, and both take
     * CrewDashboardQuery.
     */
    List<CrewExpiryStatsVo> findCrewExpiryStats(CrewDashboardQuery queryParams);

    IPage<CrewExpiryStatsVo> findCrewExpiryStatsPage(CrewDashboardQuery params);

    List<OnboardCrewVo> findOnboardCrewByPeriod(OnboardCrewQueryParams query);
	/**
     * 搜索当前休假的船员
     *
     * @param query 查询参数
     * @return 结果集
     */
    List<OnboardCrewVo> onboardCrewVacationList(OnboardCrewQueryParams query);
	/**
     * 更新已登船记录的在船时间
     */
    void updateOnBoardTimeForActiveRecords();
    
    List<OnboardCrewVo> findCrewOnboardAndJoiningList(OnboardCrewQueryParams query);

    /**
     * Returns the service qualification view rows for one crew id.
     */
    List<CrewSeafarerServiceQualificationInfoVo> findServiceQuaDetailByCrewId(Long crewId);

    /**
     * Returns the download for the filtered onboard crew as a String, takes projectName alongside
     * the query, and may throw any checked exception.
     */
    String onboardCrewListDownload(OnboardCrewQueryParams onboardCrewQueryParams, String projectName) throws Exception;

    /**
     * Returns one summary view object for the given vessel id.
     */
    ShipCrewOnBoardVo crewListTop(Long vesselId);
}
