package com.norredex.seacon.backend.system.service.impl;

import cn.hutool.core.img.Img;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.IdUtil;

import com.norredex.seacon.backend.system.model.dto.FileDto;
import com.norredex.seacon.backend.system.service.FileService;
import com.norredex.seacon.backend.system.service.PhotoMessageService;

import io.minio.BucketExistsArgs;
import io.minio.GetObjectArgs;
import io.minio.MakeBucketArgs;
import io.minio.MinioClient;
import io.minio.PutObjectArgs;
import io.minio.RemoveObjectArgs;
import io.minio.SetBucketPolicyArgs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.Locale;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * Files are kept in the MinIO bucket oss.minio.bucket-name under a generated object name with no
 * folder (unless a folder is given). The object name is the file's code: it is returned as
 * FileDto.name and stored as the photo message's phName, and the file's URL is
 * endpoint/bucket/objectName. The client is built on first use, so nothing reaches the object
 * store while the application starts.
 */
@Slf4j
@Service
public class FileServiceImpl implements FileService {

    /**
     * Images of these types above COMPRESS_THRESHOLD bytes are re-encoded at a lower quality.
     */
    private static final Set<String> COMPRESSIBLE = Set.of("jpg", "jpeg");

    private static final long COMPRESS_THRESHOLD = 1024L * 1024L;

    private static final float COMPRESS_QUALITY = 0.7f;

    private static final String PUBLIC_READ_POLICY = "{\"Version\":\"2012-10-17\",\"Statement\":[{\"Effect\":\"Allow\","
            + "\"Principal\":{\"AWS\":[\"*\"]},\"Action\":[\"s3:GetObject\"],\"Resource\":[\"arn:aws:s3:::%s/*\"]}]}";

    @Value("${oss.minio.endpoint}")
    private String endpoint;

    @Value("${oss.minio.bucket-name}")
    private String bucketName;

    @Value("${oss.minio.access-key}")
    private String accessKey;

    @Value("${oss.minio.secret-key}")
    private String secretKey;

    @Autowired
    private PhotoMessageService photoMessageService;

    private volatile MinioClient minioClient;

