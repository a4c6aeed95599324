/*
 * Serves the HTTP endpoints under /scheduleRankTaskPlanDetail for the per-month plan rows that
 * belong to a rank-task plan. Each handler delegates to the injected
 * ScheduleRankTaskPlanDetailService. Saves and updates are judged by a row count. Deletes are
 * judged by an optional refusal message.
 */
package com.norredex.seacon.backend.schedule.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleRankTaskPlanDetailDto;
import com.norredex.seacon.backend.schedule.service.ScheduleRankTaskPlanDetailService;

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
 *  老版:每个月的任务
 *  新版:每个月的规划
 * </p>
 */
@RestController
@RequestMapping("/scheduleRankTaskPlanDetail")
public class ScheduleRankTaskPlanDetailController  {

	/**
	 * Spring injects the service, which is the only collaborator and the only state of this
	 * controller.
	 */
	@Autowired
	private ScheduleRankTaskPlanDetailService scheduleRankTaskPlanDetailService;

    /**
     *详情
     **/
	@GetMapping("/getDataById")
    public ResponseEntity getDataById(@RequestParam Long id)  {
		return ResponseEntity.ok().setData(scheduleRankTaskPlanDetailService.getById(id));
	}

    /**
     *保存
     **/
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody ScheduleRankTaskPlanDetailDto dto){
		// Unlike the plan controller's save, this save returns a row count, not the saved data.
		int ret = scheduleRankTaskPlanDetailService.save(dto);
		// A count of 0 means nothing was inserted and yields a generic error with no message.
		return ret>0?ResponseEntity.ok():ResponseEntity.error();
	}

    /**
     *编辑
     **/
    @PutMapping("/update")
    public ResponseEntity update(@RequestBody ScheduleRankTaskPlanDetailDto dto){
        //编辑
        int ret = scheduleRankTaskPlanDetailService.update(dto);
        // The same row-count rule as save: any positive count is success.
        return ret>0?ResponseEntity.ok():ResponseEntity.error();
    }

    /**
     *删除
     **/
	@DeleteMapping("/delete")
    public ResponseEntity delete(@RequestParam Long id){
        //删除
        String ret = scheduleRankTaskPlanDetailService.deleteById(id);
        // A null or empty return means the row was deleted; any other string is the reason for
        // refusal and is sent to the client unchanged.
        if(StringUtils.isEmpty(ret)){
            return ResponseEntity.ok();
        }else{
            return ResponseEntity.error(ret);
        }
    }

}
