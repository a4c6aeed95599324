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
     * JSON carries eta as text in this pattern, in GMT+8 as the port call entity that it is read from.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date eta;

    private String cargo;

}
