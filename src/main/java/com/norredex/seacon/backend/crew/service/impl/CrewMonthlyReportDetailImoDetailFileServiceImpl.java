/*
 * Serves monthly-report IMO detail file records through MyBatis-Plus: generic CRUD comes from
 * ServiceImpl over the mapper, and the one added method returns stored file path strings for a
 * monthly id.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewMonthlyReportDetailImoDetailFileMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewMonthlyReportDetailImoDetailFile;
import com.norredex.seacon.backend.crew.service.CrewMonthlyReportDetailImoDetailFileService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class CrewMonthlyReportDetailImoDetailFileServiceImpl extends ServiceImpl<CrewMonthlyReportDetailImoDetailFileMapper, CrewMonthlyReportDetailImoDetailFile> implements CrewMonthlyReportDetailImoDetailFileService {

    @Override
    public List<String> getFilePathList(Long monthlyId) {
        // The mapper's result is returned unchanged, and a null monthlyId is passed straight
        // through.
        return baseMapper.getFilePathList(monthlyId);
    }
}
