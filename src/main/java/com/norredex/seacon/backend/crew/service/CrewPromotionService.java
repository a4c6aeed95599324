/*
 * Service for crew promotion and penalty records: paged and unpaged queries taking the same query
 * type, lookup by id, combined save and update returning a process result, deletion by id
 * returning a String, on-board crew dropdowns in paged and unpaged form, and a status update.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.crew.model.dto.CrewPromotionDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotion;
import com.norredex.seacon.backend.crew.model.query.CrewOnBoardPageQuery;
import com.norredex.seacon.backend.crew.model.query.CrewPromotionQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionPageVo;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionVo;
import com.norredex.seacon.backend.crew.model.vo.OnboardCrewDropdownListVo;
import com.norredex.seacon.backend.crew.model.vo.ProcessResultVo;

import java.util.List;

/**
 * <p>
 * 船员晋升/处罚表 服务类
 * </p>
 *
 */
public interface CrewPromotionService extends BaseService<CrewPromotion> {

    IPage<CrewPromotionPageVo> queryPage(CrewPromotionQuery reqBody);

    List<CrewPromotionPageVo> getList(CrewPromotionQuery reqBody);

    CrewPromotionVo getById(Long crewPromotionId);

    ProcessResultVo saveAndUpdate(CrewPromotionDto promotionDtoDto);

    String deleteById(Long id);

    /**
     * The paged and list dropdown variants take the same CrewOnBoardPageQuery, so one query object
     * serves both forms.
     */
    IPage<OnboardCrewDropdownListVo> getOnboardCrewNoCZPage(CrewOnBoardPageQuery reqPage);

    List<OnboardCrewDropdownListVo> getOnboardCrewNoCZList(CrewOnBoardPageQuery reqPage);

    void updatePromotionStatus(CrewPromotion promotion);
}
