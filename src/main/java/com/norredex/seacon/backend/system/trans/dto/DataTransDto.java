package com.norredex.seacon.backend.system.trans.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 船岸数据传输消息：业务编码 + 业务ID + 数据，发往 targetList 中的每个目标
 */
@Data
public class DataTransDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 业务编码，接收方按它找处理器 */
    private String code;

    /** 业务数据ID */
    private String bsId;

    /** 业务数据版本，发送时按 code + bsId 自增 */
    private Integer version;

    /** 发送方（船舶代码） */
    private String origin;

    /** 接收方列表，如 "base" 或船舶代码 */
    private List<String> targetList = new ArrayList<>();

    /** 随数据一同同步的图片/附件编码 */
    private List<String> picCodes = new ArrayList<>();

    /** 业务数据 */
    private Object data;
}
