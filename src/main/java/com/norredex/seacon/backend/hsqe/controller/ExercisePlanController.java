/*
 * Manages fixed exercise cycle plans under /exercise/plan through ExercisePlanService. Insert and
 * update take a composite body that holds the main plan and its detail rows, and pass both parts
 * to the service together. The service returns a map in which the status flag chooses an ok
 * response and the msg entry becomes the error text. Status changes, the per-year ship tree and
 * single-plan lookups each make one service call.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.ExercisePlanDetailsDto;
import com.norredex.seacon.backend.hsqe.model.dto.ExercisePlanDto;
import com.norredex.seacon.backend.hsqe.model.query.ExercisePlanInfoQuery;
import com.norredex.seacon.backend.hsqe.model.query.ExercisePlanQuery;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseVesselQuery;
import com.norredex.seacon.backend.hsqe.service.ExercisePlanService;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/exercise/plan")
public class ExercisePlanController {
    private static final Logger log = LoggerFactory.getLogger(ExercisePlanController.class);

    @Autowired
    ExercisePlanService exercisePlanService;

    /**
     * 新增固定演习周期
     *
     * @param exercisePlanQuest
     * @return
     */
    @PostMapping("/insert")
    public ResponseEntity insert(@RequestBody ExercisePlanQuery exercisePlanQuest) {
        //主表信息
        ExercisePlanDto exercisePlanDto = exercisePlanQuest.getExercisePlan();
        //所有子表信息
        ExercisePlanDetailsDto exercisePlanDetails = exercisePlanQuest.getExercisePlanDetails();
        // The service result is a map in which status is read as a Boolean and unboxed. The msg
        // entry is used only on failure and is turned into text with String.valueOf.
        Map<String, Object> result = exercisePlanService.insert(exercisePlanDto, exercisePlanDetails);
        boolean status = (boolean) result.get("status");
        return status ?
                ResponseEntity.ok()
                :
                ResponseEntity.error(String.valueOf(result.get("msg")));
    }

    /**
     * 修改固定演习周期
     *
     * @param exercisePlanQuest
     * @return
     */
    @PostMapping("/update")
    public ResponseEntity update(@RequestBody ExercisePlanQuery exercisePlanQuest) {
        //主表信息
        ExercisePlanDto exercisePlanDto = exercisePlanQuest.getExercisePlan();
        //所有子表信息
        ExercisePlanDetailsDto exercisePlanDetails = exercisePlanQuest.getExercisePlanDetails();
        // This uses the same result contract as insert: status decides the outcome and msg
        // supplies the error message.
        Map<String, Object> result = exercisePlanService.update(exercisePlanDto, exercisePlanDetails);
        boolean status = (boolean) result.get("status");
        return status ?
                ResponseEntity.ok()
                :
                ResponseEntity.error(String.valueOf(result.get("msg")));
    }

    /**
     * 修改固定演习周期状态
     * @param exercisePlanDto
     * @return
     */
    @PostMapping("/updateStatus")
    public ResponseEntity updateStatus(@RequestBody ExercisePlanDto exercisePlanDto) {
        // Only the main plan DTO is passed here, without detail rows, and the service's boolean
        // maps straight to ok or error.
        boolean updated = exercisePlanService.updateStatus(exercisePlanDto);
        return  updated ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 固定演习周期树根据年查询所有船舶
     * @param years
     * @return
     */
    @GetMapping("/list/{years}")
    public ResponseEntity list(@PathVariable("years") String years) {
        // years is passed on as a path string. An empty list is answered with an error carrying a
        // ship viewing permission message instead of an empty ok result, so callers see no data
        // and no access the same way.
        List<ExerciseVesselQuery>  listvessel=exercisePlanService.listvessel(years);
        return  listvessel.size()>0 ? ResponseEntity.ok().setData(listvessel)
                : ResponseEntity.error("不存在船舶查看权限");
    }
    
    /**
     * 查询单个计划信息
     * @param planInfoQuery
     * @return
     */
    @PostMapping("/list/info")
    public ResponseEntity listone(@RequestBody ExercisePlanInfoQuery planInfoQuery) {
        // Whatever the service returns for the query is sent back as the data, with no empty
        // check.
        return  ResponseEntity.ok().setData(exercisePlanService.listone(planInfoQuery));
    }

}
