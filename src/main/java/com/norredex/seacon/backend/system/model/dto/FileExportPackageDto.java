/*
 * Pairs an origin ship string with the photo message entities bundled for export.
 */
package com.norredex.seacon.backend.system.model.dto;

import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import lombok.Data;

import java.util.List;

@Data
public class FileExportPackageDto {
  private String originShip;
  private List<PhotoMessageEntity> files;

}
