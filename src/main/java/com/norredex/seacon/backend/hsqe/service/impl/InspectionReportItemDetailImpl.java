/*
 * Builds and maintains the item rows of an inspection report. createReportItem reads the item
 * configuration for one inspection property and inserts one detail row per configuration entry,
 * each filled by initReportItemByConfig. The other methods read those rows back through custom
 * mapper queries, update them in batch, delete all rows of a report, or set the result of the item
 * linked to a deficiency from its configured result level. Writes use the batch and wrapper
 * methods of the base service.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.InspectionItemConfigMapper;
import com.norredex.seacon.backend.hsqe.dao.InspectionReportItemDetailMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionReportItemDetailConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionReportItemDetailDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionItemConfigEntity;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionReportItemDetailEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionReportItemDetailVo;
import com.norredex.seacon.backend.hsqe.service.InspectionItemConfigService;
import com.norredex.seacon.backend.hsqe.service.InspectionReportItemDetailService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 检验报告检验项详情信息表(InspectionReportItemDetail)服务实现类
 *
 */
@Service
public class InspectionReportItemDetailImpl extends BaseServiceImpl<InspectionReportItemDetailMapper, InspectionReportItemDetailEntity> implements InspectionReportItemDetailService {

    /**
     * Supplies the result level of a configuration entry for updateInspectionResult.
     */
    @Autowired
    InspectionItemConfigService inspectionItemConfigService;
    /**
     * Lists configuration entries by example in createReportItem.
     */
    @Autowired
    InspectionItemConfigMapper inspectionItemConfigMapper;
    /**
     * Runs the custom item queries selectReportItemList, queryReportItemList and listReportItem.
     */
    @Autowired
    InspectionReportItemDetailMapper inspectionReportItemDetailMapper;
    /**
     * Turns incoming DTOs into entities for updateReportItemBatch.
     */
    @Autowired
    InspectionReportItemDetailConverter inspectionReportItemDetailConverter;

    /**
     * 创建检验项
     *
     * @param inspectionProperty 检验属性
     * @param reportId           检验报告ID
     * @return 是否新增成功
     */
    @Override
    public boolean createReportItem(String inspectionProperty, String reportId) {
        //查询配置表
        InspectionItemConfigEntity configEntity = new InspectionItemConfigEntity();
        // Only the inspection property is set on the example entity passed to listItemConfig.
        configEntity.setInspectionProperty(inspectionProperty);
        List<InspectionItemConfigEntity> configEntityList = inspectionItemConfigMapper.listItemConfig(configEntity);
        //加入到详情表
        List<InspectionReportItemDetailEntity> itemDetailEntityList = new ArrayList<>();
        // Each configuration entry yields exactly one detail row, so a report gets as many items
        // as the property has entries.
        configEntityList.forEach(e -> {
            InspectionReportItemDetailEntity itemDetailEntity = initReportItemByConfig(e, reportId);
            itemDetailEntityList.add(itemDetailEntity);
        });
        //加入到详情表
        return this.saveBatch(itemDetailEntityList);
    }

    /**
     * 根据配置创建详情项
     *
     * @param configEntity 配置实体
     * @param reportId     检验报告ID
     * @return 检验项详情实体
     */
    public InspectionReportItemDetailEntity initReportItemByConfig(InspectionItemConfigEntity configEntity, String reportId) {
        //初始化
        InspectionReportItemDetailEntity reportItemDetailEntity = new InspectionReportItemDetailEntity();
        // The config id links the item back to its configuration entry, which
        // updateInspectionResult uses to fetch the result level; property, type and serial number
        // are copied, while deficiency and result stay unset.
        reportItemDetailEntity.setConfigId(configEntity.getId());
        reportItemDetailEntity.setReportId(reportId);
        reportItemDetailEntity.setInspectionProperty(configEntity.getInspectionProperty());
        reportItemDetailEntity.setInspectionType(configEntity.getInspectionType());
        reportItemDetailEntity.setSerialNo(configEntity.getSerialNo());
        return reportItemDetailEntity;
    }

