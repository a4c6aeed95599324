/*
 * Holds one ship's planner entries grouped into twelve month lists, which Jackson writes under
 * capitalized month names. The constructor fills the ship fields from a pipe-delimited key, and
 * setMonthPlans then swaps in the list for a named month; Lombok @Data supplies the accessors.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.norredex.seacon.backend.hsqe.model.vo.PlannerVo;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import org.codehaus.jackson.annotate.JsonProperty;

@Data
public class PlannerGroupDto {

    private Long shipId;
    private String shipName;
    private String shipNameEn;

    // 월별로 그룹화된 스케줄 목록
    @JsonProperty("January")
    private List<PlannerVo> january = new ArrayList<>();
    @JsonProperty("February")
    private List<PlannerVo> february = new ArrayList<>();;
    @JsonProperty("March")
    private List<PlannerVo> march = new ArrayList<>();;
    @JsonProperty("April")
    private List<PlannerVo> april = new ArrayList<>();;
    @JsonProperty("May")
    private List<PlannerVo> may = new ArrayList<>();;
    @JsonProperty("June")
    private List<PlannerVo> june = new ArrayList<>();;
    @JsonProperty("July")
    private List<PlannerVo> july = new ArrayList<>();;
    @JsonProperty("August")
    private List<PlannerVo> august = new ArrayList<>();;
    @JsonProperty("September")
    private List<PlannerVo> september = new ArrayList<>();;
    @JsonProperty("October")
    private List<PlannerVo> october = new ArrayList<>();;
    @JsonProperty("November")
    private List<PlannerVo> november = new ArrayList<>();;
    @JsonProperty("December")
    private List<PlannerVo> december = new ArrayList<>();;

    public PlannerGroupDto(String shipName) {
        // The pipe is escaped because split takes a regex. For "7|Ara|Ara EN" the id is 7, the
        // name Ara and the English name Ara EN; with "7|Ara" the English name repeats Ara. A key
        // with fewer than two parts, or a non-numeric id, throws.
        String[] ships = shipName.split("\\|");
        this.shipId = Long.parseLong(ships[0]);
        this.shipName = ships[1];
        this.shipNameEn = ships.length > 2 ? ships[2] : ships[1];
    }

    /**
     * Matches full English month names in any letter case and replaces that month's list with the
     * given reference instead of adding to it; an unknown name throws.
     */
    public void setMonthPlans(String month, List<PlannerVo> plans) {
        switch (month.toLowerCase()) {
            case "january": this.january = plans; break;
            case "february": this.february = plans; break;
            case "march": this.march = plans; break;
            case "april": this.april = plans; break;
            case "may": this.may = plans; break;
            case "june": this.june = plans; break;
            case "july": this.july = plans; break;
            case "august": this.august = plans; break;
            case "september": this.september = plans; break;
            case "october": this.october = plans; break;
            case "november": this.november = plans; break;
            case "december": this.december = plans; break;
            default: throw new IllegalArgumentException("Invalid month: " + month);
        }
    }
}
