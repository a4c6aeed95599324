/*
 * Extends the letter query with a ship id; equals and hashCode skip the inherited fields.
 */
package com.norredex.seacon.backend.pms.query;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class EquipmentLetterQuery extends LetterQuery {
    /**
     * 船舶
     */
    private Long shipId;
}
