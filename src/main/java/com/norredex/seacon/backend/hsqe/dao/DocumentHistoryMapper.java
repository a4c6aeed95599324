/*
 * Document approval history: one paged list of view objects and a separate count query.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.DocumentHistoryQuery;
import com.norredex.seacon.backend.hsqe.model.vo.DocumentHistoryVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 文件审批历史 mapper
 *
 */
@Mapper
public interface DocumentHistoryMapper extends BaseDao<DocumentHistoryEntity> {

    /**
     * Page<?> is wildcard-typed, so any page object fits; the filter reaches the SQL as queryMap.
     */
    IPage<DocumentHistoryVo> selectListByPage(Page<?> page, @Param("queryMap") DocumentHistoryQuery documentHistoryQuery);

    /**
     * The count takes a DocumentHistoryDto, not the query type that the paged list uses, though
     * both bind under queryMap; it returns a boxed Integer.
     */
    Integer selectListCountByPage(@Param("queryMap") DocumentHistoryDto documentHistoryDto);

}
