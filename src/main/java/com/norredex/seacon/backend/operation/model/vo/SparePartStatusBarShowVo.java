/*
 * Reuses the bar-chart shape unchanged; the generated equality does not compare inherited fields.
 */
package com.norredex.seacon.backend.operation.model.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class SparePartStatusBarShowVo extends JobPlanBarCharShowVo {

}
