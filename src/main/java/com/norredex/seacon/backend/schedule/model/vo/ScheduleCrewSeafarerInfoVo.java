/*
 * Output view pairing a seafarer's ids and names in two languages with the rank held on a vessel,
 * whose name is also given in two languages.
 */
package com.norredex.seacon.backend.schedule.model.vo;

import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Data
@Accessors(chain = true)
public class ScheduleCrewSeafarerInfoVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long vesselId;

    private Long crewId;

    private Long crewRecordId;

    private String crewName;

    private String crewNameEn;

    private Long rankId;

    private String rankName;

    private String rankNameEn;
}
