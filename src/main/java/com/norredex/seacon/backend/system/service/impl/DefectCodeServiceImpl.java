/*
 * Keeps each MOU's defect codes in the database in step with an uploaded Excel sheet or with a
 * list received over MQTT, and publishes a MOU's codes to ships. Excel rows become parent-code and
 * five-digit-code entities. getDftCodeDto compares these by code with the stored rows to build
 * add, update and logical-delete lists, and saveDftCode writes those lists. A version record keyed
 * by "mou", the MOU id and the configured ship code is rewritten after an Excel import only when
 * something changed, and after every MQTT sync with the sender's version. The publishing methods
 * read that record's version and send it with the codes.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.example.DftCodeProto;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.system.dao.DefectCodeMapper;
import com.norredex.seacon.backend.system.exception.MouIdNullException;
import com.norredex.seacon.backend.system.model.dto.DftCodeDto;
import com.norredex.seacon.backend.system.model.entity.DefectCodeEntity;
import com.norredex.seacon.backend.system.model.entity.ManagedFile;
import com.norredex.seacon.backend.system.model.query.DefectCodeQuery;
import com.norredex.seacon.backend.system.service.DefectCodeService;
import com.norredex.seacon.backend.system.service.DefectCodeTransService;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.ExcelService;
import com.norredex.seacon.backend.system.service.ManagedFileService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.eclipse.paho.mqttv5.common.MqttException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class DefectCodeServiceImpl extends BaseServiceImpl<DefectCodeMapper, DefectCodeEntity> implements DefectCodeService {

    private static final Logger log = LoggerFactory.getLogger(DefectCodeServiceImpl.class);

    /**
     * Third key of the ManagedFile version record, used for every read and write here, so versions
     * always belong to the local ship and never to a target ship.
     */
    @Value("${ship.code}")
    private String shipCode;

    //region 注入
    @Autowired
    ExcelService excelService;
    @Autowired
    DictDataService dictDataService;

    @Autowired
    DefectCodeTransService transService;

    /**
     * Reads and writes the per-MOU version record through selectByUniqueKeys and
     * saveOrUpdateVersion.
     */
    @Autowired
    ManagedFileService fileService;
    /**
     * Supplies selectAllByMouId for the diff and updateBatch for both updates and logical deletes;
     * inserts go through the base-class saveBatch.
     */
    @Autowired
    private DefectCodeMapper dftCodeMapper;

    @Autowired
    ManagedFileService managedFileService;
    //endregion

    //region 信息同步
    /**
     * 把所有缺陷码传给船端
     * @param mouId mouId
     * @throws MqttException mqtt异常
     */
    @Override
    public void transCodeToShip(int mouId) throws MqttException {

        // The query filters on mouId only.
        List<DefectCodeEntity> dftCodes = this.list(
                new LambdaQueryWrapper<DefectCodeEntity>()
                        .eq(DefectCodeEntity::getMouId, mouId)
        );

        // A record must exist for this MOU under the local ship code, because its version is read
        // without a null check.
        ManagedFile managedFile = fileService.selectByUniqueKeys("mou", String.valueOf(mouId), shipCode);

        // Broadcast topic; the two-argument overload differs only in putting the target ship code
        // into the topic.
        transService.sendDftCodeToShip(dftCodes, mouId, managedFile.getVersion(), "fromBase/to-all-ship/update-dft-code");
    }

    /**
     * 把所有缺陷码传个某船
     * @param mouId mouId
     * @param targetShipCode 目标船代码
     * @throws MqttException mqtt异常
     */
    @Override
    public void transCodeToShip(int mouId, String targetShipCode) throws MqttException {
        List<DefectCodeEntity> dftCodes = this.list(
                new LambdaQueryWrapper<DefectCodeEntity>()
                        .eq(DefectCodeEntity::getMouId, mouId)
        );

        // The version is still looked up under the local shipCode, not targetShipCode, so the
        // target receives the local version number.
        ManagedFile managedFile = fileService.selectByUniqueKeys("mou", String.valueOf(mouId), shipCode);

        // For a target ship code S1 the topic is fromBase/S1/update-dft-code.
        transService.sendDftCodeToShip(dftCodes, mouId, managedFile.getVersion(), "fromBase/" + targetShipCode + "/update-dft-code");
    }

    /**
     * 从base端接收消息
     * @param dftProto 缺陷码列表Proto
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void getDftFromMqtt(DftCodeProto.DftCodeList dftProto) {
        // 缺陷码实体
        log.info("接收到缺陷码同步消息");
        // fromProto stamps every entity with the message's mouId and carries only code and item.
        List<DefectCodeEntity> dftCodeEntities = transService.fromProto(dftProto);

        log.info("mouId" + dftProto.getMouId());
        log.info("version" + dftProto.getVersion());
        transSaveAction(dftCodeEntities, dftProto.getMouId(), dftProto.getVersion());
    }
    //endregion

    //region 操作 导入/查询

    @Override
    @Transactional(rollbackFor = Exception.class)
    public String importDftCode(MultipartFile file, Integer mouId) throws IOException, InvalidFormatException, MouIdNullException {
        // Rows are handled in sheet order, which matters because the MOU label must come before
        // any code row.
        List<List<Object>> rows = excelService.parseExcel(file);
        // 父代码实体列表
        List<DefectCodeEntity> exlParentCodes = new ArrayList<>();
        // 缺陷码实体列表
        List<DefectCodeEntity> exlDftCodes = new ArrayList<>();
        // 所有MOU选项
        List<Option<String>> mouList = dictDataService.getDictDataList("mou");

        //region 缺陷码实体和父缺陷码实体抽出

        for (List<Object> row : rows) {
            // With no mouId given, each row is searched for a MOU label until one matches. A
            // parent or code row that comes before that match reaches its handler with a null
            // mouId and throws MouIdNullException.
            if (mouId == null) {
                mouId = findMouId(row, mouList);
            }
            // The two checks exclude each other. A five-digit first cell makes the joined text
            // start with five digits, which the parent pattern rejects, so each row adds at most
            // one entity.
            handlerExlParentCode(row, exlParentCodes, exlDftCodes, mouId);
            handlerExlDftCode(row, exlDftCodes, mouId);
        }

        //endregion

        if (mouId == null) {
            // Reached only when no row matched a MOU label and no row was a parent or code row,
            // since those rows would already have thrown.
            throw new MouIdNullException("未找到备忘录，请手动选择");
        }
        // 保存缺陷码主表
        return importSaveAction(exlDftCodes, mouId);
    }


    /**
     * 缺陷码保存
     *
     * @param dftCodes 缺陷码列表
     * @param mouId    mouId
     * @return 更新总结
     */
    @Transactional(rollbackFor = Exception.class)
    public String importSaveAction(List<DefectCodeEntity> dftCodes, Integer mouId) {
        DftCodeDto dftCodeDto = saveDftCode(dftCodes, mouId);
        // 如果有更改，需要更新版本
        if ((dftCodeDto.getAddList().size() + dftCodeDto.getUpdateList().size() + dftCodeDto.getDelList().size()) > 0) {
            // Runs only if at least one code was added, updated or logically deleted, so
            // re-importing an identical sheet leaves the version unchanged.
            updateVersion(mouId);
        }
        return dftCodeDto.toSummaryString();
    }

    /**
     * 同步事务
     *
     * @param dftCodes 缺陷码
     * @param mouId    mouId
     * @param version  版本
     */
    @Transactional(rollbackFor = Exception.class)
    public void transSaveAction(List<DefectCodeEntity> dftCodes, Integer mouId, int version) {
        int count = 0;
        saveDftCode(dftCodes, mouId);
        // Unlike importSaveAction, this writes the sender's version whether or not the diff found
        // any change, so every received message overwrites the stored version.
        updateVersion(mouId, version);
        log.info("同步缺陷码成功" + count);
    }

    /**
     * 根据mouId和代码前缀获取子集缺陷码列表
     *
     * @param mouId      mouId
     * @param codePrefix 代码前缀
     * @return 缺陷码列表
     */
    @Override
    public List<DefectCodeEntity> getDftCodesByMouIdAndCodePrefix(Integer mouId, String codePrefix) {
        // likeRight builds code LIKE 'prefix%'. For example, prefix "12" matches 12345 and also a
        // parent code "12".
        return this.list(
                new LambdaQueryWrapper<DefectCodeEntity>()
                        .eq(DefectCodeEntity::getMouId, mouId)
                        .likeRight(DefectCodeEntity::getCode, codePrefix)
        );
    }

    /**
     * 分页查询缺陷码
     *
     * @param param 查询参数封装
     * @return 分页数据
     */
    @Override
    public IPage<DefectCodeEntity> listDftCode(DefectCodeQuery param) {
        Page<DefectCodeEntity> page = new Page<>(param.getPageNum(), param.getPageSize());
        LambdaQueryWrapper<DefectCodeEntity> queryWrapper = new LambdaQueryWrapper<>();
        // Each condition applies only when its field is set. mouId and code match exactly, so an
        // empty code string still filters for an empty code. item matches as a substring and only
        // when it is non-empty.
        queryWrapper.eq(param.getMouId() != null, DefectCodeEntity::getMouId, param.getMouId())
                .eq(param.getCode() != null, DefectCodeEntity::getCode, param.getCode())
                .like(param.getItem() != null && !param.getItem().isEmpty(), DefectCodeEntity::getItem, param.getItem());
        return this.page(page, queryWrapper);
    }
    //endregion


    //region 业务操作

    /**
     * 判断传入缺陷码是否在数据库中存在，返回增删改列表
     *
     * @param inputList 解析Excel得到的缺陷码列表
     *      mouId       mouId
     * @return DftCodeDto 增删改实体
     */
    private DftCodeDto getDftCodeDto(List<DefectCodeEntity> inputList, int mouId){
        // The isDeleted checks below allow for logically deleted rows in this list. A code that
        // reappears is revived through updateList instead of being inserted again. Codes must be
        // unique per MOU here, because Collectors.toMap throws IllegalStateException on a
        // duplicate key.
        List<DefectCodeEntity> dbList = dftCodeMapper.selectAllByMouId(mouId);
        List<DefectCodeEntity> addList = new ArrayList<>();
        List<DefectCodeEntity> delList;
        List<DefectCodeEntity> updateList = new ArrayList<>();

// 使用 Stream API 对比两个列表的差异
        Map<String, DefectCodeEntity> dbMap = dbList.stream()
                .collect(Collectors.toMap(DefectCodeEntity::getCode, Function.identity()));

// 检查输入列表中的 code 是否在数据库中存在或需要更新
        for (DefectCodeEntity exlCode : inputList) {
            // Codes are compared exactly, with no trimming or case folding. Duplicate input codes
            // are not merged, so a new code listed twice lands in addList twice.
            DefectCodeEntity dbCode = dbMap.get(exlCode.getCode());
            if (dbCode == null) {
                // 添加到 addList
                addList.add(exlCode);
            } else if (!Objects.equals(exlCode.getItem(), dbCode.getItem()) || dbCode.getIsDeleted() == 1) {
                // 设置相应的删除状态
                exlCode.setIsDeleted(0);
                // The input entity is the one written, with its item and isDeleted reset to 0.
                // Example: stored 12345 "Pump" marked deleted, sheet has 12345 "Pump" → revived.
                // Sheet has 12345 "Valve" → item updated. Sheet has 12345 "Pump" and stored row
                // active → no change.
                updateList.add(exlCode);
            }
        }

// 检查数据库中的 code 是否需要删除
        Set<String> exlCodes = inputList.stream().map(DefectCodeEntity::getCode).collect(Collectors.toSet());
        // Stored rows missing from the input and not yet deleted get isDeleted = 1 set in place
        // through peek, and these stored entities become the delete list. Rows already deleted are
        // skipped, so they are not counted as a change again.
        delList = dbList.stream()
                .filter(db -> !exlCodes.contains(db.getCode()) && db.getIsDeleted() != 1)
                .peek(db -> db.setIsDeleted(1))
                .collect(Collectors.toList());

        // Constructor order is add, delete, update.
        return new DftCodeDto(addList, delList, updateList);
    }

    /**
     * 判断传入缺陷码是否在数据库中存在,并更新到数据库
     * 
     * @param inputList 解析Excel得到的缺陷码列表
     * @return DftCodeDto 增删改实体
     */
    @Override
    public DftCodeDto saveDftCode(List<DefectCodeEntity> inputList, int mouId) {
        // An input equal to the stored state returns a fresh DftCodeDto and writes nothing.
        DftCodeDto dftCodeDto = getDftCodeDto(inputList, mouId);
        if(dftCodeDto.getAddList().isEmpty() && dftCodeDto.getDelList().isEmpty() && dftCodeDto.getUpdateList().isEmpty() ){
            return new DftCodeDto();
        }
        // When called from importSaveAction or transSaveAction, these writes run inside that
        // method's transaction and roll back with it.
        saveDftCode(dftCodeDto);
        return dftCodeDto;
    }

    /**
     * 缺陷码更新
     *
     * @param dftCodeDto 缺陷码增删改列表
     */
    @Override
    public void saveDftCode(DftCodeDto dftCodeDto) {
        List<DefectCodeEntity> addList = dftCodeDto.getAddList();
        List<DefectCodeEntity> delList = dftCodeDto.getDelList();
        List<DefectCodeEntity> updateList = dftCodeDto.getUpdateList();

        // 添加新条目
        if (!addList.isEmpty()) {
            try {
                // Inserts go through the MyBatis-Plus base-class batch save.
                this.saveBatch(addList);
                log.info("addList is {}", addList.stream().map(DefectCodeEntity::getCode).collect(Collectors.toList()));
            } catch (Exception e) {
                // A duplicate-key failure, like any other failure, is rethrown, which rolls back
                // the caller's transaction.
                if (e.getMessage().contains("Duplicate entry")) {
                    log.warn("Duplicate entry detected during batch insert: {}", e.getMessage());
                    throw new RuntimeException("Batch insert failed due to duplicate entry", e);
                } else {
                    log.error("Unexpected error occurred during batch insert: {}", e.getMessage());
                    throw new RuntimeException("Batch insert failed due to unexpected error", e);
                }
            }
        }

        // 更新已变更条目
        if (!updateList.isEmpty()) {
            // Updates and logical deletes both go through updateBatch. Delete entities carry the
            // isDeleted = 1 set during the diff.
            dftCodeMapper.updateBatch(updateList);
            log.info("updateList is {}", updateList.stream().map(DefectCodeEntity::getCode).collect(Collectors.toList()));
        }

        // 删除 (逻辑删除) 条目
        if (!delList.isEmpty()) {
            dftCodeMapper.updateBatch(delList);
        }
    }

    /**
     * 处理Excel行，抽取 缺陷码和缺陷码的父缺陷码
     *
     * @param row        Excel 行
     * @param parentCodes 父缺陷码列表
     * @param dftCodes   缺陷码列表
     * @param mouId      MOU ID
     */
    private void handlerExlParentCode(List<Object> row, List<DefectCodeEntity> parentCodes, List<DefectCodeEntity> dftCodes, Integer mouId) throws MouIdNullException {
        // The parent check joins all non-blank cells, so a parent label spread over several cells
        // is still recognised.
        if (!ifParentCode(row)) {
            return;
        }
        if (mouId == null) {
            throw new MouIdNullException("未找到备忘录，请手动选择");
        }
        // The row is joined without separators before the split. For example, ["3 -", "Hull"]
        // becomes "3 -Hull", giving code 3 and name Hull. A parent row goes into both lists, and
        // only dftCodes is saved.
        try {
            // 父缺陷码 "0-12控制柜" 按第一个 "-" 拆分成代码 0 和名称 12控制柜
            String[] rowStr = joinNonNullElements(row).split("-", 2);
            // Because the split keeps an empty tail, "0-" yields an empty name. Any exception here
            // is logged and the row is dropped instead of aborting the import.
            DefectCodeEntity parentCode = new DefectCodeEntity(rowStr[0].trim(), rowStr[1].trim(), mouId);
            parentCodes.add(parentCode);
            dftCodes.add(parentCode);
            log.info("找到parentCode " + row.get(0));
        } catch (Exception e) {
            log.error("处理parentCode异常" + e.getMessage());
            log.error(row.toString());
        }
    }

    /**
     * 处理Excel行，抽取 缺陷码实体
     *
     * @param row      Excel 行
     * @param dftCodes 缺陷码列表
     * @param mouId    MOU ID
     */
    private void handlerExlDftCode(List<Object> row, List<DefectCodeEntity> dftCodes, Integer mouId) throws MouIdNullException {
        if (!ifDftCode(row)) {
            return;
        }
        if (mouId == null) {
            throw new MouIdNullException("未匹配到MOU");
        }
        try {
            // Code comes from the first cell and item from the second. A row with one cell or a
            // null second cell throws, which is logged, and the row is skipped.
            DefectCodeEntity code = new DefectCodeEntity(row.get(0).toString(), row.get(1).toString(), mouId);
            dftCodes.add(code);
            log.info("找到code " + row.get(0));
        } catch (Exception e) {
            log.error("处理code异常" + e.getMessage());
            log.error(row.toString());
        }
    }
    //endregion

    //region 判断字符串是否为缺陷码/父缺陷码
    /**
     * 判断 row 是否为缺陷码 parentCode
     *
     * @param row Excel 行
     * @return true 为父缺陷码
     */
    private boolean ifParentCode(List<Object> row) {
        try {
            // Any exception while joining the cells counts as "not a parent row".
            if (!matchParentCode(joinNonNullElements(row))) {
                return false;
            }
            return true;
        } catch (Exception e) {
            log.error(e.getMessage());
            return false;
        }
    }

    /**
     * 判断 row 是否为缺陷码
     *
     * @param row Excel 行
     * @return true 为缺陷码
     */
    private boolean ifDftCode(List<Object> row) {
        try {
            // A null or missing first cell throws, which is caught and treated as "not a code
            // row".
            if (!matchDftCode(row.get(0).toString().trim())) {
                return false;
            }
            return true;
        } catch (Exception e) {
            log.error(e.getMessage());
            return false;
        }
    }

    /**
     * 判断是否为缺陷码
     *
     * @param input Excel 字符串
     * @return true 为缺陷码
     */
    private boolean matchDftCode(String input) {
        // matches needs the whole trimmed cell to be exactly five digits, so 12345 passes while
        // 1234 and 12345A do not.
        return input.matches("\\d{5}");
    }

    /**
     * 判断是否为父缺陷码
     *
     * @param input String
     * @return 判断是否为父缺陷码 正则匹配
     */
    public boolean matchParentCode(String input) {
        // 匹配开头1位到4位的数字，后跟可选空白和 "-"
        Pattern pattern = Pattern.compile("^(\\d{1,4})\\s*-.*");
        // find with the ^ anchor tests only the start of the text. "12 - Deck" matches, while
        // "12345-x" fails because a fifth digit sits where the dash or space must be.
        Matcher matcher = pattern.matcher(input);

        // 检查输入字符串是否符合条件
        return matcher.find();
    }
    //endregion

    //region 工具方法
    /**
     * 合并row中非空并格式化
     *
     * @param row Excel 行
     * @return 合并row中非空并格式化
     */
    public String joinNonNullElements(List<Object> row) {
        // Cells are trimmed, blanks and nulls dropped, and the rest concatenated without
        // separators. For example, [" 0-", null, "", "Hull "] gives "0-Hull".
        return row.stream()
                .filter(Objects::nonNull)
                .map(Object::toString)
                .map(String::trim)
                .filter(str -> !str.isEmpty())
                .collect(Collectors.joining());
    }

    /**
     * 根据 row 字符串是否包含 备忘录Label，来寻找mouId
     *
     * @param row     Excel 行
     * @param mouList MOU 选项列表
     * @return MOU ID
     */
    private Integer findMouId(List<Object> row, List<Option<String>> mouList) {
        // Both sides lose their spaces and are upper-cased before a substring test, so label "Ab
        // Cd" matches a row containing "abcd notes".
        String rowStr = sanitizeString(joinNonNullElements(row));

        // The first matching option in list order wins. Its value must parse as an integer,
        // otherwise NumberFormatException escapes and aborts the import. No match gives null.
        return mouList.stream()
                .filter(option -> rowStr.contains(sanitizeString(option.getLabel())))
                .map(option -> Integer.valueOf(option.getValue()))
                .findFirst()
                .orElse(null);
    }

    /**
     * 字符串缺陷码规范化
     *
     * @param input input
     * @return 字符串缺陷码规范化
     */
    private String sanitizeString(String input) {
        // Only the ASCII space is removed; tabs and other whitespace stay.
        return input.replace(" ", "").toUpperCase();
    }
    //endregion

    //region 版本管理
    /**
     * 更新version 为指定版本号
     *
     * @param mouId   MOU ID
     * @param version 版本号
     */
    private void updateVersion(Integer mouId, int version) {
        // The two updateVersion overloads build the same three-part key and differ only in the
        // version they pass.
        ManagedFile managedFile = new ManagedFile();
        managedFile.setFileValue(String.valueOf(mouId));
        managedFile.setFileCode("mou");
        managedFile.setShipId(shipCode);
        managedFile.setVersion(version);
        // Stores the exact version received from the sync message.
        fileService.saveOrUpdateVersion(managedFile);
    }

    /**
     * 更新version 自增
     *
     * @param mouId MOU ID
     */
    private void updateVersion(Integer mouId) {
        ManagedFile managedFile = new ManagedFile();
        managedFile.setFileValue(String.valueOf(mouId));
        managedFile.setFileCode("mou");
        managedFile.setShipId(shipCode);
        // A null version is this overload's way of asking saveOrUpdateVersion for the
        // self-incremented version.
        managedFile.setVersion(null);
        fileService.saveOrUpdateVersion(managedFile);
    }
    //endregion
}
