/*
 * MyBatis mapper for job plan order attachments. It lists all attachment view objects of one
 * order.
 */
package com.norredex.seacon.backend.pms.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.pms.entity.JobPlanOrderAttachmentEntity;
import com.norredex.seacon.backend.pms.vo.JobPlanOrderAttachmentVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface JobPlanOrderAttachmentMapper extends BaseDao<JobPlanOrderAttachmentEntity> {

    /**
     * The id is bound as jobPlanOrderId, so the XML must use that name whatever the method is
     * called.
     */
    List<JobPlanOrderAttachmentVo> getListByJobPlanOderId(@Param("jobPlanOrderId") Long jobPlanOrderId);
}
