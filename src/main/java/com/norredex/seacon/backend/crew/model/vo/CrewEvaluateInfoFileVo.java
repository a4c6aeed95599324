/*
 * Holds one file record linked to an evaluation through evaluateId. It keeps the stored and
 * original file names, the type and URL, audit times and users, and an Integer deletion flag.
 * Lombok generates only getters and setters, so equals, hashCode and toString stay those of
 * Object.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * (CrewEvaluateInfoFile)实体类
 *
 */
@Getter
@Setter
    public class CrewEvaluateInfoFileVo implements Serializable {
        /**
         * Java serialization compares this value when it reads an object back; a different value
         * in the reading class fails with InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 主键
         */
        private Long id;

        /**
         * 关联crew_evaluate_info表ID
         */
        private Long evaluateId;

        /**
         * 文件名称
         */
        private String fileName;

        /**
         * 文件类型
         */
        private String fileType;

        /**
         * 文件原始名称
         */
        private String fileOriginalName;

        /**
         * 创建时间
         */
        private LocalDateTime createTime;

        /**
         * 创建人
         */
        private String createBy;

        /**
         * 修改时间
         */
        private LocalDateTime updateTime;

        /**
         * 修改人
         */
        private String updateBy;

        /**
         * 删除标识
         */
        private Integer isDeleted;

        /**
         * 文件URL
         */
        private String fileUrl;

    }
