/*
 * Extends DataTransLogEntity with name fields for target, origin, sync type and direction, each in
 * a plain and an En variant.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.norredex.seacon.backend.system.model.entity.DataTransLogEntity;

import lombok.Data;

@Data
public class DataTransLogVo extends DataTransLogEntity {

    String targetName;
    String targetNameEn;
    String originName;
    String originNameEn;
    String syncTypeName;
    String syncTypeNameEn;
    String direction;
    String directionEn;
}
