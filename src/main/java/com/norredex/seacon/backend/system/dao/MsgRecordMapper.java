package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.MsgRecordEntity;
import com.norredex.seacon.backend.system.model.query.MsgDefineQuery;
import com.norredex.seacon.backend.system.model.vo.MsgRecordVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 消息记录Mapper
 *
 */
@Mapper
public interface MsgRecordMapper extends BaseDao<MsgRecordEntity> {


    /**
     * 获取消息分页列表
     *
     * @param page        分页参数
     * @param queryParams 查询参数
     * @return {@link IPage<MsgRecordVo>} 消息分页列表
     */
    IPage<MsgRecordVo> getMsgPage(Page<MsgRecordVo> page, @Param("queryParams") MsgDefineQuery queryParams);

    /**
     * 获取任务分页列表
     *
     * @param page        分页参数
     * @param queryParams 查询参数
     * @return {@link IPage<MsgRecordVo>} 任务分页列表
     */
    IPage<MsgRecordVo> getTaskPage(Page<MsgRecordVo> page, @Param("queryParams") MsgDefineQuery queryParams);

    /**
     * Takes the same query object under the same name as getMsgPage and getTaskPage but no Page,
     * so MyBatis-Plus adds no paging and every matching row comes back in one list.
     */
    List<MsgRecordVo> getTaskCount(@Param("queryParams") MsgDefineQuery queryParams);

}
