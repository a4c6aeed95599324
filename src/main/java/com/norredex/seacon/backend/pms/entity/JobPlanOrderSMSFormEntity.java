/*
 * Maps a table row that ties a job order id and an SMS code to a stored file id.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@TableName("pms_job_plan_order_sms_form")
@Data
public class JobPlanOrderSMSFormEntity {

    /**
     * MyBatis-Plus fills this id on insert when it is left null.
     */
    @TableId(value = "id",type = IdType.ASSIGN_ID)
    private Long id;

    private String jobOrderId;

    private String smsCode;

    private Long fileId;

}
