/*
 * Routes hazard requests under /riskAssessmentShipReportHazard to
 * RiskAssessmentShipReportHazardService and turns each result into a ResponseEntity. Success is
 * judged differently per endpoint. Save and update need a positive count, and delete needs an
 * empty message string. insertHazard needs a non-null entity, and deleteHazard and
 * updateHazardName take a boolean.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportHazardDto;
import com.norredex.seacon.backend.hsqe.model.dto.RiskAssessmentShipReportHazardInsertDTO;
import com.norredex.seacon.backend.hsqe.model.entity.RiskAssessmentShipReportHazardEntity;
import com.norredex.seacon.backend.hsqe.service.RiskAssessmentShipReportHazardService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/riskAssessmentShipReportHazard")
public class RiskAssessmentShipReportHazardController {

	@Autowired
	private RiskAssessmentShipReportHazardService shipReportHazardService;

	@GetMapping("/{id}")
	public ResponseEntity getData(@PathVariable Long id) {
		// getById's result is returned as data without a null check, so a missing id still answers
		// ok with empty data.
		return ResponseEntity.ok().setData(shipReportHazardService.getById(id));
	}

	@PostMapping
	public ResponseEntity save(@RequestBody RiskAssessmentShipReportHazardDto dto) {
		int ret = shipReportHazardService.save(dto);
		// ret is taken as a count. Only values above zero count as success, and zero or a negative
		// value gives an error with no message.
		return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
	}

	@PutMapping
	public ResponseEntity update(@RequestBody RiskAssessmentShipReportHazardDto dto) {
		int ret = shipReportHazardService.update(dto);
		return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
	}

	@DeleteMapping("/{id}")
	public ResponseEntity delete(@PathVariable Long id) {
		// deleteById returns a message instead of a flag. For example, null or "" makes
		// StringUtils.isEmpty true and the reply is ok, while any other text is sent back as the
		// error message.
		String ret = shipReportHazardService.deleteById(id);
		if (StringUtils.isEmpty(ret)) {
			return ResponseEntity.ok();
		}
		return ResponseEntity.error(ret);
	}

	@PostMapping("/insertHazard")
	public ResponseEntity insertHazard(@RequestBody RiskAssessmentShipReportHazardInsertDTO hazardInsertDTO) {
		// A null entity from insertHazard is the only failure signal here, answered with a fixed
		// message.
		RiskAssessmentShipReportHazardEntity hazardEntity = shipReportHazardService.insertHazard(hazardInsertDTO);
		return hazardEntity != null
				? ResponseEntity.ok().setData(hazardEntity)
				: ResponseEntity.error("Failed to insert hazard");
	}


	// 删除 Hazard 及其相关指标
	@DeleteMapping("/deleteHazard/{hazardId}")
	public ResponseEntity deleteHazard(@PathVariable Long hazardId) {
		// The service reports failure only as false, so every cause gives the same "Failed to
		// delete hazard" text.
		boolean success = shipReportHazardService.deleteHazardWithIndicators(hazardId);
		return success ? ResponseEntity.ok().setData("Deleted successfully") : ResponseEntity.error("Failed to delete hazard");
	}

	// 修改Hazard名称
	@PostMapping("/updateHazardName")
	public ResponseEntity updateHazardName(@RequestBody RiskAssessmentShipReportHazardInsertDTO hazardDto) {
		// Renaming reuses the insert DTO type, so the hazard id and new name come from the same
		// class used by insertHazard.
		boolean success = shipReportHazardService.updateHazardName(hazardDto);
		if (success) {
			return ResponseEntity.ok().setData("update success");
		} else {
			return ResponseEntity.error("update failed");
		}
	}

}
