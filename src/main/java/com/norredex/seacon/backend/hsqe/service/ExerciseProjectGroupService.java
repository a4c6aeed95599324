package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseProjectGroupDto;
import com.norredex.seacon.backend.hsqe.model.entity.ExerciseProjectGroupEntity;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseProjectGroupVo;

import java.util.List;

/**
 * description: ExerciseProjectGroupService
 */
public interface ExerciseProjectGroupService {
    /**
     * 应急分组保存
     *
     * @param exerciseProjectGroupDto
     * @return
     */
    boolean insert(ExerciseProjectGroupDto exerciseProjectGroupDto);

    /**
     * 应急分组修改
     *
     * @param exerciseProjectGroupDto
     * @return
     */
    boolean update(ExerciseProjectGroupDto exerciseProjectGroupDto);

    /**
     * 应急分组删除
     *
     * @param id
     * @return
     */
    boolean delete(String id);

    /**
     * 应急分组总览联合
     *
     * @param pageNum
     * @param pageSize
     * @return
     */
    Page<ExerciseProjectGroupVo> listprojectgroupDto(int pageNum, int pageSize);

    /**
     * 应急分组总览联合全部列表（用于生成演练计划中组号选择）
     *
     * @param exerciseProjectGroupDto
     * @return
     */
    List<ExerciseProjectGroupVo> listall(ExerciseProjectGroupDto exerciseProjectGroupDto);

    /**
     * 查看应急分组（详情界面）
     *
     * @param id
     * @return
     */
    ExerciseProjectGroupEntity selectone(String id);

    /**
     * 组号回填
     *
     * @param exercisePlanId
     * @return
     */
    boolean updategroupid(List<Long> exercisePlanId);
}
