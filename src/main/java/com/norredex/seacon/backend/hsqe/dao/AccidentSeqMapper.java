package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.NearMissSeqEntity;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 事故 用序列Mapper
 *
 */
@Mapper
public interface AccidentSeqMapper extends BaseDao<NearMissSeqEntity> {

    /**
     * 初始化序列（仅当不存在时插入）
     *
     * @param seqKey
     * @param currentValue
     */
    @Insert("INSERT INTO hsqe_accident_seq (seq_key, current_value, version) " +
            "VALUES (#{seqKey}, #{currentValue}, 0) " +
            "ON DUPLICATE KEY UPDATE current_value = current_value")
    void initSeq(@Param("seqKey") String seqKey, @Param("currentValue") Integer currentValue);

    /**
     * 锁定序列并获取当前值
     *
     * @param seqKey
     */
    @Select("SELECT seq_key, current_value, version FROM hsqe_accident_seq " +
            "WHERE seq_key = #{seqKey} FOR UPDATE")
    NearMissSeqEntity selectForUpdate(@Param("seqKey") String seqKey);

    /**
     * 乐观锁更新序列值
     *
     * @param seqKey
     * @param newValue
     * @param version
     */
    @Update("UPDATE hsqe_accident_seq " +
            "SET current_value = #{newValue}, version = version + 1, updated_at = NOW() " +
            "WHERE seq_key = #{seqKey} AND version = #{version}")
    int updateWithVersion(@Param("seqKey") String seqKey, @Param("newValue") int newValue, @Param("version") int version);
}
