/*
 * Serves the HTTP endpoints under /scheduleRankTaskPlan for rank-task plan records, which tie a
 * vessel's ranks to tasks and the months they fall in. Each handler passes its input straight to
 * the injected ScheduleRankTaskPlanService and wraps the result for the client, so the service is
 * the only shared state. Read handlers put whatever the service returns into an ok response
 * without checking it. Write handlers turn the service's return value into ok or error. No handler
 * depends on another having been called first.
 */
package com.norredex.seacon.backend.schedule.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.schedule.model.dto.ScheduleRankTaskPlanDto;
import com.norredex.seacon.backend.schedule.model.query.ScheduleRankTaskPlanQuery;
import com.norredex.seacon.backend.schedule.model.vo.ScheduleRankTaskPlanVo;
import com.norredex.seacon.backend.schedule.service.ScheduleRankTaskPlanService;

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
 *  老版:vessel_task_plan 船舶职务任务模板
 *  作用:船舶的具体职务任务对应的模版
 *  规划包含哪些船舶哪些职务绑定哪个任务，分布在哪个月
 *  老版:
 *  [{"v_code":"E_MD-010-134C","id":20503,"month":"12","[v3]05 PM BARANGAY HEALTH KIT MARINE HEALTHQUARTERLY TRAINING":{"task":"[4]05 MARINE HEALTHQUARTERLY TRAINING","interval":"QTR-1","last_date":"2022-12-31","fre":"QTR-1"},"[v3]08 MARINE HEALTH  TRAINING":{"task":"[4]08 MARINE HEALTH TRAINING","interval":"HY","last_date":"2022-12-31","fre":"HY"},"[v3]06 MARINE HEALTH QUARTERLY TRAINING":{"task":"[4]06 MARINE HEALTH QUARTERLY TRAINING","interval":"QTR-1","last_date":"2022-12-31","fre":"QTR-1"}},{"v_code":"E_MD-010-134C","id":20502,"month":"11","[v3]05 PM BARANGAY HEALTH KIT MARINE HEALTHQUARTERLY TRAINING":{"task":"[4]05 MARINE HEALTHQUARTERLY TRAINING","interval":"QTR-4","last_date":"2022-10-31","fre":"QTR-1","last_done_date":"2022-10-31"},"[v3]09 PM BH KITQUARTELY TRAINING":{"task":"[4]09 PM BH KITQUARTELY TRAINING","interval":"QTR-4","last_date":"2022-10-31","fre":"QTR-1","last_done_date":"2022-10-31"},"[v3]07 MARINE HEALTH A.E.D. TRAINING":{"task":"[4]07 MARINE HEALTH A.E.D. TRAINING","interval":"HY","last_date":"2022-10-31","fre":"HY","last_done_date":"2022-10-31"},"[v3]08 MARINE HEALTH  TRAINING":{"task":"[4]08 MARINE HEALTH TRAINING","interval":"3Y","last_date":"2023-10-31","fre":"HY"},"[v3]06 MARINE HEALTH QUARTERLY TRAINING":{"task":"[4]06 MARINE HEALTH QUARTERLY TRAINING","interval":"QTR-4","last_date":"2022-10-31","fre":"QTR-1","last_done_date":"2022-10-31"}}]
 * 新版结构:
 * 船舶职务任务模版
 * </p>
 */
@RestController
@RequestMapping("/scheduleRankTaskPlan")
public class ScheduleRankTaskPlanController  {

	/**
	 * Spring injects this service, and every handler below uses it; the controller holds nothing
	 * else between requests.
	 */
	@Autowired
	private ScheduleRankTaskPlanService scheduleRankTaskPlanService;

    /**
     *详情
     **/
	@GetMapping("/getDataById")
    public ResponseEntity getDataById(@RequestParam Long id)  {
		// The result of getById is not checked, so a missing id still gets an ok status and the
		// client sees only the returned data.
		return ResponseEntity.ok().setData(scheduleRankTaskPlanService.getById(id));
	}

    /**
     *保存
     **/
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody ScheduleRankTaskPlanDto dto){
		//新增
		return ResponseEntity.ok().setData(scheduleRankTaskPlanService.save(dto));
	}

    /**
     *编辑
     **/
    @PutMapping("/update")
    public ResponseEntity update(@RequestBody ScheduleRankTaskPlanDto dto){
        //编辑
        int ret = scheduleRankTaskPlanService.update(dto);
        // update reports the number of affected rows, so 0 (no row changed) gives a generic error
        // and 1 gives ok.
        return ret>0?ResponseEntity.ok():ResponseEntity.error();
    }

    /**
     *删除
     **/
	@DeleteMapping("/delete")
    public ResponseEntity delete(@RequestParam Long id){
        //删除
        String ret = scheduleRankTaskPlanService.deleteById(id);
        // deleteById returns a message only when deletion is refused; StringUtils.isEmpty treats
        // both null and "" as success, and any other text, such as a message "X", is sent back as
        // the error text.
        if(StringUtils.isEmpty(ret)){
            return ResponseEntity.ok();
        }else{
            return ResponseEntity.error(ret);
        }
    }

    /**
     * 正在使用的数据
     **/
    @GetMapping("/getUseData")
    public ResponseEntity getUseData()  {
        // The service decides which records count as in use; the controller adds no filtering.
        return ResponseEntity.ok().setData(scheduleRankTaskPlanService.getUseData());
    }

    /**
     * 某月的任务模版
     **/
    @GetMapping("/getTemplateByMonth")
    public ResponseEntity getTemplateByMonth(ScheduleRankTaskPlanQuery query)  {
        // The query has no @RequestBody, so Spring fills its fields from the request's
        // query-string parameters; the month selection lives inside that object.
        return ResponseEntity.ok().setData(scheduleRankTaskPlanService.getTemplateByMonth(query));
    }

    /**
     * 船舶对应的下拉列表
     **/
    @GetMapping("/getDropDownList")
    public ResponseEntity getDropDownList(ScheduleRankTaskPlanQuery query){
		// The same query-string binding applies here; the service builds the drop-down entries
		// from the bound fields.
		return ResponseEntity.ok().setData(scheduleRankTaskPlanService.getDropDownList(query));
	}

    /**
     * 列表
     **/
    @GetMapping("/getPageList")
    public PageResult getPageList(ScheduleRankTaskPlanQuery query){
		// Paging and merging are done in the service through getMergePage; the controller only
		// receives the finished page.
		IPage<ScheduleRankTaskPlanVo> resultPage = scheduleRankTaskPlanService.getMergePage(query);
		// PageResult.success wraps the IPage, records plus paging totals, into the list response.
		return PageResult.success(resultPage);
	}

}
