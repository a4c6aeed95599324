/*
 * Converts user data between UserEntity, UserDto and UserVo. The DTO carries the id and status as
 * strings: toDTO formats them with String.valueOf, and toEntity parses them back. The VO keeps the
 * entity's own types. Each role-id list is copied into a new ArrayList, so later changes to one
 * object's list do not show in the other's. The DTO has isDeleted but no createTime, the VO has
 * createTime as a Date but no isDeleted, and toEntity sets no createTime. The list methods loop
 * over the single-object ones.
 */
package com.norredex.seacon.backend.system.mapstruct;

import com.norredex.seacon.backend.system.model.dto.UserDto;
import com.norredex.seacon.backend.system.model.entity.UserEntity;
import com.norredex.seacon.backend.system.model.vo.UserVo;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class UserConverterImpl implements UserConverter {

    @Override
    public UserDto toDTO(UserEntity entity) {
        if (entity == null) {
            return null;
        }

        UserDto userDto = new UserDto();

        // A null id leaves the DTO id unset; otherwise 42L becomes "42".
        if (entity.getId() != null) {
            userDto.setId(String.valueOf(entity.getId()));
        }
        userDto.setUsername(entity.getUsername());
        userDto.setNickname(entity.getNickname());
        userDto.setNicknameEn(entity.getNicknameEn());
        userDto.setPassword(entity.getPassword());
        userDto.setEmail(entity.getEmail());
        userDto.setPhone(entity.getPhone());
        userDto.setGender(entity.getGender());
        userDto.setAvatar(entity.getAvatar());
        userDto.setSignUrl(entity.getSignUrl());
        userDto.setDeptId(entity.getDeptId());
        userDto.setJobId(entity.getJobId());
        // The DTO gets a fresh list rather than the entity's own, so adding a role id to the DTO
        // leaves the entity's list as it was. A null list stays unset rather than becoming empty.
        List<Long> list = entity.getRoleIds();
        if (list != null) {
            userDto.setRoleIds(new ArrayList<Long>(list));
        }
        // Status is numeric on the entity and text on the DTO, so 1 becomes "1".
        if (entity.getStatus() != null) {
            userDto.setStatus(String.valueOf(entity.getStatus()));
        }
        userDto.setDocId(entity.getDocId());
        userDto.setCompanyId(entity.getCompanyId());
        List<Long> list1 = entity.getDocRoleIds();
        if (list1 != null) {
            userDto.setDocRoleIds(new ArrayList<Long>(list1));
        }
        List<Long> list2 = entity.getShipRoleIds();
        if (list2 != null) {
            userDto.setShipRoleIds(new ArrayList<Long>(list2));
        }
        userDto.setUserType(entity.getUserType());
        userDto.setIsDeleted(entity.getIsDeleted());

        return userDto;
    }

    @Override
    public List<UserDto> toDTO(List<UserEntity> entityList) {
        if (entityList == null) {
            return null;
        }

        // The list is presized and keeps its order, and null elements come out as null entries.
        List<UserDto> list = new ArrayList<UserDto>(entityList.size());
        for (UserEntity userEntity : entityList) {
            list.add(toDTO(userEntity));
        }

        return list;
    }

    @Override
    public UserVo toVO(UserEntity entity) {
        if (entity == null) {
            return null;
        }

        UserVo userVo = new UserVo();

        // Unlike toDTO, the VO takes the id and status without conversion.
        userVo.setId(entity.getId());
        userVo.setStatus(entity.getStatus());
        userVo.setUsername(entity.getUsername());
        userVo.setNickname(entity.getNickname());
        userVo.setNicknameEn(entity.getNicknameEn());
        userVo.setPassword(entity.getPassword());
        userVo.setEmail(entity.getEmail());
        userVo.setPhone(entity.getPhone());
        userVo.setAvatar(entity.getAvatar());
        userVo.setSignUrl(entity.getSignUrl());
        userVo.setDeptId(entity.getDeptId());
        userVo.setDocId(entity.getDocId());
        userVo.setJobId(entity.getJobId());
        userVo.setGender(entity.getGender());
        // These lists are copied for the same reason as in toDTO, so changes to the view's role
        // lists do not reach the entity.
        List<Long> list = entity.getRoleIds();
        if (list != null) {
            userVo.setRoleIds(new ArrayList<Long>(list));
        }
        List<Long> list1 = entity.getDocRoleIds();
        if (list1 != null) {
            userVo.setDocRoleIds(new ArrayList<Long>(list1));
        }
        List<Long> list2 = entity.getShipRoleIds();
        if (list2 != null) {
            userVo.setShipRoleIds(new ArrayList<Long>(list2));
        }
        userVo.setCompanyId(entity.getCompanyId());
        // The stored local time is read in the server's default zone. On a UTC+8 server a value of
        // 08:00 becomes the instant 00:00Z, which a UTC+8 client shows as 08:00.
        if (entity.getCreateTime() != null) {
            userVo.setCreateTime(Date.from(entity.getCreateTime().atZone(ZoneId.systemDefault()).toInstant()));
        }
        userVo.setUserType(entity.getUserType());

        return userVo;
    }

    @Override
    public List<UserVo> toVO(List<UserEntity> entityList) {
        if (entityList == null) {
            return null;
        }

        // An empty input yields an empty list, and a null element yields a null view.
        List<UserVo> list = new ArrayList<UserVo>(entityList.size());
        for (UserEntity userEntity : entityList) {
            list.add(toVO(userEntity));
        }

        return list;
    }

    @Override
    public UserEntity toEntity(UserDto dto) {
        if (dto == null) {
            return null;
        }

        UserEntity userEntity = new UserEntity();

        // Long.parseLong reverses toDTO's formatting, so "42" gives 42L. A non-numeric id throws
        // NumberFormatException and aborts the conversion.
        if (dto.getId() != null) {
            userEntity.setId(Long.parseLong(dto.getId()));
        }
        userEntity.setIsDeleted(dto.getIsDeleted());
        userEntity.setUsername(dto.getUsername());
        userEntity.setNickname(dto.getNickname());
        userEntity.setNicknameEn(dto.getNicknameEn());
        userEntity.setGender(dto.getGender());
        userEntity.setPassword(dto.getPassword());
        userEntity.setEmail(dto.getEmail());
        userEntity.setPhone(dto.getPhone());
        userEntity.setAvatar(dto.getAvatar());
        userEntity.setSignUrl(dto.getSignUrl());
        userEntity.setDeptId(dto.getDeptId());
        userEntity.setJobId(dto.getJobId());
        // Integer.parseInt turns "1" into 1, and text such as "enabled" throws
        // NumberFormatException. A null status leaves the entity field unset.
        if (dto.getStatus() != null) {
            userEntity.setStatus(Integer.parseInt(dto.getStatus()));
        }
        // New lists are made here as well, so the entity built here shares no role list with the
        // incoming DTO.
        List<Long> list = dto.getRoleIds();
        if (list != null) {
            userEntity.setRoleIds(new ArrayList<Long>(list));
        }
        List<Long> list1 = dto.getDocRoleIds();
        if (list1 != null) {
            userEntity.setDocRoleIds(new ArrayList<Long>(list1));
        }
        List<Long> list2 = dto.getShipRoleIds();
        if (list2 != null) {
            userEntity.setShipRoleIds(new ArrayList<Long>(list2));
        }
        userEntity.setDocId(dto.getDocId());
        userEntity.setCompanyId(dto.getCompanyId());
        userEntity.setUserType(dto.getUserType());

        return userEntity;
    }

    @Override
    public List<UserEntity> toEntity(List<UserDto> dtoList) {
        if (dtoList == null) {
            return null;
        }

        // This follows the same loop as the other list forms, so a null DTO element becomes a null
        // entity.
        List<UserEntity> list = new ArrayList<UserEntity>(dtoList.size());
        for (UserDto userDto : dtoList) {
            list.add(toEntity(userDto));
        }

        return list;
    }
}
