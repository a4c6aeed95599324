package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.dto.ModuleDto;
import com.norredex.seacon.backend.system.model.entity.ModuleEntity;
import com.norredex.seacon.backend.system.model.query.ModuleQuery;
import com.norredex.seacon.backend.system.model.vo.ModuleVo;

import java.util.List;

/**
 * Contract for modules. getForm and delete take an Integer id named parentId, while add and update
 * take a ModuleDto. The write methods return ResponseEntity, so their outcome is reported through
 * that object instead of a boolean.
 */
public interface ModuleService extends BaseService<ModuleEntity> {

    /**
     * 模块分页
     *
     * @param moduleQuery
     * @return
     */
    IPage<ModuleVo> getPage(ModuleQuery moduleQuery);

    /**
     * 获取单个模块
     *
     * @param parentId
     * @return
     */
    ModuleVo getForm(Integer parentId);

    /**
     * 添加模块
     *
     * @param moduleDto
     * @return
     */
    ResponseEntity add(ModuleDto moduleDto);

    /**
     * 删除模块
     *
     * @param parentId
     * @return
     */
    ResponseEntity delete(Integer parentId);

    /**
     * 更新模块
     *
     * @param moduleDto
     * @return
     */
    ResponseEntity update(ModuleDto moduleDto);

    /**
     * 获取模块列表
     *
     * @return
     */
    List<ModuleVo> getList();

    /**
     * 根据modelCode查询模块信息
     * @param moduleCode
     * @return
     */
    ModuleVo getModuleInfoByModuleCode(String moduleCode);

}
