package com.norredex.seacon.backend.finance.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.finance.dto.FinanceShipLedgerAttachmentDto;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerAttachmentEntity;
import com.norredex.seacon.backend.finance.query.FinanceShipLedgerAttachmentQuery;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerAttachmentVo;

import java.util.List;

/**
 * (FinanceShipLedgerAttachment)表服务接口
 */
public interface FinanceShipLedgerAttachmentService extends BaseService<FinanceShipLedgerAttachmentEntity> {

    /**
    * 根据id查询信息
    * @param id 主键
    * @return 详情信息
    */
    FinanceShipLedgerAttachmentVo getById(Long id);

    /**
    * 新增信息
    * @param financeShipLedgerAttachmentDto 新增信息
    * @return 信息
    */
    Integer save(FinanceShipLedgerAttachmentDto financeShipLedgerAttachmentDto);

    /**
    * 更新信息
    * @param financeShipLedgerAttachmentDto 要修改的详情信息
    * @return 信息
    */
    FinanceShipLedgerAttachmentVo update(FinanceShipLedgerAttachmentDto financeShipLedgerAttachmentDto);

    /**
    * 根据id删除信息
    * @param id 主键
    * @return 提示信息
    */
    String deleteById(Long id);

    /**
    * 分页查询数据
    * @param financeShipLedgerAttachmentQuery 查询条件
    * @return 分页信息
    */
    IPage<FinanceShipLedgerAttachmentVo> pageList(FinanceShipLedgerAttachmentQuery financeShipLedgerAttachmentQuery);

    /**
    * 根据业务ID查询信息
    * @param businessId 业务ID
    * @return 结果集
    */
    List<FinanceShipLedgerAttachmentVo> listByBusinessId(Long businessId);

    /**
     * 根据businessId集合查询附件
     *
     * @param businessIds 业务ID集合
     * @return 结果集
     */
    List<FinanceShipLedgerAttachmentVo> listByBusinessIds(List<Long> businessIds);

    /**
     * 批量保存附件
     *
     * @param attachments 附件集合
     * @return 保存成功条数
     */
    Integer batchSaveAttachment(List<FinanceShipLedgerAttachmentDto> attachments);
}
