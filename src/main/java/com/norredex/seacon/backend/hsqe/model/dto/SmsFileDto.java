/*
 * Serializable Lombok data class whose setters return this because of @Accessors(chain = true), so
 * calls chain, as in new SmsFileDto().setShipId(1L).setUrl(u).
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * SmsFileDto
 */
@Accessors(chain = true)
@Data
public class SmsFileDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private Long shipId;

    private Long templateId;

    private String fileCode;

    private String fileName;

    private String url;

    /**
     * isShow and submitFlag are boxed Integers, null when unset.
     */
    private Integer isShow;

    private Integer submitFlag;
}
