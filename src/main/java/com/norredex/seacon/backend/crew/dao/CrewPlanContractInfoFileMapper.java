/*
 * Attachment rows of plan contracts: one contract's files as view objects, path strings for a list
 * of contracts, and batch writes. The path query takes all the contract ids at once as
 * contractIdList, so one call covers several contracts.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewPlanContractInfoFile;
import com.norredex.seacon.backend.crew.model.vo.CrewPlanContractInfoFileVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 船员计划合同关联附件表 (CrewPlanContractInfoFile)表数据库访问层
 *
 */
@Mapper
public interface CrewPlanContractInfoFileMapper extends BaseMapper<CrewPlanContractInfoFile> {

    /**
     * 根据合同ID查询计划文件列表
     */
    List<CrewPlanContractInfoFileVo> findFileByContractId(@Param("contractId") Long id);

    /**
     * 根据code查询相关的文件url
     *
     * @param contractIdList
     */
    List<String> getFilePathList(@Param("contractIdList") List<Long> contractIdList);

    Integer batchSaveOrUpdate(@Param("list") List<CrewPlanContractInfoFile> fileInfoList);
}
