package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentActionDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentCaseClosureDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentCauseDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentInvestigateTeamDto;
import com.norredex.seacon.backend.hsqe.model.dto.AccidentVictimDto;
import com.norredex.seacon.backend.hsqe.model.query.AccidentQuery;
import com.norredex.seacon.backend.hsqe.model.vo.AccidentVo;
import com.norredex.seacon.backend.system.exception.BusinessException;

import java.util.List;
import java.util.Map;

/**
 * 事故记录表(Accident)service接口
 *
 */
public interface AccidentService {

    /**
     * 保存或更新
     *
     * @param dto dto
     * @return dto
     * @throws BusinessException
     */
    AccidentDto save(AccidentDto dto) throws BusinessException;

    /**
     * Takes the id as a String, while the save methods below take a Long accidentId.
     */
    boolean delete(String id);

    /**
     * All ids arrive in one String, unlike delete, which takes a single id.
     */
    boolean deleteByIds(String ids);

    AccidentVo load(String id);

    /**
     * 分页查询
     *
     * @param query query
     * @return list
     */
    IPage<AccidentVo> pageList(AccidentQuery query);

    /**
     * Same query type as pageList, but the result is a plain List with no paging.
     */
    List<AccidentVo> list(AccidentQuery query);

    /**
     * 保存原因
     *
     * @param accidentId 事故id
     * @param causes     原因列表
     * @return boolean
     */
    boolean saveCauses(Long accidentId, List<AccidentCauseDto> causes);

    /**
     * 保存措施
     *
     * @param accidentId 事故id
     * @param actions    措施列表
     * @return boolean
     */
    boolean saveActions(Long accidentId, List<AccidentActionDto> actions);

    /**
     * 保存调查组
     *
     * @param accidentId        事故id
     * @param investigateTeams  调查组成员
     * @return boolean
     */
    boolean saveInvestigateTeam(Long accidentId, List<AccidentInvestigateTeamDto> investigateTeams);

    /**
     * 保存受害人
     *
     * @param accidentId    事故id
     * @param victims       受害人
     * @return boolean
     */
    boolean saveVictims(Long accidentId, List<AccidentVictimDto> victims);

    /**
     * 保存 结案信息
     *
     * @param dto 结案信息
     * @return boolean
     */
    boolean saveCaseClosure(AccidentCaseClosureDto dto) throws BusinessException;


    /**
     * Keys and value types of the map are not fixed by this signature, so callers must know which
     * keys to read and cast.
     */
    Map<String, Object> getButtonPrivilege(String id);

    /**
     * Also returns an untyped map keyed by String.
     */
    Map<String, Object> getAllAccidentInfo(String id);
}
