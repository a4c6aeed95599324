package com.norredex.seacon.backend.pms.vo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * SparePartsInventoryPageVo – 예비부품 인벤토리 페이지 VO
 *
 * <p>Lombok을 사용해 getters/setters/equals/hashCode/toString 자동 생성합니다.</p>
 */
@Getter
@Setter
@EqualsAndHashCode
@ToString
public class SparePartsInventoryPageVo implements Serializable {

        /** 품목(아이템) 식별자 */
        private Long itemId;

        /** 선박 식별자 */
        private Long shipId;

        /** 선박 명칭 */
        private String shipName;

        /** 선박 영어 명칭 */
        private String shipNameEn;

        /** 장비 코드 */
        private String equipmentCode;

        /** 장비 명칭 */
        private String equipmentName;

        /** 파트 번호 */
        private String partNumber;

        /** 품목 설명 */
        private String itemDescription;

        /** 도면 번호/판 번호 */
        private String drawingPlateNo;

        /** 중요 여부 */
        private String critical;

        /** 단위(uom) */
        private String uom;

        /** ROB 수량 */
        private BigDecimal rob;

        /** 정상재고 수량 */
        private BigDecimal normalStock;

        /** 수리(재생) 재고 수량 */
        private BigDecimal reconditionedStock;
        
        /** 동결된 정상재고 수량 */
        private BigDecimal freezeNormalStock;

        /** 동결된 수리(재생) 재고 수량 */
        private BigDecimal freezeReconditionedStock;

        /** 재고 조사일 */
        private String stockTakenDate;
        
        /** 최소 재고 */
        private int minStock;

}
