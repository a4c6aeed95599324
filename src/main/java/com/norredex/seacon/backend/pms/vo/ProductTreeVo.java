/*
 * Extends ProductCodeEntity with tree-display data: model, parent model and belong-to model
 * strings, plus three Boolean flags for leaf status, can-add-model and can-add-child. Getters and
 * setters are plain. equals and hashCode use these six fields and ignore all inherited
 * ProductCodeEntity state. Instances serve as elements of ProductTreeAddVo's children list, whose
 * equality and hash depend on them.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;

public class ProductTreeVo extends ProductCodeEntity {
    /**
     * Fields are package-private, so same-package code can set them without the setters.
     */
    String model;
    String parentModel;
    /**
     * Boxed Boolean gives three states, true, false and null. Callers that unbox with a primitive
     * boolean get a NullPointerException when it is null.
     */
    Boolean ifLeaf;
    Boolean canAddModel;
    Boolean canAddChild;
    String belongToModel;

    public String getModel() {
        return this.model;
    }

    public String getParentModel() {
        return this.parentModel;
    }

    public Boolean getIfLeaf() {
        return this.ifLeaf;
    }

    public Boolean getCanAddModel() {
        return this.canAddModel;
    }

    public Boolean getCanAddChild() {
        return this.canAddChild;
    }

    public String getBelongToModel() {
        return belongToModel;
    }


    public void setModel(String model) {
        this.model = model;
    }

    public void setParentModel(String parentModel) {
        this.parentModel = parentModel;
    }

    public void setIfLeaf(Boolean ifLeaf) {
        this.ifLeaf = ifLeaf;
    }

    public void setCanAddModel(Boolean canAddModel) {
        this.canAddModel = canAddModel;
    }

    public void setCanAddChild(Boolean canAddChild) {
        this.canAddChild = canAddChild;
    }

    public void setBelongToModel(String belongToModel) {
        this.belongToModel = belongToModel;
    }

    /**
     * Compares the three flags first, then model, parentModel and belongToModel, returning false
     * at the first mismatch. Two nodes that differ only in inherited code data count as equal, so
     * lists of them, as in ProductTreeAddVo, can compare equal too.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ProductTreeVo)) {
            return false;
        } else {
            ProductTreeVo other = (ProductTreeVo)o;
            // The reversed canEqual check keeps equality symmetric if a subclass narrows which
            // types it accepts.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Boolean.equals compares values, so a null flag matches only another null, and
                // TRUE never matches FALSE.
                Object this$ifLeaf = this.getIfLeaf();
                Object other$ifLeaf = other.getIfLeaf();
                if (this$ifLeaf == null) {
                    if (other$ifLeaf != null) {
                        return false;
                    }
                } else if (!this$ifLeaf.equals(other$ifLeaf)) {
                    return false;
                }

                Object this$canAddModel = this.getCanAddModel();
                Object other$canAddModel = other.getCanAddModel();
                if (this$canAddModel == null) {
                    if (other$canAddModel != null) {
                        return false;
                    }
                } else if (!this$canAddModel.equals(other$canAddModel)) {
                    return false;
                }

                Object this$canAddChild = this.getCanAddChild();
                Object other$canAddChild = other.getCanAddChild();
                if (this$canAddChild == null) {
                    if (other$canAddChild != null) {
                        return false;
                    }
                } else if (!this$canAddChild.equals(other$canAddChild)) {
                    return false;
                }
                Object this$model = this.getModel();
                Object other$model = other.getModel();
                if (this$model == null) {
                    if (other$model != null) {
                        return false;
                    }
                } else if (!this$model.equals(other$model)) {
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

                Object this$belongToModel = this.getBelongToModel();
                Object other$belongToModel = other.getBelongToModel();
                if (this$belongToModel == null) {
                    if (other$belongToModel != null) {
                        return false;
                    }
                } else if (!this$belongToModel.equals(other$belongToModel)) {
                    return false;
                }
                return true;
            }
        }
    }

    protected boolean canEqual(Object other) {
        return other instanceof ProductTreeVo;
    }

    /**
     * Folds the six fields in equals order with multiplier 59, adding 43 for null. Boolean.TRUE
     * hashes to 1231 and FALSE to 1237, so ifLeaf true makes the first step 59+1231 = 1290. With
     * all fields null the sixth step goes past the int range and wraps silently, which is
     * deterministic and so still consistent with equals.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $ifLeaf = this.getIfLeaf();
        result = result * 59 + ($ifLeaf == null ? 43 : $ifLeaf.hashCode());
        Object $canAddModel = this.getCanAddModel();
        result = result * 59 + ($canAddModel == null ? 43 : $canAddModel.hashCode());
        Object $canAddChild = this.getCanAddChild();
        result = result * 59 + ($canAddChild == null ? 43 : $canAddChild.hashCode());
        Object $model = this.getModel();
        result = result * 59 + ($model == null ? 43 : $model.hashCode());
        Object $parentModel = this.getParentModel();
        result = result * 59 + ($parentModel == null ? 43 : $parentModel.hashCode());
        Object $belongToModel = this.getBelongToModel();
        result = result * 59 + ($belongToModel == null ? 43 : $belongToModel.hashCode());
        return result;
    }

    /**
     * Prints fields in declaration order, which differs from the order equals compares them but
     * does not affect either result. Inherited fields are not shown.
     */
    public String toString() {
        return "ProductTreeVo(model=" + this.getModel() + ", parentModel=" + this.getParentModel() + ", ifLeaf=" + this.getIfLeaf() + ", canAddModel=" + this.getCanAddModel() + ", canAddChild=" + this.getCanAddChild() + ", belongToModel=" + this.getBelongToModel() +")";
    }
}
