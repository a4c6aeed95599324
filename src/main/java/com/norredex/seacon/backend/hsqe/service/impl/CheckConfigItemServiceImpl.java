/*
 * Runs a single paged query for check configuration items, handing the caller's page number, page
 * size and filters to the mapper's checkListConfigItems and returning the DTO page it fills.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.CheckConfigItemMapper;
import com.norredex.seacon.backend.hsqe.model.dto.CheckConfigItemDto;
import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemEntity;
import com.norredex.seacon.backend.hsqe.model.query.CheckConfigItemQuery;
import com.norredex.seacon.backend.hsqe.service.CheckConfigItemService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @ClassName CheckConfigItemServiceImpl
 */
@Service
public class CheckConfigItemServiceImpl extends BaseServiceImpl<CheckConfigItemMapper, CheckConfigItemEntity> implements CheckConfigItemService {

    @Autowired
    private CheckConfigItemMapper checkConfigItemMapper;

    @Override
    public IPage<CheckConfigItemDto> checkListConfigItems(CheckConfigItemQuery query) {

        // The page is created from the query's number and size, and the mapper's result is
        // returned unchanged.
        return checkConfigItemMapper.checkListConfigItems(new Page(query.getPageNum(), query.getPageSize()),query);

    }
}
