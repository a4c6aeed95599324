/*
 * Declares the operational identification contract without extending BaseService or IService, so
 * each operation it offers is listed here: insert, update, delete, a single read and a paged read,
 * and a submit, approve and reject flow in which each call takes the DTO and returns a Boolean.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.dto.OperationalIdentificationDto;
import com.norredex.seacon.backend.hsqe.model.query.OperationalIdentificationQuery;
import com.norredex.seacon.backend.hsqe.model.vo.OperationalIdentificationVo;
import com.norredex.seacon.backend.system.exception.BusinessException;

public interface OperationalIdentificationService {
    Boolean insert(OperationalIdentificationDto operationalIdentificationDto);

    Boolean update(OperationalIdentificationDto operationalIdentificationDto);

    Boolean delete(Long id);

    OperationalIdentificationVo getOne(Long id);

    /**
     * Returns the MyBatis-Plus Page class directly rather than IPage, with page number and size
     * passed separately from the query.
     */
    Page<OperationalIdentificationVo> getList(int pageNum, int pageSize, OperationalIdentificationQuery operationalIdentificationQuery);

    Boolean submit(OperationalIdentificationDto operationalIdentificationDto);

    Boolean approve(OperationalIdentificationDto operationalIdentificationDto) throws BusinessException;

    Boolean reject(OperationalIdentificationDto operationalIdentificationDto);
}
