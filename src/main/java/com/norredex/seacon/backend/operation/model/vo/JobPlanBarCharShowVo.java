/*
 * Holds the data for a bar chart: a list of products, each with its own code and its parent code,
 * and a list of series, one per status, each holding counts. Lombok generates the accessors, and
 * both lists start out empty rather than null.
 */
package com.norredex.seacon.backend.operation.model.vo;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class JobPlanBarCharShowVo {
    boolean hasSub = false;
    boolean hasParent = false;
    String grandParentCode;
    List<ProductInfo> productInfos = new ArrayList<>();
    List<SeriesData> seriesList = new ArrayList<>();

    @Data
    public static class ProductInfo {
        private String parentCode;
        private String productCode;
        private String productName;
    }

    @Data
    public static class SeriesData {
        private Integer statusId;
        private String stateName;
        private String stateNameEn;
        /**
         * Starts as an empty list, so callers can append counts without a null check.
         */
        private List<Long> countList = new ArrayList<>();
    }
}
