/*
 * Plain Lombok data holder linking a deficiency ID to cause and sub-cause IDs, with a remark and
 * cause type.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

@Data
public class InspectionDeficiencyCauseVo
{
    private Long deficiencyId;

    private Long causeId;

    private Long subCauseId;

    private String remark;

    private String causeType;
}
