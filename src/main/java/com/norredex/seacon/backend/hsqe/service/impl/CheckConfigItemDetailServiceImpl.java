/*
 * Runs a single paged query for check configuration item details, passing the caller's page
 * number, page size and filters to the mapper's checkConfigItemDetail and returning the DTO page
 * it fills.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.CheckConfigItemDetailMapper;
import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemDetailEntity;
import com.norredex.seacon.backend.hsqe.model.query.CheckConfigItemDetailQuery;
import com.norredex.seacon.backend.hsqe.service.CheckConfigItemDetailService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName CheckConfigItemDetailServiceImpl
 */
@Service
public class CheckConfigItemDetailServiceImpl extends BaseServiceImpl<CheckConfigItemDetailMapper, CheckConfigItemDetailEntity> implements CheckConfigItemDetailService {

    @Autowired
    private CheckConfigItemDetailMapper configItemDetailMapper;

    @Override
    public IPage<CheckConfigItemDetailDto> checkConfigItemDetail(CheckConfigItemDetailQuery query) {

        // The page is built inline from the query's page number and size, and the mapper returns
        // it filled with records and the total.
        return configItemDetailMapper.checkConfigItemDetail(new Page(query.getPageNum(), query.getPageSize()),query);
    }
}
