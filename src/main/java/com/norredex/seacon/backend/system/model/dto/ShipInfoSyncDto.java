/*
 * Carries one ship's complete sync payload in a single serializable object. It holds the ship's
 * base and management records, the user, user-role and vessel-role lists, and the company, doc and
 * department records. It also holds the ship's transfer record and its purchase order receipts.
 * Lombok's @Data supplies getters, setters, equals, hashCode and toString, so the class has no
 * logic of its own and any field may be null or empty when the sender leaves it unset.
 */
package com.norredex.seacon.backend.system.model.dto;

import com.norredex.seacon.backend.pms.dto.PurchaseOrderReceiptDto;
import com.norredex.seacon.backend.system.model.entity.CompanyEntity;
import com.norredex.seacon.backend.system.model.entity.DeptEntity;
import com.norredex.seacon.backend.system.model.entity.DocEntity;
import com.norredex.seacon.backend.system.model.entity.ShipBaseInfoEntity;
import com.norredex.seacon.backend.system.model.entity.ShipManageInfoEntity;
import com.norredex.seacon.backend.system.model.entity.ShipTransEntity;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.entity.UserRoleEntity;
import com.norredex.seacon.backend.system.model.entity.UserVesselRolesEntity;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 船的基础信息和管理信息的同步数据
 */
@Data
public class ShipInfoSyncDto implements Serializable {

    /**
     * Fixed at 1 so Java serialization accepts instances written by earlier compatible builds of
     * this class; changing it makes such stored or transmitted data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 船舶基础信息
     */
    private ShipBaseInfoEntity shipBaseInfo;
    /**
     * 船舶管理信息
     */
    private ShipManageInfoEntity manageInfo;

    /**
     * 用户权限信息
     */
    private List<UserVesselRolesEntity> vesselRoles;
    /**
     * 用户的角色信息分配表
     */
    private List<UserRoleEntity> userRoleList;
    /**
     * 用户的表
     */
    private List<UserEntity> userList;

    /**
     * 对应的公司的表
     */
    private CompanyEntity companyEntity;

    /**
     * 公司表
     */
    private DocEntity docEntity;
    /**
     * 部门
     */
    private List<DeptEntity> deptList;
    /**
     * 船的转船记录
     */
    private ShipTransEntity shipTransEntity;
    /**
     * 船舶所有的采购单的接收记录
     */
    private List<PurchaseOrderReceiptDto> purchaseOrderReceiptList;
}
