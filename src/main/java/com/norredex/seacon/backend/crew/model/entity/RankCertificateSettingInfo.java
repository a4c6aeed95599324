/*
 * Maps rank_certificate_setting rows that tie a rank to a ship type and a certificate, plus a
 * required-certificates text. It extends BaseEntity and declares its own auto-increment key.
 */
package com.norredex.seacon.backend.crew.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;

/**
 * 职务证书设置实体
 *
 */

@Getter
@Setter
@EqualsAndHashCode(callSuper = false)
@TableName("rank_certificate_setting")
public class RankCertificateSettingInfo extends BaseEntity {

    @Override
    public Long getId() {
        return id;
    }

    private static final long serialVersionUID = 1L;

    /**
     * AUTO leaves the key value to the database's auto-increment.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;

    /**
     * 职务ID
     */
    @TableField(value = "rank_id")
    private Long rankId;

    /**
     * 船舶类型
     */
    @TableField(value = "ship_type_id")
    private String shipTypeId;

    @TableField(value = "certificate_id")
    private Long certificateId;


    /**
     * 所需证书
     */
    @TableField(value = "required_certificates")
    private String requiredCertificates;


}
