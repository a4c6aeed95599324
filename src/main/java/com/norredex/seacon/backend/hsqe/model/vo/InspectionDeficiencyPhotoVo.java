/*
 * Serializable Lombok @Data row for one deficiency photo, tying a URL, code, file name and type to
 * a report id and a deficiency id, with creation audit fields.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * InspectionDeficiencyPhotoVo
 */
@Data
public class InspectionDeficiencyPhotoVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String reportId;

    private Long deficiencyId;

    private String photoUrl;

    private String photoCode;

    private String fileName;

    private String photoType;

    private LocalDateTime createTime;

    private Long createBy;
}
