/*
 * REST endpoints under /inspection/itemConfig that maintain inspection item configurations. Each
 * handler makes a single call to the injected InspectionItemConfigService and wraps what it
 * returns. Write operations turn the service's boolean into ResponseEntity.ok() or
 * ResponseEntity.error(). The tree and list lookups return their lists as response data, and the
 * paged query is wrapped in a PageResult. The controller keeps no state of its own beyond the
 * injected service, so the handlers need no particular call order.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionItemConfigDto;
import com.norredex.seacon.backend.hsqe.model.entity.InspectionItemConfigEntity;
import com.norredex.seacon.backend.hsqe.model.query.InspectionItemConfigQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionItemConfigVo;
import com.norredex.seacon.backend.hsqe.service.InspectionItemConfigService;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.List;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Inspection Item Config
 * This class is responsible for handling requests related to inspection configurations.
 */
@Slf4j
@RestController
@RequestMapping("/inspection/itemConfig")
public class InspectionItemConfigController {

    /**
     * Injected collaborator that does all the work behind every endpoint in this controller.
     */
    @Autowired
    InspectionItemConfigService inspectionItemConfigService;

    /**
     * Get Inspection Tree
     * This method retrieves the inspection tree configurations.
     *
     * @return ResponseEntity containing the list of inspection tree configurations.
     */
    @GetMapping("/getInspectionTree")
    public ResponseEntity getInspectionTree(){
        // The tree comes back as Option entries keyed by String and is passed through unchanged.
        List<Option<String>> resultList = inspectionItemConfigService.getInspectionTree();
        return ResponseEntity.ok().setData(resultList);
    }

    /**
     * 新增巡检项配置
     * @param inspectionItemConfigDto inspectionItemConfigDto
     * @return resultMap
     */
    @PostMapping("/insert")
    public ResponseEntity insert(@RequestBody InspectionItemConfigDto inspectionItemConfigDto){
        // The service is called with a second argument of true. What that flag does is decided
        // inside the service, not here.
        boolean result = inspectionItemConfigService.insert(inspectionItemConfigDto,true);
        // A false result produces an error response that carries no data or message from this
        // handler.
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 巡检项配置删除
     */
    @DeleteMapping("/deleteConfig/{ids}")
    public ResponseEntity deleteConfig(@PathVariable("ids") String ids){
        // The ids path segment is handed over as one raw string, with no splitting or validation
        // done here.
        boolean result = inspectionItemConfigService.deleteConfigByIds(ids);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 修改巡检项配置数据
     */
    @PostMapping("/updateConfig")
    public ResponseEntity updateConfig(@RequestBody InspectionItemConfigDto inspectionItemConfigDto) throws BusinessException {
        // A BusinessException thrown by the service is not caught here, so it propagates out of
        // the handler instead of becoming ResponseEntity.error().
        boolean result = inspectionItemConfigService.updateConfig(inspectionItemConfigDto);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 巡检项配置列表查询
     */
    @GetMapping("/listItemConfig")
    public ResponseEntity listItemConfig(@ModelAttribute InspectionItemConfigDto inspectionItemConfigDto){
        // @ModelAttribute binds the GET query parameters into the DTO fields, so the same DTO type
        // serves as both filter and insert payload.
        List<InspectionItemConfigVo> resultList = inspectionItemConfigService.listItemConfig(inspectionItemConfigDto);
        return ResponseEntity.ok().setData(resultList);
    }

    /**
     * 巡检项配置列表分页展示
     */
    @PostMapping("/page/list")
    public PageResult pageList(@RequestBody InspectionItemConfigQuery configQuery) {
        // Unlike listItemConfig, the paged query is read from a POST JSON body.
        IPage<InspectionItemConfigEntity> page = inspectionItemConfigService.pageList(configQuery);
        // PageResult.success wraps the IPage, which carries both the records and the paging
        // totals.
        return PageResult.success(page);
    }



}
