/*
 * Declares survey history operations over SurveyHistoryEntity via MyBatis-Plus IService: a paged
 * query that returns SurveyHistoryVo and an insert from SurveyHistoryDto, with no update beyond
 * the inherited IService methods.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.SurveyHistoryDto;
import com.norredex.seacon.backend.hsqe.model.entity.SurveyHistoryEntity;
import com.norredex.seacon.backend.hsqe.model.query.SurveyHistoryQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SurveyHistoryVo;

public interface SurveyHistoryService extends IService<SurveyHistoryEntity> {
    IPage<SurveyHistoryVo> queryAllByPage(SurveyHistoryQuery query);

    boolean insert(SurveyHistoryDto object);
}
