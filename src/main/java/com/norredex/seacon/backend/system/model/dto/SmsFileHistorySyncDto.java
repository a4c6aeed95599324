/*
 * Bundles SMS file history entities with their approval history into one serializable payload for
 * sending; @Data generates its accessors, equals, hashCode and toString.
 */
package com.norredex.seacon.backend.system.model.dto;

import com.norredex.seacon.backend.hsqe.model.dto.ApprovalHistoryDto;
import com.norredex.seacon.backend.system.model.entity.SmsFileHistoryEntity;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * sms_file_history发送数据
 */

@Data
public class SmsFileHistorySyncDto implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 当前的sms简单列表数据
     */
    private List<SmsFileHistoryEntity> smsFileEntities;
    /**
     * sms的审批历史
     */
    private List<ApprovalHistoryDto> approvalHistory;
}
