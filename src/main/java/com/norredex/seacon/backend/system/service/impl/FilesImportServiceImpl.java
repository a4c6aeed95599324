/*
 * Unpacks export packages and registers their files. importFiles and readMetadataFromZip copy the
 * upload to a temp file, since ZipFile needs a file on disk, and delete it afterwards. If the ZIP
 * has a metadata entry it is one package. Otherwise extractParts pulls out each nested .zip entry,
 * which is handled recursively and then deleted. importPackage passes each file entry to
 * importFile, which stores it in MinIO and saves its photo-message record, and collects the names
 * in shared success and fail lists.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.system.model.dto.FileExportPackageDto;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.model.vo.ImportResult;
import com.norredex.seacon.backend.system.service.FilesImportService;
import com.norredex.seacon.backend.system.service.PhotoMessageService;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * Offline file transfer, import side: reads the packages FilesExportServiceImpl writes (one
 * package, or a ZIP of packages). Each file is stored in MinIO under its object name and recorded
 * as a photo message with this side's URL; a file already recorded here is counted as imported
 * without being stored again.
 */
@Slf4j
@Service
public class FilesImportServiceImpl implements FilesImportService {

    @Autowired
    private FileServiceImpl fileService;

    @Autowired
    private PhotoMessageService photoMessageService;

    @Override
    public ImportResult importFiles(MultipartFile zipFile) throws Exception {
        // The lists are filled across all nested packages. total is their sum, so metadata and
        // directory entries are not counted.
        ImportResult result = new ImportResult();
        List<String> successFiles = new ArrayList<>();
        List<String> failFiles = new ArrayList<>();
        Path tempZip = Files.createTempFile("file-import-", ".zip");
        try {
            zipFile.transferTo(tempZip.toFile());
            importPackage(tempZip, successFiles, failFiles);
        } finally {
            Files.deleteIfExists(tempZip);
        }
        result.setSuccessFiles(successFiles);
        result.setFailFiles(failFiles);
        result.setSuccessCount(successFiles.size());
        result.setFailCount(failFiles.size());
        result.setTotal(successFiles.size() + failFiles.size());
        return result;
    }

    /**
     * The metadata of the package; for a ZIP of packages, the files of all its packages under the
     * first package's origin ship. Null when the ZIP holds no metadata.
     */
    @Override
    public FileExportPackageDto readMetadataFromZip(MultipartFile zipFile) throws Exception {
        Path tempZip = Files.createTempFile("file-import-", ".zip");
        try {
            zipFile.transferTo(tempZip.toFile());
            return readMetadata(tempZip);
        } finally {
            Files.deleteIfExists(tempZip);
        }
    }

