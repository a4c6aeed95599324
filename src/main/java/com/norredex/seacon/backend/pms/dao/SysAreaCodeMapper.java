package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.SysAreaCodeEntity;
import com.norredex.seacon.backend.pms.query.SysAreaCodeQuery;
import com.norredex.seacon.backend.pms.vo.SysAreaCodeVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 系统-区号 Mapper 接口
 * </p>
 */
@Mapper
public interface SysAreaCodeMapper extends BaseDao<SysAreaCodeEntity> {

    /**
     * 获取区号分页列表
     *
     * @param page 分页参数
     * @param queryParams 查询参数
     * @return {@link IPage<SysAreaCodeVo>} 区号分页列表
     */
    IPage<SysAreaCodeVo> queryPage(Page<?> page, @Param("queryParams") SysAreaCodeQuery queryParams);

}
