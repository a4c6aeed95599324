/*
 * REST endpoints for crew evaluations, each handing its request to a service and wrapping the
 * result in a PageResult or ResponseEntity. The basic-info save, role lookup for the current user,
 * download and manual message trigger pick a service per request from the factory, keyed by the
 * English label of the current scene from SceneUtils. Those four catch any exception, log it and
 * return an error response. The other endpoints call the fixed crewEvaluateInfoService bean or the
 * file service directly and let exceptions propagate. The only state shared by the endpoints is
 * the injected beans and shipCode, which are set once at startup.
 */
package com.norredex.seacon.backend.crew.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.crew.factory.CrewEvaluationInfoServiceFactory;
import com.norredex.seacon.backend.crew.model.dto.CrewEvaluateInfoSaveFileDto;
import com.norredex.seacon.backend.crew.model.query.EvaluateQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewEvaluateInfoVo;
import com.norredex.seacon.backend.crew.model.vo.CrewRoleVo;
import com.norredex.seacon.backend.crew.service.CrewEvaluateInfoFileService;
import com.norredex.seacon.backend.crew.service.CrewEvaluateInfoService;
import com.norredex.seacon.backend.crew.utils.SceneUtils;
import com.norredex.seacon.backend.log.annotation.LogAop;

import java.time.LocalDateTime;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/crewEvaluateInfo")
public class CrewEvaluateInfoController {

    /**
     * Used only by the four scene-dispatched endpoints, which log their failures here.
     */
    private static final Logger log = LoggerFactory.getLogger(CrewEvaluateInfoController.class);
    /**
     * Bound by bean name, so it is always the same implementation whatever the current scene is;
     * the list, by-id, template uid and getRole endpoints use it.
     */
    @Resource(name = "crewEvaluateInfoService")
    private CrewEvaluateInfoService crewEvaluateInfoService;
    /**
     * Returns the CrewEvaluateInfoService that matches a scene label string.
     */
    @Autowired
    private CrewEvaluationInfoServiceFactory crewEvaluationInfoServiceFactory;
    @Autowired
    CrewEvaluateInfoFileService crewEvaluateInfoFileService;
    @Autowired
    private SceneUtils sceneUtils;
    /**
     * Read from the ship.code property and parsed with Long.valueOf on each list request, so it
     * must hold a decimal long or that request fails with NumberFormatException.
     */
    @Value("${ship.code}")
    private String shipCode;

    /**
     * 考评列表
     * @param evaluateQueryParams
     * @return
     */
    @PostMapping("/findEvaluateList")
    public PageResult<CrewEvaluateInfoVo> findEvaluateList(@RequestBody EvaluateQueryParams evaluateQueryParams){
        // Overwrites any vesselId sent in the body, so the list is always limited to the
        // configured ship; for example, ship.code "1001" becomes vesselId 1001L.
        evaluateQueryParams.setVesselId(Long.valueOf(shipCode));
        IPage<CrewEvaluateInfoVo> crewEvaluateBasicVoIPage = crewEvaluateInfoService.pageList(evaluateQueryParams);
        return PageResult.success(crewEvaluateBasicVoIPage);
    }

    @GetMapping("/{id}")
    public ResponseEntity findEvaluateInfoById(@PathVariable("id") Long id){
        // Whatever the service returns, including null, is placed in the response data unchanged.
        CrewEvaluateInfoVo crewEvaluateBasicVo = crewEvaluateInfoService.findEvaluateInfoById(id);
        return ResponseEntity.ok().setData(crewEvaluateBasicVo);
    }

    /**
     * 获取当前用户能够操作的角色
     */
    @LogAop("获取当前用户能够操作的角色")
    @GetMapping("/findRole/list")
    public ResponseEntity findSunRole() {
        try {
            // The scene is resolved inside the try, so a failure in getScene or in the factory
            // lookup is also caught and answered as an error.
            CrewEvaluateInfoService evaluateInfoService = crewEvaluationInfoServiceFactory.getCrewEvaluateInfoService(sceneUtils.getScene().getLabelEn());
            List<CrewRoleVo> onboardCrewList = evaluateInfoService.findSunRole();
            return ResponseEntity.ok().setData(onboardCrewList);
        } catch (Exception e) {
            log.error("findSunRole err:{}", e);
            // The caller receives only the exception message; the full exception goes to the log.
            return ResponseEntity.error(e.getMessage());
        }
    }

