/*
 * Reuses every inherited deficiency action entity field for app requests and responses.
 */
package com.norredex.seacon.backend.hsqe.app.dto;

import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyActionEntity;
import lombok.Data;

@Data
public class AppInspectionNcActionDto extends InspectionNcDeficiencyActionEntity {
}
