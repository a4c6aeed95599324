/*
 * Declares CRUD for training project groups keyed by String ids, with paging by plain page and
 * size numbers into a MyBatis-Plus Page of TrainingProjectGroupVo. The single lookup returns the
 * DTO rather than a view object.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.dto.TrainingProjectGroupDto;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingProjectGroupVo;

import java.util.List;

public interface TrainingProjectGroupService {
    public boolean insert(TrainingProjectGroupDto dto);

    public boolean update(TrainingProjectGroupDto dto);

    public boolean delete(String id);

    public Page<TrainingProjectGroupVo> listprojectgroupDto(int page, int size);

    public List<TrainingProjectGroupVo> listall(TrainingProjectGroupDto dto);

    public TrainingProjectGroupDto selectone(String id);
}
