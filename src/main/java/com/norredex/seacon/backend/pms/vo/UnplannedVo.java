/*
 * Bundles an unplanned item's ship name, basic data, resource rows, consumption, attachments and
 * button state into one response object.
 */
package com.norredex.seacon.backend.pms.vo;

import java.util.List;

import lombok.Data;

@Data
public class UnplannedVo {
    private String shipName;
    private UnplannedBasicVo basic;
    private List<UnplannedResourcesVo> resources;
    private UnplannedConsumptionAllVo consumption;
    private List<UnplannedAttachmentVo> attachment;
    private UnplannedButtonVo button;
}
