/*
 * Service for the certificate list inside crew monthly reports, adding a history query for one
 * crew id bounded by an end-date string and a list of department ids.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailCertificates;
import com.norredex.seacon.backend.crew.model.vo.CrewMonthlyReportDetailCertificatesVo;

import java.util.List;

/**
 * <p>
 * 海员月度报告驾驶证书列表 服务类
 * </p>
 *
 */
public interface CrewMonthlyReportDetailCertificatesService extends IService<CrewMonthlyReportDetailCertificates> {

    List<CrewMonthlyReportDetailCertificatesVo> queryShipMonthlyReportHistoryByCrewId(Long crewId, String endDate, List<Long> departmentIds);
}
