package com.norredex.seacon.backend.schedule.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDate;

/**
 * 国家法定假日(ScheduleCountryHoliday)表实体类. Rows are replaced per country and year when the
 * holidays are downloaded again, so the table carries no audit columns.
 */
@Data
@Accessors(chain = true)
@TableName("schedule_country_holiday")
public class ScheduleCountryHoliday implements Serializable {

    private static final long serialVersionUID = 1L;

    @TableId(type = IdType.ASSIGN_ID)
    private Long id;

    /** 年份 */
    private Integer year;

    /** 国家代码（小写，如 cn） */
    private String countryCode;

    /** 假日名称 */
    private String holidayName;

    /** 假日日期 */
    private LocalDate holidayDate;

    /** 描述 */
    private String description;
}
