/*
 * Data access for shift-change records: a paged, filtered list and a single-record view lookup
 * serve reads, while an update by id and a batch write handle changes. All of them bind by method
 * name to mapped SQL.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfo;
import com.norredex.seacon.backend.crew.model.query.ChangeQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewChangeShiftsInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CrewChangeShiftsInfoMapper extends BaseMapper<CrewChangeShiftsInfo> {

    /**
     * 分页查询换班记录列表
     */
    IPage<CrewChangeShiftsInfoVo> pageList(Page<Object> page, @Param("params") ChangeQueryParams params);

    /**
     * 查询换班记录
     */
    CrewChangeShiftsInfoVo findChangeById(Long id);

    /**
     * 修改记录表
     */
    void updateNullById(@Param("params") CrewChangeShiftsInfoDto changeInfo);

    /**
     * Unlike updateNullById, which returns nothing, this reports an Integer row count; the rows
     * arrive under the name list.
     */
    Integer batchSaveOrUpdate(@Param("list") List<CrewChangeShiftsInfo> changeInfoList);
}
