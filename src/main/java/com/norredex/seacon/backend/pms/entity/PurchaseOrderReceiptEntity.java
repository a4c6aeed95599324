/*
 * Maps rows of the pms_purchase_order_receipt table through MyBatis-Plus. Each row is one
 * purchase-order receipt, holding links to its order and requisition, ship and port details, and
 * agent, vendor and receiving information. Lombok generates its accessors.
 */
package com.norredex.seacon.backend.pms.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.norredex.common.core.base.BaseEntity;
import lombok.Data;
import lombok.experimental.Accessors;

import java.time.LocalDate;

@Data
@Accessors(chain = true)
@TableName("pms_purchase_order_receipt")
public class PurchaseOrderReceiptEntity extends BaseEntity {

  private Long orderId;
  private Long reqId;
  private String category;

  // Document Fields
  private String receiptNo;
  private String reqNo;
  private String rfqNo;
  private String orderNo;

  /**
   * Ship and port names are stored as plain columns next to their ids, not as nested objects.
   */
  private Long shipId;
  private String shipName;
  private String shipNameEn;

  private String title;

  private Integer priority;

  private Long portId;
  private String receivePort;

  private LocalDate receiveDate;

  // 船舶代理信息
  private String agentName;
  private String agentEmail;
  private String agentPhone;

  private Integer partialReceive;

  private String receivedType;

  private String handlingMethod;

  private String varianceReceivingReason;

  private String varianceReceivingReasonRemark;

  // 供应商信息
  private String vendorName;
  private String vendorEmail;
  private String vendorPhone;

  private String receiptPaperPath;

  private String remark;

  private Integer submitStatus;

  private String deliveryMethod;

  // 流程相关
  private Long receiverId;

}
