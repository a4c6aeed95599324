package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.MsgDefineEntity;
import com.norredex.seacon.backend.system.model.query.MsgDefineQuery;
import com.norredex.seacon.backend.system.model.vo.MsgDefineVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 消息定义Mapper
 *
 */
@Mapper
public interface MsgDefineMapper extends BaseDao<MsgDefineEntity> {

    /**
     * 获取消息定义分页列表
     *
     * @param page        分页参数
     * @param queryParams 查询参数
     * @return {@link IPage<MsgDefineVo>} 消息定义分页列表
     */
    IPage<MsgDefineVo> getPage(Page<MsgDefineVo> page, @Param("queryParams") MsgDefineQuery queryParams);

}
