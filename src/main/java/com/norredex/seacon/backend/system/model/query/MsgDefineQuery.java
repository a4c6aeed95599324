/*
 * Holds seven values on top of BaseQueryParams as a mutable bean with a single no-argument
 * constructor: module and receiver ids, a category, read, handled and app flags, and a module
 * category. Equality and hashing also draw on the inherited state: equals requires super.equals to
 * agree, and hashCode starts from super.hashCode. Both then walk the seven fields in the same
 * order, which differs from the order toString prints them.
 */
package com.norredex.seacon.backend.system.model.query;

import com.norredex.common.core.base.BaseQueryParams;

public class MsgDefineQuery extends BaseQueryParams {
    private Long moduleId;
    private Long receiverId;
    private Integer category;
    /**
     * isRead, isHandled and fromApp are boxed Integers, not booleans, so any int or null can be
     * set; the code here gives no meaning to particular values.
     */
    private Integer isRead;
    private Integer isHandled;
    private String moduleCategory;
    private Integer fromApp;

    /**
     * Leaves every field null until the setters are called.
     */
    public MsgDefineQuery() {
    }

    /**
     * Prints only the seven fields declared here, in declaration order; inherited values are not
     * shown.
     */
    public String toString() {
        return "MsgDefineQuery(moduleId=" + this.getModuleId() + ", receiverId=" + this.getReceiverId() + ", category=" + this.getCategory() + ", isRead=" + this.getIsRead() + ", isHandled=" + this.getIsHandled() + ", moduleCategory=" + this.getModuleCategory() + ", fromApp=" + this.getFromApp() + ")";
    }

    public Long getModuleId() {
        return this.moduleId;
    }

    public Long getReceiverId() {
        return this.receiverId;
    }

    public Integer getCategory() {
        return this.category;
    }

    public Integer getIsRead() {
        return this.isRead;
    }

    public Integer getIsHandled() {
        return this.isHandled;
    }

    public String getModuleCategory() {
        return this.moduleCategory;
    }

    public Integer getFromApp() {
        return this.fromApp;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public void setReceiverId(Long receiverId) {
        this.receiverId = receiverId;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public void setIsRead(Integer isRead) {
        this.isRead = isRead;
    }

    public void setIsHandled(Integer isHandled) {
        this.isHandled = isHandled;
    }

    public void setModuleCategory(String moduleCategory) {
        this.moduleCategory = moduleCategory;
    }

    public void setFromApp(Integer fromApp) {
        this.fromApp = fromApp;
    }

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof MsgDefineQuery)) {
            return false;
        } else {
            MsgDefineQuery other = (MsgDefineQuery)o;
            // canEqual is checked on the other object first, so a subclass that narrows canEqual
            // cannot be equal to a plain MsgDefineQuery from either side.
            if (!other.canEqual(this)) {
                return false;
            } else if (!super.equals(o)) {
                return false;
            } else {
                // From here each field must match; two nulls count as equal, and the first
                // mismatch returns false.
                Object this$moduleId = this.getModuleId();
                Object other$moduleId = other.getModuleId();
                if (this$moduleId == null) {
                    if (other$moduleId != null) {
                        return false;
                    }
                } else if (!this$moduleId.equals(other$moduleId)) {
                    return false;
                }

                Object this$receiverId = this.getReceiverId();
                Object other$receiverId = other.getReceiverId();
                if (this$receiverId == null) {
                    if (other$receiverId != null) {
                        return false;
                    }
                } else if (!this$receiverId.equals(other$receiverId)) {
                    return false;
                }

                // The labelled block applies the same test in another shape: a match breaks out to
                // the next field, and reaching the end of the block means a mismatch.
                categoryCheck: {
                    Object this$category = this.getCategory();
                    Object other$category = other.getCategory();
                    if (this$category == null) {
                        if (other$category == null) {
                            break categoryCheck;
                        }
                    } else if (this$category.equals(other$category)) {
                        break categoryCheck;
                    }

                    return false;
                }

                Object this$isRead = this.getIsRead();
                Object other$isRead = other.getIsRead();
                if (this$isRead == null) {
                    if (other$isRead != null) {
                        return false;
                    }
                } else if (!this$isRead.equals(other$isRead)) {
                    return false;
                }

                Object this$isHandled = this.getIsHandled();
                Object other$isHandled = other.getIsHandled();
                if (this$isHandled == null) {
                    if (other$isHandled != null) {
                        return false;
                    }
                } else if (!this$isHandled.equals(other$isHandled)) {
                    return false;
                }

                // fromApp is compared before moduleCategory, which is the order hashCode uses,
                // though toString prints moduleCategory first.
                Object this$fromApp = this.getFromApp();
                Object other$fromApp = other.getFromApp();
                if (this$fromApp == null) {
                    if (other$fromApp != null) {
                        return false;
                    }
                } else if (!this$fromApp.equals(other$fromApp)) {
                    return false;
                }

                Object this$moduleCategory = this.getModuleCategory();
                Object other$moduleCategory = other.getModuleCategory();
                if (this$moduleCategory == null) {
                    if (other$moduleCategory != null) {
                        return false;
                    }
                } else if (!this$moduleCategory.equals(other$moduleCategory)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof MsgDefineQuery;
    }

    public int hashCode() {
        int PRIME = 59;
        // Seeding with super.hashCode keeps the hash consistent with equals, which also requires
        // the inherited state to match.
        int result = super.hashCode();
        Object $moduleId = this.getModuleId();
        // Each field multiplies by 59 and adds its hash, or 43 for null. For instance, a seed of 1
        // and a moduleId of 5 give 1*59+5 = 64, because Long.hashCode of a small positive value is
        // the value itself.
        result = result * PRIME + ($moduleId == null ? 43 : $moduleId.hashCode());
        Object $receiverId = this.getReceiverId();
        result = result * PRIME + ($receiverId == null ? 43 : $receiverId.hashCode());
        Object $category = this.getCategory();
        result = result * PRIME + ($category == null ? 43 : $category.hashCode());
        Object $isRead = this.getIsRead();
        result = result * PRIME + ($isRead == null ? 43 : $isRead.hashCode());
        Object $isHandled = this.getIsHandled();
        result = result * PRIME + ($isHandled == null ? 43 : $isHandled.hashCode());
        Object $fromApp = this.getFromApp();
        result = result * PRIME + ($fromApp == null ? 43 : $fromApp.hashCode());
        Object $moduleCategory = this.getModuleCategory();
        result = result * PRIME + ($moduleCategory == null ? 43 : $moduleCategory.hashCode());
        return result;
    }
}
