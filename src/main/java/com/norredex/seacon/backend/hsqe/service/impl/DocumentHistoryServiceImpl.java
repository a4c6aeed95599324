/*
 * Reads and writes document history records. The paged query goes through a custom mapper query
 * and then edits each row: it sets a combined display name and swaps a stored file name for its
 * photo-message URL when a match exists. The other methods turn the DTO into an entity and filter
 * or save with it.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.common.QueryWapperUtils;
import com.norredex.seacon.backend.hsqe.dao.DocumentHistoryMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.DocumentHistoryConverter;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.DocumentHistoryQuery;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentHistoryVo;
import com.norredex.seacon.backend.hsqe.service.DocumentHistoryService;
import com.norredex.seacon.backend.system.dao.PhotoMessageMapper;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DocumentHistoryServiceImpl extends ServiceImpl<DocumentHistoryMapper, DocumentHistoryEntity> implements DocumentHistoryService {

    @Autowired
    private DocumentHistoryMapper documentHistoryMapper;

    @Autowired
    private DocumentHistoryConverter actionConverter;

    @Autowired
    private PhotoMessageMapper photoMessageMapper;

    @Override
    public IPage<DocumentHistoryVo> queryAllByPage(DocumentHistoryQuery queryMap) {
        // Page number and size come directly from the query object.
        Page<?> page = new Page(queryMap.getPageNum(), queryMap.getPageSize());
        IPage<DocumentHistoryVo> pageList = documentHistoryMapper.selectListByPage(page,queryMap);
        pageList.getRecords().forEach(item -> {
            // Joins the English and Chinese names with one space; a null part becomes the text
            // "null" through string concatenation.
            item.setFileName(item.getEnglishName() + " " + item.getChineseName());
            // 将文件的名称换成View的url
            if (StringUtils.isNotBlank(item.getFileUrl())) {
                // Runs one lookup per record with a non-blank fileUrl, matching the stored value
                // against phName.
                PhotoMessageEntity photoMessageEntity = photoMessageMapper.selectOne(new LambdaQueryWrapper<PhotoMessageEntity>().eq(PhotoMessageEntity::getPhName,item.getFileUrl()));
                // When no match is found, fileUrl keeps its stored value.
                if (photoMessageEntity != null) {
                    item.setFileUrl(photoMessageEntity.getPhUrl());
                }
            }
        });
        return pageList;
    }


    @Override
    public List<DocumentHistoryEntity> queryAll(DocumentHistoryDto queryMap) {
        DocumentHistoryEntity entity = actionConverter.toEntity(queryMap);
        // Unlike queryOne, this uses the equals-based wrapper builder and returns every matching
        // row.
        return list(QueryWapperUtils.createQueryEqualsWapper(entity));
    }

    @Override
    public DocumentHistoryEntity queryOne(DocumentHistoryDto queryMap) {
        DocumentHistoryEntity entity = actionConverter.toEntity(queryMap);
        return getOne(QueryWapperUtils.createQueryWapper(entity));
    }

    @Override
    public boolean insert(DocumentHistoryDto actionDto) {
        DocumentHistoryEntity entity = actionConverter.toEntity(actionDto);
        // Returns whether the insert of the converted entity succeeded.
        return save(entity);
    }
}
