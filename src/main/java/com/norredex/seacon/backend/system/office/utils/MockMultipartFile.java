/*
 * Wraps a byte array as a Spring MultipartFile so generated content can be passed to code that
 * accepts uploads. Every read method serves the same in-memory array.
 */
package com.norredex.seacon.backend.system.office.utils;

import org.springframework.web.multipart.MultipartFile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

/**
 * 内存中的 MultipartFile，用于把生成的文件交给上传服务
 */
public class MockMultipartFile implements MultipartFile {

    private final String name;

    private final String originalFilename;

    private final String contentType;

    private final byte[] content;

    public MockMultipartFile(String name, String originalFilename, String contentType, byte[] content) {
        this.name = name;
        this.originalFilename = originalFilename;
        this.contentType = contentType;
        // Null content becomes an empty array, so isEmpty returns true and getSize returns 0
        // instead of the methods throwing.
        this.content = content != null ? content : new byte[0];
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getOriginalFilename() {
        return originalFilename;
    }

    @Override
    public String getContentType() {
        return contentType;
    }

    @Override
    public boolean isEmpty() {
        return content.length == 0;
    }

    @Override
    public long getSize() {
        return content.length;
    }

    @Override
    public byte[] getBytes() {
        // The array given to the constructor is stored and returned without a copy, so a caller
        // who modifies it changes what later reads return.
        return content;
    }

    @Override
    public InputStream getInputStream() {
        // A new stream is created on each call, so the content can be read more than once.
        return new ByteArrayInputStream(content);
    }

    @Override
    public void transferTo(File dest) throws IOException {
        // Files.write creates or truncates dest; its parent directory must already exist.
        Files.write(dest.toPath(), content);
    }
}
