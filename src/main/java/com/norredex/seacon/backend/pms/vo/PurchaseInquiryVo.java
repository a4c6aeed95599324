package com.norredex.seacon.backend.pms.vo;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import lombok.Data;

/**
 * @description 구매 inquiry(조회) 정보 Vo
 */
@Data
public class PurchaseInquiryVo implements Serializable {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    private Long id;                            // ID
    private String rfqNo;                       // RFQ NO
    private String reqId;                       // REQ ID
    private String reqNo;                       // REQ NO
    private Integer status;                     // STATUS
    private Long qcId;                          // QC ID
    private Integer approveStatus;              // APPROVE STATUS
    /**
     * LocalDate holds a calendar date only, with no time or zone.
     */
    private LocalDate quoteBeforeDate;          // QUOTE BEFORE DATE
    private LocalDate expectedDeliveryDate;     // EXPECTED DELIVERY_DATE
    private String currency;                    // CURRENCY
    private String currencyLabel;               // CURRENCY_LABEL
    private String currencyLabelEn;             // CURRENCY_LABEL_EN
    private Integer priority;                   // PRIORITY
    private String category;                    // CATEGORY
    private String title;                       // TITLE
    private Long shipId;                        // SHIP ID
    private String shipName;                    // SHIP NAME
    private Integer contactPersonId;            // CONTACT PERSON ID
    private String contactPerson;               // CONTACT PERSON
    private String contactPhone;                // CONTACT PHONE
    private String contactEmail;                // CONTACT EMAIL
    private String contactCompany;              // CONTACT COMPANY
    private String remarksToVendor;             // REMARKS TO VENDOR
    /**
     * None of the lists is initialised here, so each is null until set; readers must handle null
     * as well as empty.
     */
    private List<PurchaseInquiryPortVo> inquiryPortDetailList; // inquiryPort 리스트
    /**
     * Because the type is Boolean rather than boolean, Lombok names the getter getPortEditButton,
     * not isPortEditButton, and the value can be null as well as true or false.
     */
    private Boolean portEditButton;             // PORT 수정 버튼
    private List<PurchaseVendorInfoVo> initialVendorDetailList; // INITIAL VENDOR 리스트
    private List<PurchaseVendorInfoVo> additionalVendorDetailList; // ADDITIONAL VENDOR 리스트
    private String purchasingDepartment;        // PURCHASING DEPARTMENT
    private String contactCompanyName;          // CONTACT COMPANY NAME
    private Long contactCompanyId;              // CONTACT COMPANY ID
    private String technicalSuptName;        // TECHNICAL SUPT NAME
    private Long technicalSuptId;            // TECHNICAL SUPT ID
    private String technicalSuptPhone;       // TECHNICAL SUPT PHONE
    private String technicalSuptEmail;       // TECHNICAL SUPT EMAIL
    private String marineSuptName;           // MARINE SUPT NAME
    private Long marineSuptId;               // MARINE SUPT ID
    private String marineSuptPhone;          // MARINE SUPT PHONE
    private String marineSuptEmail;          // MARINE SUPT EMAIL
    private String purchaseSuptName;         // PURCHASE SUPT NAME
    private Long purchaseSuptId;             // PURCHASE SUPT ID
    private String purchaseSuptPhone;        // PURCHASE SUPT PHONE
    private String purchaseSuptEmail;        // PURCHASE SUPT EMAIL

}
