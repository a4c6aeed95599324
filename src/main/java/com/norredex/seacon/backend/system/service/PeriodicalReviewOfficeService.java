/*
 * Declares a service over PeriodicalReviewOfficeEntity built on MyBatis-Plus IService, so generic
 * CRUD is inherited, adding paged queries, map-filtered lookups and a DTO-based insert.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.PeriodicalReviewOfficeDto;
import com.norredex.seacon.backend.hsqe.model.entity.PeriodicalReviewOfficeEntity;
import com.norredex.seacon.backend.hsqe.model.query.PeriodicalReviewOfficeQuery;

import java.util.List;
import java.util.Map;

/**
 * 管理职责和权限主管主体体系复审 服务类
 *
 */
public interface PeriodicalReviewOfficeService extends IService<PeriodicalReviewOfficeEntity> {
    IPage<PeriodicalReviewOfficeEntity> queryAllByPage(PeriodicalReviewOfficeQuery query);
    /**
     * Criteria arrive as a string-keyed map, so field names and value types are not checked at
     * compile time.
     */
    List<PeriodicalReviewOfficeEntity> queryAll(Map<String, Object> query);
    PeriodicalReviewOfficeEntity queryOne(Map<String, Object> one);
    /**
     * Takes the DTO rather than the entity type used by the inherited save methods.
     */
    boolean insert(PeriodicalReviewOfficeDto insertDto);
    /**
     * 分页列表
     *
     * @param query 查询参数
     * @return 返回分页列表数据
     */
        IPage<PeriodicalReviewOfficeEntity> pageList(PeriodicalReviewOfficeQuery query);

}
