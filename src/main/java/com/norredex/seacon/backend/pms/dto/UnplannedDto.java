/*
 * Groups the basic data, resource lines, consumption, attachments and approval history of one
 * unplanned record, so they travel as a single object.
 */
package com.norredex.seacon.backend.pms.dto;

import com.norredex.seacon.backend.hsqe.model.dto.ApprovalHistoryDto;
import lombok.Data;

import java.util.List;

@Data
public class UnplannedDto {
    private UnplannedBasicDto basic;
    private List<UnplannedResourcesDto> resources;
    private UnplannedConsumptionDto consumption;
    private List<UnplannedAttachmentDto> attachment;

    private List<ApprovalHistoryDto> approvalHistoryDtos;
}
