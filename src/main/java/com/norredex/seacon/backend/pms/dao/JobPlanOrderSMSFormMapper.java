package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderSMSFormEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderSMSFormVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * SMS记录 Mapper 接口
 * </p>
 */
@Mapper
public interface JobPlanOrderSMSFormMapper extends BaseDao<JobPlanOrderSMSFormEntity> {
    /**
     * The id is read in the XML as jobPlanOrderId, the same name getSmsList binds its order id to.
     */
    List<JobPlanOrderSMSFormVo> getListByJobPlanOrderId(@Param("jobPlanOrderId") Long jobPlanOrderId);

    /**
     * 查询sms Form列表
     *
     * @param shipId    船ID
     * @param jobCode   Job Code
     * @param excludeId the order whose own form rows and files are listed
     * @return List<JobPlanOrderSMSFormVo>
     */
    List<JobPlanOrderSMSFormVo> getSmsList(@Param("shipId") Long shipId,
                                           @Param("productCode") String productCode,
                                           @Param("model") String model,
                                           @Param("serialNumber") String serialNumber,
                                           @Param("jobCode") String jobCode,
                                           @Param("jobPlanOrderId") Long excludeId);
}
