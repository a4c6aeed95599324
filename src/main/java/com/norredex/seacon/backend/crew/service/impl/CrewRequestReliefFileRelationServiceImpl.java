/*
 * Stores the attachments of a crew relief request by replacing them wholesale:
 * saveOrUpdateFlileRelation removes every relation of the relief and inserts the DTOs that carry a
 * file name, and findFileByReliefId reads them back through the mapper.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.dao.CrewRequestReliefFileRelationMapper;
import com.norredex.seacon.backend.crew.mapstruct.CrewRequestReliefFileRelationConverter;
import com.norredex.seacon.backend.crew.model.dto.CrewRequestReliefFileRelationDto;
import com.norredex.seacon.backend.crew.model.entity.CrewRequestReliefFileRelation;
import com.norredex.seacon.backend.crew.model.vo.CrewRequestReliefFileRelationVo;
import com.norredex.seacon.backend.crew.service.CrewRequestReliefFileRelationService;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 船员申请上岸附件表 服务实现类
 * </p>
 */
@Service
public class CrewRequestReliefFileRelationServiceImpl extends ServiceImpl<CrewRequestReliefFileRelationMapper, CrewRequestReliefFileRelation> implements CrewRequestReliefFileRelationService {

    /**
     * Field-injected converter that maps each DTO to an entity before insertion.
     */
    @Autowired
    private CrewRequestReliefFileRelationConverter converter;


    @Override
    public void saveOrUpdateFlileRelation(List<CrewRequestReliefFileRelationDto> fileRelationList, Long reliefId) {
        if (Objects.isNull(reliefId)) {
            return;
        }
        // All existing relations of the relief are removed first, so a null or empty list leaves
        // the relief with no attachments; with three stored files and a list of one, exactly that
        // one remains.
        remove(new QueryWrapper<CrewRequestReliefFileRelation>().lambda().eq(CrewRequestReliefFileRelation::getReliefId, reliefId));
        if (CollectionUtil.isNotEmpty(fileRelationList)) {
            // DTOs with an empty fileName are dropped before conversion, and each kept entity is
            // tied to reliefId.
            List<CrewRequestReliefFileRelation> relationList = fileRelationList.stream().filter(t->StringUtil.isNotEmpty(t.getFileName())).map(t -> {
                CrewRequestReliefFileRelation entity = converter.toEntity(t);
                entity.setReliefId(reliefId);
                return entity;
            }).collect(Collectors.toList());
            saveBatch(relationList);
        }
    }

    /**
     * 根据id查询文件信息
     *
     * @param contractId
     * @return
     */
    @Override
    public List<CrewRequestReliefFileRelationVo> findFileByReliefId(Long contractId) {
        // The argument, named contractId, is passed unchanged to the mapper's
        // findFileByContractId, with no null check.
        return baseMapper.findFileByContractId(contractId);
    }
}
