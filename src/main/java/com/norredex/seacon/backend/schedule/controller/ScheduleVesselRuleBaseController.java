package com.norredex.seacon.backend.schedule.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleBaseDto;
import com.norredex.seacon.backend.schedule.service.ScheduleVesselRuleBaseService;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 老版:rule_mapping_title 就两个标题:周作息，月统计。
 * 老版:rule_mapping_title_item
 * [{"title":"work/rest period","item":["Max hours work in any 24-hr period","Min Hours rest in any 24-hr period","Max periods of work in any 24-hr period","Min restperiods in any 24-hr period","Max hours rest in any 7-day period","Min rest hoursin any 7-day period","Max hours work in any 7-day period"]},{"title":"MonthlyStatistics","item":["Max hours work in any 24-hr period","Min Hours rest in any 24-hr period","Max periods of work in any 24-hr period","Min restperiods in any 24-hr period","Max hours rest in any 7-day period","Min rest hoursin any 7-day period","Max hours work in any 7-day period"]}]
 * 新版:rule_mapping_title_item
 * 每个项在船舶上的功能在后台管理的【船舶规程】设置
 * </p>
 */
@RestController
@RequestMapping("/scheduleVesselRuleBase")
public class ScheduleVesselRuleBaseController  {

	@Autowired
	private ScheduleVesselRuleBaseService scheduleVesselRuleBaseService;

    /**
     *详情
     **/
	@GetMapping("/getDataById")
    public ResponseEntity getDataById(@RequestParam Long id)  {
		return ResponseEntity.ok().setData(scheduleVesselRuleBaseService.getById(id));
	}

    /**
     *保存
     **/
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody ScheduleVesselRuleBaseDto dto){
		int ret = scheduleVesselRuleBaseService.save(dto);
		// Only a positive count is success. Zero or a negative value gives an error with no
		// message.
		return ret>0? ResponseEntity.ok():ResponseEntity.error();
	}

    /**
     *编辑
     **/
    @PutMapping("/update")
    public ResponseEntity update(@RequestBody ScheduleVesselRuleBaseDto dto){
        //编辑
        int ret = scheduleVesselRuleBaseService.update(dto);
        // Uses the same success rule as save: the count must be greater than zero.
        return ret>0?ResponseEntity.ok():ResponseEntity.error();
    }

    /**
     *删除
     **/
	@DeleteMapping("/delete")
    public ResponseEntity delete(@RequestParam Long id){
        //删除
        String ret = scheduleVesselRuleBaseService.deleteById(id);
        // A null or empty string means success. Non-empty text is sent back as the error message.
        if(StringUtils.isEmpty(ret)){
            return ResponseEntity.ok();
        }else{
            return ResponseEntity.error(ret);
        }
    }

    /**
     * 返回在使用(停用)的垫底表
     **/
    @GetMapping("/getList")
    public ResponseEntity getList(@RequestParam(required = false) Long vesselId){
        // vesselId is optional. A null value goes straight to getUsedList, and the service decides
        // what a missing vessel means.
        return ResponseEntity.ok().setData(scheduleVesselRuleBaseService.getUsedList(vesselId));
    }

    /**
     * 垫底表列表(新增和编辑表，始终默认取当前船舶的垫底)
     **/
    @GetMapping("/getDropDownList")
    public ResponseEntity getDropDownList(@RequestParam(required = false) Long vesselId){
        // Makes the same service call as getList, so both endpoints return identical data for the
        // same vesselId.
        return ResponseEntity.ok().setData(scheduleVesselRuleBaseService.getUsedList(vesselId));
    }

}
