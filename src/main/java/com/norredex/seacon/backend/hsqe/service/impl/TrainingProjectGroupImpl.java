/*
 * Stores training project groups and keeps projects consistent when a group is removed. Create,
 * update, paging, listing and lookup convert between DTO or VO and the entity through the
 * converter. delete also moves the group's projects to the Ungrouped group with id 1 through
 * TrainingProjectService.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.hsqe.dao.TrainingProjectGroupMapper;
import com.norredex.seacon.backend.hsqe.dao.TrainingProjectMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.TrainingProjectGroupConverter;
import com.norredex.seacon.backend.hsqe.model.dto.TrainingProjectGroupDto;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingProjectEntity;
import com.norredex.seacon.backend.hsqe.model.entity.TrainingProjectGroupEntity;
import com.norredex.seacon.backend.hsqe.model.vo.TrainingProjectGroupVo;
import com.norredex.seacon.backend.hsqe.service.TrainingProjectGroupService;
import com.norredex.seacon.backend.hsqe.service.TrainingProjectService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class TrainingProjectGroupImpl extends BaseServiceImpl<TrainingProjectGroupMapper, TrainingProjectGroupEntity> implements TrainingProjectGroupService {
    @Autowired
    TrainingProjectGroupConverter trainingProjectGroupConverter;
    @Autowired
    TrainingProjectGroupMapper trainingProjectGroupMapper;
    @Autowired
    TrainingProjectMapper trainingProjectMapper;
    @Autowired
    TrainingProjectService trainingProjectService;
    @Override
    public boolean insert(TrainingProjectGroupDto exerciseProjectGroupDto) {
        return save(trainingProjectGroupConverter.toEntity(exerciseProjectGroupDto));
    }

    @Override
    public boolean update(TrainingProjectGroupDto exerciseProjectGroupDto) {
        return updateById(trainingProjectGroupConverter.toEntity(exerciseProjectGroupDto));
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public boolean delete(String id) {
        // Projects are reassigned only after the group row is removed; if removeById reports
        // false, nothing else happens and false is returned. Otherwise the result is the batch
        // update's outcome, and because of rollbackFor an exception thrown there also undoes the
        // removal.
        boolean status = removeById(id);
        // Ungrouped 组 ID 默认是 1
        if(status){
            // 根据表中组ID是否等于被删除的组ID，如果等于修改为未分组
            LambdaQueryWrapper<TrainingProjectEntity> projectWrapper = new LambdaQueryWrapper<TrainingProjectEntity>()
                    .eq(TrainingProjectEntity::getGroupId, id);
            List<TrainingProjectEntity> trainingProjectList = trainingProjectMapper.selectList(projectWrapper);

            if(!trainingProjectList.isEmpty()){
                trainingProjectList.forEach(trainingProject -> {
                    // Both groupId and the stored groupName are reset, so the name copied onto
                    // each project matches its new group.
                    trainingProject.setGroupId(1L);
                    trainingProject.setGroupName("Ungrouped");
                });
                return trainingProjectService.update(trainingProjectList);
            }
        }
        return status;
    }

    @Override
    public Page<TrainingProjectGroupVo> listprojectgroupDto(int pageNum, int pageSize) {
        // pageNum and pageSize go straight into MyBatis-Plus paging with no filter, so all groups
        // are paged.
        Page<TrainingProjectGroupEntity> page = page(new Page<>(pageNum, pageSize));
        return trainingProjectGroupConverter.toPageVo(page);
    }

    @Override
    public List<TrainingProjectGroupVo> listall(TrainingProjectGroupDto exerciseProjectGroupDto) {
        // The argument is not read; every group is returned.
        return trainingProjectGroupConverter.toVO(list());
    }

    @Override
    public TrainingProjectGroupDto selectone(String id) {
        return trainingProjectGroupConverter.toDTO(getById(id));
    }
}
