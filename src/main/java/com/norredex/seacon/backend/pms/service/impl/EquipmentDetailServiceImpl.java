/*
 * Reads and writes ship equipment rows, each keyed by ship id, product code, model and serial
 * number, and keeps their parent links, belong-to model and counters in step. The rows form a
 * tree: a child stores its parent's product code, model and serial number, and the queries assume
 * a child's code starts with its parent's code. Most subtree reads therefore load every row under
 * a code prefix and then walk parent links in memory. Insert and update paths pass rows through
 * findTopLevelSeparately to the counter service, and the AndSetState variants also write a state
 * value through EquipmentRedisUtil.
 */
package com.norredex.seacon.backend.pms.service.impl;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.conditions.query.LambdaQueryChainWrapper;
import com.baomidou.mybatisplus.extension.conditions.update.LambdaUpdateChainWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.common.mybatis.config.IdGenerator;
import com.norredex.seacon.backend.pms.dao.EquipmentMapper;
import com.norredex.seacon.backend.pms.dto.EquipmentDetailUpdateDto;
import com.norredex.seacon.backend.pms.entity.EquipmentApproveEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentBaseEntity;
import com.norredex.seacon.backend.pms.entity.EquipmentDetailEntity;
import com.norredex.seacon.backend.pms.entity.ProductCodeEntity;
import com.norredex.seacon.backend.pms.entity.ProductDetailEntity;
import com.norredex.seacon.backend.pms.query.ProductDetailQuery;
import com.norredex.seacon.backend.pms.service.EquipmentApproveService;
import com.norredex.seacon.backend.pms.service.EquipmentCodeTreeService;
import com.norredex.seacon.backend.pms.service.EquipmentCounterService;
import com.norredex.seacon.backend.pms.service.EquipmentDetailService;
import com.norredex.seacon.backend.pms.service.ProductCodeService;
import com.norredex.seacon.backend.pms.vo.EquipmentDetailVo;
import com.norredex.seacon.backend.pms.vo.EquipmentMappedVesselsVo;
import com.norredex.seacon.backend.pms.vo.EquipmentTreeVo;
import com.norredex.seacon.backend.utils.EquipmentRedisUtil;
import com.norredex.seacon.backend.utils.ProductCodeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Query conditions mix getters of EquipmentDetailEntity and ProductDetailEntity in one lambda
 * wrapper, so both sets of columns are filtered on the same table row.
 */
