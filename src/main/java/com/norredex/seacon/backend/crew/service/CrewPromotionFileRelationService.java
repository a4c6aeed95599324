/*
 * Service for files linked to a crew promotion application: batch save and update for a promotion
 * id, listing by promotion id, and conversion of plain file paths into the DTO type the batch save
 * accepts.
 */
package com.norredex.seacon.backend.crew.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.crew.model.dto.CrewPromotionFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewPromotionFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewPromotionFileListVo;

import java.util.List;

/**
 * <p>
 * 船员晋升申请-上传性材料文件关联表
 * </p>
 *
 */
public interface CrewPromotionFileRelationService extends BaseService<CrewPromotionFileRelation> {


    void batchSaveAndUpdate(List<CrewPromotionFileRelationDto> fileDtos, Long promotionId) ;


    List<CrewPromotionFileListVo> getFileListByPromotionId(Long promotionId);

    public List<CrewPromotionFileRelationDto> convertToFileDtoList(List<String> filePathList);
}
