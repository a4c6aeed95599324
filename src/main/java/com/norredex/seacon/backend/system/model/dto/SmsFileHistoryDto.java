/*
 * Flat serializable record of one SMS file history entry, linked to a ship and a template only by
 * their ids, built either through the builder or through chained setters.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.io.Serializable;

@Builder
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
@ToString
@EqualsAndHashCode
public class SmsFileHistoryDto implements Serializable {

    private static final long serialVersionUID = 1L;
    private Long id;
    private Long shipId;
    private Long templateId;
    private String fileCode;
    /**
     * Boxed Integer types let isShow and submitFlag stay null when unset, which is distinct from
     * zero.
     */
    private Integer isShow;
    private Integer submitFlag;
    private String fileName;
}
