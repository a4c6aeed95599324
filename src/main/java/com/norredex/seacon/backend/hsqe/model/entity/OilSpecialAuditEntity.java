/*
 * Maps one row of the hsqe_oil_special_audit table through MyBatis-Plus, with Lombok generating
 * accessors and setters that return the object, so calls like setShipId(1L).setType(2) can be
 * chained. Fields marked exist = false are left out of the table mapping and only travel with the
 * object: paging values, an inspection date range held as strings, a ship-id list and display
 * names.
 */
package com.norredex.seacon.backend.hsqe.model.entity;

import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

@Data
@Accessors(chain = true)
@TableName(value = "hsqe_oil_special_audit")
public class OilSpecialAuditEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * The database generates the key on insert, so id stays null on a new object until it is
     * saved.
     */
    @TableId(value = "id", type = IdType.AUTO)
    private Long id;
    private Long plannerId;
    private Long shipId;
    private Long portId;
    private Integer type;
    private Integer no;
    private Integer status;
    private String reportNo;
    private String fileName;
    private String returnReason;
    private String fileUrl;
    private String uuid;
    /**
     * Written to JSON as a bare date; with no timezone given here, Jackson formats in UTC.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date inspectionDate;
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date raisedOn;
    private Long createBy;
    private Long approver;
    private LocalDateTime createTime;
    private Long updateBy;
    private LocalDateTime updateTime;
    @TableField(exist = false)
    private Integer pageNum;
    @TableField(exist = false)
    private Integer pageSize;
    @TableField(exist = false)
    private String inspectionStartDate;
    @TableField(exist = false)
    private String inspectionEndDate;
    /**
     * 船
     */
    @TableField(exist = false)
    private String vessel;
    /**
     * 船名称
     */
    @TableField(exist = false)
    private String shipName;
    @TableField(exist = false)
    private String shipNameEn;
    /**
     * 港口
     */
    @TableField(exist = false)
    private String port;
    /**
     * 模板code
     */
    @TableField(exist = false)
    private String template_code;
    /**
     * 船舶ID列表
     */
    @TableField(exist = false)
    private List<Long> shipIdList;
    /**
     * 创建人名称
     */
    @TableField(exist = false)
    private String createByName;
}
