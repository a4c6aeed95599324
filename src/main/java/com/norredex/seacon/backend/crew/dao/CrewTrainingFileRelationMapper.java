/*
 * Training-file links: BaseMapper CRUD plus a lookup of view rows by training id.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewTrainingFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewTrainingFileRelationVo;

import java.util.List;

/**
 * Its lookup takes one unannotated Long, which MyBatis binds to any single placeholder name.
 */
public interface CrewTrainingFileRelationMapper extends BaseMapper<CrewTrainingFileRelation> {

    /**
     * 根据培训信息id获取文件关联信息
     * @param trainingId 培训信息id
     * @return 文件关联信息
     */
    List<CrewTrainingFileRelationVo> queryByTrainingId(Long trainingId);
}
