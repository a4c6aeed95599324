package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessInfo;
import com.norredex.seacon.backend.crew.model.query.InjuryQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewInjuryIllnessInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 人员伤病表 (CrewInjuryIllnessInfo)表数据库访问层
 *
 */
public interface CrewInjuryIllnessInfoMapper extends BaseMapper<CrewInjuryIllnessInfo> {

    /**
     * 根据id查询详情
     *
     * @param id
     * @return
     */
    CrewInjuryIllnessInfoVo findById(Long id);

    /**
     * 分页查询记录列表
     *
     * @param page
     * @param queryParams
     * @return
     */
    IPage<CrewInjuryIllnessInfoVo> pageList(Page<Object> page, @Param("params") InjuryQueryParams queryParams);

    /**
     * 批量保存或修改
     */
    Integer batchSaveOrUpdate(@Param("list") List<CrewInjuryIllnessInfo> infoList);
}
