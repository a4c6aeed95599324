package com.norredex.seacon.backend.pms.service.impl;

import com.norredex.common.core.utils.StringUtil;
import com.norredex.common.excel.ExcelTool;
import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.entity.ProductSparePartEntity;
import com.norredex.seacon.backend.pms.query.MaterialUnitQuery;
import com.norredex.seacon.backend.pms.service.MaterialUnitService;
import com.norredex.seacon.backend.pms.service.ProductCodeService;
import com.norredex.seacon.backend.pms.service.ProductDetailService;
import com.norredex.seacon.backend.pms.service.ProductSparePartImportService;
import com.norredex.seacon.backend.pms.service.ProductSparePartService;
import com.norredex.seacon.backend.pms.vo.MaterialUnitVo;
import com.norredex.seacon.backend.utils.ExcelImportUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

import static com.norredex.seacon.backend.utils.ExcelImportUtils.convertToHalfWidth;

/**
 * Imports spare parts from a parsed Excel sheet. Rows are grouped by product, and each product's
 * new parts are inserted when the next product starts or when the sheet ends.
 */
@Service
@Slf4j
public class ProductSparePartImportServiceImpl implements ProductSparePartImportService {
    @Autowired
    private ExcelTool excelTool;
    @Autowired
    private ProductDetailService detailService;
    @Autowired
    private ProductCodeService codeService;
    @Autowired
    private ProductSparePartService partService;
    @Autowired
    MaterialUnitService materialUnitService;

    /**
     * Carries state from one row to the next during a single import. A new instance is created for
     * every file, so no state is shared between imports.
     */
    @Data
    class SparePartImportTool {
        /**
         * when iterating rows of excel , we need to keep status about current product;
         */
        ProductDetailEntity currentProduct = new ProductDetailEntity();
        /**
         * spare parts of the current product, queried from db plus the ones added during this import
         */
        List<ProductSparePartEntity> partsManager = new ArrayList<>();
        /**
         * the list of spare part to add to db, this list will be cleared when the product is changed
         */
        List<ProductSparePartEntity> partToAdd = new ArrayList<>();
        /**
         * the parent code of the current product
         */
        List<String> currentParentCodes = new ArrayList<>();
        /**
         * unit name to unit id
         */
        Map<String, Long> unitMap = new HashMap<>();

        /**
         * Maps unit names to unit ids. If two units share a name, the id seen first is kept.
         */
        public void setUnitMap(List<MaterialUnitVo> unitList) {
            this.unitMap = unitList.stream()
                    .collect(Collectors.toMap(
                            MaterialUnitVo::getName,
                            MaterialUnitVo::getId,
                            (oldValue, newValue) -> oldValue,  // 当key重复时的处理策略（这里保留旧值）
                            HashMap::new  // 指定使用HashMap作为返回的Map实现
                    ));
        }

        /**
         * Resets only the per-product state. currentParentCodes and unitMap survive, because
         * parent codes change only on rows that name a parent in column 0.
         */
        public void clear() {
            this.currentProduct = new ProductDetailEntity();
            this.partsManager.clear();
            this.partToAdd.clear();
        }
    }

    /**
     * If a product cannot be matched, getCurrentProduct throws and the import stops. By then the
     * parts of earlier products have already been handed to batchInsert.
     */
    @Override
    public void importProductSparePart(MultipartFile file) throws IOException, InvalidFormatException {
        List<List<Object>> list = excelTool.parseExcel(file);
        SparePartImportTool tool = new SparePartImportTool();
        // Units are loaded once per import, not once per row.
        tool.setUnitMap(materialUnitService.getList(new MaterialUnitQuery()));

        // Rows 0 to 3 are skipped as header rows; data starts at row index 4.
        for (int i = 4; i < list.size(); i++) {
            List<Object> row = list.get(i);
            //if the parent product name is not empty, this find a new set of product spare part, so we need to get the parent code set;
            // notice:this only happen when it is the first part about a new parent Product;
            // if it is not the first time meet a parent product, then the parent code will be same as last time;
            if (row != null && row.size() >= 1 && !StringUtil.isEmpty(getStrValue(row.get(0 ) ) ) ) {
                //this is a new parent product,
                tool.setCurrentParentCodes(getParentCodes(row));
            }
           // get current product detail , get part info from database if current product is changed.
            tool.setCurrentProduct(getCurrentProductAndSave(tool,row));
            // new spare part found,add spare part info to tool;
            handlerSparePart(tool,row);
        }
        // notice:when the loop end, need to handle the last product;
        partService.batchInsert(tool.getPartToAdd());
        System.out.println("ok");
    }

