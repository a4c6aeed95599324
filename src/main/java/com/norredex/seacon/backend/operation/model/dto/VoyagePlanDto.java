/*
 * Reuses every field of the voyage plan entity as a transfer type.
 */
package com.norredex.seacon.backend.operation.model.dto;

import com.norredex.seacon.backend.operation.model.entity.VoyagePlanEntity;
import lombok.Data;

@Data
public class VoyagePlanDto extends VoyagePlanEntity {
}
