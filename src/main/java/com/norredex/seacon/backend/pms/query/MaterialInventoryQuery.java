/*
 * Holds the filter values for a material inventory lookup as a Lombok @Data bean, adding them to
 * whatever BaseQueryParams already carries.
 */
package com.norredex.seacon.backend.pms.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;

import java.util.List;

@Data
public class MaterialInventoryQuery extends BaseQueryParams {
    /**
     * This is a list, so several ship ids can be given at once, even though the name is singular.
     */
    private List<Long> shipId;
    private String codeOrName;
    private String category;
    private String subCategory;
    private String sectionCode;
    private String rob;
    private String itemDescription;
    private List<Long> materialIds;
}
