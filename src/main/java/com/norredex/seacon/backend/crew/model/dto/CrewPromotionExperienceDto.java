/*
 * Holds one service-period entry keyed by promotionId, with rank, vessel details and sign-on and
 * sign-off dates. Lombok generates its accessors and value methods, and its setters return this
 * for chaining.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDate;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain=true)
public class CrewPromotionExperienceDto implements Serializable {

	private Long id;
	private Long promotionId;
	private Long vesselId;
	private Long rankId;
	private String vesselType;
	private String tradeArea;
	private LocalDate signOnDate;
	private LocalDate signOffDate;
	private String onBoardTime;
	private String vesselName;
	private String vesselNameEn;
	
}
