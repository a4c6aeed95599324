/*
 * Pairs one file code with a list of file values and gives the pair value-based equality, hashing
 * and a text form.
 */
package com.norredex.seacon.backend.system.model.query;

import java.util.List;

public class ManagedFileQuery {
    /**
     * Both fields are package-private, so same-package code can set them without the setters.
     */
    String fileCode;

    List<String> fileValues;

    public String getFileCode() {
        return fileCode;
    }

    public List<String> getFileValues() {
        return fileValues;
    }

    public void setFileCode(String fileCode) {
        this.fileCode = fileCode;
    }

    public void setFileValues(List<String> fileValues) {
        // The caller's list is stored as given, so later changes to that list show up in this
        // query and in its hashCode.
        this.fileValues = fileValues;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ManagedFileQuery)) return false;
        final ManagedFileQuery other = (ManagedFileQuery) o;
        if (!other.canEqual(this)) return false;
        final Object this$fileCode = this.getFileCode();
        final Object other$fileCode = other.getFileCode();
        if (this$fileCode == null ? other$fileCode != null : !this$fileCode.equals(other$fileCode)) return false;
        final Object this$fileValues = this.getFileValues();
        final Object other$fileValues = other.getFileValues();
        // List.equals compares size and elements in order, so [a, b] and [b, a] are not equal.
        if (this$fileValues == null ? other$fileValues != null : !this$fileValues.equals(other$fileValues))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ManagedFileQuery;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $fileCode = this.getFileCode();
        result = result * PRIME + ($fileCode == null ? 43 : $fileCode.hashCode());
        final Object $fileValues = this.getFileValues();
        // A query used in a hash set or as a map key must not have its list changed afterwards,
        // because the hash is recomputed from the current elements.
        result = result * PRIME + ($fileValues == null ? 43 : $fileValues.hashCode());
        return result;
    }

    public String toString() {
        return "ManagedFileQuery(fileCode=" + this.getFileCode() + ", fileValues=" + this.getFileValues() + ")";
    }
}
