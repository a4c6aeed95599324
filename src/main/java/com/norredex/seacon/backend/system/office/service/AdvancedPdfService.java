/*
 * Enhances an existing PDF: it decodes an optional image, passes it with the file name and URL to
 * PdfEnhancer, and returns the resulting URL with a ".pdf" file name. Every failure reaches the
 * caller as a RuntimeException. Private helpers check, name, save and delete uploaded files under
 * uploadDir and tempDir. getFile turns a path string into a File.
 */
package com.norredex.seacon.backend.system.office.service;

import com.itextpdf.io.image.ImageData;
import com.norredex.seacon.backend.system.office.model.AdvancedPdfDto;
import com.norredex.seacon.backend.system.office.model.AdvancedPdfVo;
import com.norredex.seacon.backend.system.office.utils.PdfEnhancer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class AdvancedPdfService {

    private static final Logger log = LoggerFactory.getLogger(AdvancedPdfService.class);
    private final PdfEnhancer pdfEnhancer;

    /**
     * The value is a literal path, not a property placeholder, so it resolves against the process
     * working directory.
     */
    @Value("./test")
    private String uploadDir;

    @Value("./tmp")
    private String tempDir;

    /**
     * Uses the default written in the annotation when server.base-url is not set.
     */
    @Value("${server.base-url:http://localhost:8080}")
    private String baseUrl;

    public AdvancedPdfService(PdfEnhancer pdfEnhancer) {
        this.pdfEnhancer = pdfEnhancer;
    }

    /**
     * 创建必要的目录
     */
    private void createDirectories() {
        // Directories that already exist cause no error, so repeated calls are harmless.
        try {
            Files.createDirectories(Paths.get(uploadDir));
            Files.createDirectories(Paths.get(tempDir));
        } catch (Exception e) {
            // 创建失败时仅记录警告
            log.warn("创建目录失败", e);
        }
    }

    /**
     * 增强现有PDF文档并返回下载链接
     */
    public AdvancedPdfVo enhanceExistingPdf(AdvancedPdfDto dto)throws Exception{
        try {
            // Holds either no image or exactly one.
            List<ImageData> imageDatas = new ArrayList<>();

            // getImageBase64 must not be null, because calling isEmpty on null throws
            // NullPointerException. The outer catch then wraps that exception.
            if (!dto.getImageBase64().isEmpty()) {
                try {
                    ImageData imageData = pdfEnhancer.createImageDataFromSource(dto.getImageBase64());
                    imageDatas.add(imageData);
                } catch (Exception e) {
                    log.warn("图片加载失败", e);
                    // The outer catch wraps this again, so callers get a RuntimeException whose
                    // cause is this IllegalArgumentException.
                    throw new IllegalArgumentException("图片加载失败", e);
                }
            }

            String url = pdfEnhancer.enhancePdfWithImage(dto.getOriginalFilename(), dto.getFileUrl(),imageDatas);
            AdvancedPdfVo vo = new AdvancedPdfVo();
            vo.setUrl(url);
            String originalFilename = dto.getOriginalFilename();
            // lastIndexOf takes the last dot, so "report.v2.docx" becomes "report.v2.pdf" and
            // "README" becomes "README.pdf". A leading dot, as in ".cfg", leaves an empty base
            // name and gives ".pdf".
            int dotIndex = originalFilename.lastIndexOf(".");
            String baseName = dotIndex >= 0 ? originalFilename.substring(0, dotIndex) : originalFilename;
            vo.setFileName(baseName + ".pdf");
            return vo;
        } catch (Exception e) {
            // Checked and unchecked exceptions alike are rewrapped, so the declared throws
            // Exception never reaches callers.
            throw new RuntimeException(e);
        }
    }

    // ==================== 工具方法 ====================

    /**
     * 验证PDF文件
     */
    private void validatePdfFile(MultipartFile file) {
        // A null file or a zero-byte upload is rejected before its name is checked.
        if (file == null || file.isEmpty()) {
            throw new IllegalArgumentException("PDF文件不能为空");
        }
        if (!isPdfFile(file.getOriginalFilename())) {
            throw new IllegalArgumentException("只支持PDF文件格式 (.pdf)");
        }
    }

    /**
     * 检查是否为PDF文件
     */
    private boolean isPdfFile(String filename) {
        if (filename == null) return false;
        // Only the extension is checked, case-insensitively, so "SCAN.PDF" passes whatever the
        // bytes contain.
        return filename.toLowerCase().endsWith(".pdf");
    }

    /**
     * 生成文件名
     */
    private String generateFileName(String originalName, String customName) {
        // A name made only of whitespace falls through to the generated name. Otherwise the name
        // is kept as given, so "out" becomes "out.pdf" and "out.PDF" stays unchanged.
        if (customName != null && !customName.trim().isEmpty()) {
            if (!customName.toLowerCase().endsWith(".pdf")) {
                customName += ".pdf";
            }
            return customName;
        }

        String timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss"));
        String baseName = "enhanced";
        if (originalName != null) {
            int dotIndex = originalName.lastIndexOf('.');
            // Requiring dotIndex > 0 keeps "enhanced" for names such as ".pdf". "contract.docx"
            // yields "contract_" followed by the yyyyMMdd_HHmmss timestamp and ".pdf".
            if (dotIndex > 0) {
                baseName = originalName.substring(0, dotIndex);
            }
        }
        return baseName + "_" + timestamp + ".pdf";
    }

    /**
     * 保存临时文件
     */
    private String saveTempFile(MultipartFile file) throws Exception {
        // The random UUID prefix stops uploads with the same name from colliding. Files.copy with
        // no options throws if the target already exists.
        String tempFileName = UUID.randomUUID() + "_" + file.getOriginalFilename();
        String tempFilePath = tempDir + File.separator + tempFileName;
        Files.copy(file.getInputStream(), Paths.get(tempFilePath));
        return tempFilePath;
    }

    /**
     * 删除临时文件
     */
    private void deleteTempFile(String filePath) {
        try {
            Path path = Paths.get(filePath);
            // A missing file returns false instead of throwing, so only I/O errors reach the
            // warning.
            Files.deleteIfExists(path);
        } catch (Exception e) {
            log.warn("删除临时文件失败: {}", filePath, e);
        }
    }

    public File getFile(String fileName){
        // Relative names resolve against the working directory. The file's existence is not
        // checked.
        Path filePath = Paths.get(fileName);
        return filePath.toFile();
    }
}
