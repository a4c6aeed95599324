/*
 * Describes one message definition in msg_define: its module, message code, category, type and
 * level, content with an English version, a parameter string and a combine flag. Each setter
 * returns the same instance, so a definition can be built in one chained expression. Unlike the
 * other entities in this group, equals and hashCode here also draw on BaseEntity's own equality
 * and hash, so inherited state counts too.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;

/**
 * 消息定义表
 */
@TableName("msg_define")
public class MsgDefineEntity extends BaseEntity {
    /**
     * Java serialization reads this fixed value as the class version when instances are
     * serialized, instead of computing one from the class's shape.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 模块ID
     */
    private Long moduleId;
    /**
     * 模块编码
     */
    private String moduleCode;
    /**
     * 消息编码，如.101000
     */
    private String messageCode;
    /**
     * 消息类别
     */
    private Integer category;
    /**
     * 消息类型
     */
    private Integer msgType;
    /**
     * 消息级别
     */
    private Integer msgLevel;
    /**
     * 内容
     */
    private String content;
    /**
     * 英文内容
     */
    private String contentEn;

    /**
     * 消息参数
     * 例如: {"params":[{"id": 1,"code":"NEDC","title": "xxxxxxx"},{"id": 2,"code":"BWMS"}]}
     */
    private String params;

    /**
     * 同一类消息合并
     */
    private Integer isCombined;

    public Long getModuleId() {
        return this.moduleId;
    }

    public String getModuleCode() {
        return this.moduleCode;
    }

    public String getMessageCode() {
        return this.messageCode;
    }

    public Integer getCategory() {
        return this.category;
    }

    public Integer getMsgType() {
        return this.msgType;
    }

    public Integer getMsgLevel() {
        return this.msgLevel;
    }

    public String getContent() {
        return this.content;
    }

    public String getContentEn() {
        return this.contentEn;
    }

    /**
     * The parameter text is returned as stored; nothing here parses it or checks it against the
     * JSON shape shown on the field.
     */
    public String getParams() {
        return this.params;
    }

    /**
     * An Integer rather than a Boolean; no values are checked here, so whatever number is stored
     * comes back as is.
     */
    public Integer getIsCombined() {
        return this.isCombined;
    }

    /**
     * Assigns, then returns this so calls chain, for example
     * setModuleCode(a).setMessageCode(b).setContent(c) on one instance.
     */
    public MsgDefineEntity setModuleId(final Long moduleId) {
        this.moduleId = moduleId;
        return this;
    }

    public MsgDefineEntity setModuleCode(final String moduleCode) {
        this.moduleCode = moduleCode;
        return this;
    }

    public MsgDefineEntity setMessageCode(final String messageCode) {
        this.messageCode = messageCode;
        return this;
    }

    public MsgDefineEntity setCategory(final Integer category) {
        this.category = category;
        return this;
    }

    public MsgDefineEntity setMsgType(final Integer msgType) {
        this.msgType = msgType;
        return this;
    }

    public MsgDefineEntity setMsgLevel(final Integer msgLevel) {
        this.msgLevel = msgLevel;
        return this;
    }

    public MsgDefineEntity setContent(final String content) {
        this.content = content;
        return this;
    }

    public MsgDefineEntity setContentEn(final String contentEn) {
        this.contentEn = contentEn;
        return this;
    }

    public MsgDefineEntity setParams(final String params) {
        this.params = params;
        return this;
    }

    public MsgDefineEntity setIsCombined(final Integer isCombined) {
        this.isCombined = isCombined;
        return this;
    }

    /**
     * Lists all ten fields, including the full content and params text, so the result can be long;
     * nulls print as "null".
     */
    @Override
    public String toString() {
        return "MsgDefineEntity(moduleId=" + this.getModuleId() + ", moduleCode=" + this.getModuleCode() + ", messageCode=" + this.getMessageCode() + ", category=" + this.getCategory() + ", msgType=" + this.getMsgType() + ", msgLevel=" + this.getMsgLevel() + ", content=" + this.getContent() + ", contentEn=" + this.getContentEn() + ", params=" + this.getParams() + ", isCombined=" + this.getIsCombined() + ")";
    }

