package com.norredex.seacon.backend.finance.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.finance.dto.FinanceBondStoreDetailsDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreDetailsEntity;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreDetailsQuery;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreDetailsVo;

import java.util.Map;

/**
 * (FinanceBondStoreDetails)表服务接口
 */
public interface FinanceBondStoreDetailsService extends BaseService<FinanceBondStoreDetailsEntity> {

    /**
    * 根据id查询信息
    * @param id 主键
    * @return 详情信息
    */
    FinanceBondStoreDetailsVo getById(Long id);

    /**
    * 新增信息
    * @param financeBondStoreDetailsDto 新增信息
    * @return 信息
    */
    FinanceBondStoreDetailsEntity save(FinanceBondStoreDetailsDto financeBondStoreDetailsDto);

    /**
    * 更新信息
    * @param financeBondStoreDetailsDto 要修改的详情信息
    * @return 信息
    */
    FinanceBondStoreDetailsEntity update(FinanceBondStoreDetailsDto financeBondStoreDetailsDto);

    /**
    * 根据id删除信息
    * @param id 主键
    * @return 提示信息
    */
    String deleteById(Long id);

    /**
    * 分页查询数据
    * @param financeBondStoreDetailsQuery 查询条件
    * @return 分页信息
    */
    IPage<FinanceBondStoreDetailsVo> pageList(FinanceBondStoreDetailsQuery financeBondStoreDetailsQuery);

    /**
     * 查询合计数据
     *
     * @param financeBondStoreDetailsQuery 查询条件
     * @return 合计数据
     */
    Map<String, Object> summaryData(FinanceBondStoreDetailsQuery financeBondStoreDetailsQuery);

    /**
     * 导入上月结存
     *
     * @param updateDto 导入的数据
     * @return 提示
     */
    String importLastMonthBalance(FinanceBondStoreDetailsDto updateDto);

    /**
     * 单据重算
     *
     * @param bondStoreDetailsEntity 修改或新增的数据
     */
    void updateBondStore(FinanceBondStoreDetailsEntity bondStoreDetailsEntity);
}
