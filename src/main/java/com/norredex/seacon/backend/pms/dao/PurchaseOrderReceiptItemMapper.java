package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptItemDto;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderReceiptItemEntity;
import com.norredex.seacon.backend.pms.query.PurchaseOrderQuery;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderReceiptItemVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 采购订单-收货项目 Mapper 接口
 * </p>
 */
@Mapper
public interface PurchaseOrderReceiptItemMapper extends BaseDao<PurchaseOrderReceiptItemEntity> {

    /**
     * 获取采购订单收货项目列表
     *
     * @param orderId 采购订单ID
     * @return 采购订单收货项目列表
     */
    List<PurchaseOrderReceiptItemDto> getReceiptItemFromOrder(@Param("orderId") Long orderId);

    /**
     * 批量保存或更新
     *
     * @param list 采购订单收货项目列表
     * @return 影响行数
     */
    Integer batchSaveOrUpdate(@Param("list") List<PurchaseOrderReceiptItemEntity> list);

    /**
     * 获取采购订单收货项目分页
     *
     * @param receiptPage         采购订单收货项目分页
     * @param purchaseOrderQuery  查询条件
     * @return 采购订单收货项目分页
     */
    IPage<PurchaseOrderReceiptItemVo> getPage(Page<?> receiptPage, @Param("queryParams") PurchaseOrderQuery purchaseOrderQuery);

    /**
     * 批量修改收货项目
     *
     * @param dto 修改前后的采购收货项目 dto
     * @return 影响行数
     */
    Integer batchUpdate(@Param("dto") PurchaseOrderReceiptItemDto dto);

}
