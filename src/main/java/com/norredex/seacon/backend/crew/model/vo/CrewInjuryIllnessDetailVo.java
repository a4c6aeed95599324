/*
 * Links an injury or illness record, through injuryId, to one form, which is identified by
 * template type, a String template id and a file code. It also keeps audit times and users and an
 * Integer deletion flag, with Lombok getters and setters only.
 */
package com.norredex.seacon.backend.crew.model.vo;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Getter;
import lombok.Setter;

/**
 * (CrewInjuryIllnessDetail)实体类
 *
 */
@Getter
@Setter
    public class CrewInjuryIllnessDetailVo implements Serializable {
        /**
         * This fixed version number must match between the class that wrote a serialized object
         * and the class that reads it back.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 主表id
         */
        private Long id;

        /**
         * 业务id
         */
        private Long injuryId;

        /**
         * 表单类型
         */
        private String templateType;

        /**
         * 表单业务id
         */
        private String templateUid;

        /**
         * 表单业务编码
         */
        private String fileCode;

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
         * 删除标识
         */
        private Integer isDeleted;

    }
