/*
 * Holds port call filters by ship, voyage, leg, call purpose, port and security level; chained
 * accessors make setters return this query.
 */
package com.norredex.seacon.backend.operation.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 查询参数
 */
@Data
@Accessors(chain = true)
public class OperationVoyagePortCallQuery extends BaseQueryParams {

    /**
     * Pins the serialization version, so serialized instances stay readable across field changes;
     * Lombok makes no accessors for this static field.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 船主键Id
     */
    private Long shipId;

    /**
     * 航次号
     */
    private String voyageNo;

    /**
     * 航程编号
     */
    private String legId;

    /**
     * 停泊目的
     */
    private String callPurpose;

    /**
     * 港口主键Id
     */
    private Long portId;

    /**
     * 港口
     */
    private String port;

    /**
     * ISPS保安级
     */
    private String securityLevel;

}
