/*
 * Uploads and deletes files under /files through FileService, which arrives by constructor
 * injection. An upload is compressed by the service and answered with the resulting FileDto.
 * Delete maps the service's boolean to ok or error.
 */
package com.norredex.seacon.backend.system.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.service.FileService;

import lombok.SneakyThrows;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/files")
public class FileController {
    /**
     * The field is final and set only in the constructor. Spring uses that single constructor to
     * supply the bean.
     */
    private final FileService fileService;

    public FileController(FileService fileService) {
        this.fileService = fileService;
    }


    @PostMapping
    public ResponseEntity uploadFile(@RequestPart("file") MultipartFile file) throws Exception {
        FileDto fileInfo = fileService.uploadWithCompress(file);
        return ResponseEntity.ok().setData(fileInfo);
    }

    @DeleteMapping
    @SneakyThrows
    public ResponseEntity deleteFile(@RequestParam String filePath) {
        boolean result = fileService.deleteFile(filePath);
        return result ? ResponseEntity.ok() : ResponseEntity.error();
    }
}
