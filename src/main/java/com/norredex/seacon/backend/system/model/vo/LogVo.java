/*
 * One logged request: who made it (user ID and name), where it came from (IP, browser, OS), what
 * ran (URI, class, method, parameters), how long it took in milliseconds, and any exception code
 * and message; the id is a string while userId is numeric.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 操作日志
 */
@Data
public class LogVo implements Serializable {

    /**
     * Fixed serialization version, so serialized log entries stay readable after field changes.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** ID */
    private String id;

    /** 模块 */
    private String module;

    /** 标题 */
    private String title;

    /** 用户ID */
    private Long userId;

    /** 用户名 */
    private String userName;

    /** 请求IP */
    private String remoteAddr;

    /** 请求地址 */
    private String requestUri;

    /** 类名 */
    private String className;

    /** 方法名 */
    private String methodName;

    /** 参数 */
    private String params;

    /** 耗时（毫秒） */
    private Long time;

    /** 浏览器 */
    private String browser;

    /** 操作系统 */
    private String os;

    /** 异常码 */
    private Integer exCode;

    /** 异常信息 */
    private String exMsg;

    /** 创建时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime createTime;
}
