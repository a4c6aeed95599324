package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.FormCategoryEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * sms_form_catalogue目录分类 mapper
 * 
 *
 */
@Mapper
public interface FormCategoryMapper extends BaseDao<FormCategoryEntity> {}
