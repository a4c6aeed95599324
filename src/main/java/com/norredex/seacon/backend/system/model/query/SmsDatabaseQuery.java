/*
 * Holds filter fields for searching SMS database records, with paging and common parameters
 * inherited from BaseQueryParams. Lombok generates chained accessors, but the template-ids setter
 * is hand-written so that it merges ids.
 */
package com.norredex.seacon.backend.system.model.query;

import cn.hutool.core.collection.CollUtil;

import com.norredex.common.core.base.BaseQueryParams;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;
import java.util.stream.Collectors;

@Data
@Accessors(chain = true)
public class SmsDatabaseQuery extends BaseQueryParams {

    private String category;

    private String smsName;

    private Long docId;

    private Long shipId;

    private Long smsId;

    private Integer section;

    private Integer frequency;

    private Integer busType;

    private String roleCode;

    private Integer status;

    private List<Long> templateIds;

    private List<Long> reportIds;

    private String code;

    // Repeated calls narrow the ids to the intersection of all given lists
    public void setTemplateIds(List<Long> newTemplateIds) {
        if (CollUtil.isNotEmpty(newTemplateIds)) {
            // Duplicates are dropped first, so [1, 2, 2, 3] becomes [1, 2, 3].
            newTemplateIds = newTemplateIds.stream().distinct().collect(Collectors.toList());
        }
        if (this.templateIds == null) {
            // The first call stores whatever is passed, null included.
            this.templateIds = newTemplateIds;
        } else if (newTemplateIds != null) {
            // A null argument leaves the ids unchanged, and an empty list clears them. For
            // example, [1, 2, 3] followed by [2, 3, 4] gives [2, 3].
            templateIds.retainAll(newTemplateIds);
        }
    }
}
