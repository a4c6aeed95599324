/*
 * Records the outcome of running one upgrade SQL statement on one ship, with its execution time
 * and result text; @Accessors(chain = true) makes each setter return this, so calls can be
 * chained.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * <p>
 * Description:
 * 执行升级sql记录 ShipUpgradeSqlHistoryDto
 * </p>
 */
@Data
@Accessors(chain = true)
@ToString
@EqualsAndHashCode
public class ShipUpgradeSqlHistoryDto implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * sql_id
     */
    private Long sqlId;
    /**
     * 执行时间
     */
    private LocalDateTime executeDate;
    /**
     * 船舶id
     */
    private Long shipId;

    /**
     * 执行结果
     */
    private String result;
}
