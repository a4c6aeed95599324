/*
 * Builds spare-part warning statistics for ships by joining alarms of type
 * "SparePartsStockWarning" from AlarmService with critical spare-part status from
 * EquipOperationService. Each public method collects the ship ids of its alarms with
 * extractShipIds and fetches critical status once for those ships. It then matches each alarm to
 * the first status with the same ship id and uses 0 when there is none. getCriticalSparePartStatus
 * returns one row per alarm in a page that copies its paging numbers from the alarm page.
 * getSparePartStat returns chart data: a ship list and two parallel count series set up by
 * initSeries.
 */
package com.norredex.seacon.backend.operation.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.operation.model.query.AlarmCountQuery;
import com.norredex.seacon.backend.operation.model.vo.AlarmCountVo;
import com.norredex.seacon.backend.operation.model.vo.SparePartStatVo;
import com.norredex.seacon.backend.operation.service.AlarmService;
import com.norredex.seacon.backend.operation.service.PmsOperationService;
import com.norredex.seacon.backend.pms.entity.CriticalSparePartStatus;
import com.norredex.seacon.backend.pms.service.EquipOperationService;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderCountVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PmsOperationServiceImpl implements PmsOperationService {
    private static final Logger log = LoggerFactory.getLogger(PmsOperationServiceImpl.class);
    @Autowired
    AlarmService alarmService ;
    @Autowired
    EquipOperationService equipOperationService;

    /**
     * 获取备件状态(全量船)
     *
     * @param baseQuery 查询条件
     */
    @Override
    public IPage<CriticalSparePartStatus> getCriticalSparePartStatus(AlarmCountQuery baseQuery) {
        //备件短缺-预警
        baseQuery.setTypeCodes(Collections.singleton("SparePartsStockWarning"));
        // The type filter is written into the caller's query object and replaces any type codes it
        // held before the alarm page is fetched.
        IPage<AlarmCountVo> alarmPage = alarmService.pageAlarmWithAllShip(baseQuery);
        List<AlarmCountVo> alarms = alarmPage.getRecords();
        // With no alarms, a new default Page is returned, so the alarm page's total and page
        // numbers are not carried over.
        if(alarms.isEmpty()){
            return new Page<CriticalSparePartStatus>();
        }
        Set<Long> shipIds = extractShipIds(alarms);

        List<CriticalSparePartStatus> equipOperationList = getEquipOperationList(shipIds);

        //设置返回备件预警信息
        List<CriticalSparePartStatus> equipStatus = new ArrayList<>(alarms.size());
        for(AlarmCountVo alarmCountVo : alarms){
            // The first status with the same ship id is used. If there is none, shipSparePartStatus is null and
            // getStatusFromAlarm turns it into a critical count of 0.
            CriticalSparePartStatus shipSparePartStatus = equipOperationList.stream().filter(e -> e.getShipId().equals(Long.valueOf(alarmCountVo.getShipId()))).findFirst().orElse(null);
            equipStatus.add(getStatusFromAlarm(alarmCountVo, shipSparePartStatus));
        }

        return buildPageResult(alarmPage, equipStatus);
    }

    /**
     * 构建分页对象
     *
     * @param sourcePage 原始分页对象
     * @param records    转换后的记录列表
     * @return 新的分页对象
     */
    private IPage<CriticalSparePartStatus> buildPageResult(IPage<AlarmCountVo> sourcePage,
                                                           List<CriticalSparePartStatus> records) {
        // Paging numbers come from the alarm page, so current, size, total and pages describe the
        // alarm query, with one record per alarm on this page.
        IPage<CriticalSparePartStatus> result = new Page<>();
        result.setRecords(records);
        result.setCurrent(sourcePage.getCurrent());
        result.setSize(sourcePage.getSize());
        result.setTotal(sourcePage.getTotal());
        result.setPages(sourcePage.getPages());
        return result;
    }

    /**
     * 从预警列表中取 status
     * @param alarmCountVo
     */
    private CriticalSparePartStatus getStatusFromAlarm(AlarmCountVo alarmCountVo,  CriticalSparePartStatus shipSparePartStatus) {
        CriticalSparePartStatus criticalSparePartStatus = new CriticalSparePartStatus();
        criticalSparePartStatus.setShipId(Long.valueOf(alarmCountVo.getShipId()));
        criticalSparePartStatus.setShipName(alarmCountVo.getShipName());
        criticalSparePartStatus.setShipNameEn(alarmCountVo.getShipNameEn());
        // criticalNum comes from the matched equipment status, while alertNum is the alarm's
        // quantity.
        criticalSparePartStatus.setCriticalNum(shipSparePartStatus == null ? 0L : shipSparePartStatus.getCriticalNum().longValue());
        criticalSparePartStatus.setAlertNum(alarmCountVo.getQuantity());
        return criticalSparePartStatus;
    }

    /**
     * 获取备件统计信息(单艘/全量)
     *
     * @param shipId 船id
     */
    @Override
    public SparePartStatVo getSparePartStat(Set<String> shipId) {
        //用于查询预警信息
        AlarmCountQuery baseQuery = new AlarmCountQuery();
        // The given ship ids limit the alarm query, so one ship or many can be asked for.
        baseQuery.setShipIds(shipId);
        //添加筛选条件，额外条件
        baseQuery.setTypeCodes(Collections.singleton("SparePartsStockWarning"));
        //从 预警系统中 根据筛选条件查询数据
        List<AlarmCountVo> alarmCountVos = alarmService.listAlarmWithAllShip(baseQuery);
        //根据查询的预警信息，获取船舶id
        Set<Long> shipIds = extractShipIds(alarmCountVos);
        //根据船舶id 查询关键备件状态
        List<CriticalSparePartStatus> equipOperationList = getEquipOperationList(shipIds);

        SparePartStatVo result = new SparePartStatVo();

        // Both count arrays get one slot per alarm, in alarm list order.
        initSeries(result, alarmCountVos.size());

        for(AlarmCountVo alarmCountVo : alarmCountVos){
            PurchaseOrderCountVo.ShipInfo shipInfo = new PurchaseOrderCountVo.ShipInfo();
            shipInfo.setShipId(Long.valueOf(alarmCountVo.getShipId()));
            shipInfo.setShipName(alarmCountVo.getShipName());
            shipInfo.setShipNameEn(alarmCountVo.getShipNameEn());
            result.getShipList().add(shipInfo);

            CriticalSparePartStatus shipSparePartStatus = equipOperationList.stream()
                    .filter(e -> e.getShipId().equals(Long.valueOf(alarmCountVo.getShipId())))
                    .findFirst().orElse(null);

            // indexOf gives the alarm's position, so each slot lines up with the ship added to
            // shipList in the same pass; for example, the third alarm fills slot 2 of both series.
            int index = alarmCountVos.indexOf(alarmCountVo);
            // Series 0 is the alert series and series 1 the spare-part series, following the order
            // in which initSeries adds them.
            result.getSeriesList().get(0).getCountList()[index] = alarmCountVo.getQuantity().intValue();
            result.getSeriesList().get(1).getCountList()[index] = shipSparePartStatus == null ? 0 : shipSparePartStatus.getCriticalNum().intValue();
        }
        return result;
    }

    /**
     * 初始化序列
     */
    private void initSeries(PurchaseOrderCountVo result, int size) {
        //预警备件数目
        PurchaseOrderCountVo.SeriesData alertSeries = new PurchaseOrderCountVo.SeriesData();
        // The alert series must be added first and the spare-part series second, because
        // getSparePartStat writes to them by position 0 and 1.
        alertSeries.setStatusId(1);
        alertSeries.setStateName("预警备件数");
        alertSeries.setStateNameEn("Alert Spare Parts Num");
        alertSeries.setCountList(new int[size]);
        result.getSeriesList().add(alertSeries);
        //备件数目
        PurchaseOrderCountVo.SeriesData sparePartSeries = new PurchaseOrderCountVo.SeriesData();
        sparePartSeries.setStatusId(2);
        sparePartSeries.setStateName("备件数");
        sparePartSeries.setStateNameEn("Spare Parts Num");
        sparePartSeries.setCountList(new int[size]);
        result.getSeriesList().add(sparePartSeries);
    }

    /**
     * 根据查询的预警信息，获取船舶id
     * @param alarms 根据筛选条件查询的预警信息
     * @return 所有船舶的id
     */
    private Set<Long> extractShipIds(List<AlarmCountVo> alarms) {
        // Null ship ids are dropped and the rest are parsed as Long, so a non-numeric id throws
        // NumberFormatException. The Set removes duplicates, so several alarms for one ship ask
        // for that ship only once.
        return alarms.stream()
                .map(AlarmCountVo::getShipId)
                .filter(Objects::nonNull)
                .map(Long::valueOf)
                .collect(Collectors.toSet());
    }

    /**
     * 根据 shipIds 查询关键备件状态
     * @param shipIds 船舶id
     * @return 关键备件状态
     */
    private List<CriticalSparePartStatus> getEquipOperationList(Set<Long> shipIds)
    {
        // One call covers all the ship ids, and each caller then searches the returned list for
        // every alarm's ship.
        return equipOperationService.getCriticalSparePartStatus(shipIds,null);
    }
}
