/*
 * Mixes record fields with paging fields (pageNum, pageSize) and a list of ship ids, all in one
 * serializable Lombok data class.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import lombok.Data;

/**
 * OilSpecialAuditDto
 */
@Data
public class OilSpecialAuditDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long plannerId;

    private Integer type;

    private Integer pageNum;

    private Integer pageSize;

    private Integer status;

    private String reportNo;

    private String fileName;

    private String returnReason;

    private String fileUrl;

    /**
     * java.util.Date, while the two fields below are Strings and createTime is a LocalDateTime;
     * convert before comparing them.
     */
    private Date inspectionDate;

    private String inspectionStartDate;

    private String inspectionEndDate;

    private Date raisedOn;

    /**
     * A Long here, unlike the String createBy of several sibling DTOs.
     */
    private Long createBy;

    private LocalDateTime createTime;

    private Long updateBy;

    private LocalDateTime updateTime;

    private List<Long> shipIdList;
}
