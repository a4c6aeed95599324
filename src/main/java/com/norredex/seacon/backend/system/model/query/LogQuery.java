/*
 * Operation-log search filters by keyword, module and a time window; Jackson reads both bounds
 * with a space between the date and a time given to the second, with no zone.
 */
package com.norredex.seacon.backend.system.model.query;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serial;
import java.time.LocalDateTime;

/**
 * 操作日志查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LogQuery extends BaseQueryParams {

    /**
     * Fixed serialization version, so serialized filters stay compatible after field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 关键字（标题/用户名/地址） */
    private String keywords;

    /** 模块 */
    private String module;

    /** 开始时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime startTime;

    /** 结束时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime endTime;
}
