/*
 * Keeps Bond Store detail rows and their monthly ledger rows consistent. Each save, update, soft
 * delete or carry-forward import of a detail row first changes the detail table, then calls
 * updateBondStore through the injected bean. That call recomputes the purchased, consumed and
 * end-of-month cash totals of the ledger whose start and end dates contain the row's date.
 * updateBalance checks a new or changed row against summaryData for that ledger's date range and
 * rejects any change that would make the range's available balance negative.
 * importLastMonthBalance brings the previous ledger's end-of-month cash forward as a marker row,
 * then hands the inventory carry-forward to FinanceBondStoreInventoryService.
 */
package com.norredex.seacon.backend.finance.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.finance.dao.FinanceBondStoreDetailsMapper;
import com.norredex.seacon.backend.finance.dao.FinanceBondStoreMapper;
import com.norredex.seacon.backend.finance.dto.FinanceBondStoreDetailsDto;
import com.norredex.seacon.backend.finance.dto.FinanceBondStoreInventoryDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreDetailsEntity;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreEntity;
import com.norredex.seacon.backend.finance.mapstruct.FinanceBondStoreDetailsConverter;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreDetailsQuery;
import com.norredex.seacon.backend.finance.service.FinanceBondStoreDetailsService;
import com.norredex.seacon.backend.finance.service.FinanceBondStoreInventoryService;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreDetailsVo;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.ObjectUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * Bond Store 明细表 服务实现类
 * </p>
 *
 */
@Slf4j
@Service
public class FinanceBondStoreDetailsServiceImpl extends ServiceImpl<FinanceBondStoreDetailsMapper, FinanceBondStoreDetailsEntity> implements FinanceBondStoreDetailsService {

    @Autowired
    private FinanceBondStoreDetailsConverter converter;

    /**
     * The configured ship code, converted by NumberUtils.toLong, becomes the ship id on new rows
     * and the filter in summaryData, whatever ship id a query or DTO carries.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Value("${ship.name}")
    private String shipName;

    @Value("${ship.name-en}")
    private String shipNameEn;

    @Autowired
    private FinanceBondStoreMapper financeBondStoreMapper;

    /**
     * The service's own Spring bean, so that updateBondStore and summaryData are called through
     * the container bean rather than directly on this.
     */
    @Autowired
    private FinanceBondStoreDetailsService self;

    @Autowired
    private FinanceBondStoreInventoryService financeBondStoreInventoryService;

