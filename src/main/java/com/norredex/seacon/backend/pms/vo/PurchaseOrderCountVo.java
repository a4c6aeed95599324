/*
 * Groups purchase order counts into a list of ships and a list of status series, each series
 * carrying an int array of counts.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class PurchaseOrderCountVo {

    /**
     * Both lists start empty rather than null.
     */
    List<ShipInfo> shipList = new ArrayList<>();
    List<SeriesData> seriesList = new ArrayList<>();

    @Data
    public static class ShipInfo{
        private Long shipId;
        private String shipName;
        private String shipNameEn;
    }


    @Data
    public static class SeriesData{
        private Integer statusId;
        private String stateName;
        private String stateNameEn;
        private int[] countList;
    }

}
