/*
 * Read-only REST endpoints under /product-code. They return the full product code list, the
 * children of one code, tree-node data for a code, and base data for adding a child code or a
 * model under a parent. The list and children calls go to productCodeService, and the tree calls
 * go to treeService.
 */
package com.norredex.seacon.backend.pms.controller;

import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.pms.service.ProductCodeService;
import com.norredex.seacon.backend.pms.service.ProductCodeTreeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/product-code")
public class ProductCodeController {
    @Autowired
    private ProductCodeService productCodeService;

    @Autowired
    private ProductCodeTreeService treeService;

    /**
     * 获取产品码
     * @return 产品码
     */
    @GetMapping("/list")
    public ResponseEntity list() {
        return ResponseEntity.ok().setData(productCodeService.getProductCode());
    }

    /**
     * 根据上级位置获取下级位置
     * @param code 上级位置
     * @return 下级位置
     */
    @GetMapping("/{code}/children")
    public ResponseEntity getChildren(@PathVariable String code) {
        // The parent code comes from the path.
        return ResponseEntity.ok().setData(productCodeService.getChildren(code));
    }

    /**
     *  根据下级位置，获取该位置的详情
     * @param code  位置编码
     * @param model 型号
     * @return
     */
    @GetMapping("/tree-node")
    public ResponseEntity getTreeNode(@RequestParam String code, @RequestParam(required = false) String model) {
        // model is optional and reaches the service as null when omitted.
        return ResponseEntity.ok().setData(treeService.getTreeNode(code, model));
    }

    /**
     * Returns base data for adding a child under parentCode, which is taken as a query parameter.
     */
    @GetMapping("/tree-node/add/code")
    public ResponseEntity addTreeNodeCode(@RequestParam String parentCode, @RequestParam(required = false) String model) {
        return ResponseEntity.ok().setData(treeService.getAddChildBase(parentCode, model));
    }

    /**
     * Here parentCode is a path segment, and no model is passed.
     */
    @GetMapping("/tree-node/add/model/{parentCode}")
    public ResponseEntity addTreeNodeModel(@PathVariable String parentCode) {
        return ResponseEntity.ok().setData(treeService.getAddModelBase(parentCode));
    }
}
