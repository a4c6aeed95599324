/*
 * Maintains a product tree built from two stores: the code index (ProductCodeEntity) and product
 * detail records (ProductDetailEntity), which may carry a model. Adding details also inserts any
 * missing index entries in the same transaction. getTreeNode returns either the root codes, model
 * nodes built from detail records, or child code nodes. setHasChildren then marks each returned
 * node with ifLeaf, canAddChild and canAddModel. getAddModelBase and getAddChildBase check the
 * request first and then return the data needed to create a node, including the next child code
 * from ProductCodeUtil.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.pms.dao.ProductCodeMapper;
import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.mapstruct.ProductCodeConverter;
import com.norredex.seacon.backend.pms.service.ProductCodeService;
import com.norredex.seacon.backend.pms.service.ProductCodeTreeService;
import com.norredex.seacon.backend.pms.service.ProductDetailService;
import com.norredex.seacon.backend.pms.vo.ProductTreeAddVo;
import com.norredex.seacon.backend.pms.vo.ProductTreeVo;
import com.norredex.seacon.backend.utils.ProductCodeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class ProductCodeTreeServiceImpl implements ProductCodeTreeService {

    @Autowired
    private ProductCodeConverter converter;

    @Autowired
    private ProductDetailService productDetailService;

    @Autowired
    private ProductCodeService productCodeService;

    @Autowired
    ProductCodeMapper productCodeMapper;

    @Override
    @Transactional
    public Boolean add(ProductDetailEntity entity) {
        //先往索引表增添数据
        ProductCodeEntity productCodeEntity;
        // When the code is already indexed, its existing name and parent are kept and not updated
        // from entity.
        if (productCodeService.getByCode(entity.getProductCode()) == null) {
            productCodeEntity = new ProductCodeEntity();
            productCodeEntity.setCode(entity.getProductCode());
            productCodeEntity.setName(entity.getProductName());
            productCodeEntity.setParentCode(entity.getParentProduct());
            productCodeService.add(productCodeEntity);

        }
        return productDetailService.add(entity);

    }

    /**
     * Codes already in the index are skipped. As in add, the index name is taken from productName.
     */
    @Override
    @Transactional
    public Boolean batchInsert(List<ProductDetailEntity> list) {
        //先往索引表增添数据
        List<String> codes = list.stream().map(ProductDetailEntity::getProductCode).collect(Collectors.toList());
        // The existing codes are fetched in one query and then compared in memory, instead of one
        // lookup per element.
        List<ProductCodeEntity> productCodeEntities = productCodeService.getByCode(codes);
        List<ProductCodeEntity> codeEntitiesToAdd = new java.util.ArrayList<>();
        ProductCodeEntity productCodeEntity;

        //重复数据不用再保存
        for (ProductDetailEntity productDetail : list) {
            // The second check removes duplicates within the input itself. Two details with the
            // new code "0101" produce one index row, and the name and parent come from the first
            // of them.
            if (productCodeEntities.stream().noneMatch(code -> code.getCode().equals(productDetail.getProductCode()))
                    && codeEntitiesToAdd.stream().noneMatch(code -> code.getCode().equals(productDetail.getProductCode()))) {
                productCodeEntity = new ProductCodeEntity();
                productCodeEntity.setCode(productDetail.getProductCode());
                productCodeEntity.setName(productDetail.getProductName());
                productCodeEntity.setParentCode(productDetail.getParentProduct());
                codeEntitiesToAdd.add(productCodeEntity);

            }
        }

        // Every detail row is inserted, duplicates included. Only the index entries are
        // de-duplicated.
        productDetailService.batchInsert(list);
        productCodeService.batchInsert(codeEntitiesToAdd);
        // Returns true regardless of what the two batchInsert calls report.
        return true;

    }

    /**
     * 返回新增型号基础信息
     *
     * @param parentCode 父code。 或同code
     * @return vo
     */
    @Override
    public ProductTreeVo getAddModelBase(String parentCode) {
        //存在具体产品型号才允许新增型号。
        if (!hasModel(parentCode)) {
            // hasModel is false when no detail record under this code has a non-empty model.
            throw new RuntimeException("cannot add model here!");
        }

        return converter.toVO(productCodeService.getByCode(parentCode));
    }

    /**
     * 返回新增子的基础信息
     *
     * @param parentCode 父code。 或同code
     * @param model 型号
     * @return vo
     */
    @Override
    public ProductTreeAddVo getAddChildBase(String parentCode, String model) {
        // The model argument decides which branch of checks applies below.
        boolean isModelEmpty = StringUtil.isEmpty(model);

        // Without a model, a code that already has models is rejected, so the caller has to pick a
        // model.
        if (isModelEmpty && hasModel(parentCode)) {
            throw new RuntimeException("model already exists, select a model!");
        }

        // With a model, the pair (parentCode, model) must match an existing detail record.
        if ((!isModelEmpty) && productDetailService.getVoByUnique(parentCode, model) == null) {
            throw new RuntimeException("wrong product code or model!");
        }
        if (isModelEmpty && productCodeService.getByCode(parentCode) == null) {
            throw new RuntimeException("wrong product code!");
        }


        //由code查出所有子节点
        List<ProductTreeVo> allChildren = converter.toVO(productCodeService.getChildren(parentCode));
        // Stays empty when no model is given, so in that case no existing children are offered.
        List<ProductTreeVo> selectableChildren = new java.util.ArrayList<>();

        //从下拉表里剔除已选的子节点
        if (!isModelEmpty) {
            // Codes already used by the detail records returned for this code and model are
            // removed from the choices.
            List<String> usedCodes = productDetailService.getByParent(parentCode, model)
                    .stream().map(ProductDetailEntity::getProductCode).collect(Collectors.toList());
            selectableChildren = allChildren.stream().filter(vo -> !usedCodes.contains(vo.getCode())).collect(Collectors.toList());
        }


        //若有子节点，则查出最大的子节点，生成下一个子节点.若无，也要自动生成一个子节点
        String nextCode;
        // The next code is derived from all children, not just the selectable ones, so it comes
        // after every existing child code. With no children, ProductCodeUtil builds the first
        // child code from parentCode.
        nextCode = allChildren.isEmpty() ? ProductCodeUtil.getFirstChildCode(parentCode) : ProductCodeUtil.getNextCode(ProductCodeUtil.getMaxCode(allChildren.stream().map(ProductCodeEntity::getCode).collect(Collectors.toList())));
        return new ProductTreeAddVo(nextCode, selectableChildren, parentCode, model);
    }

    /**
     * 返回本code下的树节点；传入model时只查该型号下的节点
     *
     * @param code  code
     * @param model 型号，可为空
     * @return 树节点
     */
    @Override
    public List<ProductTreeVo> getTreeNode(String code, String model) {

        // This initial value is always replaced before the method returns.
        List<ProductTreeVo> result = new ArrayList<>();
        //如果是root节点，直接返回，parentCode=0的节点
        if (productCodeService.ifRoot(code)) {
            // Root requests skip the model checks and the child flags entirely.
            return converter.toVO(productCodeService.getRoot());
        }
        //hasModel直接看的是code下是否有model，以及返回的节点是具体型号节点还是code节点
        boolean hasModel = false;
        List<ProductDetailEntity> products = new ArrayList<>();
        // A given model must match at least one record, otherwise the call fails.
        if (!StringUtil.isEmpty(model)) {
            //看有没有指定型号的记录
            products = productDetailService.getByParent(code, model);
            if (products.isEmpty()) {
                throw new RuntimeException("no product found!");
            }
        }
        //看有没有产品型号记录
        if (products.isEmpty()) {
            // This point is reached with an empty list only when no model was given.
            products = productDetailService.getByCode(code);
        }
        //如果有产品型号，返回型号节点
        if (!products.isEmpty()) {
            hasModel = true;
        }
        //不要忘记非型号节点也可以有子code子节点
        result = hasModel ? transToTreeNode(products) : converter.toVO(productCodeService.getChildren(code));

        //设置hasChildren标识
        if (!result.isEmpty()) {
            // An empty result skips the flag queries.
            setHasChildren(result, code, hasModel);
        }


        return result;
    }

    /**
     * 将产品型号表转换为树节点,无children信息、addmodel与addchild信息
     *
     * @param list 产品型号表
     * @return 树节点
     */
    private List<ProductTreeVo> transToTreeNode(List<ProductDetailEntity> list) {
        // The nodes come back without ifLeaf, canAddChild or canAddModel set. setHasChildren fills
        // those in.
        List<ProductTreeVo> treeNodes = new java.util.ArrayList<>();
        for (ProductDetailEntity productDetail : list) {
            ProductTreeVo vo = new ProductTreeVo();
            vo.setCode(productDetail.getProductCode());
            //设置上级父code和父型号
            vo.setParentCode(productDetail.getParentProduct());
            vo.setModel(productDetail.getModel());
            vo.setParentModel(productDetail.getParentModel());
            vo.setName(productDetail.getProductName());
            vo.setBelongToModel(productDetail.getBelongToModel());
            treeNodes.add(vo);
        }
        return treeNodes;
    }

    /**
     * 返回每个型号是否有子节点
     *
     * @param parentCode 父code
     * @param treeNodes  只含型号节点的树
     */
    private void setModelCodeChildren(String parentCode, List<ProductTreeVo> treeNodes) {
        //查询本父code下的所有节点，循环判断是否有子节点
        List<ProductTreeVo> children = productCodeMapper.getModelChildren(parentCode, treeNodes);
        //判断每个型号是否有子节点，同父code，且上级父型号=本节点型号
        for (ProductTreeVo treeNode : treeNodes) {
            boolean hasChildren = false;
            // A model node counts as having children when some child has its code as parentCode
            // and its model as parentModel.
            if (children.stream().anyMatch(child -> child.getParentCode().equals(treeNode.getCode()) && child.getParentModel().equals(treeNode.getModel()))) {
                hasChildren = true;
            }
            treeNode.setIfLeaf(!hasChildren);
            // Model nodes always allow adding a child and never allow adding a model.
            treeNode.setCanAddChild(true);
            treeNode.setCanAddModel(false);
        }
    }

    private void setCodeChildren(String parentCode, List<ProductTreeVo> treeNodes) {
        //查出本code下的所有code子节点。判断是否有code子节点
        List<String> codes = treeNodes.stream().map(ProductCodeEntity::getCode).collect(Collectors.toList());
        // Looks up children of the listed codes that also lie under parentCode's prefix.
        List<ProductTreeVo> codeChildren = getChildNode(codes, parentCode);
        //查出本code下的所有型号子节点。判断是否有型号子节点
        List<ProductTreeVo> modelChildren = transToTreeNode(productDetailService.getByCode(codes));


        for (ProductTreeVo treeNode : treeNodes) {
            boolean hasChildren = false;
            boolean childrenHasModel = false;
            if (codeChildren.stream().anyMatch(child -> child.getParentCode().equals(treeNode.getCode()))) {
                hasChildren = true;
            }
            // Detail records whose own code is this node's code mean the node carries models.
            if (modelChildren.stream().anyMatch(model -> model.getCode().equals(treeNode.getCode()))) {
                hasChildren = true;
                childrenHasModel = true;
            }
            // canAddChild is false only when models exist. No children gives (true, false), code
            // children only gives (true, false), and models give (false, true).
            boolean canAddChild = !hasChildren || !childrenHasModel;
            boolean canAddModel = childrenHasModel;

            treeNode.setIfLeaf(!hasChildren);
            treeNode.setCanAddChild(canAddChild);
            treeNode.setCanAddModel(canAddModel);
        }


    }

    /**
     * Wraps the index lookup so its rows come back as tree VOs.
     */
    private List<ProductTreeVo> getChildNode(List<String> codes, String parentCode) {
        return converter.toVO(productCodeService.getChildren(codes, parentCode));
    }


    /**
     * 设置hasChildren标识
     *
     * @param treeNodes 树节点
     * @param parentCode 父code
     * @param isModel 是否为型号节点
     */
    private void setHasChildren(List<ProductTreeVo> treeNodes, String parentCode, boolean isModel) {
        //如果是型号节点，判断每个型号是否有子节点，同父code，且上级父型号=本节点型号
        if (isModel) {
            // Exactly one of the two branches runs, chosen by isModel.
            setModelCodeChildren(parentCode, treeNodes);
        }
        //如果是code节点,直接根据代码映射判断是否有子节点
        if (!isModel) {
            setCodeChildren(parentCode, treeNodes);
        }
    }


    /**
     * 判断本code下是否有型号存在
     */
    private boolean hasModel(String code) {
        List<ProductDetailEntity> list = productDetailService.getByCode(code);
        // Records with an empty model do not count as models.
        return list.stream().anyMatch(productDetail -> !StringUtil.isEmpty(productDetail.getModel()));
    }
}
