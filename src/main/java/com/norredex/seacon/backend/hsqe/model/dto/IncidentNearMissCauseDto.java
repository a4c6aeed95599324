package com.norredex.seacon.backend.hsqe.model.dto;

import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissCauseEntity;

/**
 * 事件原因及改进措施传输对象
 *
 */
public class IncidentNearMissCauseDto extends IncidentNearMissCauseEntity {
}
