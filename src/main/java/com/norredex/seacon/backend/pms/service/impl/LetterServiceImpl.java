/*
 * Stores service letters identified by product code, model and letter name: inserts default the
 * creation date, updates and deletes act on every row matching that triple, and listing passes a
 * paged query to the mapper.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.ServiceLetterMapper;
import com.norredex.seacon.backend.pms.entity.ServiceLetterEntity;
import com.norredex.seacon.backend.pms.query.LetterQuery;
import com.norredex.seacon.backend.pms.service.LetterService;
import com.norredex.seacon.backend.pms.vo.LetterVo;

import java.time.LocalDate;

import org.springframework.stereotype.Service;

/**
 * 按产品代码＋型号＋lettername 定位 letter
 */
@Service
public class LetterServiceImpl  extends BaseServiceImpl<ServiceLetterMapper, ServiceLetterEntity> implements LetterService {

    @Override
    public boolean saveLetter(ServiceLetterEntity letter) {
        // The creation date is set to today only when absent, so a date supplied by the caller is
        // kept.
        if (letter.getCreateDate() == null) {
            letter.setCreateDate(LocalDate.now());
        }
        return save(letter);//插入新实体
    }

    @Override
    public boolean updateLetter(ServiceLetterEntity letter) {

        // Rows are matched on the product code, model and letter name of the incoming letter
        // itself, so these three fields choose the target and every row sharing them receives the
        // entity's values.
        LambdaUpdateWrapper<ServiceLetterEntity> wrapper = new LambdaUpdateWrapper<ServiceLetterEntity>()
                .eq(ServiceLetterEntity::getProductCode, letter.getProductCode())
                .eq(ServiceLetterEntity::getModel, letter.getModel())
                .eq(ServiceLetterEntity::getLetterName, letter.getLetterName());

        return update(letter, wrapper);//update(entity, wrapper)必须用wrapper来确定范围
    }

    @Override
    public boolean deleteLetter(String productCode, String model, String letterName) {

        // Uses the same triple as updateLetter; every matching row is removed and the result tells
        // whether any row was affected.
        LambdaUpdateWrapper<ServiceLetterEntity> wrapper = new LambdaUpdateWrapper<ServiceLetterEntity>()
                .eq(ServiceLetterEntity::getProductCode, productCode)
                .eq(ServiceLetterEntity::getModel, model)
                .eq(ServiceLetterEntity::getLetterName, letterName);
        return remove(wrapper);

    }

    @Override
    public Page<LetterVo> getLetterList(LetterQuery query) {

        // Page number and size come from the query as boxed numbers narrowed with intValue(); the
        // mapper fills this page with records and total.
        Page<LetterVo> page = new Page<>(query.getPageNum().intValue(), query.getPageSize().intValue());

        return this.baseDao.selectLetter(page,query);

    }
}
