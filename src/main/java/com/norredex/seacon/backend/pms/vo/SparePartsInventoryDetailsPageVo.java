/*
 * Carries one spare-part detail row for the app. It holds the part's identity and drawing number,
 * and its storage place as room, shelf and box, each given by number and name. Its stock figures
 * are split into normal and reconditioned amounts, each with a frozen portion. It also carries the
 * stock-take date, as a string, and the part's quality.
 */
package com.norredex.seacon.backend.pms.vo;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * app获取备件详情
 */
@Data
public class SparePartsInventoryDetailsPageVo implements Serializable {

    /**
     * A fixed version id lets serialized copies still read back after recompiling, as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Id of this detail row, separate from itemId, which identifies the spare part.
     */
    private Long id;

    /**
     * 备件id
     */
    private Long itemId;


    /**
     * 备件号
     */
    private String partNumber;

    /**
     * 备件名称
     */
    private String itemDescription;

    /**
     * 机务图编号
     */
    private String drawingPlateNo;

    /**
     * 所在间号
     */
    private Long roomNo;

    /**
     * 所在间
     */
    private String roomName;

    /**
     * 所在架子号
     */
    private Long shelfNo;

    /**
     * 所在架子
     */
    private String shelfName;

    /**
     * 所在盒号
     */
    private Long boxNo;

    /**
     * 所在盒
     */
    private String boxName;

    /**
     * 数量
     */
    private BigDecimal quantity;

    /**
     * 冻结数量
     */
    private BigDecimal freezeQuantity;

    /**
     * 正常库存
     */
    private BigDecimal normalStock;

    /**
     * 修复库存
     */
    private BigDecimal reconditionedStock;
    /**
     * 冻结的正常库存
     */
    private BigDecimal freezeNormalStock;
    /**
     * 冻结的修复库存
     */
    private BigDecimal freezeReconditionedStock;

    /**
     * 盘点日期
     */
    private String stockTakenDate;

    /**
     * 规格型号
     */
    private String specification;

    /**
     * 质量
     */
    private String quality;

}
