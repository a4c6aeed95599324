/*
 * Exposes two POST endpoints for moving files offline: export writes a zip of the named files to
 * the HTTP response, bounded by a size the caller gives, and import takes one uploaded multipart
 * file and returns whatever the import service reports. Both endpoints hand all work to their
 * services and keep no state of their own.
 */
package com.norredex.seacon.backend.system.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.system.service.FilesExportService;
import com.norredex.seacon.backend.system.service.FilesImportService;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/file-offline-trans")
public class FileOfflineTransController {
    @Autowired
    private FilesExportService filesExportService;

    @Autowired
    private FilesImportService filesImportService;

    @PostMapping("/export")
    public void export(@RequestParam Long fileSize, @RequestBody List<String> fileNames, HttpServletResponse response) throws Exception {
        // The method returns void because the service writes the archive to the response itself.
        // fileSize comes from the query string, while the list of names comes from the JSON body.
        filesExportService.exportZipWithSizeLimit(fileNames, fileSize,response);
    }

    @PostMapping("/import")
    public ResponseEntity importFile(@RequestPart("file") MultipartFile file) throws Exception{
        // Exceptions from the import are not caught here, so no error ResponseEntity is built by
        // this method.
        return ResponseEntity.ok().setData(filesImportService.importFiles(file));
    }
}
