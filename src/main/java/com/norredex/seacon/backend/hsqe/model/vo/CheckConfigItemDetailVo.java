/*
 * A query return type with no fields beyond the inherited entity's fields.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.norredex.seacon.backend.hsqe.model.entity.CheckConfigItemDetailEntity;
import lombok.Data;

@Data
//关联配置列表查询接口返回类
public class CheckConfigItemDetailVo extends CheckConfigItemDetailEntity {
}
