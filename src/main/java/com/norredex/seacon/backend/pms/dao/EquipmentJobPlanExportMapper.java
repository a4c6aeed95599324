/*
 * Declares a MyBatis query feeding the job order export, selecting rows in a time range for a
 * department and a set of ships.
 */
package com.norredex.seacon.backend.pms.dao;

import com.norredex.seacon.backend.pms.vo.JobOrderExportVo;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * No BaseDao parent, so this mapper has only the export query below.
 */
@Mapper
public interface EquipmentJobPlanExportMapper {

    /**
     * startDate and endDate bound as LocalDateTime, with an Integer department and a list of ship
     * ids; how the range bounds and an empty ship list are handled is decided in the mapped SQL.
     */
    List<JobOrderExportVo> getMonthlyOrder(@Param("startDate") LocalDateTime startDate, @Param("endDate") LocalDateTime endDate,
                                           @Param("department") Integer department, @Param("shipIds") List<Long> shipIds);
}
