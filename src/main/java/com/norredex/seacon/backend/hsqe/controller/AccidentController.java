/*
 * Exposes accident records over REST under /accident and hands each request to AccidentService.
 * The main record is saved and loaded on its own, while causes, corrective actions, investigation
 * team, victims and case closure are saved by separate calls keyed by the accident id. Write
 * endpoints catch exceptions and turn them into an error ResponseEntity. The save and case-closure
 * endpoints pass a BusinessException's message to the client, and any other failure gets a fixed
 * text. Read and delete endpoints catch nothing, so their failures leave the method.
 */
package com.norredex.seacon.backend.hsqe.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.constant.PageResult;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentActionDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentCaseClosureDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentCauseDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentInvestigateTeamDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentVictimDto;
import com.norredex.seacon.backend.hsqe.model.query.AccidentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentVo;
import com.norredex.seacon.backend.hsqe.service.AccidentService;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 事故管理Controller
 */
@RestController
@RequestMapping("/accident")
public class AccidentController {

    private static final Logger log = LoggerFactory.getLogger(AccidentController.class);

    @Autowired
    private AccidentService accidentService;

    /**
     * 保存事故信息
     * 
     * @param accidentDto 事故信息
     * @return 保存后的事故信息
     */
    @PostMapping("/save")
    public ResponseEntity save(@RequestBody AccidentDto accidentDto) {
        // BusinessException is caught before Exception so its message reaches the client; for any
        // other failure the cause appears only in the log.
        try {
            AccidentDto result = accidentService.save(accidentDto);
            return ResponseEntity.ok().setData(result);
        } catch (BusinessException e) {
            log.error("保存事故失败", e);
            return ResponseEntity.error().setMessage(e.getMessage());
        } catch (Exception e) {
            log.error("保存事故失败", e);
            return ResponseEntity.error().setMessage("保存事故失败");
        }
    }

    /**
     * 获取事故信息
     * 
     * @param id 事故ID
     * @return 事故信息
     */
    @GetMapping("/load")
    public ResponseEntity load(@RequestParam String id) {
        // There is no null check, so a null result from load is still returned with ok status.
        AccidentVo accidentVo = accidentService.load(id);
        return ResponseEntity.ok().setData(accidentVo);
    }

    /**
     * 获取事故分页列表
     * 
     * @param query 查询对象
     * @return 分页结果
     */
    @GetMapping("/page/list")
    public PageResult pageList(AccidentQuery query) {
        IPage<AccidentVo> page = accidentService.pageList(query);
        // PageResult.success wraps the MyBatis-Plus page, which carries the records together with
        // the paging totals.
        return PageResult.success(page);
    }

    /**
     * 获取按钮权限
     * 
     * @param accidentId 事故ID
     * @return 按钮权限
     */
    @GetMapping("/getButtonPrivilege")
    public ResponseEntity getButtonPrivilege(@RequestParam String accidentId) {
        // The privilege map from the service is passed through unchanged, with no error handling.
        Map<String, Object> privilegeMap = accidentService.getButtonPrivilege(accidentId);
        return ResponseEntity.ok().setData(privilegeMap);
    }

    /**
     * 删除事故
     * 
     * @param id 事故ID
     * @return 操作结果
     */
    @DeleteMapping("/delete/{id}")
    public ResponseEntity delete(@PathVariable("id") String id) {
        // A false result from the service becomes an error response with a fixed message;
        // exceptions from delete are not caught here.
        boolean result = accidentService.delete(id);
        return result ? ResponseEntity.ok() : ResponseEntity.error().setMessage("删除失败");
    }

    /**
     * 获取事故列表
     * 
     * @param query 查询条件
     * @return 事故列表
     */
    @GetMapping("/list")
    public ResponseEntity list(AccidentQuery query) {
        // Uses the same query type as the paged list, but returns the full list without paging.
        List<AccidentVo> list = accidentService.list(query);
        return ResponseEntity.ok().setData(list);
    }

