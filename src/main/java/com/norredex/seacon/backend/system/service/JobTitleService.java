package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.system.model.dto.JobTitleDto;
import com.norredex.seacon.backend.system.model.entity.JobTitleEntity;
import com.norredex.seacon.backend.system.model.query.JobTitleQuery;
import com.norredex.seacon.backend.system.model.vo.JobTitleVo;

import java.util.List;

/**
 * <p>
 * 岗位服务类
 * </p>
 *
 */
public interface JobTitleService extends BaseService<JobTitleEntity> {

    /**
     * 岗位分页列表
     *
     * @param queryParams 查询参数
     * @return {@link IPage<JobTitleVo>} 分页列表
     */
    IPage<JobTitleVo> getPage(JobTitleQuery queryParams);

    /**
     * 岗位列表
     *
     * @param queryParams 查询参数
     * @return {@link List<JobTitleVo>} 岗位分页列表
     */
    List<JobTitleVo> getList(JobTitleQuery queryParams);

    /**
     * 岗位列表选项
     *
     * @return {@link List<Option<Long>>} 岗位列表选项
     */
    List<Option<Long>> listOptions();

    /**
     * 新增岗位
     *
     * @param dto 岗位表单对象
     * @return {@link Long}
     */
    Long save(JobTitleDto dto);

    /**
     * 获取岗位表单数据
     *
     * @param id 岗位ID
     * @return 岗位表单数据
     */
    JobTitleVo getForm(Long id);

    /**
     * 修改岗位
     *
     * @param id                  岗位ID
     * @param jobTitleForm 岗位表单对象
     * @return {@link Long}
     */
    Long updateDept(Long id, JobTitleDto jobTitleForm);

    /**
     * 批量删除岗位，多个以英文逗号(,)分割
     *
     * @param idsStr 岗位ID，多个以英文逗号(,)分割
     * @return {@link Boolean}
     */
    boolean deleteByIds(String idsStr);
}
