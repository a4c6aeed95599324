package com.norredex.seacon.backend.crew.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

/**
 * 计划信息Vo
 */
@Getter
@Setter
public class PlanInfoVo implements Serializable {

    /**
     * Fixed so recompiling keeps the serialized class identity stable; changing it makes earlier
     * serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Plan id
     */
    private Long id;
    /**
     *  Ship id
     */
    private Integer vesselId;
    /**
     * Plan batch number
     */
    private String batchNo;
    /**
     * Type of shift
     */
    private Integer shiftsTypeId;

    /**
     * Date of change of shifts
     */
    private LocalDate changeDate;

    /**
     * Shift user id
     */
    private Integer shiftsUserId;
    /**
     * Dispatcher
     */
    private String dispatcher;
    /**
     * Remark
     */
    private String remark;
    /**
     * Discard reason
     */
    private String discardReason;
    /**
     * Plan status
     */
    private String statusFlag;
    /**
     * Vessel name
     */
    private String vesselName;

    /**
     * English counterpart of vesselName, likewise for the En crew fields.
     */
    private String vesselNameEn;
    /**
     * Embarking employees
     */
    private String embarkingCrew;

    private String embarkingCrewEn;

    /**
     * Disembarking staff
     */
    private String disembarkingCrew;

    private String disembarkingCrewEn;

    /**
     * Shift change scene
     */
    private String scene;
    /**
     * Whether it can be edited.
     */
    private Boolean editFlag;

    /**
     * Whether it can be submitted.
     */
    private Boolean submitFlag;

    /**
     * Whether it can be approved or not.
     */
    private Boolean approveFlag;

    /**
     * JSON uses this pattern, with a space instead of the ISO T separator, both when writing and
     * when reading the field back.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime submitTime;
}
