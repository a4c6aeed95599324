/*
 * Survey record extended with Chinese and English status and type labels, a product name and an
 * attached file's URL and name.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.EquipmentSurveyEntity;
import lombok.Data;

@Data
public class EquipmentSurveyVo extends EquipmentSurveyEntity {
    private String statusNameCn;
    private String statusNameEn;
    private String typeNameCn;
    private String typeNameEn;
    private String productName;

    private String fileUrl;
    private String fileName;



}
