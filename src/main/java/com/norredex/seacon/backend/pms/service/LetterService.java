/*
 * Declares service letter operations over ServiceLetterEntity on BaseService: save, update, delete
 * and paged VO listing.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.pms.entity.ServiceLetterEntity;
import com.norredex.seacon.backend.pms.query.LetterQuery;
import com.norredex.seacon.backend.pms.vo.LetterVo;

public interface LetterService extends BaseService<ServiceLetterEntity> {


    boolean saveLetter(ServiceLetterEntity letterEntity);

    boolean updateLetter(ServiceLetterEntity letterEntity);

    /**
     * Unlike EquipmentLetterService, deletion here is keyed by a String equipId with system and
     * category codes.
     */
    boolean deleteLetter(String equipId, String systemCode, String categoryCode);

    Page<LetterVo> getLetterList(LetterQuery query);

}
