/*
 * Declares survey configuration operations over SurveyConfigEntity on top of MyBatis-Plus
 * IService, so its generic CRUD methods come along too; pages return SurveyConfigVo, and writes
 * take a SurveyConfigDto and report success as a boolean.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyConfigEntity;
import com.norredex.seacon.backend.hsqe.model.query.SurveyConfigQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyConfigVo;

public interface SurveyConfigService extends IService<SurveyConfigEntity> {
    IPage<SurveyConfigVo> queryAllByPage(SurveyConfigQuery query);

    boolean insert(SurveyConfigDto object);

    boolean update(SurveyConfigDto object);
}
