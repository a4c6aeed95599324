/*
 * Serializable query pairing a business uuid with a template code; both strings stay null unless
 * set.
 */
package com.norredex.seacon.backend.crew.model.query;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 表单审批同步查询参数
 */
@Data
public class FormCrewEvaluateInfoQuery implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 业务uuid */
    private String uuid;

    /** 模板code */
    private String templateCode;
}
