/*
 * Bundles one ship's certificates with their configs, attachments, history entries and history
 * attachments into a single value object. Lombok's @Data generates the accessors, equals, hashCode
 * and toString.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.norredex.seacon.backend.hsqe.model.entity.CertificateAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateConfigEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryAttachmentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateHistoryEntity;
import lombok.Data;

import java.util.List;

@Data
public class CertificateShipGroupedDataVo {
    /**
     * The ship that the five lists are grouped under.
     */
    private Long shipId;
    private List<CertificateEntity> certificates;
    private List<CertificateConfigEntity> certificateConfigs;
    private List<CertificateAttachmentEntity> certificateAttachments;
    private List<CertificateHistoryEntity> certificateHistories;
    private List<CertificateHistoryAttachmentEntity> certificateHistoryAttachments;
}
