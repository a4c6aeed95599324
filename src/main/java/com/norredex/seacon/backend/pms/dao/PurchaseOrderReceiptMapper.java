package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptDto;
import com.norredex.seacon.backend.pms.entity.PurchaseOrderReceiptEntity;
import com.norredex.seacon.backend.pms.query.PurchaseOrderQuery;
import com.norredex.seacon.backend.pms.vo.PieChartDataVo;
import com.norredex.seacon.backend.pms.vo.PurchaseOrderReceiptVo;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 采购订单-收货表 Mapper 接口
 * </p>
 */
@Mapper
public interface PurchaseOrderReceiptMapper extends BaseDao<PurchaseOrderReceiptEntity> {

    /**
     * 获取收货基本信息
     *
     * @param orderId 采购订单 ID
     * @return -
     */
    PurchaseOrderReceiptDto selectReceiptBasic(@Param("orderId") Long orderId);

    /**
     * 获取收货分页
     *
     * @param receiptPage         收货分页
     * @param purchaseOrderQuery  查询条件
     * @return 收货分页
     */
    IPage<PurchaseOrderReceiptVo> getReceiptPage(Page<PurchaseOrderReceiptVo> receiptPage, @Param("query") PurchaseOrderQuery purchaseOrderQuery);

    /**
     * 获取收货实体
     *
     * @param id 收货ID
     * @return 收货实体
     */
    PurchaseOrderReceiptVo selectOne(@Param("id") Long id);

    /**
     * 根据状态数量获取饼状图数据
     *
     * @param selectedShip 船列表
     * @param statusList   状态List
     * @return -
     */
    List<PieChartDataVo> selectStatusPie(@Param("shipIds") Set<Long> selectedShip, @Param("statusList") List<Integer> statusList);

}
