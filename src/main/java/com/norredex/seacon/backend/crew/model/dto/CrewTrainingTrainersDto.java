/*
 * Holds one trainer row of a training as a mutable, serializable bean with plain accessors and no
 * logic. It carries a location, a date, a free-text trainers string, the traningId it points to,
 * and the usual id and audit fields.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

public class CrewTrainingTrainersDto implements Serializable {

    /**
     * CrewTrainingInfoDto also has trainingLocation, trainingDate and trainers fields, and nothing
     * keeps the two copies equal.
     */
    public String getTrainingLocation() {
        return trainingLocation;
    }

    public LocalDate getTrainingDate() {
        return trainingDate;
    }

    public String getTrainers() {
        return trainers;
    }

    /**
     * traningId is a plain nullable Long. Nothing in this class checks it against a training's id,
     * so the caller must set the link.
     */
    public Long getTraningId() {
        return traningId;
    }

    public Long getId() {
        return id;
    }

    public LocalDateTime getCreateTime() {
        return createTime;
    }

    public String getCreateBy() {
        return createBy;
    }

    public LocalDateTime getUpdateTime() {
        return updateTime;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public Integer getIsDeleted() {
        return isDeleted;
    }

    public void setTrainingLocation(String trainingLocation) {
        this.trainingLocation = trainingLocation;
    }

    public void setTrainingDate(LocalDate trainingDate) {
        this.trainingDate = trainingDate;
    }

    public void setTrainers(String trainers) {
        this.trainers = trainers;
    }

    public void setTraningId(Long traningId) {
        this.traningId = traningId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setCreateTime(LocalDateTime createTime) {
        this.createTime = createTime;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setUpdateTime(LocalDateTime updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setIsDeleted(Integer isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Constant 1L, so adding fields keeps older serialized instances readable, with the new fields
     * set to null.
     */
    private static final long serialVersionUID = 1L;

    private String trainingLocation;

    private LocalDate trainingDate;

    private String trainers;

    private Long traningId;

    private Long id;

    private LocalDateTime createTime;

    private String createBy;

    private LocalDateTime updateTime;

    private String updateBy;

    private Integer isDeleted;

}
