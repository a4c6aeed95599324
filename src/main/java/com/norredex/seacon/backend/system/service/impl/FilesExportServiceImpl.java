/*
 * Packs requested stored files into ZIP packages of limited size and streams them to the client as
 * one download. exportZipWithSizeLimit normalizes the names and loads their photo-message records
 * in one lookup. It then copies each file from MinIO into a temp working directory and hands each
 * filled batch to writePackage, which adds the metadata and the files. The packages are sent
 * directly or wrapped in an outer ZIP, and a finally block deletes the working directory,
 * including on failure.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.alibaba.fastjson.JSON;
import com.norredex.seacon.backend.system.model.dto.FileExportPackageDto;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.service.FilesExportService;
import com.norredex.seacon.backend.system.service.PhotoMessageService;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Offline file transfer, export side. The stored files named in the request are packed into ZIP
 * packages of at most sizeLimitBytes of file content each (a single larger file gets a package of
 * its own). Every package holds its files under their object names plus
 * {@value #METADATA_ENTRY}, a FileExportPackageDto naming this ship and the files' records, which
 * FilesImportServiceImpl reads on the other side. One package is sent as it is; several are sent
 * inside one ZIP as part_1.zip, part_2.zip, ...
 */
@Slf4j
@Service
public class FilesExportServiceImpl implements FilesExportService {

    /**
     * Entry name shared with FilesImportServiceImpl, whose presence tells a single package from a
     * ZIP of packages.
     */
    static final String METADATA_ENTRY = "metadata.json";

    @Value("${ship.code}")
    private String shipCode;

    @Autowired
    private FileServiceImpl fileService;

    @Autowired
    private PhotoMessageService photoMessageService;

    @Override
    public void exportZipWithSizeLimit(List<String> filePaths, long sizeLimitBytes, HttpServletResponse response) throws Exception {
        // Blank paths are dropped and the rest trimmed and converted to object names. The
        // LinkedHashSet removes duplicates but keeps request order, so a file asked for twice is
        // packed once; a null list yields no names.
        List<String> names = filePaths == null ? new ArrayList<>() : new ArrayList<>(filePaths.stream()
                .filter(StringUtils::isNotBlank).map(String::trim).map(fileService::toObjectName)
                .collect(Collectors.toCollection(LinkedHashSet::new)));
        // The merge function keeps the first record when two share a phName; without it
        // Collectors.toMap throws on the duplicate key.
        Map<String, PhotoMessageEntity> records = photoMessageService.getByCode(names).stream()
                .collect(Collectors.toMap(PhotoMessageEntity::getPhName, Function.identity(), (a, b) -> a));

        Path workDir = Files.createTempDirectory("file-export-");
        List<Path> packages = new ArrayList<>();
        try {
            List<Path> current = new ArrayList<>();
            List<String> currentNames = new ArrayList<>();
            long currentSize = 0;
            for (String name : names) {
                // The temp name pairs the position in the current batch with the count of finished
                // packages, so it is unique across the export. A skipped file's name is reused by
                // the next file, hence REPLACE_EXISTING.
                Path file = workDir.resolve("f" + currentNames.size() + "_" + packages.size());
                try (InputStream in = fileService.getFileStreamFromMinio(name)) {
                    Files.copy(in, file, StandardCopyOption.REPLACE_EXISTING);
                } catch (Exception e) {
                    log.error("export: cannot read file {}, skipped: {}", name, e.getMessage());
                    // Removes any partial copy so the failed file is neither packed nor counted
                    // toward the size.
                    Files.deleteIfExists(file);
                    continue;
                }
                long size = Files.size(file);
                // A batch is closed only when it already holds a file and a positive limit would
                // be exceeded, so a limit of zero or less never splits. With a limit of 100 and
                // files of 60, 50 and 30 bytes, the 50 closes part_1 holding 60, and 50 plus 30
                // make part_2. A single 150-byte file still gets a package of its own.
                if (!current.isEmpty() && sizeLimitBytes > 0 && currentSize + size > sizeLimitBytes) {
                    packages.add(writePackage(workDir, packages.size() + 1, current, currentNames, records));
                    current = new ArrayList<>();
                    currentNames = new ArrayList<>();
                    currentSize = 0;
                }
                current.add(file);
                currentNames.add(name);
                currentSize += size;
            }
            // When no file could be read, a package holding only metadata is still written, so the
            // download is a valid ZIP.
            if (!current.isEmpty() || packages.isEmpty()) {
                packages.add(writePackage(workDir, packages.size() + 1, current, currentNames, records));
            }

            String stamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
            String fileName = "files_" + shipCode + "_" + stamp + ".zip";
            response.setContentType("application/zip");
            // URLEncoder encodes spaces as '+', the form convention; rewriting them as %20 gives
            // plain percent-encoding.
            response.setHeader("Content-Disposition", "attachment; filename=\""
                    + URLEncoder.encode(fileName, StandardCharsets.UTF_8).replace("+", "%20") + "\"");
            try (OutputStream out = response.getOutputStream()) {
                // A lone package is sent as is with a known length. Several become part_N.zip
                // entries of an outer ZIP with no metadata entry, which is how the import side
                // recognizes them.
                if (packages.size() == 1) {
                    response.setContentLengthLong(Files.size(packages.get(0)));
                    Files.copy(packages.get(0), out);
                } else {
                    ZipOutputStream zip = new ZipOutputStream(out);
                    for (int i = 0; i < packages.size(); i++) {
                        zip.putNextEntry(new ZipEntry("part_" + (i + 1) + ".zip"));
                        Files.copy(packages.get(i), zip);
                        zip.closeEntry();
                    }
                    // finish writes the outer ZIP's central directory without closing the stream;
                    // the response stream is closed by the try-with-resources.
                    zip.finish();
                }
                out.flush();
            }
        } finally {
            deleteQuietly(workDir.toFile());
        }
    }

    /**
     * Builds part_<index>.zip in the working directory. files and names are parallel lists and
     * must have the same length. Each name gets a metadata record, a bare one holding only phName
     * when none was stored. Metadata goes in first, then each temp file under its object name, and
     * each temp file is deleted once copied.
     */
    private Path writePackage(Path workDir, int index, List<Path> files, List<String> names,
                              Map<String, PhotoMessageEntity> records) throws Exception {
        Path zipPath = workDir.resolve("part_" + index + ".zip");
        FileExportPackageDto metadata = new FileExportPackageDto();
        metadata.setOriginShip(shipCode);
        List<PhotoMessageEntity> entries = new ArrayList<>();
        for (String name : names) {
            PhotoMessageEntity record = records.get(name);
            if (record == null) {
                record = new PhotoMessageEntity();
                record.setPhName(name);
            }
            entries.add(record);
        }
        metadata.setFiles(entries);
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(zipPath))) {
            zip.putNextEntry(new ZipEntry(METADATA_ENTRY));
            zip.write(JSON.toJSONString(metadata).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            for (int i = 0; i < files.size(); i++) {
                zip.putNextEntry(new ZipEntry(names.get(i)));
                Files.copy(files.get(i), zip);
                zip.closeEntry();
                Files.deleteIfExists(files.get(i));
            }
        }
        return zipPath;
    }

    /**
     * Deletes depth first, because a directory can only be removed once it is empty. listFiles
     * returns null for a plain file, which ends the recursion. Only a file that still exists after
     * a failed delete is logged, and nothing is thrown.
     */
    private static void deleteQuietly(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteQuietly(child);
            }
        }
        if (!file.delete() && file.exists()) {
            log.warn("cannot delete temp file {}", file);
        }
    }
}
