/*
 * Carries one form content entry: a module and rank that group it, Chinese and English text, a
 * sort order, audit times and users, a deletion flag and a primitive remark flag. For the boolean
 * isRemark, Lombok names the accessors isRemark() and setRemark(), and the flag defaults to false.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * 表单内容数据表(CrewFormData)实体类
 *
 */
@Getter
@Setter
    public class CrewFormDataVo implements Serializable {
        /**
         * Serialization checks this version number when reading objects back; a mismatch between
         * writer and reader raises InvalidClassException.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 主键
         */
        private Long id;

        /**
         * 模块名称
         */
        private String module;

        /**
         * 职务类型
         */
        private String rank;

        /**
         * 中文内容
         */
        private String contentCn;

        /**
         * 英文内容
         */
        private String contentEn;

        /**
         * 排序序号
         */
        private Integer sort;

        /**
         * 创建时间
         */
        private LocalDateTime createTime;

        /**
         * 创建人
         */
        private String createBy;

        /**
         * 更新时间
         */
        private LocalDateTime updateTime;

        /**
         * 更新人
         */
        private String updateBy;

        /**
         * 删除标记
         */
        private Integer isDeleted;

        /**
         * remark
         */
        private boolean isRemark;
    }
