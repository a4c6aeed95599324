package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.FormCategoryMapper;
import com.norredex.seacon.backend.hsqe.model.entity.FormCategoryEntity;
import com.norredex.seacon.backend.hsqe.service.FormCategoryService;

import org.springframework.stereotype.Service;

/**
 * 表单编号分类服务实现
 */
@Service
public class FormCategoryServiceImpl extends ServiceImpl<FormCategoryMapper, FormCategoryEntity> implements FormCategoryService {

}
