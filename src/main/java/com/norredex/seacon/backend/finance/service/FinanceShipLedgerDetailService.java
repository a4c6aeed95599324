package com.norredex.seacon.backend.finance.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.finance.dto.FinanceShipLedgerDetailDto;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerDetailEntity;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerEntity;
import com.norredex.seacon.backend.finance.query.FinanceShipLedgerDetailQuery;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerDetailVo;

import java.util.List;
import java.util.Map;

/**
 * (FinanceShipLedgerDetail)表服务接口
 */
public interface FinanceShipLedgerDetailService extends BaseService<FinanceShipLedgerDetailEntity> {

    /**
    * 根据id查询信息
    * @param id 主键
    * @return 详情信息
    */
    FinanceShipLedgerDetailVo getById(Long id);

    /**
    * 新增信息
    * @param entity 新增信息
    * @return 信息
    */
    Integer save(FinanceShipLedgerDetailDto entity);

    /**
     * 新增信息
     *
     * @param financeShipLedgerDetailDto 新增信息
     * @return 信息
     */
    FinanceShipLedgerDetailEntity saveReturnEntity(FinanceShipLedgerDetailDto financeShipLedgerDetailDto);

    /**
    * 更新信息
    * @param financeShipLedgerDetailDto 要修改的详情信息
    * @return 信息
    */
    FinanceShipLedgerDetailEntity update(FinanceShipLedgerDetailDto financeShipLedgerDetailDto);

    /**
    * 根据id删除信息
    * @param id 主键
    * @return 提示信息
    */
    String deleteById(Long id);

    /**
    * 分页查询数据
    * @param financeShipLedgerDetailQuery 查询条件
    * @return 分页信息
    */
    IPage<FinanceShipLedgerDetailVo> pageList(FinanceShipLedgerDetailQuery financeShipLedgerDetailQuery);

    /**
     * 查询合计数据
     *
     * @param updateDto 查询条件
     * @return 合计数据
     */
    Map<String,Object> summaryData(FinanceShipLedgerDetailDto updateDto);

    /**
     * 导入上月结存
     *
     * @param updateDto 导入数据
     * @return 导入结果
     */
    String importLastMonthBalance(FinanceShipLedgerDetailDto updateDto);

    /**
     * 根据分录更新上层单据
     *
     * @param entity 数据
     * @return 更新后的单据
     */
    FinanceShipLedgerEntity updateShipLedger(FinanceShipLedgerDetailEntity entity);

    /**
     * 提交分录数据到中台
     *
     * @param entity 分录
     */
    void sendDataToBase(FinanceShipLedgerDetailEntity entity);

    /**
     * 分录删除时
     *
     * @param idList id集合
     */
    void deleteDataToBase(List<Long> idList);
}
