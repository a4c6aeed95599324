/*
 * Carries a file code, a file value and an integer transState, with Lombok-generated accessors.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;

@Data
public class ManagedFileTransStateVO {

    private String fileCode;

    private String fileValue;

    private Integer transState;
}
