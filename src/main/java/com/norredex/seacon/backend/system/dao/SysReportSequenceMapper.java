/*
 * Keeps a counter per business code and year in sys_report_sequence, which three separate
 * statements initialise, increment and read. For a new code and year, initSeq inserts 0,
 * incrementSeq makes it 1 and getCurrentNo returns 1; a later pass yields 2.
 */
package com.norredex.seacon.backend.system.dao;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * initSeq must run before getCurrentNo, because the read returns a primitive int and cannot map an
 * absent row.
 */
@Mapper
public interface SysReportSequenceMapper {

    /**
     * 初始化流水行
     */
    @Insert("INSERT IGNORE INTO sys_report_sequence (business_code, seq_year, current_no) " +
            "VALUES (#{businessCode}, #{year}, 0)")
    void initSeq(@Param("businessCode") String businessCode, @Param("year") int year);

    /**
     * 数据库原子 +1
     */
    @Update("UPDATE sys_report_sequence SET current_no = current_no + 1 " +
            "WHERE business_code = #{businessCode} AND seq_year = #{year}")
    void incrementSeq(@Param("businessCode") String businessCode, @Param("year") int year);

    /**
     * 查询当前流水
     */
    @Select("SELECT current_no FROM sys_report_sequence " +
            "WHERE business_code = #{businessCode} AND seq_year = #{year}")
    int getCurrentNo(@Param("businessCode") String businessCode, @Param("year") int year);
}