    /**
     * A top-level metadata entry wins, and any nested ZIPs are then ignored. Otherwise each part
     * is read recursively and parts without metadata are skipped. The origin ship comes from the
     * first part that has metadata, and file lists are concatenated in entry order without
     * removing duplicates.
     */
    private FileExportPackageDto readMetadata(Path zipPath) throws Exception {
        try (ZipFile zip = new ZipFile(zipPath.toFile())) {
            ZipEntry metadataEntry = zip.getEntry(FilesExportServiceImpl.METADATA_ENTRY);
            if (metadataEntry != null) {
                try (InputStream in = zip.getInputStream(metadataEntry)) {
                    return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), FileExportPackageDto.class);
                }
            }
            FileExportPackageDto merged = null;
            List<Path> parts = extractParts(zip);
            try {
                for (Path part : parts) {
                    FileExportPackageDto partMetadata = readMetadata(part);
                    if (partMetadata == null) {
                        continue;
                    }
                    if (merged == null) {
                        merged = new FileExportPackageDto();
                        merged.setOriginShip(partMetadata.getOriginShip());
                        merged.setFiles(new ArrayList<>());
                    }
                    if (partMetadata.getFiles() != null) {
                        merged.getFiles().addAll(partMetadata.getFiles());
                    }
                }
            } finally {
                // Runs even when parsing a part throws, so extracted parts are removed on failure
                // too.
                for (Path part : parts) {
                    Files.deleteIfExists(part);
                }
            }
            return merged;
        }
    }

    private void importPackage(Path zipPath, List<String> successFiles, List<String> failFiles) throws Exception {
        try (ZipFile zip = new ZipFile(zipPath.toFile())) {
            ZipEntry metadataEntry = zip.getEntry(FilesExportServiceImpl.METADATA_ENTRY);
            if (metadataEntry == null) {
                // A ZIP of packages: each part is imported on its own.
                List<Path> parts = extractParts(zip);
                try {
                    for (Path part : parts) {
                        // Every part appends to the same success and fail lists. A part without
                        // metadata recurses again into its own .zip entries.
                        importPackage(part, successFiles, failFiles);
                    }
                } finally {
                    for (Path part : parts) {
                        Files.deleteIfExists(part);
                    }
                }
                return;
            }
            FileExportPackageDto metadata;
            try (InputStream in = zip.getInputStream(metadataEntry)) {
                metadata = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8), FileExportPackageDto.class);
            }
            // Maps each name to its exported record. Null and nameless records are skipped, and
            // for a repeated name the first is kept.
            Map<String, PhotoMessageEntity> records = new HashMap<>();
            if (metadata != null && metadata.getFiles() != null) {
                metadata.getFiles().stream().filter(it -> it != null && it.getPhName() != null)
                        .forEach(it -> records.putIfAbsent(it.getPhName(), it));
            }
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String name = entry.getName();
                // Every other entry is imported whether or not the metadata lists it; an unlisted
                // entry just gets a null record.
                if (entry.isDirectory() || FilesExportServiceImpl.METADATA_ENTRY.equals(name)) {
                    continue;
                }
                // A failing entry is logged and listed as 'name: message', and the loop goes on,
                // so one bad file does not stop the package.
                try {
                    importFile(zip, entry, records.get(name));
                    successFiles.add(name);
                } catch (Exception e) {
                    log.error("import file {} failed", name, e);
                    failFiles.add(name + ": " + e.getMessage());
                }
            }
        }
    }

    /**
     * Returns at once when a photo message with that name already exists, and the caller then
     * counts the file a success. Otherwise the file is stored before its record is saved, and an
     * exception from either step reaches the caller's catch.
     */
    private void importFile(ZipFile zip, ZipEntry entry, PhotoMessageEntity record) throws Exception {
        String name = entry.getName();
        if (!photoMessageService.getByCode(Collections.singletonList(name)).isEmpty()) {
            return;
        }
        // ZipEntry.getSize returns -1 when the size is unknown. That value goes to putObject
        // unchanged, and the record's size then falls back to the exported one.
        long size = entry.getSize();
        try (InputStream in = zip.getInputStream(entry)) {
            fileService.putObject(name, in, size, null);
        }
        PhotoMessageEntity entity = new PhotoMessageEntity();
        entity.setPhName(name);
        // URL and file path are built on this side from the object name, not copied from the
        // exported record. Only originalFileName and size come from that record, with the entry
        // name used when originalFileName is absent.
        entity.setPhUrl(fileService.urlOf(name));
        entity.setFilePath(fileService.filePathOf(name));
        entity.setOriginalFileName(record == null || record.getOriginalFileName() == null ? name : record.getOriginalFileName());
        entity.setSize(size >= 0 ? size : (record == null ? null : record.getSize()));
        photoMessageService.save(entity);
    }

    /**
     * Copies each nested .zip entry to a temp file; the caller deletes them.
     */
    private List<Path> extractParts(ZipFile zip) throws Exception {
        List<Path> parts = new ArrayList<>();
        Enumeration<? extends ZipEntry> entries = zip.entries();
        while (entries.hasMoreElements()) {
            ZipEntry entry = entries.nextElement();
            // The .zip suffix is matched case-insensitively; all other entries, the metadata entry
            // included, are left in place.
            if (!entry.isDirectory() && entry.getName().toLowerCase().endsWith(".zip")) {
                Path part = Files.createTempFile("file-import-part-", ".zip");
                try (InputStream in = zip.getInputStream(entry)) {
                    Files.copy(in, part, StandardCopyOption.REPLACE_EXISTING);
                }
                parts.add(part);
            }
        }
        return parts;
    }
}
