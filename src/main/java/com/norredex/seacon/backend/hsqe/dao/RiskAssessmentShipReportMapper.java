package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportDto;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportEntity;
import com.norredex.seacon.backend.hsqe.model.query.RiskAssessmentShipReportQuery;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentShipReportVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 评估报告表 Mapper
 *
 */
@Mapper
public interface RiskAssessmentShipReportMapper extends BaseDao<RiskAssessmentShipReportEntity> {

    /**
     * 根据查询条件分页查询数据
     *
     * @param offset 偏移量
     * @param pageSize 每页大小
     * @param queryMap 查询条件
     * @return List<RiskAssessmentShipReportEntity> 查询结果列表
     */
    List<RiskAssessmentShipReportEntity> selectListByPage(
            @Param("offset") Integer offset,
            @Param("limit") Integer pageSize,
            @Param("queryMap") RiskAssessmentShipReportDto queryMap);

    /**
     * 根据查询条件统计数据总数
     *
     * @param queryMap 查询条件
     * @return Integer 数据总数
     */
    Integer selectListCount(@Param("queryMap") RiskAssessmentShipReportDto queryMap);

    /**
     * 分页查询评估报告表
     *
     * @param page 分页
     * @param queryMap 查询条件
     * @return IPage<RiskAssessmentShipReportVo> 分页结果
     */
    IPage<RiskAssessmentShipReportVo> getReportPage(Page<RiskAssessmentShipReportVo> page, @Param("query") RiskAssessmentShipReportQuery queryMap);
}
