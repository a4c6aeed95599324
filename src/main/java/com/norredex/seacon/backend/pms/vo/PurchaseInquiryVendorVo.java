package com.norredex.seacon.backend.pms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDateTime;

/**
 * 구매 문의 공급사 VO
 */
@Data
public class PurchaseInquiryVendorVo implements Serializable {
    /**
     * Keep fixed so compatible field changes still deserialize older serialized instances.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long rfqId; // rfq id

    private Long vendorId; // 공급사 id
    private String vendorName; // 공급사 명
    private String email; // 공급사 이메일

    private String inquiryType; // 문의 유형

    private String quoteStatus; // 견적서 상태 코드
    private String quoteStatusLabel; // 견적서 상태 코드 라벨
    private String quoteStatusLabelEn; // 견적서 상태 코드 영어 라벨

    private String portId; // 선적 항구
    private String deliveryPort; // 인도 지점명
    private String deliveryPeriod; // 납기 (조정)
    private String paymentMode; // 결제 유형

    private String currency; // 통화 단위 (USD, KRW 등)
    private String currencyLabel; // 통화 단위 라벨
    private String currencyLabelEn; // 통화 단위 영어 라벨

    private String invoiceType; // 세금 계산 유형

    /**
     * Lombok's equals compares these with BigDecimal.equals, which counts scale, so 2.0 and 2.00
     * make two instances unequal.
     */
    private BigDecimal specialTariff;  // 특수 관세
    private BigDecimal exchangeRate; // 환율
    private BigDecimal quotedAmount; // 공급사 세전 견적금액
    private BigDecimal adjustedAmount; // 공급사 조정 추가금액
    private BigDecimal projectedFreightCost;  // 세율 적용 포워더 선적비용
    private BigDecimal convertedShippingCost;  // 환율 적용 포워더 선적비용

    private BigDecimal purchaseAmount; // 공급사 구매금액
    private BigDecimal convertedPurchaseAmount; // 환산 구매금액
    private BigDecimal purchaseAmountAfterTax; // 세율 적용 구매금액
    private BigDecimal purchaseAmountAfterTaxAndAdjustment; // 세율이 적용된 adjust 반영 최종 구매금액

    /**
     * JSON reads and writes this time without zone or fraction, so sub-second precision is dropped
     * on output, and input must match this pattern exactly.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime quotedDate; // 공급사 견적 일시

}
