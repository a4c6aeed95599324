package com.norredex.seacon.backend.finance.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.finance.dto.FinanceProvisionPortDto;
import com.norredex.seacon.backend.finance.entity.FinanceProvisionPortEntity;
import com.norredex.seacon.backend.finance.query.FinanceProvisionPortQuery;
import com.norredex.seacon.backend.finance.vo.FinanceProvisionPortVo;

import java.util.Map;

/**
 * (FinanceProvisionPort)表服务接口
 */
public interface FinanceProvisionPortService extends BaseService<FinanceProvisionPortEntity> {

    /**
    * 根据id查询信息
    * @param id 主键
    * @return 详情信息
    */
    FinanceProvisionPortVo getById(Long id);

    /**
    * 新增信息
    * @param financeProvisionPortDto 新增信息
    * @return 信息
    */
    Integer save(FinanceProvisionPortDto financeProvisionPortDto);

    /**
    * 更新信息
    * @param financeProvisionPortDto 要修改的详情信息
    * @return 信息
    */
    FinanceProvisionPortVo update(FinanceProvisionPortDto financeProvisionPortDto);

    /**
    * 根据id删除信息
    * @param id 主键
    * @return 提示信息
    */
    String deleteById(Long id);

    /**
    * 分页查询数据
    * @param financeProvisionPortQuery 查询条件
    * @return 分页信息
    */
    IPage<FinanceProvisionPortVo> pageList(FinanceProvisionPortQuery financeProvisionPortQuery);

    /**
     * 导入上月结存
     *
     * @param updateDto 导入的数据
     * @return 提示
     */
    String importLastMonthInventory(FinanceProvisionPortDto updateDto);

    /**
     * 查询合计数据
     *
     * @param updateDto 查询的单据
     * @return 合计
     */
    Map<String, Object> summaryData(FinanceProvisionPortDto updateDto);
}
