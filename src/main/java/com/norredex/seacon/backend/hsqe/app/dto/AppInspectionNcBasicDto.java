/*
 * Adds master and ship names, a photo URL and a signature URL to the basic deficiency entity
 * fields.
 */
package com.norredex.seacon.backend.hsqe.app.dto;

import com.norredex.seacon.backend.hsqe.model.entity.InspectionNcDeficiencyBasicEntity;
import lombok.Data;

@Data
public class AppInspectionNcBasicDto extends InspectionNcDeficiencyBasicEntity {


    private String masterName;
    private String shipName;

    private String deficiencyPhotoUrlPhoto;

    private String dpaSingUrl;

}
