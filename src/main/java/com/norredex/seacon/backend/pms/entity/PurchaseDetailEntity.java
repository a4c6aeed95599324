package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseAssignIDEntity;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Quantities and rob are BigDecimal so they keep exact decimal values. The 0/1 flags and
 * appendType are boxed Integers, so an unset value reads as null rather than 0.
 */
@TableName("pms_purchase_detail")
@Data
public class PurchaseDetailEntity extends BaseAssignIDEntity {
    private static final long serialVersionUID = 1L;
    //父id
    private Long reqId;
    //物料id
    private Long itemId;
    //物料编码
    private String itemCode;
    //请求数量
    private BigDecimal reqQuantity;
    //批准数量
    private BigDecimal approveQuantity;
    //包装信息，存 id
    private Long packingUmo;
    //md是否需要,0 表示 false ，1 表示 true
    private Integer mdRequired;
    //sdoc是否需要,0 表示 false ，1 表示 true
    private Integer sdocRequired;
    //向办公室提的备注
    private String remarkToOffice;
    //向供应商提的备注
    private String remarkToVendor;
    /**
     * A single path stored on this line itself, separate from the rows kept in
     * pms_purchase_attachment.
     */
    private String attachPath;
    //版本末知
    private String reqEdition;
    //办公室质量末知
    private Integer reqQuality;
    //rob,info satisfied
    private BigDecimal rob;

    private Integer indexNo;
    //规格
    private String specification;
    //子目录
    private String subCategory;
    //section
    private String section;
    //品牌制造商
    private String brandManufacturer;
    //单位
    private Long umo;
    //序列号
    private String serialNumber;
    //附加的类型,-1:审核退回mdsdoc需要, 0 无，1删除，2调查,3more info
    private Integer appendType;


}
