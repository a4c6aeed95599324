/*
 * MyBatis mapper for ship ledger attachments that adds paged listing and lookups by owning
 * business id to the shared base DAO. Each added method returns view objects, and each parameter
 * reaches its mapped statement under the @Param name.
 */
package com.norredex.seacon.backend.finance.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.finance.entity.FinanceShipLedgerAttachmentEntity;
import com.norredex.seacon.backend.finance.query.FinanceShipLedgerAttachmentQuery;
import com.norredex.seacon.backend.finance.vo.FinanceShipLedgerAttachmentVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 船舶分账单附件
 *
 */
@Mapper
public interface FinanceShipLedgerAttachmentMapper extends BaseDao<FinanceShipLedgerAttachmentEntity> {

    /**
     * 获取分页数据列表
     *
     * @param page  分页参数
     * @param query 查询参数
     * @return 分页结果
     */
    IPage<FinanceShipLedgerAttachmentVo> pageList(Page<?> page, @Param("param") FinanceShipLedgerAttachmentQuery query);




    /**
     * The single id is bound as businessId.
     */
    List<FinanceShipLedgerAttachmentVo> selectByBusinessId(@Param("businessId") Long businessId);

    /**
     * Batch form of the lookup above; the list is bound as businessIds, not ids.
     */
    List<FinanceShipLedgerAttachmentVo> selectByBusinessIds(@Param("businessIds") List<Long> ids);
}
