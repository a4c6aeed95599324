/*
 * Describes one port call attached to a purchase inquiry: the port, the vessel timing, transport,
 * packing, agent contact and warehouse. Jackson serializes it through accessors that Lombok
 * generates.
 */
package com.norredex.seacon.backend.pms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.io.Serializable;
import java.time.LocalDateTime;

@Data
public class PurchaseInquiryPortVo implements Serializable {
    private static final long serialVersionUID = 1L;
    private Long id;//ID（主键）
    private Long portId;//港口ID
    private String portName;//港口名称
    private String country;//国家
    /**
     * All three vessel times share this pattern, with seconds and no zone or offset, because
     * LocalDateTime carries none.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime vesselEta;//预计到达时间
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime vesselEtb;//预计泊位时间
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime vesselEtd;//预计离港时间
    private String transportMode;//运输方式
    private String packingInstructions;
    private Long agentId;
    private String agentName;
    private String agentEmail;
    private String agentPhone;
    private String agentCompany;
    private String warehouseName;
}
