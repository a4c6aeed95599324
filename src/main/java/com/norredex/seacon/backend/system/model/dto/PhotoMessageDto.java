/*
 * Describes a photo by id, name, URL and original file name, with setters that return this for
 * chaining.
 */
package com.norredex.seacon.backend.system.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PhotoMessageDto {

  private Long id;

  private String phName;

  private String phUrl;

  private String originalFileName;

  private String art2;

}
