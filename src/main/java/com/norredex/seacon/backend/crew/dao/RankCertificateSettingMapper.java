package com.norredex.seacon.backend.crew.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.norredex.seacon.backend.crew.model.entity.RankCertificateSettingInfo;
import com.norredex.seacon.backend.crew.model.vo.RankCertificateSettingVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 职位证书配置表 Mapper 接口
 * </p>
 *
 */
@Mapper
public interface RankCertificateSettingMapper extends BaseMapper<RankCertificateSettingInfo> {

    /**
     * 批量保存职位证书
     *
     * @param rankCertificateSettingInfos 职位证书集合
     */
    void batchSaveRankCertificateSetting(@Param("list") List<RankCertificateSettingVo> rankCertificateSettingInfos);
}
