/*
 * Keeps one guest standard per ship and month, with basic CRUD and logical deletion through the
 * inherited MyBatis-Plus mapper. queryOne reads the active standard for a ship, year and month.
 * saveOrUpdate replaces that standard by logically deleting the active row and inserting a new
 * one. It refuses once the month already holds two rows, counting deleted ones, which allows the
 * first entry plus one change. Writes convert DTOs to entities through the converter.
 */
package com.norredex.seacon.backend.finance.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingGuestStandardMapper;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingGuestStandardDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingGuestStandardEntity;
import com.norredex.seacon.backend.finance.mapstruct.FinanceVictualingGuestStandardConverter;
import com.norredex.seacon.backend.finance.query.FinanceVictualingGuestStandardQuery;
import com.norredex.seacon.backend.finance.service.FinanceVictualingGuestStandardService;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingGuestStandardVo;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 用餐宾客标准 Service业务层处理
 */
@SuppressWarnings("DuplicatedCode")

@Service
public class FinanceVictualingGuestStandardServiceImpl extends ServiceImpl<FinanceVictualingGuestStandardMapper, FinanceVictualingGuestStandardEntity> implements FinanceVictualingGuestStandardService {
    private static final Logger log = LoggerFactory.getLogger(FinanceVictualingGuestStandardServiceImpl.class);

    @Autowired
    private FinanceVictualingGuestStandardConverter converter;

    @Value("${ship.code}")
    private String shipCode;

    @Value("${ship.name}")
    private String shipName;

    @Value("${ship.name-en}")
    private String shipNameEn;

    @Override
    public FinanceVictualingGuestStandardVo getById(Long id) {
        FinanceVictualingGuestStandardVo vo = null;
        // 检查非空
        if (id == null) {
            return vo;
        }

        // 数据库查询
        FinanceVictualingGuestStandardEntity entity = this.baseMapper.selectById(id);

        // 拷贝
        vo = converter.toVO(entity);
        return vo;
    }

    @Override
    public Integer save(FinanceVictualingGuestStandardDto dto) {
        // 检查非空
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return null;
        }

        // DTO转换成entity
        FinanceVictualingGuestStandardEntity entity = converter.toEntity(dto);
        // Stamps the configured ship id over any ship id that came from the DTO.
        entity.setShipId(NumberUtils.toLong(shipCode));

        // 调用baseMapper方法
        return this.baseMapper.insert(entity);
    }

    @Override
    public Integer update(FinanceVictualingGuestStandardDto dto) {
        // 检查非空
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }

        // DTO转换成entity
        FinanceVictualingGuestStandardEntity entity = converter.toEntity(dto);

        // 调用baseMapper方法
        return this.baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id) {
        // 参数校验
        if (id == null) {
            // A non-empty message signals a bad argument; the empty string below is returned
            // whatever the update matched.
            return "Bad request!";
        }

        // 逻辑删除
        LambdaUpdateWrapper<FinanceVictualingGuestStandardEntity> wrapper = new LambdaUpdateWrapper<>();
        // Flags the row as deleted and records the current user. The row remains in the month's
        // row count used by saveOrUpdate.
        wrapper.eq(FinanceVictualingGuestStandardEntity::getId, id)
                .set(FinanceVictualingGuestStandardEntity::getIsDeleted, 1)
                .set(FinanceVictualingGuestStandardEntity::getUpdateBy, SecurityUtil.getUserId());
        this.update(wrapper);
        return "";
    }

    @Override
    public FinanceVictualingGuestStandardEntity queryOne(FinanceVictualingGuestStandardQuery param) {
        // Matches ship, year and month among non-deleted rows. LIMIT 1 is appended as raw SQL so
        // that selectOne gets at most one row and does not fail when several match. With no ORDER
        // BY, which row comes back is not fixed.
        FinanceVictualingGuestStandardEntity entity = baseMapper.selectOne(new LambdaQueryWrapper<FinanceVictualingGuestStandardEntity>()
                .eq(FinanceVictualingGuestStandardEntity::getShipId, param.getShipId())
                .eq(FinanceVictualingGuestStandardEntity::getYear, param.getYear())
                .eq(FinanceVictualingGuestStandardEntity::getMonth, param.getMonth())
                .eq(FinanceVictualingGuestStandardEntity::getIsDeleted, 0)
                .last("LIMIT 1"));
        return entity;
    }

    @Override
    public boolean saveOrUpdate(FinanceVictualingGuestStandardDto dto) {

        // dto must be non-null. There is no deleted-flag filter, so rows retired by earlier
        // replacements or removed by deleteById also count toward the limit below. The ship id
        // comes from the DTO here, not from the configured ship code.
        List<FinanceVictualingGuestStandardEntity> exist = this.baseMapper.selectList(
                new LambdaQueryWrapper<FinanceVictualingGuestStandardEntity>()
                        .eq(FinanceVictualingGuestStandardEntity::getShipId, dto.getShipId())
                        .eq(FinanceVictualingGuestStandardEntity::getYear, dto.getYear())
                        .eq(FinanceVictualingGuestStandardEntity::getMonth, dto.getMonth())
        );

        int existSize = exist == null ? 0 : exist.size();

        // 同月已有2条记录（含已删除）时不再允许修改
        if (existSize >= 2) {
            throw new DataException("Changes are allowed only once per month.");
        }

        FinanceVictualingGuestStandardEntity entity = converter.toEntity(dto);
        // 新增不指定id
        entity.setId(null);

        // When earlier rows exist, the active one is flagged deleted first, so only the newly
        // inserted row stays visible to queryOne.
        if (exist != null && !exist.isEmpty()) {
            // 先逻辑删除同月旧记录，再插入新记录
            this.baseMapper.update(null, new LambdaUpdateWrapper<FinanceVictualingGuestStandardEntity>()
                    .eq(FinanceVictualingGuestStandardEntity::getShipId, dto.getShipId())
                    .eq(FinanceVictualingGuestStandardEntity::getYear, dto.getYear())
                    .eq(FinanceVictualingGuestStandardEntity::getMonth, dto.getMonth())
                    .eq(FinanceVictualingGuestStandardEntity::getIsDeleted, 0)
                    .set(FinanceVictualingGuestStandardEntity::getIsDeleted, 1)
            );
            // True when the insert wrote a row.
            return this.baseMapper.insert(entity) > 0;
        } else {
            return this.baseMapper.insert(entity) > 0;
        }
    }
}
