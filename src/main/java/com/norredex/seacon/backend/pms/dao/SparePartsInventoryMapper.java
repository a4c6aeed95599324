package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.SparePartsInventoryEntity;
import com.norredex.seacon.backend.pms.query.SparePartsInventoryDetailsQuery;
import com.norredex.seacon.backend.pms.query.SparePartsInventoryQuery;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryAppPageVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryDetailsPageVo;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryPageVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 备品-库存总数 Mapper 接口
 * </p>
 */
@Mapper
public interface SparePartsInventoryMapper extends BaseDao<SparePartsInventoryEntity> {

    /**
     * 获取备品库存总数分页
     *
     * @param reqPage 请购分页
     * @param query 备品查询条件
     * @return 备品库存总数分页
     */
    IPage<SparePartsInventoryPageVo> getReqPage(Page<SparePartsInventoryPageVo> reqPage, @Param("query") SparePartsInventoryQuery query);

    /**
     * 备品库存详细获取分页
     *
     * @param inventoryDetailsPage 备品 详情分页
     * @param query 备品查询详情 条件
     * @return 业务结果
     */
    IPage<SparePartsInventoryDetailsPageVo> detailsPage(Page<SparePartsInventoryDetailsPageVo> inventoryDetailsPage, @Param("query") SparePartsInventoryDetailsQuery query);

    /**
     * 获取备品库存详情列表
     *
     * @param query 备品 详情查询条件
     * @return 业务结果
     */
    List<SparePartsInventoryDetailsPageVo> listDetails(@Param("query") SparePartsInventoryDetailsQuery query);

    /**
     * 删除请购数量为 0 的数据
     *
     * @param shipId  主数据
     * @param reqId   请购主键
     * @return 业务结果
     */
    int deleteZeroQuantity(@Param("shipId") Long shipId, @Param("id") Long reqId);

    /**
     * 获取APP备品库分页
     *
     * @param reqPage 请购分页
     * @param query 备品查询条件
     * @param language 用户语言
     * @return 业务结果
     */
    IPage<SparePartsInventoryAppPageVo> getAppReqPage(Page<SparePartsInventoryAppPageVo> reqPage, @Param("query") SparePartsInventoryQuery query, @Param("language") String language);

    /**
     * 获取APP备品库实体
     *
     * @param id 备品ID
     * @param language 用户语言
     * @return 业务结果
     */
    SparePartsInventoryAppPageVo getAppInfo(@Param("id") Long id, @Param("language") String language);

}
