/*
 * Pages and inserts survey history rows: paging builds a MyBatis-Plus page from the query's page
 * number and size and hands it with the query to the mapper, while insertion converts the DTO to
 * an entity and saves it without further checks.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.SurveyHistoryMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.SurveyHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.SurveyHistoryQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyHistoryVo;
import com.norredex.seacon.backend.hsqe.service.SurveyHistoryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SurveyHistoryServiceImpl extends ServiceImpl<SurveyHistoryMapper, SurveyHistoryEntity> implements SurveyHistoryService {

    @Autowired
    private SurveyHistoryMapper surveyHistoryMapper;

    @Autowired
    private SurveyHistoryConverter actionConverter;

    @Override
    public IPage<SurveyHistoryVo> queryAllByPage(SurveyHistoryQuery query) {
        Page<?> page = new Page<>(query.getPageNum(), query.getPageSize());
        // The mapper fills the page's records and total for the given query.
        return surveyHistoryMapper.selectListByPage(page, query);
    }

    @Override
    public boolean insert(SurveyHistoryDto actionDto) {

        SurveyHistoryEntity actionEntity = actionConverter.toEntity(actionDto);

        // Returns the save result as is; no uniqueness check or related records are handled here.
        return save(actionEntity);
    }
}
