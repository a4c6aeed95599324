/*
 * Manages inspection item configuration rows: it builds a two-level tree of inspection properties
 * from dictionary data, inserts rows with an optional running serial number, and deletes rows
 * logically by flagging them. Content edits create a new version: updateConfig flags the old row
 * deleted and inserts a copy with the new Chinese and English text but the old serial number, both
 * in one transaction. Listing and paging go through the mapper's own queries.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.dao.InspectionItemConfigMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionItemConfigConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionItemConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionItemConfigEntity;
import com.norredex.seacon.backend.hsqe.model.query.InspectionItemConfigQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionItemConfigVo;
import com.norredex.seacon.backend.hsqe.service.InspectionItemConfigService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.DictService;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class InspectionItemConfigServiceImpl extends BaseServiceImpl<InspectionItemConfigMapper, InspectionItemConfigEntity> implements InspectionItemConfigService {
    @Autowired
    InspectionItemConfigConverter inspectionItemConfigConverter;
    @Autowired
    DictService dictService;
    @Autowired
    DictDataService dictDataService;
    @Autowired
    InspectionItemConfigMapper inspectionItemConfigMapper;

    /**
     * Parents are the entries of the inspection_property dictionary, and each parent's value is
     * used as a dictionary code to load children. A child is attached to every parent whose value
     * equals the child's tag. Parents with no matching child keep a null children list, and the
     * option objects from the dictionary service are modified and returned.
     */
    @Override
    public List<Option<String>> getInspectionTree() {
        List<Option<String>> optionList = dictDataService.getDictDataList("inspection_property");
        List<String> dicCodeStringList = optionList.stream().map(e -> e.getValue()).collect(Collectors.toList());
        List<Option<String>> resultOptionList = dictDataService.getDictDataListByDicCodes(dicCodeStringList);
        for (Option<String> parentNode : optionList) {
            for (Option<String> sonNode : resultOptionList) {
                if (parentNode.getValue().equals(sonNode.getTag())) {
                    if (parentNode.getChildren() == null) {
                        parentNode.setChildren(new ArrayList<>());
                    }
                    parentNode.getChildren().add(sonNode);
                }
            }
        }
        return optionList;
    }

    @Override
    public boolean insert(InspectionItemConfigDto inspectionItemConfigDto, boolean isCreateSerialNo) {
        // 转换为档案实体对象
        InspectionItemConfigEntity configEntity = inspectionItemConfigConverter.toEntity(inspectionItemConfigDto);

        // With the flag set, the serial number is the current largest plus one, so a largest of 7
        // gives 8 and an empty table gives 1. The query does not filter on the deleted flag, so
        // deleted rows count too. Without the flag, whatever serial number the DTO carried is
        // kept.
        if (isCreateSerialNo) {
            // 获取目前最大的序列号
            LambdaQueryWrapper<InspectionItemConfigEntity> wrapper = new LambdaQueryWrapper<>();
            // 对应sql为 select serial_no ... order by serial_no desc limit 1;
            wrapper.select(InspectionItemConfigEntity::getSerialNo)
                    .orderByDesc(InspectionItemConfigEntity::getSerialNo)
                    .last("LIMIT 1");
            InspectionItemConfigEntity entity = inspectionItemConfigMapper.selectOne(wrapper);
            // 若档案编码初始为空，则插入序列号1，否则插入最大值档案+1
            configEntity.setSerialNo(entity == null ? 1 : entity.getSerialNo() + 1);
        }
        return save(configEntity);
    }

    @Override
    public boolean deleteConfigByIds(String ids) {
        // Null or blank input does nothing. Otherwise each comma-separated piece is used untrimmed
        // as an id and gets its own update, so an id matching no row changes nothing. The method
        // returns true in every case.
        if (StrUtil.isNotBlank(ids)) {
            // 分割ids
            String[] configIdArray = ids.split(",");
            // 逻辑删除
            for (String configId : configIdArray) {
                this.update(
                        new LambdaUpdateWrapper<InspectionItemConfigEntity>()
                                .eq(InspectionItemConfigEntity::getId, configId)
                                .set(InspectionItemConfigEntity::getIsDeleted, 1)
                                .set(InspectionItemConfigEntity::getUpdateBy, SecurityUtil.getUserId())
                                .set(InspectionItemConfigEntity::getUpdateTime, LocalDateTime.now())
                );
            }
        }
        return true;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean updateConfig(InspectionItemConfigDto inspectionItemConfigDto) throws BusinessException {
        // Only an active row can be edited, and a missing one raises BusinessException. When both
        // texts equal the stored ones (two nulls count as equal), the call returns true without
        // writing, whatever other fields the DTO holds.
        Long configId = inspectionItemConfigDto.getId();

        // 查询旧档案数据
        InspectionItemConfigEntity oldEntity = this.getOne(
                new LambdaUpdateWrapper<InspectionItemConfigEntity>()
                        .eq(InspectionItemConfigEntity::getId, configId)
                        .eq(InspectionItemConfigEntity::getIsDeleted, "0")
        );
        if (oldEntity == null) {
            throw new BusinessException("Configuration does not exist");
        }

        // 如果中英文内容均未变化，直接返回成功
        if (StrUtil.equals(oldEntity.getInspectionContentEn(), inspectionItemConfigDto.getInspectionContentEn())
                && StrUtil.equals(oldEntity.getInspectionContentZh(), inspectionItemConfigDto.getInspectionContentZh()))
            return true;

        // 逻辑删除旧档案
        boolean deleteSuccess = this.deleteConfigByIds(configId.toString());
        if (!deleteSuccess) {
            throw new BusinessException("Failed to update old configuration");
        }

        // 复制旧档案数据，重置ID，保留序号，更新内容
        InspectionItemConfigDto insertDto = inspectionItemConfigConverter.toDTO(oldEntity);
        // Clearing the id makes the save generate a new one, so the copy becomes a separate row
        // that keeps every other old field, including the serial number. The old row stays in the
        // table, flagged deleted.
        insertDto.setId(null);
        insertDto.setInspectionContentZh(inspectionItemConfigDto.getInspectionContentZh());
        insertDto.setInspectionContentEn(inspectionItemConfigDto.getInspectionContentEn());

        // 插入新档案，不生成新的序号
        boolean insertSuccess = this.insert(insertDto, false);
        // Throwing here rolls back the logical delete above, because the method is transactional
        // for any exception.
        if (!insertSuccess) {
            throw new BusinessException("Failed to insert new configuration");
        }

        return true;
    }

    @Override
    public List<InspectionItemConfigVo> listItemConfig(InspectionItemConfigDto inspectionItemConfigDto) {
        // The DTO is converted to an entity and passed whole to the mapper's list query, which
        // decides which fields filter the result.
        InspectionItemConfigEntity configEntity = inspectionItemConfigConverter.toEntity(inspectionItemConfigDto);
        List<InspectionItemConfigEntity> configEntityList = inspectionItemConfigMapper.listItemConfig(configEntity);
        return inspectionItemConfigConverter.toVO(configEntityList);
    }

    @Override
    public IPage<InspectionItemConfigEntity> pageList(InspectionItemConfigQuery queryParams) {
        // The page number and size from the query are passed unchanged into a MyBatis-Plus Page,
        // which the mapper's paged query fills.
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();

        return inspectionItemConfigMapper.pageList(new Page<>(pageNum, pageSize), queryParams);
    }

    @Override
    public InspectionItemConfigEntity getResultLevel(Long id) {
        // Returns the active row with this id, or null when it is missing or flagged deleted.
        return this.getOne(new LambdaQueryWrapper<InspectionItemConfigEntity>()
                .eq(InspectionItemConfigEntity::getId, id)
                .eq(InspectionItemConfigEntity::getIsDeleted, 0));
    }


}
