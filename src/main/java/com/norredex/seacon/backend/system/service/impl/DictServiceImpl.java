/*
 * Keeps dictionary types and the data rows linked to them by code in step. Renaming a dict's code
 * moves its data rows to the new code, and deleting dicts removes the data rows under their codes.
 * Both steps reach the rows through DictDataService inside one transaction, so an exception in the
 * data-row step rolls back the dict change as well. Paging and the read of all dicts with their
 * data go straight to mapper queries.
 */
package com.norredex.seacon.backend.system.service.impl;

import cn.hutool.core.lang.Assert;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.DictMapper;
import com.norredex.seacon.backend.system.mapstruct.DictConverter;
import com.norredex.seacon.backend.system.model.dto.DictDto;
import com.norredex.seacon.backend.system.model.entity.DictDataEntity;
import com.norredex.seacon.backend.system.model.entity.DictEntity;
import com.norredex.seacon.backend.system.model.query.DictQuery;
import com.norredex.seacon.backend.system.model.vo.DictVo;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.DictService;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 字典类型 服务实现类。Dict data rows belong to a dict through its dictCode.
 */
@Service
public class DictServiceImpl extends BaseServiceImpl<DictMapper, DictEntity> implements DictService {

    @Autowired
    private DictConverter dictConverter;

    @Autowired
    private DictDataService dictDataService;

    @Override
    public IPage<DictVo> getDictPage(DictQuery params) {
        Page<DictVo> page = new Page<>(params.getPageNum(), params.getPageSize());
        // The mapper fills the VO page directly from the query parameters.
        return baseMapper.getDictPage(page, params);
    }

    @Override
    public DictVo getDictForm(Long id) {
        if (id == null) {
            return null;
        }
        return dictConverter.toVO(this.getById(id));
    }

    @Override
    public boolean saveDict(DictDto dto) {
        String dictCode = dto.getDictCode();
        // Any existing dict with this code fails the save; the count has no status or deleted
        // filter.
        long count = this.count(new LambdaQueryWrapper<DictEntity>().eq(DictEntity::getDictCode, dictCode));
        Assert.isTrue(count == 0L, "字典编码已存在");
        DictEntity entity = dictConverter.toEntity(dto);
        // Clearing the id makes save insert a new row.
        entity.setId(null);
        return this.save(entity);
    }

    /**
     * When the code changes, the dict's data rows are moved to the new code in the same
     * transaction.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateDict(Long id, DictDto dto) {
        // The old row is read first because its code is needed to find the data rows after
        // updateById has overwritten it.
        DictEntity old = this.getById(id);
        Assert.notNull(old, "字典不存在");
        String dictCode = dto.getDictCode();
        // Excluding this id lets an update that keeps the same code pass.
        long count = this.count(new LambdaQueryWrapper<DictEntity>()
                .eq(DictEntity::getDictCode, dictCode)
                .ne(DictEntity::getId, id));
        Assert.isTrue(count == 0L, "字典编码已存在");
        DictEntity entity = dictConverter.toEntity(dto);
        // The id argument replaces any id carried in the DTO.
        entity.setId(id);
        boolean result = this.updateById(entity);
        // Rows move only when the update succeeded, the new code is not blank and it differs from
        // the old one. Example: renaming "color" to "colour" rewrites the dict code of every data
        // row that had "color".
        if (result && StrUtil.isNotBlank(dictCode) && !Objects.equals(old.getDictCode(), dictCode)) {
            dictDataService.update(new LambdaUpdateWrapper<DictDataEntity>()
                    .eq(DictDataEntity::getDictCode, old.getDictCode())
                    .set(DictDataEntity::getDictCode, dictCode));
        }
        return result;
    }

    /**
     * Deletes the dicts and every data row under their codes.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteDictByIds(String ids) {
        Assert.isTrue(StrUtil.isNotBlank(ids), "删除的字典数据为空");
        // Same parsing as elsewhere: blank parts are skipped, and a part that is not a number
        // throws before anything is removed.
        List<Long> idList = Arrays.stream(ids.split(",")).map(String::trim).filter(StrUtil::isNotBlank)
                .map(Long::parseLong).collect(Collectors.toList());
        if (idList.isEmpty()) {
            return;
        }
        // The codes are read before removeByIds, because the dict rows are gone afterwards. Ids
        // with no row add no code.
        List<String> codes = this.listByIds(idList).stream().map(DictEntity::getDictCode)
                .filter(StrUtil::isNotBlank).collect(Collectors.toList());
        this.removeByIds(idList);
        if (!codes.isEmpty()) {
            // Data rows are matched only by the collected codes, so a dict with a blank code
            // removes no data rows.
            dictDataService.remove(new LambdaQueryWrapper<DictDataEntity>().in(DictDataEntity::getDictCode, codes));
        }
    }

    @Override
    public List<DictVo> getAllDictWithData() {
        return baseMapper.getAllDictWithData();
    }
}
