/*
 * Holds one row of sys_managed_file_pic: a file code and value, the owning ship, a PIC code and a
 * sync flag. It does not extend BaseEntity and declares its own auto-increment id. Equality,
 * hashing and the debug text cover all six fields, id included.
 */
package com.norredex.seacon.backend.system.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

// ManagedFile的图片部分
@TableName("sys_managed_file_pic")
public class ManagedFilePic {

  /**
   * IdType.AUTO leaves the id to the database's auto-increment, so it stays null until an insert
   * fills it in. The field has package access, so classes in this package can reach it without the
   * getter.
   */
  @TableId(value = "id", type = IdType.AUTO)
  Long              id;
  // 文件Code
  private String    fileCode;
  // 文件值
  private String    fileValue;
  // （所属）船
  private String    shipId;
  // PIC
  private String    picCode;
  // 是否已同步
  private Boolean   syncedFlag;

  public Long getId() {
    return this.id;
  }

  public String getFileCode() {
    return this.fileCode;
  }

  public String getFileValue() {
    return this.fileValue;
  }

  public String getShipId() {
    return this.shipId;
  }

  public String getPicCode() {
    return this.picCode;
  }

  /**
   * A boxed Boolean, so it may be null as well as true or false; unboxing a null throws.
   */
  public Boolean getSyncedFlag() {
    return this.syncedFlag;
  }

  public void setId(final Long id) {
    this.id = id;
  }

  public void setFileCode(final String fileCode) {
    this.fileCode = fileCode;
  }

  public void setFileValue(final String fileValue) {
    this.fileValue = fileValue;
  }

  public void setShipId(final String shipId) {
    this.shipId = shipId;
  }

  public void setPicCode(final String picCode) {
    this.picCode = picCode;
  }

  public void setSyncedFlag(final Boolean syncedFlag) {
    this.syncedFlag = syncedFlag;
  }

  /**
   * Null-safe comparison of all six fields, starting with the id. Because the id takes part, an
   * instance read back after insert does not equal the one built before it, whose id was still
   * null.
   */
  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof ManagedFilePic)) return false;
    final ManagedFilePic other = (ManagedFilePic) o;
    // The canEqual check on the other side keeps equality symmetric with subclasses.
    if (!other.canEqual(this)) return false;
    final Object this$id = this.getId();
    final Object other$id = other.getId();
    if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
    final Object this$syncedFlag = this.getSyncedFlag();
    final Object other$syncedFlag = other.getSyncedFlag();
    if (this$syncedFlag == null ? other$syncedFlag != null : !this$syncedFlag.equals(other$syncedFlag))
      return false;
    final Object this$fileCode = this.getFileCode();
    final Object other$fileCode = other.getFileCode();
    if (this$fileCode == null ? other$fileCode != null : !this$fileCode.equals(other$fileCode)) return false;
    final Object this$fileValue = this.getFileValue();
    final Object other$fileValue = other.getFileValue();
    if (this$fileValue == null ? other$fileValue != null : !this$fileValue.equals(other$fileValue)) return false;
    final Object this$shipId = this.getShipId();
    final Object other$shipId = other.getShipId();
    if (this$shipId == null ? other$shipId != null : !this$shipId.equals(other$shipId)) return false;
    final Object this$picCode = this.getPicCode();
    final Object other$picCode = other.getPicCode();
    if (this$picCode == null ? other$picCode != null : !this$picCode.equals(other$picCode)) return false;
    return true;
  }

  protected boolean canEqual(final Object other) {
    return other instanceof ManagedFilePic;
  }

  /**
   * Uses the same six fields as equals, so the hash changes once an insert assigns the id. Each
   * step is result*59 plus the field's hash, or 43 for null; Boolean hashes to 1231 for true. With
   * id null and the flag true: 1*59+43 = 102, then 102*59+1231 = 7249.
   */
  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = 1;
    final Object $id = this.getId();
    result = result * PRIME + ($id == null ? 43 : $id.hashCode());
    final Object $syncedFlag = this.getSyncedFlag();
    result = result * PRIME + ($syncedFlag == null ? 43 : $syncedFlag.hashCode());
    final Object $fileCode = this.getFileCode();
    result = result * PRIME + ($fileCode == null ? 43 : $fileCode.hashCode());
    final Object $fileValue = this.getFileValue();
    result = result * PRIME + ($fileValue == null ? 43 : $fileValue.hashCode());
    final Object $shipId = this.getShipId();
    result = result * PRIME + ($shipId == null ? 43 : $shipId.hashCode());
    final Object $picCode = this.getPicCode();
    result = result * PRIME + ($picCode == null ? 43 : $picCode.hashCode());
    return result;
  }

  /**
   * Debug text for all six fields, nulls printed as "null".
   */
  @Override
  public String toString() {
    return "ManagedFilePic(id=" + this.getId() + ", fileCode=" + this.getFileCode() + ", fileValue=" + this.getFileValue() + ", shipId=" + this.getShipId() + ", picCode=" + this.getPicCode() + ", syncedFlag=" + this.getSyncedFlag() + ")";
  }
}