    // 安全取值方法
    private Object safeGet(List<Object> list, int index) {
        // Returns null for a null list or an index out of range, so a short row reads as empty
        // cells.
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /**
     * @param tool  the tool contains all info of current product
     * @param row   the current row of excel
     * @return void
     * check if the spare part is new, if it is new, add it to the list of spare part to add to db
     */
    private void handlerSparePart(SparePartImportTool tool, List<Object> row) {

        // Builds at most one part per row. A part is identified by productCode, model and
        // partNumber, all taken from the current product except partNumber.
        ProductSparePartEntity sparePart = new ProductSparePartEntity();
        // set productCode, productName, model and belongToModel of spare part by current product detail;
        sparePart.setProductCode(tool.getCurrentProduct().getProductCode());
        sparePart.setProductName(tool.getCurrentProduct().getProductName());
        sparePart.setModel(tool.getCurrentProduct().getModel());
        sparePart.setBelongToModel(tool.getCurrentProduct().getBelongToModel());

        // set partNumber by column 5
        String partNumber = convertToHalfWidth(getStrValue(safeGet(row,5)));
        if (StringUtil.isEmpty(partNumber)) {
            partNumber = convertToHalfWidth(getStrValue(safeGet(row,3))); //if column 5 is empty, use column 3 as the part number;
        }
        sparePart.setPartNumber(partNumber);
        // Rows with no part number in column 5 or column 3 are logged and skipped. Product heading
        // rows normally take this path.
        if (StringUtil.isEmpty(partNumber)) {
            log.info("row partNumber is empty" + row);
            return;
        }
        // if the part number exist in the partsManager, return ,else handle it as new spare part;
        if (tool.getPartsManager().stream().anyMatch(p -> p.getProductCode().equals(sparePart.getProductCode())
                && p.getModel().equals(sparePart.getModel())
                && p.getPartNumber().equals(sparePart.getPartNumber()))) {
            // Duplicates are skipped without a message. This covers parts already in the database
            // and parts added earlier in this import, so the first occurrence wins.
            return;
        }


        // set other info of spare part by row

        sparePart.setItemDescription(convertToHalfWidth(getStrValue(safeGet(row,4))) );
        sparePart.setPlateDrawingNumber(convertToHalfWidth( getStrValue(safeGet(row,6)) ));
        sparePart.setItemSpecification(convertToHalfWidth(getStrValue(safeGet(row,7)) ));
        sparePart.setPosition(convertToHalfWidth(getStrValue(safeGet(row,8)) ));
        sparePart.setCritical(ExcelImportUtils.getBool(getStrValue(safeGet(row,10))));
        // An unknown unit name leaves uom null.
        sparePart.setUom(getUomId(tool.getUnitMap(),convertToHalfWidth(getStrValue(safeGet(row,13)))));
        sparePart.setMaker(convertToHalfWidth(getStrValue(safeGet(row, 14))));
        sparePart.setPartName(sparePart.getItemDescription()); // partName is the same as itemDescription;

        // Column 11 is the minimum and column 12 the maximum. If column 11 fails to parse, column
        // 12 is never read. The part is still added with whatever was set.
        try {
            if (!StringUtil.isEmpty(getStrValue(safeGet(row, 11))))
                sparePart.setMinStock(Integer.valueOf(getStrValue(safeGet(row, 11))));
            if (!StringUtil.isEmpty(getStrValue(safeGet(row, 12))))
                sparePart.setMaxStock(Integer.valueOf(getStrValue(safeGet(row, 12))));
        } catch (NumberFormatException e) {
            log.error("parse min stock error", e);
        }
        // partsManager feeds the duplicate check for the rest of this product. partToAdd holds the
        // parts for the next flush.
        tool.getPartsManager().add(sparePart);
        tool.getPartToAdd().add(sparePart);
    }

    private String getStrValue(Object o) {
        return o == null ? null : o.toString();
    }
    /**
     * Tries an exact match first, then a case-insensitive one. A case-insensitive hit is cached
     * under the new spelling. Example: the map holds "PCS"→3; looking up "pcs" returns 3 and adds
     * "pcs"→3. A null name returns null. The Long id is narrowed to Integer.
     */
    private Integer getUomId(Map<String,Long> map,String name){

        Long uomId = map.get(name);
        if (uomId!=null){
            return uomId.intValue();
        }else{
            // search key in map by ignore case
            Optional<String> findRes = map.keySet().stream().filter(s -> s.equalsIgnoreCase(name)).findFirst();
            if (findRes.isPresent()){
                String matchedName = findRes.get();
                Long matchedId = map.get(matchedName);
                map.put(name,matchedId);
                return matchedId.intValue();
            }
        }
        return null;

    }


    /**
     * @param row        the current row of excel
     * @param startCell the start cell of the spare part info
     * @return boolean
     * true if all columns from startCell on are empty
     */
    private boolean ifRestEmpty(List<Object> row, int startCell) {
        for (int i = startCell; i < row.size(); i++) {
            if (!StringUtil.isEmpty(getStrValue(row.get(i)))) {
                return false;
            }
        }
        return true;
    }

    /**
     * @param tool
     * @param row
     * @return com.norredex.seacon.backend.pms.entity.ProductDetailEntity
     *
     * check if current ProductDetail is changed, if changed, save the old product's spare part, and get new Product info
     */
    private ProductDetailEntity getCurrentProductAndSave(SparePartImportTool tool,List<Object> row){
       // The product changes when column 1 has a name and any cell from column 2 on is non-empty.
       // Otherwise the row stays with the previous product. A missing or short row reads as empty.
       ProductDetailEntity lastProduct = tool.getCurrentProduct();
        String nameCell = convertToHalfWidth(getStrValue(safeGet(row, 1)));
        String productName = StringUtil.isEmpty(nameCell) ? nameCell : ExcelImportUtils.getNameFromCell(nameCell);
        // if the product name is not empty and the rest columns are not all empty, this handle a new set of product spare part,
        // save the old product spare part , and get new product info and spare part info;
        if (!StringUtil.isEmpty(productName )&& !ifRestEmpty(row, 2)) {
            // save old product spare part
            partService.batchInsert(tool.getPartToAdd());
            // Insert first, then clear. Clearing first would drop the pending parts, and not
            // clearing would make the old product's parts count as duplicates.
            tool.clear(); // clear current product and spare part info before get new product and spare part info
            // column 1 and 2 are used as key words to query product detail
            // get current product detail
            String model = convertToHalfWidth(getStrValue(row.get(2)));
            ProductDetailEntity currentProduct = getCurrentProduct( productName, model, tool.getCurrentParentCodes() );
            // Loads the parts already stored for the new product, so a re-imported sheet does not
            // insert them a second time.
            tool.setPartsManager(partService.getByProduct(currentProduct.getProductCode(), currentProduct.getModel())) ;
            return currentProduct;

        }else{
            // otherwise keep the last product;
           return lastProduct;
        }

    }

    /**
     * @param productName       productName
     * @param productModel      productModel
     * @param parentCodes       parentCodes of the product
     * @return com.norredex.seacon.backend.pms.entity.ProductDetailEntity
     * query the product detail from database by productName and model
     */
    private ProductDetailEntity getCurrentProduct(String productName, String productModel, List<String> parentCodes) {
        // An empty model is looked up as "defaultModel". Any other model is upper-cased and
        // trimmed, so " ab1 " becomes "AB1".
        if (StringUtil.isEmpty(productModel)) {
            productModel = "defaultModel";
        } else {
            productModel = productModel.toUpperCase().trim();
        }
        List<ProductDetailEntity> matchedProducts = detailService.getByProductNameAndModel(productName, productModel);
        // No match throws. A single match is returned without looking at parent codes.
        if (matchedProducts.isEmpty()) {
            throw new RuntimeException("cannot find product detail " + productName + " " + productModel);
        } else if (matchedProducts.size() == 1) {
            return matchedProducts.get(0);
        }

        // With several matches, the parent codes from the last parent row decide, and exactly one
        // candidate must remain. An empty parent list therefore always ends in an exception here.
        List<ProductDetailEntity> productWithMatchedParent =
                matchedProducts.stream().filter(product -> parentCodes.contains(product.getParentProduct())).collect(Collectors.toList());
        if (productWithMatchedParent.size() == 1) {
            return productWithMatchedParent.get(0);
        } else {
            throw new RuntimeException("cannot find product detail " + productName + " " + productModel);
        }
    }

    /**
     * @param parentProductNameRow
     * @return java.util.List<java.lang.String>
     * get the parent product code list
     */
    private List<String> getParentCodes(List<Object> parentProductNameRow) {
        // Parent codes are looked up in product details first, then in product codes by name. If
        // neither has the name, the list is empty.
        if (parentProductNameRow.get(0) == null) {
            // no parent product name, no parent codes;
            return new ArrayList<>();
        }
        String parentProductName = ExcelImportUtils.getNameFromCell(getStrValue(parentProductNameRow.get(0)));
        // find the parent product code in the product details, if not found, then get it from the product codes by name
        List<ProductDetailEntity> parentProductDetails = detailService.getByProductName(parentProductName);

        if (!parentProductDetails.isEmpty()) {
            return parentProductDetails.stream().map(ProductDetailEntity::getProductCode).collect(Collectors.toList());
        } else if (parentProductDetails.size() == 0) {
           List<ProductCodeEntity> codes = codeService.getByName(parentProductName);
           if (!codes.isEmpty()) {
               return codes.stream().map(ProductCodeEntity::getCode).collect(Collectors.toList());
           }
        }
        return new ArrayList<>();

    }



}
