/*
 * Holds three integer scores with receipt and vendor ids and creator and updater names, as a
 * serializable Lombok data object.
 */
package com.norredex.seacon.backend.pms.dto;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PurchaseOrderEvaluationDto implements Serializable {

	private Long id;

	private Long receiptId;

	private Long vendorId;

	private Integer shippingPoint;

	private Integer docPoint;

	private Integer qualityPoint;

	private String createBy;

	private String updateBy;

}
