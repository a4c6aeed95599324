/*
 * Declares the document folder service over DocumentFolderEntity, with MyBatis-Plus IService CRUD
 * plus paged, list and single queries, DTO-based insert and update, a delete by id and a lookup of
 * ship audit types.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentFolderDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentFolderEntity;
import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;

import java.util.List;

public interface DocumentFolderService extends IService<DocumentFolderEntity> {

    /**
     * Paging takes pageNum and pageSize as separate ints, not a query object.
     */
    IPage<DocumentFolderEntity> queryAllByPage(int pageNum, int pageSize, DocumentFolderDto dto);

    /**
     * Returns com.alibaba.fastjson JSONObject rows, a different class from the fastjson2
     * JSONObject used by ExerciseLogService.
     */
    List<JSONObject> queryAll(DocumentFolderDto dto);

    DocumentFolderEntity queryOne(DocumentFolderDto dto);

    /**
     * Takes no arguments and returns entities from the system module rather than folder rows.
     */
    List<ShipAuditTypeEntity> getShipinfo();

    boolean insert(DocumentFolderDto dto);

    boolean update(DocumentFolderDto dto);

    boolean deleteAll(Long id);
}
