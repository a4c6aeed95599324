/*
 * Contract for departments. It covers list, option, paged and form queries, save and update
 * returning a Long, and users for a list of user ids. It has two deletes: deleteByIds takes one id
 * string, and hardDeleteByIds takes a list of Long ids.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.system.model.dto.DeptDto;
import com.norredex.seacon.backend.system.model.entity.DeptEntity;
import com.norredex.seacon.backend.system.model.query.DeptQuery;
import com.norredex.seacon.backend.system.model.vo.DeptVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;

import java.util.List;

public interface DeptService extends BaseService<DeptEntity> {
    List<DeptVo> getDeptList(DeptQuery query);

    List<Option<Long>> listDeptOptions(DeptQuery query);

    Long saveDept(DeptDto dto);

    Long updateDept(DeptDto dto);

    boolean deleteByIds(String ids);

    DeptVo getDeptForm(Long id);

    IPage<DeptVo> getDeptPage(DeptQuery query);

    List<UserVo> getDeptUser(List<String> userIds);

    void hardDeleteByIds(List<Long> ids);
}
