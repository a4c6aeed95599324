/*
 * Describes one attached file, used as an element of FinanceProvisionPortVo.fileList, with its
 * path, name, type, owning businessId and audit fields; setters return the object for chaining.
 */
package com.norredex.seacon.backend.finance.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
@Accessors(chain = true)
public class FinanceShipLedgerAttachmentVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String filePath;

    private String fileName;

    private Long businessId;

    private String fileType;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    private Integer isDeleted;
}
