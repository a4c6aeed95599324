/*
 * A serializable view of one accident casualty, tied by id to the accident and to a seafarer.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import lombok.Data;

/**
 * View of an accident casualty.
 */
@Data
public class AccidentVictimVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long accidentId;
    private Long seafarerId;
    private String victimName;
    private String rankName;
    private Integer age;
    private String injuryDescription;
    /**
     * Jackson writes and reads this field as yyyy-MM-dd HH:mm:ss text; a LocalDateTime carries no
     * zone, so the GMT+8 setting does not shift its value.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private LocalDateTime createTime;
}
