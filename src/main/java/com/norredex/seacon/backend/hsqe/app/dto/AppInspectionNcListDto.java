/*
 * Flat row for app deficiency lists, carrying ship, description, status, codes, severity, photo
 * and report fields, with accessors generated by Lombok.
 */
package com.norredex.seacon.backend.hsqe.app.dto;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDateTime;

@Data
public class AppInspectionNcListDto {

    private Long id;

    private String shipName;

    private String basicDescription;

    private String dispStatus;

    //最终状态
    private String status;

    // 行动点代码
    private String actionCode;

    //ISM 代码
    private String reportType;

    // 日期纠正
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime dateToRectify;

    private String deficiencyPhotoUrlPhoto;

    private String dispSeverity;

    private String ncCode;

    private String reportNo;

    private String dispNatureNonComformity;

    /**
     * Being a primitive, this is false unless set, and Lombok names its getter isCanDelete.
     */
    private boolean canDelete;

}
