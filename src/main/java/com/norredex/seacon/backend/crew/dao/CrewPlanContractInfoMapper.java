/*
 * Plan contract rows: one contract is looked up as a view object from a plan detail id, and lists
 * of contracts are written in one call. The lookup returns a single object, so it yields null when
 * no contract matches.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewPlanContractInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewPlanContractInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 登船计划记录表 (CrewPlanContractInfo)表数据库访问层
 *
 */
@Mapper
public interface CrewPlanContractInfoMapper extends BaseMapper<CrewPlanContractInfo> {

    /**
     * 根据计劃详情查询关联合同信息
     *
     * @param id
     */
    CrewPlanContractInfoVo findContractByDetailId(@Param("id") Long id);

    Integer batchSaveOrUpdate(@Param("list") List<CrewPlanContractInfo> infoList);
}
