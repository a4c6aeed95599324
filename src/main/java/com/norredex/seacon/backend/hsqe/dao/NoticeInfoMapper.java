/*
 * Adds notice-record queries to BaseDao's operations through MyBatis: two paged listings that
 * share one NoticeInfoQuery filter, and a void statement keyed by a single id.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeInfoEntity;
import com.norredex.seacon.backend.hsqe.model.query.NoticeInfoQuery;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeInfoVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 通告基本信息(NoticeInfo)表数据库Mapper
 *
 */
@Mapper
public interface NoticeInfoMapper extends BaseDao<NoticeInfoEntity> {

    IPage<NoticeInfoVo> listNoticeInfo(Page<NoticeInfoVo> page, @Param("queryParams") NoticeInfoQuery queryParams);

    /**
     * 分页查询反馈通告
     *
     * @param page
     * @param queryParams
     * @return
     */
    IPage<NoticeInfoVo> listFeedbackNoticeInfo(Page<NoticeInfoVo> page, @Param("queryParams") NoticeInfoQuery queryParams);

    /**
     * Returns nothing, so a caller cannot tell from this call whether any row matched the id.
     */
    void noticeRead(@Param("id") Long id);
}
