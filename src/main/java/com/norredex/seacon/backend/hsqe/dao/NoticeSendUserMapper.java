/*
 * Reads notice recipient records through MyBatis, adding paged listings and a per-status count to
 * BaseDao's generic operations. Each custom method binds its filter object under the name
 * queryParams. The paged methods also take a MyBatis-Plus Page, which the pagination plugin fills
 * with the rows and the total.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeSendUserEntity;
import com.norredex.seacon.backend.hsqe.model.query.NoticeSendUserListQuery;
import com.norredex.seacon.backend.hsqe.model.query.NoticeSendUserQuery;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeSendUserListVo;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeSendUserVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.MapKey;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 通告接收人员(NoticeSendUser)表数据库Mapper
 *
 */
@Mapper
public interface NoticeSendUserMapper extends BaseDao<NoticeSendUserEntity> {
    /**
     * This listing uses NoticeSendUserQuery and NoticeSendUserVo. The methods below share
     * NoticeSendUserListQuery and NoticeSendUserListVo instead.
     */
    IPage<NoticeSendUserVo> listNoticeSendUser(Page<NoticeSendUserVo> page, @Param("queryParams") NoticeSendUserQuery queryParams);

    /**
     * The Page's element type must match the returned IPage type. The same query class also drives
     * the status count and the my-send listing, so a new filter field reaches all three.
     */
    IPage<NoticeSendUserListVo> getNoticeSendUserList(Page<NoticeSendUserListVo> page,
                                                      @Param("queryParams") NoticeSendUserListQuery queryParams);
    /**
     * 通告传阅统计状态
     * @param queryParam
     * @return
     */
    @MapKey("status")
    List<Map<String, Object>> countNoticeCircularStatus(@Param("queryParams") NoticeSendUserListQuery queryParam);

    /**
     * 我的所有发送通告
     * @param page
     * @param queryParam
     * @return
     */
    IPage<NoticeSendUserListVo> getNoticeMySendList(Page<NoticeSendUserListVo> page,
                                                      @Param("queryParams") NoticeSendUserListQuery queryParam);
}
