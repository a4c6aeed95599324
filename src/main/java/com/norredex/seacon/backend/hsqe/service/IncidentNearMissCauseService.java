package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissCauseEntity;

/**
 * 未遂事故原因表服务接口
 */
public interface IncidentNearMissCauseService extends IService<IncidentNearMissCauseEntity>{


}
