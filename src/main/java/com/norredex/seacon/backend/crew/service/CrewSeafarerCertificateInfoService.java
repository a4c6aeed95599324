/*
 * Service contract for seafarer certificate records, adding a warning count and an IMO export list
 * to generic MyBatis-Plus CRUD.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerCertificateInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewCertificateIMOExportVo;

import java.util.List;

public interface CrewSeafarerCertificateInfoService extends IService<CrewSeafarerCertificateInfo> {


    Integer findCrewCertificateWarnCount();

    /**
     * Takes no arguments and returns the rows for the IMO export as export view objects.
     */
    List<CrewCertificateIMOExportVo> getIMOExportInfo();
}
