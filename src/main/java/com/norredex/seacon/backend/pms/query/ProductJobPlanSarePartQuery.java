/*
 * Carries the filter and paging inputs for job plan spare part lookups as a Lombok @Data bean.
 */
package com.norredex.seacon.backend.pms.query;

import lombok.Data;

@Data
public class ProductJobPlanSarePartQuery {
    /**
     * Has no private modifier, but Lombok still generates accessors; the defaults 1 and 20 apply
     * unless a caller sets other values.
     */
    Integer pageNum = 1;
    Integer pageSize = 20;
    private String productCode;
    private String model;
    private String jobCode;
    private String sparePartNumber;
    private Boolean showSub;
    private String belongToModel;
}
