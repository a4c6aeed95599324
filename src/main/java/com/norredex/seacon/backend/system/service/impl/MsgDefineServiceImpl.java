/*
 * Manages message definitions and the per-receiver message records created from them. A definition
 * is a template tied to a module, with optional parameters. Definitions are paged, read, added,
 * updated and soft-deleted through the base mapper. Records are written by the send methods: each
 * looks up a definition, checks that parameters are present when the definition declares them, and
 * stores a record whose parameters are kept as a JSON map. The asynchronous senders then pass the
 * saved record to sendToEnd for synchronisation. Later calls flip record flags (handled, read)
 * with conditional updates, and the paging methods fill in language-specific text, substitute
 * parameters into the content, and attach tags and per-category counts taken from dictionary data.
 */
package com.norredex.seacon.backend.system.service.impl;

import cn.hutool.core.lang.Assert;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.common.core.base.KeyValue;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.exception.DataException;
import com.norredex.common.core.utils.MessageUtil;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.system.dao.MsgDefineMapper;
import com.norredex.seacon.backend.system.dao.MsgRecordMapper;
import com.norredex.seacon.backend.system.mapstruct.MsgDefineConverter;
import com.norredex.seacon.backend.system.mapstruct.MsgRecordConverter;
import com.norredex.seacon.backend.system.model.dto.MsgDefineDto;
import com.norredex.seacon.backend.system.model.dto.MsgRecordDto;
import com.norredex.seacon.backend.system.model.entity.ModuleEntity;
import com.norredex.seacon.backend.system.model.entity.MsgDefineEntity;
import com.norredex.seacon.backend.system.model.entity.MsgRecordEntity;
import com.norredex.seacon.backend.system.model.query.MsgDefineQuery;
import com.norredex.seacon.backend.system.model.vo.ModuleVo;
import com.norredex.seacon.backend.system.model.vo.MsgDefineVo;
import com.norredex.seacon.backend.system.model.vo.MsgRecordVo;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.system.service.ModuleService;
import com.norredex.seacon.backend.system.service.MsgDefineService;
import com.norredex.seacon.backend.system.service.MsgRecordService;
import com.norredex.seacon.backend.system.service.UserService;
import com.norredex.seacon.backend.system.trans.dto.DataTransDto;
import com.norredex.seacon.backend.system.trans.handler.SendUtil;
import com.norredex.seacon.backend.utils.ContextUtil;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.text.StringSubstitutor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class MsgDefineServiceImpl extends BaseServiceImpl<MsgDefineMapper, MsgDefineEntity> implements MsgDefineService {
    private static final Logger log = LoggerFactory.getLogger(MsgDefineServiceImpl.class);


    @Autowired
    private MsgDefineConverter converter;

    @Autowired
    private ModuleService moduleService;

    @Autowired
    private MsgRecordService msgRecordService;

    @Autowired
    private MsgRecordConverter msgRecordConverter;

    /**
     * Inserts go through msgRecordService, while flag changes and paged or counted reads use this
     * mapper directly with update wrappers and custom queries.
     */
    @Autowired
    private MsgRecordMapper msgRecordMapper;

    /**
     * Carries saved records to the other end in sendToEnd.
     */
    @Autowired
    private SendUtil sendUtil;

    @Autowired
    private UserService userService;

    /**
     * Supplies the msg_tag dictionary used by setTag and the module_category dictionary used by
     * getTaskCount.
     */
    @Autowired
    private DictDataService dictDataService;

    /**
     * 分页
     *
     * @param queryParams queryParams
     * @return return
     */
    @Override
    public IPage<MsgDefineVo> getPage(MsgDefineQuery queryParams) {
        // A null query yields a null page rather than an empty one, so callers must handle null.
        if (queryParams == null) {
            return null;
        }
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();
        // Page number and size are passed through unchanged into the custom mapper query.
        Page<MsgDefineVo> page = new Page<>(pageNum, pageSize);
        return baseMapper.getPage(page, queryParams);
    }


    /**
     * 获取表单数据
     *
     * @param id id
     * @return 表单数据
     */
    @Override
    public MsgDefineVo getForm(Integer id) {
        if (id == null) {
            return null;
        }
        // A missing row is logged and answered with null, the same result a null id gets.
        MsgDefineEntity entity = getById(id);
        if (entity == null) {
            log.error("no MsgDefineEntity found for id: {}", id);
            return null;
        }
        MsgDefineVo ret = converter.toVO(entity);
        // The module name is not part of the entity, so it is looked up separately; a missing
        // module leaves the name unset instead of failing.
        if (ret.getModuleId() != null) {
            ModuleEntity moduleEntity = moduleService.getById(ret.getModuleId());
            if (moduleEntity != null) {
                ret.setModuleName(moduleEntity.getName());
            }
        }
        return ret;
    }

    /**
     * 添加
     *
     * @param data data
     * @return
     */
    @Override
    public ResponseEntity add(MsgDefineDto data) {
        if (data == null) {
            log.error("bad request, MsgDefineDto is null!");
            return ResponseEntity.error("Bad request!");
        }
        // A blank message code falls back to the module code, and that copied value is not checked
        // for duplicates; only a caller-supplied code is counted against existing rows.
        if(StringUtils.isEmpty(data.getMessageCode())) {
            data.setMessageCode(data.getModuleCode());
        } else {
            long count = count(new LambdaQueryWrapper<MsgDefineEntity>().eq(MsgDefineEntity::getMessageCode, data.getMessageCode()));
            // Hutool's Assert throws IllegalArgumentException when a row with this code already
            // exists, so a duplicate aborts before conversion and save.
            Assert.isTrue(count== 0, "Message code already exists");
        }
        MsgDefineEntity entity = converter.toEntity(data);
        if (save(entity)) {
            return ResponseEntity.ok();
        }
        log.error("fail to add, {}", data);
        return ResponseEntity.error("Add failed!");
    }

    /**
     * 更新
     *
     * @param data data
     * @return
     */
    @Override
    public ResponseEntity update(MsgDefineDto data) {
        if (data == null || data.getId() == null) {
            log.error("bad request, MsgDefineDto data: {}", data);
            return ResponseEntity.error("Bad request!");
        }
        // The id selects the row; when no row is updated, updateById returns false and the error
        // response is returned.
        MsgDefineEntity entity = converter.toEntity(data);
        if (updateById(entity)) {
            return ResponseEntity.ok();
        }
        log.error("fail to add, {}", data);
        return ResponseEntity.error("Add failed!");
    }

    /**
     * 删除
     *
     * @param id id
     * @return
     */
    @Override
    public ResponseEntity delete(Integer id) {
        if (id == null) {
            return ResponseEntity.error("Bad request!");
        }
        // Soft delete: the row stays, with isDeleted set to 1 and updateBy set to the current
        // user, and the answer is ok even when no row has this id. The by-code lookups below
        // filter on isDeleted = 0, so after this a definition is no longer found by its message
        // code there.
        this.update(new LambdaUpdateWrapper<MsgDefineEntity>().eq(MsgDefineEntity::getId, id)
                .set(BaseEntity::getIsDeleted, 1)
                .set(BaseEntity::getUpdateBy, SecurityUtil.getUserId()));
        return ResponseEntity.ok();
    }

    @Override
    public ResponseEntity sendMsg(MsgRecordDto dto) {
        // Both the definition id and the receiver are required before anything is looked up.
        if (dto == null || dto.getMsgId() == null || dto.getReceiverId() == null) {
            log.error("invalid dto, dto: {}", dto);
            return ResponseEntity.error("Bad request!");
        }
        MsgDefineEntity msgEntity = getById(dto.getMsgId());
        if(msgEntity == null){
            log.error("msgEntity is null, dto: {}", dto);
            return ResponseEntity.error("Bad request!");
        }
        String params = msgEntity.getParams();
        // When the definition declares parameters, the request must bring a non-empty parameter
        // list; the list's keys are not compared with the declared parameters.
        if(!StringUtils.isEmpty(params) && CollectionUtils.isEmpty(dto.getParamList())) {
            log.error("params is wrong, dto: {}", dto);
            return ResponseEntity.error("Invalid message parameters!");
        }
        // Collectors.toMap throws on a repeated key or a null value, so each key in paramList must
        // be unique and carry a value. Example: one pair shipName=Alpha is stored in params as the
        // JSON text {"shipName":"Alpha"}.
        Map<String, String> paraMap = dto.getParamList() == null ? new HashMap<>()
                : dto.getParamList().stream().collect(Collectors.toMap(KeyValue::getKey, KeyValue::getValue));
        dto.setParams(JSON.toJSONString(paraMap));
        MsgRecordEntity msgRecordEntity =  msgRecordConverter.toEntity(dto);
        // Every record written in this class gets source 1.
        msgRecordEntity.setSource(1);
        msgRecordEntity.setCreateTime(LocalDateTime.now());
        msgRecordEntity.setUpdateTime(LocalDateTime.now());
        // Unlike the asynchronous senders, this path only stores the record and does not call
        // sendToEnd.
        msgRecordService.save(msgRecordEntity);
        return ResponseEntity.ok();
    }

    /**
     * 批量保存消息记录
     *
     * @param dtoList dtoList
     */
    @Override
    public void sendMsgBatch(List<MsgRecordDto> dtoList) {
        List<MsgRecordEntity> insertList = new ArrayList<>();
        // Each DTO's paraMap is serialised into params without any check against its definition.
        // All records are then inserted with one saveBatch call, and an empty list inserts
        // nothing.
        for (MsgRecordDto dto : dtoList) {
            dto.setParams(JSON.toJSONString(dto.getParaMap()));
            MsgRecordEntity msgRecordEntity = msgRecordConverter.toEntity(dto);
            msgRecordEntity.setCreateTime(LocalDateTime.now());
            msgRecordEntity.setUpdateTime(LocalDateTime.now());
            msgRecordEntity.setSource(1);
            insertList.add(msgRecordEntity);
        }
        if (insertList.size() > 0) {
            msgRecordService.saveBatch(insertList);
        }
    }


    /**
     * 异步发送消息
     *
     * @param msgId    msgId
     * @param receiver receiver
     * @param paraMap  paraMap
     */
    @Override
    @Async("taskExecutor")
    public void sendMsg(Long msgId, Long sender, Long receiver, Map<String, String> paraMap) {
        // Runs on the taskExecutor pool when invoked through the Spring proxy, so callers get no
        // result; each failure below is only logged before returning.
        log.info("msgId: {} is sending, thread is {}", msgId, Thread.currentThread().getName());
        if (msgId == null || receiver == null) {
            log.error("sendMsg param is not correct, msgId:{}, receiver:{}", msgId, receiver);
            return;
        }
        MsgDefineEntity msgEntity = getById(msgId);
        if(msgEntity == null) {
            log.error("msgEntity is null, msgId: {}", msgId);
            return;
        }
        String params = msgEntity.getParams();
        // A null paraMap is accepted only when the definition has no parameters.
        if(!StringUtils.isEmpty(params) && paraMap == null) {
            log.error("params is wrong, msgEntity: {}", msgEntity);
            return;
        }
        // The record is built by hand with no sender, module code or link; the sender argument is
        // used only to decide synchronisation.
        MsgRecordEntity msgRecordEntity = new MsgRecordEntity();
        msgRecordEntity.setMsgId(msgId);
        msgRecordEntity.setParams(JSON.toJSONString(paraMap));
        msgRecordEntity.setCreateTime(LocalDateTime.now());
        msgRecordEntity.setUpdateTime(LocalDateTime.now());
        msgRecordEntity.setReceiverId(receiver);
        msgRecordEntity.setSource(1);
        msgRecordService.save(msgRecordEntity);
        // sendToEnd reads the record id, so it has to run after save; a record without an id would
        // make its toString call throw.
        sendToEnd(msgRecordEntity, sender, receiver);
    }

    /**
     * 待办推送
     *
     * @param msgId      msgId
     * @param receiverId receiverId
     * @param paraMap    paraMap
     */
    @Override
    @Async("taskExecutor")
    public void sendToDoTask(Long msgId, Long senderId, Long receiverId, String busId, Map<String, String> paraMap) {
        log.info("ToDoTask msgId: {} is sending, thread is {}", msgId, Thread.currentThread().getName());
        if (msgId == null || senderId == null) {
            log.error("sendMsg param is not correct, msgId:{}, receiver:{}", msgId, senderId);
            return;
        }
        MsgDefineEntity msgEntity = getById(msgId);
        if(msgEntity == null) {
            log.error("msgEntity is null, msgId: {}", msgId);
            return;
        }
        String params = msgEntity.getParams();
        if(!StringUtils.isEmpty(params) && paraMap == null) {
            log.error("params is wrong, msgEntity: {}", msgEntity);
            return;
        }
        // The module is resolved from the definition's moduleId, and its redirect link and code
        // are copied onto the record. A missing module leaves both empty, but the record is still
        // saved and sent.
        ModuleEntity moduleEntity = moduleService.getById(msgEntity.getModuleId());
        MsgRecordEntity msgRecordEntity = new MsgRecordEntity();
        msgRecordEntity.setMsgId(msgId);
        msgRecordEntity.setParams(JSON.toJSONString(paraMap));
        msgRecordEntity.setCreateTime(LocalDateTime.now());
        msgRecordEntity.setUpdateTime(LocalDateTime.now());
        msgRecordEntity.setBusId(busId);
        msgRecordEntity.setReceiverId(receiverId);
        msgRecordEntity.setSource(1);
        msgRecordEntity.setSenderId(senderId);
        if(moduleEntity != null) {
            msgRecordEntity.setRedirectLink(moduleEntity.getRedirectLink());
            msgRecordEntity.setModuleCode(moduleEntity.getCode());
        }
        msgRecordService.save(msgRecordEntity);
        sendToEnd(msgRecordEntity, senderId, receiverId);
    }

    /**
     * Finds the definition by message code instead of by id, and takes the module code, redirect
     * link and clear tag from the caller. The shipId argument is only logged.
     */
    @Override
    @Async("taskExecutor")
    public void sendToDoTask(String messageCode, String moduleCode, Long senderId, Long receiverId, String busId,  String redirectLink, Map<String, String> paraMap, Long shipId, String clearTag) {
        log.info("sendToDoTask moduleCode: {} is sending, messageCode: {},senderId: {},  receiverId : {}, busId : {} ,redirectLink is {},paraMap is {}, shipId is {} ,thread is {},  ",
                moduleCode, messageCode, senderId, receiverId, busId, redirectLink, JSON.toJSONString(paraMap), shipId, Thread.currentThread().getName());
        if (messageCode == null || receiverId == null) {
            log.error("sendToDoTask sendMsg param is not correct, messageTypeCode:{}, receiver:{}", messageCode, receiverId);
            return;
        }
        // The code condition is added only for a non-empty code, and deleted definitions are
        // excluded. MyBatis-Plus getOne throws when more than one live definition shares the code.
        MsgDefineEntity msgEntity = getOne(new LambdaQueryWrapper<MsgDefineEntity>().eq(StringUtils.isNotEmpty(messageCode), MsgDefineEntity::getMessageCode, messageCode)
                .eq(BaseEntity::getIsDeleted, 0));
        if(msgEntity == null) {
            log.error("sendToDoTask 根据messageTypeCode查询得到的msgEntity为空, moduleCode: {}, messageCode: {} ", moduleCode, messageCode);
            return;
        }
        String params = msgEntity.getParams();
        if(!StringUtils.isEmpty(params) && paraMap == null) {
            log.error("sendToDoTask params is empty or paraMap is null , msgEntity: {}", msgEntity);
            return;
        }

        // A caller-supplied redirect link wins. Only when that link is empty and a module code is
        // given is the module's link used. Example: moduleCode X with a null link takes module X's
        // link, while "/a/${id}" is kept as given.
        if(!StringUtils.isEmpty(moduleCode) && StringUtils.isEmpty(redirectLink)) {
            ModuleVo moduleEntity = moduleService.getModuleInfoByModuleCode(moduleCode);
            if (moduleEntity != null) {
                redirectLink = moduleEntity.getRedirectLink();
            }
        }
        MsgRecordEntity msgRecordEntity = new MsgRecordEntity();
        msgRecordEntity.setMsgId(msgEntity.getId());
        msgRecordEntity.setModuleCode(moduleCode);
        msgRecordEntity.setRedirectLink(redirectLink);
        msgRecordEntity.setParams(JSON.toJSONString(paraMap));
        msgRecordEntity.setCreateTime(LocalDateTime.now());
        msgRecordEntity.setUpdateTime(LocalDateTime.now());
        msgRecordEntity.setBusId(busId);
        // New to-do records start unhandled and unread, which matches clearByCode's isHandled = 0
        // filter and the task page's default.
        msgRecordEntity.setIsHandled(0);
        msgRecordEntity.setIsRead(0);
        msgRecordEntity.setSource(1);
        msgRecordEntity.setReceiverId(receiverId);
        msgRecordEntity.setSenderId(senderId);
        // The clear tag stored here is later matched against the msg_tag dictionary by setTag.
        msgRecordEntity.setClearTag(clearTag);
        msgRecordService.save(msgRecordEntity);
        sendToEnd(msgRecordEntity, senderId, receiverId);
    }

    private void sendToEnd(MsgRecordEntity msgRecordEntity, Long senderId, Long receiverId) {
        // When checkUsersSameEnd reports true for the pair, nothing is sent.
        if (userService.checkUsersSameEnd(senderId, receiverId)) {
            log.info("船端发送msgRecord消息到岸端：发送者: {} 与接收者: {} 同端，无需同步消息",
                    SecurityUtil.getUserId(), receiverId);
            return;
        }

        DataTransDto dataTransDto = new DataTransDto();
        dataTransDto.setData(msgRecordEntity);
        dataTransDto.setCode("msgRecord");
        // The record id becomes the business id of the payload, and the target list holds the
        // single entry "base".
        dataTransDto.setBsId(msgRecordEntity.getId().toString());
        dataTransDto.setTargetList(Arrays.asList("base"));
        sendUtil.sendMsg(dataTransDto);
        log.info("船端发送msgRecord消息到岸端： {} ", JSON.toJSONString(dataTransDto));
    }

    /**
     * 将消息标记为已处理
     *
     * @param msgId
     * @param busId
     */
    @Override
    @Async("taskExecutor")
    public void clearMsg(Long msgId, String busId) {
        if (msgId == null) {
            return;
        }
        // Marks every record of the definition as handled, narrowed to one busId only when busId
        // is non-null. The null entity means only the set clauses are written. Records already
        // handled are written again with a new updateTime.
        msgRecordMapper.update(null, new LambdaUpdateWrapper<MsgRecordEntity>().eq(MsgRecordEntity::getMsgId, msgId)
                .eq(busId != null, MsgRecordEntity::getBusId, busId)
                .set(MsgRecordEntity::getIsHandled, 1)
                .set(MsgRecordEntity::getUpdateTime, LocalDateTime.now())
        );
    }

    /**
     * 按消息编码将未处理的消息标记为已处理
     *
     * @param msgCode
     * @param busId
     */
    @Override
    public Boolean clearByCode(String msgCode, String busId, String clearTag, String moduleCode) {
        // Both the code and the business id are required; an empty value returns false without
        // touching any record.
        if (StringUtils.isEmpty(msgCode) || StringUtils.isEmpty(busId)) {
            log.error("clearByCode bad params, msgCode:{}, busId:{}", msgCode, busId);
            return false;
        }
        MsgDefineEntity msgEntity = getOne(new LambdaQueryWrapper<MsgDefineEntity>().eq(MsgDefineEntity::getMessageCode, msgCode)
                .eq(BaseEntity::getIsDeleted, 0));
        if (msgEntity == null) {
            log.error("clearByCode cannot find msgEntity, msgCode: {}, busId: {} ", msgCode, busId);
            return false;
        }
        // Unlike the senders, a module code that resolves to nothing aborts the clear with false.
        ModuleVo moduleEntity = moduleService.getModuleInfoByModuleCode(moduleCode);
        if (moduleEntity == null) {
            log.error("clearByCode cannot find moduleEntity, moduleCode: {}, busId: {} ", moduleCode, busId);
            return false;
        }
        // Handled records get the module's view link in place of their redirect link. A tag
        // containing Return or Removed sets the link to null instead. Example: "Returned" gives a
        // null link, while "Approved" gives the view link.
        String link = moduleEntity.getViewLink();
        if(StringUtils.isNotBlank(clearTag) && (clearTag.contains("Return") || clearTag.contains("Removed"))) {
            link = null;
        }
        // Only records of this definition and busId that are still unhandled change. The clear tag
        // is written only when non-blank, and true is returned even when no row matched.
        msgRecordMapper.update(null, new LambdaUpdateWrapper<MsgRecordEntity>().eq(MsgRecordEntity::getMsgId, msgEntity.getId())
                .eq(MsgRecordEntity::getBusId, busId)
                .eq(MsgRecordEntity::getIsHandled, 0)
                .set(MsgRecordEntity::getIsHandled, 1)
                .set(StringUtils.isNotBlank(clearTag), MsgRecordEntity::getClearTag, clearTag)
                .set(MsgRecordEntity::getRedirectLink, link)
                .set(MsgRecordEntity::getUpdateTime, LocalDateTime.now())
        );
        return true;
    }

    /**
     * 已读
     *
     * @param id
     * @return
     */
    @Override
    public ResponseEntity readMsg(Long id) {
        if (id == null) {
            return ResponseEntity.error("Bad request!");
        }
        // The receiver filter ties the update to the current user, so an id belonging to someone
        // else changes nothing yet still answers ok.
        msgRecordMapper.update(null, new LambdaUpdateWrapper<MsgRecordEntity>().eq(MsgRecordEntity::getId, id)
                .eq(MsgRecordEntity::getReceiverId, SecurityUtil.getUserId())
                .set(MsgRecordEntity::getIsRead, 1)
                .set(MsgRecordEntity::getUpdateTime, LocalDateTime.now())
        );
        return ResponseEntity.ok();
    }

    /**
     * 全部已读
     *
     * @return
     */
    @Override
    public ResponseEntity readAll() {
        // Marks all of the current user's records read, with no filter on category or handled
        // state.
        msgRecordMapper.update(null, new LambdaUpdateWrapper<MsgRecordEntity>().eq(MsgRecordEntity::getReceiverId, SecurityUtil.getUserId())
                .set(MsgRecordEntity::getIsRead, 1)
                .set(MsgRecordEntity::getUpdateTime, LocalDateTime.now())
        );
        return ResponseEntity.ok();
    }

    @Override
    public IPage<MsgRecordVo> getMsgPage(MsgDefineQuery queryParams) {
        if (queryParams == null) {
            return null;
        }
        // The receiver is always overwritten with the current user, so callers cannot page another
        // user's records.
        queryParams.setReceiverId(Long.valueOf(SecurityUtil.getUserId()));
        int pageNum = queryParams.getPageNum();
        int pageSize = queryParams.getPageSize();
        Page<MsgRecordVo> page = new Page<>(pageNum, pageSize);
        // "all" is cleared to null so the query receives no module category.
        if (queryParams != null && "all".equals(queryParams.getModuleCategory())) {
            queryParams.setModuleCategory(null);
        }
        IPage<MsgRecordVo> msgPage;
        // A category of null or 1 selects the message-centre query; any other value selects the
        // task query, where a missing isHandled defaults to 0 so only open tasks are listed.
        if (queryParams.getCategory() == null || queryParams.getCategory().equals(1)) {
            //消息中心
            msgPage = msgRecordMapper.getMsgPage(page, queryParams);
        } else {
            //代办消息
            if(queryParams.getIsHandled() == null) {
                queryParams.setIsHandled(0);
            }
            msgPage = msgRecordMapper.getTaskPage(page, queryParams);
        }
        // Both post-processing steps edit the page's records in place.
        constructMsg(msgPage.getRecords());
        setTag(msgPage.getRecords());
        return msgPage;
    }

    private void setTag(List<MsgRecordVo> msgList) {
        if (CollectionUtils.isEmpty(msgList)) {
            return;
        }
        // Tags are keyed by their English label, which is what records hold as the clear tag. A
        // duplicate English label in the dictionary makes toMap throw.
        List<Option<String>> tagList = dictDataService.getDictDataList("msg_tag");
        Map<String, Option<String>> tagMap = tagList.stream().collect(Collectors.toMap(Option::getLabelEn, Function.identity()));
        // In Chinese the displayed tag is replaced by the Chinese label, and otherwise the English
        // tag stays; both branches set tagId to the dictionary value. Tags not found in the
        // dictionary are left unchanged.
        if (ContextUtil.isChinese()) {
            for (MsgRecordVo recordVo : msgList) {
                if (tagMap.containsKey(recordVo.getClearTag())) {
                    Option<String> tag = tagMap.get(recordVo.getClearTag());
                    log.info("tag is {}, valie:{}", tag, tag.getValue());
                    recordVo.setClearTag(tag.getLabel());
                    recordVo.setTagId(tag.getValue());
                }
            }
        } else {
            for (MsgRecordVo recordVo : msgList) {
                if (tagMap.containsKey(recordVo.getClearTag())) {
                    recordVo.setTagId(tagMap.get(recordVo.getClearTag()).getValue());
                }
            }
        }
    }

    private void constructMsg(List<MsgRecordVo> msgList) {
        if (CollectionUtils.isEmpty(msgList)) {
            return;
        }
        for (MsgRecordVo vo : msgList) {
            // Non-Chinese callers get the English module name and content. The English fields are
            // then cleared in every case so only one language is returned.
            if (!ContextUtil.isChinese()) {
                vo.setModuleName(vo.getModuleNameEn());
                vo.setContent(vo.getContentEn());
            }
            vo.setModuleNameEn(null);
            vo.setContentEn(null);
            // Substitution happens only when both params and content are non-empty; otherwise
            // genContent stays unset and content is kept.
            if (!StringUtils.isEmpty(vo.getParams()) && !StringUtils.isEmpty(vo.getContent())) {
                JSONObject paramJson = JSON.parseObject(vo.getParams());
                if (paramJson != null) {
                    // Re-parsing through TypeReference yields a String-to-String map for the
                    // substitutor.
                    Map<String, String> paramMap = JSONObject.parseObject(paramJson.toString(), new TypeReference<Map<String, String>>() {
                    });

                    //根据当前语言需要设置一下参数
                    if (!ContextUtil.isChinese()) {
                        // For non-Chinese callers, an English variant that is present and
                        // non-empty replaces the base key that templates use. Example: shipName=甲
                        // with shipNameEn=Alpha turns shipName into Alpha.
                        if (paramMap.containsKey("moduleNameEn") && StringUtils.isNotEmpty(paramMap.get("moduleNameEn"))) {
                            paramMap.put("moduleName",paramMap.get("moduleNameEn"));
                        }
                        if (paramMap.containsKey("shipNameEn") && StringUtils.isNotEmpty(paramMap.get("shipNameEn"))) {
                            paramMap.put("shipName",paramMap.get("shipNameEn"));
                        }
                        if (paramMap.containsKey("submitterEn") && StringUtils.isNotEmpty(paramMap.get("submitterEn"))) {
                            paramMap.put("submitter",paramMap.get("submitterEn"));
                        }
                    }
                    // StringSubstitutor replaces ${key} placeholders, and a placeholder with no
                    // key in the map stays as written. Example: "${shipName} submitted" with
                    // shipName=Alpha gives "Alpha submitted". The template is then dropped,
                    // leaving only genContent.
                    StringSubstitutor sub = new StringSubstitutor(paramMap);
                    vo.setGenContent(sub.replace(vo.getContent()));
                    vo.setContent(null);
                } else {
                    // When params parse to null, the template is passed through without
                    // substitution.
                    vo.setGenContent(vo.getContent());
                    vo.setContent(null);
                }
            }
            String redirectLink = vo.getRedirectLink();
            if (!StringUtils.isEmpty(redirectLink)) {
                // The redirect link may hold an ${id} placeholder, which is filled with the
                // record's busId. Example: "/task/${id}" with busId 42 becomes "/task/42".
                Map<String, String> idMap = new HashMap<>(8);
                StringSubstitutor idSub = new StringSubstitutor(idMap);
                idMap.put("id", vo.getBusId());
                vo.setRedirectLink(idSub.replace(redirectLink));
            }

        }
    }

    @Override
    public List<MsgRecordVo> getTaskCount(MsgDefineQuery queryParams) {
        List<MsgRecordVo> ret = new ArrayList<>(16);
        // isHandled is required here; without it a DataException carries the localized param.error
        // message.
        if (queryParams == null || queryParams.getIsHandled() == null) {
            throw new DataException(MessageUtil.getMessage("param.error"));
        }
        // There is one result row per module_category dictionary entry, in dictionary order, each
        // starting at zero, so categories with no records still appear.
        List<Option<String>> moduleList = dictDataService.getDictDataList("module_category");
        queryParams.setReceiverId(Long.valueOf(SecurityUtil.getUserId()));
        //对结果进行格式化
        if (CollectionUtils.isEmpty(moduleList)) {
            return ret;
        }
        for (Option<String> module : moduleList) {
            MsgRecordVo msg = new MsgRecordVo();
            if (ContextUtil.isChinese()) {
                msg.setModuleName(module.getLabel());
            } else {
                msg.setModuleName(module.getLabelEn());
            }
            msg.setCount(0);
            msg.setModuleCategory(module.getValue());
            ret.add(msg);
        }
        //按模块分类合并查询结果
        List<MsgRecordVo> countList = msgRecordMapper.getTaskCount(queryParams);
        if (CollectionUtils.isEmpty(countList)) {
            return ret;
        }
        // all is the sum over every returned category. countMap maps each category to its count,
        // and a category repeated in countList makes toMap throw. Example: A=3 and B=2 give A 3, B
        // 2 and all 5.
        Integer all = countList.stream().map(MsgRecordVo::getCount).reduce(0, Integer::sum);
        Map<String, Integer> countMap = countList.stream().collect(Collectors.toMap(MsgRecordVo::getModuleCategory, MsgRecordVo::getCount));
        //填充各分类及all数据
        for (MsgRecordVo vo : ret) {
            if (countMap.containsKey(vo.getModuleCategory())) {
                vo.setCount(countMap.get(vo.getModuleCategory()));
            }
            // The dictionary's "all" entry, when present, gets the total instead of its own
            // per-category count.
            if ("all".equals(vo.getModuleCategory())) {
                vo.setCount(all);
            }
        }
        return ret;
    }
}
