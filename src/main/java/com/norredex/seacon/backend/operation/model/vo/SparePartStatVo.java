package com.norredex.seacon.backend.operation.model.vo;

import com.norredex.seacon.backend.pms.vo.PurchaseOrderCountVo;
import lombok.Data;

/**
 * <p>
 * 备件统计VO
 * </p>
 */
@Data
public class SparePartStatVo extends PurchaseOrderCountVo {

}
