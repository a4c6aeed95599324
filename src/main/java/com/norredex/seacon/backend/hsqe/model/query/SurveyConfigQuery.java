package com.norredex.seacon.backend.hsqe.model.query;

import com.norredex.common.core.base.BaseQueryParams;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * <p>
 * 调查问卷配置表查询参数
 * </p>
 */
@Data
@Accessors(chain = true)
public class SurveyConfigQuery extends BaseQueryParams {
    /**
     * id
     */
    private Long id;
    /**
     * 船舶类型
     */
    private Integer vesselType;
    /**
     * 问卷编号
     */
    private String no;
    /**
     * 英文类型
     */
    private String englishType;
    /**
     * 中文类型
     */
    private String chineseType;
    /**
     * 查看状态
     */
    private Integer active;
    /**
     * 备注
     */
    private String remark;
    /**
     * 填写说明
     */
    private String fillingExplanation;
    /**
     * 英文名称
     */
    private String englishName;
    /**
     * 中文名称
     */
    private String chineseName;

}
