/*
 * Handles /sms-template requests through SmsTemplateService: tree options, paged and unpaged
 * lists, add, update, lookup by code and delete. Reads bind their query objects from request
 * parameters. Writes take a FormTemplateDto from the JSON body and answer a bare ok once the
 * service returns. Delete reports the boolean from removeById.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseController;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.FormTemplateDto;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.query.SmsTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SmsTemplateVo;
import com.norredex.seacon.backend.hsqe.service.SmsTemplateService;
import com.norredex.seacon.backend.system.model.vo.TreeObj;

import java.util.List;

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
@RequestMapping("/sms-template")
public class SmsTemplateController extends BaseController {

	private static final Logger log = LoggerFactory.getLogger(SmsTemplateController.class);

	@Autowired
	private SmsTemplateService service;

	@GetMapping("/options")
	public ResponseEntity listMenuOptions(FormTemplateQuery query) {
		// Options come back as a list of TreeObj<String> nodes built by the service from
		// FormTemplateQuery.
		List<TreeObj<String>> ret = service.getFormOptions(query);
		return ResponseEntity.ok().setData(ret);
	}

	@GetMapping("/page")
	public PageResult<SmsTemplateVo> queryPage(SmsTemplateQuery query) {
		IPage<SmsTemplateVo> page = service.queryPage(query);
		return PageResult.success(page);
	}

	@GetMapping("/list")
	public ResponseEntity queryList(SmsTemplateQuery query) {
		// Takes the same SmsTemplateQuery as /page but returns the unpaged list as data.
		return ResponseEntity.ok().setData(service.queryList(query));
	}

	@PostMapping
	public ResponseEntity add(@RequestBody FormTemplateDto dto) {
		// add returns nothing, so any failure must surface as an exception from the service.
		service.add(dto);
		return ResponseEntity.ok();
	}

	@PutMapping
	public ResponseEntity update(@RequestBody FormTemplateDto dto) {
		service.update(dto);
		return ResponseEntity.ok();
	}

	@GetMapping("/getOne")
	public ResponseEntity getUrl(SmsTemplateQuery query) {
		// getByCode yields one String, placed in the response data unchanged, null included.
		String url = service.getByCode(query);
		return ResponseEntity.ok().setData(url);
	}

	@DeleteMapping("/{id}")
	public ResponseEntity delete(@PathVariable Long id) {
		// A false from removeById gives an error with no message.
		boolean result = service.removeById(id);
		return result ? ResponseEntity.ok() : ResponseEntity.error();
	}

}
