package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.entity.CrewBatchShiftsPlanDetail;

/**
 * <p>
 * 换人计划变动信息 服务类
 * </p>
 *
 */
public interface CrewBatchShiftsPlanDetailService extends IService<CrewBatchShiftsPlanDetail> {

}
