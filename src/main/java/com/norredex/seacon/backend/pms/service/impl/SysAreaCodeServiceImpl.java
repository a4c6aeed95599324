/*
 * A thin service over area-code records: it converts DTOs to entities for insert and update, reads
 * one record by id as a view object, soft-deletes by setting status to 0, and hands paging to the
 * mapper.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.pms.dao.SysAreaCodeMapper;
import com.norredex.seacon.backend.pms.dto.SysAreaCodeDto;
import com.norredex.seacon.backend.pms.entity.SysAreaCodeEntity;
import com.norredex.seacon.backend.pms.mapstruct.SysAreaCodeConverter;
import com.norredex.seacon.backend.pms.query.SysAreaCodeQuery;
import com.norredex.seacon.backend.pms.service.SysAreaCodeService;
import com.norredex.seacon.backend.pms.vo.SysAreaCodeVo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysAreaCodeServiceImpl extends ServiceImpl<SysAreaCodeMapper, SysAreaCodeEntity> implements SysAreaCodeService {

    private static final Logger log = LoggerFactory.getLogger(SysAreaCodeServiceImpl.class);
    @Autowired
    private SysAreaCodeConverter converter;

    /**
     * Returns null for a null id without querying the database.
     */
    @Override
    public SysAreaCodeVo getById(Long id) {
        if (id == null){
            return null;
        }
        SysAreaCodeEntity entity = baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    /**
     * Returns the mapper's inserted-row count, or null when the DTO is null.
     */
    @Override
    public Integer save(SysAreaCodeDto dto) {
        if (dto == null){
            log.info("save data error, dto:{}", dto);
            return null;
        }
        SysAreaCodeEntity entity = converter.toEntity(dto);
        return baseMapper.insert(entity);
    }

    /**
     * Requires a DTO with an id; returns the row count from updateById, or null when either is
     * missing.
     */
    @Override
    public Integer update(SysAreaCodeDto dto) {
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        SysAreaCodeEntity entity = converter.toEntity(dto);
        return baseMapper.updateById(entity);
    }

    /**
     * Does not remove the row: it sets status to 0 for the matching id. Returns "Bad request!" for
     * a null id and an empty string otherwise, whether or not a row matched.
     */
    @Override
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        this.update(new LambdaUpdateWrapper<SysAreaCodeEntity>().eq(SysAreaCodeEntity::getId, id)
                .set(SysAreaCodeEntity::getStatus, 0));
        return "";
    }

    /**
     * Page number and size come straight from the query; the mapper's queryPage supplies the
     * records.
     */
    @Override
    public IPage<SysAreaCodeVo> queryPage(SysAreaCodeQuery queryParams) {
        Page<?> page = new Page<>(queryParams.getPageNum(), queryParams.getPageSize());
        return baseMapper.queryPage(page, queryParams);
    }
}
