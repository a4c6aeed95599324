/*
 * Plain serializable data holder: Lombok @Data generates getters, setters, equals, hashCode and
 * toString for every field, and Jackson controls how createTime appears in JSON.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
public class MsgRecordVo implements Serializable {
    /**
     * A fixed version id keeps earlier serialized instances readable after compatible field
     * changes; changing it makes them fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long receiverId;
    /**
     * The flags and counts are boxed Integer, so an unset value stays null rather than 0.
     */
    private Integer sendToEnd;
    private Integer isRead;
    private Integer isHandled;
    private Integer count;
    private String params;
    private Integer msgType;
    private String moduleName;
    private String moduleNameEn;
    private String moduleCode;
    private String redirectLink;
    //来源
    private Integer source;
    private String content;
    private String contentEn;
    private String genContent;
    /**
     * Jackson writes createTime as text in this pattern and expects the same pattern when reading
     * it.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;

    private String moduleCategory;
    private String busId;
    private String clearTag;
    private Long senderId;
    private String senderName;

    private String appLink;
    private String reportTpe;
    private String tagId;
}
