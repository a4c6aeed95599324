/*
 * Describes one file attached to a relief request, pointing back to it through reliefId. It holds
 * two file names, a type, creation and update audit fields and an isDeleted marker. Each accessor
 * only reads or writes its field with no checks or defaults, so every field is null until a setter
 * fills it.
 */
package com.norredex.seacon.backend.crew.model.dto;

import java.io.Serializable;
import java.time.LocalDateTime;

public class CrewRequestReliefFileRelationDto implements Serializable {

  /**
   * Fixed stamp for Java serialization, kept equal on both sides so stored or sent instances still
   * deserialize.
   */
  private static final long serialVersionUID = 1L;
  private Long id;
  private Long reliefId;
  private String fileName;
  private String fileType;
  private String fileOriginalName;
  /**
   * This class never fills in the audit timestamps or user strings itself; they hold only what
   * callers pass to the setters.
   */
  private LocalDateTime createTime;
  private String createBy;
  private LocalDateTime updateTime;
  private String updateBy;
  /**
   * Being an Integer rather than a boolean, this can be null or any number, and its setter does
   * not limit it to particular values.
   */
  private Integer isDeleted;
  
  public Long getId() {
    return id;
  }
  public Long getReliefId() {
    return reliefId;
  }
  public String getFileName() {
    return fileName;
  }
  public String getFileType() {
    return fileType;
  }
  public String getFileOriginalName() {
    return fileOriginalName;
  }
  public LocalDateTime getCreateTime() {
    return createTime;
  }
  public String getCreateBy() {
    return createBy;
  }
  public LocalDateTime getUpdateTime() {
    return updateTime;
  }
  public String getUpdateBy() {
    return updateBy;
  }
  public Integer getIsDeleted() {
    return isDeleted;
  }
  /**
   * Setters return void and do no validation, so a null or out-of-range value is stored as given.
   */
  public void setId(Long id) {
    this.id = id;
  }
  public void setReliefId(Long reliefId) {
    this.reliefId = reliefId;
  }
  public void setFileName(String fileName) {
    this.fileName = fileName;
  }
  public void setFileType(String fileType) {
    this.fileType = fileType;
  }
  public void setFileOriginalName(String fileOriginalName) {
    this.fileOriginalName = fileOriginalName;
  }
  public void setCreateTime(LocalDateTime createTime) {
    this.createTime = createTime;
  }
  public void setCreateBy(String createBy) {
    this.createBy = createBy;
  }
  public void setUpdateTime(LocalDateTime updateTime) {
    this.updateTime = updateTime;
  }
  public void setUpdateBy(String updateBy) {
    this.updateBy = updateBy;
  }
  public void setIsDeleted(Integer isDeleted) {
    this.isDeleted = isDeleted;
  }


}
