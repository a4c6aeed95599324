/*
 * Serves /smsFile endpoints that page, create, update, submit, read and delete records through
 * SmsFileService. Most handlers wrap the service result as data. addExcelData and updateExcelData
 * instead return the ResponseEntity that the service builds, so their success and error shape is
 * decided there. Submit and update return a bare ok once the service call returns without
 * throwing.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.SmsFileDto;
import com.norredex.seacon.backend.hsqe.model.entity.SmsFileEntity;
import com.norredex.seacon.backend.hsqe.model.query.SmsFileQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SmsFileVo;
import com.norredex.seacon.backend.hsqe.service.SmsFileService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
@RequestMapping("/smsFile")
public class SmsFileController {

	private static final Logger log = LoggerFactory.getLogger(SmsFileController.class);

	@Autowired
	private SmsFileService smsFileService;

	@GetMapping("/page")
	public PageResult<SmsFileVo> queryPage(SmsFileQuery queryParams) {
		// Paging parameters bind from the query string into SmsFileQuery. The service's IPage is
		// converted into a typed PageResult.
		IPage<SmsFileVo> page = smsFileService.queryPage(queryParams);
		return PageResult.success(page);
	}

	@PostMapping("/upsert")
	public ResponseEntity upsert(@RequestBody SmsFileDto dto) {
		// Both upsert and save return the entity the service produced as data, with no null check.
		SmsFileEntity entity = smsFileService.upsert(dto);
		return ResponseEntity.ok().setData(entity);
	}

	@GetMapping("/detail/{id}")
	public ResponseEntity detail(@PathVariable Long id) {
		SmsFileVo vo = smsFileService.detail(id);
		return ResponseEntity.ok().setData(vo);
	}

	@GetMapping("/lastFormDetail/{smsCode}")
	public ResponseEntity lastFormDetail(@PathVariable String smsCode) {
		// The smsCode is taken from the URL path. A null result from lastFormDetail is still
		// returned as ok.
		SmsFileVo vo = smsFileService.lastFormDetail(smsCode);
		return ResponseEntity.ok().setData(vo);
	}

	@PostMapping("/submit/{id}")
	public ResponseEntity submit(@PathVariable Long id) {
		// submit returns nothing, so success here only means no exception was thrown.
		smsFileService.submit(id);
		return ResponseEntity.ok();
	}

	@PostMapping
	public ResponseEntity save(@RequestBody SmsFileDto dto) {
		SmsFileEntity entity = smsFileService.save(dto);
		return ResponseEntity.ok().setData(entity);
	}

	@PutMapping
	public ResponseEntity update(@RequestBody SmsFileDto dto) {
		smsFileService.update(dto);
		return ResponseEntity.ok();
	}

	@PostMapping("/addExcelData")
	public ResponseEntity addTemplateData(@RequestBody JSONObject data) {
		// containsKey only checks that the key is present, so a template_code sent as null still
		// passes. A body without the key is rejected before the service is called, while
		// updateExcelData below makes no such check.
		if (!data.containsKey("template_code"))
			return ResponseEntity.error("Bad input parameter,template_code");
		return smsFileService.addTemplateData(data);
	}

	@PostMapping("/updateExcelData")
	public ResponseEntity updateTemplateData(@RequestBody JSONObject data) {
		return smsFileService.updateTemplateData(data);
	}

	@DeleteMapping("/{id}")
	public ResponseEntity delete(@PathVariable Long id) {
		// removeById reports the outcome as a boolean, and false gives an error with no message.
		boolean result = smsFileService.removeById(id);
		return result ? ResponseEntity.ok() : ResponseEntity.error();
	}

}
