/*
 * Keeps victualing (food account) detail rows for the ship set by the ship.code property and keeps
 * the monthly ledger in step with them. Before an entry is saved or edited, its running balance is
 * computed from the totals of the ledger period that contains its date; a change that would take
 * that balance below zero is rejected. After each insert, edit, soft delete or carry-forward
 * import, updateVictualing recomputes the period's purchased, consumed, carried-in and
 * end-of-month cash figures. Calls to summaryData and updateVictualing go through the injected
 * self reference rather than this, so they pass through the Spring proxy.
 */
package com.norredex.seacon.backend.finance.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingDetailMapper;
import com.norredex.seacon.backend.finance.dao.FinanceVictualingMapper;
import com.norredex.seacon.backend.finance.dto.FinanceProvisionPortDto;
import com.norredex.seacon.backend.finance.dto.FinanceVictualingDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingDetailEntity;
import com.norredex.seacon.backend.finance.entity.FinanceVictualingEntity;
import com.norredex.seacon.backend.finance.mapstruct.FinanceVictualingDetailConverter;
import com.norredex.seacon.backend.finance.query.FinanceVictualingDetailQuery;
import com.norredex.seacon.backend.finance.service.FinanceProvisionPortService;
import com.norredex.seacon.backend.finance.service.FinanceVictualingDetailService;
import com.norredex.seacon.backend.finance.vo.FinanceVictualingDetailVo;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang.ObjectUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * victualing detail service impl
 *
 */
@Service
public class FinanceVictualingDetailServiceImpl extends ServiceImpl<FinanceVictualingDetailMapper, FinanceVictualingDetailEntity> implements FinanceVictualingDetailService {

    private static final Logger log = LoggerFactory.getLogger(FinanceVictualingDetailServiceImpl.class);

    @Autowired
    private FinanceVictualingDetailConverter converter;
    /**
     * Parsed with NumberUtils.toLong into the shipId stamped on saved rows and used to filter the
     * summary query, so this service only handles one ship's data.
     */
    @Value("${ship.code}")
    private String shipCode;
    @Value("${ship.name}")
    private String shipName;
    @Value("${ship.name-en}")
    private String shipNameEn;
    @Autowired
    private FinanceVictualingMapper financeVictualingMapper;
    /**
     * Injected proxy of this same service; internal calls use it so they pass through Spring's
     * proxy instead of being plain this-calls.
     */
    @Autowired
    private FinanceVictualingDetailService self;
    @Autowired
    private FinanceProvisionPortService financeProvisionPortService;

    /**
     * A null id returns null without touching the database; otherwise the row is read by primary
     * key and converted to a view object.
     */
    @Override
    public FinanceVictualingDetailVo getById(Long id) {
        if (id == null) {
            return null;
        }
        FinanceVictualingDetailEntity entity = baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Integer save(FinanceVictualingDetailDto dto) {
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return null;
        }
        FinanceVictualingDetailEntity entity = converter.toEntity(dto);
        // Any ship id in the dto is replaced by the configured ship.
        entity.setShipId(NumberUtils.toLong(this.shipCode));

        // 累计结余额 = purchased - consumed + 当月可用结余
        updateBalance(entity,dto);

        // The ledger is recomputed only when the insert reports at least one row written.
        int insert = baseMapper.insert(entity);
        if (insert > 0) {
            self.updateVictualing(entity);
        }
        return insert;
    }

