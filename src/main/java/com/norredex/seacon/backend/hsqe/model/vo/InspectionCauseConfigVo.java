/*
 * Serializable Lombok @Data node of a cause configuration tree, holding level, type, parent id and
 * sort order, with children nesting nodes of the same type.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import java.io.Serial;
import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * InspectionCauseConfigVo
 */
@NoArgsConstructor
@Data
public class InspectionCauseConfigVo implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;

    private String nameEn;

    private Integer causeLevel;

    private String causeType;

    private Long parentId;

    private Integer sort;

    private String createBy;

    private LocalDateTime createTime;

    private String updateBy;

    private LocalDateTime updateTime;

    private Integer isDeleted;

    /**
     * Neither constructor sets this list, so it stays null until the tree is assembled.
     */
    private List<InspectionCauseConfigVo> children;

    public InspectionCauseConfigVo(Long id, String name, String nameEn, Integer causeLevel, String causeType, Long parentId, Integer sort) {
        this.id = id;
        this.name = name;
        this.nameEn = nameEn;
        this.causeLevel = causeLevel;
        this.causeType = causeType;
        this.parentId = parentId;
        this.sort = sort;
    }

}
