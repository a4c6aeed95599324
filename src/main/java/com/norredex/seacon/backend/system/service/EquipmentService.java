package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.system.model.entity.EquipmentEntity;
import com.norredex.seacon.backend.system.model.query.EquipmentQueryParams;

/**
 * Contract for ship equipment records, not tied to BaseService. listEquipment takes paging,
 * sorting and filter values together in one query object. getEquipmentById is documented to return
 * null when nothing matches, so callers must check the result.
 */
public interface EquipmentService {

    /**
     * 根据查询参数分页查询船舶设备列表
     * @param EquipmentQueryParams 查询参数对象，包含分页、排序及设备信息过滤条件
     * @return 包含查询到的船舶设备列表的分页对象
     */
    Page<EquipmentEntity> listEquipment(com.norredex.seacon.backend.system.model.query.EquipmentQueryParams EquipmentQueryParams);

    /**
     * 根据设备ID获取设备详细信息
     * @param id 设备主键ID
     * @return 返回查询到的船舶设备实体；若未找到则返回null
     */
    EquipmentEntity getEquipmentById(Long id);


    /**
     * 新增船舶设备信息
     * @param EquipmentEntity 待添加的船舶设备实体对象，包含完整设备信息
     * @return 操作结果：true表示新增成功，false表示新增失败
     */
    boolean addEquipment(EquipmentEntity EquipmentEntity);


    /**
     * 根据设备ID更新设备信息
     * @param EquipmentEntity 待更新的船舶设备实体对象，包含需修改的最新设备信息
     * @return 操作结果：true表示更新成功，false表示更新失败
     */
    boolean updateEquipment(EquipmentEntity EquipmentEntity);

    /**
     * 根据设备ID删除船舶设备信息
     * @param id 要删除的船舶设备主键ID
     * @return 操作结果：true表示删除成功，false表示删除失败
     */
    boolean deleteEquipment(Long id);

}
