/*
 * Handles evaluation-record file rows: it lists a record's files as view objects, lists bare path
 * strings and writes many file rows in one call, with BaseMapper CRUD underneath. The argument of
 * getFilePathList, named code, reaches the SQL as evaluateId, the same name the file-listing query
 * uses.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfoFile;
import com.norredex.seacon.backend.crew.model.vo.CrewEvaluateInfoFileVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CrewEvaluateInfoFileMapper extends BaseMapper<CrewEvaluateInfoFile> {

    /**
     * 根据考评记录ID查询关联文件列表
     *
     * @param evaluateId
     */
    List<CrewEvaluateInfoFileVo> findFileByEvaluateId(@Param("evaluateId") Long evaluateId);

    /**
     * 根据code查询相关的文件url
     *
     * @param code
     */
    List<String> getFilePathList(@Param("evaluateId") Long code);

    /**
     * 批量保存或修改
     */
    Integer batchSaveOrUpdate(@Param("list") List<CrewEvaluateInfoFile> fileInfoList);
}
