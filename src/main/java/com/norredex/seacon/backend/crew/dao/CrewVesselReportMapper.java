/*
 * Vessel reports use only the generic entity CRUD inherited from BaseMapper.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReport;

public interface CrewVesselReportMapper extends BaseMapper<CrewVesselReport> {

}
