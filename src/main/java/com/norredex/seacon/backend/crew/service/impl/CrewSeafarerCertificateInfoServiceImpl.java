/*
 * Seafarer certificate service that adds two read-only queries to the generic MyBatis-Plus
 * operations, both passed straight to the mapper.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerCertificateInfoMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerCertificateInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewCertificateIMOExportVo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerCertificateInfoService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class CrewSeafarerCertificateInfoServiceImpl extends ServiceImpl<CrewSeafarerCertificateInfoMapper, CrewSeafarerCertificateInfo> implements CrewSeafarerCertificateInfoService {

    /**
     * Returns the mapper's count of certificates flagged for warning unchanged, null included.
     */
    @Override
    public Integer findCrewCertificateWarnCount() {
        return baseMapper.findCrewCertificateWarnCount();
    }

    @Override
    public List<CrewCertificateIMOExportVo> getIMOExportInfo() {
        return baseMapper.getIMOExportInfo();
    }
}
