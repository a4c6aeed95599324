package com.norredex.seacon.backend.pms.vo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * @Description : 미계획소모부품상세 Vo
 */

@Data
public class UnplannedConsumptionPartsDetailsLocationVo {

    private Long id;                //아이디
    private Long partsId;           //부품아이디
    /**
     * Wrapper types let unset location numbers stay null rather than 0.
     */
    private Long roomNo;            //구역번호
    private String roomName;            //구역명
    private Long shelfNo;               //선반번호
    private String shelfName;             //선반명
    private Long boxNo;                 //박스번호
    private String boxName;               //박스명
    private BigDecimal normalStock;        //입고정상재고
    private BigDecimal abnormalStock;      //입고이상재고
    private BigDecimal outNormalStock;     //출고정상재고
    private BigDecimal outAbnormalStock;   //출고이상재고
}
