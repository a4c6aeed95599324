package com.norredex.seacon.backend.system.service;

import com.norredex.seacon.backend.system.model.dto.FileDto;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.springframework.web.multipart.MultipartFile;

/**
 * Upload, delete and fetch operations for stored files. The two getters read objects from MinIO by
 * object name.
 */
public interface FileService {
    /**
     * 通用文件上传
     *
     * @param file
     * @return
     */
    FileDto uploadWithCompress(MultipartFile file) throws Exception;

    /**
     * Uploads the bytes already gathered in an in-memory stream under the given file name.
     */
    FileDto uploadStream(String fileName, ByteArrayOutputStream outputStream) throws Exception;

    /**
     * Variant of the two-argument stream upload that takes an extra dit argument.
     */
    FileDto uploadStream(String fileName, ByteArrayOutputStream outputStream, String dit) throws Exception;

    /**
     * 文件上传
     *
     * @param file
     * @return
     */
    FileDto uploadFile(MultipartFile file);

    /**
     * 大文件上传
     *
     * @param inputStream
     * @param size
     * @param fileName
     * @param contentType
     * @throws Exception
     */
    FileDto uploadFile(InputStream inputStream, long size, String fileName, String contentType) throws Exception;

    /**
     * Uploads a whole byte array in one call. Unlike the stream variants, it declares no checked
     * exception.
     */
    FileDto uploadFile(String fileName, byte[] content);

    /**
     * 删除文件
     *
     * @param fileName
     * @return
     */
    boolean deleteFile(String fileName);

    /**
     * 原生MinIO文件获取byte
     * @param objectName 对象名称
     * @return 文件字节数组
     * @throws Exception 获取异常
     */
    byte[] getFileFromMinio(String objectName) throws Exception;

    /**
     * 原生MinIO文件获取流
     * @param objectName 对象名称
     * @return 文件输入流
     * @throws Exception 获取异常
     */
    InputStream getFileStreamFromMinio(String objectName) throws Exception;
}
