/*
 * Vessel report file links use only the generic CRUD inherited from BaseMapper.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReportFileRelation;

public interface CrewVesselReportFileRelationMapper extends BaseMapper<CrewVesselReportFileRelation> {

}
