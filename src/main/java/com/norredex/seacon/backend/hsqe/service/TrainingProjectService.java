/*
 * Declares training project operations like the group service but without delete. Paging also
 * takes a TrainingProjectQuery filter, and update is overloaded for a single DTO or a batch.
 */
package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.dto.TrainingProjectDto;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingProjectEntity;
import com.norredex.seacon.backend.hsqe.model.query.TrainingProjectQuery;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingProjectVo;

import java.util.List;

public interface TrainingProjectService {
    public boolean insert(TrainingProjectDto dto);

    public boolean update(TrainingProjectDto dto);

    /**
     * Batch overload takes entity objects directly rather than DTOs.
     */
    boolean update(List<TrainingProjectEntity> list);

    public Page<TrainingProjectVo> listprojectVo(int page, int size, TrainingProjectQuery trainingProjectQuery);

    public List<TrainingProjectVo> listall(TrainingProjectDto dto);

    public TrainingProjectDto selectone(String id);
}
