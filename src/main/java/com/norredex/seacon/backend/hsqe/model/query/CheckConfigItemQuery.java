package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 考核项。
 *
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CheckConfigItemQuery extends BaseQueryParams {


  /**
   * 主键id
   */
  private Long id;

  /**
   * 所属树结构id
   */
  private Long treeId;
}
