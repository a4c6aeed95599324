/*
 * A check-item list return type that adds nothing to the inherited entity.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemEntity;
import lombok.Data;

@Data
//检查项配置列表查询接口返回类
public class CheckConfigItemVo extends CheckConfigItemEntity {
}
