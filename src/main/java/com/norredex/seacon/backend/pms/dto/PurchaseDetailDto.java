package com.norredex.seacon.backend.pms.dto;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * 구매 신청 상세정보의 Dto 객체, mapper에 리턴 타입
 *
 */
@Data
public class PurchaseDetailDto implements Serializable {
	/**
	 * Kept at 1L so serialized instances stay readable after compatible field changes. Changing it
	 * makes previously serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This record's own id, separate from reqId, which refers to the purchase request.
	 */
	private Long 			id;
	/**
	 * 구매신청 id
	 */
	private Long 			reqId;
	/**
	 * 본선 itemId
	 */
	private Long 			itemId;
	/**
	 * 본선 shipId
	 */
	private Long	shipId;
	/**
	 * Item Category
	 */
	private String		category;
	/**
	 * 본선 item code
	 */
	private String		itemCode;
	/**
	 * 요청 수량
	 */
	private BigDecimal			reqQuantity;
	/**
	 * 발주확정 수량
	 */
	private BigDecimal			approveQuantity;
	/**
	 * 포장단위 unit_id (fk cd)
	 */
	private Long			packingUmo;
	/**
	 * 본선 master-data 필요 여부
	 * 0: false, 1: true
	 */
	private Integer		mdRequired;
	private Integer		sdocRequired;
	/**
	 * 오피스 and 선박 공통 요청사항
	 */
	private String		remarkToOffice;
	/**
	 * vendor 전달 요청사항
	 */
	private String		remarkToVendor;
	/**
	 * 첨부파일
	 */
	private String		attachPath;
	/**
	 * 구매 요청시 에디션 or 버젼
	 */
	private String		reqEdition;
	/**
	 * 1 : NEW
	 * 2 : USED
	 */
	private Integer		reqQuality;
									private String              createBy            = null;
	private String              updateBy            = null;

	/**
	 * map parameter ordering, if no ordering 0
	 */
	private Integer indexNo;
	/**
	 * 상세 스팩  item 상세 Specification
	 */
	private String             specification;
	/**
	 * 상세 스팩  item sub_category
	 */
	private String             subCategory;
	/**
	 * 상세 스팩  item section
	 */
	private String             section;
	/**
	 * 상세 스팩  item brand_manufacturer
	 */
	private String             brandManufacturer;
	/**
	 * 상세 스팩  item unit of value(umo)
	 */
	private Long            umo;

	/**
	 * 브랜드
	 */
	private String             brand;

	/**
	 * 제조사 시리얼 넘버
	 */
	private String             serialNumber;

	/**
	 * append 된 아이템의 타입
	 */
	private Integer 	 appendType;

}
