/*
 * Adds an integer action to a managed file record, so the file and an operation code travel
 * together.
 */
package com.norredex.seacon.backend.system.model.dto;

import com.norredex.seacon.backend.system.model.entity.ManagedFile;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class ManageFileTransDto extends ManagedFile {
	
	int action;
	
	public ManageFileTransDto() {}
	/**
	 * Copies code, value, ship id and version from the given file, while action keeps its default
	 * of 0.
	 */
	public ManageFileTransDto(ManagedFile managedFile) {
		setFileCode(managedFile.getFileCode());
		setFileValue(managedFile.getFileValue());
		setShipId(managedFile.getShipId());
		setVersion(managedFile.getVersion());
	}
}
