/*
 * Serializable Lombok @Data entry pairing an approval level with a role code and a numeric role
 * type.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import lombok.Data;

import java.io.Serializable;

@Data
public class ApprovalDetailVo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer level;

    private String roleCode;

    private Integer roleType;


}
