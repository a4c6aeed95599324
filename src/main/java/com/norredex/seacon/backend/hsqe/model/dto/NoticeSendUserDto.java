/*
 * Records one recipient of a notice and its feedback state, along with the recipient's display
 * names and attached files; Lombok supplies chained setters.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import lombok.Data;
import lombok.Setter;
import lombok.experimental.Accessors;

@Data
@Setter
@Accessors(chain = true)
public class NoticeSendUserDto implements Serializable {
    private Long id;
    private Long noticeInfoId;

    private Integer objectType;
    private Long objectId;
    private Integer feedbackNoticeStatus;   // 0 待反馈，1反馈，
    private String completionMethod;  // view 查看完成 reply 通知单完成 feedbackType

    private String feedbackComment;
    /**
     * Jackson writes and reads this as year-month-day hours:minutes:seconds in the fixed GMT+8
     * zone, not the server's default zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime feedbackTime;
    private Long feedbackUserId;
    private Integer isDeleted;   // 是否删除:0运行中,1删除

    private String objectCompanyName;
    private String objectCompanyNameEn;
    private String objectName;
    private String objectNameEn;

    /**
     * Lombok gives no default, so this stays null until set.
     */
    private List<NoticeFileDto> fileDtoList;
}
