/*
 * Exposes HTTP endpoints under /msg for message templates and the message records sent from them,
 * passing each request to MsgDefineService. Most handlers return the service's ResponseEntity
 * unchanged or put the service result on an ok response, and the two page endpoints wrap an IPage
 * in PageResult. Only sendAsync does work of its own: it flattens the key/value parameter list
 * into a map and takes the sender from the security context before calling the service.
 */
package com.norredex.seacon.backend.system.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseController;
import com.norredex.common.core.base.KeyValue;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.system.model.dto.MsgDefineDto;
import com.norredex.seacon.backend.system.model.dto.MsgRecordDto;
import com.norredex.seacon.backend.system.model.query.MsgDefineQuery;
import com.norredex.seacon.backend.system.model.vo.MsgDefineVo;
import com.norredex.seacon.backend.system.model.vo.MsgRecordVo;
import com.norredex.seacon.backend.system.service.MsgDefineService;

import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/msg")
public class MsgDefineController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(MsgDefineController.class);

    @Autowired
    private MsgDefineService service;

    /**
     * 分页查询消息定义模板
     * Query message definition templates
     *
     * @param query 查询条件
     * @return 分页结果
     */
    @GetMapping("/page")
    public PageResult page(MsgDefineQuery query) {
        // The query is bound from request parameters, because the GET handler has no @RequestBody.
        IPage<MsgDefineVo> result = service.getPage(query);
        return PageResult.success(result);
    }

    /**
     * 根据id查询消息
     * Query the message by id
     *
     * @param id 消息模板id
     * @return 元组结果
     */
    @GetMapping("/{id}")
    public ResponseEntity getForm(@PathVariable Integer id) {
        // No existence check is made here; whatever the service returns becomes the data of an ok
        // response.
        MsgDefineVo ret = service.getForm(id);
        return ResponseEntity.ok().setData(ret);
    }

    /**
     * 新增消息模板
     * Add a message template
     *
     * @param data 消息模板信息
     * @return 保存结果
     */
    @PostMapping
    public ResponseEntity add(@RequestBody MsgDefineDto data) {
        return service.add(data);
    }

    /**
     * 删除消息模板
     * Delete a message template
     *
     * @param id 消息模板ID
     * @return 删除结果
     */
    @DeleteMapping("/{id}")
    public ResponseEntity delete(@PathVariable Integer id) {
        return service.delete(id);
    }

    /**
     * 修改消息模板
     * Modify the message template
     *
     * @param data 消息模板信息
     * @return 修改结果
     */
    @PutMapping
    public ResponseEntity update(@RequestBody MsgDefineDto data) {
        return service.update(data);
    }

    /**
     * 发送消息
     * Send a message
     *
     * @param data 消息结果集去
     * @return 结果
     */
    @PostMapping("/send")
    public ResponseEntity send(@RequestBody MsgRecordDto data) {
        // The DTO goes to the service unchanged and the service's own response is returned, unlike
        // sendAsync, which answers a plain ok.
        return service.sendMsg(data);
    }

    @PostMapping("/sendAsync")
    public ResponseEntity sendAsync(@RequestBody MsgRecordDto dto) {
        // A null paramList yields a null map rather than an empty one. Collectors.toMap throws on
        // a duplicate key or a null value, so such a list fails the request; [{a,1},{b,2}] becomes
        // {a=1, b=2}.
        Map<String, String> paraMap = dto.getParamList() == null ? null : dto.getParamList()
            .stream()
            .collect(Collectors.toMap(KeyValue::getKey, KeyValue::getValue));
        // The sender comes from SecurityUtil, not the body, and a missing or non-numeric user id
        // makes Long.parseLong throw NumberFormatException.
        service.sendMsg(dto.getMsgId(), Long.parseLong(SecurityUtil.getUserId()), dto.getReceiverId(), paraMap);
        return ResponseEntity.ok();
    }

    /**
     * 分页查询消息记录
     * Query message records
     *
     * @param query 查询条件
     * @return 分页结果
     */
    @GetMapping("/msgList")
    public PageResult msgList(MsgDefineQuery query) {
        // Records are paged with the same MsgDefineQuery type used for templates.
        IPage<MsgRecordVo> result = service.getMsgPage(query);
        return PageResult.success(result);
    }

    /**
     * 标记消息已读
     *
     * @param id 消息记录ID
     * @return 结果
     */
    @PostMapping("/read/{id}")
    public ResponseEntity read(@PathVariable Long id) {
        // The record id is a Long, unlike the Integer template ids taken by getForm and delete.
        return service.readMsg(id);
    }

    /**
     * 一键标记消息已读
     *
     * @return 提示信息
     */
    @PostMapping("/readAll")
    public ResponseEntity readAll() {
        return service.readAll();
    }

    @GetMapping("/module/count")
    public ResponseEntity msgCount(MsgDefineQuery query) {
        return ResponseEntity.ok()
            .setData(service.getTaskCount(query));
    }
}
