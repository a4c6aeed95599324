/*
 * Declares the document history service over DocumentHistoryEntity. It adds paged, list and single
 * queries and a DTO-based insert to the MyBatis-Plus IService methods.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.DocumentHistoryQuery;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentHistoryVo;

import java.util.List;

public interface DocumentHistoryService extends IService<DocumentHistoryEntity> {

    /**
     * Paging reads its parameters from a DocumentHistoryQuery and returns Vo objects, while
     * queryAll returns entities.
     */
    IPage<DocumentHistoryVo> queryAllByPage(DocumentHistoryQuery query);

    List<DocumentHistoryEntity> queryAll(DocumentHistoryDto dto);

    DocumentHistoryEntity queryOne(DocumentHistoryDto dto);

    /**
     * Inserts from a DTO and reports the outcome as a boolean.
     */
    boolean insert(DocumentHistoryDto dto);
}
