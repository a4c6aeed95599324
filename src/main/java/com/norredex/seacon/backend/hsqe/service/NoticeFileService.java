/*
 * Declares the service contract for notice attachment records on BaseService: save accepts a batch
 * of NoticeFileDto while update takes one, and getById, deleteById and getList each pair an id
 * with an Integer code.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.hsqe.model.dto.NoticeFileDto;
import com.norredex.seacon.backend.hsqe.model.entity.NoticeFileEntity;
import com.norredex.seacon.backend.hsqe.model.vo.NoticeFileVo;

import java.util.List;

/**
 * 通知通报附件表(NoticeFile)表服务接口
 *
 */
public interface NoticeFileService extends BaseService<NoticeFileEntity> {

    List<String> getById(Long businessId, Integer code);

    boolean save(List<NoticeFileDto> dto);

    Integer update(NoticeFileDto dto);

    Boolean deleteById(Long id, Integer code);

    List<NoticeFileVo> getList(Long id, Integer code);//附件列表

    Boolean getCount(Long id);//是否有附件

}
