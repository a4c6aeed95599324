package com.norredex.seacon.backend.operation.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.operation.model.dto.VoyagePlanDetailDto;
import com.norredex.seacon.backend.operation.model.dto.VoyagePlanDto;
import com.norredex.seacon.backend.operation.model.dto.VoyagePlanOfficeDto;
import com.norredex.seacon.backend.operation.model.entity.VoyagePlanEntity;
import com.norredex.seacon.backend.operation.model.query.OperationVoyageOfficeQuery;
import com.norredex.seacon.backend.operation.model.vo.VoyagePortCallPageVo;

import java.util.List;

/**
 * Built directly on MyBatis-Plus IService rather than BaseService. The trans methods send a plan
 * to the data collection service: all its data, the main record only, or the current voyage's port
 * calls. Each is documented to return the voyage plan id.
 */
public interface OperationVoyagePlanService extends IService<VoyagePlanEntity> {

    /**
     * 保存航次计划
     *
     * @param voyagePlanDto 航次计划Dto
     * @return 航次计划ID
     */
    Long saveVoyagePlan(VoyagePlanDto voyagePlanDto);

    /**
     * 获取航次计划
     *
     * @param id 航次计划ID
     * @return 航次计划Dto
     */
    VoyagePlanDto getVoyagePlanById(Long id);

    /**
     * 获取航次计划详情
     *
     * @param id 航次计划ID
     * @return 航次计划详情Dto
     */
    List<VoyagePlanDetailDto> getVoyagePlanDetailById(Long id);

    /**
     * 陆基航次计划列表
     *
     * @param operationVoyageOfficeQuery 查询条件
     * @return 陆基航次计划分页
     */
    IPage<VoyagePlanOfficeDto> voyagePlanOfficeList(OperationVoyageOfficeQuery operationVoyageOfficeQuery);

    /**
     * 获取最新航次计划列表
     *
     * @return 航次计划Vo
     */
    List<VoyagePortCallPageVo> voyagePlanLatestList();

    /**
     * 根据id获取航次计划
     *
     * @param id 航次计划ID
     * @return 航次计划实体
     */
    VoyagePlanEntity getInfoById(Long id);

    /**
     * 将航次计划数据保存到数据采集服务
     *
     * @param id 航次计划ID
     * @return 航次计划ID
     */
    Long transAllData(Long id);

    /**
     * 将航次计划数据保存到数据采集服务
     *
     * @param id 航次计划ID
     * @return 航次计划ID
     */
    Long transVoyagePlanMain(Long id);

    /**
     * 将当前航次的挂靠港更新到数据采集服务
     *
     * @param id 航次计划ID
     * @return 航次计划ID
     */
    Long transVoyagePlanPortCall(Long id);

}
