/*
 * Service for the service-experience rows of a crew promotion: batch save and update tied to a
 * promotion id, listing by promotion id, and an initial list built from an on-board record id.
 */
package com.norredex.seacon.backend.crew.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.crew.model.dto.CrewPromotionExperienceDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotionExperience;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionExperienceVo;

import java.util.List;

/**
 * <p>
 * 船员晋升经历服务情况 服务类
 * </p>
 *
 */
public interface CrewPromotionExperienceService extends BaseService<CrewPromotionExperience> {

    public void batchSaveAndUpdate(List<CrewPromotionExperienceDto> experienceDtos, Long promotionId) ;

    public List<CrewPromotionExperienceVo> getListByPromotionId(Long promotionId);
    public List<CrewPromotionExperienceVo> getInitExperienceServiceList(Long onBoardId);
}
