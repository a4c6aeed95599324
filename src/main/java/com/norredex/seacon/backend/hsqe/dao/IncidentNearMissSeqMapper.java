/*
 * Keeps named counters in hsqe_nearmiss_seq: initSeq creates a row once, selectForUpdate reads the
 * row and locks it, and updateWithVersion writes a new value only if the version read earlier is
 * unchanged. A FOR UPDATE lock lasts only until its transaction ends, so the read and the update
 * must run in the same transaction for the lock to cover both.
 */
package com.norredex.seacon.backend.hsqe.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.entity.NearMissSeqEntity;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface IncidentNearMissSeqMapper extends BaseDao<NearMissSeqEntity>{

  /**
   * On a duplicate seq_key the update sets current_value to itself, so an existing counter and its
   * version stay as they are.
   */
  @Insert("INSERT INTO hsqe_nearmiss_seq (seq_key, current_value, version) "
      + "VALUES (#{seqKey}, #{currentValue}, 0) "
      + "ON DUPLICATE KEY UPDATE current_value = current_value") // 已存在不覆盖
  void initSeq(@Param("seqKey") String seqKey, @Param("currentValue") Integer currentValue);

  @Select("SELECT seq_key, current_value, version FROM hsqe_nearmiss_seq WHERE seq_key = #{seqKey} FOR UPDATE")
  NearMissSeqEntity selectForUpdate(@Param("seqKey") String seqKey);

  /**
   * Returns the affected row count: 1 on success, 0 if another writer changed version first; for
   * example, reading version 3 writes version 4, and updated_at is refreshed.
   */
  @Update("UPDATE hsqe_nearmiss_seq "
      + "SET current_value = #{newValue}, version = version + 1, updated_at = NOW() "
      + "WHERE seq_key = #{seqKey} AND version = #{version}")
  int updateWithVersion(
      @Param("seqKey") String seqKey,
      @Param("newValue") int newValue,
      @Param("version") int oldVersion);
}