    /**
     * 保存事故原因明细信息
     * 
     * @param params 包含accidentId和causes列表的请求参数
     * @return 操作结果
     */
    @PostMapping("/saveCauses")
    public ResponseEntity saveCauses(@RequestBody Map<String, Object> params) {
        try {
            // accidentId is read as text and parsed as a Long. A missing key
            // (NullPointerException) or a non-numeric value (NumberFormatException) ends in the
            // catch below with the generic message; for example, "12" and 12 both give 12L.
            Long accidentId = Long.parseLong(params.get("accidentId").toString());

            @SuppressWarnings("unchecked")
            List<AccidentCauseDto> causes = com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(params.get("causes")), AccidentCauseDto.class);

            boolean result = accidentService.saveCauses(accidentId, causes);
            return result ? ResponseEntity.ok() : ResponseEntity.error().setMessage("保存原因失败");
        } catch (Exception e) {
            log.error("保存事故原因失败", e);
            return ResponseEntity.error().setMessage("保存原因失败");
        }
    }

    /**
     * 保存事故整改措施
     * 
     * @param params 包含事故ID和整改措施列表
     * @return 操作结果
     */
    @PostMapping("/saveActions")
    public ResponseEntity saveActions(@RequestBody Map<String, Object> params) {
        try {
            // Same pattern as saveCauses: parse the id, convert the actions list by a JSON round
            // trip, and map a false result or any exception to one fixed message.
            Long accidentId = Long.parseLong(params.get("accidentId").toString());

            @SuppressWarnings("unchecked")
            List<AccidentActionDto> actions = com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(params.get("actions")), AccidentActionDto.class);

            boolean result = accidentService.saveActions(accidentId, actions);
            return result ? ResponseEntity.ok() : ResponseEntity.error().setMessage("保存整改措施失败");
        } catch (Exception e) {
            log.error("保存事故整改措施失败", e);
            return ResponseEntity.error().setMessage("保存整改措施失败");
        }
    }

    /**
     * 保存事故调查小组信息
     * 
     * @param params 包含事故ID和调查小组成员列表
     * @return 操作结果
     */
    @PostMapping("/saveInvestigateTeam")
    public ResponseEntity saveInvestigateTeam(@RequestBody Map<String, Object> params) {
        try {
            // Expected body shape: {"accidentId": id, "teamMembers": [...]}; other keys are
            // ignored.
            Long accidentId = Long.parseLong(params.get("accidentId").toString());

            @SuppressWarnings("unchecked")
            List<AccidentInvestigateTeamDto> teamMembers = com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(params.get("teamMembers")), AccidentInvestigateTeamDto.class);

            boolean result = accidentService.saveInvestigateTeam(accidentId, teamMembers);
            return result ? ResponseEntity.ok() : ResponseEntity.error().setMessage("保存调查小组失败");
        } catch (Exception e) {
            log.error("保存事故调查小组失败", e);
            return ResponseEntity.error().setMessage("保存调查小组失败");
        }
    }

    /**
     * 保存事故受害者信息
     * 
     * @param params 包含事故ID和受害者列表
     * @return 操作结果
     */
    @PostMapping("/saveVictims")
    public ResponseEntity saveVictims(@RequestBody Map<String, Object> params) {
        try {
            // Expected body shape: {"accidentId": id, "victims": [...]}; each element becomes an
            // AccidentVictimDto.
            Long accidentId = Long.parseLong(params.get("accidentId").toString());

            @SuppressWarnings("unchecked")
            List<AccidentVictimDto> victims = com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(params.get("victims")), AccidentVictimDto.class);

            boolean result = accidentService.saveVictims(accidentId, victims);
            return result ? ResponseEntity.ok() : ResponseEntity.error().setMessage("保存受害者信息失败");
        } catch (Exception e) {
            log.error("保存事故受害者信息失败", e);
            return ResponseEntity.error().setMessage("保存受害者信息失败");
        }
    }

    /**
     * 保存事故结案信息
     * 
     * @param caseClosureDto 结案信息DTO
     * @return 操作结果
     */
    @PostMapping("/saveCaseClosure")
    public ResponseEntity saveCaseClosure(@RequestBody AccidentCaseClosureDto caseClosureDto) {
        try {
            // Unlike the list endpoints, case closure binds directly to a DTO, and like save it
            // returns a BusinessException's own message.
            boolean result = accidentService.saveCaseClosure(caseClosureDto);
            return result ? ResponseEntity.ok() : ResponseEntity.error().setMessage("保存结案信息失败");
        } catch (BusinessException e) {
            log.error("保存事故结案信息失败", e);
            return ResponseEntity.error().setMessage(e.getMessage());
        } catch (Exception e) {
            log.error("保存事故结案信息失败", e);
            return ResponseEntity.error().setMessage("保存结案信息失败");
        }
    }

    /**
     * 获取所有事故信息
     * 
     * @param accidentId 事故ID
     * @return 响应
     */
    @GetMapping("/getAllAccidentInfo")
    public ResponseEntity getAllAccidentInfo(@RequestParam String accidentId) {
        // The service builds the combined map, which is returned as is, with no error handling.
        Map<String, Object> infoMap = accidentService.getAllAccidentInfo(accidentId);
        return ResponseEntity.ok().setData(infoMap);
    }
}
