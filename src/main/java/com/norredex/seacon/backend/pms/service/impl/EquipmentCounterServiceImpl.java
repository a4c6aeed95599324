/*
 * Maintains the equipment counter table and builds counter monitoring pages. The update and insert
 * handlers compare incoming equipment details with the counters fetched for their ship and main
 * product code. Update keeps exact matches on ship, product code, model and serial number, and
 * adds or deletes the rest. Insert works by product-code prefix instead: it adds no detail beneath
 * an existing counter and removes counters beneath an incoming detail. Delete removes each counter
 * on the ship whose code begins with the given code, and the page queries fix the ship to the
 * configured ship code and apply a 30-day expiry window.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.pms.dao.EquipmentCounterMapper;
import com.norredex.seacon.backend.pms.entity.EquipmentCounterEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.query.CounterMonitorQuery;
import com.norredex.seacon.backend.pms.service.EquipmentCounterService;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.vo.CounterMonitorVo;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.service.ShipBaseInfoService;
import com.norredex.seacon.backend.utils.ProductCodeUtil;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class EquipmentCounterServiceImpl extends BaseServiceImpl<EquipmentCounterMapper, EquipmentCounterEntity> implements EquipmentCounterService {

    private static final Logger log = LoggerFactory.getLogger(EquipmentCounterServiceImpl.class);


    /**
     * 维保状态清零过期时间天数
     */
    private int expireDays = 30;

    /**
     * Parsed with Long.valueOf in both page queries, so it must hold a number.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Autowired
    private EquipmentDetailService equipmentDetailService;

    @Autowired
    private ShipBaseInfoService shipBaseInfoService;

    @Override
    public IPage<CounterMonitorVo> queryCounterPage(CounterMonitorQuery query) {
        // The ship id in the query is always replaced, and the 30-day window is passed to the
        // mapper.
        Page<CounterMonitorVo> page = new Page<>(query.getPageNum(), query.getPageSize());
        query.setShipId(Long.valueOf(shipCode));

        return baseDao.queryCounterPage(page, query, expireDays);
    }

    @Override
    public IPage<CounterMonitorVo> queryCounterSubPage(CounterMonitorQuery query) {
        Page<CounterMonitorVo> page = new Page<>(query.getPageNum(), query.getPageSize());
        query.setShipId(Long.valueOf(shipCode));

        // The main equipment's ship bounds the candidate list, so equipment from other ships never
        // reaches the branch search.
        EquipmentDetailEntity equipmentDetailEntity = equipmentDetailService.getByEquipmentId(query.getMainEquipmentId());

        LocalDate expireDate = LocalDate.now().minusDays(expireDays);
        // The ship equality and the optional ships list both apply, so a ships list without the
        // main equipment's ship yields no rows. With ifExpire true, only rows whose reading date
        // is more than 30 days before today remain; under SQL comparison, rows with no reading
        // date drop out as well.
        List<EquipmentDetailEntity> equips = equipmentDetailService.lambdaQuery().eq(EquipmentDetailEntity::getShipId, equipmentDetailEntity.getShipId())
                .in(query.getShips() != null && query.getShips().size() > 0, EquipmentDetailEntity::getShipId, query.getShips())
                // 只查询readingDate早于过期日期的记录
                .lt(query.getIfExpire() != null && query.getIfExpire(), EquipmentDetailEntity::getReadingDate, expireDate)
                .list();

        List<EquipmentDetailEntity> children = equipmentDetailService.getChildrenBranch(equips, equipmentDetailEntity);

        // Only separately counted equipment from the branch is paged.
        List<EquipmentDetailEntity> rHrs = children.stream().filter(x -> x.getRHrsSeparately() != null && x.getRHrsSeparately()).collect(Collectors.toList());

        return getPageResult(page, rHrs);
    }

    /**
     * Pages in memory. With page 3, size 10 and 25 rows, fromIndex 20 and toIndex 25 give 5
     * records. Page 4 starts at 30, past the total, so it returns no records while total stays 25.
     */
    private IPage<CounterMonitorVo> getPageResult(Page<CounterMonitorVo> page, List<EquipmentDetailEntity> children) {

        long current = page.getCurrent();
        long size = page.getSize();
        long total = children.size();

        Page<CounterMonitorVo> result = new Page<>(current, size);
        result.setTotal(total);

        // An empty list returns before the ship lookup, with total 0.
        if (total == 0) {
            return result;
        }

        long fromIndex = (current - 1) * size;
        long toIndex = Math.min(fromIndex + size, total);

        // Ships are fetched once for the ship ids of all rows, not just this page, and then
        // matched per row; a row with no matching ship gets null for both names.
        List<ShipBaseInfoEntity> ships = shipBaseInfoService.getShipByIds(children.stream().map(EquipmentDetailEntity::getShipId).collect(Collectors.toList()));

        List<EquipmentDetailEntity> pageList;
        if (fromIndex >= total) {
            pageList = Collections.emptyList();
        } else {
            // The page is a view over children, not a copy.
            pageList = children.subList((int) fromIndex, (int) toIndex);
        }

        List<CounterMonitorVo> records = new ArrayList<>();
        for (EquipmentDetailEntity entity : pageList) {
            CounterMonitorVo vo = toCounterMonitorVo(entity);

            vo.setShipName(ships.stream().filter(x -> x.getId().equals(entity.getShipId())).findFirst().map(ShipBaseInfoEntity::getShipName).orElse(null));
            vo.setShipNameEn(ships.stream().filter(x -> x.getId().equals(entity.getShipId())).findFirst().map(ShipBaseInfoEntity::getShipNameEn).orElse(null));

            records.add(vo);

        }
        result.setRecords(records);
        return result;
    }

    /**
     * Each derived field is null when either reading it uses is null. For example, current 1200,
     * previous 1100 and overhaul baseline 800 give an increment of 100 and 400 hours since
     * overhaul.
     */
    private CounterMonitorVo toCounterMonitorVo(EquipmentDetailEntity entity) {
        CounterMonitorVo vo = new CounterMonitorVo();

        vo.setEquipmentId(entity.getEquipmentId());
        vo.setEquipmentCode(entity.getProductCode());
        vo.setEquipmentName(entity.getProductName());

        // 本次读数
        vo.setPresentReading(entity.getCurrentRHrs() == null ? null : entity.getCurrentRHrs().intValue());

        // 上次读数
        vo.setPreviousReading(entity.getPreviousRHrs() == null ? null : entity.getPreviousRHrs().intValue());

        // 距上次大修的读数
        vo.setPreviousOverhaulRHrs(entity.getCurrentRHrs() != null && entity.getPreviousOverhaulRHrs() != null ? entity.getCurrentRHrs() - entity.getPreviousOverhaulRHrs() : null);

        // 增量
        vo.setAdditional(entity.getCurrentRHrs() != null && entity.getPreviousRHrs() != null ? (entity.getCurrentRHrs().intValue() - entity.getPreviousRHrs().intValue()) : null);

        // 日期
        vo.setReadingDate(entity.getReadingDate());
        return vo;
    }


    /**
     * Makes the fetched counters match the details exactly on ship, product code, model and serial
     * number. A detail with no counter is copied into a new counter, and a fetched counter with no
     * detail is deleted. Counters the fetch did not return are never deleted.
     */
    @Override
    public void updateEquipCounterHandler(List<EquipmentDetailEntity> detailEntities) {
        // 从数据库中查出数据
        List<EquipmentCounterEntity> dbCounters = getDbCounter(detailEntities);
        List<EquipmentCounterEntity> listToAdd = new ArrayList<>();
        List<EquipmentCounterEntity> listToDelete = new ArrayList<>();

        // 明细记录和数据库记录求差集以决定插入 根据船号-产品编号-型号-序列号为联合唯一
        for (EquipmentDetailEntity detailEntity : detailEntities) {
            if (dbCounters.stream().noneMatch(e ->
                    e.getShipId().equals(detailEntity.getShipId()) &&
                            e.getProductCode().equals(detailEntity.getProductCode()) &&
                            e.getModel().equals(detailEntity.getModel()) &&
                            e.getSerialNumber().equals(detailEntity.getSerialNumber()))) {
                EquipmentCounterEntity entity = new EquipmentCounterEntity();
                // copyProperties copies the detail's properties whose names match those on the
                // counter.
                BeanUtils.copyProperties(detailEntity, entity);
                listToAdd.add(entity);
            }
        }

        // 数据库的计次明细表和明细记录求差集以决定删除 根据船号-产品编号-型号-序列号为联合唯一
        for (EquipmentCounterEntity dbCounter : dbCounters) {
            if (detailEntities.stream().noneMatch(e ->
                    e.getShipId().equals(dbCounter.getShipId()) &&
                            e.getProductCode().equals(dbCounter.getProductCode()) &&
                            e.getModel().equals(dbCounter.getModel()) &&
                            e.getSerialNumber().equals(dbCounter.getSerialNumber()))) {
                listToDelete.add(dbCounter);
            }
        }

        if (!listToAdd.isEmpty()) {
            // Inserts run before deletes, and each is skipped when its list is empty.
            this.saveBatch(listToAdd);
        }
        if (!listToDelete.isEmpty()) {
            baseDao.deleteByUnique(listToDelete);
        }
    }

    // 根据明细表的船号和主产品编号去数据库中查找计次记录
    private List<EquipmentCounterEntity> getDbCounter(List<EquipmentDetailEntity> detailEntities) {
        // Each probe keeps only the ship id and ProductCodeUtil.getMainProductCode of the detail's
        // code; every other field stays null.
        List<EquipmentDetailEntity> param = detailEntities.stream().map(e -> {
            EquipmentDetailEntity newEntity = new EquipmentDetailEntity();
            newEntity.setShipId(e.getShipId());
            String mainCode = ProductCodeUtil.getMainProductCode(e.getProductCode());
            newEntity.setProductCode(mainCode);
            return newEntity;
        }).collect(Collectors.toList());
        return baseDao.queryCounterList(param);
    }


    /**
     * A detail is added unless a fetched counter on its ship has a code that strictly prefixes the
     * detail's code and a different serial number. A fetched counter is deleted when a detail on
     * its ship has a code that strictly prefixes the counter's code. An equal code neither blocks
     * an insert nor causes a delete.
     */
    @Override
    public void insertEquipCounterHandler(List<EquipmentDetailEntity> detailEntities) {
        // 从数据库中查出数据
        List<EquipmentCounterEntity> dbCounters = getDbCounter(detailEntities);
        List<EquipmentCounterEntity> listToAdd = new ArrayList<>();
        List<EquipmentCounterEntity> listToDelete = new ArrayList<>();

        // 不属于已有计次下级的明细记录需要插入
        for (EquipmentDetailEntity detailEntity : detailEntities) {
            // For example, an existing counter A01 with serial S1 blocks a new detail A0102 with
            // serial S2; with the same serial S1, the detail is still inserted.
            if (!this.counterOnTop(detailEntity, dbCounters)) {
                EquipmentCounterEntity entity = new EquipmentCounterEntity();
                BeanUtils.copyProperties(detailEntity, entity);
                listToAdd.add(entity);
            }
        }

        // 属于明细记录下级的已有计次需要删除
        for (EquipmentCounterEntity dbCounter : dbCounters) {
            // For example, a detail with code A01 removes an existing counter A0102 on the same
            // ship.
            if (this.EquipOnTop(detailEntities, dbCounter)) {
                listToDelete.add(dbCounter);
            }
        }

        if (!listToAdd.isEmpty()) {
            this.saveBatch(listToAdd);
        }
        if (!listToDelete.isEmpty()) {
            baseDao.deleteByUnique(listToDelete);
        }
    }

    @Override
    public void deleteEquipCounterHandler(EquipmentDetailEntity detailEntity) {
        // likeRight matches codes that begin with the detail's code, so the counter for that code
        // and each longer code on the ship are removed; model and serial number are not checked.
        LambdaUpdateWrapper<EquipmentCounterEntity> wrapper = new LambdaUpdateWrapper<>();
        wrapper.eq(EquipmentCounterEntity::getShipId, detailEntity.getShipId())
                .likeRight(EquipmentCounterEntity::getProductCode, detailEntity.getProductCode());
        this.remove(wrapper);
    }

    // 判断是更小的设备计次
    private boolean counterOnTop(EquipmentDetailEntity detailEntity, List<EquipmentCounterEntity> dbCounters) {
        // An absent or empty counter list finds no parent, so the caller inserts the detail.
        if (dbCounters == null || dbCounters.isEmpty()) return false;
        return dbCounters.stream().anyMatch(e ->
                e.getShipId().equals(detailEntity.getShipId()) &&
                        detailEntity.getProductCode().startsWith(e.getProductCode()) &&
                        !(detailEntity.getProductCode().equals(e.getProductCode())) &&
                        !(e.getSerialNumber().equals(detailEntity.getSerialNumber())));
    }

    // 判断是更大的设备计次
    private boolean EquipOnTop(List<EquipmentDetailEntity> detailEntity, EquipmentCounterEntity dbCounter) {
        // An absent or empty detail list deletes nothing.
        if (detailEntity == null || detailEntity.isEmpty()) return false;
        return detailEntity.stream().anyMatch(e ->
                e.getShipId().equals(dbCounter.getShipId()) &&
                        dbCounter.getProductCode().startsWith(e.getProductCode()) &&
                        !(dbCounter.getProductCode().equals(e.getProductCode())));
    }

    private boolean equipDelCounter(List<EquipmentDetailEntity> detailEntity, EquipmentCounterEntity dbCounter) {
        if (detailEntity == null || detailEntity.isEmpty()) return false;
        return detailEntity.stream().anyMatch(e ->
                !e.getRHrsSeparately() &&
                        e.getShipId().equals(dbCounter.getShipId()) &&
                        dbCounter.getProductCode().equals(e.getProductCode()));
    }
}
