/*
 * Keeps the photos attached to inspection deficiencies. Saving replaces the active photos of one
 * deficiency, per photo type, by flagging the old rows deleted and batch-inserting the new ones.
 * The queries read only rows whose deleted flag is 0. Reads return view objects, grouped by photo
 * type or listed by report, or entities whose URL and file name are filled in from the photo
 * message table by matching the photo code to its name column.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.dao.InspectionDeficiencyPhotoMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.InspectionDeficiencyPhotoConverter;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionDeficiencyPhotoDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionDeficiencyPhotoEntity;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionDeficiencyPhotoVo;
import com.norredex.seacon.backend.hsqe.service.InspectionDeficiencyPhotoService;
import com.norredex.seacon.backend.system.dao.PhotoMessageMapper;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class InspectionDeficiencyPhotoServiceImpl extends BaseServiceImpl<InspectionDeficiencyPhotoMapper, InspectionDeficiencyPhotoEntity> implements InspectionDeficiencyPhotoService {
    @Autowired
    InspectionDeficiencyPhotoConverter photoConverter;
    @Autowired
    InspectionDeficiencyPhotoMapper photoMapper;
    @Autowired
    private PhotoMessageMapper photoMessageMapper;

    /**
     * Runs in one transaction, so if the batch insert throws, the logical deletion is rolled back
     * too. An empty or null list returns true and touches nothing.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean save(List<InspectionDeficiencyPhotoDto> photoDtoList) {
        if (CollectionUtil.isEmpty(photoDtoList)) {
            return true;
        }

        // Only the first element's deficiency id picks the rows to delete, so the list is meant to
        // hold photos of a single deficiency. Photos in the list with another id are still
        // inserted.
        Long deficiencyId = photoDtoList.get(0).getDeficiencyId();
        // Blank types are dropped and duplicates collapse. For types A, A, B and blank this gives
        // {A, B}, so only the active A and B photos of the deficiency are flagged deleted.
        Set<String> photoTypes = photoDtoList.stream()
                .map(InspectionDeficiencyPhotoDto::getPhotoType)
                .filter(StringUtils::isNotBlank)
                .collect(Collectors.toSet());

        // Logically delete old photos for the given deficiencyId and photoTypes if they exist.
        // If photoTypes is empty, only deficiencyId is used for deleting.
        LambdaUpdateWrapper<InspectionDeficiencyPhotoEntity> deleteWrapper = new LambdaUpdateWrapper<InspectionDeficiencyPhotoEntity>()
                .eq(InspectionDeficiencyPhotoEntity::getDeficiencyId, deficiencyId)
                .eq(InspectionDeficiencyPhotoEntity::getIsDeleted, 0)
                .set(InspectionDeficiencyPhotoEntity::getUpdateBy, SecurityUtil.getUserId())
                .set(InspectionDeficiencyPhotoEntity::getUpdateTime, LocalDateTime.now())
                .set(InspectionDeficiencyPhotoEntity::getIsDeleted, 1);

        if (!photoTypes.isEmpty()) {
            deleteWrapper.in(InspectionDeficiencyPhotoEntity::getPhotoType, photoTypes);
        }
        // else, if photoTypes is empty, all photos for the deficiencyId will be logically deleted.

        this.update(deleteWrapper);

        // Save new photo entities
        List<InspectionDeficiencyPhotoEntity> photoEntityList = photoConverter.toEntity(photoDtoList);
        // The new rows come from the converter as one batch, and the return value is the batch
        // save result, not the update count.
        return this.saveBatch(photoEntityList);
    }

    /**
     * Parses the id with Long.parseLong, so a non-numeric id throws NumberFormatException. The
     * active photos come back as view objects keyed by their photo type.
     */
    @Override
    public Map<String, List<InspectionDeficiencyPhotoVo>> queryPhoto(String deficiencyId) {
        List<InspectionDeficiencyPhotoEntity> photoEntityList = photoMapper.selectListByMainId(
                new InspectionDeficiencyPhotoEntity()
                        .setIsDeleted(0)
                        .setDeficiencyId(Long.parseLong(deficiencyId)));
        List<InspectionDeficiencyPhotoVo> photoVoList = photoConverter.toVO(photoEntityList);
        return photoVoList.stream()
                .collect(Collectors.groupingBy(e -> e.getPhotoType()));
    }

    /**
     * Uses the same filter as queryPhoto but by report id, which is passed as a string and not
     * parsed, and the list is returned ungrouped.
     */
    @Override
    public List<InspectionDeficiencyPhotoVo> queryPhotoByReportId(String reportId) {
        List<InspectionDeficiencyPhotoEntity> photoEntityList = photoMapper.selectListByMainId(
                new InspectionDeficiencyPhotoEntity()
                        .setIsDeleted(0)
                        .setReportId(reportId));
        return photoConverter.toVO(photoEntityList);
    }

    /**
     * 按类型查询图片并填充URL和文件名
     *
     * @param deficiencyId 缺陷ID
     * @param photoType    图片类型
     * @return 图片列表
     */
    @Override
    public List<InspectionDeficiencyPhotoEntity> queryPhotoByType(String deficiencyId, String photoType) {
        // 查询符合条件的图片列表
        List<InspectionDeficiencyPhotoEntity> photoEntities = photoMapper.selectListByMainId(
                new InspectionDeficiencyPhotoEntity()
                        .setIsDeleted(0)
                        .setDeficiencyId(Long.parseLong(deficiencyId))
                        .setPhotoType(photoType));

        // 如果没有找到图片，返回空列表
        if (photoEntities == null || photoEntities.isEmpty()) {
            return new ArrayList<>();
        }

        // 提取所有图片编码
        List<String> photoCodes = new ArrayList<>();
        // Photos without a code are left out, so the IN list below gets no empty values. When no
        // photo has a code, the message lookup is skipped.
        for (InspectionDeficiencyPhotoEntity photoEntity : photoEntities) {
            if (StringUtils.isNotEmpty(photoEntity.getPhotoCode())) {
                photoCodes.add(photoEntity.getPhotoCode());
            }
        }

        // 如果有图片编码，查询对应的图片URL和文件名
        if (!photoCodes.isEmpty()) {
            // 查询图片消息实体
            List<PhotoMessageEntity> photoMessageEntities = photoMessageMapper.selectList(
                    new LambdaQueryWrapper<PhotoMessageEntity>().in(PhotoMessageEntity::getPhName, photoCodes));

            // 构建图片编码到URL和文件名的映射
            Map<String, PhotoMessageEntity> photoMessageMap = photoMessageEntities.stream()
                    .collect(Collectors.toMap(PhotoMessageEntity::getPhName, entity -> entity, (existing, replacement) -> existing));

            // 填充图片URL和文件名
            for (InspectionDeficiencyPhotoEntity photoEntity : photoEntities) {
                if (StringUtils.isNotEmpty(photoEntity.getPhotoCode())) {
                    // When several message rows share a name, the merge function above keeps the
                    // first one returned.
                    PhotoMessageEntity photoMessage = photoMessageMap.get(photoEntity.getPhotoCode());
                    // A photo whose code matches no message row keeps the URL and file name it was
                    // loaded with.
                    if (photoMessage != null) {
                        photoEntity.setPhotoUrl(photoMessage.getPhUrl());
                        photoEntity.setFileName(photoMessage.getOriginalFileName());
                    }
                }
            }
        }

        // The same entity instances read from the mapper are returned, with URL and file name set
        // in place.
        return photoEntities;
    }
}
