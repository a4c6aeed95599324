/*
 * Stores and reads per-month records that each carry a ship id, year, month and a total, through
 * the MyBatis-Plus mapper inherited from ServiceImpl. Writes convert the DTO to an entity through
 * the converter, and reads convert the entity to a view object. Deletion is logical, flagging the
 * row rather than removing it. summaryData adds up the totals of the non-deleted rows for one ship
 * and month into a two-decimal figure.
 */
package com.norredex.seacon.backend.finance.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingGuestDetailMapper;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingGuestDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingGuestDetailEntity;
import com.norredex.seacon.backend.finance.mapstruct.FinanceVictualingGuestDetailConverter;
import com.norredex.seacon.backend.finance.query.FinanceVictualingGuestDetailQuery;
import com.norredex.seacon.backend.finance.service.FinanceVictualingGuestDetailService;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingGuestDetailVo;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * 用餐宾客及人数表 Service业务层处理
 */
@SuppressWarnings("DuplicatedCode")

@Service
public class FinanceVictualingGuestDetailServiceImpl extends ServiceImpl<FinanceVictualingGuestDetailMapper, FinanceVictualingGuestDetailEntity> implements FinanceVictualingGuestDetailService {
    private static final Logger log = LoggerFactory.getLogger(FinanceVictualingGuestDetailServiceImpl.class);

    @Autowired
    private FinanceVictualingGuestDetailConverter converter;

    /**
     * Configured ship code; save parses it with NumberUtils.toLong and stamps it as the ship id of
     * every new row.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Value("${ship.name}")
    private String shipName;

    @Value("${ship.name-en}")
    private String shipNameEn;

    @Override
    public FinanceVictualingGuestDetailVo getById(Long id) {
        // Starts as null so that a null id returns null without touching the database.
        FinanceVictualingGuestDetailVo vo = null;
        // 检查非空
        if (id == null) {
            return vo;
        }

        // 数据库查询
        FinanceVictualingGuestDetailEntity entity = this.baseMapper.selectById(id);

        // 拷贝
        vo = converter.toVO(entity);
        return vo;
    }

    @Override
    public Integer save(FinanceVictualingGuestDetailDto dto) {
        // 检查非空
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            // Returns null rather than a row count, so callers must null-check before comparing
            // the result.
            return null;
        }

        // DTO转换成entity
        FinanceVictualingGuestDetailEntity entity = converter.toEntity(dto);
        // Overwrites any ship id the DTO carried, so inserted rows belong to the configured ship.
        entity.setShipId(NumberUtils.toLong(shipCode));

        // 调用baseMapper方法
        return this.baseMapper.insert(entity);
    }

    @Override
    public Integer update(FinanceVictualingGuestDetailDto dto) {
        // 检查非空
        if (dto == null || dto.getId() == null) {
            // A DTO without an id is rejected here because updateById matches the row by its id.
            log.info("update data error, dto:{}", dto);
            return null;
        }

        // DTO转换成entity
        FinanceVictualingGuestDetailEntity entity = converter.toEntity(dto);

        // 调用baseMapper方法
        return this.baseMapper.updateById(entity);
    }

    @Override
    public String deleteById(Long id) {
        // 参数校验
        if (id == null) {
            // A non-empty message signals a bad argument. The empty string returned below means
            // the update was issued, whether or not a row matched.
            return "Bad request!";
        }

        // 逻辑删除
        LambdaUpdateWrapper<FinanceVictualingGuestDetailEntity> wrapper = new LambdaUpdateWrapper<>();
        // Sets the deleted flag to 1 and records the current user as the updater; the row itself
        // stays in the table.
        wrapper.eq(FinanceVictualingGuestDetailEntity::getId, id)
                .set(FinanceVictualingGuestDetailEntity::getIsDeleted, 1)
                .set(FinanceVictualingGuestDetailEntity::getUpdateBy, SecurityUtil.getUserId());
        this.update(wrapper);
        return "";
    }

    @Override
    public IPage<FinanceVictualingGuestDetailVo> pageList(FinanceVictualingGuestDetailQuery param) {
        // 分页对象
        Page<FinanceVictualingGuestDetailVo> page = new Page<>(param.getPageNum(), param.getPageSize());

        // 底层直接使用动态SQL去查询
        IPage<FinanceVictualingGuestDetailVo> pageResult = baseMapper.pageList(page, param);
        return pageResult;
    }

    @Override
    public Map<String, Object> summaryData(FinanceVictualingGuestDetailQuery param) {
        // Filters by the ship id given in the query, not the configured ship code, and skips
        // logically deleted rows.
        List<FinanceVictualingGuestDetailEntity> entityList = this.baseMapper.selectList(new LambdaQueryWrapper<FinanceVictualingGuestDetailEntity>()
                .eq(FinanceVictualingGuestDetailEntity::getShipId, param.getShipId())
                .eq(FinanceVictualingGuestDetailEntity::getYear, param.getYear())
                .eq(FinanceVictualingGuestDetailEntity::getMonth, param.getMonth())
                .eq(FinanceVictualingGuestDetailEntity::getIsDeleted, 0));

        BigDecimal total = BigDecimal.ZERO;
        // 对需要汇总的金额字段进行计算
        for (FinanceVictualingGuestDetailEntity item : entityList) {
            // 合计
            total = total.add(NumberUtils.safeAmount(item.getTotal()));
        }

        // 封装返回结果
        HashMap<String, Object> result = new HashMap<>();
        // 合计
        result.put("total", total.setScale(2, RoundingMode.HALF_UP));
        return result;
    }
}
