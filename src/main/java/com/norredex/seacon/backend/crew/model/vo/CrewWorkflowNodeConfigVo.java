/*
 * Workflow node view with id, nodeCode, names in both languages, sort and remark.
 */
package com.norredex.seacon.backend.crew.model.vo;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 船员流程节点配置
 */
@Data
public class CrewWorkflowNodeConfigVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 节点编码 */
    private String nodeCode;

    /** 节点名称 */
    private String nodeName;

    /** 节点英文名称 */
    private String nodeNameEn;

    /** 排序 */
    private Integer sort;

    /** 备注 */
    private String remark;
}
