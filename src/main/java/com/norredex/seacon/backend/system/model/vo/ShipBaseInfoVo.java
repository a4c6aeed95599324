/*
 * Carries one ship's base information as a Lombok @Data bean, with generated getters, setters,
 * equals, hashCode and toString. It covers identity, registry, dimensions, tonnage, key dates,
 * company, status and rating values.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.time.LocalDate;
import java.util.Date;

@Data
public class ShipBaseInfoVo {
    private Long id;
    private String shipName;
    private String shortName;
    private String shipNameEn;
    private String callSign;
    private String imo;
    private String mmsi;
    private String shipClass;
    private Integer portOfRegistryId;
    private String lengthVal;
    private String flag;
    private Long flagStateId;
    private Integer deadweightTonnage;
    private Integer grossTonnage;
    private Integer netTonnage;
    private String summerDraft;
    private String shipyard;
    /**
     * Jackson writes and reads this Date as a "yyyy-MM-dd HH:mm:ss" string instead of its default
     * form.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date keelLayingDate;
    /**
     * Held as plain text, so no date pattern or parsing applies to it.
     */
    private String buildDate;
    private Double lengthOverall;
    private Double beam;
    private Double depth;
    private String builderNo;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date deliverDate;
    private String runningCompany;
    private Integer categoryId;
    private String categoryName;
    /**
     * MyBatis-Plus treats this as a non-column field and leaves it out of generated SQL.
     */
    @TableField(exist = false)
    private Integer operationalManagementCompanyId;
    private String pictureUrl;
    private String navigationStatus;
    private Integer orderCount;
    private Integer communicationState;
    private Long certExpireCount;
    private String rightshipRating;
    private String viceMachineInfo;
    private String mainMachineInfo;
    private String ciiRating;
    private LocalDate manageDate;
    private Long docId;
}
