package com.norredex.seacon.backend.system.office.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import lombok.Data;

import java.util.List;

/**
 * OnlyOffice 文档服务的保存回调请求体
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class Callback {

    /** 文档 key */
    private String key;

    /** 状态，见 {@link Status}（2 为可保存） */
    private Integer status;

    /** 编辑后文档的下载地址 */
    private String url;

    /** 修改记录下载地址 */
    private String changesurl;

    /** 编辑后文档的扩展名 */
    private String filetype;

    /** 强制保存类型 */
    private Integer forcesavetype;

    /** 最后保存时间 */
    private String lastsave;

    /** 未修改标记 */
    private Boolean notmodified;

    /** 正在编辑的用户 */
    private List<String> users;

    /** 用户操作 */
    private List<Action> actions;

    /** 自定义数据 */
    private String userdata;

    /** JWT */
    private String token;

    /**
     * 用户操作
     */
    @Data
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Action {

        /** 操作类型 */
        private com.norredex.seacon.backend.system.office.model.Action type;

        /** 用户ID */
        private String userid;
    }
}
