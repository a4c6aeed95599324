/*
 * Carries an integer id with a list of defect code entities that starts out empty.
 */
package com.norredex.seacon.backend.system.model.dto;

import com.norredex.seacon.backend.system.model.entity.DefectCodeEntity;
import lombok.Data;

import java.util.ArrayList;
import java.util.List;

@Data
public class DftCodeToShipDto {

	Integer mouId;

	List<DefectCodeEntity> codeList = new ArrayList<>();

}
