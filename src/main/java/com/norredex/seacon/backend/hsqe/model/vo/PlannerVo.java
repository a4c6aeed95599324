package com.norredex.seacon.backend.hsqe.model.vo;

import com.norredex.seacon.backend.hsqe.model.dto.PlannerDto;
import lombok.Data;

/**
 * 年度审核计划表返回实体类
 */
@Data
public class PlannerVo extends PlannerDto {

    //(非查询字段)船名
    private String shipName;

    //(非查询字段)船名英文
    private String shipNameEn;

    //(非查询字段)登船港口
    private String portName;

    //(非查询字段)验船师类别
    private String inspectionTypeName;

    //(非查询字段)审核类别
    private String subTypeName;

    //(非查询字段)审核类别简体中文版本
    private String subTypeNameCn;

    //(非查询字段)验船师名称集合（英文逗号分隔）
    private String inspectorNames;

    //(非查询字段)是否能够指定报告人
    private Boolean enableAssignedReport;

    //(非查询字段)是否能够编辑
    private Boolean enableEdit;

    //(非查询字段)是否能够延期
    private Boolean enableExtension;

    //(非查询字段)是否能够取消
    private Boolean enableCancel;

    //Audit Code
    private String subAuditCode;
}
