/*
 * Exposes the REST endpoints under /voyage/repair for voyage repair records and for the
 * attachments and spare parts attached to them. Each handler hands its input to one of three
 * injected services and wraps the result, without further logic, in ResponseEntity or PageResult.
 * Outcomes follow the services' return conventions. An update reports success by an int row count.
 * A delete reports it by an empty message string. Saving or updating an attachment or spare part
 * puts the service result in the data field of an always-ok response.
 */
package com.norredex.seacon.backend.pms.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.dto.VoyageRepairAttachmentDto;
import com.norredex.seacon.backend.pms.dto.VoyageRepairDto;
import com.norredex.seacon.backend.pms.dto.VoyageRepairSpareDto;
import com.norredex.seacon.backend.pms.query.VoyageRepairQuery;
import com.norredex.seacon.backend.pms.service.VoyageRepairAttachmentService;
import com.norredex.seacon.backend.pms.service.VoyageRepairService;
import com.norredex.seacon.backend.pms.service.VoyageRepairSpareService;
import com.norredex.seacon.backend.pms.vo.VoyageRepairSpareVo;
import com.norredex.seacon.backend.pms.vo.VoyageRepairVo;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/voyage/repair")
public class VoyageRepairController {

    /**
     * Repair records go through repairService, attachments through attachmentService, and spare
     * parts through spareService; each handler uses exactly one of them.
     */
    @Autowired
    private VoyageRepairService repairService;
    @Autowired
    private VoyageRepairAttachmentService attachmentService;
    @Autowired
    private VoyageRepairSpareService spareService;


    /**
     * 生成单号
     */
    @PostMapping("/generate")
    public ResponseEntity generate() {
        // The service's generated number is returned as data; nothing is persisted or checked
        // here, so uniqueness rests on generateReq.
        return ResponseEntity.ok().setData(repairService.generateReq());
    }

    /**
     * 分页查询
     */
    @GetMapping("/page")
    public PageResult listPage(VoyageRepairQuery queryParams) {
        // Query parameters bind from the request's query string into VoyageRepairQuery; the
        // service returns an IPage that PageResult.success wraps with its records and paging
        // figures.
        IPage<VoyageRepairVo> resPage = repairService.getPage(queryParams);
        return PageResult.success(resPage);
    }

    /**
     * 管理端分页查询
     */
    @GetMapping("/selectPage")
    public PageResult selectPage(VoyageRepairQuery queryParams) {
        // Same query type and response shape as /page, but served by the service's selectPage, so
        // filtering or joins may differ between the two lists.
        IPage<VoyageRepairVo> resPage = repairService.selectPage(queryParams);
        return PageResult.success(resPage);
    }

    /**
     * 查询详情
     */
    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        // The service result goes out as data with no null check, so an unknown id still gives an
        // ok response.
        return ResponseEntity.ok().setData(repairService.getById(id));
    }

    /**
     * 修改
     */
    @PutMapping
    public ResponseEntity update(@RequestBody VoyageRepairDto dto) {
        int ret = repairService.update(dto);
        // Any positive count means success, e.g. 1 row updated gives ok; 0 rows gives a plain
        // error with no message.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 删除
     */
    @DeleteMapping(value = "/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        String ret = repairService.deleteById(id);
        // StringUtils.isEmpty counts both null and "" as empty, so either means the delete
        // succeeded; any other text, such as a reason it was refused, becomes the error message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    /************************************ 附件相关 ************************************/

    /**
     * 添加附件
     */
    @PostMapping("/attach")
    public ResponseEntity addAttach(@RequestBody VoyageRepairAttachmentDto dto) {
        // The response is ok whatever save returns; its result is only passed through as data.
        return ResponseEntity.ok().setData(attachmentService.save(dto));
    }

    /**
     * 修改附件
     */
    @PutMapping("/attach")
    public ResponseEntity updateAttach(@RequestBody VoyageRepairAttachmentDto dto) {
        // As with adding, the update result is returned as data and the status is always ok.
        return ResponseEntity.ok().setData(attachmentService.update(dto));
    }

    /**
     * 删除附件
     */
    @DeleteMapping(value = "/attach/{id}")
    public ResponseEntity deleteAttach(@PathVariable Long id) {
        String ret = attachmentService.deleteById(id);
        // Same rule as the repair delete: null or empty means success, any text is the error
        // message.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    /************************************ 备件相关 ************************************/

    /**
     * 添加备件
     */
    @PostMapping("/spare")
    public ResponseEntity addSpare(@RequestBody VoyageRepairSpareDto dto) {
        // Spare part creation returns ok with the service result as data, whatever that result is.
        return ResponseEntity.ok().setData(spareService.save(dto));
    }


    /**
     * 修改备件
     */
    @PutMapping("/spare")
    public ResponseEntity updateSpare(@RequestBody VoyageRepairSpareDto dto) {
        // The update result travels back as data under an always-ok status.
        return ResponseEntity.ok().setData(spareService.update(dto));
    }

    /**
     * 备件分页查询
     */
    @GetMapping("/spare/page")
    public PageResult sparePage(VoyageRepairQuery queryParams) {
        // Spare part paging reuses VoyageRepairQuery, the repair query type, rather than a
        // spare-specific query.
        IPage<VoyageRepairSpareVo> resPage = spareService.getPage(queryParams);
        return PageResult.success(resPage);
    }


    /**
     * 删除备件
     */
    @DeleteMapping(value = "/spare/{id}")
    public ResponseEntity deleteSpare(@PathVariable Long id) {
        String ret = spareService.deleteById(id);
        // Null or "" means the spare was deleted; otherwise the returned text is sent as the
        // error.
        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

}
