/*
 * Manages the file attachments of a crew promotion. batchSaveAndUpdate keeps the stored set in
 * step with the DTO list by deleting the promotion's rows whose ids were not sent and then saving
 * or updating the rest, but it skips DTOs without a file name. deleteById soft-deletes one row,
 * getFileListByPromotionId reads through the mapper, and convertToFileDtoList turns raw path
 * strings into DTOs of the kind batchSaveAndUpdate takes.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.dao.CrewPromotionFileRelationMapper;
import com.norredex.seacon.backend.crew.enums.DeletedStatus;
import com.norredex.seacon.backend.crew.mapstruct.CrewPromotionFileRelationConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewPromotionFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotionFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionFileListVo;
import com.norredex.seacon.backend.crew.service.CrewPromotionFileRelationService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 船员附件表 服务实现类
 * </p>
 *
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class CrewPromotionFileRelationServiceImpl extends ServiceImpl<CrewPromotionFileRelationMapper, CrewPromotionFileRelation> implements CrewPromotionFileRelationService {

    private final CrewPromotionFileRelationConverter converter;

    /**
     * Soft-deletes by setting isDeleted to DELETED_TRUE and recording the current user id as
     * updateBy; it returns "Bad request!" for a null id and an empty string otherwise, whether or
     * not a row matched.
     */
    public String deleteById(Long id) {
        if (id == null) {
            return "Bad request!";
        }
        update(Wrappers.<CrewPromotionFileRelation>lambdaUpdate()
                .eq(CrewPromotionFileRelation::getId, id)
                .set(CrewPromotionFileRelation::getIsDeleted, DeletedStatus.DELETED_TRUE.getValue())
                .set(CrewPromotionFileRelation::getUpdateBy, SecurityUtil.getUserId())
        );
        return "";
    }


    @Override
    @Transactional(rollbackFor=Exception.class)
    public void batchSaveAndUpdate(List<CrewPromotionFileRelationDto> dtoList, Long promotionId) {
        // An empty list or null promotionId returns before any delete, so existing attachments
        // stay untouched.
        if (CollectionUtils.isEmpty(dtoList) || promotionId == null) {
            return;
        }
        // 1. 提取DTO中的id集合
        List<Long> dtoIds = dtoList.stream()
                .map(CrewPromotionFileRelationDto::getId)
                .filter(Objects::nonNull)
                .collect(Collectors.toList());

        // 2. 比对删除DB中不在DTO id集合中的数据
        deleteNotInIds(dtoIds, promotionId);

// 3. 遍历DTO转成实体，设置promotionId
            List<CrewPromotionFileRelation> entities = dtoList.stream()
                    .filter(t->StringUtil.isNotEmpty(t.getFileName()))
                    .map(dto -> {
                    // DTOs with an empty fileName are filtered out, yet their ids were already
                    // kept in dtoIds, so a DTO with id 5 and no file name leaves row 5 in place
                    // unchanged.
                    CrewPromotionFileRelation entity = converter.toEntity(dto);
                    entity.setPromotionId(promotionId);
                    return entity;
                }).collect(Collectors.toList());

            // 4. 批量保存/更新
            this.saveOrUpdateBatch(entities);
    }

    /**
     * 批量删除不在指定id集合中的数据
     * @param ids 要保留的id集合
     * @param promotionId 晋升ID
     */
    public void deleteNotInIds(List<Long> ids, Long promotionId) {
        if (promotionId == null) {
            return;
        }
        LambdaQueryWrapper<CrewPromotionFileRelation> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(CrewPromotionFileRelation::getPromotionId, promotionId);
        // With no kept ids, the NOT IN clause is left out and every attachment of the promotion is
        // removed.
        if (CollectionUtils.isNotEmpty(ids)) {
            queryWrapper.notIn(CrewPromotionFileRelation::getId, ids);
        }
        this.remove(queryWrapper);
    }
    /**
     * 获取根据晋升ID获取文件列表
     * @param promotionId
     * @return
     */
    @Override
    public List<CrewPromotionFileListVo> getFileListByPromotionId(Long promotionId) {
        // A null promotionId yields null rather than an empty list.
        if (promotionId == null) {
            return null;
        }
        return baseMapper.getFileUrlListByPromotionId(promotionId);
    }

    @Override
    public List<CrewPromotionFileRelationDto> convertToFileDtoList(List<String> files) {
        List<CrewPromotionFileRelationDto> resultList = new ArrayList<>();
        // Null or empty input yields an empty, modifiable list rather than null.
        if(files==null || files.isEmpty()){
            return resultList;
        }
        try{
            for (String filePath : files) {
                // Null paths are skipped; each remaining path is stored whole as fileName, with
                // its last segment as fileOriginalName.
                if (filePath == null) {
                    continue;
                }

                CrewPromotionFileRelationDto dto = new CrewPromotionFileRelationDto();
                dto.setFileName(filePath);
                dto.setFileOriginalName(extractFileName(filePath));

                resultList.add(dto);
            }
            return resultList;
        }catch (Exception e){
            // Any exception from the loop is rethrown as an unchecked RuntimeException with the
            // original as its cause.
            throw new RuntimeException("CrewPromotionFileRelation,error:",e);
        }
    }


    private static String extractFileName(String filePath) {
        // Splits only on forward slashes: "docs/2/cert.pdf" gives "cert.pdf", a path with no slash
        // is returned whole, and one ending in a slash gives an empty string.
        int lastIndex = filePath.lastIndexOf('/');
        return lastIndex == -1 ? filePath : filePath.substring(lastIndex + 1);
    }
}