@Service
public class EquipmentDetailServiceImpl
    extends BaseServiceImpl<EquipmentMapper, EquipmentDetailEntity>
    implements EquipmentDetailService {
  /**
   * Receives the top-level separately tracked rows on batch insert and counter refresh, and the
   * single row whose counter is deleted when none remain.
   */
  @Autowired
  private EquipmentCounterService counterService;
  /**
   * Used only by getParentBranchList, to turn entities into tree nodes and to set their
   * has-children flag.
   */
  @Autowired
  private EquipmentCodeTreeService equipmentCodeTreeService;

  /**
   * Queried by equipment id in getParentBranchList; a match marks that tree node as not active.
   */
  @Autowired
  private EquipmentApproveService approveService;

  /**
   * Supplies the root product codes that getByParentCode returns when asked for children of "0".
   */
  @Autowired
  private ProductCodeService codeService;

  @Override
  public EquipmentDetailVo getOneByUniqueKey(String productCode, String model, Long shipId, String serialNumber) {
    // The mapper returns a view object that also serves as an entity elsewhere in this class, so
    // several entity methods reuse this lookup.
    EquipmentDetailVo result = baseDao.getOneByUniqueKey(productCode, model, shipId, serialNumber);
    setProductTypeName(result);
    return result;
  }

  @Override
  public EquipmentDetailEntity getEntityByUniqueKey(String productCode, String model, Long shipId, String serialNumber) {
    return lambdaQuery().eq(EquipmentDetailEntity::getShipId, shipId)
        .eq(ProductDetailEntity::getProductCode, productCode)
        .eq(ProductDetailEntity::getModel, model)
        .eq(EquipmentDetailEntity::getSerialNumber, serialNumber).one();
  }

  /**
   * Takes the product type name from any row on the same ship whose product code equals the main
   * code derived from the row's own code; with no such row the name is cleared to null.
   */
  private void setProductTypeName(EquipmentDetailVo vo) {
    if (vo == null) {
      return;
    }
    String mainCode = ProductCodeUtil.getMainProductCode(vo.getProductCode());
    // Only the product name column is selected, and "limit 1" is appended as raw SQL so one() does
    // not fail when several rows share that code.
    EquipmentDetailEntity entity = lambdaQuery().select(ProductDetailEntity::getProductName).eq(EquipmentDetailEntity::getShipId, vo.getShipId())
        .eq(ProductDetailEntity::getProductCode, mainCode)
        .last("limit 1")
        .one();
    if (entity != null) {
      vo.setProductTypeName(entity.getProductName());
    } else {
      vo.setProductTypeName(null);
    }
  }

  @Override
  public List<EquipmentDetailEntity> getByCode(Long shipId, String code) {
    // Selects only the key, name and parent product columns; other fields of the returned entities
    // stay null.
    return lambdaQuery().select(EquipmentDetailEntity::getShipId,
        ProductDetailEntity::getProductCode, ProductDetailEntity::getModel, ProductDetailEntity::getProductName
        , EquipmentDetailEntity::getSerialNumber,
        ProductDetailEntity::getParentProduct).eq(EquipmentDetailEntity::getShipId, shipId)
        .eq(ProductDetailEntity::getProductCode, code)
        .list();
  }

  @Override
  public List<EquipmentDetailEntity> getByParent(Long shipId, String parentCode, String parentModel, String parentSerialNumber) {
    // The prefix match on the parent code narrows the scan to that branch, while the equality
    // checks on all three parent fields pick only direct children of one parent instance.
    return lambdaQuery().eq(EquipmentDetailEntity::getShipId, shipId)
        .likeRight(ProductDetailEntity::getProductCode, parentCode)
        .eq(ProductDetailEntity::getParentProduct, parentCode)
        .eq(ProductDetailEntity::getParentModel, parentModel)
        .eq(EquipmentDetailEntity::getParentSerialNumber, parentSerialNumber)
        .list();
  }

  @Override
  public List<EquipmentDetailEntity> getByParentCodes(Long shipId, List<String> parentCodes, String parentCodePrefix) {
    // Returns direct children of any of the given parent codes, limited to codes starting with
    // parentCodePrefix.
    return lambdaQuery().eq(EquipmentDetailEntity::getShipId, shipId)
        .likeRight(ProductDetailEntity::getProductCode, parentCodePrefix)
        .in(ProductDetailEntity::getParentProduct, parentCodes).list();
  }

  @Override
  public Boolean deleteByProductCode(String productCode, String model, Long shipId, String serialNumber, String belongToModel) {
    // The row itself is deleted by its full unique key, then a second statement removes
    // descendants.
    lambdaUpdate()
        .eq(EquipmentDetailEntity::getShipId, shipId)
        .eq(ProductDetailEntity::getProductCode, productCode)
        .eq(ProductDetailEntity::getModel, model)
        .eq(EquipmentDetailEntity::getSerialNumber, serialNumber)
        .remove();
    // 删除他的子级
    lambdaUpdate()
        .eq(EquipmentDetailEntity::getShipId, shipId)
        .likeRight(ProductDetailEntity::getProductCode, productCode)
        .ne(ProductDetailEntity::getProductCode, productCode)
        .eq(ProductDetailEntity::getBelongToModel, belongToModel)
        .remove();
    return true;
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public Boolean batchInsert(List<EquipmentDetailEntity> list) {
    // Runs in one transaction that rolls back on any exception, and a DuplicateKeyException is
    // rethrown as a plain RuntimeException, which still triggers the rollback.
    try {
      // Ids are assigned before counters are created so that the rows passed to
      // insertEquipCounterHandler already carry their equipment ids.
      for (EquipmentDetailEntity equipmentDetailEntity : list) {
        if (equipmentDetailEntity.getEquipmentId() == null) {
          equipmentDetailEntity.setEquipmentId(IdGenerator.getInstance().nextId());
        }
      }
      // Only the highest separately tracked rows in the batch get counters; a separately tracked
      // row under another such row in the same batch is skipped.
      List<EquipmentDetailEntity> rhsEquips = findTopLevelSeparately(list);
      counterService.insertEquipCounterHandler(rhsEquips);
      return saveBatch(list);
    } catch (DuplicateKeyException e) {
      throw new RuntimeException("duplicate key");
    }
  }

  @Override
  @Transactional(rollbackFor = Exception.class)
  public Boolean batchInsertAndSetState(List<EquipmentDetailEntity> list) {
    try {
      // The state is written for every row before the insert is attempted; batchInsert is then
      // called directly on this object and runs inside this method's transaction.
      EquipmentRedisUtil.setEquipmentState(list, 1);
      return batchInsert(list);
    } catch (DuplicateKeyException e) {
      throw new RuntimeException("duplicate key");
    }
  }

  @Override
  public Boolean add(EquipmentDetailEntity productDetail) {
    // Unlike batchInsert, this path fills a generated serial number, fills belongToModel from the
    // parent and refreshes counters for the single row after saving.
    try {

      // A missing serial number becomes "default_sn" followed by a new generated id, so every row
      // has a non-null serial and the unique key can still be matched.
      if (productDetail.getSerialNumber() == null) {
        productDetail.setSerialNumber("default_sn" + IdGenerator.getInstance().nextId());
      }
      if (productDetail.getEquipmentId() == null) {
        productDetail.setEquipmentId(IdGenerator.getInstance().nextId());
      }
      setBelongToModel(productDetail);
      boolean result = save(productDetail);
      // Counters are recomputed only when the row is flagged as separately tracked; a null flag
      // counts as false.
      if (productDetail.getRHrsSeparately() != null && productDetail.getRHrsSeparately()) {
        updateCounter(productDetail);
      }
      return result;
    } catch (DuplicateKeyException e) {
      throw new RuntimeException("duplicate key");
    }
  }

  @Override
  public Boolean addAndSetState(EquipmentDetailEntity productDetail) {
    // The state is written after add returns, so a duplicate key exception from add leaves no
    // state written.
    Boolean result = add(productDetail);
    EquipmentRedisUtil.setEquipmentState(productDetail, 1);
    return result;

  }

  /**
   * A non-empty belongToModel is kept. Otherwise the parent is looked up by its parent fields:
   * with no parent, or a parent whose value is null or "0", the row takes its own model; otherwise
   * it inherits the parent's. Example: a root with model X gets X, and its child with model Y also
   * gets X.
   */
  private void setBelongToModel(EquipmentDetailEntity entity) {
    if (entity != null && !StringUtil.isEmpty(entity.getBelongToModel())) {
      return;
    }
    EquipmentDetailEntity parent = getOneByUniqueKey(entity.getParentProduct(), entity.getParentModel()
        , entity.getShipId(), entity.getParentSerialNumber());
    if (parent == null || parent.getBelongToModel() == null || "0".equals(parent.getBelongToModel())) {
      entity.setBelongToModel(entity.getModel());

    } else {
      entity.setBelongToModel(parent.getBelongToModel());
    }

  }

  @Override
  public Integer batchUpdateSelective(List<EquipmentDetailEntity> list) {
    return this.baseDao.batchUpdateSelective(list);
  }

  @Override
  public Boolean update(EquipmentDetailEntity productDetail) {
    // The stored row is read before the write so the old separately flag can be compared with the
    // incoming one.
    EquipmentDetailEntity detailDb = getOneByUniqueKey(productDetail.getProductCode(), productDetail.getModel(),
        productDetail.getShipId(), productDetail.getSerialNumber());
    boolean needUpdateCounter = false;
    if (detailDb != null && !Objects.equals(detailDb.getRHrsSeparately(), productDetail.getRHrsSeparately())) {
      needUpdateCounter = true;
    }
    // The where clause uses the full unique key, so this overload cannot change model or serial
    // number; the DTO overload below handles renames.
    LambdaUpdateWrapper<EquipmentDetailEntity> wrapper = new LambdaUpdateWrapper<EquipmentDetailEntity>()
        .eq(EquipmentDetailEntity::getShipId, productDetail.getShipId())
        .eq(ProductDetailEntity::getProductCode, productDetail.getProductCode())
        .eq(ProductDetailEntity::getModel, productDetail.getModel())
        .eq(EquipmentDetailEntity::getSerialNumber, productDetail.getSerialNumber());
    boolean result = update(productDetail, wrapper);
    // The counter refresh runs after the row is written so that updateCounter reads the new flag
    // from the database.
    if (needUpdateCounter) {
      updateCounter(productDetail);
    }
    return result;
  }

  @Override
  public Boolean updateParentSerialNumber(EquipmentDetailUpdateDto productDetail) {
    // Repoints direct children from the parent's old model and serial number to the new ones; it
    // must follow a rename, or the children keep pointing at a key that no longer exists.
    LambdaUpdateWrapper<EquipmentDetailEntity> wrapper = new LambdaUpdateWrapper<EquipmentDetailEntity>()
        .eq(EquipmentDetailEntity::getShipId, productDetail.getShipId())
        .likeRight(ProductDetailEntity::getProductCode, productDetail.getProductCode())
        .eq(ProductDetailEntity::getParentProduct, productDetail.getProductCode())
        .eq(ProductDetailEntity::getParentModel, productDetail.getOldModel())
        .eq(EquipmentDetailEntity::getParentSerialNumber, productDetail.getOldSerialNumber())
        .set(ProductDetailEntity::getParentModel, productDetail.getModel())
        .set(EquipmentDetailEntity::getParentSerialNumber, productDetail.getSerialNumber());
    return update(wrapper);
  }


  @Override
  public Boolean updateAndSetState(EquipmentDetailUpdateDto productDetail) {
    // Missing old values default to the new ones, meaning no rename; this must happen before the
    // comparison further down, which calls equals on them.
    if (productDetail.getOldSerialNumber() == null) {
      productDetail.setOldSerialNumber(productDetail.getSerialNumber());
    }
    if (productDetail.getOldModel() == null) {
      productDetail.setOldModel(productDetail.getModel());
    }
    // Resolves to the DTO overload below, which matches on the old key.
    Boolean result = update(productDetail);
    if (!result) {
      return false;
    }
    EquipmentRedisUtil.setEquipmentState(productDetail, 2);

    // On a rename, the old model and serial number are recorded unless the stored state is 1, the
    // value the insert paths write, so a row inserted and then renamed keeps no old key.
    if ((!productDetail.getOldSerialNumber().equals(productDetail.getSerialNumber())) || !productDetail.getOldModel().equals(productDetail.getModel())) {
      Integer state = EquipmentRedisUtil.getStateFromRedis(productDetail);
      if (state == null || state != 1) {
        EquipmentRedisUtil.setEquipmentOldSerialNumber(productDetail, productDetail.getOldModel(), productDetail.getOldSerialNumber());
      }
    }
    return result;
  }

  @Override
  public Boolean update(EquipmentDetailUpdateDto productDetail) {
    // The same defaults are set here because this overload can be called directly, not only
    // through updateAndSetState.
    if (productDetail.getOldSerialNumber() == null) {
      productDetail.setOldSerialNumber(productDetail.getSerialNumber());
    }
    if (productDetail.getOldModel() == null) {
      productDetail.setOldModel(productDetail.getModel());
    }
    boolean needUpdateCounter = false;
    // The stored row is read with the new model and the old serial number.
    EquipmentDetailEntity detailDb = getOneByUniqueKey(productDetail.getProductCode(), productDetail.getModel(),
        productDetail.getShipId(), productDetail.getOldSerialNumber());
    // A counter refresh is needed when a stored row exists and a non-null incoming flag differs
    // from it, or whenever the serial number or model changes, since counters are tied to the key.
    if (detailDb != null && (productDetail.getRHrsSeparately() != null && !Objects.equals(detailDb.getRHrsSeparately(), productDetail.getRHrsSeparately())) || (!productDetail.getOldSerialNumber().equals(productDetail.getSerialNumber())) || !productDetail.getOldModel().equals(productDetail.getModel())) {
      needUpdateCounter = true;
    }
    // Matches on the old model and serial number, so the update both finds the existing row and
    // writes the new values into it.
    LambdaUpdateWrapper<EquipmentDetailEntity> wrapper = new LambdaUpdateWrapper<EquipmentDetailEntity>()
        .eq(EquipmentDetailEntity::getShipId, productDetail.getShipId())
        .eq(ProductDetailEntity::getProductCode, productDetail.getProductCode())
        .eq(ProductDetailEntity::getModel, productDetail.getOldModel())
        .eq(EquipmentDetailEntity::getSerialNumber, productDetail.getOldSerialNumber());
    boolean result = update(productDetail, wrapper);
    if (needUpdateCounter) {
      updateCounter(productDetail);
    }
    return result;
  }

  @Override
  public IPage<EquipmentMappedVesselsVo> queryMappedVesselsPage(ProductDetailQuery query) {
    // Page numbering and size come straight from the query and are passed to the mapper's paged
    // query.
    int pageNum = query.getPageNum();
    int pageSize = query.getPageSize();
    Page<EquipmentMappedVesselsVo> page = new Page<EquipmentMappedVesselsVo>(pageNum, pageSize);
    return baseMapper.queryMappedVesselsPage(page, query);
  }

  @Override
  public List<EquipmentDetailEntity> getByParentCode(Long shipId, String parentCode) {
    // Parent code "0" stands for the top of the tree, whose children are not stored equipment
    // rows, so they are built from the root product codes instead.
    if (isRoot(parentCode)) {
      return getRoot(shipId, parentCode);
    }
    // Same prefix-plus-parent filter as getByParent, but without model and serial, so children of
    // every instance of the parent code are returned.
    return lambdaQuery().eq(EquipmentDetailEntity::getShipId, shipId)
        .likeRight(ProductDetailEntity::getProductCode, parentCode)
        .eq(ProductDetailEntity::getParentProduct, parentCode)
        .list();
  }

  @Override
  public EquipmentDetailEntity getByEquipmentId(Long equipmentId) {
    return lambdaQuery()
        .eq(EquipmentDetailEntity::getEquipmentId, equipmentId).one();
  }

  /**
   * Builds entities that exist only in memory: each carries the ship id, the root code and name,
   * and "0" as parent product; model, serial number and equipment id stay null.
   */
  private List<EquipmentDetailEntity> getRoot(Long shipId, String parentCode) {
    List<ProductCodeEntity> root = codeService.getRoot();
    List<EquipmentDetailEntity> result = new ArrayList<>();
    for (ProductCodeEntity entity : root) {
      EquipmentDetailEntity equipmentDetailEntity = new EquipmentDetailEntity();
      equipmentDetailEntity.setShipId(shipId);
      equipmentDetailEntity.setProductCode(entity.getCode());
      equipmentDetailEntity.setParentProduct(parentCode);
      equipmentDetailEntity.setProductName(entity.getName());
      result.add(equipmentDetailEntity);
    }
    return result;
  }

  private boolean isRoot(String parentCode) {
    return "0".equals(parentCode);
  }

  @Override
  public List<EquipmentDetailEntity> getByModel(Long shipId, String productCode, String model) {
    return lambdaQuery().eq(EquipmentDetailEntity::getShipId, shipId)
        .eq(ProductDetailEntity::getProductCode, productCode)
        .eq(ProductDetailEntity::getModel, model)
        .list();
  }

  @Override
  public List<EquipmentDetailEntity> getAllChildren(EquipmentDetailEntity parent) {
    // Returns every row under the parent's code prefix with the same belongToModel, excluding all
    // rows whose code equals the parent's code.
    return lambdaQuery().eq(EquipmentDetailEntity::getShipId, parent.getShipId())
        .likeRight(ProductDetailEntity::getProductCode, parent.getProductCode())
        .eq(ProductDetailEntity::getBelongToModel, parent.getBelongToModel())
        .ne(ProductDetailEntity::getProductCode, parent.getProductCode())
        .list();
  }

  @Override
  public List<EquipmentDetailEntity> getAllChildren(Long shipId, String productCode, String model, String serialNumber) {
    // Loads every row on the ship under the code prefix once, so the tree walk below needs no
    // further queries.
    List<EquipmentDetailEntity> list = lambdaQuery().eq(EquipmentDetailEntity::getShipId, shipId)
        .likeRight(ProductDetailEntity::getProductCode, productCode)
        .list();
    // The start row is the first loaded row with the given model and serial number; with no match
    // the result is empty.
    EquipmentDetailEntity root = list.stream().filter(item -> item.getModel().equals(model) && item.getSerialNumber().equals(serialNumber)).findFirst().orElse(null);
    List<EquipmentDetailEntity> result = new ArrayList<>();
    if (root != null) {
      result.add(root);
      result.addAll(getChildren(Collections.singletonList(root), list));
    }
    return result;
  }


  /**
   * Walks down one level per call: a row is a child when its parent fields match the ship, code,
   * model and serial number of any row in the current level. Results come level by level, and the
   * recursion stops at the first level with no children.
   */
  private List<EquipmentDetailEntity> getChildren(List<EquipmentDetailEntity> parents, List<EquipmentDetailEntity> allItems) {
    List<EquipmentDetailEntity> result = new ArrayList<>();

    // 找到当前层级的子节点
    List<EquipmentDetailEntity> children = allItems.stream()
        .filter(item -> parents.stream()
            .anyMatch(parent -> parent.getShipId().equals(item.getShipId()) &&
                parent.getProductCode().equals(item.getParentProduct()) &&
                parent.getModel().equals(item.getParentModel()) &&
                parent.getSerialNumber().equals(item.getParentSerialNumber())))
        .collect(Collectors.toList());

    if (!children.isEmpty()) {
      result.addAll(children);
      result.addAll(getChildren(children, allItems));
    }

    return result;
  }

  /**
   * Keeps rows flagged as separately tracked whose ancestors within the same list are all
   * unflagged. Example: A flagged, its child B flagged, B's child C unflagged gives only A; if A
   * were unflagged, B would be returned.
   */
  @Override
  public List<EquipmentDetailEntity> findTopLevelSeparately(List<EquipmentDetailEntity> list) {
    // 建立 唯一键(productCode_model_serialNumber) 到 EquipmentDetailEntity 的映射
    Map<String, EquipmentDetailEntity> map = list.stream()
        .collect(Collectors.toMap(e -> getKeyForCounter(e.getProductCode(), e.getModel(), e.getSerialNumber()), e -> e));

    // 存储符合条件的最顶层节点
    List<EquipmentDetailEntity> result = new ArrayList<>();

    for (EquipmentDetailEntity node : list) {
      // 如果当前节点的 separately 字段不为 true，则跳过它
      if (!Boolean.TRUE.equals(node.getRHrsSeparately())) {
        continue;
      }

      // Ancestors are searched only inside the given list; a parent missing from it ends the walk,
      // so the row counts as top level.
      EquipmentDetailEntity parent = map.get(getKeyForCounter(node.getParentProduct(), node.getParentModel(), node.getParentSerialNumber()));
      boolean hasAncestorTrue = false;

      // 逐级检查上级节点
      while (parent != null) {
        if (Boolean.TRUE.equals(parent.getRHrsSeparately())) {
          hasAncestorTrue = true;
          break;  // 找到上级节点的 separately 为 true
        }
        // 继续向上查找
        parent = map.get(getKeyForCounter(parent.getParentProduct(), parent.getParentModel(), parent.getParentSerialNumber()));
      }

      // 如果没有任何上级节点的 separately 为 true，则当前节点为符合条件的父节点
      if (!hasAncestorTrue) {
        result.add(node);
      }
    }

    return result;
  }

  /**
   * Joins the three parts with underscores, for example A1, M2, S3 gives "A1_M2_S3"; a null part
   * becomes the text "null" unless all three are null, which yields a null key.
   */
  private String getKeyForCounter(String productCode, String model, String serialNumber) {
    if (productCode == null && model == null && serialNumber == null) {
      return null;
    }
    return productCode + "_" + model + "_" + serialNumber;
  }

  /**
   * Returns the row first and then each ancestor up to the first one not found in the list, so the
   * order runs from the row to the root.
   */
  List<EquipmentDetailEntity> getParentBranch(List<EquipmentDetailEntity> list, EquipmentDetailEntity detailEntity) {
    List<EquipmentDetailEntity> result = new ArrayList<>();
    result.add(detailEntity);

    EquipmentDetailEntity parent = list.stream()
        .filter(item -> item.getShipId().equals(detailEntity.getShipId())
            && item.getProductCode().equals(detailEntity.getParentProduct())
            && item.getModel().equals(detailEntity.getParentModel())
            && item.getSerialNumber().equals(detailEntity.getParentSerialNumber()))
        .findFirst()
        .orElse(null);

    if (parent != null) {
      result.addAll(getParentBranch(list, parent));
    }

    return result;
  }

  @Override
  public List<EquipmentDetailEntity> getChildrenBranch(Long shipId, String productCode, String model, String serialNumber) {
    EquipmentDetailEntity detailEntity = getOneByUniqueKey(productCode, model, shipId, serialNumber);
    List<EquipmentDetailEntity> list = lambdaQuery().eq(EquipmentDetailEntity::getShipId, shipId)
        .likeRight(ProductDetailEntity::getProductCode, productCode)
        .list();
    return getChildrenBranch(list, detailEntity);
  }

  @Override
  public List<EquipmentDetailEntity> getChildrenBranch(List<EquipmentDetailEntity> list, EquipmentDetailEntity detailEntity) {
    List<EquipmentDetailEntity> result = new ArrayList<>();
    List<EquipmentDetailEntity> children = list.stream()
        .filter(item -> item.getShipId().equals(detailEntity.getShipId())
            && item.getParentProduct().equals(detailEntity.getProductCode())
            && item.getParentModel().equals(detailEntity.getModel())
            && item.getParentSerialNumber().equals(detailEntity.getSerialNumber()))
        .collect(Collectors.toList());

    if (children != null) {
      result.addAll(children);
      for (EquipmentDetailEntity child : children) {
        result.addAll(getChildrenBranch(list, child));
      }
    }

    return result;
  }


  /**
   * Ancestors with the row first, then descendants; the row appears once, since getChildrenBranch
   * leaves it out.
   */
  List<EquipmentDetailEntity> getBranch(List<EquipmentDetailEntity> list, EquipmentDetailEntity detailEntity) {
    List<EquipmentDetailEntity> result = new ArrayList<>();
    result.addAll(getParentBranch(list, detailEntity));
    result.addAll(getChildrenBranch(list, detailEntity));
    return result;
  }

  @Override
  public void updateCounter(EquipmentDetailEntity detailEntity) {
    // The main code is derived before the row may be reloaded, so it always comes from the
    // caller's product code.
    String mainCode = ProductCodeUtil.getMainProductCode(detailEntity.getProductCode());
    // If any parent field is missing, the row is reloaded by its unique key; the reloaded row is
    // then used for the ship id and for the delete call.
    if (detailEntity.getParentModel() == null || detailEntity.getParentSerialNumber() == null || detailEntity.getParentProduct() == null) {
      detailEntity = getOneByUniqueKey(detailEntity.getProductCode(), detailEntity.getModel(), detailEntity.getShipId(), detailEntity.getSerialNumber());
    }
    // Recomputes over all rows on the ship under the main code, so counters for the whole
    // main-code tree are refreshed, not only the changed row.
    List<EquipmentDetailEntity> list = lambdaQuery().eq(EquipmentDetailEntity::getShipId, detailEntity.getShipId())
        .likeRight(ProductDetailEntity::getProductCode, mainCode).list();
    List<EquipmentDetailEntity> topLevelSeparately = findTopLevelSeparately(list);
    // With at least one top-level separately tracked row the counters are updated; otherwise the
    // counter for this row is deleted.
    if (topLevelSeparately != null && !topLevelSeparately.isEmpty()) {
      counterService.updateEquipCounterHandler(topLevelSeparately);
    } else {
      counterService.deleteEquipCounterHandler(detailEntity);
    }
  }

  @Override
  public List<EquipmentDetailEntity> getByLikeProductName(Long shipId, String productName) {
    return lambdaQuery().eq(EquipmentDetailEntity::getShipId, shipId)
        .like(ProductDetailEntity::getProductName, productName)
        .list();
  }

  @Override
  public List<EquipmentDetailEntity> getByNameAndParentCode(Long shipId, String productName, String code) {
    // An empty code is rejected before substring, which would otherwise fail on a zero-length
    // string.
    if (com.norredex.seacon.backend.utils.StringUtil.isEmpty(code)) {
      throw new RuntimeException("code can not be empty");
    }
    // Only the first character is used as the prefix; for example code "A12" searches all names
    // under codes starting with "A".
    String parentCode = code.substring(0, 1);
    return lambdaQuery().eq(EquipmentDetailEntity::getShipId, shipId)
        .like(ProductDetailEntity::getProductName, productName)
        .likeRight(ProductDetailEntity::getProductCode, parentCode)
        .list();
  }

  @Override
  public List<EquipmentDetailEntity> getListByUniqueKey(List<EquipmentBaseEntity> baseEntities) {
    return baseDao.getListByUniqueKey(baseEntities);
  }


  @Override
  public List<EquipmentTreeVo> getParentBranchList(Long shipId, String productCode, String model, String serialNumber) {
    // The branch is built from rows sharing the first character of the product code, which holds
    // all ancestors when codes keep the parent's code as a prefix.
    EquipmentDetailEntity self = getOneByUniqueKey(productCode, model, shipId, serialNumber);
    List<EquipmentDetailEntity> list = lambdaQuery().eq(EquipmentDetailEntity::getShipId, shipId)
        .likeRight(ProductDetailEntity::getProductCode, productCode.substring(0, 1))
        .list();
    List<EquipmentDetailEntity> result = getParentBranch(list, self);
    List<EquipmentTreeVo> treeVos = equipmentCodeTreeService.transToTreeNode(result);
    // Approve records are matched by equipment id, so tree nodes whose equipment id has such a
    // record get ifActive false and the rest true.
    List<EquipmentApproveEntity> approveEntities = approveService.lambdaQuery().in(EquipmentApproveEntity::getId, result.stream()
        .map(EquipmentDetailEntity::getEquipmentId)
        .collect(Collectors.toList())
    ).list();
    for (EquipmentTreeVo equipmentTreeVo : treeVos) {
      if (approveEntities.stream().anyMatch(item -> item.getId().equals(equipmentTreeVo.getEquipmentId()))) {
        equipmentTreeVo.setIfActive(false);
      } else {
        equipmentTreeVo.setIfActive(true);
      }
    }
    // Has-children is set only for the first node, taken as the starting row since getParentBranch
    // puts it first, and the list is then reversed so it reads from the root down to that row.
    equipmentCodeTreeService.setHasChildren(Collections.singletonList(treeVos.get(0)), shipId, treeVos.get(0).getParentCode());

    Collections.reverse(treeVos);
    return treeVos;
  }


  @Override
  public List<EquipmentBaseEntity> getAllChildrenForQuery(Long shipId, String productCode, String model, String serialNumber) {
    List<EquipmentDetailEntity> children = getAllChildren(shipId, productCode, model, serialNumber);
    // The count includes the start row; above 3000 rows the call fails and asks for a narrower
    // subtree.
    if (children.size() > 3000) {
      log.warn("equipment detail count is too large" + children.size());
      throw new RuntimeException("equipment detail count is too large,please choose children");
    }
    List<EquipmentBaseEntity> result = new ArrayList<>();
    // Copies only the four key fields, giving lightweight keys for later lookups.
    for (EquipmentDetailEntity child : children) {
      EquipmentBaseEntity childQuery = new EquipmentBaseEntity();
      childQuery.setShipId(child.getShipId());
      childQuery.setProductCode(child.getProductCode());
      childQuery.setModel(child.getModel());
      childQuery.setSerialNumber(child.getSerialNumber());
      result.add(childQuery);
    }
    return result;
  }

@Override
public EquipmentDetailEntity getByAppEquipmentId(Long equipmentId) {
  // Same filter as getByEquipmentId, returning the full row.
  return lambdaQuery().eq(EquipmentDetailEntity::getEquipmentId, equipmentId).one();
}

  @Override
  public List<EquipmentDetailEntity> getByAppLikeProductName(Long shipId, String productName) {
    // Only equipment id and product name are selected; every other field of the returned entities
    // is null.
    return lambdaQuery().select(EquipmentDetailEntity::getEquipmentId,
        ProductDetailEntity::getProductName)
        .eq(EquipmentDetailEntity::getShipId, shipId)
        .like(ProductDetailEntity::getProductName, productName)
        .list();
  }
}
