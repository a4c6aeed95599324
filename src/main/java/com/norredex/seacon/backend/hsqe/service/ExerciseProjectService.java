package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.seacon.backend.hsqe.model.dto.ExerciseProjectDto;
import com.norredex.seacon.backend.hsqe.model.query.ExerciseProjectQuery;
import com.norredex.seacon.backend.hsqe.model.vo.ExerciseProjectVo;

import java.util.List;

/**
 * description: ExerciseProjectService
 */
public interface ExerciseProjectService {
    /**
     * 演练项目保存
     *
     * @param exerciseProjectDto
     * @return
     */
    boolean insert(ExerciseProjectDto exerciseProjectDto);

    /**
     * 演练项目修改
     *
     * @param exerciseProjectDto
     * @return
     */
    boolean update(ExerciseProjectDto exerciseProjectDto);

    /**
     * 演练项目分页列表
     *
     * @param pageNum
     * @param pageSize
     * @param exerciseProjectQuery
     * @return
     */
    Page<ExerciseProjectVo> listprojectDto(int pageNum, int pageSize, ExerciseProjectQuery exerciseProjectQuery);

    /**
     * 项目全部列表(下拉选项)
     *
     * @param exerciseProjectDto
     * @return
     */
    List<ExerciseProjectVo> listall(ExerciseProjectDto exerciseProjectDto);

    /**
     * 查看应急项目（详情界面）
     *
     * @param id
     * @return
     */
    ExerciseProjectDto selectone(String id);
}
