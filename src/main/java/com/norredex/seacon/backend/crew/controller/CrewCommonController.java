/*
 * Shared crew endpoints under /common: batch file download, template generation, current user
 * info, and role lists. The template endpoint looks up a "crew_template" dictionary entry by
 * fileCode and uses its English label as the template file name. It renders that template with an
 * empty data map, uploads the bytes and returns the uploaded file's URL. The user info endpoint
 * reads the user id from the security context rather than from the request.
 */
package com.norredex.seacon.backend.crew.controller;

import com.deepoove.poi.config.Configure;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.crew.service.CrewCommonService;
import com.norredex.seacon.backend.crew.utils.ExcelUtils;
import com.norredex.seacon.backend.crew.utils.TemplateUtils;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.entity.DictDataEntity;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.FileService;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;
import org.apache.poi.ss.usermodel.Workbook;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 机组-通用controller
 *
 */
@Slf4j
@RestController
@RequestMapping("/common")
public class CrewCommonController {


    @Autowired
    private DictDataService dictDataService;

    @Autowired
    private CrewCommonService crewCommonService;

    @Autowired
    private FileService fileService;

    /**
     * 批量下载文件
     */
    @PostMapping("/batchDownload")
    public void batchDownload(@RequestBody List<String> filePaths,
                              @RequestParam(required = false) Workbook workbook,
                              HttpServletResponse response) throws IOException {
        // Writes directly into the servlet response, so the method returns nothing.
        crewCommonService.batchDownload(filePaths, workbook, response);
    }

    /**
     * 模板下载
     */
    @GetMapping("/template")
    public ResponseEntity downloadTemplate(HttpServletResponse response,
                                           @RequestParam String fileCode) throws IOException {
        // The dictionary type is fixed to "crew_template", and the request's fileCode selects the
        // entry.
        DictDataEntity dictDataEntity = dictDataService.getDictData(
                "crew_template", fileCode);
        // A missing entry or a missing English label both return an error naming the code, before
        // any file is built or uploaded.
        if (Objects.isNull(dictDataEntity)
                || Objects.isNull(dictDataEntity.getLabelEn())) {
            return ResponseEntity.error("The attachment was not found " + fileCode);
        }
        String fileName = dictDataEntity.getLabelEn();

        // 构建动态数据
        Configure config = TemplateUtils.notSupplierPerformanceRecords();
        // Left empty, so the template is rendered with no data supplied.
        Map<String, Object> map = new HashMap<>();
        byte[] bytes = null;
        // 处理数据并生成文件
        if (fileName.contains(".docx")) {
            bytes = ExcelUtils.exportWord(fileName, fileName, map,
                    config);
        } else {
            bytes = ExcelUtils.excelFile(fileName, fileName, map);
        }
        // 上传文件
        String templelateFileName = ExcelUtils.getTemplateFileName(fileName);
        FileDto ret = fileService.uploadFile(templelateFileName, bytes);
        return ResponseEntity.ok().setData(ret.getUrl());
    }

    /**
     * 获取用户头像等信息
     */
    @GetMapping("/find/user/info")
    public ResponseEntity findUserInfo() throws IOException {
        // The user id comes from the security context, so a client can only fetch its own info.
        return ResponseEntity.ok().setData(crewCommonService.findUserInfo(SecurityUtil.getUserId()));
    }

    /**
     * 按 roleType 获取角色列表
     */
    @GetMapping("/find/role/list")
    public ResponseEntity findRoleList(@RequestParam(name = "roleType") Integer roleType) throws IOException {
        // roleType is a required query parameter; Spring rejects a request without it before this
        // method runs.
        return ResponseEntity.ok().setData(crewCommonService.findRoleList(roleType));
    }
}
