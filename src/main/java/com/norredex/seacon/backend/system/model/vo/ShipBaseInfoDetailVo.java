/*
 * Carries the inherited ship base entity fields plus six string label fields; Lombok generates
 * accessors, and Jackson writes every property, nulls included.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality ignores all inherited entity fields.
 */
@EqualsAndHashCode(callSuper = false)
@Data
@JsonInclude(JsonInclude.Include.ALWAYS)
public class ShipBaseInfoDetailVo extends ShipBaseInfoEntity {
    private String flagStateLabel;
    private String classLabel;
    private String portOfRegistryLabel;
    private String shipyardLabel;
    private String shipTypeLabel;
    private String rightshipGhgRatingLabel;
}
