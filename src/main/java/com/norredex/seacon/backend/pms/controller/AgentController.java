/*
 * REST endpoints under /pms-agent for paging, reading, creating, updating, deleting and syncing
 * agent records, each handing straight to AgentService and wrapping its result. Create and update
 * turn the service's boolean into an ok or error response, while delete and sync report ok
 * whenever the service returns without throwing.
 */
package com.norredex.seacon.backend.pms.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.AgentDto;
import com.norredex.seacon.backend.pms.query.AgentQuery;
import com.norredex.seacon.backend.pms.service.AgentService;
import com.norredex.seacon.backend.pms.vo.AgentVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * (Agent)表控制层
 *
 */
@RestController
@RequestMapping("/pms-agent")
public class AgentController {
    /**
     * 服务对象
     */
    @Autowired
    private AgentService agentService;


    /**
     * 供应商分页查询
     *
     */
    @GetMapping("/page")
    public PageResult<AgentVo> queryPage(AgentQuery queryParams){
        // AgentQuery has no @RequestBody, so Spring fills it from request parameters, and the page
        // comes back wrapped unchanged.
        IPage<AgentVo> agentPage = agentService.queryPage(queryParams);
        return PageResult.success(agentPage);
    }

    /**
     * 供应商明细
     *
     */
    @GetMapping("/detail/{id}")
    public ResponseEntity detail(@PathVariable Long id){
        AgentVo agentVo = agentService.detailByid(id);
        // The data is whatever detailByid returns; no not-found check is made here.
        return ResponseEntity.ok().setData(agentVo);
    }

    /**
     * 供应商新增
     */
    @PostMapping()
    public ResponseEntity insert(@RequestBody AgentDto agentDto){
        boolean insert = agentService.saveAgent(agentDto);
        // A false result from saveAgent becomes an error response, and an exception propagates.
        return insert ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 供应商修改
     */
    @PutMapping()
    public ResponseEntity update(@RequestBody AgentDto agentDto){
        // Handled like insert: a false result from updateAgent gives an error response.
        boolean update = agentService.updateAgent(agentDto);
        return update ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 供应商删除
     */
    @DeleteMapping(value = "/{id}")
    public ResponseEntity delete(@PathVariable Long id){
        // The service returns nothing here, so the response is ok unless deleteById throws.
        agentService.deleteById(id);
        return ResponseEntity.ok();
    }

    /**
     * 供应商同步
     */
    @PostMapping(value = "/sync")
    public ResponseEntity sync(@RequestBody AgentDto agentDto){
        // Like delete, the body is passed on and ok is returned once sync completes.
        agentService.sync(agentDto);
        return ResponseEntity.ok();
    }

}
