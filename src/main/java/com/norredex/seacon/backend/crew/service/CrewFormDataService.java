/*
 * Service for the crew form data master table, adding to IService CRUD a pageList that returns
 * CrewFormData entities directly, not view objects.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.entity.CrewFormData;
import com.norredex.seacon.backend.crew.model.query.CrewFormDataQuery;

/**
 * <p>
 * 海员表单数据主表 服务类
 * </p>
 *
 */
public interface CrewFormDataService extends IService<CrewFormData> {

    IPage<CrewFormData> pageList(CrewFormDataQuery queryParams);

}
