/*
 * Serves seafarer records for the crew module. It reacts to a batch of seafarer status changes by
 * creating or deleting evaluation-training records, and it builds crew lists for operator and
 * victim lookups. The status handler splits the batch by status and hands the work to the training
 * service, using this ship's code and names from configuration as the proposed ship. The two query
 * methods read rows through the mapper and reshape names and ranks for the request language, zh or
 * otherwise English. The victim list also uses the deck and engine rank dictionaries and computes
 * an age.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.base.Option;
import com.norredex.common.core.utils.RequestContextUtil;
import com.norredex.seacon.backend.crew.dao.CrewSeafarerInfoMapper;
import com.norredex.seacon.backend.crew.enums.CrewStatus;
import com.norredex.seacon.backend.crew.enums.CrewTrainingCategory;
import com.norredex.seacon.backend.crew.enums.CrewTrainingStatus;
import com.norredex.seacon.backend.crew.enums.DepartmentEnum;
import com.norredex.seacon.backend.crew.enums.SceneEnum;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingInfoDto;
import com.norredex.seacon.backend.crew.model.dto.CrewTrainingParticipantsDto;
import com.norredex.seacon.backend.crew.model.entity.CrewSeafarerInfo;
import com.norredex.seacon.backend.crew.model.query.CrewSeafarerInfoQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerInfoInnerApiVo;
import com.norredex.seacon.backend.crew.model.vo.CrewSeafarerInfoVo;
import com.norredex.seacon.backend.crew.service.CrewSeafarerInfoService;
import com.norredex.seacon.backend.crew.service.CrewTrainingInfoService;
import com.norredex.seacon.backend.system.service.DictDataService;
import com.norredex.seacon.backend.utils.StringUtil;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class CrewSeafarerInfoServiceImpl extends ServiceImpl<CrewSeafarerInfoMapper, CrewSeafarerInfo> implements CrewSeafarerInfoService {
    private static final Logger log = LoggerFactory.getLogger(CrewSeafarerInfoServiceImpl.class);
    @Autowired
    private CrewTrainingInfoService crewTrainingInfoService;

    @Autowired
    private DictDataService dictDataService;

    /**
     * Ship identity comes from the ship.code, ship.name and ship.name-en properties; no default is
     * given, so each has to be configured.
     */
    @Value("${ship.code}")
    private Long shipCode;

    @Value("${ship.name}")
    private String shipName;

    @Value("${ship.name-en}")
    private String shipNameEn;

    /**
     * Stores nothing in the seafarer table itself; it only adjusts evaluation training for the
     * given seafarers. Example: A is ONBOARD, B is PENDING_SIGN_ON and C has any other status. A
     * may get a training record, B's training is passed for deletion, and C is ignored. An empty
     * or null list does nothing.
     */
    @Override
    public void saveOrUpdateSeafarerInfo(List<CrewSeafarerInfo> crewSeafarerInfo) {
        if (CollectionUtil.isEmpty(crewSeafarerInfo)) {
            return;
        }

        // ONBOARD seafarers are the candidates for new training.
        List<CrewSeafarerInfo> onBoardSeafarerInfo = crewSeafarerInfo.stream()
                .filter(item -> CrewStatus.ONBOARD.getValue().equals(item.getStatusKey())).collect(Collectors.toList());

        // REGISTERED, PENDING_SIGN_OFF and PENDING_SIGN_ON seafarers have their training removed
        // below.
        List<CrewSeafarerInfo> registerSeafarerInfo = crewSeafarerInfo.stream()
                .filter(item -> CrewStatus.REGISTERED.getValue().equals(item.getStatusKey())
                        || CrewStatus.PENDING_SIGN_OFF.getValue().equals(item.getStatusKey())
                        || CrewStatus.PENDING_SIGN_ON.getValue().equals(item.getStatusKey())).collect(Collectors.toList());

        if (CollectionUtil.isNotEmpty(onBoardSeafarerInfo)) {
            List<String> statusKeys = new ArrayList<>();
            statusKeys.add(CrewStatus.PENDING_SIGN_ON.getValue());
            statusKeys.add(CrewStatus.REGISTERED.getValue());

            // The ids of the whole batch, not just the onboard ones, go to the rank query along
            // with the "evaluation_training_rank" key and the PENDING_SIGN_ON and REGISTERED keys.
            // Only onboard seafarers found in its result get training.
            List<CrewSeafarerInfoVo> evaluationTrainingRank = baseMapper.selectCrewSeafarerWithRankStatus("evaluation_training_rank",crewSeafarerInfo.stream().map(BaseEntity::getId).collect(Collectors.toList()),statusKeys);

            if (CollectionUtil.isNotEmpty(evaluationTrainingRank)) {
                // Collectors.toMap throws IllegalStateException if the query returns the same id
                // twice.
                Map<Long, CrewSeafarerInfoVo> collect = evaluationTrainingRank.stream().collect(Collectors.toMap(CrewSeafarerInfoVo::getId, t -> t));

                onBoardSeafarerInfo.stream().filter(item -> collect.containsKey(item.getId())
                        && CrewStatus.ONBOARD.getValue().equals(item.getStatusKey())).forEach(t -> {

                    // One training record per seafarer, each with a single participant.
                    CrewTrainingInfoDto crewTrainingInfoDto = new CrewTrainingInfoDto();

                    List<CrewTrainingParticipantsDto> participantsDtoList = new ArrayList<>();

                    CrewTrainingParticipantsDto participantsDto = new CrewTrainingParticipantsDto();

                    participantsDto.setSeafarerId(t.getId());

                    participantsDto.setSeafarerName(t.getSeafarerName());

                    participantsDto.setSeafarerNameEn(t.getSeafarerNameEn());

                    // The proposed ship is this ship, taken from configuration.
                    participantsDto.setProposedShipId(shipCode);

                    participantsDto.setProposedShipName(shipName);

                    participantsDto.setProposedShipNameEn(shipNameEn);

                    participantsDto.setScene(SceneEnum.CARGO.getLabelEn());

                    participantsDtoList.add(participantsDto);

                    crewTrainingInfoDto.setParticipantsDtoList(participantsDtoList);

                    crewTrainingInfoDto.setCategory(CrewTrainingCategory.EVALUATION_TRAINING.getValue());

                    crewTrainingInfoDto.setType("1");

                    crewTrainingInfoDto.setStatus(CrewTrainingStatus.PREEMPLOYMENT_TRAINING.getValue());

                    crewTrainingInfoDto.setTemplateCode("crew_training_info");

                    crewTrainingInfoDto.setModuleCode("shipEvaluationTraining");

                    // A failed save is logged and skipped, so the remaining seafarers still get
                    // their records; records already saved stay.
                    try {
                        crewTrainingInfoService.saveTrainingInfo(crewTrainingInfoDto);
                    } catch (Exception e) {
                        log.error("生成考评培训数据失败", e);
                    }

                });
            }


        }

        if (CollectionUtil.isNotEmpty(registerSeafarerInfo)) {
            // A single request carries every seafarer in this group, identified by id alone, with
            // the same category, type and status used when training is created.
            CrewTrainingInfoDto crewTrainingInfoDto = new CrewTrainingInfoDto();

            crewTrainingInfoDto.setCategory(CrewTrainingCategory.EVALUATION_TRAINING.getValue());

            crewTrainingInfoDto.setType("1");

            crewTrainingInfoDto.setStatus(CrewTrainingStatus.PREEMPLOYMENT_TRAINING.getValue());

            List<CrewTrainingParticipantsDto> collect = registerSeafarerInfo.stream().map(t -> {
                CrewTrainingParticipantsDto participantsDto = new CrewTrainingParticipantsDto();
                participantsDto.setSeafarerId(t.getId());
                return participantsDto;
            }).collect(Collectors.toList());

            crewTrainingInfoDto.setParticipantsDtoList(collect);

            // Unlike the creation step, exceptions from here are not caught and reach the caller.
            crewTrainingInfoService.delTrainingByParticipants(crewTrainingInfoDto);

        }


    }

    /**
     * 作业人信息
     */
    @Override
    public List<CrewSeafarerInfoInnerApiVo> queryOperatorInfo(CrewSeafarerInfoQuery crewSeafarerInfoQuery) {
        // A given dept must be a DepartmentEnum English label, and an unrecognised value returns
        // an empty list without querying. An empty dept skips this check.
        if (StringUtil.isNotEmpty(crewSeafarerInfoQuery.getDept())) {
            DepartmentEnum byLabelEn = DepartmentEnum.getByLabelEn(crewSeafarerInfoQuery.getDept());
            if (Objects.isNull(byLabelEn)){
                return Collections.emptyList();
            }
        }
        List<CrewSeafarerInfoInnerApiVo> onboardCrewList = baseMapper.queryOperatorInfo(crewSeafarerInfoQuery);

        if (CollectionUtil.isEmpty(onboardCrewList)) {
            return Collections.emptyList();
        }

        // peek changes the mapper's objects in place, replacing seafarerName with name/rank. In zh
        // the Chinese name and rank are used, otherwise the English ones, e.g. name N and rank R
        // give "N/R".
        return onboardCrewList.stream().peek(t -> {

            //seafarerName = 名字/rankName

            if ("zh".equals(RequestContextUtil.getCurrentLang())) {

                t.setSeafarerName(t.getSeafarerName() + "/" + t.getRankName());

            } else {

                t.setSeafarerName(t.getSeafarerNameEn() + "/" + t.getRankNameEn());

            }

        }).collect(Collectors.toList());
    }

    @Override
    public List<CrewSeafarerInfoInnerApiVo> queryVictimInformation(CrewSeafarerInfoQuery crewSeafarerInfoQuery) {
        // Rank codes listed under the DECK and ENGINE dictionary types decide which department
        // prefix each victim's rank gets.
        List<Option<String>> deckRankList = dictDataService.getDictDataList(DepartmentEnum.DECK.getLabelEn());

        Set<String> deckRankIdSet = deckRankList.stream().map(Option::getValue).collect(Collectors.toSet());


        List<Option<String>> engineRankList = dictDataService.getDictDataList(DepartmentEnum.ENGINE.getLabelEn());

        Set<String> engineRankIdSet = engineRankList.stream().map(Option::getValue).collect(Collectors.toSet());


        List<CrewSeafarerInfoInnerApiVo> onboardCrewList = baseMapper.queryVictimInformation(crewSeafarerInfoQuery);

        if (CollectionUtil.isEmpty(onboardCrewList)) {
            return Collections.emptyList();
        }

        return onboardCrewList.stream().map(t -> {

            // A new object holding only id, name, rank name and age; other fields of the row are
            // not carried over.
            CrewSeafarerInfoInnerApiVo apiVo = new CrewSeafarerInfoInnerApiVo();

            if ("zh".equals(RequestContextUtil.getCurrentLang())) {

                if (engineRankIdSet.contains(t.getOnDutyCode())) {

                    apiVo.setRankName(DepartmentEnum.ENGINE.getLabel()+"/" + t.getRankName());

                }

                // This check runs after the engine check, so a code in both dictionaries ends with
                // the deck prefix; a code in neither leaves rankName null.
                if (deckRankIdSet.contains(t.getOnDutyCode())) {
                    apiVo.setRankName(DepartmentEnum.DECK.getLabel()+"/" + t.getRankName());
                }

                apiVo.setSeafarerName(t.getSeafarerName());

            } else {

                if (engineRankIdSet.contains(t.getOnDutyCode())) {
                    apiVo.setRankName(DepartmentEnum.ENGINE.getLabelEn()+"/" + t.getRankNameEn());
                }

                if (deckRankIdSet.contains(t.getOnDutyCode())) {
                    apiVo.setRankName(DepartmentEnum.DECK.getLabelEn()+"/" + t.getRankNameEn());
                }

                apiVo.setSeafarerName(t.getSeafarerNameEn());

            }

            if (Objects.nonNull(t.getBirthday())) {
                // Age is whole years since birth plus one: someone born 30 years and 2 months ago
                // has period.getYears() of 30 and is shown as 31. A null birthday leaves age
                // unset.
                Period period = Period.between(t.getBirthday(), LocalDate.now());
                apiVo.setAge(period.getYears() + 1);
            }

            apiVo.setId(t.getId());

            return apiVo;

        }).collect(Collectors.toList());

    }

    @Override
    public List<CrewSeafarerInfoVo> selectCrewByIds(List<Long> crewIdList) {
        // Passed straight to the mapper; the id list is not checked for null or empty here.
        return baseMapper.selectCrewByIds(crewIdList);
    }
}
