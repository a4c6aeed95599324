package com.norredex.seacon.backend.hsqe.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.entity.FormCategoryEntity;

/**
 * @ClassName FormCategoryService.java
 * @Description 类目表服务接口
 */
public interface FormCategoryService extends BaseService<FormCategoryEntity> {
    
}
