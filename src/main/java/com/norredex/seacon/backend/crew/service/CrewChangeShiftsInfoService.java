/*
 * Service for crew change applications: paged listing from query parameters, lookup by id, save
 * and confirm taking the same DTO type, and a batch send of records by id list for data
 * synchronization.
 */
package com.norredex.seacon.backend.crew.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.crew.model.dto.CrewChangeShiftsInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewChangeShiftsInfo;
import com.norredex.seacon.backend.crew.model.query.ChangeQueryParams;
import com.norredex.seacon.backend.crew.model.vo.CrewChangeShiftsInfoVo;

import java.util.List;

/**
 * <p>
 * 换人申请表 服务类
 * </p>
 *
 */
public interface CrewChangeShiftsInfoService extends IService<CrewChangeShiftsInfo> {

    IPage<CrewChangeShiftsInfoVo> pageList(ChangeQueryParams queryParams);

    CrewChangeShiftsInfoVo findChangeById(Long id);

    /**
     * saveChange returns the saved application as a view object, while confirmChange returns
     * nothing.
     */
    CrewChangeShiftsInfoVo saveChange(CrewChangeShiftsInfoDto changeDto);

    void confirmChange(CrewChangeShiftsInfoDto changeDto);

    void sendToDataSyncronization(List<Long> ids);
}
