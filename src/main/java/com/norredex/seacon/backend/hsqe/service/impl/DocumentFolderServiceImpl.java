/*
 * Manages a tree of document folders, each row linked to its parent by pid and carrying a level
 * and a comma-separated ancestors path. insert and update take level and ancestors from the
 * parent, run their checks, save the row, then re-read it and push it to the "base" target through
 * SendUtil. queryAll loads non-deleted folders for the user's categories and ship ids and links
 * them into JSON nodes by pid. It then sets show and edit flags on the roots and under ship roots.
 * deleteAll collects a whole subtree, refuses if it holds a status-2 document, soft-deletes
 * folders and their documents in one transaction, and then sends a delete message.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseAssignIDEntity;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.common.QueryWapperUtils;
import com.norredex.seacon.backend.constants.RoleColumnEnum;
import com.norredex.seacon.backend.hsqe.dao.DocumentFolderMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.DocumentFolderConverter;
import com.norredex.seacon.backend.hsqe.model.dto.DocumentFolderDto;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentEntity;
import com.norredex.seacon.backend.hsqe.model.entity.DocumentFolderEntity;
import com.norredex.seacon.backend.hsqe.service.DocumentFolderService;
import com.norredex.seacon.backend.hsqe.service.DocumentService;
import com.norredex.seacon.backend.system.dao.DataPermissionMapper;
import com.norredex.seacon.backend.system.dao.ShipBaseInfoMapper;
import com.norredex.seacon.backend.system.model.entity.ShipAuditTypeEntity;
import com.norredex.seacon.backend.system.model.vo.ShipBaseInfoVo;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.service.UserVesselRolesService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.NumberUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DocumentFolderServiceImpl extends ServiceImpl<DocumentFolderMapper, DocumentFolderEntity> implements DocumentFolderService {

    private static final Logger log = LoggerFactory.getLogger(DocumentFolderServiceImpl.class);

    @Autowired
    private DocumentFolderMapper documentFolderMapper;

    @Autowired
    private DocumentFolderConverter actionConverter;

    @Autowired
    private SendUtil sendUtil;
    @Autowired
    private DocumentService documentService;

    @Autowired
    private DataPermissionMapper dataPermissionMapper;

    @Autowired
    private ShipBaseInfoMapper infoMapper;
    @Autowired
    private UserVesselRolesService userVesselRolesService;

    /**
     * Ship identifier from configuration; insert converts it to a Long and uses it for the
     * ship-root check, the permission check and the category lookup.
     */
    @Value("${ship.code}")
    private String shipCode;

    @Autowired
    private UserService userService;

    /**
     * 公司级根目录名称
     */
    private static final String COMPANY_ROOT_NAME = "Company Documents";

    /**
     * 船舶级根目录名称
     */
    private static final String SHIP_ROOT_NAME = "Ship Documents";

    /**
     * 系统文档目录名称
     */
    private static final String SYSTEM_DOC_NAME = "System Documentation";

    /**
     * Builds the filter from whichever fields the converted entity carries; page is the current
     * page number and limit the page size.
     */
    @Override
    public IPage<DocumentFolderEntity> queryAllByPage(int page, int limit, DocumentFolderDto queryMap) {
        IPage<DocumentFolderEntity> documentFolderPage = new Page<>();
        documentFolderPage.setCurrent(page);
        documentFolderPage.setSize(limit);
        DocumentFolderEntity entity = actionConverter.toEntity(queryMap);
        QueryWrapper<DocumentFolderEntity> documentFolderQueryWrapper = QueryWapperUtils.createQueryWapper(entity);
        documentFolderPage = documentFolderMapper.selectPage(documentFolderPage, documentFolderQueryWrapper);
        return documentFolderPage;
    }


    @Override
    public DocumentFolderEntity queryOne(DocumentFolderDto queryMap) {
        DocumentFolderEntity entity = actionConverter.toEntity(queryMap);
        return getOne(QueryWapperUtils.createQueryWapper(entity));
    }

    @Override
    public List<ShipAuditTypeEntity> getShipinfo() {
        // The user id must parse as an int, otherwise Integer.parseInt throws
        // NumberFormatException; the literal 1 is passed through unchanged.
        return dataPermissionMapper.getShipAuditType(Integer.parseInt(SecurityUtil.getUserId()), 1);
    }

    @Override
    public boolean insert(DocumentFolderDto dto) {
        // 验证父目录是否存在
        Long pid = dto.getPid();
        Long shipId = NumberUtils.toLong(shipCode);
        // A null or 0 pid means a top-level folder; for example, a parent with level 2 and
        // ancestors "0,5" under pid 9 gives level 3 and ancestors "0,5,9".
        if (pid != null && !pid.equals(0L)) {
            DocumentFolderEntity parent = getById(pid);
            if (parent == null) {
                throw new DataException("Parent folder does not exist");
            }
            // 设置层级和祖先路径
            dto.setLevel(parent.getLevel() + 1);
            dto.setAncestors(parent.getAncestors() + "," + pid);
        } else {
            dto.setLevel(1);
            dto.setAncestors("0");
        }

        // 验证是否尝试创建 Ship 目录
        if (dto.getLevel() == 1) {
            boolean folderExists = baseMapper.countShipFolder(shipId, SHIP_ROOT_NAME, dto.getLevel()) > 0;
            if (folderExists) {
                throw new DataException("Ship folder already exists");
            }
        }

        // 验证是否有权限
        List<Long> accessibleShipIds = userVesselRolesService.getShipIdByUserId(SecurityUtil.getUserId());
        // A null id list is treated the same as a list without this ship, so both are denied.
        if (accessibleShipIds ==  null || !accessibleShipIds.contains(shipId)) {
            throw new DataException("You do not have permission to access this ship's document folder");
        }
        ShipBaseInfoVo shipInfo = infoMapper.getByShipId(shipId);
        // 复制产品分类
        dto.setCategory(shipInfo.getCategoryId());
        // 创建目录
        DocumentFolderEntity entity = actionConverter.toEntity(dto);
        // The id is only known after save, and send re-reads the row, so the message carries the
        // stored state.
        boolean saved = save(entity);
        if (saved) {
            send(entity.getId());
        }
        return saved;
    }

    @Override
    public boolean update(DocumentFolderDto dto) {
        DocumentFolderEntity original = getById(dto.getId());
        if (original == null) {
            throw new DataException("Document folder does not exist");
        }

        // 更新时同步更新层级和祖先路径
        Long pid = dto.getPid();
        // Same level and ancestors rule as insert, but the new parent is checked first so the tree
        // cannot gain a cycle.
        if (pid != null && pid != 0L) {
            DocumentFolderEntity parent = getById(pid);
            if (parent == null) {
                throw new DataException("Parent folder does not exist");
            }
            // Walks up from the new parent through pid links to the top; finding the moved folder
            // on that path rejects the move, e.g. moving 5 under 12 whose chain is 12→8→5. The
            // visited set stops the walk if the stored pids already loop.
            Set<Long> visited = new HashSet<>();
            for (DocumentFolderEntity p = parent; p != null && visited.add(p.getId()); p = (p.getPid() == null || p.getPid() == 0L) ? null : getById(p.getPid())) {
                if (original.getId().equals(p.getId())) {
                    throw new DataException("A folder cannot be moved into itself or its subfolder");
                }
            }
            // Only this folder's level and ancestors are recomputed here.
            dto.setLevel(parent.getLevel() + 1);
            dto.setAncestors(parent.getAncestors() + "," + pid);
        } else {
            dto.setLevel(1);
            dto.setAncestors("0");
        }


        DocumentFolderEntity entity = actionConverter.toEntity(dto);
        boolean result = updateById(entity);
        if (result) {
            send(entity.getId());
        }
        return result;
    }

    /**
     * Builds a "documentFolder" message for the single "base" target, keyed by the folder id, with
     * the freshly loaded row under "documentFolderEntity".
     */
    private void send(Long folderId) {
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("documentFolder");
        List<String> targets = new ArrayList<>();
        targets.add("base");
        dataTransDto.setTargetList(targets);
        dataTransDto.setBsId(folderId.toString());

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("documentFolderEntity", getById(folderId));
        dataTransDto.setData(jsonObject);
        log.info("documentFolderEntity send data:{}", dataTransDto);
        sendUtil.sendMsg(dataTransDto);
    }

    /**
     * Uses the same code and target as send, but the payload holds only the id under
     * "documentFolderDeleteId", so a receiver tells the two apart by key.
     */
    private void sendDelete(Long folderId) {
        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setCode("documentFolder");
        List<String> targets = new ArrayList<>();
        targets.add("base");
        dataTransDto.setTargetList(targets);
        dataTransDto.setBsId(folderId.toString());

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("documentFolderDeleteId", folderId);
        dataTransDto.setData(jsonObject);
        log.info("documentFolderDeleteId send data:{}", dataTransDto);
        sendUtil.sendMsg(dataTransDto);
    }

    @Override
    public List<JSONObject> queryAll(DocumentFolderDto queryMap) {
        // 1. 准备数据：获取当前用户被授权的 Ship ID 列表
        Set<String> categoryList = getCategoryList();
        Set<Long> permittedShipIds = getPermittedShipIds(); // 获取用户被授权的 Ship ID 集合
        // A copy is made so that adding the company ship id 0 for the query does not change
        // permittedShipIds, which is later used for edit checks.
        Set<Long> queryShipIds = new HashSet<>(permittedShipIds);
        queryShipIds.add(0L); // 公司文档的 shipId 为 0

        // 2. 获取用户级权限和上下文信息
        boolean isShoreEditor = isUserInShoreRoles(); // 判断用户是否在岸端编辑角色

        // 3. 查询数据库
        List<DocumentFolderEntity> entities = baseMapper.selectList(new LambdaQueryWrapper<DocumentFolderEntity>()
                .eq(DocumentFolderEntity::getIsDeleted, 0)
                .in(DocumentFolderEntity::getCategory, categoryList)
                .in(DocumentFolderEntity::getShipId, queryShipIds));

        // 4. 将实体转换为 JSONObject 节点，并以 ID 为键存入 Map
        Map<Long, JSONObject> nodeById = entities.stream()
                .collect(Collectors.toMap(
                        BaseAssignIDEntity::getId,
                        this::convertEntityToNode,
                        (a, b) -> a
                ));

        // 5. 初始化关系：设置 childList 和找到根节点
        Map<Long, List<JSONObject>> childrenMap = new HashMap<>();
        // Groups nodes by parent id, with a null pid counted as 0; the lists hold the same node
        // objects as nodeById, so flags set later show up wherever a node is linked.
        for (DocumentFolderEntity e : entities) {
            Long pid = Optional.ofNullable(e.getPid()).orElse(0L);
            childrenMap.computeIfAbsent(pid, k -> new ArrayList<>()).add(nodeById.get(e.getId()));
        }
        for (Map.Entry<Long, List<JSONObject>> entry : childrenMap.entrySet()) {
            Long parentId = entry.getKey();
            // Children are attached only when their parent was loaded; children of a parent
            // filtered out here (deleted, other category or unpermitted ship) stay unlinked and
            // become roots in step 6.
            if (parentId != 0 && nodeById.containsKey(parentId)) {
                JSONObject parentNode = nodeById.get(parentId);
                // 注意：这里 childList 存入的是 JSONObject，后续需要批量处理 JSONArray
                parentNode.put("childList", new JSONArray());
                for (JSONObject child : entry.getValue()) {
                    parentNode.getJSONArray("childList").add(child);
                }
            }
        }

        // 6. 收集根节点：父节点为 0 或不在结果中的节点
        List<JSONObject> roots = new ArrayList<>();
        for (DocumentFolderEntity e : entities) {
            Long pid = Optional.ofNullable(e.getPid()).orElse(0L);
            // For example, a folder whose pid points to a deleted folder becomes a root even
            // though its pid is not 0.
            if (pid == 0 || !nodeById.containsKey(pid)) {
                JSONObject rootNode = nodeById.get(e.getId());
                rootNode.putIfAbsent("isShow", false);
                roots.add(rootNode);
            }
        }

        // 7. 应用“根节点改造”逻辑：只在 root 层面做批量的筛选和权限设置
        Optional<JSONObject> companyRootOpt = roots.stream()
                .filter(r -> COMPANY_ROOT_NAME.equals(r.getString("name")))
                .findFirst();
        // If several roots share a name, only the first in query order is treated as that root.
        Optional<JSONObject> shipRootOpt = roots.stream()
                .filter(r -> SHIP_ROOT_NAME.equals(r.getString("name")))
                .findFirst();

        // 7a. 默认显示并设置为不可编辑 (在根节点层面执行一次)
        roots.forEach(r -> {
            // Only roots are reset here; nested nodes keep the defaults from convertEntityToNode
            // unless processShipRoot changes them.
            r.put("isShow", true);
            // 尚未进行权限校验，默认不可编辑
            r.put("editable", false);
        });

        // 7b. 公司文档根节点处理
        if (companyRootOpt.isPresent()) {
            JSONObject companyRoot = companyRootOpt.get();
            processCompanyRoot(companyRoot, isShoreEditor, permittedShipIds);
        } else {
            // 公司根目录不存在时，处理所有 type=0 的根节点
            roots.stream().filter(r -> Integer.valueOf(0).equals(r.getInteger("type"))).forEach(r -> {
                processCompanyRoot(r, isShoreEditor, permittedShipIds);
            });
        }

        // If a root named "Ship Documents" exists, only that root is processed; otherwise every
        // type-1 root is processed.
        if (shipRootOpt.isPresent()) {
            JSONObject shipRoot = shipRootOpt.get();
            processShipRoot(shipRoot, permittedShipIds);
        } else {
            // 船舶根目录不存在时，处理所有 type=1 的根节点
            roots.stream().filter(r -> Integer.valueOf(1).equals(r.getInteger("type"))).forEach(r -> {
                processShipRoot(r, permittedShipIds);
            });
        }

        return roots;
    }

    /**
     * 处理公司文档根节点：保留默认的显示与编辑设置。
     */
    private void processCompanyRoot(JSONObject companyRoot, boolean isShoreEditor, Set<Long> permittedShipIds) {
    }

    /**
     * 处理船舶文档根节点及其所有子节点的编辑权限。
     * 逻辑：根节点和直接子节点按根节点的 Ship ID 是否在用户授权列表中判断，更深层节点按各自的 Ship ID 判断。
     */
    private void processShipRoot(JSONObject shipRoot, Set<Long> permittedShipIds) {
        // The root is judged on its own type and shipId with shore-editor rights off, so a type-0
        // root here always comes out non-editable.
        shipRoot.put("editable", canEditNode(shipRoot, false, permittedShipIds));
        // 递归设置所有子节点的显示与编辑权限
        JSONArray childArray = shipRoot.getJSONArray("childList");
        if (ObjectUtil.isNull(childArray)) {
            return;
        }
        List<JSONObject> children = childArray.toJavaList(JSONObject.class);
        for (JSONObject child : children) {
            // Direct children take the root's verdict, not their own; for example, under a root
            // with type 1 and shipId 7, every direct child is editable when 7 is permitted.
            child.put("editable", canEditNode(shipRoot, false, permittedShipIds));
            if (child.getJSONArray("childList") != null) {
                // Deeper nodes are judged on their own type and shipId, again with shore-editor
                // rights off, so type-0 descendants are never editable.
                setAllNodesToShowAndEditable(child.getJSONArray("childList").toJavaList(JSONObject.class), false, permittedShipIds);
            }
        }
        // Stores the processed list of direct children back as the root's childList.
        shipRoot.put("childList", children);
    }

    /**
     * 递归地将节点列表及其所有子孙节点设置为可见，并按权限设置 editable 字段。
     * @param nodeList 节点列表
     */
    private void setAllNodesToShowAndEditable(List<JSONObject> nodeList, boolean isShoreEditor, Set<Long> permittedShipIds) {
        if (nodeList == null || nodeList.isEmpty()) {
            return;
        }
        for (JSONObject node : nodeList) {
            node.put("isShow", true);
            boolean editable = canEditNode(node, isShoreEditor, permittedShipIds);
            node.put("editable", editable);
            JSONArray children = node.getJSONArray("childList");
            if (children != null && !children.isEmpty()) {
                setAllNodesToShowAndEditable(children.toJavaList(JSONObject.class), isShoreEditor, permittedShipIds);
            }
        }
    }

    /**
     * 核心权限判断逻辑，根据节点的 type 和用户权限判断节点的可编辑性。
     * 如果没有特殊权限，则默认不可编辑。
     * @param node 当前节点 JSONObject
     * @param isShoreEditor 用户是否有公司文档岸端编辑权限
     * @param permittedShipIds 用户被授权的 Ship ID 列表
     * @return 该节点是否可编辑
     */
    private boolean canEditNode(JSONObject node, boolean isShoreEditor, Set<Long> permittedShipIds) {
        // A missing type denies editing; for example, type 1 with shipId 7 and permitted {0, 7}
        // gives true, while type 1 with a null shipId gives false.
        Integer type = node.getInteger("type");
        if (type == null) {
            return false;
        }

        if (type == 0) {
            // 公司子目录 (type=0)
            // 编辑权限由 isShoreEditor 决定
            return isShoreEditor;
        } else if (type == 1) {
            // 船舶子目录 (type=1)
            Long shipId = node.getLong("shipId");
            // 编辑权限完全由 ShipId 是否在授权列表中决定
            return shipId != null && permittedShipIds.contains(shipId);
        } else {
            // 其他类型或无法识别，默认不可编辑
            return false;
        }
    }

    /**
     * Copies only the listed fields, so fields such as ancestors or isDeleted are not part of the
     * node.
     */
    private JSONObject convertEntityToNode(DocumentFolderEntity e) {
        JSONObject j = new JSONObject();
        j.put("id", e.getId());
        j.put("pid", e.getPid());
        j.put("name", e.getName());
        j.put("shipId", e.getShipId());
        j.put("category", e.getCategory());
        j.put("type", e.getType());
        j.put("level", e.getLevel());
        j.put("createBy", e.getCreateBy());
        // 默认设置为可见和不可编辑，后续根据业务逻辑修改
        j.put("isShow", true);
        j.put("editable", false);
        return j;
    }


    /**
     * True when the user holds any one of the three listed role codes; no roles at all gives
     * false.
     */
    private boolean isUserInShoreRoles() {
        Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
        if (userRoleCodes == null || userRoleCodes.isEmpty()) {
            return false;
        } else {
            return userRoleCodes.contains("security_quality_superintendent") || userRoleCodes.contains("security_supervision_superintendent") || userRoleCodes.contains("ism_general_manager");
        }
    }

    // 获取当前用户被授权的 Ship ID 列表
    private Set<Long> getPermittedShipIds() {
        // A user with no vessel ids gets an empty set even if they hold one of the four shipboard
        // roles below.
        List<Long> shipIdList = userVesselRolesService.getShipIdByUserId(SecurityUtil.getUserId());
        if (shipIdList != null && !shipIdList.isEmpty()) {
            Set<Long> result = new HashSet<>(shipIdList);
            Set<String> userRoleCodes = SecurityUtil.getUserRoleCodes();
            if (userRoleCodes.contains(RoleColumnEnum.CAPTAIN.getRoleCode()) || userRoleCodes.contains(RoleColumnEnum.CHIEF_OFFICER.getRoleCode()) ||
                    userRoleCodes.contains(RoleColumnEnum.CHIEF_ENGINEER.getRoleCode()) || userRoleCodes.contains(RoleColumnEnum.SECOND_ENGINEER.getRoleCode())) {
                // Adding 0 makes type-1 nodes whose shipId is 0 editable for these roles.
                result.add(0L);
            }
            return result;
        }
        return new HashSet<>(); // 如果没有权限，返回空集合
    }

    private Set<String> getCategoryList() {
        String cargoOrTank = null;
        try {
            // Any exception from the lookup is ignored, so the filter falls back to categories "3"
            // and "0" only.
            cargoOrTank = userService.cargoOrTankByUserId();
        } catch (Exception e) {

        }
        Set<String> categoryList = new HashSet<>();
        categoryList.add("3");
        categoryList.add("0");
        if (cargoOrTank != null) {
            categoryList.add(cargoOrTank);
        }
        return categoryList;
    }

    /**
     * 递归删除
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public boolean deleteAll( Long id) {
        // 递归收集所有文件夹ID
        List<Long> allIds = new ArrayList<>();
        // Gathers the given id and all descendants depth-first; for example, 1 with children 2 and
        // 3, where 2 has child 4, gives [1, 2, 4, 3].
        collectFolderIds(id, allIds);
        // Any non-deleted status-2 document in the subtree blocks the delete before anything is
        // written.
        long activeFileCount = documentService.count(new LambdaQueryWrapper<DocumentEntity>()
                .in(DocumentEntity::getFolderId, allIds)
                .eq(DocumentEntity::getStatus, 2)
                .eq(DocumentEntity::getIsDeleted, 0));
        if(activeFileCount > 0) {
            throw new DataException("Please delete or invalidate the files that are in effect in the current folder or subfolder before operation");
        }
        // Soft delete: rows stay in the table with isDeleted set to 1.
        boolean update = update(new LambdaUpdateWrapper<DocumentFolderEntity>()
                .in(DocumentFolderEntity::getId, allIds)
                .set(BaseAssignIDEntity::getIsDeleted, 1));
        // Documents in those folders are soft-deleted only when the folder update reports success,
        // inside the same transaction.
        if (update) {
            //查询文件夹下的文件,全部都删除
            documentService.update(new LambdaUpdateWrapper<DocumentEntity>()
                    .in(DocumentEntity::getFolderId, allIds)
                    .set(BaseAssignIDEntity::getIsDeleted, 1));
        }
        // The delete message carries only the top folder id and is sent whatever the update
        // returned.
        sendDelete(id);
        return update;
    }

    /**
     * Recurses once per child returned by findChildrenByPid, so the list is filled in
     * parent-before-child order.
     */
    private void collectFolderIds(Long id, List<Long> ids) {
        ids.add(id);
        List<DocumentFolderEntity> children = baseMapper.findChildrenByPid(id);
        for (DocumentFolderEntity child : children) {
            collectFolderIds(child.getId(), ids);
        }
    }
}
