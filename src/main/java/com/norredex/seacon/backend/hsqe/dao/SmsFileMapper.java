/*
 * Maps sms uploaded-file records, adding to BaseDao's operations a paged search restricted by a
 * list of category ids and a single-record detail read.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.hsqe.model.entity.SmsFileEntity;
import com.norredex.seacon.backend.hsqe.model.query.SmsFileQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SmsFileVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * sms上传文件表 Mapper
 *
 */
@Mapper
public interface SmsFileMapper extends BaseDao<SmsFileEntity> {

    /**
     * sms上传文件表分页查询
     *
     * @param page       分页
     * @param queryParam 查询参数
     * @param categoryIdList
     * @return 分页结果
     */
    IPage<SmsFileVo> queryPage(@Param("page") Page<SmsFileVo> page, @Param("query") SmsFileQuery queryParam, @Param("categoryIdList") List<Long> categoryIdList);

    SmsFileVo detailById(Long id);
}
