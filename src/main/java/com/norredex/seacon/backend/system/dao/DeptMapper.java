/*
 * Department access that adds user details for a list of strings and filtered department options.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.DeptEntity;
import com.norredex.seacon.backend.system.model.query.DeptQuery;
import com.norredex.seacon.backend.system.model.vo.UserVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface DeptMapper extends BaseDao<DeptEntity> {
    List<UserVo> getDeptUserMessage(@Param("list") List<String> list);

    /**
     * Binds the filter as queryParams, so the statement reads its fields as queryParams.field.
     */
    List<DeptEntity> listDeptOptions(@Param("queryParams") DeptQuery queryParams);
}
