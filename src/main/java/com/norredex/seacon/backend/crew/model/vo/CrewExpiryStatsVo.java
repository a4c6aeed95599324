/*
 * Holds one crew expiry statistics row: a vessel, a seafarer and a rank, each with Chinese and
 * English names, plus a crew count and a planned sign-off date.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDate;

import lombok.Data;

/**
 * (CrewExpiryStats)实体类
 *
 */
@Data
    public class CrewExpiryStatsVo implements Serializable {
        private Long id;
        private Long vesselId;
        private String vesselName;
        private String vesselNameEn;

        private Long seafarerId;
        private String seafarerName;
        private String seafarerNameEn;

        private String rank;
        private String rankEn;

        /**
         * This is a boxed Integer, so it is null when unset, not 0.
         */
        private Integer crewCount;
        private LocalDate plannedSignOffDate;

    }
