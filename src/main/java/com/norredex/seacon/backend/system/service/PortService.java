package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.system.model.entity.PortEntity;
import com.norredex.seacon.backend.system.model.query.PortQuery;

import java.util.List;

/**
 * <p>
 * 港口主表 服务类
 * </p>
 *
 */
public interface PortService {
    /**
     * 根据条件保存港口主信息
     * @param entity 港口主信息实体类
     * @return 是否保存成功
     */
    boolean savePort(PortEntity entity);

    /**
     * 根据条件批量保存港口主信息
     * @param entityList 港口主信息实体类列表
     * @return 是否保存成功
     */
    boolean saveBatchPorts(List<PortEntity> entityList);

    /**
     * 根据 id 删除港口主信息
     * @param id 港口主信息 id
     * @return 是否删除成功
     */
    boolean removePortById(Long id);
    /**
     * 根据 ids 批量删除港口主信息
     * @param ids 港口主信息 ids
     * @return 是否删除成功
     */
    boolean removePortByIds(List<Long> ids);

    /**
     * 更新港口主信息
     * @param entitys 港口主信息实体类
     * @return 是否更新成功
     */
    boolean updatePort(PortEntity entitys);

    /**
     * 批量更新港口主信息
     * @param entityList 港口主信息实体类列表
     * @return 是否更新成功
     */
    boolean updateBatchPorts(List<PortEntity> entityList);

    /**
     * 根据id单条查询港口主信息
     * @param id 港口主信息id
     * @return 港口主信息实体类
     */
    PortEntity getPortById(Long id);


    /**
     * 根据条件查询港口主信息
     * @param port 查询条件
     * @return 港口主信息实体类列表
     */
    List<PortEntity> listPorts(PortQuery port);

    /**
     * 分页查询港口主信息
     * @param page 分页条件
     * @param port 查询条件
     * @return 港口主信息实体类分页结果
     */
     Page<PortEntity> pagePorts(Page<PortEntity> page, PortQuery port);

}
