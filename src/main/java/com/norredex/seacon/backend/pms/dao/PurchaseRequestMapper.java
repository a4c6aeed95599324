package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.PurchaseRequestEntity;
import com.norredex.seacon.backend.pms.query.PurchaseRequestQuery;
import com.norredex.seacon.backend.pms.vo.PieChartDataVo;
import com.norredex.seacon.backend.pms.vo.PurchaseRequestVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 采购-请购汇总表 Mapper 接口
 * </p>
 */
@Mapper
public interface PurchaseRequestMapper extends BaseDao<PurchaseRequestEntity> {

    /**
     * 获取请购分页
     *
     * @param reqPage 请购分页
     * @param query   查询条件
     * @return 请购分页
     */
    IPage<PurchaseRequestVo> getReqPage(Page<PurchaseRequestVo> reqPage, @Param("query") PurchaseRequestQuery query);

    /**
     * @param reqId 请购ID
     * @return 请购实体
     */
    PurchaseRequestVo selectReqInfo(@Param("reqId") Long reqId);

    /**
     * 获取OneTimeItem查询的rfq对象
     *
     * @param shipId 数据主键
     * @param itemId OneTimeItem
     * @return -
     */
    List<PurchaseRequestVo> selectByItemId(@Param("shipId") Long shipId, @Param("itemId") Long itemId);

    /**
     * 饼状图
     *
     * @param query 查询条件
     * @return 饼状图状态数量结果
     */
    List<PieChartDataVo> selectPurchaseRequestStatus(@Param("query") PurchaseRequestQuery query);

}
