/*
 * Carries one notice recipient row for list views. It holds the recipient's identifiers and
 * feedback state, together with notice details such as number, title, content, type names in two
 * languages and dates.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * Lombok generates getters, setters, equals, hashCode and toString. With chain = true each setter
 * returns this, so setter calls can be chained.
 */
@Data
@Accessors(chain = true)
public class NoticeSendUserListVo implements Serializable {

    private Long id;
    private Long noticeInfoId;
    private Integer objectType;
    private Long objectId;
    private Integer feedbackNoticeStatus;
    private String completionMethod;
    private String feedbackComment;
    /**
     * Jackson writes this value with the yyyy-MM-dd pattern, so the JSON shows only the date and
     * leaves out the time of day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd",timezone="GMT+8")
    private LocalDateTime feedbackTime;
    private Long feedbackUserId;
    private String objectCompanyName; //收件人公司
    private String objectCompanyNameEn; //收件人公司-印尼
    private String objectName; //收件人人
    private String objectNameEn; //收件人人-印尼
    private String feedbackUserName; //反馈人
    private Integer isDeleted;
    private String noticeNo;
    private String noticeTitle;
    private String noticeContent; //内容
    private String typeName;  // 专业
    private String typeNameEn; // 专业-印尼语
    private String typeSubName; // 分类
    private String typeSubNameEn; // 分类-印尼语
    private LocalDate issuedDate;  //发布日期
    private LocalDate validity; // 有效期截止至
    private Integer isFeedback; // 是否需要反馈
}
