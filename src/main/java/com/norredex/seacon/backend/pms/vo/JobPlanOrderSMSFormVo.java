/*
 * Data holder for a job plan order form; Lombok @Data generates accessors, equals, hashCode and
 * toString.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

@Data
public class JobPlanOrderSMSFormVo {
    private String formCode;
    private String templateId;
    private String formName;
    private String formNameEn;
    /**
     * Boxed Integer, so it may be null.
     */
    private Integer mandatory;
    private String id;
    private String fileCode;
    private String fileName;
    private String formUrl;
    private String lastFormUrl;
    private String lastFileCode;
    private String lastFileName;
    private Long fileId;
}
