package com.norredex.seacon.backend.system.trans.buffer;

import java.io.ByteArrayOutputStream;

import lombok.Data;

/**
 * 文件传输流
 *
 */
@Data
public class FileStreamBuffer {

    /**
     * 文件传输流
     */
    ByteArrayOutputStream byteArrayOutputStream;

    /**
     * 文件序号
     */
    int fileNo;

    /**
     * 文件创建时间
     */
    long createTime;
}
