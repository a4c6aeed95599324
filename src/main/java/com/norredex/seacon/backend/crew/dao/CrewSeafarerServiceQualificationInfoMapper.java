package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerServiceQualificationInfo;
import com.norredex.seacon.backend.crew.model.query.CrewDashboardQuery;
import com.norredex.seacon.backend.crew.model.query.CrewMonthlyReportQueryParams;
import com.norredex.seacon.backend.crew.model.query.OnboardCrewQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewExpiryStatsVo;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerServiceQualificationInfoVo;
import com.norredex.seacon.backend.crew.model.vo.OnboardCrewVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 船员服务资格表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface CrewSeafarerServiceQualificationInfoMapper extends BaseMapper<CrewSeafarerServiceQualificationInfo> {

    /**
     * 批量（物理）保存
     * @param list 集合
     */
    void batchInsert(List<CrewSeafarerServiceQualificationInfo> list);

    void batchUpdateServiceQualification(List<CrewSeafarerServiceQualificationInfo> qualificationInfoList, String updateUserId);

    /**
     * 批量（物理）删除
     * @param ids 集合
     */
    void deleteBatchByCrewIds(@Param("list") List<Long> ids,@Param("userId") String deleteUserId);


    /**
     * 根据 查询条件，查询船员办理（归档）信息
     * @param params 查询条件
     * @return 船员办理（归档）信息 集合
     */
    List<CrewSeafarerServiceQualificationInfoVo> selectListByParams(@Param("params") CrewMonthlyReportQueryParams params);

    /**
     * 按照客户筛选船员服务资格表所有的船ID集合
     * @return 船ID集合
     */
    List<Long> selectVesselIdList();

    /**
     * 查询到期船员统计
     * @param params 到期查询条件
     * @return 到期船员统计
     */
    List<CrewExpiryStatsVo> findCrewExpiryStats(@Param("params") CrewDashboardQuery params);

    /**
     * Paged form of findCrewExpiryStats over the same CrewDashboardQuery, bound as "params". The
     * pagination interceptor finds the unannotated Page by its type and adds the limit and count
     * query. The returned page is that same Page with its records filled in. The Object type
     * argument does not restrict the row type.
     */
    IPage<CrewExpiryStatsVo> findCrewExpiryStatsPage(Page<Object> pagination, @Param("params") CrewDashboardQuery query);

    /**
     * 在船人员详情
     * @param params 查询条件
     * @return 在船人员详情
     */
    List<OnboardCrewVo> onboardCrewList(@Param("params") OnboardCrewQueryParams params);

    /**
     * 查现在船人员
     * @param params 现在船人员
     * @return 在船人员
     */
    List<OnboardCrewVo> findOnboardCrewList(@Param("params") OnboardCrewQueryParams params);

    /**
     * 在船人员详情
     * @param params 查询条件
     * @return 在船人员详情
     */
    IPage<OnboardCrewVo> onboardCrewPageList(Page<Object> pagination, @Param("params") OnboardCrewQueryParams params);

    /**
     * 在船人员详情
     * @param params 查询条件
     * @return 在船人员详情
     */
    List<OnboardCrewVo> onboardCrewPageList(@Param("params") OnboardCrewQueryParams params);

    /**
     * 批量保存或更新
     *
     * @param list 服务资格集合
     * @return 受影响的记录数
     */
    Integer batchSaveOrUpdate(@Param("list") List<CrewSeafarerServiceQualificationInfo> list);

    /**
     * 查询指定时间段在船人员
     * @param params 查询条件
     */
    List<OnboardCrewVo> findOnboardCrewByPeriod(@Param("params") OnboardCrewQueryParams params);

    /**
     * 在船人员详情
     * @param params 查询条件
     * @return 在船人员详情
     */
    List<OnboardCrewVo> onboardCrewVacationList(@Param("params") OnboardCrewQueryParams params);

    /**
     * 将现在船的登船时间更改
     */
    void updateOnBoardTimeForActiveRecords();

    /**
     * 查询在船人员与待命人员
     * @param params 查询条件
     * @return 在船人员与待命人员
     */
    List<OnboardCrewVo> findCrewOnboardAndJoiningList(@Param("params") OnboardCrewQueryParams params);

    /**
     * 根据船员ID查询候船队列详情信息
     *
     * @param seafarerId 船员ID
     * @return 候船队列详情信息集合
     */
    List<CrewSeafarerServiceQualificationInfoVo> findServiceQuaDetailByCrewId(@Param("seafarerId") Long seafarerId);
}
