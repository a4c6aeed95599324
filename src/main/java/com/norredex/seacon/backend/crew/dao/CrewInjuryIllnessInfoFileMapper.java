package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewInjuryIllnessInfoFile;
import com.norredex.seacon.backend.crew.model.vo.CrewInjuryIllnessInfoFileVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * 人员伤病关联文件 (CrewInjuryIllnessInfoFile)表数据库访问层
 *
 */
public interface CrewInjuryIllnessInfoFileMapper extends BaseMapper<CrewInjuryIllnessInfoFile> {

    /**
     * 根据伤/病记录ID查询关联文件列表
     */
    List<CrewInjuryIllnessInfoFileVo> findFileByInjuryId(@Param("injuryId") Long injuryId);

    /**
     * 根据code查询相关的文件url
     *
     * @param code
     */
    List<String> getFilePathList(@Param("injuryId") Long code);

    /**
     * 批量保存或更新详情
     *
     * @param fileInfoList
     * @return
     */
    Integer batchSaveOrUpdate(@Param("list") List<CrewInjuryIllnessInfoFile> fileInfoList);
}
