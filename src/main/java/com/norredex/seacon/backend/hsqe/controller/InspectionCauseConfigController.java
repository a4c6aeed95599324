/*
 * Manages inspection deficiency cause configuration records under /inspectionCauseConfig through
 * InspectionCauseConfigService. Both the top-level page and the child-node page come back as a
 * PageResult built from the service's IPage. Writes map the service's integer or string result
 * onto ok or error. The two grouped reads return maps from a key to lists of configuration views:
 * one is filtered by the bound query and the other takes no parameters at all.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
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
 * 缺陷原因配置控制器
 */
@RestController
@RequestMapping("/inspectionCauseConfig")
public class InspectionCauseConfigController {
    private static final Logger log = LoggerFactory.getLogger(InspectionCauseConfigController.class);
    @Autowired
    private InspectionCauseConfigService inspectionCauseConfigService;

    /**
     * 根据 id 获取缺陷原因配置
     *
     * @param id 主键id
     * @return 缺陷原因配置
     */
    @GetMapping("/{id}")
    public ResponseEntity getData(@PathVariable Long id) {
        // Whatever getById returns, including null, is sent with an ok status.
        return ResponseEntity.ok().setData(inspectionCauseConfigService.getById(id));
    }

    /**
     * 根据 缺陷原因配置 获取分页列表
     *
     * @param inspectionCauseConfigQuery 缺陷原因配置
     * @return 缺陷原因配置
     */
    @GetMapping("/page")
    public PageResult getInspectionCauseConfigPage(InspectionCauseConfigQuery inspectionCauseConfigQuery) {
        // The service's IPage is wrapped by PageResult.success with no further mapping.
        IPage<InspectionCauseConfigVo> result = inspectionCauseConfigService.getInspectionCauseConfigPage(inspectionCauseConfigQuery);
        return PageResult.success(result);
    }

    /**
     * 获取子节点分页
     *
     * @param inspectionCauseConfigQuery 缺陷原因配置查询参数
     * @return 缺陷原因配置
     */
    @GetMapping("/childNodePage")
    public PageResult getDictDataPage(InspectionCauseConfigQuery inspectionCauseConfigQuery) {
        IPage<InspectionCauseConfigVo> childNodePage = inspectionCauseConfigService.getChildNodePage(inspectionCauseConfigQuery);
        return PageResult.success(childNodePage);
    }

    /**
     * 保存 缺陷原因配置
     *
     * @param dto 缺陷原因配置
     */
    @PostMapping
    public ResponseEntity save(@RequestBody InspectionCauseConfigDto dto) {
        // Any positive count is success; 0 or a negative value yields an error with no message.
        int ret = inspectionCauseConfigService.save(dto);
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     * 更新 缺陷原因配置
     *
     * @param dto 缺陷原因配置
     */
    @PutMapping
    public ResponseEntity update(@RequestBody InspectionCauseConfigDto dto) {
        // Same rule as save: ret greater than 0 means ok, and anything else gives an error.
        int ret = inspectionCauseConfigService.update(dto);
        return ret > 0 ? ResponseEntity.ok() : ResponseEntity.error();
    }

    /**
     *  删除 缺陷原因配置
     *
     * @param id 主键id
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Long id) {
        // The returned string is a failure reason, not data. Null or empty means the delete went
        // through, and any text is passed to the client as the error message.
        String ret = inspectionCauseConfigService.deleteById(id);
        // StringUtils.isEmpty is true for both null and an empty string, so either gives an ok
        // response. A string of spaces is not empty and becomes an error.
        if(StringUtils.isEmpty(ret)) return ResponseEntity.ok();
        return ResponseEntity.error(ret);
    }

    /**
     * 根据原因类型获取原因列表
     * @param inspectionCauseConfigQuery 缺陷原因配置查询参数
     * @return 缺陷原因配置
     */
    @GetMapping("/getCauseConfig")
    public ResponseEntity getByCauseType(InspectionCauseConfigQuery inspectionCauseConfigQuery) {
        Map<String, List<InspectionCauseConfigVo>> inspectionCauseConfigVos = inspectionCauseConfigService.getByCauseType(inspectionCauseConfigQuery);
        return ResponseEntity.ok().setData(inspectionCauseConfigVos);
    }

    /**
     * 使用 causeType 对所有缺陷 原因配置进行分组
     */
    @GetMapping("/treeByType")
    public ResponseEntity getCauseConfigTreeByType() {
        // Any exception, not only a business one, is caught, logged with its stack trace and
        // turned into a generic request failed error.
        try {
            Map<String, List<InspectionCauseConfigVo>> resultMap = inspectionCauseConfigService.getCauseConfigGroupByType();
            return ResponseEntity.ok().setData(resultMap);
        } catch (Exception e) {
            log.error("获取缺陷原因配置树形结构失败", e);
            return ResponseEntity.error("request failed");
        }

    }
}
