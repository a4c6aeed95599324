/*
 * Links one cause, and optionally a sub-cause, to an accident, using Lombok accessors.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

/**
 * @Description: 事故发生原因
 */
@Data
public class AccidentCauseVo {

    private Long id;
    private Long accidentId;
    private Long causeId;
    private String causeName;

    /**
     * The sub-cause id and name sit beside the top-level cause.
     */
    private Long subCauseId;
    private String subCauseName;

    private String causeType;
    private String result;
    private String remark;
}
