/*
 * Controller mapped at /equipment-approve. It declares no endpoints and holds only a
 * TemplateStrategyService bean chosen by the "equipmentEditApproveService" qualifier.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.seacon.backend.hsqe.service.TemplateStrategyService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * (EquipmentApprove) 模版审批 控制层
 */
@RestController
@RequestMapping("/equipment-approve")
public class EquipmentApproveController {
	@Autowired
    @Qualifier("equipmentEditApproveService")
	TemplateStrategyService approveService;
}
