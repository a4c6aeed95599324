/*
 * Declares the service contract for notice recipient relations on BaseService. Lookups use three
 * query types: NoticeInfoQuery for the recipient details and the notice ids, NoticeSendUserQuery
 * for a single VO, and NoticeSendUserListQuery for the two paged lists and the circulation status
 * count. The paged lists take explicit page number and size arguments in addition to the query.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeSendUserDto;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeSendUserEntity;
import com.norredex.seacon.backend.hsqe.model.query.NoticeInfoQuery;
import com.norredex.seacon.backend.hsqe.model.query.NoticeSendUserListQuery;
import com.norredex.seacon.backend.hsqe.model.query.NoticeSendUserQuery;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeSendUserListVo;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeSendUserVo;

import java.util.List;
import java.util.Map;

/**
 * HSQE-通知通报发送人员关系表服务接口
 *
 */
public interface NoticeSendUserService extends BaseService<NoticeSendUserEntity> {

    List<NoticeSendUserVo> getById(NoticeInfoQuery query);//查询单个通告详情

    Boolean update(NoticeSendUserDto dto);

    /**
     * Yields only Long ids, not notice records.
     */
    List<Long> getNoticeInfoId(NoticeInfoQuery dto);//根据接收人员id查询通告id

    Boolean submit(NoticeSendUserDto dto);

    NoticeSendUserVo getSendUserVo(NoticeSendUserQuery dto);

    Boolean getCount(Long id);

    /**
     * 获取我应阅船舶列表
     * @param pageNo
     * @param pageSize
     * @param query
     * @return
     */
    IPage<NoticeSendUserListVo> getNoticeSendUserList(int pageNo, int pageSize, NoticeSendUserListQuery query);

    /**
     * 统计通告传阅状态
     * @param query
     * @return
     */
    List<Map<String, String>> countNoticeCircularStatus(NoticeSendUserListQuery query);

    /**
     * 获取我发送或我所在部门发送的通告列表
     * @param pageNo
     * @param pageSize
     * @param query
     * @return
     */
    IPage<NoticeSendUserListVo> getNoticeMySendList(int pageNo, int pageSize, NoticeSendUserListQuery query);
}
