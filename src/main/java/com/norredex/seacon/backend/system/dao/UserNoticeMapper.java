package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.UserNoticeEntity;
import com.norredex.seacon.backend.system.model.query.NoticeQuery;
import com.norredex.seacon.backend.system.model.vo.NoticeVo;
import com.norredex.seacon.backend.system.model.vo.UserNoticeVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 用户与公告关联表Mapper
 *
 */
@Mapper
public interface UserNoticeMapper extends BaseDao<UserNoticeEntity> {

    /**
     * 获取我的通知公告列表
     *
     * @param page            分页参数
     * @param noticePageQuery 查询参数
     * @return {@link IPage<UserNoticeVo>} 我的通知公告列表
     */
    IPage<UserNoticeVo> getMyNoticePage(Page<NoticeVo> page, @Param("queryParams") NoticeQuery noticePageQuery);




}
