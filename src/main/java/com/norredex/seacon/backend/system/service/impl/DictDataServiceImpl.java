/*
 * Keeps dictionary data rows: paging, single reads, create and update with a value check per dict,
 * deletion from a comma list, and option lists for one or several dict codes. The option methods
 * share listEnabled, which reads the enabled rows ordered by dict code, sort and id. They also
 * share toOptions, which turns each row into an Option in the same order and converts its value
 * through a given function. Because toOptions keeps the row order and count,
 * getDictDataListByDicCodes can pair each option with its row by index.
 */
package com.norredex.seacon.backend.system.service.impl;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.system.dao.DictDataMapper;
import com.norredex.seacon.backend.system.mapstruct.DictDataConverter;
import com.norredex.seacon.backend.system.model.dto.DictDataDto;
import com.norredex.seacon.backend.system.model.entity.DictDataEntity;
import com.norredex.seacon.backend.system.model.query.DictDataQuery;
import com.norredex.seacon.backend.system.model.vo.DictDataVo;
import com.norredex.seacon.backend.system.service.DictDataService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 字典数据 服务实现类。Options list only enabled rows (status 1), ordered by sort.
 */
@Service
public class DictDataServiceImpl extends BaseServiceImpl<DictDataMapper, DictDataEntity> implements DictDataService {

    @Autowired
    private DictDataConverter dictDataConverter;

    @Override
    public IPage<DictDataVo> getDictDataPage(DictDataQuery params) {
        Page<DictDataVo> page = new Page<>(params.getPageNum(), params.getPageSize());
        // The mapper fills a page of VOs directly, so no conversion step follows.
        return baseMapper.getDictDataPage(page, params);
    }

    @Override
    public DictDataVo getDictDataForm(Long id) {
        if (id == null) {
            return null;
        }
        return dictDataConverter.toVO(this.getById(id));
    }

    @Override
    public boolean saveDictData(DictDataDto dto) {
        // A null selfId means any existing row with this dict code and value fails the check.
        checkValueUnique(dto.getDictCode(), dto.getValue(), null);
        DictDataEntity entity = dictDataConverter.toEntity(dto);
        // Clearing the id makes save insert a new row.
        entity.setId(null);
        return this.save(entity);
    }

    @Override
    public boolean updateDictData(DictDataDto dto) {
        Assert.notNull(dto.getId(), "字典数据ID不能为空");
        // The id is passed so the row being updated is left out of its own check.
        checkValueUnique(dto.getDictCode(), dto.getValue(), dto.getId());
        return this.updateById(dictDataConverter.toEntity(dto));
    }

    /**
     * A value must be unique within its dict.
     */
    private void checkValueUnique(String dictCode, String value, Long selfId) {
        // A blank dict code or a null value skips the check. Otherwise every row with the code and
        // value is counted, with no status or deleted filter.
        if (StrUtil.isBlank(dictCode) || value == null) {
            return;
        }
        // Example: updating row 7 to value "1" in dict "x" passes only when no row other than 7 in
        // "x" has "1".
        long count = this.count(new LambdaQueryWrapper<DictDataEntity>()
                .eq(DictDataEntity::getDictCode, dictCode)
                .eq(DictDataEntity::getValue, value)
                .ne(selfId != null, DictDataEntity::getId, selfId));
        Assert.isTrue(count == 0L, "字典数据值已存在");
    }

    @Override
    public void deleteDictDataByIds(String ids) {
        Assert.isTrue(StrUtil.isNotBlank(ids), "删除的字典数据为空");
        // "4, 5,,6" becomes [4, 5, 6]. A part that is not a number makes Long.parseLong throw
        // before anything is removed.
        List<Long> idList = Arrays.stream(ids.split(",")).map(String::trim).filter(StrUtil::isNotBlank)
                .map(Long::parseLong).collect(Collectors.toList());
        if (!idList.isEmpty()) {
            this.removeByIds(idList);
        }
    }

    @Override
    public List<Option<String>> getDictDataList(String dicCode) {
        if (StrUtil.isBlank(dicCode)) {
            return Collections.emptyList();
        }
        // The identity mapper keeps each value as the stored string.
        return toOptions(listEnabled(Collections.singletonList(dicCode)), Function.identity());
    }

    /**
     * Rows whose value is not a whole number are left out.
     */
    @Override
    public List<Option<Integer>> getDicInttDataList(String dicCode) {
        if (StrUtil.isBlank(dicCode)) {
            return Collections.emptyList();
        }
        // The value is trimmed and must be an optional minus followed by digits. Example: " 12 "
        // is kept as 12, while "1.5" and "a" are dropped. Digit strings outside the int range pass
        // this filter but make Integer.valueOf throw NumberFormatException.
        List<DictDataEntity> rows = listEnabled(Collections.singletonList(dicCode)).stream()
                .filter(it -> it.getValue() != null && it.getValue().trim().matches("-?\\d+"))
                .collect(Collectors.toList());
        return toOptions(rows, value -> Integer.valueOf(value.trim()));
    }

    @Override
    public List<Option<String>> getDictDataListByDicCodes(List<String> dictCodes) {
        if (CollectionUtils.isEmpty(dictCodes)) {
            return Collections.emptyList();
        }
        // Blank and repeated codes are removed, so the IN list names each code once. If every code
        // is blank, the method returns an empty list without querying.
        List<String> codes = dictCodes.stream().filter(StrUtil::isNotBlank).distinct().collect(Collectors.toList());
        if (codes.isEmpty()) {
            return Collections.emptyList();
        }
        // Each option's tag is its row's dict code (the inspection tree hangs a row under the top node of that code).
        List<DictDataEntity> rows = listEnabled(codes);
        List<Option<String>> options = toOptions(rows, Function.identity());
        // Pairing by index works because toOptions returns one option per row, in row order.
        for (int i = 0; i < rows.size(); i++) {
            options.get(i).setTag(rows.get(i).getDictCode());
        }
        return options;
    }

    /**
     * The first row by id when a value occurs more than once in a dict.
     */
    @Override
    public DictDataEntity getDictData(String dicCode, String dataValue) {
        if (StrUtil.isBlank(dicCode) || dataValue == null) {
            return null;
        }
        // Sorting by id makes the first matching row the one with the lowest id.
        List<DictDataEntity> list = this.list(new LambdaQueryWrapper<DictDataEntity>()
                .eq(DictDataEntity::getDictCode, dicCode)
                .eq(DictDataEntity::getValue, dataValue)
                .orderByAsc(DictDataEntity::getId));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Sorting by dict code first keeps each code's rows together when several codes are read at
     * once.
     */
    private List<DictDataEntity> listEnabled(List<String> dictCodes) {
        return this.list(new LambdaQueryWrapper<DictDataEntity>()
                .in(DictDataEntity::getDictCode, dictCodes)
                .eq(DictDataEntity::getStatus, 1)
                .orderByAsc(DictDataEntity::getDictCode)
                .orderByAsc(DictDataEntity::getSort)
                .orderByAsc(DictDataEntity::getId));
    }

    private <T> List<Option<T>> toOptions(List<DictDataEntity> rows, Function<String, T> valueMapper) {
        List<Option<T>> options = new ArrayList<>(rows.size());
        for (DictDataEntity row : rows) {
            Option<T> option = new Option<>();
            // A null value becomes a null option value without calling the mapper, so the Integer
            // parser never receives null.
            option.setValue(row.getValue() == null ? null : valueMapper.apply(row.getValue()));
            option.setLabel(row.getLabel());
            option.setLabelEn(row.getLabelEn());
            options.add(option);
        }
        return options;
    }
}
