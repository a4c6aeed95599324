package com.norredex.seacon.backend.pms.dao;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.ServiceLetterEntity;
import com.norredex.seacon.backend.pms.query.LetterQuery;
import com.norredex.seacon.backend.pms.vo.LetterVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 服务函Mapper接口
 */
@Mapper
public interface ServiceLetterMapper extends BaseDao<ServiceLetterEntity> {

    /**
     * 获取列表
     *
     * @param page  分页参数
     * @param query 查询参数
     * @return 服务函列表
     */
    Page<LetterVo> selectLetter(Page<LetterVo> page, @Param("query") LetterQuery query);

}
