package com.norredex.seacon.backend.system.model.vo;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 访问趋势返回对象
 */
@Getter
@Setter
public class VisitTrendVo {
    // X轴日期列表
    private List<String> dates;
    // PV数据列表
    private List<Integer> pvList;
    // UV数据列表
    private List<Integer> uvList;
    // IP数据列表
    private List<Integer> ipList;
}