    /**
     * 保存基本信息
     * @param crewEvaluateBasicVo
     * @return
     */
    @PostMapping("/saveEvaluateBasic")
    public ResponseEntity saveEvaluateBasic(@RequestBody CrewEvaluateInfoVo crewEvaluateBasicVo){
        try {
            CrewEvaluateInfoService evaluateInfoService = crewEvaluationInfoServiceFactory.getCrewEvaluateInfoService(sceneUtils.getScene().getLabelEn());
            return ResponseEntity.ok().setData(evaluateInfoService.saveEvaluateBasic(crewEvaluateBasicVo));
        }catch (Exception e){
            log.error("saveEvaluateBasic error:{}", e);
            return ResponseEntity.error(e.getMessage());
        }
    }
    /**
     * Goes through the fixed bean rather than the factory, and any exception propagates out of the
     * controller.
     */
    @PostMapping("/updateTemplateUid")
    public ResponseEntity updateTemplateUid(@RequestBody CrewEvaluateInfoVo crewEvaluateBasicVo){
        return ResponseEntity.ok().setData(crewEvaluateInfoService.updateTemplateUid(crewEvaluateBasicVo));
    }

    /**
     * 文件上传
     * @param crewEvaluateInfoSaveFileDto
     * @return
     */
    @PostMapping("/saveFile")
    public ResponseEntity saveFile(@RequestBody CrewEvaluateInfoSaveFileDto crewEvaluateInfoSaveFileDto){

        // Nothing from the save is returned; the reply is ok whenever saveFile completes without
        // throwing.
        crewEvaluateInfoFileService.saveFile(crewEvaluateInfoSaveFileDto);

        return ResponseEntity.ok();
    }

    /**
     * 下载
     * @param id
     * @return
     */
    @GetMapping("/download/{id}")
    public ResponseEntity download(@PathVariable("id") Long id,
                                   @RequestHeader(value = "Lang", required = false,defaultValue = "zh") String language){
        try {
            CrewEvaluateInfoService evaluateInfoService = crewEvaluationInfoServiceFactory.getCrewEvaluateInfoService(sceneUtils.getScene().getLabelEn());
            return ResponseEntity.ok().setData(evaluateInfoService.download(id, language));
        }catch (Exception e){
            log.error("download error:{}", e);
            return ResponseEntity.error(e.getMessage());
        }
    }

    /**
     * 获取角色
     * @return
     */
    @GetMapping("/getRole")
    public ResponseEntity getRole(){
        // Unlike findSunRole, this role lookup uses the fixed bean, so its result does not depend
        // on the scene.
        List<CrewRoleVo> crewRoleVoList = crewEvaluateInfoService.getRole();
        return ResponseEntity.ok().setData(crewRoleVoList);
    }

    /**
     *  手动触发考评消息发送
     */
    @GetMapping("/sendcrewEvaluateMsg")
    public ResponseEntity sendcrewEvaluateMsg() {
        // The end timestamp below is logged only on success, because the catch branch returns
        // early.
        log.info("sendcrewEvaluateMsg---手动触发开始:{}", LocalDateTime.now());
        try {
            CrewEvaluateInfoService evaluateInfoService = crewEvaluationInfoServiceFactory.getCrewEvaluateInfoService(sceneUtils.getScene().getLabelEn());
            evaluateInfoService.sendcrewEvaluateMsg();
        } catch (Exception e) {
            // Failures are logged and returned as an error response carrying the exception message.
            log.error("sendcrewEvaluateMsg---手动触发异常", e);
            return ResponseEntity.error(e.getMessage());
        }
        log.info("sendcrewEvaluateMsg---手动触发结束:{}", LocalDateTime.now());
        return ResponseEntity.ok();
    }
}
