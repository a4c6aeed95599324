package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 检查项目配置基础实体
 *
 */
@TableName("hsqe_inspection_item_config")
@Data
@EqualsAndHashCode(callSuper = false)

public class InspectionItemConfigEntity extends BaseEntity {

    /*** 检查项目序号 */
    private Integer serialNo;

    /*** 检查性质  */
    private String inspectionProperty;

    /*** 检查中文内容  */
    private String inspectionContentZh;

    /*** 检查英文内容 */
    private String inspectionContentEn;

    /*** 检查结果等级 */
    private String resultLevel;

    /*** 备注 */
    private String remarkFlag;

    /*** 检查类型 */
    private String inspectionType;
}
