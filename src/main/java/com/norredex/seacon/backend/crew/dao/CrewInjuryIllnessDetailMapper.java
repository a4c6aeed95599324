package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessDetail;
import com.norredex.seacon.backend.crew.model.vo.CrewInjuryIllnessDetailVo;

import java.util.List;

/**
 * 人员伤/病信息明细对应表,一个类型（0：伤/病，1：工伤）对应多个详情(CrewInjuryIllnessDetail)表数据库访问层
 *
 */
public interface CrewInjuryIllnessDetailMapper extends BaseMapper<CrewInjuryIllnessDetail> {

    /**
     * 根据伤/病记录ID查询详情列表
     */
    List<CrewInjuryIllnessDetailVo> findByInjuryId(Long id);
}
