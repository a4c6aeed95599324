/*
 * Declares lookup and upkeep of material items: paging, dropdown and category lists, single and
 * batch reads, save, update, sync, batch insert, file import and delete. Several reads come in a
 * plain form and in a form that also takes osShipId.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.pms.dto.MaterialItemDto;
import com.norredex.seacon.backend.pms.entity.MaterialItemEntity;
import com.norredex.seacon.backend.pms.query.MaterialItemQuery;
import com.norredex.seacon.backend.pms.vo.MaterialItemVo;

import java.util.List;
import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

/**
 * Extends BaseService typed on MaterialItemEntity, so its generic operations apply to item rows as
 * well.
 */
public interface MaterialItemService extends BaseService<MaterialItemEntity> {

    /**
     * 分页
     */
    IPage<MaterialItemVo> getPage(MaterialItemQuery req);

    Integer batchInsert(List<MaterialItemDto> req);


    MaterialItemVo getById(Long id);

    /**
     * save and update both return the stored entity, while sync returns an int and batchInsert
     * returns an Integer.
     */
    MaterialItemEntity save(MaterialItemDto req);

    int sync(MaterialItemDto req);

    MaterialItemEntity update(MaterialItemDto req);

    void importData(MultipartFile file);

    /**
     * Deletion reports its outcome as a String, not a boolean.
     */
    String deleteById(Long id);

    /**
     * Keyed overload of getBatchItem that returns a map from id to item view, scoped by osShipId.
     * The overload below returns a plain list for the ids alone.
     */
    Map<Long, MaterialItemVo> getBatchItem(List<Long> ids, Long osShipId);

    List<MaterialItemVo> getBatchItem(List<Long> ids);

    List<MaterialItemVo> getDropDownList(MaterialItemQuery req);

    /**
     * Category options come back as Option<String> values, built from the same MaterialItemQuery
     * that paging uses.
     */
    List<Option<String>> getCategory(MaterialItemQuery req);


    List<MaterialItemVo> getBatchItemByIds(List<Long> ids,
                                           Long osShipId);

    /**
     * Single-item view scoped by osShipId, the one-id counterpart of getBatchItemByIds.
     */
    MaterialItemVo getVoById(Long id, Long osShipId);

}
