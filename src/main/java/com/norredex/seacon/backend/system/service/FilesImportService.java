package com.norredex.seacon.backend.system.service;

import com.norredex.seacon.backend.system.model.dto.FileExportPackageDto;
import com.norredex.seacon.backend.system.model.vo.ImportResult;

import org.springframework.web.multipart.MultipartFile;

/**
 * Both methods take the same uploaded ZIP. One imports its files into MinIO; the other only reads
 * the package metadata.
 */
public interface FilesImportService {

    /**
     * 导入文件到 MinIO
     * @param zipFile 前端上传的压缩包
     * @return 包含每个文件导入结果的 ImportResult 对象
     */
    ImportResult importFiles(MultipartFile zipFile) throws Exception;

    /**
     * 从 ZIP 文件中提取元数据
     *
     * @param zipFile 上传的 ZIP 文件
     * @return 包含压缩包内容的包元数据
     */
    FileExportPackageDto readMetadataFromZip(MultipartFile zipFile) throws Exception;
}
