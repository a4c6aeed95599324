package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.time.LocalDateTime;

/**
 * 数据同步日志记录表实体
 *
 */
@Data
@TableName("sys_data_trans_log")
public class DataTransLogEntity {

    /**
     * 主键id
     */
    Long id;
    /**
     * 同步时间
     */
    LocalDateTime syncTime;
    /**
     * 船舶版本
     */
    Integer vesselVersion;
    /**
     * 同步类型
     */
    Integer syncType;
    /**
     * 同步模块
     */
    String syncModel;
    /**
     * 同步内容
     */
    String syncContent;
    /**
     * bs库记录id
     */
    String bsId;
    /**
     * bs版本
     */
    Integer bsVersion;
    /**
     * 源记录id
     */
    String originalId;
    /**
     * 目标记录id
     */
    String targetId;
    /**
     * 数据大小
     */
    Long dataSize;
    /**
     * 文件大小
     */
    Long fileSize = 0L;
    /**
     * 同步状态
     */
    Boolean syncStatus;
    /**
     * 重传次数
     */
    Integer resendTimes = 0;


}
