package com.norredex.seacon.backend.pms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
@ToString
@EqualsAndHashCode
public class PurchaseOrderReceiptVo implements Serializable {

    /**
     * id
     */
    private Long id;

    /**
     * pms_purchase_order_id
     */
    private Long orderId;

    /**
     * 수령 구분
     */
    private String category;

    /**
     * 검수번호(NO)
     */
    private String receiptNo;

    /**
     * 수령 구분명(한국어)
     */
    private String categoryName;

    /**
     * 수령 구분명(영어)
     */
    private String categoryNameEn;

    /**
     * 요청 번호
     */
    private String reqNo;

    /**
     * 견적요청 번호
     */
    private String rfqNo;

    /**
     * 발주 번호
     */
    private String orderNo;

    /**
     * 선박 id
     */
    private Long shipId;

    /**
     * 선박명
     */
    private String shipName;

    /**
     * 선박명 영어
     */
    private String shipNameEn;

    /**
     * 수령 title
     */
    private String title;

    /**
     * 중요도
     */
    private Integer priority;

    /**
     * 자재 풀번호
     */
    private String productCode;

    /**
     * 모델명
     */
    private String model;

    /**
     * 일련번호
     */
    private String serialNumber;

    /**
     * 자재명
     */
    private String productName;

    /**
     * 자재 설명
     */
    private String equipmentDescription;

    /**
     * 제조사
     */
    private String maker;

    /**
     * 수령 기항지 id
     */
    private Long portId;

    /**
     * 수령 기항지 명
     */
    private String receivePort;

    /**
     * 수령 일자
     */
    private LocalDate receiveDate;

    /**
     * 에이전트 명
     */
    private String agentName;

    /**
     * 에이전트 이메일
     */
    private String agentEmail;

    /**
     * 에이전트 전화번호
     */
    private String agentPhone;

    /**
     * 부분 수령 유무
     */
    private Integer partialReceive;

    /**
     * 수령 형태
     */
    private String receivedType;

    /**
     * 수령 형태 명
     */
    private String receivedTypeName;

    /**
     * 수령 형태(영어)
     */
    private String receivedTypeNameEn;

    /**
     * 처리 방법
     */
    private String handlingMethod;

    /**
     * 처리 방법 명
     */
    private String handlingMethodName;

    /**
     * 처리 방법 명(영어)
     */
    private String handlingMethodNameEn;

    /**
     * 수령 차이 이유
     */
    private String varianceReceivingReason;

    /**
     * 수령 차이 이유명
     */
    private String varianceReceivingReasonName;
    /**
     * 수령 차이 이유명(영어)
     */
    private String varianceReceivingReasonNameEn;

    /**
     * 수령 차이 이유 기타 비고
     */
    private String varianceReceivingReasonRemark;

    /**
     * 벤더 id
     */
    private Long vendorId;

    /**
     * 벤더명
     */
    private String vendorName;

    /**
     * 벤더 이메일
     */
    private String vendorEmail;

    /**
     * 벤더 전화번호
     */
    private String vendorPhone;

    /**
     * 검수증 등록경로
     */
    private String receiptPaperPath;

    /**
     * 파일 url
     */
    private String receiptPaperUrl;

    /**
     * 비고
     */
    private String remark;

    /**
     * 검수 요청 여부
     */
    private Integer submitStatus;

    /**
     * 생성자 명
     */
    private String createName;

    /**
     * 생성자 명(영어)
     */
    private String createNameEn;

    /**
     * 데이터 생성일자
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;

    /**
     * 평가 정보
     */
    private PurchaseOrderEvaluationVo evaluation;

    /**
     * 수령 방법
     */
    private String deliveryMethod;

    /**
     * 가져오기 여부
     */
    private Integer importFlag;

    /**
     * 담당자 ID
     */
    private Long receiverId;

    /**
     * 담당자명
     */
    private String receiver;

    /**
     * 담당자명 (영어)
     */
    private String receiverEn;

    /**
     * create_by
     */
    private Long createBy;

    /**
     * update_by
     */
    private Long updateBy;
}
