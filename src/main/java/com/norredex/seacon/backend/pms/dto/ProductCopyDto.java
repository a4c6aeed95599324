/*
 * Request to copy a product, identified by product code and model, for a ship id; all three are
 * required.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class ProductCopyDto implements Serializable {
    private static final long serialVersionUID = 1L;

    @NotEmpty(message ="productCode not blank")
    private String productCode;

    @NotEmpty(message ="model not blank")
    private String model;

    @NotNull(message ="shipId not blank")
    private Long shipId;

}
