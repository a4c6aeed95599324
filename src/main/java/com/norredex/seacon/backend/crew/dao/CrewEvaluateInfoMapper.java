/*
 * Evaluation-record data access: a paged list filtered by EvaluateQueryParams, a lookup of one
 * record as a view object and a batch save-or-update, each bound by method name to mapped SQL over
 * BaseMapper CRUD. The id lookup has a single unannotated parameter, which MyBatis lets the SQL
 * reference by any name.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfo;
import com.norredex.seacon.backend.crew.model.query.EvaluateQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewEvaluateInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CrewEvaluateInfoMapper extends BaseMapper<CrewEvaluateInfo> {

    /**
     * 分页查询考评记录列表
     * @param objectPage
     * @param params
     * @return
     */
    IPage<CrewEvaluateInfoVo> pageList(Page<Object> objectPage, @Param("params") EvaluateQueryParams params);

    /**
     * 根据id查询考评记录
     * @param id
     * @return
     */
    CrewEvaluateInfoVo findEvaluateInfoById(Long id);


    /**
     * 批量保存或修改
     */
    Integer batchSaveOrUpdate(@Param("list") List<CrewEvaluateInfo> infoList);
}
