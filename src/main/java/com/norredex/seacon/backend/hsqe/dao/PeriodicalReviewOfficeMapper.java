/*
 * Supplies the mapper for periodical review records, adding one paged lookup filtered by a
 * PeriodicalReviewOfficeQuery to BaseDao's operations.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyBasicFullEntity;
import com.norredex.seacon.backend.hsqe.model.entity.PeriodicalReviewOfficeEntity;
import com.norredex.seacon.backend.hsqe.model.query.PeriodicalReviewOfficeQuery;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 定期复核 Mapper
 */
@Mapper
public interface PeriodicalReviewOfficeMapper extends BaseDao<PeriodicalReviewOfficeEntity> {

    /**
     * The filter is visible to the statement under the name param. The page argument supplies the
     * offset and size and receives the total.
     */
    IPage<PeriodicalReviewOfficeEntity> getList(Page<InspectionDeficiencyBasicFullEntity> page ,@Param("param") PeriodicalReviewOfficeQuery param);

}