    /**
     * Sets entity.balance to the running balance after this entry, and normalizes null purchased
     * and consumed to zero on the entity. It must run before the row is written: the period totals
     * it reads must not yet include the new values.
     */
    private void updateBalance(FinanceVictualingDetailEntity entity, FinanceVictualingDetailDto dto) {
        // 获取当月伙食账记录
        FinanceVictualingEntity currentVictualing = financeVictualingMapper.selectOne(new LambdaQueryWrapper<FinanceVictualingEntity>()
                .eq(FinanceVictualingEntity::getShipId, this.shipCode)
                .le(FinanceVictualingEntity::getStartDate, dto.getDate())
                .ge(FinanceVictualingEntity::getEndDate, dto.getDate())
                .eq(FinanceVictualingEntity::getIsDeleted, 0)
                .last("limit 1"));
        // With no ledger period covering the date, the balance is set to zero and the
        // negative-balance check is skipped.
        if (currentVictualing == null) {
            log.warn("未找到对应的 FinanceVictualing 数据, shipCode={}, date={}", this.shipCode, dto.getDate());
            entity.setBalance(BigDecimal.ZERO);
            return;
        }
        // 求当月可用余额
        FinanceVictualingDetailQuery query = new FinanceVictualingDetailQuery();
        // The summary covers every non-deleted detail row dated inside the ledger period,
        // including any carry-forward row.
        query.setShipId(NumberUtils.toLong(shipCode));
        query.setStartDate(currentVictualing.getStartDate());
        query.setEndDate(currentVictualing.getEndDate());
        Map<String, Object> summaryData = self.summaryData(query);
        BigDecimal availableBalance = Optional.ofNullable((BigDecimal) summaryData.get("availableBalance")).orElse(BigDecimal.ZERO);

        // 编辑时抵消原记录已计入的金额
        FinanceVictualingDetailEntity oldEntity = baseMapper.selectById(entity.getId());
        BigDecimal oldBalance = BigDecimal.ZERO;
        // When editing, the stored row is already counted in availableBalance, but only if its old
        // date lies inside this period; a row moved in from another month has nothing to back out.
        if (oldEntity != null && oldEntity.getDate() != null
                && !oldEntity.getDate().isBefore(currentVictualing.getStartDate())
                && !oldEntity.getDate().isAfter(currentVictualing.getEndDate())) {
            BigDecimal oldPurchased = Optional.ofNullable(oldEntity.getPurchased()).orElse(BigDecimal.ZERO);
            BigDecimal oldConsumed = Optional.ofNullable(oldEntity.getConsumed()).orElse(BigDecimal.ZERO);
            // consumed minus purchased is the negative of the old row's effect on the balance, so
            // adding it cancels that effect.
            oldBalance = oldConsumed.subtract(oldPurchased);
        }

        BigDecimal purchased = Optional.ofNullable(entity.getPurchased()).orElse(BigDecimal.ZERO);
        BigDecimal consumed = Optional.ofNullable(entity.getConsumed()).orElse(BigDecimal.ZERO);
        entity.setPurchased(purchased);
        entity.setConsumed(consumed);
        // Example of an edit: availableBalance 500 already includes the old row with purchased 100
        // and consumed 0. Changing purchased to 150 gives 500 + 150 - 0 + (0 - 100) = 550.
        BigDecimal balance = availableBalance.add(purchased).subtract(consumed).add(oldBalance);

        // 校验 balance 不能小于 0
        if (balance.compareTo(BigDecimal.ZERO) < 0) {
            // Thrown before any insert or update, and rollbackFor covers it, so no row or ledger
            // change is written.
            throw new RuntimeException("Insufficient available balance.");
        }
        entity.setBalance(balance);
    }

    /**
     * Returns null when the dto or its id is missing. Otherwise it returns the updateById row
     * count.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Integer update(FinanceVictualingDetailDto dto) {
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }
        FinanceVictualingDetailEntity entity = converter.toEntity(dto);
        entity.setShipId(NumberUtils.toLong(this.shipCode));
        // The stored row is read before the update so its old date is still known afterwards.
        FinanceVictualingDetailEntity oldEntity = baseMapper.selectById(dto.getId());

        updateBalance(entity,dto);

        int i = baseMapper.updateById(entity);

        if (i > 0) {
            self.updateVictualing(entity);
            // If the edit moved the entry to another period, both the new and the old ledger
            // periods are recomputed. When the dates fall in the same period, the second call just
            // recomputes it again.
            if (oldEntity != null) {
                self.updateVictualing(oldEntity);
            }
        }

        return i;
    }

    /**
     * Soft delete: sets isDeleted to 1 and records the current user as updateBy. A null id gets an
     * error message; every other path returns an empty string, even when no row matched.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        // Read before the flag is set, so the ledger period for the deleted row's date can be
        // recomputed.
        FinanceVictualingDetailEntity detailEntity = baseMapper.selectById(id);
        boolean update = update(new LambdaUpdateWrapper<FinanceVictualingDetailEntity>()
                .eq(FinanceVictualingDetailEntity::getId, id)
                .set(FinanceVictualingDetailEntity::getIsDeleted, 1)
                .set(FinanceVictualingDetailEntity::getUpdateBy, SecurityUtil.getUserId()));
        if (update) {
            self.updateVictualing(detailEntity);
        }
        return "";
    }

    /**
     * Paging and filtering are done by the mapper's pageList query using the requested page number
     * and size.
     */
    @Override
    public IPage<FinanceVictualingDetailVo> pageList(FinanceVictualingDetailQuery param) {
        Page<?> page = new Page<>(param.getPageNum(), param.getPageSize());
        return baseMapper.pageList(page, param);
    }

