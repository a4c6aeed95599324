/*
 * Bundles one template sync request: the template entities to sync, the form type they belong to,
 * and the codes of templates to delete.
 */
package com.norredex.seacon.backend.hsqe.model.dto;

import com.norredex.seacon.backend.hsqe.model.entity.FormTemplateEntity;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 表单模板同步传输对象
 */
@Data
public class FormTemplateSyncDto implements Serializable {

    /**
     * Fixed so that serialized instances stay readable after recompiling.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 待同步的模板列表
     */
    private List<FormTemplateEntity> templateList;

    /**
     * 表单类型
     */
    private String type;

    /**
     * 需要删除的模板编码列表
     */
    private List<String> removedCodes;
}
