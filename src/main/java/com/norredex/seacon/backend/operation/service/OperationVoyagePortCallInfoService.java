package com.norredex.seacon.backend.operation.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.operation.model.dto.VoyagePortCallInfoDto;
import com.norredex.seacon.backend.operation.model.entity.VoyagePortCallInfoEntity;
import com.norredex.seacon.backend.operation.model.query.OperationVoyagePortCallQuery;
import com.norredex.seacon.backend.operation.model.vo.VoyagePortCallPageVo;

import java.util.List;

/**
 * Port calls belong to a voyage plan and are listed by voyagePlanId. Deleting a port call also
 * removes its child data. transPortCall sends a plan's port calls to the data collection service
 * and, unlike the other methods, takes a transType string.
 */
public interface OperationVoyagePortCallInfoService extends IService<VoyagePortCallInfoEntity> {

    /**
     * 保存挂靠港数据
     *
     * @param voyagePortCallInfoDto 挂靠港数据Dto
     * @return 挂靠港ID
     */
    Long saveVoyagePortCallInfo(VoyagePortCallInfoDto voyagePortCallInfoDto);

    /**
     * 删除挂靠港数据及其子数据
     *
     * @param id 挂靠港ID
     * @return 挂靠港ID
     */
    Long deleteVoyagePortCallInfo(Long id);

    /**
     * 获取挂靠港数据列表
     *
     * @param voyagePlanId 航次计划ID
     * @return 挂靠港数据列表
     */
    List<VoyagePortCallInfoDto> getVoyagePortCallList(Long voyagePlanId);

    /**
     * 获取某个挂靠港数据及其关联数据
     *
     * @param id 挂靠港数据ID
     * @return 挂靠港数据
     */
    VoyagePortCallInfoDto getVoyagePortCallInfo(Long id);

    /**
     * 分页获取挂靠港数据及其关联数据
     *
     * @param operationVoyagePortCallQuery 挂靠港数据查询条件
     * @return 挂靠港数据分页
     */
    IPage<VoyagePortCallPageVo> getPortCallPage(OperationVoyagePortCallQuery operationVoyagePortCallQuery);

    /**
     * 将航次计划挂靠港数据保存到数据采集服务
     *
     * @param voyagePlanId 航次计划ID
     * @return 航次计划ID
     */
    Long transPortCall(Long voyagePlanId, String transType);

}
