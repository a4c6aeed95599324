/*
 * Exposes inspection item configuration to the app: an option tree, create, delete, update, a
 * filtered list and a paged list. Every handler forwards its input to the injected
 * InspectionItemConfigService and wraps what comes back. Write handlers turn the service's boolean
 * into a bare ok or error response. Read handlers place the returned list or page in the response.
 * The controller holds no state between calls other than the injected service.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/app/inspection/itemConfig")
public class AppInspectionItemConfigController {

    private static final Logger log = LoggerFactory.getLogger(AppInspectionItemConfigController.class);

    /**
     * Shared by all six handlers; each one makes a single call on it.
     */
    @Autowired
    InspectionItemConfigService inspectionItemConfigService;

    @GetMapping("/getInspectionTree")
    public ResponseEntity getInspectionTree(){
        List<Option<String>> resultList = inspectionItemConfigService.getInspectionTree();
        return ResponseEntity.ok().setData(resultList);
    }

    @PostMapping("/insert")
    public ResponseEntity insert(@RequestBody InspectionItemConfigDto inspectionItemConfigDto) {
                // The constant true is passed as the second argument on every app insert; what it
                // switches is decided inside the service.
                boolean result = inspectionItemConfigService.insert(inspectionItemConfigDto,true);
        return result?ResponseEntity.ok():ResponseEntity.error();
    }

    @DeleteMapping("/deleteConfig/{ids}")
    public ResponseEntity deleteConfig(@PathVariable("ids") String ids) {
                // The whole path segment is handed over as one string, so any splitting into
                // several ids happens in the service.
                boolean result = inspectionItemConfigService.deleteConfigByIds(ids);
        return result?ResponseEntity.ok():ResponseEntity.error();
    }

    @PostMapping("/updateConfig")
    public ResponseEntity updateConfig(@RequestBody InspectionItemConfigDto inspectionItemConfigDto) throws BusinessException {
                boolean result = inspectionItemConfigService.updateConfig(inspectionItemConfigDto);
        return result?ResponseEntity.ok():ResponseEntity.error();
    }

    @GetMapping("/listItemConfig")
    public ResponseEntity listItemConfig(@ModelAttribute InspectionItemConfigDto inspectionItemConfigDto) {
        List<InspectionItemConfigVo> resultList = inspectionItemConfigService.listItemConfig(inspectionItemConfigDto);
        return ResponseEntity.ok().setData(resultList);
    }

    @PostMapping("/page/list")
    public PageResult pageList(@RequestBody InspectionItemConfigQuery configQuery) {
                // The query arrives as a JSON body on a POST, and the entity page is returned as
                // is, without conversion to view objects.
                IPage<InspectionItemConfigEntity> page = inspectionItemConfigService.pageList(configQuery);
        return PageResult.success(page);
    }

}
