/*
 * Extends the planner value object with a list of inspectors, which is private and has no
 * accessors declared here.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.norredex.seacon.backend.hsqe.model.vo.PlannerInspectorVO;
import com.norredex.seacon.backend.hsqe.model.vo.PlannerVo;

import java.util.List;

public class PlannerTransDto extends PlannerVo {
    private List<PlannerInspectorVO> inspectors;
}
