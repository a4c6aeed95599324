/*
 * Contract for dictionaries: paged and form queries, save, update, delete by one id string, and a
 * list of every dictionary with its data.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.system.model.dto.DictDto;
import com.norredex.seacon.backend.system.model.entity.DictEntity;
import com.norredex.seacon.backend.system.model.query.DictQuery;
import com.norredex.seacon.backend.system.model.vo.DictVo;

import java.util.List;

public interface DictService extends BaseService<DictEntity> {
    IPage<DictVo> getDictPage(DictQuery params);

    DictVo getDictForm(Long id);

    boolean saveDict(DictDto dto);

    /**
     * Unlike saveDict, this takes the id separately from the DTO.
     */
    boolean updateDict(Long id, DictDto dto);

    void deleteDictByIds(String ids);

    List<DictVo> getAllDictWithData();

}
