/*
 * Serves the browser document editor in two steps tied together by a document key. First, /conf
 * looks up a stored file by path and builds the editor configuration. That key has the form
 * busType_busId_pathSegment. Second, /callback receives the editor's status reports and splits
 * that same key back into busType and busId. For "smsFile" records, both the file record and its
 * history record are updated together. Opening in edit mode sets submitFlag to 0, and a save sets
 * it to 1, storing the re-uploaded file's name as fileCode when a document URL is supplied.
 */
package com.norredex.seacon.backend.system.office.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.hsqe.model.dto.SmsFileDto;
import com.norredex.seacon.backend.hsqe.service.SmsFileService;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.model.dto.SmsFileHistoryDto;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.office.model.Action;
import com.norredex.seacon.backend.system.office.model.Callback;
import com.norredex.seacon.backend.system.office.model.Config;
import com.norredex.seacon.backend.system.office.model.DefaultFileWrapper;
import com.norredex.seacon.backend.system.office.model.EditorConfig;
import com.norredex.seacon.backend.system.office.model.OnlyOfficeFile;
import com.norredex.seacon.backend.system.office.service.FileConfigurer;
import com.norredex.seacon.backend.system.office.utils.HttpUtil;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.PhotoMessageService;
import com.norredex.seacon.backend.system.service.SmsFileHistoryService;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/internal/office")
public class OnlyOfficeController {

    private static final Logger log = LoggerFactory.getLogger(OnlyOfficeController.class);

    @Autowired
    private PhotoMessageService photoMessageService;

    @Autowired
    private FileConfigurer<DefaultFileWrapper> fileConfigurer;

    @Autowired
    private FileService fileService;

    @Autowired
    private SmsFileService smsFileService;

    @Autowired
    private SmsFileHistoryService smsFileHistoryService;

    @GetMapping("/conf")
    public ResponseEntity getFileConf(@RequestParam("filePath") String filePath, @RequestParam("busId") Long busId, @RequestParam("busType") String busType, @RequestParam(value = "type", defaultValue = "desktop") String type,
                                @RequestParam(value = "mode", defaultValue = "view") String mode, Model model) {
        // The path must match a stored photo/file record; otherwise an error response is returned
        // before any record is changed.
        PhotoMessageEntity messageEntity = photoMessageService.getByPath(filePath);
        if (messageEntity == null) {
            return ResponseEntity.error("Cannot find file: " + filePath);
        }
        // Only the exact mode "edit" resets the submit flag, even though any mode other than
        // "view" still opens the editor in edit action below.
        if ("edit".equals(mode)) {
            if ("smsFile".equals(busType)) {
                    // 点击编辑表单后 将状态改为未提交
                    SmsFileDto dto = new SmsFileDto()
                        .setId(busId)
                        .setSubmitFlag(0);
                    smsFileService.updateFileInfo(dto);
                    SmsFileHistoryDto smsFileHistoryDto = new SmsFileHistoryDto()
                        .setId(busId)
                        .setSubmitFlag(0);
                    smsFileHistoryService.updateFileInfo(smsFileHistoryDto);
            }
            if ("smsTemplate".equals(busType)) {
            }
        }
        OnlyOfficeFile onlyOfficeFile = new OnlyOfficeFile();
        onlyOfficeFile.setPath(filePath);
        // filePath must contain at least one "/", or indexing [1] throws; for "docs/report.docx"
        // this yields "report.docx", and for "/docs/report.docx" it yields "docs".
        String filePathKey = filePath.split("/")[1];
        // For busType "smsFile", busId 42 and segment "report.docx" the key is
        // "smsFile_42_report.docx"; callback reads parts [0] and [1] after splitting on "_", so
        // busType must not contain an underscore.
        String fileKey = busType+"_"+busId+"_"+filePathKey;
        onlyOfficeFile.setFileKey(fileKey);
        onlyOfficeFile.setName(messageEntity.getOriginalFileName());
        onlyOfficeFile.setTitle(messageEntity.getOriginalFileName());
        onlyOfficeFile.setUrl(messageEntity.getPhUrl());
        // The suffix is the text after the last dot; with no dot, lastIndexOf returns -1 and the
        // whole path becomes the suffix.
        onlyOfficeFile.setSuffix(filePath.substring(filePath.lastIndexOf(".") + 1));
        Action action = mode.equals("view") ? Action.view : Action.edit;
        // The configurer turns the file details, chosen action, role-based user and the "type"
        // value (default "desktop") into the Config returned to the client.
        Config config = fileConfigurer.getFileModel(DefaultFileWrapper.builder().fileName(
                onlyOfficeFile.getTitle()
        ).onlyOfficeFile(onlyOfficeFile)
                .action(action).user(getUser()).type(type).build());

        return ResponseEntity.ok().setData(config);
    }
    

