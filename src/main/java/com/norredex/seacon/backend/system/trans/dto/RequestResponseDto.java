/*
 * A serializable request or response message: a code, the sender, a target list that starts empty
 * and takes additions, and an arbitrary data payload.
 */
package com.norredex.seacon.backend.system.trans.dto;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 请求-回执消息：请求方按 code 发出，接收方处理后以回执 code 回复给 origin
 */
@Data
public class RequestResponseDto implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized forms compatible while the fields stay the same.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 消息编码，接收方按它找处理器 */
    private String code;

    /** 发送方（船舶代码） */
    private String origin;

    /** 接收方列表 */
    private List<String> targetList = new ArrayList<>();

    /** 消息数据 */
    private Object data;
}
