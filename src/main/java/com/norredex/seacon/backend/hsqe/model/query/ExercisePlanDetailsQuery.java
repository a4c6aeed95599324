package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 演习计划明细表
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ExercisePlanDetailsQuery extends BaseQueryParams {


  /**
   * id
   */
  private Long id;

  /**
   * 演习项目id
   */
  private Long exerciseProjectId;

  /**
   * 演习项目名称
   */
  private String exerciseProjectName;

  /**
   * 演习月份
   */
  private String exerciseMonth;

  /**
   * 状态（0 未开始，1 进行中，10已完成）
   */
  private String status;

  /**
   * 演习计划年份
   */
  private Integer exerciseYears;

  /**
   * 演习周期
   */
  private String exerciseCycle;
}
