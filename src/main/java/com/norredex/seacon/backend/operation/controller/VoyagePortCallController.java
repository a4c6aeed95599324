/*
 * Endpoints under /voyage for port call records and voyage plans. Saving, deleting, looking up and
 * paging port calls go to OperationVoyagePortCallInfoService, while the latest voyage plan list
 * comes from OperationVoyagePlanService. Delete and lookup check the path id before calling the
 * service, and delete is mapped to POST rather than DELETE.
 */
package com.norredex.seacon.backend.operation.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.operation.model.dto.VoyagePortCallInfoDto;
import com.norredex.seacon.backend.operation.model.query.OperationVoyagePortCallQuery;
import com.norredex.seacon.backend.operation.model.vo.VoyagePortCallPageVo;
import com.norredex.seacon.backend.operation.service.OperationVoyagePlanService;
import com.norredex.seacon.backend.operation.service.OperationVoyagePortCallInfoService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/voyage")
public class VoyagePortCallController {


    /**
     * This service is used only by voyagePlanLatestList.
     */
    @Autowired
    private OperationVoyagePlanService voyagePlanService;

    @Autowired
    private OperationVoyagePortCallInfoService voyagePortCallInfoService;

    /**
     * 保存泊港信息
     */
    @PostMapping("/voyagePortCall/save")
    public ResponseEntity saveVoyagePortCall(@RequestBody VoyagePortCallInfoDto voyagePortCallInfoDto) {
        // Whatever saveVoyagePortCallInfo returns is sent back as the data.
        return ResponseEntity.ok().setData(voyagePortCallInfoService.saveVoyagePortCallInfo(voyagePortCallInfoDto));
    }

    /**
     * 删除泊港
     *
     * @param id 泊港id
     * @return 删除的泊港id
     */
    @PostMapping("/voyagePortCall/delete/{id}")
    public ResponseEntity deleteVoyagePortCallById(@PathVariable("id") Long id) {
        // A null id is rejected with a RuntimeException before the service is called, so no error
        // response is built here.
        if (id == null) {
            throw new RuntimeException("id is null");
        }
        // The service returns a Long port id, which becomes the response data.
        Long portId = voyagePortCallInfoService.deleteVoyagePortCallInfo(id);
        return ResponseEntity.ok().setData(portId);
    }


    /**
     * 根据id获取挂泊港信息
     *
     * @param id 泊港id
     * @return 挂泊港信息
     */
    @GetMapping("/voyagePortCall/{id}")
    public ResponseEntity getVoyagePortCallById(@PathVariable("id") Long id) {
        // This is the same null guard as the delete endpoint.
        if (id == null) {
            throw new RuntimeException("id is null");
        }
        return ResponseEntity.ok().setData(voyagePortCallInfoService.getVoyagePortCallInfo(id));
    }



    /**
     * 泊港列表
     *
     * @param query 港口信息
     * @return 挂泊港信息
     */
    @GetMapping("/voyagePortCall/page")
    public PageResult getVoyagePortCallPage(OperationVoyagePortCallQuery query) {
        // Query fields are bound from URL parameters, and the service returns an IPage that
        // PageResult.success wraps.
        IPage<VoyagePortCallPageVo> page = voyagePortCallInfoService.getPortCallPage(query);
        return PageResult.success(page);
    }


    /**
     * 航线列表
     *
     * @return 航线列表
     */
    @GetMapping("/voyagePortCall/latestList")
    public ResponseEntity voyagePlanLatestList() {

        // The endpoint takes no parameters, and the list is whatever voyagePlanLatestList returns.
        return ResponseEntity.ok().setData(voyagePlanService.voyagePlanLatestList());
    }
}
