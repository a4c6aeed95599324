/*
 * Declares work permit operations over WorkPermitsEntity via BaseService, keyed by Long ids. Save
 * returns a Long and update an Integer, two paged reads return IPage<WorkPermitsVo>, and submit
 * and file upload take the whole DTO.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.dto.WorkPermitsDto;
import com.norredex.seacon.backend.hsqe.model.entity.WorkPermitsEntity;
import com.norredex.seacon.backend.hsqe.model.query.WorkPermitsQuery;
import com.norredex.seacon.backend.hsqe.model.vo.WorkPermitsVo;

public interface WorkPermitsService extends BaseService<WorkPermitsEntity> {
    WorkPermitsVo getById(Long id);

    Long save(WorkPermitsDto workPermitsDto);

    Integer update(WorkPermitsDto workPermitsDto);

    /**
     * Deletion reports a String rather than a boolean or a count.
     */
    String deleteById(Long id);

    IPage<WorkPermitsVo> getPageList(int page, int pageSize, WorkPermitsQuery workPermitsQuery);

    IPage<WorkPermitsVo> getTypePageList(int page, int pageSize, WorkPermitsQuery workPermitsQuery);

    Boolean submit(WorkPermitsDto workPermits);

    Integer uploadFile(WorkPermitsDto workPermitsDto);
}
