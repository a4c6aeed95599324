/*
 * Vessel report detail rows use only the generic CRUD inherited from BaseMapper.
 */
package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewVesselReportDetail;

public interface CrewVesselReportDetailMapper extends BaseMapper<CrewVesselReportDetail> {

}
