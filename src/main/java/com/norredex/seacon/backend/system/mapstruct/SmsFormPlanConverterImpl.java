/*
 * Converts SMS form plan records between entity, DTO and view-object shapes by copying fields one
 * at a time. Single-object methods return null for null input, and list methods map each element
 * through them, keeping order and length. The id type differs between sides: the entity id is
 * narrowed with intValue() for the DTO and view object and widened with longValue() on the way
 * back, and each step is guarded against a null id. The view object also receives createTime,
 * which neither the DTO nor the entity mapping carries.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.SmsFormPlanDto;
import com.norredex.seacon.backend.system.model.entity.SmsFormPlanEntity;
import com.norredex.seacon.backend.system.model.vo.SmsFormPlanVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SmsFormPlanConverterImpl implements SmsFormPlanConverter {
  public SmsFormPlanConverterImpl() {
  }

  public SmsFormPlanDto toDTO(final SmsFormPlanEntity entity) {
    if (entity == null) {
      return null;
    } else {
      SmsFormPlanDto smsFormPlanDto = new SmsFormPlanDto();
      // The null check is required because calling intValue() on a null id would throw; with no
      // id, the DTO id stays unset. intValue() narrows, so an id outside the int range, such as
      // 3000000000, does not come back unchanged through toEntity.
      if (entity.getId() != null) {
        smsFormPlanDto.setId(entity.getId().intValue());
      }

      smsFormPlanDto.setTemplateId(entity.getTemplateId());
      smsFormPlanDto.setSmsId(entity.getSmsId());
      smsFormPlanDto.setSmsCategory(entity.getSmsCategory());
      smsFormPlanDto.setCode(entity.getCode());
      smsFormPlanDto.setNameCn(entity.getNameCn());
      smsFormPlanDto.setNameEn(entity.getNameEn());
      smsFormPlanDto.setVersion(entity.getVersion());
      smsFormPlanDto.setRevision(entity.getRevision());
      smsFormPlanDto.setFileCode(entity.getFileCode());
      smsFormPlanDto.setFrequency(entity.getFrequency());
      smsFormPlanDto.setSubFlow(entity.getSubFlow());
      smsFormPlanDto.setSection(entity.getSection());
      smsFormPlanDto.setBusType(entity.getBusType());
      smsFormPlanDto.setPublishId(entity.getPublishId());
      return smsFormPlanDto;
    }
  }

  public List<SmsFormPlanDto> toDTO(final List<SmsFormPlanEntity> entities) {
    if (entities == null) {
      return null;
    } else {
      // Presized to the input length; a null entity in the input yields a null entry.
      List<SmsFormPlanDto> list = new ArrayList<>(entities.size());
      Iterator<SmsFormPlanEntity> iterator = entities.iterator();

      while(iterator.hasNext()) {
        SmsFormPlanEntity smsFormPlanEntity = iterator.next();
        list.add(this.toDTO(smsFormPlanEntity));
      }

      return list;
    }
  }

  public SmsFormPlanVo toVO(final SmsFormPlanEntity entity) {
    if (entity == null) {
      return null;
    } else {
      SmsFormPlanVo smsFormPlanVo = new SmsFormPlanVo();
      // Same null-guarded narrowing as toDTO; an entity without an id yields a view object without
      // an id.
      if (entity.getId() != null) {
        smsFormPlanVo.setId(entity.getId().intValue());
      }

      smsFormPlanVo.setTemplateId(entity.getTemplateId());
      smsFormPlanVo.setSmsId(entity.getSmsId());
      smsFormPlanVo.setSmsCategory(entity.getSmsCategory());
      smsFormPlanVo.setCode(entity.getCode());
      smsFormPlanVo.setNameCn(entity.getNameCn());
      smsFormPlanVo.setNameEn(entity.getNameEn());
      smsFormPlanVo.setVersion(entity.getVersion());
      smsFormPlanVo.setRevision(entity.getRevision());
      smsFormPlanVo.setFileCode(entity.getFileCode());
      smsFormPlanVo.setFrequency(entity.getFrequency());
      smsFormPlanVo.setSubFlow(entity.getSubFlow());
      smsFormPlanVo.setSection(entity.getSection());
      smsFormPlanVo.setBusType(entity.getBusType());
      smsFormPlanVo.setPublishId(entity.getPublishId());
      // createTime is copied only into the view object, so it is available for display but never
      // reaches the DTO.
      smsFormPlanVo.setCreateTime(entity.getCreateTime());
      return smsFormPlanVo;
    }
  }

  public List<SmsFormPlanVo> toVO(final List<SmsFormPlanEntity> entities) {
    if (entities == null) {
      return null;
    } else {
      List<SmsFormPlanVo> list = new ArrayList<>(entities.size());
      Iterator<SmsFormPlanEntity> iterator = entities.iterator();

      while(iterator.hasNext()) {
        SmsFormPlanEntity smsFormPlanEntity = iterator.next();
        list.add(this.toVO(smsFormPlanEntity));
      }

      return list;
    }
  }

  public SmsFormPlanEntity toEntity(final SmsFormPlanDto dto) {
    if (dto == null) {
      return null;
    } else {
      SmsFormPlanEntity smsFormPlanEntity = new SmsFormPlanEntity();
      // Widening back to long cannot lose digits, but an id already narrowed by toDTO keeps its
      // narrowed value.
      if (dto.getId() != null) {
        smsFormPlanEntity.setId(dto.getId().longValue());
      }

      // The remaining fourteen fields mirror toDTO one to one, so apart from the id narrowing, a
      // DTO-entity round trip preserves them.
      smsFormPlanEntity.setTemplateId(dto.getTemplateId());
      smsFormPlanEntity.setSmsId(dto.getSmsId());
      smsFormPlanEntity.setSmsCategory(dto.getSmsCategory());
      smsFormPlanEntity.setCode(dto.getCode());
      smsFormPlanEntity.setNameCn(dto.getNameCn());
      smsFormPlanEntity.setNameEn(dto.getNameEn());
      smsFormPlanEntity.setVersion(dto.getVersion());
      smsFormPlanEntity.setRevision(dto.getRevision());
      smsFormPlanEntity.setFileCode(dto.getFileCode());
      smsFormPlanEntity.setFrequency(dto.getFrequency());
      smsFormPlanEntity.setSubFlow(dto.getSubFlow());
      smsFormPlanEntity.setSection(dto.getSection());
      smsFormPlanEntity.setBusType(dto.getBusType());
      smsFormPlanEntity.setPublishId(dto.getPublishId());
      return smsFormPlanEntity;
    }
  }

  /**
   * A null list gives null, and an empty list gives a new empty list; elements convert in
   * iteration order.
   */
  public List<SmsFormPlanEntity> toEntity(List<SmsFormPlanDto> dtos) {
    if (dtos == null) {
      return null;
    } else {
      List<SmsFormPlanEntity> list = new ArrayList<>(dtos.size());
      Iterator<SmsFormPlanDto> iterator = dtos.iterator();

      while(iterator.hasNext()) {
        SmsFormPlanDto smsFormPlanDto = iterator.next();
        list.add(this.toEntity(smsFormPlanDto));
      }

      return list;
    }
  }
}
