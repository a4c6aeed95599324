/*
 * Builds the equipment tree of a ship, one level at a time. A request for the root returns
 * placeholder nodes made from the top-level product codes. Any other request loads the equipment
 * detail rows under one parent instance, identified by code, model and serial number. Those rows
 * are turned into nodes by transToTreeNode, marked inactive when an approve record matches their
 * equipment id, and then passed to setHasChildren, which sets leaf and permission flags.
 * getAddChildBase uses the same child lookup to propose the code for a new child.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.pms.entity.EquipmentApproveEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;
import com.norredex.seacon.backend.pms.service.EquipmentApproveService;
import com.norredex.seacon.backend.pms.service.EquipmentCodeTreeService;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.ProductCodeService;
import com.norredex.seacon.backend.pms.vo.EquipmentDetailVo;
import com.norredex.seacon.backend.pms.vo.EquipmentTreeAddVo;
import com.norredex.seacon.backend.pms.vo.EquipmentTreeVo;
import com.norredex.seacon.backend.utils.ProductCodeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EquipmentCodeTreeServiceImpl implements EquipmentCodeTreeService {
    @Autowired
    private ProductCodeService codeService;
    @Autowired
    private EquipmentDetailService detailService;
    @Autowired
    private EquipmentApproveService approveService;


    @Override
    public List<EquipmentTreeVo> getTreeNode(String parentCode, String model, Long shipId, String serialNumber) {
        List<EquipmentTreeVo> result = new ArrayList<>();
        // A root request never touches the detail table, so model and serial number are checked
        // only for non-root parents.
        if(codeService.ifRoot(parentCode)){//如果parentCode为root，那么返回所有一级节点
            return transCodesToRoots(shipId,codeService.getRoot());
        }
        // Model and serial number, together with the code, identify the parent equipment instance,
        // so both are required below the root.
        if (StringUtil.isEmpty(model) || StringUtil.isEmpty(serialNumber)) {
            throw new RuntimeException("model or serialNumber is empty");
        }
        List<EquipmentDetailEntity> detailEntities = detailService.getByParent(shipId,parentCode,model,serialNumber);
        // Returning here means the in() filter below is never built from an empty id list.
        if(detailEntities.isEmpty()){
           return  result;
        }
        // A single query loads every approve row whose id equals one of the children's equipment
        // ids.
        List<EquipmentApproveEntity> approveEntities = approveService.lambdaQuery()
                .in(EquipmentApproveEntity::getId,
                        detailEntities.stream().map(EquipmentDetailEntity::getEquipmentId).collect(Collectors.toList())
                )
                .list();
        result = transToTreeNode(detailEntities);
        for(EquipmentTreeVo equipmentTreeVo:result){
            // For example, with children whose equipment ids are 5 and 7 and an approve row with
            // id 7, node 7 gets ifActive false and node 5 gets true.
            if(approveEntities.stream().anyMatch(item -> item.getId().equals(equipmentTreeVo.getEquipmentId()))){
                equipmentTreeVo.setIfActive(false);
            }else {
                equipmentTreeVo.setIfActive(true);
            }
        }
        if(!result.isEmpty()){
            setHasChildren(result,shipId,parentCode);
        }
        return result;
    }

    // model "0" marks a virtual (placeholder) equipment node
    private Boolean ifVirtualEquipment(String model){
        // The comparison is exact and case-sensitive, and model must be non-null.
        return model.equals("0");
    }

    @Override
    public void setHasChildren(List<EquipmentTreeVo> result,Long shipId,String parentCode){
        // EquipmentTreeVo is read through its ProductCodeEntity supertype here.
        List<String> codes = result.stream().map(ProductCodeEntity::getCode).collect(Collectors.toList());
        List<String> serialNumbers = result.stream().map(EquipmentTreeVo::getSerialNumber).collect(Collectors.toList());
        // One query fetches the candidate children of all nodes at once. The serial-number filter
        // then narrows that list in memory before the per-node matching.
        List<EquipmentDetailEntity> children = detailService.getByParentCodes(shipId, codes,parentCode);
        children = children.stream()
                .filter(c -> serialNumbers.contains(c.getParentSerialNumber()))
                .collect(Collectors.toList());
        for(EquipmentTreeVo vo:result){
            // A child counts only when its parent code, model and serial number all match the
            // node. For example, for node A/M1/S1, a child with parent A/M1/S1 makes ifLeaf false,
            // while one with parent A/M1/S2 does not count.
            boolean hasChild = children.stream().anyMatch(c->c.getParentProduct().equals(vo.getCode())
                    && c.getParentModel().equals(vo.getModel())
                    && c.getParentSerialNumber().equals(vo.getSerialNumber()));
            vo.setIfLeaf(!hasChild);
            vo.setCanAddChild(true);
            vo.setCanDelete(true);
            // For virtual nodes (model "0"), canEdit is left unset rather than set to false.
            if(!ifVirtualEquipment(vo.getModel())){
                vo.setCanEdit(true);
            }
        }
    }

    @Override
    public List<EquipmentTreeVo> transToTreeNode(List<EquipmentDetailEntity> list) {
        List<EquipmentTreeVo> result = new ArrayList<>();
        for (EquipmentDetailEntity entity:list) {
            EquipmentTreeVo vo = new EquipmentTreeVo();
            vo.setCode(entity.getProductCode());
            vo.setParentCode(entity.getParentProduct());
            vo.setModel(entity.getModel());
            vo.setParentModel(entity.getParentModel());
            vo.setName(entity.getProductName());
            vo.setShipId(entity.getShipId());
            vo.setSerialNumber(entity.getSerialNumber());
            vo.setParentSerialNumber(entity.getParentSerialNumber());
            vo.setBelongToModel(entity.getBelongToModel());
            vo.setEquipmentId(entity.getEquipmentId());
            result.add(vo);
        }
        return result;
    }
    /**
     * Root nodes use "0" as model and serial number, which makes them virtual. They are always
     * non-leaf and non-editable, and they carry no equipment id.
     */
    private List<EquipmentTreeVo> transCodesToRoots(Long shipId,List<ProductCodeEntity> list) {
        List<EquipmentTreeVo> result = new ArrayList<>();
        for (ProductCodeEntity entity:list) {
            EquipmentTreeVo vo = new EquipmentTreeVo();
            vo.setShipId(shipId);
            vo.setCode(entity.getCode());
            vo.setParentCode(entity.getParentCode());
            vo.setName(entity.getName());
            vo.setModel("0");
            vo.setSerialNumber("0");
            vo.setCanAddChild(true);
            vo.setCanEdit(false);
            vo.setIfLeaf(false);
            vo.setIfActive(true);
            result.add(vo);
        }
        return result;
    }

    @Override
    public EquipmentTreeAddVo getAddChildBase(String parentCode,Long shipId,String model,String serialNumber) {
        // The parent instance must exist before a child code is proposed.
        EquipmentDetailVo detailEntity = detailService.getOneByUniqueKey(parentCode, model, shipId, serialNumber);
        if (detailEntity == null) {
            throw new RuntimeException("cannot find equipment");
        }
        List<EquipmentTreeVo> selectableChildren = new ArrayList<>();
        List<EquipmentTreeVo> existChildren = transToTreeNode(detailService.getByParent(shipId,parentCode,model,serialNumber));
        Set<String> existCodes = existChildren.stream().map(ProductCodeEntity::getCode).collect(Collectors.toSet());

        String nextCode;
        // With existing children, the next code follows the highest existing child code. Without
        // children, the first child code is derived from parentCode alone.
        if (!existChildren.isEmpty()) {
            String maxCode = ProductCodeUtil.getMaxCode(existCodes);
            nextCode = ProductCodeUtil.getNextCode(maxCode);
        } else {
            nextCode = ProductCodeUtil.getFirstChildCode(parentCode);
        }

        // selectableChildren is returned as built here, with nothing added to it.
        return new EquipmentTreeAddVo(
                nextCode,
                selectableChildren,
                parentCode,
                model,
                serialNumber
        );
    }
}
