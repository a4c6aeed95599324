package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.NearMissSeqEntity;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 不符合缺陷案件序列号 Mapper
 *
 */
@Mapper
public interface InspectionNcSeqMapper extends BaseDao<NearMissSeqEntity> {

    /**
     * 插入序列初始记录（如果不存在）
     */
    @Insert("INSERT INTO hsqe_nc_seq (seq_key, current_value, version) VALUES (#{seqKey}, #{currentValue}, 0) " +
            "ON DUPLICATE KEY UPDATE current_value = current_value")
    void initSeq(@Param("seqKey") String seqKey, @Param("currentValue") Integer currentValue);

    /**
     * 查询序列（带行锁）
     */
    @Select("SELECT seq_key, current_value, version FROM hsqe_nc_seq WHERE seq_key = #{seqKey} FOR UPDATE")
    NearMissSeqEntity selectForUpdate(@Param("seqKey") String seqKey);

    /**
     * 更新序列（带版本控制）
     */
    @Update("UPDATE hsqe_nc_seq SET current_value = #{newValue}, version = version + 1, updated_at = NOW() " +
            "WHERE seq_key = #{seqKey} AND version = #{version}")
    int updateWithVersion(@Param("seqKey") String seqKey, @Param("newValue") int newValue, @Param("version") int version);
}