    /**
     * Totals for the configured ship over the query's date range, excluding deleted rows. The
     * shipId in the query is not used here.
     */
    @Override
    public Map<String, Object> summaryData(FinanceVictualingDetailQuery param) {
        List<FinanceVictualingDetailEntity> entityList = baseMapper.selectList(new LambdaQueryWrapper<FinanceVictualingDetailEntity>()
                .eq(FinanceVictualingDetailEntity::getShipId, NumberUtils.toLong(shipCode))
                .ge(FinanceVictualingDetailEntity::getDate, param.getStartDate())
                .le(FinanceVictualingDetailEntity::getDate, param.getEndDate())
                .eq(FinanceVictualingDetailEntity::getIsDeleted, 0));
        BigDecimal consumed = BigDecimal.ZERO;
        BigDecimal purchased = BigDecimal.ZERO;
        BigDecimal lastMonthBalance = BigDecimal.ZERO;
        // Becomes 0 once any carry-forward row is found in the range, signalling that an import
        // has already been done for it.
        int importLastMonthBalanceEnable = 1;
        for (FinanceVictualingDetailEntity e : entityList) {
            consumed = consumed.add(NumberUtils.safeAmount(e.getConsumed()));
            purchased = purchased.add(NumberUtils.safeAmount(e.getPurchased()));
            // Only the carry-forward row's balance is used. If several exist in the range, the
            // last one in list order wins.
            if (ObjectUtils.equals(e.getIsLastMonthBalance(), 1)) {
                lastMonthBalance = NumberUtils.safeAmount(e.getBalance());
                importLastMonthBalanceEnable = 0;
            }
        }
        // Example: purchased 300, carried forward 200, consumed 120 gives 300 + 200 - 120 = 380.
        BigDecimal availableBalance = purchased.add(lastMonthBalance).subtract(consumed);
        Map<String, Object> result = new HashMap<>();
        // Rounded to two decimals, half up, only in the returned map; the sums themselves are not
        // rounded.
        result.put("consumed", consumed.setScale(2, RoundingMode.HALF_UP));
        result.put("purchased", purchased.setScale(2, RoundingMode.HALF_UP));
        result.put("lastMonthBalance", lastMonthBalance.setScale(2, RoundingMode.HALF_UP));
        result.put("availableBalance", availableBalance.setScale(2, RoundingMode.HALF_UP));
        result.put("importLastMonthBalanceEnable", importLastMonthBalanceEnable);
        return result;
    }

