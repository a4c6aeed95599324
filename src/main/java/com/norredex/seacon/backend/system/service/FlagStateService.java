package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.system.model.entity.FlagStateEntity;

import java.util.List;

/**
 * Contract for flag state records. It does not extend BaseService, so these methods are its whole
 * surface. Both paged queries return Page and take a page number and a page size. listFlagState
 * with no arguments returns every record unpaged.
 */
public interface FlagStateService {
    /**
     * 添加旗国状态
     *
     * @param FlagStateEntity 旗国状态实体
     * @return 添加成功则返回true，否则返回false
     */
    boolean addFlagState(FlagStateEntity FlagStateEntity);

    /**
     * 删除旗国状态
     *
     * @param id 旗国状态ID
     * @return 删除成功则返回true，否则返回false
     */
    boolean deleteFlagState(Long id);

    /**
     * 更新旗国状态
     *
     * @param FlagStateEntity 旗国状态实体
     * @return 更新成功则返回true，否则返回false
     */
    boolean updateFlagState(FlagStateEntity FlagStateEntity);

    /**
     * 根据ID获取旗国状态
     *
     * @param id 旗国状态ID
     * @return 旗国状态实体
     */
    FlagStateEntity getFlagStateById(Long id);

    /**
     * 分页查询旗国状态列表
     *
     * @param pageNum  页码，第几页
     * @param pageSize 每页的大小
     * @return 分页查询的旗国状态列表
     */
    Page<FlagStateEntity> listFlagState(int pageNum, int pageSize);

    /**
     * 不分页查询旗国状态列表
     *
     * @return 旗国状态列表
     */
    List<FlagStateEntity> listFlagState();

    /**
     * 根据条件查询旗国状态列表
     *
     * @param flag 旗国
     * @param pageNum 页码，第几页
     * @param pageSize 每页的大小
     * @return 旗国状态列表
     */
    Page<FlagStateEntity> listByFlag(String flag, int pageNum, int pageSize);
}
