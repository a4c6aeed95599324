/*
 * Manages duty-free bills for the configured ship, where each bill covers a date range and a
 * year/month. Creating a bill is refused when its range overlaps an existing bill or when any bill
 * of the ship is still unclosed. Deleting a bill sets isDeleted on the bill, on the
 * foreign-currency detail rows in its date range and on the inventory rows of its month. Sealing
 * compares the detail service's available balance with the inventory service's total, and moves
 * the status from UNCLOSED to CLOSED only when the balance is not negative and the two match.
 * Business failures come back as tipName/tipNameEn on the returned VO, not as exceptions.
 */
package com.norredex.seacon.backend.finance.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.finance.constants.FinanceBondStoreEnum;
import com.norredex.seacon.backend.finance.dao.FinanceBondStoreDetailsMapper;
import com.norredex.seacon.backend.finance.dao.FinanceBondStoreInventoryMapper;
import com.norredex.seacon.backend.finance.dao.FinanceBondStoreMapper;
import com.norredex.seacon.backend.finance.dto.FinanceBondStoreDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreDetailsEntity;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreEntity;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreInventoryEntity;
import com.norredex.seacon.backend.finance.mapstruct.FinanceBondStoreConverter;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreDetailsQuery;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreInventoryQuery;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreQuery;
import com.norredex.seacon.backend.finance.service.FinanceBondStoreDetailsService;
import com.norredex.seacon.backend.finance.service.FinanceBondStoreInventoryService;
import com.norredex.seacon.backend.finance.service.FinanceBondStoreService;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreVo;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class FinanceBondStoreServiceImpl extends ServiceImpl<FinanceBondStoreMapper, FinanceBondStoreEntity>
        implements FinanceBondStoreService {

    private static final Logger log = LoggerFactory.getLogger(FinanceBondStoreServiceImpl.class);
    /**
     * Converts between the bill DTO, the entity and the VO.
     */
    @Autowired
    private FinanceBondStoreConverter converter;

    // 船舶相关key信息
    @Value("${ship.code}")
    private String shipCode;
    /**
     * shipName and shipNameEn are written into new bills and into listed records. They are never
     * read from stored rows.
     */
    @Value("${ship.name}")
    private String shipName;
    @Value("${ship.name-en}")
    private String shipNameEn;

    /**
     * The two mappers perform the bulk flag updates when a bill is deleted. The two services
     * supply the summaries that seal compares.
     */
    @Autowired
    private FinanceBondStoreDetailsMapper bondStoreDetailsMapper;
    @Autowired
    private FinanceBondStoreInventoryMapper bondStoreInventoryMapper;
    @Autowired
    private FinanceBondStoreDetailsService bondStoreDetailsService;
    @Autowired
    private FinanceBondStoreInventoryService bondStoreInventoryService;

    // 通过id获取免税库存账单
    @Override
    public FinanceBondStoreVo getById(Long id) {
        // A null id returns null without a query.
        if (id == null) {
            return null;
        }

        FinanceBondStoreEntity entity = baseMapper.selectById(id);
        return converter.toVO(entity);
    }

    // 新增免税库存账单
    @Override
    public FinanceBondStoreVo save(FinanceBondStoreDto dto) {
        // A null DTO is logged and null is returned, so callers must handle both null and a VO
        // that carries only tips.
        if (dto == null) {
            log.info("save data error, dto:{}", dto);
            return null;
        }

        // 检查是否有重复日期数据
        boolean exists = baseMapper.exists(new LambdaUpdateWrapper<FinanceBondStoreEntity>()
                .eq(FinanceBondStoreEntity::getShipId, NumberUtils.toLong(shipCode))
                .le(FinanceBondStoreEntity::getStartDate, dto.getEndDate())
                .ge(FinanceBondStoreEntity::getEndDate, dto.getStartDate())
                .eq(FinanceBondStoreEntity::getIsDeleted, 0));
        // This detects any bill whose range overlaps the new one (start <= new end and
        // end >= new start).
        if (exists) {
            // The range test includes both ends. An existing bill from 1 to 31 March blocks a new
            // bill from 15 March to 15 April, and also one that starts on 31 March. The returned
            // VO carries only the bilingual tip, with no id.
            FinanceBondStoreVo financeBondStoreVo = new FinanceBondStoreVo();
            financeBondStoreVo.setTipName("数据已存在请检查日期。");
            financeBondStoreVo.setTipNameEn("Data already exists, please check the date.");
            return financeBondStoreVo;
        }

        // 检查是否有历史账单未封账
        boolean unclosedBillExists = baseMapper.exists(new LambdaUpdateWrapper<FinanceBondStoreEntity>()
                .eq(FinanceBondStoreEntity::getShipId, NumberUtils.toLong(shipCode))
                .eq(FinanceBondStoreEntity::getStatus, FinanceBondStoreEnum.UNCLOSED.getLabelEn())
                .eq(FinanceBondStoreEntity::getIsDeleted, 0));
        // This check runs only after the overlap test passes. Any non-deleted UNCLOSED bill of the
        // ship blocks creation whatever its dates. Status is stored as the enum's English label.
        if (unclosedBillExists) {
            FinanceBondStoreVo financeBondStoreVo = new FinanceBondStoreVo();
            financeBondStoreVo.setTipName("有历史账单未封账，请先封账。");
            financeBondStoreVo.setTipNameEn("There are historical bills that have not been closed. Please close them first.");
            return financeBondStoreVo;
        }

        // Ship id and name come from configuration and replace whatever the DTO held.
        FinanceBondStoreEntity entity = converter.toEntity(dto);
        entity.setShipId(NumberUtils.toLong(shipCode));
        entity.setShipName(shipName);

        // 设置默认值
        entity.setStatus(FinanceBondStoreEnum.UNCLOSED.getLabelEn()); // 未封账

        // The status is forced to UNCLOSED before the insert, so every new bill starts open and
        // must be sealed later.
        int rows = baseMapper.insert(entity);

        // A successful insert returns the VO built from the inserted entity. Zero affected rows
        // returns null.
        if (rows > 0) {
            return converter.toVO(entity);
        }

        return null;
    }

    // 变更免税库存账单
    @Override
    public FinanceBondStoreEntity update(FinanceBondStoreDto dto) {
        if (dto == null || dto.getId() == null) {
            log.info("update data error, dto:{}", dto);
            return null;
        }

        FinanceBondStoreEntity entity = converter.toEntity(dto);
        // The row is matched by the DTO's id. On success it is read again so the caller gets the
        // stored state, and null means no row was updated.
        int rows = baseMapper.updateById(entity);

        if (rows > 0) {
            return baseMapper.selectById(entity);
        }

        return null;
    }

    /** 根据id删除免税库存账单，同时删除外币申报明细和库存明细表明细表 */
    @Override
    public String deleteById(Long id) {
        // A null id and an unknown bill both return "Bad request!".
        if (id == null) {
            return "Bad request!";
        }

        FinanceBondStoreEntity storeEntity = baseMapper.selectById(id);
        // The bill must be loaded first because its date range and year/month select the detail
        // and inventory rows marked below.
        if (storeEntity == null) {
            return "Bad request!";
        }

        // The bill is marked deleted first, then its detail rows and its inventory rows, each
        // through a separate update.
        update(new LambdaUpdateWrapper<FinanceBondStoreEntity>()
                .eq(FinanceBondStoreEntity::getId, id)
                .set(FinanceBondStoreEntity::getIsDeleted, 1)
                .set(FinanceBondStoreEntity::getUpdateBy, SecurityUtil.getUserId()));

        // 把外币申报明细相关数据删除
        bondStoreDetailsMapper.update(new LambdaUpdateWrapper<FinanceBondStoreDetailsEntity>()
                .eq(FinanceBondStoreDetailsEntity::getShipId, shipCode)
                .ge(FinanceBondStoreDetailsEntity::getDate, storeEntity.getStartDate())
                .le(FinanceBondStoreDetailsEntity::getDate, storeEntity.getEndDate())
                .eq(FinanceBondStoreDetailsEntity::getIsDeleted, 0)
                .set(FinanceBondStoreDetailsEntity::getIsDeleted, 1));

        // 把库存明细相关数据删除
        bondStoreInventoryMapper.update(new LambdaUpdateWrapper<FinanceBondStoreInventoryEntity>()
                .eq(FinanceBondStoreInventoryEntity::getShipId, shipCode)
                .eq(FinanceBondStoreInventoryEntity::getYear, storeEntity.getYear())
                .eq(FinanceBondStoreInventoryEntity::getMonth, storeEntity.getMonth())
                .set(FinanceBondStoreInventoryEntity::getIsDeleted, 1));

        // An empty string means success.
        return "";
    }

    /**
     * 分页查询免税库存账单
     * @param param 参数
     * @return 分页数据
     */
    @Override
    public IPage<FinanceBondStoreVo> pageList(FinanceBondStoreQuery param) {
        // Paging values come from the query.
        Page<Object> page = new Page<>(param.getPageNum(), param.getPageSize());

        // The ship filter is always replaced with the configured ship, whatever the caller sent.
        param.setShipId(NumberUtils.toLong(shipCode));

        IPage<FinanceBondStoreVo> pageResult = baseMapper.pageList(page, param);
        // Every record gets the configured ship names. The stored status is the English label, and
        // FinanceBondStoreEnum.getLabelCn supplies the Chinese name. A null status leaves both
        // status names unset.
        pageResult.getRecords().forEach(vo -> {
            vo.setShipNameEn(shipNameEn);
            vo.setShipName(shipName);
            String status = vo.getStatus();
            if (status != null) {
                vo.setStatusName(FinanceBondStoreEnum.getLabelCn(status));
                vo.setStatusNameEn(status);
            }
        });
        return pageResult;
    }

    /** 开始封账 */
    @Override
    public FinanceBondStoreVo seal(Long id) {
        // On success this VO is returned with no tip set, so callers tell success from failure by
        // the missing tip.
        FinanceBondStoreVo result = new FinanceBondStoreVo();

        // The bill is loaded by id alone, and a missing row returns the "not found" tip.
        FinanceBondStoreEntity storeEntity = baseMapper.selectById(id);
        if (storeEntity == null) {
            result.setTipName("未找到免税库数据");
            result.setTipNameEn("No bond store data found.");
            return result;
        }

        // The detail summary covers the bill's date range for the configured ship.
        FinanceBondStoreDetailsQuery detailsQuery = new FinanceBondStoreDetailsQuery();
        detailsQuery.setShipId(NumberUtils.toLong(shipCode));
        detailsQuery.setStartDate(storeEntity.getStartDate());
        detailsQuery.setEndDate(storeEntity.getEndDate());
        Map<String, Object> detailSummary = bondStoreDetailsService.summaryData(detailsQuery);
        // A missing availableBalance key is treated as zero, and a negative balance stops the seal
        // before the inventory is summed.
        BigDecimal availableBalance = Optional.ofNullable((BigDecimal) detailSummary.get("availableBalance")).orElse(BigDecimal.ZERO);

        // 可用余额不能为负数
        if (availableBalance.compareTo(BigDecimal.ZERO) < 0) {
            result.setTipName("免税库账单余额不能为负数");
            result.setTipNameEn("Duty-free account balance cannot be negative.");
            return result;
        }

        // The inventory total is the sum of subtotals for the bill's year and month, rounded to
        // two places. compareTo ignores scale, so 100.00 and 100.0 count as equal, while 100.00
        // against 99.50 stops the seal.
        FinanceBondStoreInventoryQuery inventoryQuery = new FinanceBondStoreInventoryQuery();
        inventoryQuery.setShipId(NumberUtils.toLong(shipCode));
        inventoryQuery.setYear(storeEntity.getYear());
        inventoryQuery.setMonth(storeEntity.getMonth());
        Map<String, Object> inventorySummary = bondStoreInventoryService.summaryData(inventoryQuery);
        BigDecimal totalInventory = Optional.ofNullable((BigDecimal) inventorySummary.get("total")).orElse(BigDecimal.ZERO);
        if (totalInventory.compareTo(availableBalance) != 0) {
            result.setTipName("免税库账单与库存明细数据不一致");
            result.setTipNameEn("Bond store bill and inventory details data are inconsistent.");
            return result;
        }

        // 仅在未封账状态下更新为已封账
        int updated = baseMapper.update(new LambdaUpdateWrapper<FinanceBondStoreEntity>()
                .eq(FinanceBondStoreEntity::getId, id)
                .eq(FinanceBondStoreEntity::getIsDeleted, 0)
                .eq(FinanceBondStoreEntity::getStatus, FinanceBondStoreEnum.UNCLOSED.getLabelEn())
                .set(FinanceBondStoreEntity::getStatus, FinanceBondStoreEnum.CLOSED.getLabelEn()));

        // The update matches only a non-deleted UNCLOSED bill. Sealing an already closed or
        // deleted bill therefore changes zero rows and returns the failure tip, and of two
        // concurrent seals of the same bill only one changes the row.
        if (updated <= 0) {
            result.setTipName("免税库封账失败");
            result.setTipNameEn("Failed to close the bond store.");
            return result;
        }

        return result;
    }
}
