/*
 * Holds one report entry tied to a notice user as a serializable bean, with Lombok-generated
 * accessors whose setters return the object so calls can chain.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serializable;

import lombok.Data;
import lombok.Setter;
import lombok.experimental.Accessors;

@Data
@Setter
@Accessors(chain = true)
public class NoticeReportDto implements Serializable {
    private Long id;
    private Long noticeUserId;
    private String reportId;
    private String reportName;
    private Integer reportTypeId;
    private Integer isDeleted;   // 是否删除:0运行中,1删除
}