    /**
     * Checks run in this order: identity, type, the symmetric canEqual, inherited equality, then
     * the ten fields null-safe, numbers before strings. Two definitions with identical fields here
     * are still unequal if BaseEntity's equality tells them apart.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof MsgDefineEntity)) return false;
        final MsgDefineEntity other = (MsgDefineEntity) o;
        if (!other.canEqual(this)) return false;
        // Inherited equality is checked before any field declared here, so whatever
        // BaseEntity.equals compares decides first.
        if (!super.equals(o)) return false;
        final Object this$moduleId = this.getModuleId();
        final Object other$moduleId = other.getModuleId();
        if (this$moduleId == null ? other$moduleId != null : !this$moduleId.equals(other$moduleId)) return false;
        final Object this$category = this.getCategory();
        final Object other$category = other.getCategory();
        if (this$category == null ? other$category != null : !this$category.equals(other$category)) return false;
        final Object this$msgType = this.getMsgType();
        final Object other$msgType = other.getMsgType();
        if (this$msgType == null ? other$msgType != null : !this$msgType.equals(other$msgType)) return false;
        final Object this$msgLevel = this.getMsgLevel();
        final Object other$msgLevel = other.getMsgLevel();
        if (this$msgLevel == null ? other$msgLevel != null : !this$msgLevel.equals(other$msgLevel)) return false;
        final Object this$isCombined = this.getIsCombined();
        final Object other$isCombined = other.getIsCombined();
        if (this$isCombined == null ? other$isCombined != null : !this$isCombined.equals(other$isCombined))
            return false;
        final Object this$moduleCode = this.getModuleCode();
        final Object other$moduleCode = other.getModuleCode();
        if (this$moduleCode == null ? other$moduleCode != null : !this$moduleCode.equals(other$moduleCode))
            return false;
        final Object this$messageCode = this.getMessageCode();
        final Object other$messageCode = other.getMessageCode();
        if (this$messageCode == null ? other$messageCode != null : !this$messageCode.equals(other$messageCode))
            return false;
        final Object this$content = this.getContent();
        final Object other$content = other.getContent();
        if (this$content == null ? other$content != null : !this$content.equals(other$content)) return false;
        final Object this$contentEn = this.getContentEn();
        final Object other$contentEn = other.getContentEn();
        if (this$contentEn == null ? other$contentEn != null : !this$contentEn.equals(other$contentEn)) return false;
        final Object this$params = this.getParams();
        final Object other$params = other.getParams();
        if (this$params == null ? other$params != null : !this$params.equals(other$params)) return false;
        return true;
    }

    /**
     * Lets subclasses narrow equality; equals asks the other object, so a.equals(b) and
     * b.equals(a) agree.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof MsgDefineEntity;
    }

    /**
     * Seeds the result with super.hashCode() instead of 1, so inherited state feeds the hash just
     * as super.equals feeds equality and equal instances still hash alike. Each of the ten fields
     * then sets result to result*59 plus its hash, or 43 for null. With seed s and moduleId null,
     * the first step gives s*59+43, and int overflow wraps silently.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $moduleId = this.getModuleId();
        result = result * PRIME + ($moduleId == null ? 43 : $moduleId.hashCode());
        final Object $category = this.getCategory();
        result = result * PRIME + ($category == null ? 43 : $category.hashCode());
        final Object $msgType = this.getMsgType();
        result = result * PRIME + ($msgType == null ? 43 : $msgType.hashCode());
        final Object $msgLevel = this.getMsgLevel();
        result = result * PRIME + ($msgLevel == null ? 43 : $msgLevel.hashCode());
        final Object $isCombined = this.getIsCombined();
        result = result * PRIME + ($isCombined == null ? 43 : $isCombined.hashCode());
        final Object $moduleCode = this.getModuleCode();
        result = result * PRIME + ($moduleCode == null ? 43 : $moduleCode.hashCode());
        final Object $messageCode = this.getMessageCode();
        result = result * PRIME + ($messageCode == null ? 43 : $messageCode.hashCode());
        final Object $content = this.getContent();
        result = result * PRIME + ($content == null ? 43 : $content.hashCode());
        final Object $contentEn = this.getContentEn();
        result = result * PRIME + ($contentEn == null ? 43 : $contentEn.hashCode());
        final Object $params = this.getParams();
        result = result * PRIME + ($params == null ? 43 : $params.hashCode());
        return result;
    }
}
