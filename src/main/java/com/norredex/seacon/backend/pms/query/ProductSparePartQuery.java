/*
 * Groups optional filters for product spare part lookups, with its own paging defaults, in a
 * Lombok @Data bean.
 */
package com.norredex.seacon.backend.pms.query;

import lombok.Data;

@Data
public class ProductSparePartQuery {
    /**
     * Package-private like the next field; starts at 1, with a page size of 20, unless overridden.
     */
    Integer pageNum = 1;
    Integer pageSize = 20;
    private String productCode;
    private String model;
    /**
     * These are Boolean wrappers, so null can stay distinct from false for each flag.
     */
    private Boolean showSub;
    private Boolean critical;
    private Boolean active;
    private String subProductCode;
    private String productName;
    private String partNumber;
    private String belongToModel;
    private String productCodePrefix;
    private String itemDescription;
}
