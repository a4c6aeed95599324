/*
 * REST endpoints under /app/inspectionCauseConfig offer create, read, update and delete for
 * inspection deficiency cause configurations, plus two grouped reads. Each is a thin wrapper
 * around InspectionCauseConfigService. The controller translates the service's return conventions
 * into a ResponseEntity: a positive row count means success for save and update, and an empty
 * message means success for delete. Grouped reads are wrapped as data, and only the type-grouped
 * tree read catches exceptions.
 */
package com.norredex.seacon.backend.hsqe.app.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.InspectionCauseConfigDto;
import com.norredex.seacon.backend.hsqe.model.query.InspectionCauseConfigQuery;
import com.norredex.seacon.backend.hsqe.model.vo.InspectionCauseConfigVo;
import com.norredex.seacon.backend.hsqe.service.InspectionCauseConfigService;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 * 检查缺陷原因配置 控制器
 *
 */

@RestController
@RequestMapping("/app/inspectionCauseConfig")
public class AppInspectionCauseConfigController {

    private static final Logger log = LoggerFactory.getLogger(AppInspectionCauseConfigController.class);

    @Autowired
    private InspectionCauseConfigService inspectionCauseConfigService;

    @GetMapping(value = "/{id}")
    public ResponseEntity getData(@PathVariable Long id) {

        // The data is whatever getById returns; this method adds no not-found branch of its own.
        return ResponseEntity.ok().setData(inspectionCauseConfigService.getById(id));
    }

    @PostMapping
    public ResponseEntity save(@RequestBody InspectionCauseConfigDto dto) {

        int ret = inspectionCauseConfigService.save(dto);

        // The service returns an affected-row count: 1 or more gives ok, while 0 (nothing written)
        // or a negative value gives a bare error.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @PutMapping
    public ResponseEntity update(@RequestBody InspectionCauseConfigDto dto) {

        int ret = inspectionCauseConfigService.update(dto);

        // The same row-count rule as save applies: 0 rows updated means error.
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    @DeleteMapping(value = "/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        // deleteById reports failure as text rather than a boolean: null or empty means the record
        // was deleted, and anything else is sent back to the client as the error message.
        String ret = inspectionCauseConfigService.deleteById(id);

        if (StringUtils.isEmpty(ret)) {
            return ResponseEntity.ok();
        }
        return ResponseEntity.error(ret);
    }

    @GetMapping(value = "/getCauseConfig")
    public ResponseEntity getByCauseType(InspectionCauseConfigQuery inspectionCauseConfigQuery){
        // The service groups the results into lists under string keys; exceptions here are not
        // caught.
        Map<String, List<InspectionCauseConfigVo>> inspectionCauseConfigVos = inspectionCauseConfigService.getByCauseType(inspectionCauseConfigQuery);

        return ResponseEntity.ok().setData(inspectionCauseConfigVos);
    }

    /**
     * 获取缺陷原因配置树
     *
     * @return
     */
    @GetMapping("/treeByType")
    public ResponseEntity getCauseConfigTreeByType() {
        try {
            Map<String, List<InspectionCauseConfigVo>> resultMap =
                    inspectionCauseConfigService.getCauseConfigGroupByType();

            return ResponseEntity.ok().setData(resultMap);
        }catch (Exception e) {
            log.error("获取缺陷原因配置树形结构失败", e);

            return ResponseEntity.error("request failed");
        }
    }
}
