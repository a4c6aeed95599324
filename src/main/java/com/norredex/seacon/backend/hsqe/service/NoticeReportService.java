/*
 * Declares the service contract for notice report entities on BaseService: a VO lookup by id, save
 * and update that return an Integer, and deletion by id that returns a String.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeReportDto;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeReportEntity;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeReportVo;

public interface NoticeReportService extends BaseService<NoticeReportEntity> {

    NoticeReportVo getById(Long id);

    Integer save(NoticeReportDto dto);

    Integer update(NoticeReportDto dto);

    String deleteById(Long id);

}
