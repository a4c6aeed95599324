/*
 * Exposes HTTP endpoints under /exercise/project/grouping for creating, updating, deleting,
 * listing and fetching exercise project groups. Each request goes to ExerciseProjectGroupService,
 * and the answer is wrapped in a ResponseEntity. Insert and update turn the service's boolean into
 * an ok or error response with no data. Delete is the only endpoint that also uses
 * ExerciseProjectMapper: it first finds projects still tied to the group, has the service move
 * them, and only then removes the group.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseQueryParams;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.dao.ExerciseProjectMapper;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseProjectGroupDto;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseProjectGroupVo;
import com.norredex.seacon.backend.hsqe.service.ExerciseProjectGroupService;

import java.util.List;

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

@RestController
@RequestMapping("/exercise/project/grouping")
public class ExerciseProjectGroupController {
    private static final Logger log = LoggerFactory.getLogger(ExerciseProjectGroupController.class);
    @Autowired
    ExerciseProjectGroupService exerciseProjectGroupService;
    @Autowired
    ExerciseProjectMapper exerciseProjectMapper;


    @PostMapping("/insert")
    public ResponseEntity insert(@RequestBody ExerciseProjectGroupDto exerciseProjectGroupDto) {
        return exerciseProjectGroupService.insert(exerciseProjectGroupDto) ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PostMapping("/update")
    public ResponseEntity update(@RequestBody ExerciseProjectGroupDto exerciseProjectGroupDto) {
        return exerciseProjectGroupService.update(exerciseProjectGroupDto) ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * The lookup and reassignment must run before delete, so that no project is left pointing at
     * the group id being removed. The response reflects only the result of the final delete call.
     */
    @DeleteMapping("/delete/{id}")
    public ResponseEntity delete(@PathVariable("id") String id) {
        // 查看id是否有被project使用
        List<Long> projectIds = exerciseProjectMapper.findgroupid(id);
        // An empty list skips the reassignment call entirely.
        if(projectIds.size() !=0 ){
//          更改project的id为默认id
            exerciseProjectGroupService.updategroupid(projectIds);
        }

        return exerciseProjectGroupService.delete(id) ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * Query parameters are bound into the DTO fields, and the full unpaged result is returned as
     * data.
     */
    @GetMapping("/list")
    public ResponseEntity list(ExerciseProjectGroupDto exerciseProjectGroupDto) {

        return ResponseEntity.ok().setData(exerciseProjectGroupService.listall(exerciseProjectGroupDto));
    }

    /**
     * Overloads list on a separate path. Only pageNum and pageSize from the bound query parameters
     * reach the service, so no other field of BaseQueryParams affects the page returned here.
     */
    @GetMapping("/list/page")
    public ResponseEntity list(BaseQueryParams queryParams) {

        Page<ExerciseProjectGroupVo> exerciseProjectGroupVoPage = exerciseProjectGroupService.listprojectgroupDto(queryParams.getPageNum(), queryParams.getPageSize());
        return ResponseEntity.ok().setData(exerciseProjectGroupVoPage);
    }

    @GetMapping("/get/{id}")
    public ResponseEntity getById(@PathVariable("id") String id) {
        // Whatever selectone yields is placed in an ok response, with no check for a missing
        // group.
        return ResponseEntity.ok().setData(exerciseProjectGroupService.selectone(id));
    }
}
