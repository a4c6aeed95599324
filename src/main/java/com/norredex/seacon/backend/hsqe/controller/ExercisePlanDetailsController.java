/*
 * Handles the detail rows of fixed exercise cycles under /exercise/plandetails through
 * ExercisePlanDetailsService. It deletes one row, updates a row by year and month, and exports
 * single-ship or shore-based cycle tables. Deletion reads the service's status and msg map.
 * Updates map a boolean to ok or to an error about the exercise cycle. Both exports return a URL
 * string that comes from the service.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.ExercisePlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseShorePlanDetailsFileQuery;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseSinglePlanDetailsFileQuery;
import com.norredex.seacon.backend.hsqe.service.ExercisePlanDetailsService;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 *  前端控制器
 * </p>
 */
@RestController
@RequestMapping("/exercise/plandetails")
public class ExercisePlanDetailsController {
    private static final Logger log = LoggerFactory.getLogger(ExercisePlanDetailsController.class);

    @Autowired
    ExercisePlanDetailsService exercisePlanDetailsService;

    /**
     *
     * 删除固定演习周期子表信息
     * @param id
     * @return
     */
    @DeleteMapping(value = "/delete/{id}")
    public ResponseEntity delete(@PathVariable("id")String  id) {
        // status is unboxed from the map to choose the response, and msg becomes the error text on
        // failure.
        Map<String, Object> map=exercisePlanDetailsService.delete(id);
        return  ( boolean) map.get("status") ?
                ResponseEntity.ok()
                :
                ResponseEntity.error(String.valueOf(map.get("msg")));
    }

    /**
     *
     * 根据年、月修改信息
     * @param exercisePlanDetailsDto
     * @return
     */

    @PostMapping("/update")
    public ResponseEntity updateExerciseMonth(@RequestBody ExercisePlanDetailsDto exercisePlanDetailsDto){
        // A false result is reported with a fixed exercise cycle message instead of a reason
        // supplied by the service.
        boolean updated =exercisePlanDetailsService.update(exercisePlanDetailsDto);
        return  updated ? ResponseEntity.ok()
        : ResponseEntity.error("不满足演习周期");
    }

    /**
     * 导出单船演习周期表格
     * @param singlePlanDetailsFileQuery
     * @return String
     */
    @GetMapping("/export/single")
    public ResponseEntity singlePlanExport(@RequestBody ExerciseSinglePlanDetailsFileQuery singlePlanDetailsFileQuery){
        // Only the year, ship ID and ship type are taken from the body, and they are passed to the
        // service as separate arguments.
        String url= exercisePlanDetailsService.singlePlanDetailsExport(singlePlanDetailsFileQuery.getYears(), singlePlanDetailsFileQuery.getShipId(),
                singlePlanDetailsFileQuery.getShipType());
        // A null or empty URL counts as no export data found. Otherwise the URL is returned as the
        // data.
        return url!=null && !url.isEmpty() ? ResponseEntity.ok().setData(url)
                : ResponseEntity.error("未找到对应的导出数据");
    }

    /**
     * 导出岸基演习周期表格
     * @param planDetailsFileQuery
     * @return
     */
    @PostMapping("/export/shore")
    public ResponseEntity shorePlanExport(@RequestBody ExerciseShorePlanDetailsFileQuery planDetailsFileQuery){
        // The shore export passes the whole query object to the service, and the same URL check
        // follows.
        String url = exercisePlanDetailsService.shorePlanDetailsExport(planDetailsFileQuery);
        return url!=null && !url.isEmpty() ? ResponseEntity.ok().setData(url)
                : ResponseEntity.error("未找到对应的导出数据");
    }
}
