package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerCertificateInfo;
import com.norredex.seacon.backend.crew.model.vo.CrewCertificateIMOExportVo;
import com.norredex.seacon.backend.crew.model.vo.OnboardCertificateInfoVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 船员证书表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface CrewSeafarerCertificateInfoMapper extends BaseMapper<CrewSeafarerCertificateInfo> {

    /**
     * 批量（物理）保存
     * @param list 集合
     */
    void batchInsert(List<CrewSeafarerCertificateInfo> list);

    /**
     * 批量物理删除
     * @param list 集合
     * @param deleteUserId 标记用户
     */
    void deleteBatchByCrewIds(@Param("list") List<Long> list,@Param("userId") String deleteUserId);


    /**
     * 查证书预警数量
     * @return 数量
     */
    Integer findCrewCertificateWarnCount();

    /**
     * 根据船员ID集合查询对应的证书信息
     *
     * @param crewIdList 船员Id集合
     */
    List<OnboardCertificateInfoVo> crewSeafarerCertificateInfoVoListByCrewIdList(@Param("crewIdList") List<Long> crewIdList);

    /**
     * 根据船舶ID查询对应的船员ID集合
     * @param vesselId 船舶Id
     * @return 船员ID集合
     */
    List<Long> findCertificateCrewByVesselId(@Param("vesselId") Long vesselId);

    /**
     * 批量保存或更新
     *
     * @param list 船员证书集合
     */
    void batchSaveOrUpdate(@Param("list") List<CrewSeafarerCertificateInfo> list);

    /**
     * 获取IMO证书信息
     * @return 证书信息
     */
    List<CrewCertificateIMOExportVo> getIMOExportInfo();
}
