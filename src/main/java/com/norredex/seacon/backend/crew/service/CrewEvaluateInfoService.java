/*
 * Service for crew performance evaluations: paged listing, lookup by id, basic save, template id
 * update, download by template code, batch data synchronization by ids, reminder sending and two
 * role lookups.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.entity.CrewEvaluateInfo;
import com.norredex.seacon.backend.crew.model.query.EvaluateQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewEvaluateInfoVo;
import com.norredex.seacon.backend.crew.model.vo.CrewRoleVo;

import java.util.List;

/**
 * <p>
 * 海员绩效评估申请表 服务类
 * </p>
 *
 */
public interface CrewEvaluateInfoService extends IService<CrewEvaluateInfo> {

    IPage<CrewEvaluateInfoVo> pageList(EvaluateQueryParams queryParams);

    CrewEvaluateInfoVo findEvaluateInfoById(Long id);

    CrewEvaluateInfoVo saveEvaluateBasic(CrewEvaluateInfoVo evaluateInfo) throws Exception;

    CrewEvaluateInfoVo updateTemplateUid(CrewEvaluateInfoVo evaluateInfo);

    String download(Long evaluateId, String templateCode) throws Exception;

    void sendToDataSyncronization(List<Long> ids);

    /**
     * Takes no arguments and returns nothing. The evaluation handler calls it only after its
     * workflow node check passes.
     */
    void sendcrewEvaluateMsg();

    List<CrewRoleVo> findSunRole();

    List<CrewRoleVo> getRole();
}
