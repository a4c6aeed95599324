/*
 * Converts photo message records between entity, DTO and view-object shapes by copying fields one
 * at a time. Each single-object method returns null for null input. Each list method sends every
 * element through its single-object twin, so a null element becomes a null entry. DTO and entity
 * carry the same five fields and round-trip without loss, while the view object drops
 * originalFileName.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.PhotoMessageDto;
import com.norredex.seacon.backend.system.model.entity.PhotoMessageEntity;
import com.norredex.seacon.backend.system.model.vo.PhotoMessageVo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class PhotoMessageConverterImpl implements PhotoMessageConverter {
  public PhotoMessageConverterImpl() {
  }

  public PhotoMessageDto toDTO(final PhotoMessageEntity entity) {
    if (entity == null) {
      return null;
    } else {
      PhotoMessageDto photoMessageDto = new PhotoMessageDto();
      photoMessageDto.setId(entity.getId());
      photoMessageDto.setPhName(entity.getPhName());
      photoMessageDto.setPhUrl(entity.getPhUrl());
      photoMessageDto.setOriginalFileName(entity.getOriginalFileName());
      photoMessageDto.setArt2(entity.getArt2());
      return photoMessageDto;
    }
  }

  public List<PhotoMessageDto> toDTO(final List<PhotoMessageEntity> entities) {
    if (entities == null) {
      return null;
    } else {
      // Presizing to the input size avoids regrowth, and the result keeps input order and length;
      // for example, three entities with one null give three entries with one null.
      List<PhotoMessageDto> list = new ArrayList<>(entities.size());
      Iterator<PhotoMessageEntity> iterator = entities.iterator();

      while(iterator.hasNext()) {
        PhotoMessageEntity photoMessageEntity = iterator.next();
        list.add(this.toDTO(photoMessageEntity));
      }

      return list;
    }
  }

  /**
   * Copies id, phName, phUrl and art2 only; originalFileName is left out, so it stays at its
   * default on the view object.
   */
  public PhotoMessageVo toVO(final PhotoMessageEntity entity) {
    if (entity == null) {
      return null;
    } else {
      PhotoMessageVo photoMessageVo = new PhotoMessageVo();
      photoMessageVo.setId(entity.getId());
      photoMessageVo.setPhName(entity.getPhName());
      photoMessageVo.setPhUrl(entity.getPhUrl());
      photoMessageVo.setArt2(entity.getArt2());
      return photoMessageVo;
    }
  }

  public List<PhotoMessageVo> toVO(final List<PhotoMessageEntity> entities) {
    if (entities == null) {
      return null;
    } else {
      List<PhotoMessageVo> list = new ArrayList<>(entities.size());
      Iterator<PhotoMessageEntity> iterator = entities.iterator();

      while(iterator.hasNext()) {
        PhotoMessageEntity photoMessageEntity = iterator.next();
        list.add(this.toVO(photoMessageEntity));
      }

      return list;
    }
  }

  /**
   * Mirror of toDTO(entity): the same five fields are copied back, so toEntity(toDTO(e))
   * reproduces those fields of e.
   */
  public PhotoMessageEntity toEntity(final PhotoMessageDto dto) {
    if (dto == null) {
      return null;
    } else {
      PhotoMessageEntity photoMessageEntity = new PhotoMessageEntity();
      photoMessageEntity.setId(dto.getId());
      photoMessageEntity.setPhName(dto.getPhName());
      photoMessageEntity.setPhUrl(dto.getPhUrl());
      photoMessageEntity.setOriginalFileName(dto.getOriginalFileName());
      photoMessageEntity.setArt2(dto.getArt2());
      return photoMessageEntity;
    }
  }

  /**
   * A null list gives null, and an empty list gives a new empty list.
   */
  public List<PhotoMessageEntity> toEntity(final List<PhotoMessageDto> dtos) {
    if (dtos == null) {
      return null;
    } else {
      List<PhotoMessageEntity> list = new ArrayList<>(dtos.size());
      Iterator<PhotoMessageDto> iterator = dtos.iterator();

      while(iterator.hasNext()) {
        PhotoMessageDto photoMessageDto = iterator.next();
        list.add(this.toEntity(photoMessageDto));
      }

      return list;
    }
  }
}
