/*
 * Bundles a list of Long ids with three lists of MsgRecordDto records; Lombok's @Data generates
 * the getters, setters, equals, hashCode and toString for all four fields.
 */
package com.norredex.seacon.backend.crew.model.vo;

import com.norredex.seacon.backend.system.model.dto.MsgRecordDto;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class CrewReturnToShipVo implements Serializable {
    private List<Long> idList;

    private List<MsgRecordDto> createList;

    private List<MsgRecordDto> shoreMsgList;

    private List<MsgRecordDto> deleteList;
}
