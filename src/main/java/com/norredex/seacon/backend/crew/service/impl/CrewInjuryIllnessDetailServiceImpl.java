/*
 * Saves a batch of injury/illness detail rows that belong to a parent record. Each DTO is
 * converted to an entity, checked for a parent link, and stamped with update or creation audit
 * fields depending on whether it has an id. The whole list is then written in one saveOrUpdate
 * batch.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewInjuryIllnessDetailMapper;
import com.norredex.seacon.backend.crew.mapstruct.CrewInjuryIllnessDetailConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessDetailDto;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessDetail;
import com.norredex.seacon.backend.crew.service.CrewInjuryIllnessDetailService;
import com.norredex.seacon.backend.crew.utils.CommonUtils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * Crew伤病记录明细表 服务实现类
 * </p>
 */
@Service
public class CrewInjuryIllnessDetailServiceImpl extends ServiceImpl<CrewInjuryIllnessDetailMapper, CrewInjuryIllnessDetail> implements CrewInjuryIllnessDetailService {
    /**
     * Converts detail DTOs to entities before validation and stamping.
     */
    @Autowired
    CrewInjuryIllnessDetailConverter crewInjuryIllnessDetailConverter;

    @Override
    public void saveOrSubmit(List<CrewInjuryIllnessDetailDto> crewInjuryIllnessDetailDtoList) {
        // A null or empty list does nothing.
        if (crewInjuryIllnessDetailDtoList != null && crewInjuryIllnessDetailDtoList.size() > 0) {
            List<CrewInjuryIllnessDetail> crewInjuryIllnessDetails = crewInjuryIllnessDetailConverter.toEntity(crewInjuryIllnessDetailDtoList);
            crewInjuryIllnessDetails.stream().forEach(crewInjuryIllnessDetail -> {
                // Any entity without an injury id throws while the list is still being stamped, so
                // the batch save below never runs and nothing from this list is stored.
                if (crewInjuryIllnessDetail.getInjuryId() != null) {
                    // An existing id means an update, so only the update audit fields change. A
                    // new row gets the full creation audit stamp.
                    if (crewInjuryIllnessDetail.getId() != null) {
                        CommonUtils.setEntityUpdateField(crewInjuryIllnessDetail);
                    } else {
                        CommonUtils.setEntityAuditField(crewInjuryIllnessDetail);
                    }
                } else {
                    throw new IllegalArgumentException("Main table association not performed, please check");
                }
            });
            // Rows with ids are updated and rows without ids are inserted, in a single batch call.
            this.saveOrUpdateBatch(crewInjuryIllnessDetails);

        }

    }
}
