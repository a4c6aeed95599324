package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentProjectEntity;
import com.norredex.seacon.backend.hsqe.model.query.RiskAssessmentProjectQuery;
import com.norredex.seacon.backend.hsqe.model.vo.RiskAssessmentProjectVo;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 风险评估工程保养任务表 Mapper
 *
 */
@Mapper
public interface RiskAssessmentProjectMapper extends BaseDao<RiskAssessmentProjectEntity> {

    /**
     * 分页查询风险评估及项目和保养任务
     *
     * @param page       分页
     * @param queryParam 查询条件
     * @return 分页结果
     */
    IPage<RiskAssessmentProjectVo> getProjectPage(Page<RiskAssessmentProjectVo> page, @Param("query") RiskAssessmentProjectQuery queryParam);

}
