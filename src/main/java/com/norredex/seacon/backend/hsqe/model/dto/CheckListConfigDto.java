package com.norredex.seacon.backend.hsqe.model.dto;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * Node of the check-list configuration tree (system tree); children hold the next level.
 */
@Data
public class CheckListConfigDto implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;
    private Long parentId;
    private String name;
    private String nameEn;
    private String code;
    private String type;
    private Integer orderNum;
    private List<CheckListConfigDto> children;
}