    @PostMapping("/callback")
    public String callback(HttpServletRequest request, @RequestParam("filePath") String filePath, @RequestBody Callback body) throws Exception {
        log.info("============filePath:{} ===callback==={}", filePath, body);

        if (body == null) {
            log.info("callback body is null!");
            return "{\"error\":0}";
        }
        String key = body.getKey();

        // The key is the one built in getFileConf; a key with no "_" makes index [1] throw.
        String busType = key.split("_")[0];
        String busId = key.split("_")[1];

        // A callback without a document URL carries only user actions; if any action is an edit,
        // the record is marked submitted without uploading a new file.
        if (StringUtils.isBlank(body.getUrl())) {
            log.info("callback url null!");
            List<Callback.Action> actions = body.getActions();
            if (actions.stream().anyMatch(action -> action.getType() == Action.edit)) {
                if ("smsFile".equals(busType)) {
                    // 点击保存后 将状态改为提交
                    SmsFileDto dto = new SmsFileDto()
                        .setId(Long.valueOf(busId))
                        .setSubmitFlag(1);
                    smsFileService.updateFileInfo(dto);
                    SmsFileHistoryDto smsFileHistoryDto = new SmsFileHistoryDto()
                        .setId(Long.valueOf(busId))
                        .setSubmitFlag(1);
                    smsFileHistoryService.updateFileInfo(smsFileHistoryDto);
                }
                if ("smsTemplate".equals(busType)) {
                }

            }
            return "{\"error\":0}";
        }
        // Only status 2 leads to downloading and storing the edited document; any other status
        // with a URL is acknowledged and ignored.
        if (!body.getStatus().equals(2)) {
            log.info("status not 1, no need to handle!");
            return "{\"error\":0}";
        }
        PhotoMessageEntity messageEntity = photoMessageService.getByPath(filePath);
        if (messageEntity == null) {
            log.error("cannot find file: {}", filePath);
            return "{\"error\":0}";
        }
        
        // The edited document is fetched from the URL the editor supplied and uploaded again under
        // the record's original file name. The name the file service assigns becomes the new
        // fileCode.
        byte[] bytes = HttpUtil.downloadFile(body.getUrl(), null);
        FileDto fileDto = fileService.uploadFile(messageEntity.getOriginalFileName(), bytes);

        log.info("call fileDto is {}", fileDto);

        // Both the file record and its history record get the new fileCode and submitFlag 1,
        // matching the reset to 0 done when editing began.
        if ("smsFile".equals(busType)) {
            SmsFileDto dto = new SmsFileDto()
                .setId(Long.valueOf(busId))
                .setFileCode(fileDto.getName())
                .setSubmitFlag(1);
            log.info("sending smsFileDto is {}", dto);
            smsFileService.updateFileInfo(dto);
            SmsFileHistoryDto smsFileHistoryDto = new SmsFileHistoryDto()
                .setId(Long.valueOf(busId))
                .setFileCode(fileDto.getName())
                .setSubmitFlag(1);
            smsFileHistoryService.updateFileInfo(smsFileHistoryDto);
        }
        if ("smsTemplate".equals(busType)) {
        }
        log.info("callback process success for busId: {}，======fileCode==={}", busId, fileDto.getName());
        return "{\"error\":0}";
    }


    /**
     * Maps the caller's roles to one of two fixed editor users. If any role code is in the admin
     * list, the id is "1" and the name is "admin". Otherwise the id is "2" and the name is "user".
     * For example, roles {"ism_manager", "clerk"} give the admin user.
     */
    private EditorConfig.User getUser() {
        Set<String> roleCodes = SecurityUtil.getUserRoleCodes();
        List<String> adminCodes = Arrays.asList(
            "ADMIN",
            "ism_general_manager",
            "ism_manager",
            "ism_supervisor");
        // A single matching role is enough; matching is exact and case-sensitive because it uses
        // List.contains on the given strings.
        if (roleCodes.stream().anyMatch(adminCodes::contains)) {
            EditorConfig.User user = new EditorConfig.User();
            user.setFavorite(true);
            user.setId("1");
            user.setName("admin");
            user.setGroup("default");
            return user;
        } else {
            EditorConfig.User user = new EditorConfig.User();
            user.setFavorite(true);
            user.setId("2");
            user.setName("user");
            user.setGroup("default");
            return user;
        }
    }

}
