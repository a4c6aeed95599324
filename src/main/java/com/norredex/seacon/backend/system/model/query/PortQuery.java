/*
 * Port search filters: partial name, code and country text, plus UN/LOCODE, country ID and an
 * active flag; the boxed types let each filter be left null.
 */
package com.norredex.seacon.backend.system.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;

/**
 * 港口查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PortQuery extends BaseQueryParams {

    /**
     * Fixed serialization version, independent of field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 港口名称（模糊） */
    private String port;

    /** 港口编码（模糊） */
    private String code;

    /** 国家（模糊） */
    private String country;

    /** UN/LOCODE */
    private String unLocode;

    /** 国家ID */
    private Long countryId;

    /** 是否启用 */
    private Boolean active;
}
