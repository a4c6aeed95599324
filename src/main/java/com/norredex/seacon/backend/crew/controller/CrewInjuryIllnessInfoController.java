/*
 * REST endpoints for crew injury and illness records: paged listing, lookup by id, save or submit,
 * template uid update, file save and download. Every endpoint delegates straight to
 * CrewInjuryIllnessInfoService or the file service without catching exceptions, so failures
 * propagate out of the controller.
 */
package com.norredex.seacon.backend.crew.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessInfoDto;
import com.norredex.seacon.backend.crew.model.dto.CrewInjuryIllnessInfoSaveFileDto;
import com.norredex.seacon.backend.crew.model.query.InjuryQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewInjuryIllnessInfoVo;
import com.norredex.seacon.backend.crew.service.CrewInjuryIllnessInfoFileService;
import com.norredex.seacon.backend.crew.service.CrewInjuryIllnessInfoService;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * CrewInjuryIllnessInfoController
 */
@RestController
@RequestMapping("/crewInjuryIllnessInfo")
public class CrewInjuryIllnessInfoController {

    @Autowired
    CrewInjuryIllnessInfoService crewInjuryIllnessInfoService;
    @Autowired
    CrewInjuryIllnessInfoFileService crewInjuryIllnessInfoFileService;
    /**
     * Parsed with Long.valueOf on each list request, so it must hold a decimal long.
     */
    @Value("${ship.code}")
    private String shipCode;

    @PostMapping("/pageList")
    public PageResult<CrewInjuryIllnessInfoVo> pageList(@RequestBody InjuryQueryParams injuryQueryParams){
        // Any vesselId from the client is replaced by the configured ship code before querying.
        injuryQueryParams.setVesselId(Long.valueOf(shipCode));
        IPage<CrewInjuryIllnessInfoVo> crewInjuryIllnessInfoVoIPage = crewInjuryIllnessInfoService.pageList(injuryQueryParams);

        return PageResult.success(crewInjuryIllnessInfoVoIPage);
    }

    /**
     * 根据id获取记录的内容
     */
    @GetMapping("/{id}")
    public ResponseEntity findById(@PathVariable("id") Long id){
        return ResponseEntity.ok().setData(crewInjuryIllnessInfoService.findById(id));
    }

    /**
     * 编辑保存、提交
     */
    @PostMapping("/saveOrSubmit")
    public ResponseEntity saveOrSubmit(@RequestBody CrewInjuryIllnessInfoDto crewInjuryIllnessInfoDto){
        // Save and submit share one endpoint; the service decides from the DTO which one happens,
        // and its result is returned as data.
        return ResponseEntity.ok().setData(crewInjuryIllnessInfoService.saveOrSubmit(crewInjuryIllnessInfoDto));
    }

    @PostMapping("/updateTemplateUid")
    public ResponseEntity updateTemplateUid(@RequestBody CrewInjuryIllnessInfoDto crewInjuryIllnessInfoDto) {
        return ResponseEntity.ok().setData(crewInjuryIllnessInfoService.updateTemplateUid(crewInjuryIllnessInfoDto));
    }

    /**
     * 文件上传
     * @param crewInjuryIllnessInfoSaveFileDto
     * @return
     */
    @PostMapping("/saveFile")
    public ResponseEntity saveFile(@RequestBody CrewInjuryIllnessInfoSaveFileDto crewInjuryIllnessInfoSaveFileDto){

        // The reply is ok once saveFile returns without throwing; nothing from the save is sent
        // back.
        crewInjuryIllnessInfoFileService.saveFile(crewInjuryIllnessInfoSaveFileDto);

        return ResponseEntity.ok();
    }

    /**
     * The Lang header defaults to "zh" when absent, and an IOException from the service is
     * declared and propagates rather than being turned into an error response.
     */
    @GetMapping("/download/{id}")
    public ResponseEntity download(@PathVariable("id") Long id,
                                   @RequestHeader(value = "Lang", required = false, defaultValue = "zh") String language) throws IOException {

        return ResponseEntity.ok().setData(crewInjuryIllnessInfoService.download(id, language));
    }

}
