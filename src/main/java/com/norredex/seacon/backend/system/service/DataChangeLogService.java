/*
 * Contract for data change logs: add one from a DTO and query with an entity as the filter, built
 * directly on MyBatis-Plus IService.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.system.model.dto.DataChangeLogDto;
import com.norredex.seacon.backend.system.model.entity.DataChangeLogEntity;

import java.util.List;

public interface DataChangeLogService extends IService<DataChangeLogEntity> {
    void add(DataChangeLogDto dto);

    List<DataChangeLogEntity> queryAll(DataChangeLogEntity dto);
}
