/*
 * Builds dashboard data for equipment maintenance. It covers a paged spare-part inventory,
 * critical spare-part counts across ships or per equipment level of one ship, and job-plan status
 * counts for bar and pie charts. Spare parts chosen in the UI travel as string keys
 * "shipId:::productCode:::model": getPartDropDown produces them, and transMapToPart turns them
 * back into part entities used as query filters. Per-ship charts walk the equipment tree one level
 * at a time, where parentCode picks the children shown and the parent's own row supplies the code
 * for going back up. Status series follow the order of the job_plan_status dictionary.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.operation.model.entity.AlarmEntity;
import com.norredex.seacon.backend.operation.model.vo.JobPlanBarCharShowVo;
import com.norredex.seacon.backend.operation.model.vo.JobPlanBarCharVo;
import com.norredex.seacon.backend.operation.model.vo.JobPlanPieChartVo;
import com.norredex.seacon.backend.operation.model.vo.SparePartStatusBarShowVo;
import com.norredex.seacon.backend.operation.service.AlarmService;
import com.norredex.seacon.backend.pms.dao.EquipOperationMapper;
import com.norredex.seacon.backend.pms.entity.CriticalSparePartStatus;
import com.norredex.seacon.backend.pms.entity.CriticalSparePartStatusOneShip;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentSparePartEntity;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.query.SparePartsInventoryQuery;
import com.norredex.seacon.backend.pms.service.EquipOperationService;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.EquipmentSparePartService;
import com.norredex.seacon.backend.pms.service.SparePartsInventoryService;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryPageVo;
import com.norredex.seacon.backend.system.service.DictDataService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EquipOperationServiceImpl implements EquipOperationService {
    private static final Logger log = LoggerFactory.getLogger(EquipOperationServiceImpl.class);

    @Autowired
    EquipOperationMapper equipOperationMapper;

    @Autowired
    SparePartsInventoryService inventoryService;

    @Autowired
    EquipmentDetailService detailService;

    @Autowired
    AlarmService alarmService;

    @Autowired
    EquipmentSparePartService sparePartService;

    @Autowired
    DictDataService dictDataService;

    @Override
    public IPage<SparePartsInventoryPageVo> getPage(List<Long> shipIds, Set<String> partIds, Integer pageNum, Integer pageSize) {
        SparePartsInventoryQuery query = new SparePartsInventoryQuery();
        query.setShipId(shipIds);
        // Null paging values fall back to page 1 with 10 rows.
        query.setPageNum(pageNum == null ? 1 : pageNum);
        query.setPageSize(pageSize == null ? 10 : pageSize);
        query.setItemIds(getIdsFromPartKeys(partIds));
        return inventoryService.getPage(query);
    }

    private List<Long> getIdsFromPartKeys(Set<String> partKeys) {
        // With no selected parts the item ids are null rather than an empty list. Otherwise the
        // keys are resolved to spare-part ids through the mapper.
        if (partKeys == null || partKeys.isEmpty()) {
            return null;
        }
        List<EquipmentSparePartEntity> parts = transMapToPart(partKeys);
        return equipOperationMapper.getPartIds(parts);
    }

    @Override
    public List<CriticalSparePartStatus> getCriticalSparePartStatus(Set<Long> shipIds, Set<String> partIds) {
        // With no ships the query is skipped and an empty list is returned. Null or empty part
        // keys become an empty filter list.
        if (shipIds == null || shipIds.isEmpty()) {
            return new ArrayList<>();
        }
        List<EquipmentSparePartEntity> parts = transMapToPart(partIds);
        return equipOperationMapper.selectCriticalSparePartStatus(shipIds, parts);
    }

    @Override
    public SparePartStatusBarShowVo getCriticalSparePartStatusOneShip(Long shipId, String parentCode, Set<String> partIds) {
        // Stock-warning alarms of the ship are reduced to business ids. These are then matched
        // against spare-part item ids to find the parts in alarm.
        List<AlarmEntity> alarms = getAlarms(shipId);
        Set<String> bsIds = getBsId(alarms);
        List<EquipmentSparePartEntity> alarmParts = new ArrayList<>();
        if (bsIds != null && !bsIds.isEmpty()) {
            alarmParts = sparePartService.lambdaQuery().in(EquipmentSparePartEntity::getItemId, bsIds).list();
        }
        List<EquipmentDetailEntity> equipDetails = detailService.getByParentCode(shipId, parentCode);
        Set<String> codes = equipDetails
                .stream()
                .map(ProductDetailEntity::getProductCode)
                .collect(Collectors.toSet());
        // The count query is skipped when the level has no equipment. A parentCode of "0" stands
        // for the top level and is passed as null, so parentCode must be non-null.
        List<CriticalSparePartStatusOneShip> counts = codes.isEmpty() ? new ArrayList<>() : equipOperationMapper.selectOneShipCriticalSparePartStatus(shipId, parentCode.equals("0") ? null : parentCode, codes, transMapToPart(partIds));
        SparePartStatusBarShowVo showVo = initSparePartStatusBarShowVo();

        // When parentCode is itself an equipment row, the chart can step up, and that row's own
        // parent becomes the code to return to.
        List<EquipmentDetailEntity> parentDetails = detailService.getByCode(shipId, parentCode);
        if (parentDetails != null && !parentDetails.isEmpty()) {
            showVo.setHasParent(true);
            showVo.setGrandParentCode(parentDetails.get(0).getParentProduct());
        }
        showVo.setHasSub(hasSub(parentCode));

        // Each count row adds one product plus one value to each of the two series, keeping index
        // i of productInfos, series 0 and series 1 aligned. A row whose prefix matches no
        // equipment at this level is skipped entirely.
        for (CriticalSparePartStatusOneShip count : counts) {
            // The first equipment detail whose code starts with the row's prefix names the bar.
            EquipmentDetailEntity detail = equipDetails.stream().filter((e) -> e.getProductCode().startsWith(count.getProductCodePrefix())).findFirst().orElse(null);
            if (detail == null) {
                continue;
            }
            showVo.getProductInfos().add(initProductInfo(detail));
            JobPlanBarCharShowVo.SeriesData seriesData = showVo.getSeriesList().get(0);
            seriesData.getCountList().add(count.getCriticalNum());
            // Counts alarmed parts by code prefix, e.g. prefix "M1.2" counts parts coded "M1.2"
            // and "M1.2.4".
            Long alarmNum = alarmParts.stream().filter((e) -> e.getProductCode().startsWith(count.getProductCodePrefix())).count();
            showVo.getSeriesList().get(1).getCountList().add(alarmNum);
        }

        return showVo;
    }

    private JobPlanBarCharShowVo.ProductInfo initProductInfo(EquipmentDetailEntity detail) {
        JobPlanBarCharShowVo.ProductInfo productInfo = new JobPlanBarCharShowVo.ProductInfo();
        productInfo.setParentCode(detail.getParentProduct());
        productInfo.setProductCode(detail.getProductCode());
        productInfo.setProductName(detail.getProductName());
        return productInfo;
    }

    /**
     * The order of the two series is fixed: index 0 holds critical counts and index 1 holds alarm
     * counts. The per-ship method relies on this when it appends values.
     */
    private SparePartStatusBarShowVo initSparePartStatusBarShowVo() {
        SparePartStatusBarShowVo showVo = new SparePartStatusBarShowVo();

        JobPlanBarCharShowVo.SeriesData criticalCount = new JobPlanBarCharShowVo.SeriesData();
        criticalCount.setStatusId(1);
        criticalCount.setStateName("关键备件数");
        criticalCount.setStateNameEn("critical num");
        showVo.getSeriesList().add(criticalCount);

        JobPlanBarCharShowVo.SeriesData alarmCount = new JobPlanBarCharShowVo.SeriesData();
        alarmCount.setStatusId(2);
        alarmCount.setStateName("预警数");
        alarmCount.setStateNameEn("alarm num");
        showVo.getSeriesList().add(alarmCount);

        return showVo;
    }

    private List<AlarmEntity> getAlarms(Long shipId) {
        return alarmService.lambdaQuery().eq(AlarmEntity::getShipId, shipId).eq(AlarmEntity::getAlarmTypeCode, "SparePartsStockWarning").list();
    }

    /**
     * Passes the same alarm type code that getAlarms filters on.
     */
    Set<String> getBsId(List<AlarmEntity> alarms) {
        return alarmService.getBsIdFromAlarms(alarms, "SparePartsStockWarning");
    }

    @Override
    public List<Map<String, String>> getPartDropDown(Set<Long> shipIds) {
        // Each entry's key is the part key that transMapToPart parses later, and its value is the
        // product name.
        return transPartToMap(equipOperationMapper.getKeyAndProductName(shipIds));
    }

    private List<EquipmentSparePartEntity> transMapToPart(Set<String> partIds) {
        List<EquipmentSparePartEntity> result = new ArrayList<>();
        if (partIds == null || partIds.isEmpty()) {
            return result;
        }
        for (String partId : partIds) {
            // Each key needs three segments, the first numeric, e.g. "12:::M1.2:::X200" gives ship
            // 12, code M1.2, model X200. Fewer segments throw ArrayIndexOutOfBoundsException, and
            // a non-numeric ship throws NumberFormatException. String.split drops trailing empty
            // segments, so "12:::M1.2:::" fails as well.
            String[] split = partId.split(":::");
            EquipmentSparePartEntity entity = new EquipmentSparePartEntity();
            entity.setShipId(Long.valueOf(split[0]));
            entity.setProductCode(split[1]);
            entity.setModel(split[2]);
            result.add(entity);
        }
        return result;
    }

    private List<Map<String, String>> transPartToMap(List<EquipmentSparePartEntity> list) {
        String delimiter = ":::";
        List<Map<String, String>> result = new ArrayList<>();
        for (EquipmentSparePartEntity entity : list) {
            Map<String, String> map = new HashMap<>();
            // Null fields are joined in as the text null.
            map.put("key", entity.getShipId() + delimiter + entity.getProductCode() + delimiter + entity.getModel());
            map.put("value", entity.getProductName());
            result.add(map);
        }
        return result;
    }

    /**
     * Returns false at the first dot and true otherwise, e.g. "0" or "M1" give true while "M1.2"
     * gives false.
     */
    private boolean hasSub(String productCode) {
        int dotCount = 0;
        for (int i = 0; i < productCode.length(); i++) {
            if (productCode.charAt(i) == '.' && ++dotCount >= 1) {
                //大于当前层级
                return false;
            }
        }
        return true;
    }

    /**
     * 对于没有任何状态的设备，最终是不显示的，只显示有状态的设备。
     *
     * @param shipId 船舶id
     */
    @Override
    public JobPlanBarCharShowVo getJobBarPlanStatus(Long shipId, String parentCode, Integer dueDays) {
        // Each dictionary value becomes a series status id below, so it must be an integer string.
        List<Option<String>> jobPlanStatus = getDictByCode("job_plan_status");
        List<EquipmentDetailEntity> equipDetails = detailService.getByParentCode(shipId, parentCode);
        JobPlanBarCharShowVo vo = new JobPlanBarCharShowVo();
        vo.setHasSub(hasSub(parentCode));
        List<EquipmentDetailEntity> parentDetails = detailService.getByCode(shipId, parentCode);
        if (parentDetails != null && !parentDetails.isEmpty()) {
            vo.setHasParent(true);
            vo.setGrandParentCode(parentDetails.get(0).getParentProduct());
        }
        //所有状态
        List<JobPlanBarCharVo> barData = new ArrayList<>();
        // Status counts are fetched only when the level has equipment, for all its product codes
        // in one query, limited by dueDays.
        if (equipDetails != null && !equipDetails.isEmpty()) {
            barData = equipOperationMapper.selectJobPlanEquipStatus(shipId, equipDetails.stream().map(ProductDetailEntity::getProductCode).collect(Collectors.toSet()), dueDays);

        }
        // Builds one series per dictionary status, in dictionary order. This order fixes the
        // position of each value in tempCounts.
        for (Option<String> planStatus : jobPlanStatus) {
            JobPlanBarCharShowVo.SeriesData seriesData = new JobPlanBarCharShowVo.SeriesData();
            seriesData.setStatusId(Integer.valueOf(planStatus.getValue()));
            seriesData.setStateName(planStatus.getLabel());
            seriesData.setStateNameEn(planStatus.getLabelEn());
            vo.getSeriesList().add(seriesData);
        }
        //循环设备，任一状态有数量时才显示该设备
        for (EquipmentDetailEntity equipDetail : equipDetails) {
            String productCode = equipDetail.getProductCode();
            List<Long> tempCounts = new ArrayList<>(vo.getSeriesList().size());
            for (JobPlanBarCharShowVo.SeriesData seriesData : vo.getSeriesList()) {
                Integer statusId = seriesData.getStatusId();
                // The first row that matches both product code and status supplies the amount. No
                // match counts as 0.
                JobPlanBarCharVo tempBar = barData.stream()
                        .filter((b) -> Objects.equals(b.getProductCode(), productCode) && Objects.equals(b.getStatus(), statusId))
                        .findFirst()
                        .orElse(null);
                tempCounts.add(tempBar == null ? 0L : tempBar.getAmount());
            }
            boolean anyNonZero = false;
            for (Long c : tempCounts) {
                if (c != null && c != 0) {
                    anyNonZero = true;
                    break;
                }
            }

            // Equipment whose counts are all zero or null is left out. Otherwise it adds one
            // product info and one value per series at the same index, e.g. statuses [1,2,3] with
            // only status 2 at 4 add [0,4,0].
            if (anyNonZero) {
                JobPlanBarCharShowVo.ProductInfo productInfo = new JobPlanBarCharShowVo.ProductInfo();
                productInfo.setProductCode(productCode);
                productInfo.setProductName(equipDetail.getProductName());
                productInfo.setParentCode(equipDetail.getParentProduct());
                vo.getProductInfos().add(productInfo);
                List<JobPlanBarCharShowVo.SeriesData> seriesList = vo.getSeriesList();
                for (int i = 0; i < seriesList.size(); i++) {
                    seriesList.get(i).getCountList().add(tempCounts.get(i));
                }
            }
        }
        return vo;
    }

    @Override
    public List<JobPlanPieChartVo> getJobPlanStatus(Set<Long> shipIds, Set<String> codes) {
        List<Option<String>> jobPlanStatus = getDictByCode("job_plan_status");
        // Query rows keep their order and get labels from the dictionary. Each dictionary status
        // missing from them is appended with amount 0, so every dictionary status appears at least
        // once. Each row needs a non-null status because equals is called on it.
        List<JobPlanPieChartVo> jobPlanPieChartVos = equipOperationMapper.selectJobPlanStatus(shipIds, codes);
        //没有的数据补零
        for (Option<String> planStatus : jobPlanStatus) {
            JobPlanPieChartVo jobPlanPieChartVo = jobPlanPieChartVos.stream().filter(it -> it.getStatus().equals(Integer.valueOf(planStatus.getValue()))).findFirst().orElse(null);
            if (jobPlanPieChartVo != null) {
                jobPlanPieChartVo.setStatusName(planStatus.getLabel());
                jobPlanPieChartVo.setStatusNameEn(planStatus.getLabelEn());
            } else {
                JobPlanPieChartVo missingStatusVo = new JobPlanPieChartVo();
                missingStatusVo.setStatus(Integer.valueOf(planStatus.getValue()));
                missingStatusVo.setStatusName(planStatus.getLabel());
                missingStatusVo.setStatusNameEn(planStatus.getLabelEn());
                missingStatusVo.setAmount(0L);
                jobPlanPieChartVos.add(missingStatusVo);
            }
        }
        return jobPlanPieChartVos;
    }

    private List<Option<String>> getDictByCode(String code) {
        return dictDataService.getDictDataList(code);
    }
}
