/*
 * REST endpoints under /crewChangeShiftsInfo for crew handover records. Listing, detail and save
 * go through a fixed service implementation, while confirmation picks an implementation from a
 * factory using the current scene's English label. File saving has its own service. The configured
 * ship code is parsed as the vessel id and replaces whatever vessel the client asked for.
 */
package com.norredex.seacon.backend.crew.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.crew.factory.CrewChangeShiftsInfoServiceFactory;
import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoDto;
import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoSaveFileDto;
import com.norredex.seacon.backend.crew.model.query.ChangeQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewChangeShiftsInfoVo;
import com.norredex.seacon.backend.crew.service.CrewChangeShiftsInfoFileService;
import com.norredex.seacon.backend.crew.service.CrewChangeShiftsInfoService;
import com.norredex.seacon.backend.crew.utils.SceneUtils;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 移交任职申请单
 *
 */
@Slf4j
@RestController
@RequestMapping("/crewChangeShiftsInfo")
public class CrewChangeShiftsInfoController {

	/**
	 * Injected by explicit bean name and used for list, detail and save. The confirm step may use
	 * a different implementation chosen by the factory.
	 */
	@Resource(name = "crewChangeShiftsInfoService")
	CrewChangeShiftsInfoService crewChangeShiftsInfoService;

	@Autowired
	CrewChangeShiftsInfoFileService crewChangeShiftsInfoFileService;

	@Autowired
	CrewChangeShiftsInfoServiceFactory crewChangeShiftsInfoServiceFactory;

	@Autowired
	private SceneUtils sceneUtils;

	/**
	 * Must hold a value `Long.valueOf` can parse. Otherwise every call to `pageList` fails with
	 * NumberFormatException.
	 */
	@Value(value = "${ship.code}")
	private String shipCode;

	@PostMapping("/pageList")
	public PageResult<CrewChangeShiftsInfoVo> findChangeList(@RequestBody ChangeQueryParams changeQueryParams) {
		// Overwrites any client-supplied vesselId with the configured ship code before querying.
		changeQueryParams.setVesselId(Long.valueOf(shipCode));
		IPage<CrewChangeShiftsInfoVo> planInfoVoList = crewChangeShiftsInfoService.pageList(changeQueryParams);
		return PageResult.success(planInfoVoList);
	}

	@GetMapping("/{id}")
	public ResponseEntity findChangeById(@PathVariable("id") Long id) {
		CrewChangeShiftsInfoVo crewChangeShiftsInfoVo = crewChangeShiftsInfoService.findChangeById(id);
		return ResponseEntity.ok().setData(crewChangeShiftsInfoVo);
	}

	@PostMapping("/saveChange")
	public ResponseEntity saveChange(@RequestBody CrewChangeShiftsInfoDto crewChangeShiftsInfoDto) {
		return ResponseEntity.ok().setData(crewChangeShiftsInfoService.saveChange(crewChangeShiftsInfoDto));
	}

	@PostMapping("/confirmChange")
	public ResponseEntity confirmChange(@RequestBody CrewChangeShiftsInfoDto crewChangeShiftsInfoDto) {
		try {
			// The scene's English label picks the implementation. A failure in scene lookup, in
			// the factory or in `confirmChange` lands in the catch below.
			CrewChangeShiftsInfoService changeShiftsInfoService = crewChangeShiftsInfoServiceFactory.getCrewChangeShiftsInfoService(sceneUtils.getScene().getLabelEn());
			changeShiftsInfoService.confirmChange(crewChangeShiftsInfoDto);
			return ResponseEntity.ok().setData(true);
		} catch (Exception e) {
			log.error("confirmChange error:{}", e);
			return ResponseEntity.error(e.getMessage());
		}
	}

	@PostMapping("/saveFile")
	public ResponseEntity saveFile(@RequestBody CrewChangeShiftsInfoSaveFileDto crewChangeShiftsInfoSaveFileDto) {
		crewChangeShiftsInfoFileService.saveFile(crewChangeShiftsInfoSaveFileDto);
		// Returns a success response with no data once the file service call completes without
		// throwing.
		return ResponseEntity.ok();
	}
}
