/*
 * Serializable Lombok @Data pairing of a user id with a nickname and its English variant.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;

/**
 * PlannerInspectorVO
 */
@Data
public class PlannerInspectorVO implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long userId;

    private String nickname;

    private String nicknameEn;
}
