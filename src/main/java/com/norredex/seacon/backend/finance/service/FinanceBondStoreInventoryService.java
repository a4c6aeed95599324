package com.norredex.seacon.backend.finance.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.finance.dto.FinanceBondStoreInventoryDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreInventoryEntity;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreInventoryQuery;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreInventoryVo;

import java.util.Map;

/**
 * (FinanceBondStoreInventory)表服务接口
 */
public interface FinanceBondStoreInventoryService extends BaseService<FinanceBondStoreInventoryEntity> {

    /**
    * 根据id查询信息
    * @param id 主键
    * @return 详情信息
    */
    FinanceBondStoreInventoryVo getById(Long id);

    /**
    * 新增信息
    * @param financeBondStoreInventoryDto 新增信息
    * @return 信息
    */
    Integer save(FinanceBondStoreInventoryDto financeBondStoreInventoryDto);

    /**
    * 更新信息
    * @param financeBondStoreInventoryDto 要修改的详情信息
    * @return 信息
    */
    Integer update(FinanceBondStoreInventoryDto financeBondStoreInventoryDto);

    /**
    * 根据id删除信息
    * @param id 主键
    * @return 提示信息
    */
    String deleteById(Long id);

    /**
    * 分页查询数据
    * @param financeBondStoreInventoryQuery 查询条件
    * @return 分页信息
    */
    IPage<FinanceBondStoreInventoryVo> pageList(FinanceBondStoreInventoryQuery financeBondStoreInventoryQuery);

    /**
     * 计算合计数据
     * @param financeBondStoreInventoryQuery 查询条件
     * @return 合计
     */
    Map<String, Object> summaryData(FinanceBondStoreInventoryQuery financeBondStoreInventoryQuery);

    /**
     * 导入上月结存
     *
     * @param financeBondStoreInventoryDto 导入数据
     * @return 导入结果
     */
    String importLastMonthInventory(FinanceBondStoreInventoryDto financeBondStoreInventoryDto);

}
