/*
 * Extends the planner entity with the list of chosen inspector ids, built from an existing entity.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.norredex.seacon.backend.hsqe.model.entity.PlannerEntity;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import org.springframework.beans.BeanUtils;

@Data
public class PlannerDto extends PlannerEntity {

    private List<Long> inspectors;// 检查人id可能多选

    public PlannerDto() {
    }

    public PlannerDto(PlannerEntity planner) {
        // Spring copies each readable property of the entity onto this object when a matching
        // writable property exists.
        BeanUtils.copyProperties(planner, this);
        // This gives callers an empty list they can add ids to without a null check.
        this.inspectors = new ArrayList<>();
    }
}