    /**
     * 查询检验项详情
     *
     * @param reportId       检验报告ID
     * @param inspectionType 检验类型
     * @return 检验项map 按检验类型归类
     */
    @Override
    public Map<String, List<InspectionReportItemDetailVo>> queryReportItem(String reportId, String inspectionType) {
        // Rows come from selectReportItemList for the given report id.
        List<InspectionReportItemDetailVo> itemDetailEntityList = inspectionReportItemDetailMapper.selectReportItemList(reportId);
        // groupingBy into a LinkedHashMap keeps the types in the order they first appear in the
        // query result, and each type's list is then sorted by serialNo ascending. For rows typed
        // A with serial 3, B with 1 and A with 1, the result is A: [1, 3] followed by B: [1].
        return itemDetailEntityList
                .stream()
                .collect(Collectors.groupingBy(InspectionReportItemDetailVo::getInspectionType, LinkedHashMap::new,
                Collectors.collectingAndThen(Collectors.toList(),
                        list -> list.stream()
                                .sorted(Comparator.comparingInt(InspectionReportItemDetailVo::getSerialNo))
                                .collect(Collectors.toList())
                )));
    }

    @Override
    public List<InspectionReportItemDetailVo> queryReportItemList(String reportId, String inspectionType) {
        // Passes both filters to the mapper's own query and returns its list unchanged.
        return inspectionReportItemDetailMapper.queryReportItemList(reportId, inspectionType);
    }

    /**
     * 查询检验项详情
     *
     * @param reportId       检验报告ID
     * @param inspectionType 检验类型
     * @return 检验项列表
     */
    @Override
    public List<InspectionReportItemDetailVo> listReportItem(String reportId, String inspectionType) {
        return inspectionReportItemDetailMapper.listReportItem(reportId, inspectionType);
    }

    /**
     * 删除检验项详情
     *
     * @param reportId 检验报告ID
     */
    @Override
    public boolean deleteReportItem(String reportId) {
        // Removes every detail row of the report in one call, matched on report id only.
        return this.remove(new LambdaUpdateWrapper<InspectionReportItemDetailEntity>()
                .eq(InspectionReportItemDetailEntity::getReportId, reportId));
    }

    /**
     * 批量更新检验项详情
     *
     * @param reportItemList 检验项数据
     */
    @Override
    public boolean updateReportItemBatch(List<InspectionReportItemDetailDto> reportItemList) {
        // updateBatchById matches rows by primary key, so each incoming DTO must carry the id of
        // an existing item.
        List<InspectionReportItemDetailEntity> reportItemDetailEntityList = inspectionReportItemDetailConverter.toEntity(reportItemList);
        return this.updateBatchById(reportItemDetailEntityList);
    }

    @Override
    public Boolean createReportItemList(List<InspectionReportItemDetailEntity> inspectionReportItemDetailEntity) {
        // Saves the given entities as they are, with no conversion or defaults.
        return this.saveBatch(inspectionReportItemDetailEntity);
    }

    @Override
    public Boolean updateInspectionResult(Long deficiencyId) {
        // getOne expects at most one item per deficiency; with several matches MyBatis-Plus throws
        // by default.
        InspectionReportItemDetailEntity itemDetailEntity = this.getOne(new LambdaQueryWrapper<InspectionReportItemDetailEntity>().eq(InspectionReportItemDetailEntity::getDeficiencyId, deficiencyId));
        if (itemDetailEntity != null) {
            // The item's config id selects the configuration whose result level decides the new
            // result.
            InspectionItemConfigEntity resultLevel = inspectionItemConfigService.getResultLevel(itemDetailEntity.getConfigId());
            // No configuration or level "2" gives "Yes", and level "3" gives "Good"; any other
            // level leaves the result unchanged, yet the row is still written back by updateById.
            if (resultLevel == null) {
                itemDetailEntity.setInspectionResult("Yes");
            } else if (resultLevel.getResultLevel().equals("2")) {
                itemDetailEntity.setInspectionResult("Yes");
            } else if (resultLevel.getResultLevel().equals("3")) {
                itemDetailEntity.setInspectionResult("Good");
            }
            return this.updateById(itemDetailEntity);
        }
        // A deficiency with no linked item counts as success, and nothing is written.
        return true;
    }


}
