/*
 * Extends DocEntity with the names of the DPA and the general, technical and marine managers.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.norredex.seacon.backend.system.model.entity.DocEntity;

import lombok.Data;

@Data
public class DocVo extends DocEntity {

    private String dpaName;

    private String generalManagerName;

    private String technicalManagerName;

    private String marineManagerName;
}
