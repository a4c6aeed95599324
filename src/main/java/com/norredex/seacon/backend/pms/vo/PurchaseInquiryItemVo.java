/*
 * Holds one inquiry item's fields as a serializable bean; Lombok @Data generates its getters,
 * setters, equals, hashCode and toString.
 */
package com.norredex.seacon.backend.pms.vo;

import java.io.Serializable;

import lombok.Data;

/**
 * 견적요청 품목 조회용 VO
 */
@Data
public class PurchaseInquiryItemVo implements Serializable {

	/**
	 * A fixed version lets serialized copies load after recompiling if the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String itemId;
	private String itemCode;
	private String itemDescription;
	private String itemCategory;
	private String itemSubCategory;
	private String specification;
	private String uom;
	private String packingUom;
	private String brandManufacturer;
	private String edition;
	/**
	 * Kept as text, so no numeric check happens here.
	 */
	private String requiredQty;
	private String requiredQuality;
	/**
	 * Boxed Integer, so it may be null when unset.
	 */
	private Integer mdRequired;
	private Integer sdocRequired;
	private String remarkToVendor;
	private String attachmentUrl;
	private String attachmentName;
	private String equipmentName;
	private String maker;
	private String model;
	private String serialNo;
	private String partNumber;
	private String plateDrawingNumber;
}
