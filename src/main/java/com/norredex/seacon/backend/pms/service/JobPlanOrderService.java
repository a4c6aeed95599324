/*
 * Declares the job plan order service on IService for JobPlanOrderEntity. Orders are created from
 * a VO, edited, submitted by id and moved through an edit step number. Reads cover current and
 * history pages, an export list, print detail, app views selected by a formType string and the
 * plan behind an order. Further calls validate and delete RA or work permit data and record a
 * reading.
 */
package com.norredex.seacon.backend.pms.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderEntity;
import com.norredex.seacon.backend.pms.query.JobPlanOrderQuery;
import com.norredex.seacon.backend.pms.vo.EquipmentJobPlanVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderAppVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderPrintVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderValidateVo;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderVo;
import com.norredex.seacon.backend.pms.vo.MaintenanceJobPlanAppVo;

import java.time.LocalDate;
import java.util.List;

public interface JobPlanOrderService extends IService<JobPlanOrderEntity> {

    JobPlanOrderVo getJobOById(Long id);

    IPage<JobPlanOrderVo> getJobPlanOrderList(JobPlanOrderQuery query);

    Boolean update(JobPlanOrderVo jobPlanOrderVo);

    Boolean delete(Long id);

    /**
     * Returns a JobPlanOrderEntity, unlike update and delete, which return a Boolean.
     */
    JobPlanOrderEntity add(JobPlanOrderVo jobPlanOrderVo);

    List<JobPlanOrderEntity> latestOrderByPlanIds(List<Long> planIdList);

    IPage<JobPlanOrderVo> getJobPlanOrderHistoryList(JobPlanOrderQuery query);


    List<JobPlanOrderVo> getHistoryExportList(JobPlanOrderQuery query);

    JobPlanOrderVo submit(Long id);

    boolean updateEditStep(Long id, Integer step);

    EquipmentJobPlanVo getJobPlanById(Long id);

    JobPlanOrderEntity getEntityById(Long jobOrderId);

    JobPlanOrderEntity getLastJobPlanOrder(Long equipmentJobPlanId, Long shipId);

    JobPlanOrderPrintVo getPrintDetail(Long jobPlanOrderId);

    IPage<JobPlanOrderAppVo> getJobPlanOrderAppList(JobPlanOrderQuery query, String formType);

    JobPlanOrderVo getJobOAppById(Long id, String formType);

    MaintenanceJobPlanAppVo getJobPlanAppById(Long id, String formType);

    /**
     * validate whether ra and work permit
     *
     * @param orderId
     * @return
     */
    JobPlanOrderValidateVo validateRaAndWorkPermit(Long orderId);

    Boolean deleteRaOrWp(Long orderId, String type);

    /**
     * The three String code parameters sit next to each other and share one type, so swapping two
     * of them still compiles. The same holds for the three Long parameters, so argument order must
     * be checked by hand.
     */
    void updateReadingRhs(Long planId, Long sparePartCode, String categoryCode, String julianCode, String julianCode1, Long sparePartId, LocalDate readingDate, Integer readingMil);
}
