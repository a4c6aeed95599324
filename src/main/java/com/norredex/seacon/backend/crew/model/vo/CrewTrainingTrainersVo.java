/*
 * Holds one trainer entry for a training record, with plain accessors and no checks: location,
 * date, trainer text and the owning record's id through traningId. CrewTrainingInfoVo nests a list
 * of these.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDate;

public class CrewTrainingTrainersVo implements Serializable {

    private static final long serialVersionUID = 1L;

    //    ID
    private Long id;
    //    培训地点
    private String trainingLocation;
    //    培训日期
    private LocalDate trainingDate;
    //    培训人
    private String trainers;
    //    培训记录表ID
    private Long traningId;

    public Long getId() {
        return this.id;
    }

    public String getTrainingLocation() {
        return this.trainingLocation;
    }

    /**
     * A LocalDate, unlike the String date on CrewTrainingInfoVo, so per-trainer dates compare and
     * sort chronologically with isBefore or compareTo.
     */
    public LocalDate getTrainingDate() {
        return this.trainingDate;
    }

    public String getTrainers() {
        return this.trainers;
    }

    public Long getTraningId() {
        return this.traningId;
    }

    public void setId(Long id) {
        this.id = id;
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

}
