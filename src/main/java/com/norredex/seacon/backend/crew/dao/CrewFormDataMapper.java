/*
 * Pages form-data rows into view objects, with BaseMapper CRUD for the entity rows.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.seacon.backend.crew.model.entity.CrewFormData;
import com.norredex.seacon.backend.crew.model.query.CrewFormDataQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewFormDataVo;

import org.apache.ibatis.annotations.Param;

/**
 * 存储上传文件的内容表(CrewFormData)表数据库访问层
 *
 */
public interface CrewFormDataMapper extends BaseMapper<CrewFormData> {

    /**
     * The IPage argument is unannotated, and MyBatis-Plus paging picks it out by its type; the
     * filters reach the SQL as params.*.
     */
    IPage<CrewFormDataVo> selectFormDatas(IPage<CrewFormDataVo> iPage, @Param("params") CrewFormDataQuery params);
}
