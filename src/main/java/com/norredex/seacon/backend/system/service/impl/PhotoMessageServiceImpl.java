/*
 * Stores and looks up uploaded file records; the same phName may be stored more than once. Inserts
 * come either from an upload FileDto, copied field by field, or from a PhotoMessageDto mapped by
 * the converter. Single-record lookups by name, path or URL sort matches by id descending and take
 * the first, so the newest record wins. List lookups first pass the codes through cleanCodes and
 * skip the query when nothing is left.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.system.dao.PhotoMessageMapper;
import com.norredex.seacon.backend.system.mapstruct.PhotoMessageConverter;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.dto.PhotoMessageDto;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.service.PhotoMessageService;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 文件(图片)信息 服务实现类。phName is the object name in the object store and serves as the
 * file's code everywhere else (form fields, transfers).
 */
@Service
public class PhotoMessageServiceImpl extends BaseServiceImpl<PhotoMessageMapper, PhotoMessageEntity> implements PhotoMessageService {

    @Autowired
    private PhotoMessageConverter converter;

    @Override
    public boolean insertPtMessage(FileDto fileDto) {
        // A blank name is rejected because phName is the key that every lookup by code uses.
        if (fileDto == null || StringUtils.isBlank(fileDto.getName())) {
            return false;
        }
        PhotoMessageEntity entity = new PhotoMessageEntity();
        entity.setPhName(fileDto.getName());
        entity.setPhUrl(fileDto.getUrl());
        entity.setOriginalFileName(fileDto.getOriginalFileName());
        entity.setFilePath(fileDto.getFilePath());
        entity.setSize(fileDto.getSize());
        // Only the five fields above are copied; any other FileDto data is not stored. save fills
        // the generated id into the entity, which is what gets handed back below.
        boolean saved = this.save(entity);
        // The caller's dto gets the record's id.
        if (saved) {
            fileDto.setId(entity.getId());
        }
        return saved;
    }

    @Override
    public boolean insertPtMessage(PhotoMessageDto fileDto) {
        if (fileDto == null || StringUtils.isBlank(fileDto.getPhName())) {
            return false;
        }
        PhotoMessageEntity entity = converter.toEntity(fileDto);
        // Clearing the id makes save insert a new row with a fresh id, even when the dto carried
        // the id of an existing record.
        entity.setId(null);
        return this.save(entity);
    }

    @Override
    public String getUrl(Long id) {
        if (id == null) {
            return null;
        }
        // An unknown id gives null, the same as a null id.
        PhotoMessageEntity entity = this.getById(id);
        return entity == null ? null : entity.getPhUrl();
    }

    /**
     * URL of the newest record with this name; null when none.
     */
    @Override
    public String getUrlByName(String name) {
        PhotoMessageEntity entity = firstByName(name);
        return entity == null ? null : entity.getPhUrl();
    }

    @Override
    public List<PhotoMessageEntity> existPhoto(List<String> names) {
        // Gives the same result as getByCode, including the one-record-per-name rule.
        return getByCode(names);
    }

    /**
     * One record per name; when a name was stored more than once, the newest record is kept so
     * that callers may key the result by name.
     */
    @Override
    public List<PhotoMessageEntity> getByCode(List<String> photoCode) {
        List<String> codes = cleanCodes(photoCode);
        if (codes.isEmpty()) {
            return Collections.emptyList();
        }
        // Sorting by descending id puts the newest row of each name first, which the merge step
        // below relies on.
        List<PhotoMessageEntity> list = this.list(new LambdaQueryWrapper<PhotoMessageEntity>()
                .in(PhotoMessageEntity::getPhName, codes)
                .orderByDesc(PhotoMessageEntity::getId));
        // The toMap merge keeps the first value seen for each name, which is the newest one, and
        // LinkedHashMap keeps the descending-id order. Rows a#7, b#5, a#3 give [a#7, b#5].
        return list.stream()
                .collect(Collectors.toMap(PhotoMessageEntity::getPhName, it -> it, (first, second) -> first,
                        LinkedHashMap::new))
                .values().stream().collect(Collectors.toList());
    }

    @Override
    public List<String> getPhNameListByCode(List<String> photoCode) {
        List<String> codes = cleanCodes(photoCode);
        if (codes.isEmpty()) {
            return Collections.emptyList();
        }
        // Only the phName column is read, and distinct folds names stored several times, so the
        // result lists which of the given codes exist.
        return this.list(new LambdaQueryWrapper<PhotoMessageEntity>()
                        .select(PhotoMessageEntity::getPhName)
                        .in(PhotoMessageEntity::getPhName, codes))
                .stream().map(PhotoMessageEntity::getPhName).distinct().collect(Collectors.toList());
    }

    @Override
    public PhotoMessageEntity getByPath(String filePath) {
        if (StringUtils.isBlank(filePath)) {
            return null;
        }
        // All matching rows are loaded and the newest is taken; the result is null when nothing
        // matches or the path is blank.
        List<PhotoMessageEntity> list = this.list(new LambdaQueryWrapper<PhotoMessageEntity>()
                .eq(PhotoMessageEntity::getFilePath, filePath)
                .orderByDesc(PhotoMessageEntity::getId));
        return list.isEmpty() ? null : list.get(0);
    }

    @Override
    public PhotoMessageEntity getByUrl(String url) {
        if (StringUtils.isBlank(url)) {
            return null;
        }
        // Uses the same newest-first rule as getByPath, keyed on the URL.
        List<PhotoMessageEntity> list = this.list(new LambdaQueryWrapper<PhotoMessageEntity>()
                .eq(PhotoMessageEntity::getPhUrl, url)
                .orderByDesc(PhotoMessageEntity::getId));
        return list.isEmpty() ? null : list.get(0);
    }

    private PhotoMessageEntity firstByName(String name) {
        if (StringUtils.isBlank(name)) {
            return null;
        }
        List<PhotoMessageEntity> list = this.list(new LambdaQueryWrapper<PhotoMessageEntity>()
                .eq(PhotoMessageEntity::getPhName, name)
                .orderByDesc(PhotoMessageEntity::getId));
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * Drops null, blank and repeated codes while keeping first-seen order, so ["a", null, " ",
     * "a", "b"] becomes ["a", "b"]. An empty result lets callers skip the query.
     */
    private List<String> cleanCodes(List<String> codes) {
        if (CollectionUtils.isEmpty(codes)) {
            return Collections.emptyList();
        }
        return codes.stream().filter(Objects::nonNull).filter(StringUtils::isNotBlank).distinct()
                .collect(Collectors.toList());
    }
}
