package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeReportEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 上报文件(NoticeReport)表数据库Mapper
 *
 */
@Mapper
public interface NoticeReportMapper extends BaseDao<NoticeReportEntity> {

}
