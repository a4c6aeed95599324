/*
 * Contract for dictionary data items. It covers paged and form queries, and save, update and
 * delete by one id string. It also gives option lists for one or several dictionary codes and a
 * single item found by dictionary code and data value.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.system.model.dto.DictDataDto;
import com.norredex.seacon.backend.system.model.entity.DictDataEntity;
import com.norredex.seacon.backend.system.model.query.DictDataQuery;
import com.norredex.seacon.backend.system.model.vo.DictDataVo;

import java.util.List;

public interface DictDataService extends BaseService<DictDataEntity> {
    IPage<DictDataVo> getDictDataPage(DictDataQuery params);

    DictDataVo getDictDataForm(Long id);

    boolean saveDictData(DictDataDto dto);

    boolean updateDictData(DictDataDto dto);

    void deleteDictDataByIds(String ids);

    List<Option<String>> getDictDataList(String dicCode);

    /**
     * Takes a dictionary code like getDictDataList but returns options typed Integer instead of
     * String.
     */
    List<Option<Integer>> getDicInttDataList(String dicCode);

    List<Option<String>> getDictDataListByDicCodes(List<String> dictCodes);

    DictDataEntity getDictData(String dicCode, String dataValue);

}
