/*
 * Converts SMS template records between SmsTemplateEntity and the SmsTemplateLibraryDto and
 * SmsTemplateLibraryVo shapes by copying fields individually. Single-object methods return null
 * for null input. List methods send each element through them, so sizes and order match and null
 * elements stay null. DTO and entity exchange the same thirteen fields, including submitFlag,
 * while the view object instead carries createBy, updateBy and status and leaves submitFlag out.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.SmsTemplateLibraryDto;
import com.norredex.seacon.backend.system.model.entity.SmsTemplateEntity;
import com.norredex.seacon.backend.system.model.vo.SmsTemplateLibraryVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class SmsTemplateConverterImpl implements SmsTemplateConverter {
  public SmsTemplateConverterImpl() {
  }

  /**
   * Copies thirteen fields including submitFlag; createBy, updateBy and status are not carried, so
   * they stay at their defaults on the DTO.
   */
  public SmsTemplateLibraryDto toDTO(final SmsTemplateEntity entity) {
    if (entity == null) {
      return null;
    } else {
      SmsTemplateLibraryDto smsTemplateLibraryDto = new SmsTemplateLibraryDto();
      smsTemplateLibraryDto.setId(entity.getId());
      smsTemplateLibraryDto.setSmsId(entity.getSmsId());
      smsTemplateLibraryDto.setCode(entity.getCode());
      smsTemplateLibraryDto.setNameCn(entity.getNameCn());
      smsTemplateLibraryDto.setNameEn(entity.getNameEn());
      smsTemplateLibraryDto.setVersion(entity.getVersion());
      smsTemplateLibraryDto.setRevision(entity.getRevision());
      smsTemplateLibraryDto.setFrequency(entity.getFrequency());
      smsTemplateLibraryDto.setSubFlow(entity.getSubFlow());
      smsTemplateLibraryDto.setSection(entity.getSection());
      smsTemplateLibraryDto.setBusType(entity.getBusType());
      smsTemplateLibraryDto.setFileCode(entity.getFileCode());
      smsTemplateLibraryDto.setSubmitFlag(entity.getSubmitFlag());
      return smsTemplateLibraryDto;
    }
  }

  public List<SmsTemplateLibraryDto> toDTO(final List<SmsTemplateEntity> entities) {
    if (entities == null) {
      return null;
    } else {
      // Presized to the input length; an empty input returns a new empty list rather than null.
      List<SmsTemplateLibraryDto> list = new ArrayList<>(entities.size());
      Iterator<SmsTemplateEntity> iterator = entities.iterator();

      while(iterator.hasNext()) {
        SmsTemplateEntity smsTemplateEntity = iterator.next();
        list.add(this.toDTO(smsTemplateEntity));
      }

      return list;
    }
  }

  /**
   * Copies twelve shared fields plus createBy, updateBy and status; submitFlag is never set on the
   * view object.
   */
  public SmsTemplateLibraryVo toVO(final SmsTemplateEntity entity) {
    if (entity == null) {
      return null;
    } else {
      SmsTemplateLibraryVo smsTemplateLibraryVo = new SmsTemplateLibraryVo();
      smsTemplateLibraryVo.setId(entity.getId());
      smsTemplateLibraryVo.setSmsId(entity.getSmsId());
      smsTemplateLibraryVo.setSection(entity.getSection());
      smsTemplateLibraryVo.setCode(entity.getCode());
      smsTemplateLibraryVo.setNameCn(entity.getNameCn());
      smsTemplateLibraryVo.setNameEn(entity.getNameEn());
      smsTemplateLibraryVo.setVersion(entity.getVersion());
      smsTemplateLibraryVo.setRevision(entity.getRevision());
      smsTemplateLibraryVo.setFrequency(entity.getFrequency());
      smsTemplateLibraryVo.setSubFlow(entity.getSubFlow());
      smsTemplateLibraryVo.setBusType(entity.getBusType());
      smsTemplateLibraryVo.setFileCode(entity.getFileCode());
      smsTemplateLibraryVo.setCreateBy(entity.getCreateBy());
      smsTemplateLibraryVo.setUpdateBy(entity.getUpdateBy());
      // status is read from the entity only here; toEntity does not write it, so an entity built
      // from a DTO has no status set by this mapper.
      smsTemplateLibraryVo.setStatus(entity.getStatus());
      return smsTemplateLibraryVo;
    }
  }

  /**
   * Each element goes through toVO(entity), so every view object in the list omits submitFlag just
   * as the single mapping does.
   */
  public List<SmsTemplateLibraryVo> toVO(final List<SmsTemplateEntity> entities) {
    if (entities == null) {
      return null;
    } else {
      List<SmsTemplateLibraryVo> list = new ArrayList<>(entities.size());
      Iterator<SmsTemplateEntity> iterator = entities.iterator();

      while(iterator.hasNext()) {
        SmsTemplateEntity smsTemplateEntity = iterator.next();
        list.add(this.toVO(smsTemplateEntity));
      }

      return list;
    }
  }

  /**
   * Reverses toDTO field for field, so toEntity(toDTO(e)) keeps e's thirteen mapped fields;
   * createBy, updateBy and status stay unset.
   */
  public SmsTemplateEntity toEntity(final SmsTemplateLibraryDto dto) {
    if (dto == null) {
      return null;
    } else {
      SmsTemplateEntity smsTemplateEntity = new SmsTemplateEntity();
      smsTemplateEntity.setId(dto.getId());
      smsTemplateEntity.setSmsId(dto.getSmsId());
      smsTemplateEntity.setCode(dto.getCode());
      smsTemplateEntity.setNameCn(dto.getNameCn());
      smsTemplateEntity.setNameEn(dto.getNameEn());
      smsTemplateEntity.setVersion(dto.getVersion());
      smsTemplateEntity.setRevision(dto.getRevision());
      smsTemplateEntity.setFileCode(dto.getFileCode());
      smsTemplateEntity.setFrequency(dto.getFrequency());
      smsTemplateEntity.setSubFlow(dto.getSubFlow());
      smsTemplateEntity.setSection(dto.getSection());
      smsTemplateEntity.setBusType(dto.getBusType());
      smsTemplateEntity.setSubmitFlag(dto.getSubmitFlag());
      return smsTemplateEntity;
    }
  }

  /**
   * A null list yields null, and a null element yields a null entity at the same position.
   */
  public List<SmsTemplateEntity> toEntity(final List<SmsTemplateLibraryDto> dtos) {
    if (dtos == null) {
      return null;
    } else {
      List<SmsTemplateEntity> list = new ArrayList<>(dtos.size());
      Iterator<SmsTemplateLibraryDto> iterator = dtos.iterator();

      while(iterator.hasNext()) {
        SmsTemplateLibraryDto smsTemplateLibraryDto = iterator.next();
        list.add(this.toEntity(smsTemplateLibraryDto));
      }

      return list;
    }
  }
}
