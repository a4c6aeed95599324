package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentBaseEntity;
import com.norredex.seacon.backend.hsqe.model.query.RiskAssessmentBaseQuery;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentBaseVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 风险评估基础表 Mapper
 *
 */
@Mapper
public interface RiskAssessmentBaseMapper extends BaseDao<RiskAssessmentBaseEntity> {

    /**
     * 分页查询风险评估列表
     *
     * @param page       分页
     * @param queryParam 查询条件
     * @return 分页结果
     */
    IPage<RiskAssessmentBaseVo> getPage(Page<RiskAssessmentBaseVo> page, @Param("query") RiskAssessmentBaseQuery queryParam);
}
