package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionReportItemDetailEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionReportItemDetailVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * Mapper
 *
 */
@Mapper
public interface InspectionReportItemDetailMapper extends BaseDao<InspectionReportItemDetailEntity> {

    /**
     * 根据报告id和类型查询报告子项
     *
     * @param reportId
     * @param inspectionType 检查类型
     */
    List<InspectionReportItemDetailVo> queryReportItemList(@Param("reportId") String reportId, @Param("inspectionType") String inspectionType);

    /**
     * 根据报告id和类型查询报告子项
     *
     * @param reportId
     * @param inspectionType 检查类型
     */
    List<InspectionReportItemDetailVo> listReportItem(@Param("reportId") String reportId, @Param("inspectionType") String inspectionType);

    /**
     * 查询
     *
     * @param reportId 报告id
     */
    List<InspectionReportItemDetailVo> selectReportItemList(@Param("reportId") String reportId);
}
