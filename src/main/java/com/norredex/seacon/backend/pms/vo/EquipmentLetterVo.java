/*
 * Letter view object that adds a ship id; equality ignores inherited fields.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@Data
@EqualsAndHashCode(callSuper = false)
@ToString
public class EquipmentLetterVo extends LetterVo {
    private Long shipId;
}
