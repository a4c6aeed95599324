package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoDetailFile;

import java.util.List;

/**
 * <p>
 * 海员月度报告日志文件表 服务类
 * </p>
 *
 */
public interface CrewMonthlyReportDetailImoDetailFileService extends IService<CrewMonthlyReportDetailImoDetailFile> {

    /**
     * 月度报告日志明细文件信息 filepath list
     * @param imoDeatilId： 日志明细ID
     */
    List<String> getFilePathList(Long imoDeatilId);
}
