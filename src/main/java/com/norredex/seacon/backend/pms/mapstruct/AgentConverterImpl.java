/*
 * Converts agent records between the persistence entity, the DTO and the view object by copying
 * nine fields with one setter each: id, name, email, phone, areaCodeId, remark, company, agentType
 * and ownerRole. Each single-object method returns null for null input and otherwise builds a new
 * target. Each list method walks its input in order and passes every element to the matching
 * single-object overload, so the same null rule applies to each element. As a Spring component, it
 * is what gets injected where AgentConverter is requested.
 */
package com.norredex.seacon.backend.pms.mapstruct;

import com.norredex.seacon.backend.pms.dto.AgentDto;
import com.norredex.seacon.backend.pms.entity.AgentEntity;
import com.norredex.seacon.backend.pms.vo.AgentVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class AgentConverterImpl implements AgentConverter {

    @Override
    public AgentDto toDTO(AgentEntity entity) {
        // A null entity yields null rather than an empty DTO, so callers must null-check the
        // result.
        if ( entity == null ) {
            return null;
        }

        AgentDto agentDto = new AgentDto();

        agentDto.setId( entity.getId() );
        agentDto.setName( entity.getName() );
        agentDto.setEmail( entity.getEmail() );
        agentDto.setPhone( entity.getPhone() );
        agentDto.setAreaCodeId( entity.getAreaCodeId() );
        agentDto.setRemark( entity.getRemark() );
        agentDto.setCompany( entity.getCompany() );
        agentDto.setAgentType( entity.getAgentType() );
        agentDto.setOwnerRole( entity.getOwnerRole() );

        return agentDto;
    }

    @Override
    public List<AgentDto> toDTO(List<AgentEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        // The list is presized to the input. Three entities give three DTOs in the same order, and
        // a null element becomes a null entry rather than being skipped.
        List<AgentDto> list = new ArrayList<AgentDto>( entities.size() );
        for ( AgentEntity agentEntity : entities ) {
            list.add( toDTO( agentEntity ) );
        }

        return list;
    }

    @Override
    public AgentVo toVO(AgentEntity entity) {
        if ( entity == null ) {
            return null;
        }

        AgentVo agentVo = new AgentVo();

        // The view gets the same nine fields as toDTO, so the view and the DTO of one entity hold
        // the same values.
        agentVo.setId( entity.getId() );
        agentVo.setName( entity.getName() );
        agentVo.setEmail( entity.getEmail() );
        agentVo.setPhone( entity.getPhone() );
        agentVo.setAreaCodeId( entity.getAreaCodeId() );
        agentVo.setRemark( entity.getRemark() );
        agentVo.setCompany( entity.getCompany() );
        agentVo.setAgentType( entity.getAgentType() );
        agentVo.setOwnerRole( entity.getOwnerRole() );

        return agentVo;
    }

    @Override
    public List<AgentVo> toVO(List<AgentEntity> entities) {
        if ( entities == null ) {
            return null;
        }

        List<AgentVo> list = new ArrayList<AgentVo>( entities.size() );
        for ( AgentEntity agentEntity : entities ) {
            list.add( toVO( agentEntity ) );
        }

        return list;
    }

    @Override
    public AgentEntity toEntity(AgentDto dto) {
        if ( dto == null ) {
            return null;
        }

        AgentEntity agentEntity = new AgentEntity();

        // The id comes from the DTO, so the new entity keeps whatever id the DTO had, null
        // included.
        agentEntity.setId( dto.getId() );
        agentEntity.setName( dto.getName() );
        agentEntity.setEmail( dto.getEmail() );
        agentEntity.setPhone( dto.getPhone() );
        agentEntity.setAreaCodeId( dto.getAreaCodeId() );
        agentEntity.setRemark( dto.getRemark() );
        agentEntity.setCompany( dto.getCompany() );
        agentEntity.setAgentType( dto.getAgentType() );
        agentEntity.setOwnerRole( dto.getOwnerRole() );

        return agentEntity;
    }

    @Override
    public List<AgentEntity> toEntity(List<AgentDto> dtos) {
        if ( dtos == null ) {
            return null;
        }

        // An empty input gives an empty list, not null; only a null input list returns null.
        List<AgentEntity> list = new ArrayList<AgentEntity>( dtos.size() );
        for ( AgentDto agentDto : dtos ) {
            list.add( toEntity( agentDto ) );
        }

        return list;
    }
}
