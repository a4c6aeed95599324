/*
 * Syncs a promotion application and its child data in one transaction. The promotion is upserted
 * first, and its id then keys a full replacement of two child sets: onboard work experience and
 * certificate file links. For each set, every row with that promotion id is removed, then the sent
 * list, if present, is saved. A message without crewPromotion changes nothing, even if it carries
 * child lists.
 */
package com.norredex.seacon.backend.crew.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotion;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotionExperience;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotionFileRelation;
import com.norredex.seacon.backend.crew.service.CrewPromotionExperienceService;
import com.norredex.seacon.backend.crew.service.CrewPromotionFileRelationService;
import com.norredex.seacon.backend.crew.service.CrewPromotionService;
import com.norredex.seacon.backend.system.exception.BusinessException;
import com.norredex.seacon.backend.system.trans.handler.AbstractMsgHandler;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description: 转正申请
 **/
@Component
public class FormCrewPromotionHandler extends AbstractMsgHandler {

    private static final Logger log = LoggerFactory.getLogger(FormCrewPromotionHandler.class);

    @Autowired
    private CrewPromotionService crewPromotionService;

    @Autowired
    private CrewPromotionExperienceService crewPromotionExperienceService;

    @Autowired
    private CrewPromotionFileRelationService crewPromotionFileRelationService;

    @Override
    public String getCode() {
        // Constant code naming the message type this handler takes.
        return "crewPromotionApproveFromTemplate";
    }

    /**
     * 解析数据
     */
    @Override
    @Transactional
    public String handlerMsgData(String jsonStr) throws BusinessException {
        JSONObject object = JSON.parseObject(jsonStr);
        // Logs the whole parsed payload at info level.
        log.info("crewPromotionApproveFromTemplate:{}", object);
        Long promotionId=null;
        if (Objects.nonNull(object.get("crewPromotion"))) {
            CrewPromotion crewPromotion = object.getJSONObject("crewPromotion").toJavaObject(CrewPromotion.class);
            // saveOrUpdate inserts when the id is null or no row has it, and updates otherwise; on
            // insert the generated id is set back on the entity for the next line.
            crewPromotionService.saveOrUpdate(crewPromotion);
            promotionId = crewPromotion.getId();
        }
        if (promotionId != null) {
            //船上工作经历
            LambdaQueryWrapper<CrewPromotionExperience> experienceWrapper = new LambdaQueryWrapper<>();
            experienceWrapper.eq(CrewPromotionExperience::getPromotionId, promotionId);
            // Example: if promotion 7 had three experience rows and the message sends two, all
            // three are removed and the two sent are saved, leaving two; if the list is absent,
            // none remain.
            crewPromotionExperienceService.remove(experienceWrapper);
            if (object.get("crewPromotionExperienceList") != null) {
                List<CrewPromotionExperience> crewPromotionExperienceList = object.getJSONArray("crewPromotionExperienceList").toJavaList(CrewPromotionExperience.class);
                // Rows are saved as sent; their promotionId comes from the payload, not from the
                // promotionId variable above.
                crewPromotionExperienceService.saveOrUpdateBatch(crewPromotionExperienceList);
            }
            //证书附件信息
            LambdaQueryWrapper<CrewPromotionFileRelation> fileWrapper = new LambdaQueryWrapper<>();
            fileWrapper.eq(CrewPromotionFileRelation::getPromotionId, promotionId);
            // File links get the same treatment as experience: removal happens even when
            // crewPromotionFileRelationList is absent.
            crewPromotionFileRelationService.remove(fileWrapper);
            if (object.get("crewPromotionFileRelationList") != null) {
                List<CrewPromotionFileRelation> crewPromotionFileRelationList = object.getJSONArray("crewPromotionFileRelationList").toJavaList(CrewPromotionFileRelation.class);
                crewPromotionFileRelationService.saveOrUpdateBatch(crewPromotionFileRelationList);
            }
        }
        // Null is returned whether or not a promotion was present.
        return null;
    }
}
