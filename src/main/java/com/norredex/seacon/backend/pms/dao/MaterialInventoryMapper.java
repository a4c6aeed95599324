/*
 * MyBatis mapper for ship material inventory. It offers paged web and app listings, a details view
 * in paged and unpaged form, a single app detail lookup, and a delete of rows by ship and id. App
 * reads take a language value bound as language.
 */
package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.MaterialInventoryEntity;
import com.norredex.seacon.backend.pms.query.MaterialInventoryDetailsQuery;
import com.norredex.seacon.backend.pms.query.MaterialInventoryQuery;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryAppPageVo;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryDetailsPageVo;
import com.norredex.seacon.backend.pms.vo.MaterialInventoryPageVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 船公司内部物料库存表 Mapper 接口
 * </p>
 */
@Mapper
public interface MaterialInventoryMapper extends BaseDao<MaterialInventoryEntity> {

    /**
     * 分页查询 物料库存
     */
    IPage<MaterialInventoryPageVo> getReqPage(Page<MaterialInventoryPageVo> pageVoPage, @Param("query") MaterialInventoryQuery query);

    /**
     * detailsPage and listDetails share one query type. The first fills the Page with one page
     * plus a total, and the second returns every matching row.
     */
    IPage<MaterialInventoryDetailsPageVo> detailsPage(Page<MaterialInventoryDetailsPageVo> p, @Param("query") MaterialInventoryDetailsQuery query);
    List<MaterialInventoryDetailsPageVo> listDetails(@Param("query") MaterialInventoryDetailsQuery query);

    /**
     * shipId and id are both bound by name. The int is the affected-row count, so 0 means nothing
     * was deleted.
     */
    int deleteZeroQuantity(@Param("shipId") Long shipId, @Param("id") Long id);

    /**
     * Same query type as getReqPage, with language passed as a separate parameter.
     */
    IPage<MaterialInventoryAppPageVo> getAppReqPage(Page<MaterialInventoryAppPageVo> pageVoPage, @Param("query") MaterialInventoryQuery query, @Param("language") String language);

    /**
     * id, language and a Long code are all bound by name. The result is one view object, so
     * MyBatis throws if several rows come back.
     */
    MaterialInventoryAppPageVo getDetailsById(@Param("id") Long id, @Param("language") String language, @Param("code") Long code);
}
