/*
 * Service for crew injury and illness detail registrations, adding saveOrSubmit, which takes a
 * whole list of detail DTOs in one call and returns nothing.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessDetailDto;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessDetail;

import java.util.List;

/**
 * <p>
 * 海员工伤病情况登记 服务类
 * </p>
 *
 */
public interface CrewInjuryIllnessDetailService extends IService<CrewInjuryIllnessDetail> {

    void saveOrSubmit(List<CrewInjuryIllnessDetailDto> details);
}
