/*
 * Carries three integer scores for a purchase order evaluation keyed by id; chained setters return
 * this.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
public class PurchaseOrderEvaluationVo implements Serializable {

    private Long id;
    private Integer shippingPoint;
    private Integer docPoint;
    private Integer qualityPoint;

}