    @Override
    public FinanceBondStoreDetailsVo getById(Long id) {
        // A null id returns null without querying the mapper.
        if (id == null) {
            return null;
        }

        FinanceBondStoreDetailsEntity entity = baseMapper.selectById(id);

        return converter.toVO(entity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public FinanceBondStoreDetailsEntity save(FinanceBondStoreDetailsDto dto) {
        // A null DTO is logged and yields null, so nothing is inserted and no ledger is
        // recomputed.
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return null;
        }
        FinanceBondStoreDetailsEntity entity = converter.toEntity(dto);
        entity.setShipId(NumberUtils.toLong(shipCode));

        // The balance must be checked before the insert: a negative result throws, and rollbackFor
        // = Exception rolls back the whole call.
        updateBalance(entity, dto);

        int i = baseMapper.insert(entity);

        // The ledger totals are refreshed only when the insert wrote a row.
        if (i > 0) {
            self.updateBondStore(entity);
        }

        return entity;
    }

    /**
     * Computes the balance shown on the row, which is the running total of the whole ledger range
     * after this change, not the row's own net amount. If no ledger covers the DTO date, the
     * balance becomes zero and the purchased and consumed values are left as the DTO gave them.
     */
    private void updateBalance(FinanceBondStoreDetailsEntity entity, FinanceBondStoreDetailsDto dto) {
        // 取到到当前起始日期的account
        FinanceBondStoreEntity currentBondStore = financeBondStoreMapper.selectOne(new LambdaQueryWrapper<FinanceBondStoreEntity>()
                .eq(FinanceBondStoreEntity::getShipId, shipCode)
                .le(FinanceBondStoreEntity::getStartDate, dto.getDate())
                .ge(FinanceBondStoreEntity::getEndDate, dto.getDate())
                .eq(FinanceBondStoreEntity::getIsDeleted,0)
                .last("limit 1")
        );

        if (currentBondStore == null) {
            log.warn("未找到对应的 FinanceBondStore 数据, shipCode={}, date={}", shipCode, dto.getDate());
            entity.setBalance(BigDecimal.ZERO);
            return;
        }

        FinanceBondStoreDetailsQuery query = new FinanceBondStoreDetailsQuery();
        query.setShipId(NumberUtils.toLong(shipCode));
        query.setStartDate(currentBondStore.getStartDate());
        query.setEndDate(currentBondStore.getEndDate());

        // availableBalance already includes the stored version of the row being edited, because
        // summaryData reads every non-deleted row in the range.
        Map<String, Object> summaryData = self.summaryData(query);
        BigDecimal availableBalance = Optional.ofNullable((BigDecimal) summaryData.get("availableBalance")).orElse(BigDecimal.ZERO);

        // If entity has a non-null ID and exists in DB, calculate oldBalance (reverse old consumed - purchased)
        BigDecimal oldBalance = BigDecimal.ZERO;
        // When the id matches a stored row, oldBalance (old consumed minus old purchased) cancels
        // that row's earlier effect. Example: available 100 includes a stored row with purchased
        // 30 and consumed 0, and the edit sets purchased 10 and consumed 5. Then oldBalance is -30
        // and the balance is 100 + 10 - 5 - 30 = 75.
        FinanceBondStoreDetailsEntity oldEntity = baseMapper.selectById(entity.getId());
        if (oldEntity != null) {
            BigDecimal oldPurchased = Optional.ofNullable(oldEntity.getPurchased()).orElse(BigDecimal.ZERO);
            BigDecimal oldConsumed = Optional.ofNullable(oldEntity.getConsumed()).orElse(BigDecimal.ZERO);
            oldBalance = oldConsumed.subtract(oldPurchased);
        }

        // Calculate new balance
        BigDecimal purchased = Optional.ofNullable(entity.getPurchased()).orElse(BigDecimal.ZERO);
        BigDecimal consumed = Optional.ofNullable(entity.getConsumed()).orElse(BigDecimal.ZERO);

        // Entity: set purchased and consumed
        entity.setPurchased(purchased);
        // Null amounts are stored as zero, so later sums see explicit values.
        entity.setConsumed(consumed);

        // Total balance for the whole range: ledger available + current entity's change + old version's rollback
        BigDecimal balance = availableBalance.add(purchased).subtract(consumed).add(oldBalance);

        // A zero result is allowed. Only a result below zero is rejected.
        if (balance.compareTo(BigDecimal.ZERO) < 0) {
            throw new RuntimeException("Insufficient available balance.");
        }

        // Entity: set balance (for display on the row itself)
        entity.setBalance(balance);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public FinanceBondStoreDetailsEntity update(FinanceBondStoreDetailsDto dto) {
        // The id is required because updateById matches on it.
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        FinanceBondStoreDetailsEntity entity = converter.toEntity(dto);

        // Unlike save, this path does not overwrite the ship id, so the entity keeps the one the
        // DTO carried.
        updateBalance(entity, dto);

        int i = baseMapper.updateById(entity);

        if (i > 0) {
            // The row is read back after the update so updateBondStore works from the stored date
            // and ship id. If no row was updated, null is returned and the ledger is not touched.
            FinanceBondStoreDetailsEntity detailsEntity = baseMapper.selectById(entity);
            self.updateBondStore(detailsEntity);
            return detailsEntity;
        }

        return null;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String deleteById(Long id) {
        // Success returns an empty string. Only a null id produces a message.
        if (id == null) {
            return "Bad request!";
        }

        // 逻辑删除
        FinanceBondStoreDetailsEntity detailsEntity = baseMapper.selectById(id);

        // The row is read before the soft delete so its date and ship id are still known for the
        // ledger refresh. If the id does not exist, no row matches, the result is false and
        // updateBondStore is skipped.
        boolean update = this.update(new LambdaUpdateWrapper<FinanceBondStoreDetailsEntity>()
                .eq(FinanceBondStoreDetailsEntity::getId, id)
                .set(FinanceBondStoreDetailsEntity::getIsDeleted, 1)
                .set(FinanceBondStoreDetailsEntity::getUpdateBy, SecurityUtil.getUserId())
        );

        if (update) {
            self.updateBondStore(detailsEntity);
        }

        return "";
    }

    @Override
    public IPage<FinanceBondStoreDetailsVo> pageList(FinanceBondStoreDetailsQuery param) {
        // Pagination comes from pageNum and pageSize on the query, and the mapper's own pageList
        // query fills the page.
        Page<?> page = new Page<>(param.getPageNum(), param.getPageSize());

        return baseMapper.pageList(page, param);
    }

    @Override
    public Map<String, Object> summaryData(FinanceBondStoreDetailsQuery param) {
        List<FinanceBondStoreDetailsEntity> entityList = baseMapper.selectList(new LambdaQueryWrapper<FinanceBondStoreDetailsEntity>()
                .eq(FinanceBondStoreDetailsEntity::getShipId, NumberUtils.toLong(shipCode))
                .ge(FinanceBondStoreDetailsEntity::getDate, param.getStartDate())
                .le(FinanceBondStoreDetailsEntity::getDate, param.getEndDate())
                .eq(FinanceBondStoreDetailsEntity::getIsDeleted,0)
        );

        BigDecimal consumed = BigDecimal.ZERO;
        BigDecimal purchased = BigDecimal.ZERO;
        BigDecimal lastMonthBalance = BigDecimal.ZERO;
        int importLastMonthBalanceEnable = 1;
        for (FinanceBondStoreDetailsEntity e : entityList) {
            consumed = consumed.add(NumberUtils.safeAmount(e.getConsumed()));
            purchased = purchased.add(NumberUtils.safeAmount(e.getPurchased()));
            // A carry-forward row contributes its balance, not its amounts. If several are in
            // range, the last one in the list wins. Finding any such row sets
            // importLastMonthBalanceEnable to 0, which marks the import as already done.
            if (ObjectUtils.equals(e.getIsLastMonthBalance(), 1)) {
                lastMonthBalance = NumberUtils.safeAmount(e.getBalance());
                importLastMonthBalanceEnable = 0;
            }
        }

        BigDecimal availableBalance = purchased.add(lastMonthBalance).subtract(consumed);

        // 组织返回值（保留 2 位小数）
        Map<String, Object> result = new HashMap<>();
        result.put("consumed", consumed.setScale(2, RoundingMode.HALF_UP));
        result.put("purchased", purchased.setScale(2, RoundingMode.HALF_UP));
        result.put("lastMonthBalance", lastMonthBalance.setScale(2, RoundingMode.HALF_UP));
        result.put("availableBalance", availableBalance.setScale(2, RoundingMode.HALF_UP));
        result.put("importLastMonthBalanceEnable", importLastMonthBalanceEnable);

        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String importLastMonthBalance(FinanceBondStoreDetailsDto dto) {
        // Year and month must both be present, because YearMonth.of needs primitive values and a
        // valid month from 1 to 12.
        Integer year = dto.getYear();
        Integer month = dto.getMonth();

        // 计算上个月
        YearMonth currentYm = YearMonth.of(year, month);
        // minusMonths crosses the year boundary, so January yields December of the previous year.
        YearMonth lastYm = currentYm.minusMonths(1);

        // 读取上个月的Ledger，用于获取 上月 Cash balance（EOM）作为本月结转
        FinanceBondStoreEntity entity = financeBondStoreMapper.selectOne(
                new LambdaQueryWrapper<FinanceBondStoreEntity>()
                        .eq(FinanceBondStoreEntity::getShipId, dto.getShipId())
                        .eq(FinanceBondStoreEntity::getYear, lastYm.getYear())
                        .eq(FinanceBondStoreEntity::getMonth, lastYm.getMonthValue())
                        .eq(FinanceBondStoreEntity::getIsDeleted, 0)
                        .last("limit 1")
        );

        // Both ledgers are required. A missing one returns a message instead of throwing, so
        // nothing is changed.
        if (entity == null) {
            return "no last month balance found";
        }

        BigDecimal cashBalanceEom = entity.getCashBalanceEom();

        FinanceBondStoreEntity currentMonthEntity = financeBondStoreMapper.selectOne(new LambdaQueryWrapper<FinanceBondStoreEntity>()
                .eq(FinanceBondStoreEntity::getShipId, dto.getShipId())
                .eq(FinanceBondStoreEntity::getYear, year)
                .eq(FinanceBondStoreEntity::getMonth, month)
                .eq(FinanceBondStoreEntity::getIsDeleted,0)
                .last("limit 1")
        );
        if (currentMonthEntity == null) {
            return "no current month ledger found";
        }

        LocalDate startDate = currentMonthEntity.getStartDate();
        FinanceBondStoreDetailsEntity balance = baseMapper.selectOne(new LambdaQueryWrapper<FinanceBondStoreDetailsEntity>()
                .eq(FinanceBondStoreDetailsEntity::getShipId, dto.getShipId())
                .eq(FinanceBondStoreDetailsEntity::getDate, startDate)
                .eq(FinanceBondStoreDetailsEntity::getIsLastMonthBalance, 1)
                .eq(FinanceBondStoreDetailsEntity::getIsDeleted,0)
                .last("limit 1")
        );

        // Any earlier carry-forward row on the current ledger's start date is removed first, so
        // that repeated imports leave one such row.
        if (balance != null) {
            baseMapper.deleteById(balance);
        }

        FinanceBondStoreDetailsEntity detailEntity = new FinanceBondStoreDetailsEntity();
        // The row carries only a balance. Its purchased and consumed stay unset, which the sums
        // treat as zero, and the previous end-of-month cash is copied as it is, even if null.
        detailEntity.setBalance(cashBalanceEom);
        detailEntity.setDate(startDate);
        detailEntity.setShipId(NumberUtils.toLong(shipCode));
        detailEntity.setDetails("Bonded Store balance carried forward from last Month");
        detailEntity.setRemark("Check核算");
        detailEntity.setIsLastMonthBalance(1);

        int insert = baseMapper.insert(detailEntity);

        if (insert > 0) {
            // After the detail row, the inventory carry-forward for the same ship, year and month
            // runs inside the same transaction.
            self.updateBondStore(detailEntity);
        }

        FinanceBondStoreInventoryDto inventoryDto = new FinanceBondStoreInventoryDto();
        inventoryDto.setShipId(dto.getShipId());
        inventoryDto.setYear(year);
        inventoryDto.setMonth(month);

        financeBondStoreInventoryService.importLastMonthInventory(inventoryDto);

        return "";
    }

    @Override
    public void updateBondStore(FinanceBondStoreDetailsEntity detail) {
        Long shipId = detail.getShipId();
        LocalDate date = detail.getDate();

        // 当前 Ledger（按起始日期包含当前明细日期的区间）
        FinanceBondStoreEntity currentBondStore = financeBondStoreMapper.selectOne(new LambdaQueryWrapper<FinanceBondStoreEntity>()
                .eq(FinanceBondStoreEntity::getShipId, shipId)
                .le(FinanceBondStoreEntity::getStartDate, date)
                .ge(FinanceBondStoreEntity::getEndDate, date)
                .eq(FinanceBondStoreEntity::getIsDeleted,0)
                .last("limit 1")
        );

        if (currentBondStore == null) {
            return;
        }

        Integer year = currentBondStore.getYear();
        Integer month = currentBondStore.getMonth();

        YearMonth currentYm = YearMonth.of(year, month);
        YearMonth lastYm = currentYm.minusMonths(1);

        FinanceBondStoreEntity lastLedger = financeBondStoreMapper.selectOne(new LambdaQueryWrapper<FinanceBondStoreEntity>()
                .eq(FinanceBondStoreEntity::getShipId, shipId)
                .eq(FinanceBondStoreEntity::getYear, lastYm.getYear())
                .eq(FinanceBondStoreEntity::getMonth, lastYm.getMonthValue())
                .eq(FinanceBondStoreEntity::getIsDeleted, 0)
                .last("limit 1")
        );

        // The opening balance comes from the previous month's ledger end-of-month cash, or zero if
        // that ledger or value is missing, not from the carry-forward detail row.
        BigDecimal balanceFromLastMonth = (lastLedger != null && lastLedger.getCashBalanceEom() != null) ? lastLedger.getCashBalanceEom() : BigDecimal.ZERO;

        List<FinanceBondStoreDetailsEntity> detailList = baseMapper.selectList(new LambdaQueryWrapper<FinanceBondStoreDetailsEntity>()
                .eq(FinanceBondStoreDetailsEntity::getShipId, shipId)
                .ge(FinanceBondStoreDetailsEntity::getDate, currentBondStore.getStartDate())
                .le(FinanceBondStoreDetailsEntity::getDate, currentBondStore.getEndDate())
                .eq(FinanceBondStoreDetailsEntity::getIsDeleted,0)
        );

        BigDecimal consumed = BigDecimal.ZERO;
        BigDecimal purchased = BigDecimal.ZERO;

        // All non-deleted rows in the ledger range are summed, whatever their source, so the
        // totals are rebuilt from the start on each call rather than adjusted. Example: opening
        // 200, purchased 50 and consumed 80 give an end-of-month cash of 170.
        if (detailList != null && !detailList.isEmpty()) {
            for (FinanceBondStoreDetailsEntity e : detailList) {
                consumed  = consumed.add(NumberUtils.safeAmount(e.getConsumed()));
                purchased = purchased.add(NumberUtils.safeAmount(e.getPurchased()));
            }
        }

        BigDecimal cashBalanceEom = balanceFromLastMonth.add(purchased).subtract(consumed);

        currentBondStore.setBalanceFromLastMonth(balanceFromLastMonth);
        currentBondStore.setConsumed(consumed);
        currentBondStore.setPurchased(purchased);
        currentBondStore.setCashBalanceEom(cashBalanceEom);

        // The single updateById writes the four recomputed totals back to the ledger row.
        financeBondStoreMapper.updateById(currentBondStore);
    }
}
