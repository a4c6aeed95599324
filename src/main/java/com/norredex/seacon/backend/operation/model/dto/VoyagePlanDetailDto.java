/*
 * Describes one port call in a voyage plan, linked to it by voyagePlanId.
 */
package com.norredex.seacon.backend.operation.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;

@Data
public class VoyagePlanDetailDto{
    private Long voyagePlanId;

    private String port;

    private String legId;

    private String callPurpose;

    /**
     * Jackson reads and writes eta as text in this pattern.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date eta;

    private String cargo;

}
