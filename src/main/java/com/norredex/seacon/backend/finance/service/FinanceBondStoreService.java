package com.norredex.seacon.backend.finance.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.finance.dto.FinanceBondStoreDto;
import com.norredex.seacon.backend.finance.entity.FinanceBondStoreEntity;
import com.norredex.seacon.backend.finance.query.FinanceBondStoreQuery;
import com.norredex.seacon.backend.finance.vo.FinanceBondStoreVo;
import com.norredex.seacon.backend.system.exception.BusinessException;

/**
 * (FinanceBondStore)表服务接口
 */
public interface FinanceBondStoreService extends BaseService<FinanceBondStoreEntity> {

    /**
    * 根据id查询信息
    * @param id 主键
    * @return 详情信息
    */
    FinanceBondStoreVo getById(Long id);

    /**
    * 新增信息
    * @param financeBondStoreDto 新增信息
    * @return 信息
    */
    FinanceBondStoreVo save(FinanceBondStoreDto financeBondStoreDto) throws BusinessException;

    /**
    * 更新信息
    * @param financeBondStoreDto 要修改的详情信息
    * @return 信息
    */
    FinanceBondStoreEntity update(FinanceBondStoreDto financeBondStoreDto);

    /**
    * 根据id删除信息
    * @param id 主键
    * @return 提示信息
    */
    String deleteById(Long id);

    /**
    * 分页查询数据
    * @param financeBondStoreQuery 查询条件
    * @return 分页信息
    */
    IPage<FinanceBondStoreVo> pageList(FinanceBondStoreQuery financeBondStoreQuery);

    /**
     * 封存单据
     *
     * @param id ID
     * @return 封存结果
     */
    FinanceBondStoreVo seal(Long id);
}
