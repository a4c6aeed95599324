/*
 * Serves the HTTP endpoints under /scheduleVesselRuleMapping, which map rule titles to rule items
 * per vessel. Each handler delegates to the injected ScheduleVesselRuleMappingService. Reads come
 * back either as an ok response or as a PageResult page. Save and update use a three-way integer
 * result, where -1 is reserved for a second main rule. Delete uses a refusal-message result
 * instead.
 */
package com.norredex.seacon.backend.schedule.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleVesselRuleMappingDto;
import com.norredex.seacon.backend.schedule.model.query.ScheduleVesselRuleMappingQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleVesselRuleMappingVo;
import com.norredex.seacon.backend.schedule.service.ScheduleVesselRuleMappingService;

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

@RestController
@RequestMapping("/scheduleVesselRuleMapping")
public class ScheduleVesselRuleMappingController  {

	/**
	 * Spring injects this service as the controller's single dependency.
	 */
	@Autowired
	private ScheduleVesselRuleMappingService scheduleVesselRuleMappingService;

    /**
     * 按船舶查询列表
     **/
    @GetMapping("/getListByShipId")
    public ResponseEntity getListByShipId(@RequestParam String shipId){
        // shipId is taken as a String, unlike the Long ids the other handlers use; it is passed
        // through to the mapper's getListByShipId as is.
        return ResponseEntity.ok().setData(scheduleVesselRuleMappingService.getListByShipId(shipId));
    }

    /**
     * 列表
     **/
    @GetMapping("/getPageList")
    public PageResult<ScheduleVesselRuleMappingVo> getPageList(ScheduleVesselRuleMappingQuery query){
        // Fields of the query object are bound from request parameters; the service returns the
        // IPage that PageResult wraps.
        return PageResult.success(scheduleVesselRuleMappingService.getPageList(query));
    }

    /**
     *详情
     **/
	@GetMapping("/getDataById")
    public ResponseEntity getDataById(@RequestParam Long id)  {
		// No check is made on the returned entity, so an unknown id still answers with an ok
		// status.
		return ResponseEntity.ok().setData(scheduleVesselRuleMappingService.getById(id));
	}

    /**
     *保存
     **/
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody ScheduleVesselRuleMappingDto dto){
		int ret = scheduleVesselRuleMappingService.save(dto);
		// The result is read in three ways: a positive count gives ok; -1 means a main rule
		// already exists and gives that message; any other value, such as 0, gives a generic
		// error.
		return ret>0? ResponseEntity.ok():ret==-1?ResponseEntity.error("the main rule already exists"):ResponseEntity.error();
	}

    /**
     *编辑
     **/
    @PutMapping("/update")
    public ResponseEntity update(@RequestBody ScheduleVesselRuleMappingDto dto){
        //编辑
        int ret = scheduleVesselRuleMappingService.update(dto);
        // Update follows the same three-way rule as save, so -1 again signals a duplicate main
        // rule.
        return ret>0?ResponseEntity.ok():ret==-1?ResponseEntity.error("the main rule already exists"):ResponseEntity.error();
    }

    /**
     *删除
     **/
	@DeleteMapping("/delete")
    public ResponseEntity delete(@RequestParam Long id){
        //删除
        String ret = scheduleVesselRuleMappingService.deleteById(id);
        // A null or empty string means deletion succeeded; any text is returned to the client as
        // the error message.
        if(StringUtils.isEmpty(ret)){
            return ResponseEntity.ok();
        }else{
            return ResponseEntity.error(ret);
        }
    }

}
