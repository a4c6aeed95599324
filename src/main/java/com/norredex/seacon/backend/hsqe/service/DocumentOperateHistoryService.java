/*
 * Declares the service for document operation history over DocumentOperateHistoryEntity. It adds
 * paged, list and single queries and a DTO-based insert to the MyBatis-Plus IService methods.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentOperateHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentOperateHistoryEntity;

import java.util.List;

public interface DocumentOperateHistoryService extends IService<DocumentOperateHistoryEntity> {

    /**
     * Takes page number and size as separate ints and returns entities directly, not Vo objects.
     */
    IPage<DocumentOperateHistoryEntity> queryAllByPage(int pageNum, int pageSize, DocumentOperateHistoryDto dto);

    List<DocumentOperateHistoryEntity> queryAll(DocumentOperateHistoryDto dto);

    DocumentOperateHistoryEntity queryOne(DocumentOperateHistoryDto dto);

    boolean insert(DocumentOperateHistoryDto dto);
}
