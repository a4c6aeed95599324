package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.PurchaseDetailEntity;
import com.norredex.seacon.backend.pms.query.PurchaseDetailQuery;
import com.norredex.seacon.backend.pms.vo.PurchaseDetailVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 采购-请购明细 Mapper 接口
 * </p>
 */
@Mapper
public interface PurchaseDetailMapper extends BaseDao<PurchaseDetailEntity> {

    /**
     * 批量保存或修改
     *
     * @param entityList 实体列表
     * @return 影响条数
     */
    Integer batchSaveOrUpdate(@Param("list") List<PurchaseDetailEntity> entityList);

    /**
     * 分页获取Package明细
     *
     * @param page   分页参数
     * @param query  查询参数
     * @return Package明细
     */
    IPage<PurchaseDetailVo> getDetailPage(Page<PurchaseDetailVo> page, @Param("query") PurchaseDetailQuery query);

    /* 修改行号
     *
     * @param reqId   请购Id
     * @param indexNo 删除的行号
     * @return 影响条数
     */
    Integer updateIndexNo(@Param("reqId") Long reqId, @Param("indexNo") Integer indexNo);

    /**
     * 获取单条请购明细
     *
     * @param id 明细ID
     * @return 请购明细
     */
    PurchaseDetailVo getOne(@Param("id") Long id);

}
