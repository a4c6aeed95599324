package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.dto.CrewSeafarerInfoDto;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.query.CrewSeafarerInfoQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerInfoInnerApiVo;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 船员信息表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface CrewSeafarerInfoMapper extends BaseMapper<CrewSeafarerInfo> {

    /**
     * 批量（逻辑）删除
     * @param idList 船员ID集合
     */
    void deleteBatchByIds(@Param("list") List<Long> idList,@Param("userId") String deleteUserId);

    /**
     * 更新船员状态
     * @param updateEntity 待更新的船员实体（包含新状态）
     * @param oldStatusKey 旧状态值
     * @return 受影响的行数
     */
    int updateStatus(
            @Param("params") CrewSeafarerInfo updateEntity,
            @Param("oldStatusKey") Integer oldStatusKey
    );

    /**
     * 更新全部绑定字段
     * @param params 更新参数
     */
    void updateAllFieldsById(CrewSeafarerInfoDto params);


    /**
     * 批量更新或保存船员信息
     *
     * @param list 批量更新或保存
     */
    Integer batchSaveOrUpdate(@Param("list") List<CrewSeafarerInfo> list);

    /**
     * 查询员工信息（包含职位信息以及对应状态）
     * @param dictCode 字典编码
     * @param ids 职位id
     * @param crewStatusKeys 状态list
     * @return 员工信息
     */
    List<CrewSeafarerInfoVo> selectCrewSeafarerWithRankStatus(@Param("dictCode") String dictCode, @Param("ids") List<Long> ids,
                                                              @Param("statusKeys") List<String> crewStatusKeys);

    /**
     * 查询操作人员信息
     *
     * @param queryParams 查询条件
     * @return 操作人员信息
     */
    List<CrewSeafarerInfoInnerApiVo> queryOperatorInfo(@Param("params") CrewSeafarerInfoQuery queryParams);

    /**
     * 查询受害人员信息列表
     *
     * @param queryParams 查询条件
     * @return 受害人员信息列表
     */
    List<CrewSeafarerInfoInnerApiVo> queryVictimInformation(@Param("params") CrewSeafarerInfoQuery queryParams);

    /**
     * 根据主键批量查询船员信息
     * @param ids 主键
     * @return 船员信息
     */
    List<CrewSeafarerInfoVo> selectCrewByIds(@Param("list") List<Long> ids);
}
