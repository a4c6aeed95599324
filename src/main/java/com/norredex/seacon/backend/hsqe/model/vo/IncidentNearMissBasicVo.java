package com.norredex.seacon.backend.hsqe.model.vo;

import com.norredex.seacon.backend.hsqe.model.entity.IncidentNearMissBasicEntity;
import lombok.Data;

/**
 * @description: IncidentNearMissBasicVo
**/

@Data
public class IncidentNearMissBasicVo extends IncidentNearMissBasicEntity {


}
