/*
 * Declares the MyBatis data access for per-ship equipment records, whose SQL lives in mapper XML
 * under these method names. Single lookups take product code, model, ship id and serial number as
 * separate named values. The batch writes and the list lookup take whole entity lists, which the
 * XML reads under the name list.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.EquipmentBaseEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.query.ProductDetailQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentDetailVo;
import com.norredex.seacon.backend.pms.vo.EquipmentMappedVesselsVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.dao.DuplicateKeyException;

/**
 * <p>
 * 船产品信息表 Mapper 接口
 * </p>
 */
@Mapper
public interface EquipmentMapper extends BaseDao<EquipmentDetailEntity> {

    /**
     * The four values reach the XML under the names shown. The result maps to one
     * EquipmentDetailVo, so MyBatis throws TooManyResultsException if the statement returns more
     * than one row.
     */
    EquipmentDetailVo getOneByUniqueKey(@Param("productCode") String productCode,
                                        @Param("model") String model,
                                        @Param("shipId") Long shipId,
                                        @Param("serialNumber") String serialNumber);

    /**
     * DuplicateKeyException is Spring's unchecked form of a duplicate-key database error.
     * Declaring it tells callers a batch can end that way. The Integer is the affected-row count
     * MyBatis reports.
     */
    Integer batchSaveOrUpdate(@Param("list") List<EquipmentDetailEntity> list) throws DuplicateKeyException;

    /**
     * 批量更新，自动跳过 null 字段（ignore_null 风格）
     */
    Integer batchUpdateSelective(@Param("list") List<EquipmentDetailEntity> list);

    /**
     * The Page is bound as page and the filters as query, so the XML reads filter fields through
     * query.
     */
    IPage<EquipmentMappedVesselsVo> queryMappedVesselsPage(@Param("page") Page<EquipmentMappedVesselsVo> page,
                                                           @Param("query") ProductDetailQuery query);

    /**
     * Base entities go in as keys under the name list, and full detail entities come back.
     */
    List<EquipmentDetailEntity> getListByUniqueKey(@Param("list") List<EquipmentBaseEntity> products);
}
