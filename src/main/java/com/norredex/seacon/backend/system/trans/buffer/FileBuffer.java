/*
 * Holds one map from string keys to FileStreamBuffer entries. The map is static and concurrent, so
 * every instance and every thread sees the same entries.
 */
package com.norredex.seacon.backend.system.trans.buffer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 文件缓存
 *
 */
@Component
public class FileBuffer {

    private static final Logger log = LoggerFactory.getLogger(FileBuffer.class);

    /**
     * 文件缓存
     */
    public static  Map<String, FileStreamBuffer> fileMap = new ConcurrentHashMap<>();



    public FileBuffer() {

    }

}
