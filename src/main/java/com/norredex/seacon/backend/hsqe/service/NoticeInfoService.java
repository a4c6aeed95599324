/*
 * Declares the service contract for notice information on BaseService: a single VO lookup driven
 * by a NoticeInfoQuery, a paged list of received notices that takes explicit page number and size,
 * a boolean check by id, and a read submission that answers with ResponseEntity.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeInfoEntity;
import com.norredex.seacon.backend.hsqe.model.query.NoticeInfoQuery;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeInfoVo;

/**
 * HSQE-通知通报信息表(NoticeInfo)表服务接口
 *
 */
public interface NoticeInfoService extends BaseService<NoticeInfoEntity> {

    NoticeInfoVo getInfo(NoticeInfoQuery dto);//VO通告信息

    IPage<NoticeInfoVo> receivedList(int pageNum, int pageSize, NoticeInfoQuery noticeInfoQuery);//App接收通告信息列表

    Boolean getCount(Long id);//查询通告是否需要重新整改或悬浮显示

    ResponseEntity appReadOperation(Long id);//APP通告信息阅读提交
}
