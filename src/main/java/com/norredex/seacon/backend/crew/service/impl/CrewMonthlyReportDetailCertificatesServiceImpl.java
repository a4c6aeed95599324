/*
 * Returns certificate rows from crew monthly reports for one vessel, month string and set of crew
 * ids, through a custom mapper query.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewMonthlyReportDetailCertificatesMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailCertificates;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailCertificatesVo;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportDetailCertificatesService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * Crew月度上报明细(证书) 服务实现类
 * </p>
 */
@Service
public class CrewMonthlyReportDetailCertificatesServiceImpl extends ServiceImpl<CrewMonthlyReportDetailCertificatesMapper, CrewMonthlyReportDetailCertificates> implements CrewMonthlyReportDetailCertificatesService {
    @Override
    public List<CrewMonthlyReportDetailCertificatesVo> queryShipMonthlyReportHistoryByCrewId(Long vesselId, String yearMonthStr, List<Long> crewIdList) {
        // The month string and the crew id list go to the mapper unchanged; their format and any
        // filtering are set by the mapper's SQL.
        return this.baseMapper.queryShipMonthlyReportHistoryByCrewId(vesselId,yearMonthStr,crewIdList);
    }
}
