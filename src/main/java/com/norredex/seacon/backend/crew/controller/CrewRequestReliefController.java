/*
 * Serves crew leave records under /crewRequestRelief: saving a record, listing records a page at a
 * time, and viewing one by id. Each handler calls CrewRequestReliefService once and returns its
 * result. The page list carries a @DataPermission template that limits rows by vessel, and @LogAop
 * tags each call with a log label.
 */
package com.norredex.seacon.backend.crew.controller;

import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.annotation.DataPermission;
import com.norredex.seacon.backend.crew.mapstruct.CrewRequestReliefConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewRequestReliefDto;
import com.norredex.seacon.backend.crew.model.query.CrewRequestReliefParams;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefViewVo;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefVo;
import com.norredex.seacon.backend.crew.service.CrewRequestReliefService;
import com.norredex.seacon.backend.log.annotation.LogAop;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 船员休假信息表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/crewRequestRelief")
public class CrewRequestReliefController {

    /**
     * The service behind every handler in this controller.
     */
    @Autowired
    private CrewRequestReliefService crewRequestReliefService;

    @Autowired
    private CrewRequestReliefConverter converter;

    /**
     * 新增船员休假
     *
     * @param dto 船员休假部分参数
     * @return 休假申请
     */
    @LogAop("新增船员休假数据")
    @PostMapping("/saveOrUpdate")
    public ResponseEntity saveOrUpdate(@RequestBody CrewRequestReliefDto dto) {
        // The service returns a view object, and that object, not the incoming dto, is sent back
        // as the response data.
        CrewRequestReliefViewVo crewRequestReliefViewVo = crewRequestReliefService.saveCrewRequestRelief(dto);
        return ResponseEntity.ok().setData(crewRequestReliefViewVo);
    }

    /**
     * 分页查询船员休假数据
     *
     * @param params 查询入参
     * @return 返回分页数据
     */
    @LogAop("分页查询船员休假数据")
    @PostMapping("/pageList")
    @DataPermission(whereTemplate = "crr.vessel_id = #{id}")
    public PageResult<CrewRequestReliefVo> pageList(@RequestBody CrewRequestReliefParams params) {
        // The @DataPermission template names the vessel column through the alias crr. That alias
        // must match the one used in the query behind pageList for the vessel condition to apply.
        return PageResult.success(crewRequestReliefService.pageList(params));
    }

    /**
     * 根据ID查看船员休假信息
     *
     * @param id 休假记录Id
     * @return 船员休假信息
     */
    @LogAop("查看船员休假数据")
    @GetMapping("/{id}")
    public ResponseEntity findCrewRequestReliefInfoById(@PathVariable("id") Long id) {
        // The id comes from the path, and the service's result is returned as it is, whatever it
        // returns for an unknown id.
        return ResponseEntity.ok().setData(crewRequestReliefService.findCrewRequestReliefInfoById(id));
    }

}
