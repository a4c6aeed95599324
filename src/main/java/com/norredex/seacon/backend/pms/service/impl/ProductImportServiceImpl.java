/*
 * Imports a product spreadsheet into a tree of product codes and their details. After the header
 * row, columns 0 to 5 of each row name a path of levels from a root down, and columns 6 to 17 give
 * the attributes of the deepest level. A six-slot array carries that path from row to row, so
 * empty leading cells reuse the nodes above. New codes and details are queued per root and
 * batch-inserted when the next root starts and again after the last row.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.norredex.common.core.utils.StringUtil;
import com.norredex.common.excel.ExcelTool;
import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.service.ProductCodeService;
import com.norredex.seacon.backend.pms.service.ProductDetailService;
import com.norredex.seacon.backend.pms.service.ProductImportService;
import com.norredex.seacon.backend.utils.ExcelImportUtils;
import com.norredex.seacon.backend.utils.ProductCodeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

@Service
public class ProductImportServiceImpl implements ProductImportService {

    private static final Logger log = LoggerFactory.getLogger(ProductImportServiceImpl.class);

    @Autowired
    private ExcelTool excelTool;

    @Autowired
    private ProductCodeService productCodeService;

    @Autowired
    private ProductDetailService productDetailService;

    /**
     * Per-root state. codeManager and productManager hold the codes and details under the current
     * root, whether stored or queued, so later rows can find them. The add lists are what save
     * inserts.
     */
    @Data
    private class ImportTools {
        List<ProductCodeEntity> codeManager  = new ArrayList<>();
        List<ProductDetailEntity> productManager= new ArrayList<>();


        List<ProductCodeEntity> codeToAdd = new ArrayList<>();
        List<ProductCodeEntity> codeToUpdate = new ArrayList<>();
        List<ProductDetailEntity> productDetailsToAdd = new ArrayList<>();
        List<ProductDetailEntity> productDetailsToUpdate = new ArrayList<>();

        public void clear() {
            codeManager.clear();
            productManager.clear();

            codeToAdd.clear();
            codeToUpdate.clear();
            productDetailsToAdd.clear();
            productDetailsToUpdate.clear();
        }
    }


    @Override
    public void importProduct(MultipartFile file) throws IOException, InvalidFormatException {

        // 解析数据
        List<List<Object>> list = excelTool.parseExcel(file);

        ImportTools importTools = new ImportTools();

        // Slot n holds the node for column n of the current path, and slot 0 holds the root. The
        // slots outlive a row, so an empty leading cell inherits the node above it.
        ProductDetailEntity[] currentCodeList = new ProductDetailEntity[6];

        int i = 0;
        for (List<Object> row : list) {
            if (i == 0) {
                i++;
                continue;
            }

            handlerRow(currentCodeList, row, importTools);
        }

        // 处理最后一项
        save(importTools);
    }

    /**
     * Looks the root name up among the stored roots. On a match, that root's stored codes and
     * details become the known lists. Otherwise a root with parent code "0" and the code after the
     * largest root code is queued. Slot 0 then gets a detail for the root with no model, and
     * deeper slots keep their old nodes until they are overwritten or cleared.
     */
    private void handlerRootNode(String codeName, ImportTools importTools, ProductDetailEntity[] currentCodeList) {
        // 清空原来的
        importTools.clear();
        // 第一列
        // 获取现在的Root 判断有没有这一项，
        List<ProductCodeEntity> root = productCodeService.getRoot();

        ProductCodeEntity entity = root.stream().filter(q -> ExcelImportUtils.isSameName(q.getName(), codeName)).findFirst().orElse(null);

        if (entity != null) {
            // 重新替换清单
            importTools.setCodeManager(productCodeService.getAllChildren(entity.getCode()));
            importTools.setProductManager(productDetailService.getAllChildren(entity.getCode()));
        } else {
            // 添加 root
            entity = new ProductCodeEntity();
            entity.setParentCode("0");
            entity.setName(codeName);

            entity.setCode(ProductCodeUtil.getNextRootCode(ProductCodeUtil.getMaxCode(root.stream().map(ProductCodeEntity::getCode).collect(Collectors.toList()))));
            importTools.getCodeToAdd().add(entity);
        }
        // 保存数据
        ProductDetailEntity detailEntity = new ProductDetailEntity();
        detailEntity.setProductCode(entity.getCode());
        detailEntity.setProductName(entity.getName());
        detailEntity.setParentProduct(entity.getParentCode());
        currentCodeList[0] = detailEntity;
    }


    /**
     * Walks columns 0 to 5. A root cell restarts the root, and a later non-empty cell whose name
     * differs from the one in slot i-1 gets a code through setProductCode. dataStartIndex keeps
     * the first level column used, and lastModelIndex, where 5 means unset, keeps the slot the
     * detail attaches to. The walk stops at a cell whose right neighbour is empty. Example: under
     * a root with another name, the cells empty, "Engine", empty give 1 for both indexes and clear
     * slots 2 to 5.
     */
    private void handlerRow(ProductDetailEntity[] currentCodeList, List<Object> row, ImportTools importTools) {
        Integer dataStartIndex = 0;
        // 默认取行最大的index
        Integer lastModelIndex = 5;

        for (int i = 0; i <= 5; i++) {
            try {
                if (i == 0 && !StringUtil.isEmpty(getStrValue(row.get(0)))) {
                    // 设置最顶层代码
                    save(importTools);
                    // save runs before handlerRootNode clears the lists, so the previous root's
                    // queue is written first. This also lets a second new root in the file see the
                    // first one among the stored roots when its code is chosen.
                    handlerRootNode(ExcelImportUtils.getNameFromCell(getStrValue(row.get(0))), importTools, currentCodeList);
                } else if (i > 0 && !StringUtil.isEmpty(getStrValue(row.get(i)))) {
                    // dataStartIndex保存第一行, 记录开始操作index
                    dataStartIndex = dataStartIndex == 0 ? i : dataStartIndex;
                    // This is false at column 5, so a row filled out to column 5 ends the loop
                    // with lastModelIndex still 5 unless a match set it.
                    boolean ifLastCell = i < 5 && StringUtil.isEmpty(getStrValue(row.get(i + 1)));

                    if (!ExcelImportUtils.isSameName(currentCodeList[i - 1].getProductName(), ExcelImportUtils.getNameFromCell(getStrValue(row.get(i))))) {
                        setProductCode(currentCodeList, ExcelImportUtils.getNameFromCell(getStrValue(row.get(i))), i, importTools, ifLastCell);
                    } else {
                        // 只有第一次读起作用
                        lastModelIndex = lastModelIndex != 5 ? lastModelIndex : i - 1;
                    }
                    if (ifLastCell){
                        // 也只有第一次生效
                        lastModelIndex = lastModelIndex != 5 ? lastModelIndex : i;
                        clearNoDataItem(currentCodeList, lastModelIndex, 5);
                        break;
                    }
                }
            } catch (Exception e) {
                // A failing cell is logged and the row is abandoned. Slots from this column down
                // are cleared so no node left by a previous row is reused.
                log.error("导入时异常" + row.toString() + Arrays.toString(currentCodeList));
                e.printStackTrace();
                // A failure at column 0 clears every slot, the root included. Later rows without a
                // root cell then fail on the empty slot 0 in the same way, as do rows before the
                // first root.
                clearNoDataItem(currentCodeList, i - 1, 5);
                return;
            }
        }

        // 无关键信息 不入库
        if (dataStartIndex == 0 || lastModelIndex == 0 || currentCodeList[lastModelIndex] == null) {
            // A row with no level cells, or whose target slot is the root or still empty, yields
            // no detail.
            return;
        }
        // 保存Detail
        setProductDetail(currentCodeList, dataStartIndex, lastModelIndex, row, importTools);
    }


    /**
     * Reads the attribute columns into a detail, turning an empty model column into
     * "defaultModel", and attaches it to slot lastModelIndex. Each slot from dataStartIndex up to,
     * but not including, lastModelIndex that already has a model then gets its own detail carrying
     * only that model, queued unless already known.
     */
    private void setProductDetail(ProductDetailEntity[] currentCodeList, int dataStartIndex, int lastModelIndex, List<Object> row, ImportTools importTools) {
        ProductDetailEntity productToAdd = new ProductDetailEntity();
        productToAdd.setMaker(getStrValue(row.get(6)));
        // 设置默认值
        productToAdd.setModel(StringUtil.isEmpty(getStrValue(row.get(7))) ? "defaultModel" : getStrValue(row.get(7)));
        productToAdd.setBuilderLicense(getStrValue(row.get(8)));
        productToAdd.setSafetyLevel(ExcelImportUtils.getSafetyLevel(getStrValue(row.get(10))));
        productToAdd.setDrawingNumber(getStrValue(row.get(12)));
        productToAdd.setMountAllowed(ExcelImportUtils.getBool(getStrValue(row.get(13))));
        productToAdd.setProductDimension(getStrValue(row.get(16)));
        productToAdd.setProductMaterial(getStrValue(row.get(17)));

        saveProductDetail(productToAdd, currentCodeList, lastModelIndex, importTools);

        // 反向补全缺失的model
        // 有一个父项有model的值
        if (dataStartIndex < lastModelIndex) {
            for (int i = dataStartIndex; i < lastModelIndex; i++) {
                if (currentCodeList[i].getModel() != null) {
                    ProductDetailEntity parentsToAdd = new ProductDetailEntity();
                    parentsToAdd.setModel(currentCodeList[i].getModel());
                    saveProductDetail(parentsToAdd, currentCodeList, i, importTools);
                }
            }

        }

    }

    /**
     * Copies the code, parent and name from the node in slot index, then links to slot index-1. A
     * parent with a model passes down its model as parentModel and its own belongToModel; without
     * one, the detail belongs to its own model. index must be 1 or more, and handlerRow's guards
     * keep it so.
     */
    private void saveProductDetail(ProductDetailEntity productToAdd, ProductDetailEntity[] currentCodeList, int index, ImportTools importTools) {
        ProductDetailEntity codeEntity = currentCodeList[index];
        productToAdd.setProductCode(codeEntity.getProductCode());
        productToAdd.setParentProduct(codeEntity.getParentProduct());
        productToAdd.setProductName(codeEntity.getProductName());

        ProductDetailEntity parentDetail = currentCodeList[index - 1];
        if (parentDetail.getModel() != null) {
            productToAdd.setParentModel(parentDetail.getModel());
            productToAdd.setBelongToModel(parentDetail.getBelongToModel());
        } else {
            productToAdd.setBelongToModel(productToAdd.getModel());
        }

        // 保存记录
        currentCodeList[index] = productToAdd;
        // 在数据库中有没有记录
        ProductDetailEntity self = importTools.getProductManager().stream()
                .filter(q -> q.getProductCode().equals(codeEntity.getProductCode()) && q.getModel().equals(productToAdd.getModel())).findFirst().orElse(null);

        // 添加至addlist
        if (self == null) {
            // Each code and model pair is queued once per root; adding it to productManager as
            // well makes a repeat in a later row match and be skipped.
            importTools.getProductDetailsToAdd().add(productToAdd);
            // 关联修改数据库的list
            importTools.getProductManager().add(productToAdd);
        }
    }

    /**
     * Inserts the queued codes before the queued details and skips empty lists. The lists are not
     * cleared here, so each call must be followed by clear before more rows are queued.
     */
    private void save(ImportTools importTools) {
        if (!importTools.getCodeToAdd().isEmpty()) {
            productCodeService.batchInsert(importTools.getCodeToAdd());
            log.info("productCodeService.batchInsert {}", importTools.getCodeToAdd());
        }

        if (!importTools.getProductDetailsToAdd().isEmpty()) {
            productDetailService.batchInsert(importTools.getProductDetailsToAdd());
            log.info("productDetailService.batchInsert {}", importTools.getProductDetailsToAdd());
        }
    }


    /**
     * Looks for a code among the known codes whose parent is the code in slot index-1. With no
     * siblings the name takes the parent's first child code, a same-named sibling's code is
     * reused, and otherwise the code after the largest sibling code is used. New codes join
     * codeManager, so later rows see them as siblings, and also codeToAdd.
     */
    private void setProductCode(ProductDetailEntity[] currentCodeList, String productName, int index, ImportTools importTools, boolean ifLastCell) {
        ProductCodeEntity productCodeEntity = new ProductCodeEntity();
        productCodeEntity.setName(ExcelImportUtils.getNameFromCell(String.valueOf(productName)));
        productCodeEntity.setParentCode(currentCodeList[index - 1].getProductCode());

        List<ProductCodeEntity> brothers = importTools.getCodeManager().stream().filter(q -> ExcelImportUtils.isSameName(q.getParentCode(), productCodeEntity.getParentCode())).collect(Collectors.toList());
        if (brothers.isEmpty()) {
            // 没有兄弟默认给第一个
            productCodeEntity.setCode(ProductCodeUtil.getFirstChildCode(productCodeEntity.getParentCode()));
            importTools.getCodeManager().add(productCodeEntity);
            importTools.getCodeToAdd().add(productCodeEntity);
        } else {
            // 根据名称判断是否有
            ProductCodeEntity self = brothers.stream().filter(q -> ExcelImportUtils.isSameName(q.getName(), productCodeEntity.getName())).findFirst().orElse(null);
            if (self == null) {
                // 加记录，取兄弟中最大编码的下一个
                String maxCode = ProductCodeUtil.getMaxCode(brothers.stream().map(ProductCodeEntity::getCode).collect(Collectors.toList()));
                productCodeEntity.setCode(ProductCodeUtil.getNextCode(maxCode));

                importTools.getCodeManager().add(productCodeEntity);
                importTools.getCodeToAdd().add(productCodeEntity);
            } else {
                productCodeEntity.setCode(self.getCode());
            }
        }

        ProductDetailEntity productDetailEntity = new ProductDetailEntity();
        productDetailEntity.setProductCode(productCodeEntity.getCode());
        productDetailEntity.setParentProduct(productCodeEntity.getParentCode());
        productDetailEntity.setProductName(productCodeEntity.getName());

        // 非最后一列且上一级有model时，model默认NA，并记录上一级的model
        if (!ifLastCell && currentCodeList[index - 1].getModel() != null) {
            productDetailEntity.setModel("NA");
            productDetailEntity.setParentModel(currentCodeList[index - 1].getModel());
        }

        currentCodeList[index] = productDetailEntity;
    }


    /**
     * 清理无内容的项
     *
     * @param currentCodeList 数据存储列表
     * @param hasModelIndex   与其同级的model数据不需要清空
     * @param maxNameIndex    最大产品名字大小
     */
    private void clearNoDataItem(ProductDetailEntity[] currentCodeList, int hasModelIndex, int maxNameIndex) {
        // Nulls slots hasModelIndex+1 through maxNameIndex inclusive, so 1 and 5 clear slots 2 to
        // 5, and -1 clears all of them.
        for (int j = hasModelIndex + 1; j <= maxNameIndex; j++) {
            currentCodeList[j] = null;
        }
    }

    private String getStrValue(Object o) {
        // An empty cell is read as null, not as the text "null".
        return o == null ? null : o.toString();
    }
}