    @Override
    public FileDto uploadWithCompress(MultipartFile file) throws Exception {
        String originalName = file.getOriginalFilename();
        String suffix = FileUtil.getSuffix(originalName);
        byte[] content = file.getBytes();
        if (suffix != null && COMPRESSIBLE.contains(suffix.toLowerCase(Locale.ROOT)) && content.length > COMPRESS_THRESHOLD) {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                Img.from(new ByteArrayInputStream(content)).setQuality(COMPRESS_QUALITY).write(out);
                // The original is kept when re-encoding does not make it smaller.
                if (out.size() > 0 && out.size() < content.length) {
                    content = out.toByteArray();
                }
            } catch (Exception e) {
                log.warn("compress image {} failed, upload original: {}", originalName, e.getMessage());
            }
        }
        return store(null, originalName, new ByteArrayInputStream(content), content.length, file.getContentType());
    }

    @Override
    public FileDto uploadStream(String fileName, ByteArrayOutputStream outputStream) throws Exception {
        return uploadStream(fileName, outputStream, null);
    }

    /**
     * dit is the folder the object goes under, e.g. "report" gives report/&lt;generated name&gt;.
     */
    @Override
    public FileDto uploadStream(String fileName, ByteArrayOutputStream outputStream, String dit) throws Exception {
        byte[] content = outputStream.toByteArray();
        return store(dit, fileName, new ByteArrayInputStream(content), content.length, null);
    }

    @Override
    public FileDto uploadFile(MultipartFile file) {
        try (InputStream in = file.getInputStream()) {
            return store(null, file.getOriginalFilename(), in, file.getSize(), file.getContentType());
        } catch (Exception e) {
            log.error("upload file {} failed", file.getOriginalFilename(), e);
            throw new IllegalStateException("文件上传失败: " + e.getMessage(), e);
        }
    }

    @Override
    public FileDto uploadFile(InputStream inputStream, long size, String fileName, String contentType) throws Exception {
        return store(null, fileName, inputStream, size, contentType);
    }

    @Override
    public FileDto uploadFile(String fileName, byte[] content) {
        try {
            return store(null, fileName, new ByteArrayInputStream(content), content.length, null);
        } catch (Exception e) {
            log.error("upload file {} failed", fileName, e);
            throw new IllegalStateException("文件上传失败: " + e.getMessage(), e);
        }
    }

    /**
     * Accepts the object name, bucket/objectName or the file's full URL.
     */
    @Override
    public boolean deleteFile(String fileName) {
        String objectName = toObjectName(fileName);
        if (StringUtils.isBlank(objectName)) {
            return false;
        }
        try {
            getClient().removeObject(RemoveObjectArgs.builder().bucket(bucketName).object(objectName).build());
            return true;
        } catch (Exception e) {
            log.error("delete file {} failed", objectName, e);
            return false;
        }
    }

    @Override
    public byte[] getFileFromMinio(String objectName) throws Exception {
        try (InputStream in = getFileStreamFromMinio(objectName)) {
            return in.readAllBytes();
        }
    }

    /**
     * The caller closes the returned stream.
     */
    @Override
    public InputStream getFileStreamFromMinio(String objectName) throws Exception {
        return getClient().getObject(GetObjectArgs.builder().bucket(bucketName).object(toObjectName(objectName)).build());
    }

    /**
     * Puts the stream under a new object name and records it as a photo message, so it can be
     * found by name, path or URL afterwards.
     */
    private FileDto store(String folder, String fileName, InputStream in, long size, String contentType) throws Exception {
        String originalName = StringUtils.isBlank(fileName) ? "file" : fileName;
        String suffix = FileUtil.getSuffix(originalName);
        String objectName = IdUtil.fastSimpleUUID() + (StringUtils.isBlank(suffix) ? "" : "." + suffix);
        if (StringUtils.isNotBlank(folder)) {
            objectName = StringUtils.strip(folder.trim(), "/") + "/" + objectName;
        }
        if (StringUtils.isBlank(contentType)) {
            contentType = URLConnection.guessContentTypeFromName(originalName);
        }
        putObject(objectName, in, size, contentType);

        FileDto fileDto = new FileDto();
        fileDto.setName(objectName);
        fileDto.setOriginalFileName(originalName);
        fileDto.setFilePath(filePathOf(objectName));
        fileDto.setUrl(urlOf(objectName));
        fileDto.setSize(size);
        photoMessageService.insertPtMessage(fileDto);
        return fileDto;
    }

    /**
     * Puts a stream under the given object name as it is (used when files move between ship and
     * shore, where the name is the file's code).
     */
    void putObject(String objectName, InputStream in, long size, String contentType) throws Exception {
        String type = StringUtils.isBlank(contentType) ? URLConnection.guessContentTypeFromName(objectName) : contentType;
        getClient().putObject(PutObjectArgs.builder()
                .bucket(bucketName)
                .object(objectName)
                .stream(in, size, size < 0 ? 10L * 1024 * 1024 : -1)
                .contentType(StringUtils.isBlank(type) ? "application/octet-stream" : type)
                .build());
    }

    /**
     * The public URL of an object in the bucket.
     */
    String urlOf(String objectName) {
        return StringUtils.removeEnd(endpoint, "/") + "/" + bucketName + "/" + objectName;
    }

    /**
     * The bucket/objectName path of an object.
     */
    String filePathOf(String objectName) {
        return bucketName + "/" + objectName;
    }

    /**
     * The object name of a file given by object name, bucket/objectName path or URL.
     */
    String toObjectName(String name) {
        if (StringUtils.isBlank(name)) {
            return name;
        }
        String objectName = name.trim();
        String urlPrefix = StringUtils.removeEnd(endpoint, "/") + "/" + bucketName + "/";
        if (objectName.startsWith(urlPrefix)) {
            objectName = objectName.substring(urlPrefix.length());
        } else if (objectName.startsWith(bucketName + "/")) {
            objectName = objectName.substring(bucketName.length() + 1);
        }
        return objectName;
    }

    /**
     * Builds the client and makes sure the bucket exists, once, on the first call that needs the
     * object store.
     */
    private MinioClient getClient() throws Exception {
        MinioClient client = minioClient;
        if (client == null) {
            synchronized (this) {
                client = minioClient;
                if (client == null) {
                    client = MinioClient.builder().endpoint(endpoint).credentials(accessKey, secretKey).build();
                    if (!client.bucketExists(BucketExistsArgs.builder().bucket(bucketName).build())) {
                        client.makeBucket(MakeBucketArgs.builder().bucket(bucketName).build());
                        // File URLs are read without credentials, so a new bucket allows public reads.
                        try {
                            client.setBucketPolicy(SetBucketPolicyArgs.builder().bucket(bucketName)
                                    .config(String.format(PUBLIC_READ_POLICY, bucketName)).build());
                        } catch (Exception e) {
                            log.warn("set read policy on bucket {} failed: {}", bucketName, e.getMessage());
                        }
                    }
                    minioClient = client;
                }
            }
        }
        return client;
    }
}
