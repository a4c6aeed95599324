/*
 * MyBatis-Plus entity for table finance_victualing_guest_detail, one dated guest meal line of a
 * ship month at a port: head count, breakfast, lunch and dinner counts with their standards, and a
 * total.
 */
package com.norredex.seacon.backend.finance.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.time.LocalDate;

@EqualsAndHashCode(callSuper = true)
@Data
@Accessors(chain = true)
@TableName("finance_victualing_guest_detail")
public class FinanceVictualingGuestDetailEntity extends BaseAssignIDEntity {

    private static final long serialVersionUID = 1L;

    private Long shipId;

    private Integer year;

    private Integer month;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private LocalDate detailDate;

    private String port;

    private Long portId;

    private String guest;

    private Integer person;

    /**
     * Meal counts are Integer while their standards are BigDecimal, and total is stored as given
     * because this class does not multiply counts by standards.
     */
    private Integer breakfast;

    private BigDecimal breakfastStandard;

    private Integer lunch;

    private BigDecimal lunchStandard;

    private Integer dinner;

    private BigDecimal dinnerStandard;

    private BigDecimal total;

    private String remark;

    private String belong;
}
