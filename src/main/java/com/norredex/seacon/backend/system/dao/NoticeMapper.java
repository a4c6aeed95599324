/*
 * Reads notice data for display: a paged list filtered by a notice query, and the detail of a
 * single notice. Both return view objects rather than entities.
 */
package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.NoticeEntity;
import com.norredex.seacon.backend.system.model.query.NoticeQuery;
import com.norredex.seacon.backend.system.model.vo.NoticeVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 通知公告Mapper
 *
 */
@Mapper
public interface NoticeMapper extends BaseDao<NoticeEntity> {

    /**
     * 获取通知公告分页列表
     *
     * @param page            分页参数
     * @param noticePageQuery 查询参数
     * @return {@link IPage<NoticeVo>} 通知公告分页列表
     */
    IPage<NoticeVo> getNoticePage(Page<NoticeVo> page, @Param("queryParams") NoticeQuery noticePageQuery);


    /**
     * The id is bound as "id" for the mapping, and the result uses the same view type as the rows
     * of getNoticePage.
     */
    NoticeVo getNoticeDetail(@Param("id") Long id);

}
