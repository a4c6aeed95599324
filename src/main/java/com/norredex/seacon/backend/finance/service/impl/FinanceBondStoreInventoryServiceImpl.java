/*
 * Keeps the monthly duty-free inventory line items for the configured ship. It covers single-row
 * reads and writes through the converter, deletion by setting isDeleted, paged listing, monthly
 * money totals, and carrying the previous month's rows into a new month. Rows are grouped by ship,
 * year and month, and rows with isDeleted set to 1 are left out of totals and carry-over. The bill
 * service calls summaryData when sealing, so its "total" key is part of that contract.
 * importLastMonthInventory replaces the target month's carry-over rows (isLastMonthBalance = 1) on
 * each run, so it can be repeated for the same month.
 */
package com.norredex.seacon.backend.finance.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.finance.dao.FinanceBondStoreInventoryMapper;
import com.norredex.seacon.backend.finance.dto.FinanceBondStoreInventoryDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreInventoryEntity;
import com.norredex.seacon.backend.finance.mapstruct.FinanceBondStoreInventoryConverter;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreInventoryQuery;
import com.norredex.seacon.backend.finance.service.FinanceBondStoreInventoryService;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreInventoryVo;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class FinanceBondStoreInventoryServiceImpl extends ServiceImpl<FinanceBondStoreInventoryMapper, FinanceBondStoreInventoryEntity>
        implements FinanceBondStoreInventoryService {

    private static final Logger log = LoggerFactory.getLogger(FinanceBondStoreInventoryServiceImpl.class);
    /**
     * Maps between the DTO, the entity and the VO for every read and write here.
     */
    @Autowired
    private FinanceBondStoreInventoryConverter converter;

    // 船舶相关key信息
    @Value("${ship.code}")
    private String shipCode;
    @Value("${ship.name}")
    private String shipName;
    @Value("${ship.name-en}")
    private String shipNameEn;

    // 通过id获取免税库存账单之-明细数据
    @Override
    public FinanceBondStoreInventoryVo getById(Long id) {
        // A null id returns null without touching the database.
        if (id == null) {
            return null;
        }

        FinanceBondStoreInventoryEntity entity = baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    // 新增免税库存账单之-明细数据
    @Override
    public Integer save(FinanceBondStoreInventoryDto dto) {
        // A null DTO is logged, and null is returned instead of an affected-row count.
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return null;
        }

        FinanceBondStoreInventoryEntity entity = converter.toEntity(dto);
        // The ship id always comes from the ship.code setting, which replaces any ship id the DTO
        // carried.
        entity.setShipId(NumberUtils.toLong(shipCode));
        return baseMapper.insert(entity);
    }

    // 变更免税库存账单之-明细数据
    @Override
    public Integer update(FinanceBondStoreInventoryDto dto) {
        // The id is required because updateById matches the row by primary key.
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }

        FinanceBondStoreInventoryEntity entity = converter.toEntity(dto);
        return baseMapper.updateById(entity);
    }

    /** 根据id删除免税库存账单之-明细 */
    @Override
    public String deleteById(Long id) {
        // Returns "Bad request!" for a null id and an empty string on success, the same convention
        // as the bill service.
        if (id == null) {
            return "Bad request!";
        }

        // Deletes by flag only: the row stays in the table with isDeleted = 1 and the current user
        // as updater. The method does not check that a row matched, so an unknown id still returns
        // success.
        update(new LambdaUpdateWrapper<FinanceBondStoreInventoryEntity>()
                .eq(FinanceBondStoreInventoryEntity::getId, id)
                .set(FinanceBondStoreInventoryEntity::getIsDeleted, 1)
                .set(FinanceBondStoreInventoryEntity::getUpdateBy, SecurityUtil.getUserId()));

        return "";
    }

    /**
     * 分页查询免税库存账单之-明细
     * @param param 参数
     * @return 分页数据
     */
    @Override
    public IPage<FinanceBondStoreInventoryVo> pageList(FinanceBondStoreInventoryQuery param) {
        // Page number and size come straight from the query object, and the mapper's pageList
        // applies the remaining filters.
        Page<Object> page = new Page<>(param.getPageNum(), param.getPageSize());
        return baseMapper.pageList(page, param);
    }

    /**
     * 表格合计信息
     * @param param 参数
     * @return 合计信息
     */
    @Override
    public Map<String, Object> summaryData(FinanceBondStoreInventoryQuery param) {
        Long shipId = param.getShipId();
        Integer year = param.getYear();
        Integer month = param.getMonth();

        // Loads every non-deleted row of one ship and month, and the three sums below are computed
        // from this one list.
        List<FinanceBondStoreInventoryEntity> entityList = baseMapper.selectList(new LambdaUpdateWrapper<FinanceBondStoreInventoryEntity>()
                .eq(FinanceBondStoreInventoryEntity::getShipId, shipId)
                .eq(FinanceBondStoreInventoryEntity::getYear, year)
                .eq(FinanceBondStoreInventoryEntity::getMonth, month)
                .eq(FinanceBondStoreInventoryEntity::getIsDeleted, 0));

        //合计（总数据）
        BigDecimal total = entityList.stream()
                .map(FinanceBondStoreInventoryEntity::getSubtotal) // 获取 subtotal
                .filter(Objects::nonNull) // 确保不为 null
                .reduce(BigDecimal.ZERO, BigDecimal::add); // 汇总
        //本月新增
        BigDecimal newInventory = entityList.stream()
                .filter(e -> Objects.equals(e.getIsLastMonthBalance(), 0))
                .map(e -> NumberUtils.safeAmount(e.getInitialQuantity()).multiply(NumberUtils.safeAmount(e.getUnitPrice())))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        //本月领用(所有数据)
        BigDecimal consumed = entityList.stream()
                .map(e -> NumberUtils.safeAmount(e.getConsumedQuantity()).multiply(NumberUtils.safeAmount(e.getUnitPrice())))
                .reduce(BigDecimal.ZERO, BigDecimal::add);

        // total sums the stored subtotals. newInventory counts only rows added this month
        // (isLastMonthBalance 0) as initialQuantity × unitPrice. consumed covers all rows,
        // carry-over ones included, as consumedQuantity × unitPrice. Example: a carry-over row
        // with initial 10, price 2 and consumed 3, plus a new row with initial 5, price 4 and
        // consumed 1, gives newInventory 20 and consumed 3×2 + 1×4 = 10.
        Map<String, Object> result = new HashMap<>();
        // Each value is rounded to two places with HALF_UP, so 12.345 becomes 12.35. An empty
        // month yields 0.00 for all three keys.
        result.put("total", total.setScale(2, RoundingMode.HALF_UP));
        result.put("newInventory", newInventory.setScale(2, RoundingMode.HALF_UP));
        result.put("consumed", consumed.setScale(2, RoundingMode.HALF_UP));
        return result;
    }

    /**
     * 导入免税库存上个月结转信息
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String importLastMonthInventory(FinanceBondStoreInventoryDto dto) {
        // Year and month must both be set. YearMonth.of throws for an invalid month, and the
        // annotation's rollbackFor makes any exception undo the whole import.
        Integer year = dto.getYear();
        Integer month = dto.getMonth();
        YearMonth currentYm = YearMonth.of(year, month);
        // Stepping back one month crosses year boundaries, so 2024-01 becomes 2023-12.
        YearMonth lastYm = currentYm.minusMonths(1);

        // 获取上月数据
        List<FinanceBondStoreInventoryEntity> entityList = baseMapper.selectList(new LambdaQueryWrapper<FinanceBondStoreInventoryEntity>()
                .eq(FinanceBondStoreInventoryEntity::getShipId, dto.getShipId())
                .eq(FinanceBondStoreInventoryEntity::getYear, lastYm.getYear())
                .eq(FinanceBondStoreInventoryEntity::getMonth, lastYm.getMonthValue())
                .gt(FinanceBondStoreInventoryEntity::getSubtotal, 0)
                .eq(FinanceBondStoreInventoryEntity::getIsDeleted, 0));
        // Only non-deleted rows with a subtotal above zero are carried. If there are none, the
        // method returns a message before anything in the target month is deleted.
        if (entityList.isEmpty()) {
            return "no last month balance found";
        }

        // Finds carry-over rows already in the target month so that a rerun replaces them. Rows
        // entered directly for the month (isLastMonthBalance 0) are not selected and stay.
        List<FinanceBondStoreInventoryEntity> entities = baseMapper.selectList(new LambdaQueryWrapper<FinanceBondStoreInventoryEntity>()
                .eq(FinanceBondStoreInventoryEntity::getShipId, dto.getShipId())
                .eq(FinanceBondStoreInventoryEntity::getYear, year)
                .eq(FinanceBondStoreInventoryEntity::getMonth, month)
                .eq(FinanceBondStoreInventoryEntity::getIsLastMonthBalance, 1)
                .eq(FinanceBondStoreInventoryEntity::getIsDeleted, 0));
        // The deletion and the batch insert run in one transaction, so a failing insert also
        // restores the deleted carry-over rows.
        if (!entities.isEmpty()) {
            // 提取需要删除的记录的ID
            List<Long> ids = entities.stream().map(FinanceBondStoreInventoryEntity::getId).collect(Collectors.toList());
            // 批量删除
            baseMapper.deleteBatchIds(ids);
        }

        // The fetched source entities are changed in memory and reused as the new rows. Last
        // month's stored rows are not updated, because they are only inserted again under new ids.
        entityList.forEach(item -> {
            // 获取原数据
            BigDecimal remainingQuantity = Optional.ofNullable(item.getRemainingQuantity()).orElse(BigDecimal.ZERO);
            // The subtotal is copied unchanged, so the carried value equals last month's closing
            // subtotal, not remaining × unitPrice.
            BigDecimal subtotal = Optional.ofNullable(item.getSubtotal()).orElse(BigDecimal.ZERO);

            // 设置为新月份的上月结转记录
            item.setId(null); // 使用自增主键
            item.setYear(year);
            item.setMonth(month);
            item.setIsLastMonthBalance(1);

            // 库存结转
            item.setInitialQuantity(remainingQuantity);
            // The new month starts with no consumption and with initial equal to remaining.
            // Example: last month's remaining 4 becomes initial 4, consumed 0 and remaining 4.
            item.setConsumedQuantity(BigDecimal.ZERO);
            item.setRemainingQuantity(remainingQuantity);

            // 期初金额 = 期末金额（保持不变）
            item.setSubtotal(subtotal);
        });

        // 批量插入
        baseMapper.batchInsert(entityList);
        // An empty string signals success, matching the other methods here.
        return "";
    }
}
