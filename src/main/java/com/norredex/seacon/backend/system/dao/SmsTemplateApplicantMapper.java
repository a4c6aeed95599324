package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.SmsTemplateApplicantEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * SMS模板空申请表Mapper
 *
 */
@Mapper
public interface SmsTemplateApplicantMapper extends BaseDao<SmsTemplateApplicantEntity> {

}
