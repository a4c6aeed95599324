/*
 * Pairs two file references, each as an id, a name and a URL, under the marine and gm prefixes.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

@Data
public class ExerciseShorePlanFileVo {

    private Long marineId;
    private String marineName;
    private String marineUrl;
    private Long gmId;
    private String gmName;
    private String gmUrl;
}
