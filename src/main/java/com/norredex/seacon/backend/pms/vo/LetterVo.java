/*
 * Adds a resolved file URL and file name to the service letter entity for display; equals and
 * hashCode also cover inherited entity fields (callSuper = true).
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.ServiceLetterEntity;
import java.io.Serial;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 服务信函展示对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LetterVo extends ServiceLetterEntity {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 文件地址
     */
    private String fileUrl;

    /**
     * 文件名称
     */
    private String fileName;
}
