/*
 * Read-only queries for check-list configuration rows, returned as DTOs; no base interface is
 * extended, so these two statements are all it offers.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.seacon.backend.hsqe.model.dto.CheckListConfigDto;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface CheckListConfigMapper  {

  /**
   * isParent is a primitive int, so callers cannot pass null.
   */
  List<CheckListConfigDto> checkListConfigs(@Param("parentIds") List<Long> parentIds,@Param("isParent") int isParent,
      @Param("type") String type);

  List<CheckListConfigDto> selectSysTreeByBusKey(@Param("busKey") String busKey);
}
