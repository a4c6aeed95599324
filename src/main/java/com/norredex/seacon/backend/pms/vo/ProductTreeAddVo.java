/*
 * Holds a parent code, a parent model, a next code and a list of ProductTreeVo children, with
 * getters, setters, an all-fields constructor and a no-arg one. equals and hashCode cover all four
 * fields, and the children list is compared and hashed through List.equals and List.hashCode.
 * Those in turn use ProductTreeVo's own equals and hashCode for each element. The class has no
 * superclass state, so these four fields are its whole identity.
 */
package com.norredex.seacon.backend.pms.vo;

import java.util.ArrayList;
import java.util.List;

public class ProductTreeAddVo {
    /**
     * Fields are package-private, so code in the same package can read or assign them directly
     * without going through the setters.
     */
    String nextCode;
    /**
     * Starts as an empty list so a no-arg instance never returns null from getChildren. The
     * all-args constructor or setChildren can still replace it with null.
     */
    List<ProductTreeVo> children = new ArrayList<>();
    String parentCode;
    String parentModel;

    /**
     * Stores the given list reference as is, with no copy and no null check. Later changes to the
     * caller's list show through getChildren.
     */
    public ProductTreeAddVo(String nextCode, List<ProductTreeVo> children, String parentCode, String parentModel) {
        this.nextCode = nextCode;
        this.children = children;
        this.parentCode = parentCode;
        this.parentModel = parentModel;
    }

    /**
     * Leaves nextCode, parentCode and parentModel null and children as the empty ArrayList from
     * the field initializer.
     */
    public ProductTreeAddVo() {
    }

    public String getNextCode() {
        return this.nextCode;
    }

    public List<ProductTreeVo> getChildren() {
        return this.children;
    }

    public String getParentCode() {
        return this.parentCode;
    }

    public String getParentModel() {
        return this.parentModel;
    }

    public void setNextCode(String nextCode) {
        this.nextCode = nextCode;
    }

    /**
     * Stores the caller's list itself, so the caller and this object share one list.
     */
    public void setChildren(List<ProductTreeVo> children) {
        this.children = children;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentModel(String parentModel) {
        this.parentModel = parentModel;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ProductTreeAddVo)) {
            return false;
        } else {
            ProductTreeAddVo other = (ProductTreeAddVo)o;
            if (!other.canEqual(this)) {
                return false;
            } else {
                Object this$nextCode = this.getNextCode();
                Object other$nextCode = other.getNextCode();
                if (this$nextCode == null) {
                    if (other$nextCode != null) {
                        return false;
                    }
                } else if (!this$nextCode.equals(other$nextCode)) {
                    return false;
                }

                // List.equals is order-sensitive and element-wise. Children [A, B] and [B, A] make
                // two instances unequal even with every other field matching.
                Object this$children = this.getChildren();
                Object other$children = other.getChildren();
                if (this$children == null) {
                    if (other$children != null) {
                        return false;
                    }
                } else if (!this$children.equals(other$children)) {
                    return false;
                }

                Object this$parentCode = this.getParentCode();
                Object other$parentCode = other.getParentCode();
                if (this$parentCode == null) {
                    if (other$parentCode != null) {
                        return false;
                    }
                } else if (!this$parentCode.equals(other$parentCode)) {
                    return false;
                }

                Object this$parentModel = this.getParentModel();
                Object other$parentModel = other.getParentModel();
                if (this$parentModel == null) {
                    if (other$parentModel != null) {
                        return false;
                    }
                } else if (!this$parentModel.equals(other$parentModel)) {
                    return false;
                }

                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof ProductTreeAddVo;
    }

    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $nextCode = this.getNextCode();
        result = result * 59 + ($nextCode == null ? 43 : $nextCode.hashCode());
        // The list hash depends on every child's hash. Adding to or changing the shared list after
        // this object is placed in a hash-based collection changes its hash and can make it
        // unfindable there.
        Object $children = this.getChildren();
        result = result * 59 + ($children == null ? 43 : $children.hashCode());
        Object $parentCode = this.getParentCode();
        result = result * 59 + ($parentCode == null ? 43 : $parentCode.hashCode());
        Object $parentModel = this.getParentModel();
        result = result * 59 + ($parentModel == null ? 43 : $parentModel.hashCode());
        return result;
    }

    public String toString() {
        // Printing the children calls toString on each ProductTreeVo element, so the output grows
        // with the list.
        return "ProductTreeAddVo(nextCode=" + this.getNextCode() + ", children=" + this.getChildren() + ", parentCode=" + this.getParentCode() + ", parentModel=" + this.getParentModel() + ")";
    }
}
