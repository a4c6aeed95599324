/*
 * Carries one crew promotion between layers. Lombok's @Data generates getters, setters, equals,
 * hashCode and toString, and chain=true makes each setter return this so fields can be set in one
 * expression.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain=true)
public class CrewPromotionDto implements Serializable {

    private Long id;
    private Long vesselId;
	private Long crewId;
    private String onBoardTime;
	private Long rankBefore;
	private Long rankAfter;
	private LocalDate promotionDate;
	private String remark;
	private String shipSideStatus;
	private String shoreSideStatus;
	private List<String> fileList;
	
	
}
