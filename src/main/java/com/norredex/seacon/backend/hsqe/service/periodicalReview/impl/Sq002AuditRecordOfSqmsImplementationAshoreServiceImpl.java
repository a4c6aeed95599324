/*
 * Provides paging, listing, single lookup and insert for SQ002 ashore audit records on top of
 * MyBatis-Plus ServiceImpl. The mapper and form template service are injected through the
 * constructor, and the converter is field-injected. queryAllByPage pages with a QueryWrapper built
 * from a filter map, while pageList takes a query object but only uses its page number and size.
 * generateReport loads one record by id, serializes it with Hutool and requests form template data
 * by a template code.
 */
package com.norredex.seacon.backend.hsqe.service.periodicalReview.impl;

import cn.hutool.json.JSONUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.common.QueryWapperUtils;
import com.norredex.seacon.backend.constants.TemplateServiceEnum;
import com.norredex.seacon.backend.hsqe.dao.Sq002AuditRecordOfSqmsImplementationAshoreMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.Sq002AuditRecordOfSqmsImplementationAshoreConverter;
import com.norredex.seacon.backend.hsqe.model.dto.Sq002AuditRecordOfSqmsImplementationAshoreDto;
import com.norredex.seacon.backend.hsqe.model.entity.Sq002AuditRecordOfSqmsImplementationAshoreEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.query.Sq002AuditRecordOfSqmsImplementationAshoreQuery;
import com.norredex.seacon.backend.hsqe.service.FormTemplateService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.service.Sq002AuditRecordOfSqmsImplementationAshoreService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * SQMS实施--2：岸上审核记陆录（SQA.SQ.002）
 *
 */
@Service
public class Sq002AuditRecordOfSqmsImplementationAshoreServiceImpl extends ServiceImpl<Sq002AuditRecordOfSqmsImplementationAshoreMapper, Sq002AuditRecordOfSqmsImplementationAshoreEntity>
        implements Sq002AuditRecordOfSqmsImplementationAshoreService {

    /**
     * Used directly for selectPage and selectById.
     */
    private final Sq002AuditRecordOfSqmsImplementationAshoreMapper sq002AuditRecordOfSqmsImplementationAshoreMapper;

    /**
     * SQMS实施--2：岸上审核记陆录（SQA.SQ.002） 转换器
     */
    @Autowired
    Sq002AuditRecordOfSqmsImplementationAshoreConverter actionConverter;


    /**
     * Only generateReport uses this service.
     */
    private final FormTemplateService formTemplateService;

    /**
     * Constructor injection sets both final fields, so the mapper and template service are
     * available before any method runs.
     */
    public Sq002AuditRecordOfSqmsImplementationAshoreServiceImpl(Sq002AuditRecordOfSqmsImplementationAshoreMapper sq002AuditRecordOfSqmsImplementationAshoreMapper, FormTemplateService formTemplateService) {
        this.sq002AuditRecordOfSqmsImplementationAshoreMapper = sq002AuditRecordOfSqmsImplementationAshoreMapper;
        this.formTemplateService = formTemplateService;
    }

    /**
     * 查询所有
     */
    @Override
    public IPage<Sq002AuditRecordOfSqmsImplementationAshoreEntity> queryAllByPage(int page, int limit, Map<String, Object> queryMap) {
        IPage<Sq002AuditRecordOfSqmsImplementationAshoreEntity> sq002AuditRecordOfSqmsImplementationAshorePage = new Page<>();
        // These values are placed directly on the page object, and MyBatis-Plus counts current
        // from 1.
        sq002AuditRecordOfSqmsImplementationAshorePage.setCurrent(page);
        sq002AuditRecordOfSqmsImplementationAshorePage.setSize(limit);


        QueryWrapper<Sq002AuditRecordOfSqmsImplementationAshoreEntity> sq002AuditRecordOfSqmsImplementationAshoreQueryWrapper = QueryWapperUtils.createQueryWapper(queryMap, Sq002AuditRecordOfSqmsImplementationAshoreEntity.class);

        // selectPage fills the records and total into the page it is given, and that page is
        // returned.
        sq002AuditRecordOfSqmsImplementationAshorePage = sq002AuditRecordOfSqmsImplementationAshoreMapper.selectPage(sq002AuditRecordOfSqmsImplementationAshorePage, sq002AuditRecordOfSqmsImplementationAshoreQueryWrapper);
        return sq002AuditRecordOfSqmsImplementationAshorePage;
    }

    /**
     * queryAll
     */
    @Override
    public List<Sq002AuditRecordOfSqmsImplementationAshoreEntity> queryAll(Map<String, Object> queryMap) {
        return this.list(QueryWapperUtils.createQueryWapper(queryMap, Sq002AuditRecordOfSqmsImplementationAshoreEntity.class));
    }

    @Override
    public Sq002AuditRecordOfSqmsImplementationAshoreEntity queryOne(Map<String, Object> queryMap) {
        // MyBatis-Plus getOne fails if the wrapper matches more than one row and returns null if
        // it matches none.
        return this.getOne(QueryWapperUtils.createQueryWapper(queryMap, Sq002AuditRecordOfSqmsImplementationAshoreEntity.class));
    }

    /**
     * @Description 新增一条SQMS实施--2：岸上审核记陆录（SQA.SQ.002）数据
     */
    @Override
    public boolean insert(Sq002AuditRecordOfSqmsImplementationAshoreDto actionDto) {
        // No audit fields are set here, so the saved entity holds exactly what the converter
        // mapped from the DTO; the boolean result of save is returned unchanged.
        Sq002AuditRecordOfSqmsImplementationAshoreEntity actionEntity = actionConverter.toEntity(actionDto);

        return this.save(actionEntity);
    }

    /**
     * 分页获取岸上审核记录
     *
     * @return 记录列表
     */
    @Override
    public IPage<Sq002AuditRecordOfSqmsImplementationAshoreEntity> pageList(Sq002AuditRecordOfSqmsImplementationAshoreQuery queryParams) {
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();
        Page<Sq002AuditRecordOfSqmsImplementationAshoreEntity> page = new Page<>(pageNum, pageSize);
        // No conditions are added, so every record is paged regardless of the other fields in the
        // query.
        LambdaQueryWrapper<Sq002AuditRecordOfSqmsImplementationAshoreEntity> queryWrapper = new LambdaQueryWrapper<>();
        return sq002AuditRecordOfSqmsImplementationAshoreMapper.selectPage(page, queryWrapper);
    }

    /**
     * Works from the record's primary key; BusinessException is declared for the template lookup
     * path.
     */
    public String generateReport(Long id) throws BusinessException {

        Sq002AuditRecordOfSqmsImplementationAshoreEntity sq002AuditRecordOfSqmsImplementationAshoreEntity = sq002AuditRecordOfSqmsImplementationAshoreMapper.selectById(id);
        String jsonString = JSONUtil.toJsonStr(sq002AuditRecordOfSqmsImplementationAshoreEntity);

        JSONUtil.parseObj(jsonString);
        FormTemplateQuery query = new FormTemplateQuery();
        // The template is chosen by the code of the SENIOR_VISIT entry, and getTemplateData is
        // called with its flag set to true.
        query.setTemplateCode(TemplateServiceEnum.SENIOR_VISIT.getCode());
        formTemplateService.getTemplateData(query, true);
        return "";
    }
}
