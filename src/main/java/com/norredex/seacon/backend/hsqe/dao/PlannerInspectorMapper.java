/*
 * Looks up inspector data for planner records, returning either selectable inspector VOs for an
 * audit and ship, or the id list tied to one planner.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.PlannerInspectorEntity;
import com.norredex.seacon.backend.hsqe.model.vo.PlannerInspectorVO;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * @program: 通告指示检查人
 **/
@Mapper
public interface PlannerInspectorMapper extends BaseDao<PlannerInspectorEntity> {
    public List<PlannerInspectorVO> selectPlannerUserSelector(@Param("auditId")Long auditId,
                                                             @Param("shipId") Long shipId,
                                                             @Param("permission") Integer permission);



    /**
     * Returns bare Long ids for one plannerId rather than entities.
     */
    List<Long>  selectPlannerInspector(@Param("plannerId") Long plannerId);

}
