/*
 * A plain Lombok data holder for one approval step, without chaining accessors, so its setters
 * return void; equals and hashCode compare every field.
 */
package com.norredex.seacon.backend.hsqe.app.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * Approval history step as returned to the app: the fields of ApprovalHistoryVo that the app shows.
 */
@Data
public class AppApprovalHistoryVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Integer currentLevel;
    private String currentRole;
    private String roleName;
    private String username;
    /**
     * isPass, isDone and isActive are Integer flags that may be null.
     */
    private Integer isPass;
    private Integer isDone;
    private Integer isActive;
    private String comment;
    private String signUrl;
    /**
     * The pattern has no fractional seconds, so sub-second parts are dropped on output and input
     * has to match the pattern exactly.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime operateTime;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
}
