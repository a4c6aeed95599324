package com.norredex.seacon.backend.system.model.query;

import com.norredex.seacon.backend.system.model.vo.ShipFullInfoVo;
import lombok.Data;

import java.util.Date;

/**
 * @className: ShipQueryParams
 * @packageName: com.norredex.seacon.backend.system.model.query
 * @description: 船舶信息模糊查询参数
 */
@Data
public class ShipQueryParams extends ShipFullInfoVo {
    //分页参数
    /**
     * 页面大小默认20
     */
    private Integer pageSize = 20;
    /**
     * 页码默认1
     */
    private Integer pageNum = 1;

    //字段信息模糊查询参数
    //总吨位 从
    private Integer grossTonnageMin;
    //总吨位 到
    private Integer grossTonnageMax;
    //净吨位
    private Integer netTonnageMin;
    //净吨位
    private Integer netTonnageMax;
    //船长
    private Double lengthOverallMin;
    //船长
    private Double lengthOverallMax;
    //船宽
    private Double beamMin;
    //船宽
    private Double beamMax;
    //船深
    private Double depthMin;
    //船深
    private Double depthMax;
    //载重吨位
    private Integer deadweightTonnageMin;
    //载重吨位
    private Integer deadweightTonnageMax;
    //夏季载重线吃水
    private Double summerDraftMin;
    //夏季载重线吃水
    private Double summerDraftMax;
    //RightShip评分
    private Integer rightshipRatingMin;
    //RightShip评分
    private Integer rightshipRatingMax;
    // 龙骨铺设时间范围查询
    private Date keelLayingDateStart;
    /**
     * Upper bound paired with keelLayingDateStart. No default is set, so it stays null unless the
     * caller supplies one, and as a java.util.Date it carries a time of day as well as the date.
     */
    private Date keelLayingDateEnd;
    // 交船时间范围查询
    private Date buildDateStart;
    /**
     * Upper bound paired with buildDateStart, with the same null default and time-of-day
     * precision.
     */
    private Date buildDateEnd;
}
