package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.SparePartsInventoryRecordEntity;
import com.norredex.seacon.backend.pms.query.SparePartsInventoryRecordQuery;
import com.norredex.seacon.backend.pms.vo.SparePartsInventoryRecordPageVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 备品-库存记录 Mapper 接口
 * </p>
 */
@Mapper
public interface SparePartsInventoryRecordMapper extends BaseDao<SparePartsInventoryRecordEntity> {

    /**
     * 获取备品库存记录分页
     *
     * @param inventoryRecordPage 备品 记录分页
     * @param query 备品库存记录查询条件
     * @return 业务结果
     */
    IPage<SparePartsInventoryRecordPageVo> getReqPage(Page<SparePartsInventoryRecordPageVo> inventoryRecordPage, @Param("query") SparePartsInventoryRecordQuery query);
}
