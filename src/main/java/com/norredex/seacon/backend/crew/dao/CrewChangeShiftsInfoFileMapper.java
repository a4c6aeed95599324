/*
 * Links files to shift-change records: it reads a record's files as view objects by handoverId and
 * writes lists of file rows in one call, on top of BaseMapper CRUD.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfoFile;
import com.norredex.seacon.backend.crew.model.vo.CrewChangeShiftsInfoFileVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CrewChangeShiftsInfoFileMapper extends BaseMapper<CrewChangeShiftsInfoFile> {

    /**
     * 根据换班记录ID查询关联文件列表
     */
    List<CrewChangeShiftsInfoFileVo> findFileByHandoverId(@Param("handoverId") Long handoverId);

    /**
     * The returned Integer is the affected-row count MyBatis reports.
     */
    Integer batchSaveOrUpdate(@Param("list") List<CrewChangeShiftsInfoFile> fileInfoList);

}
