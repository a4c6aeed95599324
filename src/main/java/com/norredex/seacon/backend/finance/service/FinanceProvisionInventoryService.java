package com.norredex.seacon.backend.finance.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.finance.dto.FinanceProvisionInventoryDto;
import com.norredex.seacon.backend.finance.dto.FinanceProvisionInventoryImportDto;
import com.norredex.seacon.backend.finance.entity.FinanceProvisionInventoryEntity;
import com.norredex.seacon.backend.finance.vo.FinanceProvisionInventoryVo;

import java.io.InputStream;
import java.util.List;

/**
 * (FinanceProvisionInventory)表服务接口
 */
public interface FinanceProvisionInventoryService extends BaseService<FinanceProvisionInventoryEntity> {

    /**
    * 根据id查询信息
    * @param id 主键
    * @return 详情信息
    */
    FinanceProvisionInventoryVo getById(Long id);

    /**
    * 新增信息
    * @param financeProvisionInventoryDto 新增信息
    * @return 信息
    */
    Integer save(FinanceProvisionInventoryDto financeProvisionInventoryDto);

    /**
    * 更新信息
    * @param financeProvisionInventoryDto 要修改的详情信息
    * @return 信息
    */
    Integer update(FinanceProvisionInventoryDto financeProvisionInventoryDto);

    /**
    * 根据id删除信息
    * @param id 主键
    * @return 提示信息
    */
    String deleteById(Long id);

    /**
     * 解析导入的excel
     *
     * @param inputStream 导入文件
     * @return 解析结果
     */
    List<FinanceProvisionInventoryImportDto> importExcel(InputStream inputStream);
}
