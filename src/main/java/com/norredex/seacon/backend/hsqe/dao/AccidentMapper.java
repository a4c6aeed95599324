package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.seacon.backend.hsqe.model.entity.AccidentEntity;
import com.norredex.seacon.backend.hsqe.model.query.AccidentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentVo;

import org.apache.ibatis.annotations.Param;

/**
 * 发现事故 Mapper 接口
 *
 */
public interface AccidentMapper extends BaseMapper<AccidentEntity> {
    /**
     * 分页查询事故数据
     * @param page 分页对象
     * @param queryMap 查询条件
     * @return IPage<AccidentVo>
     */
    IPage<AccidentVo> queryAccidentPage(IPage<AccidentVo> page, @Param("query") AccidentQuery queryMap);

    /**
     * 加载事故详情信息
     * @param id 主表ID
     * @return AccidentVo
     */
    AccidentVo loadAccidentDetail(@Param("id") Long id);
}
