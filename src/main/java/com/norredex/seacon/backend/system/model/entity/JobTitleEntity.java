/*
 * Maps rows of sys_job_title: a name, a code, a sort number and an enable flag, each behind a
 * getter and setter with no checks.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;

@TableName("sys_job_title")
public class JobTitleEntity extends BaseEntity {
    private String name;
    private String code;
    private Integer orderNum;
    /**
     * A boxed Boolean, so it can be null besides true and false, and unboxing a null throws
     * NullPointerException.
     */
    private Boolean isEnable;

    public String getName() {
        return name;
    }
    public String getCode() {
        return code;
    }
    public Integer getOrderNum() {
        return orderNum;
    }
    public Boolean getIsEnable() {
        return isEnable;
    }

    public void setName(String name) {
        this.name = name;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setOrderNum(Integer orderNum) {
        this.orderNum = orderNum;
    }
    public void setIsEnable(Boolean isEnable) {
        this.isEnable = isEnable;
    }
}
