package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

/**
 * @description: ExerciseYukaSinglePlanFileVo
 **/
@Data
public class ExerciseYukaSinglePlanFileVo {

    /**
     * One row of a yearly plan file: an item, its cycle, and one text cell per calendar month, jan
     * through dec. Cells are plain strings, so no format is enforced here.
     */
    private Integer size;

    /*item*/
    private String item;

    /*cycle*/
    private String cycle;

    /*jan*/
    private String jan;

    /*feb*/
    private String feb;

    /*mar*/
    private String mar;

    /*apr*/
    private String apr;

    /*may*/
    private String may;

    /*jun*/
    private String jun;

    /*jul*/
    private String jul;

    /*aug*/
    private String aug;

    /*sep*/
    private String sep;

    /*oct*/
    private String oct;

    /*nov*/
    private String nov;

    /*dec*/
    private String dec;


}
