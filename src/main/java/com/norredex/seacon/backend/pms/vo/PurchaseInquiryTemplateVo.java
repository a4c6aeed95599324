/*
 * Carries the data for a purchase inquiry email to one vendor: the inquiry's identifiers and
 * category, the vendor and its temporary login password, the quote deadline and expected delivery
 * date, currency, vessel and contact details, remarks, and lists of receiving ports, inquired
 * parts and currency dictionary options. Lombok's @Data generates the getters, setters, equals,
 * hashCode and toString over all these fields.
 */
package com.norredex.seacon.backend.pms.vo;

import com.norredex.common.core.base.Option;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

/**
 * @description: 询价邮件模板vo
 */
@Data
public class PurchaseInquiryTemplateVo implements Serializable {

    /**
     * A fixed ID keeps the serialized form stable when fields change, since Java would otherwise
     * derive one from the class shape. Serializing an instance also serializes the port, part and
     * currency lists, so their element types must be serializable too.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 记录ID
     */
    private String rfqId;

    /**
     * 归档分类（字典）
     */
    private Integer category;

    /**
     * 单号
     */
    private String rfqNo;

    /**
     * 供应商ID
     */
    private String vendorId;

    /**
     * 临时登录密码
     */
    private String token;

    /**
     * 材料报价截至日期
     */
    private LocalDate quoteBeforeDate;

    /**
     * 预计交货日期
     */
    private LocalDate expectedDeliveryDate;

    /**
     * 收货币种
     */
    private String currency;

    /**
     * 船名
     */
    private String vesselName;

    /**
     * 联系人ID
     */
    private String contactPersonId;

    /**
     * 联系人
     */
    private String contactPerson;

    /**
     * 联系电话
     */
    private String contactPhone;

    /**
     * Email
     */
    private String contactEmail;

    /**
     * 公司
     */
    private String contactCompany;

    /**
     * 询价邮件给vendor当前报价单的阐述信息
     */
    private String remarksToVendor;

    /**
     * 收货港口列表
     */
    private List<PurchaseInquiryPortVo> portList;

    /**
     * 询价零件列表
     */
    private List<PurchaseInquiryItemVo> partList;

    /**
     * 收货币种字典
     */
    List<Option<String>> currencyDictList;


}
