/*
 * Carries three lists in one serializable object: template entities, template applicant entities
 * and form plan entities; Lombok @Data generates accessors, equals, hashCode and toString over
 * them.
 */
package com.norredex.seacon.backend.system.model.dto;

import com.norredex.seacon.backend.system.model.entity.SmsFormPlanEntity;
import com.norredex.seacon.backend.system.model.entity.SmsTemplateApplicantEntity;
import com.norredex.seacon.backend.system.model.entity.SmsTemplateEntity;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SmsShipSyncDto implements Serializable{

    private static final long serialVersionUID = 1L;

    /**
     * No initializer, so each list stays null until set; readers must handle null as well as
     * empty.
     */
    private List<SmsTemplateEntity> templateEntityList;

    private List<SmsTemplateApplicantEntity> applicantList;

    private List<SmsFormPlanEntity> formPlanList;
}
