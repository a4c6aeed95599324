/*
 * Extends AuditCategoryEntity with a category name and two audit type names, and Lombok generates
 * the accessors.
 */
package com.norredex.seacon.backend.system.model.vo;

import com.norredex.seacon.backend.system.model.entity.AuditCategoryEntity;

import lombok.Data;

@Data
public class AuditCategoryVo extends AuditCategoryEntity {

   private String categoryName;

   private String auditTypeNameEn;
   private String auditTypeNameCn;
}
