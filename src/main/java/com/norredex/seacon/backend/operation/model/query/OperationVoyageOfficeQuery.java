package com.norredex.seacon.backend.operation.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

import java.util.List;

/**
 * 油轮后台数据-航次信息-查询
 */
@Data
public class OperationVoyageOfficeQuery extends BaseQueryParams {
    /**
     * 船名
     */
    private String vessel;

    /**
     * 起始日期小于 列表
     */
    private List<String> OriginDateTimeFrom;

    /**
     * 时间范围（开始日期）
     */
    private String originDateTimeStart;

    /**
     * 时间范围(结束日期）
     */
    private String originDateTimeEnd;

    /**
     * 起始日期小于 列表
     */
    private List<String> ArrivalDateTimeFrom;


    /**
     * 时间范围（开始日期）
     */
    private String arrivalDateTimeStart;

    /**
     * 时间范围(结束日期）
     */
    private String arrivalDateTimeEnd;


}
