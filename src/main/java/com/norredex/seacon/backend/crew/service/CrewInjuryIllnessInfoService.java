/*
 * Service for crew injury and illness records: lookup by id, combined save-or-submit, paged
 * listing, template id update, download by template code and batch data synchronization by ids.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessInfo;
import com.norredex.seacon.backend.crew.model.query.InjuryQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewInjuryIllnessInfoVo;

import java.io.IOException;
import java.util.List;

/**
 * <p>
 * 海员工伤病管理信息表 服务类
 * </p>
 *
 */
public interface CrewInjuryIllnessInfoService extends IService<CrewInjuryIllnessInfo> {

    CrewInjuryIllnessInfoVo findById(Long id);

    CrewInjuryIllnessInfoVo saveOrSubmit(CrewInjuryIllnessInfoDto infoDto);

    IPage<CrewInjuryIllnessInfoVo> pageList(InjuryQueryParams queryParams);

    CrewInjuryIllnessInfoVo updateTemplateUid(CrewInjuryIllnessInfoDto infoDto);

    /**
     * Declares only IOException, unlike the plan and evaluation downloads, which declare
     * Exception.
     */
    String download(Long id, String templateCode) throws IOException;

    void sendToDataSyncronization(List<Long> ids);
}
