/*
 * Reads sys_tree nodes by parent, type, parent flag or parent name. Every annotated query orders
 * siblings by order_num ascending except the name lookup.
 */
package com.norredex.seacon.backend.system.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.system.model.entity.TreeEntity;
import com.norredex.seacon.backend.system.model.vo.TreeVo;

import java.util.List;
import java.util.Set;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * 树形结构Mapper
 *
 */
@Mapper
public interface TreeMapper extends BaseMapper<TreeEntity> {

    @Select("SELECT * FROM sys_tree WHERE parent_id = #{parentId} AND type = #{type} ORDER BY order_num ASC")
    List<TreeEntity> selectChildren(@Param("parentId") Integer parentId, @Param("type") String type);

    @Select("SELECT * FROM sys_tree WHERE is_parent=1 ORDER BY order_num ASC")
    List<TreeEntity> selectAllParents();

    /**
     * Unlike selectChildren, this query does not filter by type, so it returns children of every
     * type.
     */
    @Select("SELECT * FROM sys_tree WHERE parent_id = #{parentId} ORDER BY order_num ASC")
    List<TreeEntity> getChildren(@Param("parentId") Long parentId);

    /**
     * Returns the children of the node with the given name. If no node has that name, the subquery
     * yields null and parent_id = NULL matches no rows.
     */
    @Select("SELECT * FROM sys_tree WHERE parent_id =  (select id from sys_tree where name =  #{name} )")
    List<TreeEntity> getByName(@Param("name") String name);

    List<TreeVo> getRootNodes();

    List<TreeVo> getByTypes(@Param("types") Set<String> type);

}
