/*
 * Data holder for a photo message, with Lombok-generated accessors.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

/**
 * 照片消息
 *
 */
@Data
public class PhotoMessageVo {
    private Long id;
    private String phName;
    private String phUrl;
    private String art1;
    private String art2;
}
