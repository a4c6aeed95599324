/*
 * Exposes the product-code entity as a DTO, and the generated equality ignores the inherited
 * entity fields.
 */
package com.norredex.seacon.backend.pms.dto;

import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class ProductCodeDto extends ProductCodeEntity {
}
