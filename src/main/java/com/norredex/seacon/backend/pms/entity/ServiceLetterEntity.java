/*
 * Maps a product service letter to pms_service_letter with its description, file code and creation
 * date. No field is marked @TableId and none is named id, so MyBatis-Plus sees no primary key
 * property on this class.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDate;
import lombok.Data;

/**
 * 产品服务信函, 按 产品编码 + 型号 + 信函名称 唯一
 */
@Data
@TableName("pms_service_letter")
public class ServiceLetterEntity implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /**
     * 产品编码
     */
    private String productCode;

    /**
     * 型号
     */
    private String model;

    /**
     * 信函名称
     */
    private String letterName;

    /**
     * 描述
     */
    private String description;

    /**
     * 文件编码
     */
    private String fileCode;

    /**
     * 创建日期
     */
    private LocalDate createDate;
}
