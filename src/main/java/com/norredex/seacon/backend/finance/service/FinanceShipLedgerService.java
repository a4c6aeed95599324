/*
 * Declares the contract for ship ledger documents on top of BaseService: lookup, create, update,
 * delete, paged listing, export and submission. Export declares IOException and protobuf's
 * ServiceException, and submitAll declares ServiceException, so callers of those two must handle
 * checked exceptions.
 */
package com.norredex.seacon.backend.finance.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.google.protobuf.ServiceException;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.finance.dto.FinanceShipLedgerDto;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerEntity;
import com.norredex.seacon.backend.finance.query.FinanceShipLedgerQuery;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerVo;

import java.io.IOException;

/**
 * (FinanceShipLedger)表服务接口
 */
public interface FinanceShipLedgerService extends BaseService<FinanceShipLedgerEntity> {

    /**
     * Returns a view object rather than the entity type that BaseService is built on.
     */
    FinanceShipLedgerVo getById(Long id);

    /**
     * Returns the saved document as a view object rather than a row count.
     */
    FinanceShipLedgerVo saveReturnEntity(FinanceShipLedgerDto financeShipLedgerDto);

    /**
     * Returns an Integer, unlike saveReturnEntity, which returns a view object.
     */
    Integer update(FinanceShipLedgerDto financeShipLedgerDto);

    /**
     * Reports the outcome as a message string.
     */
    String deleteById(Long id);

    /**
     * Wraps results in a MyBatis-Plus IPage.
     */
    IPage<FinanceShipLedgerVo> pageList(FinanceShipLedgerQuery financeShipLedgerQuery);

    /**
     * 导出单据
     * @param financeShipLedgerQuery 导出条件
     * @return 下载链接
     */
    String export(FinanceShipLedgerQuery financeShipLedgerQuery) throws IOException, ServiceException;

    /**
     * 提交到中台
     *
     * @param financeShipLedger 提交数据
     */
    void sendDataToBase(FinanceShipLedgerEntity financeShipLedger);

    /**
     * Takes the whole document DTO and returns the resulting view.
     */
    FinanceShipLedgerVo submitAll(FinanceShipLedgerDto updateDto) throws ServiceException;
}
