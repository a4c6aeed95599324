/*
 * Serializable Lombok data holder that bundles a list of SmsFileEntity records with a list of
 * ApprovalHistoryDto entries in one object.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.norredex.seacon.backend.hsqe.model.entity.SmsFileEntity;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SmsFileSyncDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<SmsFileEntity> smsFileEntities;

    private List<ApprovalHistoryDto> approvalHistory;
}
