/*
 * Training-record access: BaseMapper gives entity CRUD, a paged query filters by a query object,
 * and a list query combines a DTO of conditions with a seafarer id list.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingInfo;
import com.norredex.seacon.backend.crew.model.query.CrewTrainingInfoQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * In both custom queries the SQL reads conditions under the params prefix, and the paged query's
 * Page argument controls the limit and the total count.
 */
public interface CrewTrainingInfoMapper extends BaseMapper<CrewTrainingInfo> {

    /**
     * 条件查询
     * @param params 查询条件
     * @return 培训信息
     */
    IPage<CrewTrainingInfoVo> selectTrainingInfoPage(Page<Object> page, @Param("params") CrewTrainingInfoQuery params);

    /**
     * 根据船员id查询培训信息
     * @param params  查询条件
     * @param seafarerIds 船员id
     * @return 培训信息
     */
    List<CrewTrainingInfoVo> selectTrainingInfoBySeafarerIds(@Param("params") CrewTrainingInfoDto params, @Param("seafarerIds") List<Long>  seafarerIds);
}