    /**
     * Copies the previous month's end-of-month cash into a carry-forward detail row dated on the
     * current period's start date. It then has the provision-port service carry over inventory for
     * the same month. year and month must both be set.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public String importLastMonthBalance(FinanceVictualingDetailDto dto) {
        // 上月结转 将最后一次上月结余的数值读入进来
        Integer year = dto.getYear();
        Integer month = dto.getMonth();
        // minusMonths crosses years: for January 2024 the previous month is December 2023.
        YearMonth currentYm = YearMonth.of(year, month);
        YearMonth lastYm = currentYm.minusMonths(1);
        // Find last ledger entity
        FinanceVictualingEntity entity = financeVictualingMapper.selectOne(new LambdaQueryWrapper<FinanceVictualingEntity>()
                .eq(FinanceVictualingEntity::getShipId, dto.getShipId())
                .eq(FinanceVictualingEntity::getYear, lastYm.getYear())
                .eq(FinanceVictualingEntity::getMonth, lastYm.getMonthValue())
                .eq(FinanceVictualingEntity::getIsDeleted, 0)
                .last("limit 1"));
        // Returns a message string instead of throwing, so nothing is written when either ledger
        // is missing.
        if (entity == null) {
            return "no last month balance found";
        }
        BigDecimal cashBalanceEom = entity.getCashBalanceEom();
        // 查询当月数据
        FinanceVictualingEntity currentMonthEntity = financeVictualingMapper.selectOne(new LambdaQueryWrapper<FinanceVictualingEntity>()
                .eq(FinanceVictualingEntity::getShipId, dto.getShipId())
                .eq(FinanceVictualingEntity::getYear, year)
                .eq(FinanceVictualingEntity::getMonth, month)
                .eq(FinanceVictualingEntity::getIsDeleted, 0)
                .last("limit 1"));
        if (currentMonthEntity == null) {
            return "no current month ledger found";
        }
        LocalDate startDate = currentMonthEntity.getStartDate();

        FinanceVictualingDetailEntity balance = baseMapper.selectOne(new LambdaQueryWrapper<FinanceVictualingDetailEntity>()
                .eq(FinanceVictualingDetailEntity::getShipId, dto.getShipId())
                .eq(FinanceVictualingDetailEntity::getDate, startDate)
                .eq(FinanceVictualingDetailEntity::getIsLastMonthBalance, 1)
                .eq(FinanceVictualingDetailEntity::getIsDeleted, 0)
                .last("limit 1"));
        // Any existing carry-forward row on the start date is removed first, so repeated imports
        // leave one carry-forward row for that date.
        if (balance != null) {
            baseMapper.deleteById(balance);
        }
        // The row has no purchased or consumed amounts, so it does not change the ledger sums. Its
        // balance is what summaryData reports as lastMonthBalance.
        FinanceVictualingDetailEntity detailEntity = new FinanceVictualingDetailEntity();
        detailEntity.setBalance(cashBalanceEom);
        detailEntity.setDate(startDate);
        detailEntity.setShipId(NumberUtils.toLong(shipCode));
        detailEntity.setDetails("Victual balance carried forward from last Month");
        detailEntity.setRemark("Check核算");
        detailEntity.setIsLastMonthBalance(1);

        int insert = baseMapper.insert(detailEntity);
        if (insert > 0) {
            self.updateVictualing(detailEntity);
        }

        FinanceProvisionPortDto inventoryDto = new FinanceProvisionPortDto();
        inventoryDto.setShipId(dto.getShipId());
        inventoryDto.setYear(year);
        inventoryDto.setMonth(month);
        // Runs even if the detail insert wrote no row.
        financeProvisionPortService.importLastMonthInventory(inventoryDto);

        return "";
    }

    /**
     * Recomputes the ledger period that contains the detail's date, using the detail's own ship
     * id. The detail must carry a date and ship id.
     */
    @Override
    public void updateVictualing(FinanceVictualingDetailEntity detail) {
        Long shipId = detail.getShipId();
        LocalDate date = detail.getDate();

        // 1. Current month ledger (查找日期区间包含该日期的记录）
        FinanceVictualingEntity currentVictualing = financeVictualingMapper.selectOne(new LambdaQueryWrapper<FinanceVictualingEntity>()
                .eq(FinanceVictualingEntity::getShipId, shipId)
                .le(FinanceVictualingEntity::getStartDate, date)
                .ge(FinanceVictualingEntity::getEndDate, date)
                .eq(FinanceVictualingEntity::getIsDeleted, 0)
                .last("limit 1"));
        // Details dated outside every ledger period change no ledger.
        if (currentVictualing == null) {
            return;
        }
        Integer year = currentVictualing.getYear();
        Integer month = currentVictualing.getMonth();
        YearMonth currentYm = YearMonth.of(year, month);
        YearMonth lastYm = currentYm.minusMonths(1);

        // 2. Balance from last month - lookup ledger by lastYm.year and lastYm.month
        FinanceVictualingEntity lastLedger = financeVictualingMapper.selectOne(new LambdaQueryWrapper<FinanceVictualingEntity>()
                .eq(FinanceVictualingEntity::getShipId, shipId)
                .eq(FinanceVictualingEntity::getYear, lastYm.getYear())
                .eq(FinanceVictualingEntity::getMonth, lastYm.getMonthValue())
                .eq(FinanceVictualingEntity::getIsDeleted, 0)
                .last("limit 1"));

        // A missing previous ledger, or one with no end-of-month cash, counts as zero carried in.
        BigDecimal balanceFromLastMonth = (lastLedger != null && lastLedger.getCashBalanceEom() != null) ? lastLedger.getCashBalanceEom() : BigDecimal.ZERO;

        List<FinanceVictualingDetailEntity> detailList = baseMapper.selectList(new LambdaQueryWrapper<FinanceVictualingDetailEntity>()
                .eq(FinanceVictualingDetailEntity::getShipId, shipId)
                .ge(FinanceVictualingDetailEntity::getDate, currentVictualing.getStartDate())
                .le( FinanceVictualingDetailEntity::getDate, currentVictualing.getEndDate())
                .eq(FinanceVictualingDetailEntity::getIsDeleted, 0));
        BigDecimal consumed = BigDecimal.ZERO;
        BigDecimal purchased = BigDecimal.ZERO;
        // Carry-forward rows add nothing here because they carry no purchased or consumed amount;
        // the carried amount comes from the previous ledger instead.
        if (detailList != null && !detailList.isEmpty()) {
            for (FinanceVictualingDetailEntity e : detailList) {
                consumed = consumed.add(NumberUtils.safeAmount(e.getConsumed()));
                purchased = purchased.add(NumberUtils.safeAmount(e.getPurchased()));
            }
        }
        // Example: carried in 1000, purchased 400, consumed 250 gives an end-of-month cash of
        // 1150.
        BigDecimal cashBalanceEom = balanceFromLastMonth.add(purchased).subtract(consumed);
        currentVictualing.setBalanceFromLastMonth(balanceFromLastMonth);
        currentVictualing.setConsumed(consumed);
        currentVictualing.setPurchased(purchased);
        currentVictualing.setCashBalanceEom(cashBalanceEom);
        // Only this period is updated; later months' carried-in figures are not recomputed here.
        financeVictualingMapper.updateById(currentVictualing);
    }
}
