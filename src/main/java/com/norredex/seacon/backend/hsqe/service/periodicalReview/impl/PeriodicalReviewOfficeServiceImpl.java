/*
 * Reads and creates periodical review rows through MyBatis-Plus, using the inherited ServiceImpl
 * helpers, a constructor-injected mapper and a field-injected converter. There are two paging
 * paths: queryAllByPage hands the whole query to the mapper's own getList, while pageList builds a
 * lambda wrapper from whichever filters are set and calls selectPage.
 */
package com.norredex.seacon.backend.hsqe.service.periodicalReview.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.common.QueryWapperUtils;
import com.norredex.seacon.backend.hsqe.dao.PeriodicalReviewOfficeMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.PeriodicalReviewOfficeConverter;
import com.norredex.seacon.backend.hsqe.model.dto.PeriodicalReviewOfficeDto;
import com.norredex.seacon.backend.hsqe.model.entity.PeriodicalReviewOfficeEntity;
import com.norredex.seacon.backend.hsqe.model.query.PeriodicalReviewOfficeQuery;
import com.norredex.seacon.backend.system.service.PeriodicalReviewOfficeService;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 期刊评审-陆 服务impl
 *
 */
@Service
public class PeriodicalReviewOfficeServiceImpl extends ServiceImpl<PeriodicalReviewOfficeMapper, PeriodicalReviewOfficeEntity>
        implements PeriodicalReviewOfficeService {

    /**
     * Serves both the custom getList query and the wrapper-based selectPage call.
     */
    private final PeriodicalReviewOfficeMapper periodicalReviewOfficeMapper;

    /**
     * 期刊评审-陆 转换器
     */
    @Autowired
    PeriodicalReviewOfficeConverter actionConverter;

    public PeriodicalReviewOfficeServiceImpl(PeriodicalReviewOfficeMapper periodicalReviewOfficeMapper) {
        this.periodicalReviewOfficeMapper = periodicalReviewOfficeMapper;
    }

    /**
     * 查询所有
     */
    @Override
    public IPage<PeriodicalReviewOfficeEntity> queryAllByPage(PeriodicalReviewOfficeQuery queryParams) {
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();

        // Only the page number and size are taken from the query here; getList also receives the
        // full query object and applies its own filtering.
        return periodicalReviewOfficeMapper.getList(new Page<>(pageNum, pageSize),queryParams);
    }

    /**
     * queryAll
     */
    @Override
    public List<PeriodicalReviewOfficeEntity> queryAll(Map<String, Object> queryMap) {
        return this.list(QueryWapperUtils.createQueryWapper(queryMap, PeriodicalReviewOfficeEntity.class));
    }

    @Override
    public PeriodicalReviewOfficeEntity queryOne(Map<String,Object> queryMap){
        // In MyBatis-Plus, getOne with a wrapper fails when several rows match and returns null
        // when none do, so the map should identify a single record.
        return this.getOne(QueryWapperUtils.createQueryWapper(queryMap, PeriodicalReviewOfficeEntity.class));
    }

    /**
     *@Description 新增一条期刊评审-陆表数据
     */
    @Override
    public boolean insert(PeriodicalReviewOfficeDto actionDto) {
        PeriodicalReviewOfficeEntity actionEntity = actionConverter.toEntity(actionDto);
        // The creator id comes from the security context and the time from the server clock; both
        // are set after conversion, so they replace whatever the DTO mapped into these fields.
        actionEntity.setCreateBy(Long.valueOf(SecurityUtil.getUserId()));
        actionEntity.setCreateTime(new Date());

        return this.save(actionEntity);
    }

    /**
     * 分页获取期刊评审-陆列表
     *
     * @param queryParams
     * @return
     */
    @Override
    public IPage<PeriodicalReviewOfficeEntity> pageList(PeriodicalReviewOfficeQuery queryParams) {
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();
        Page<PeriodicalReviewOfficeEntity> page = new Page<>(pageNum, pageSize);
        LambdaQueryWrapper<PeriodicalReviewOfficeEntity> queryWrapper = new LambdaQueryWrapper<>();
        // Each filter is added only when its value is present, so an empty query pages over all
        // rows; a report number that is an empty string counts as absent.
        if (queryParams.getReportNo() != null && !queryParams.getReportNo().isEmpty()) {
            queryWrapper.eq(PeriodicalReviewOfficeEntity::getReportNo, queryParams.getReportNo());
        }
        if (queryParams.getStatus() != null) {
            queryWrapper.eq(PeriodicalReviewOfficeEntity::getStatus, queryParams.getStatus());
        }
        if (queryParams.getShipId() != null) {
            queryWrapper.eq(PeriodicalReviewOfficeEntity::getShipId, queryParams.getShipId());
        }
        // The date range is applied only when both start and end are set; if just one is given, no
        // date condition is added. The upper bound is exclusive at end plus one day, so when end
        // is a midnight date D, a row completed late on D still matches. The raw column name and
        // MySQL DATE_ADD are used, and end is bound as parameter {0}.
        if (queryParams.getStart() != null && queryParams.getEnd() != null) {
            queryWrapper.ge(PeriodicalReviewOfficeEntity::getCompletedOn, queryParams.getStart())
                    .apply("completed_on < DATE_ADD({0}, INTERVAL 1 DAY)", queryParams.getEnd());
        }
        return periodicalReviewOfficeMapper.selectPage(page, queryWrapper);
    }

}
