/*
 * Extends the port-call entity with canEdit and canDelete flags carried alongside its fields.
 */
package com.norredex.seacon.backend.operation.model.dto;

import com.norredex.seacon.backend.operation.model.entity.VoyagePortCallInfoEntity;
import lombok.Data;

@Data
public class VoyagePortCallInfoDto extends VoyagePortCallInfoEntity {
    private boolean canEdit;

    private boolean canDelete;
}
