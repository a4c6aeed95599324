/*
 * Update parameters for an onboard crew entry: the id of the entry to change and its new remark.
 */
package com.norredex.seacon.backend.crew.model.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 在船船员更新参数
 */
@Data
public class OnboardCrewDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 服务资历ID */
    private Long id;

    /** 备注 */
    private String remark;
}
