/*
 * Stores links between roles and menu ids, one row per pair, and answers which menus a role or a
 * group of roles holds. Unlike the menu service, bad input here does not throw: it returns null,
 * an empty collection or nothing. Callers must therefore check what they get back.
 */
package com.norredex.seacon.backend.system.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.seacon.backend.system.dao.AppRoleMenuMapper;
import com.norredex.seacon.backend.system.mapstruct.AppRoleMenuConverter;
import com.norredex.seacon.backend.system.model.dto.AppRoleMenuDto;
import com.norredex.seacon.backend.system.model.entity.AppRoleMenuEntity;
import com.norredex.seacon.backend.system.model.vo.AppRoleMenuVo;
import com.norredex.seacon.backend.system.service.AppRoleMenuService;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class AppRoleMenuServiceImpl extends ServiceImpl<AppRoleMenuMapper, AppRoleMenuEntity> implements AppRoleMenuService {

	private final static Logger log = LoggerFactory.getLogger(AppRoleMenuServiceImpl.class);

	@Autowired
	private AppRoleMenuConverter converter;

	@Override
	public AppRoleMenuVo getById(Long id) {
		if (id == null) {
			return null;
		}

		AppRoleMenuEntity entity = baseMapper.selectById(id);
		return converter.toVO(entity);
	}

	@Override
	public Integer save(AppRoleMenuDto dto) {
		if (dto == null) {
			log.info("save data error, dto:{}", dto);
			// A null DTO is logged and yields null instead of a row count.
			return null;
		}
		AppRoleMenuEntity entity = converter.toEntity(dto);
		return baseMapper.insert(entity);
	}

	@Override
	public Integer update(AppRoleMenuDto dto) {
		if (dto == null || dto.getId() == null) {
			log.info("update data error, dto:{}", dto);
			return null;
		}
		AppRoleMenuEntity entity = converter.toEntity(dto);
		return baseMapper.updateById(entity);
	}

	@Override
	public void removeByRoleId(Long roleId) {
		// A null role id returns before any delete is issued.
		if (roleId == null) {
			return;
		}

		// Deletes every link row for the role, which assignMenu relies on before inserting the new
		// set.
		remove(new LambdaQueryWrapper<AppRoleMenuEntity>().eq(AppRoleMenuEntity::getRoleId, roleId));
	}

    @Override
    public List<Long> getMenusByRoleId(Long roleId) {
		if (roleId == null) {
			return Collections.emptyList();
		}

		// Menu ids come back in query order, and duplicate link rows give duplicate ids.
		List<AppRoleMenuEntity> menus = list(new LambdaQueryWrapper<AppRoleMenuEntity>().eq(AppRoleMenuEntity::getRoleId, roleId));
		if(CollectionUtils.isEmpty(menus)) {
			return Collections.emptyList();
		}
		return menus.stream().map(it -> it.getMenuId()).collect(Collectors.toList());
    }

    @Override
    public Set<Long> getMenusByRoleIds(List<Long> roleIds) {
		// Empty or null input returns early, so no query with an empty IN list is built.
		if(CollectionUtils.isEmpty(roleIds)) {
			return Collections.emptySet();
		}

		List<AppRoleMenuEntity> menus = list(new LambdaQueryWrapper<AppRoleMenuEntity>().in(AppRoleMenuEntity::getRoleId, roleIds));
		// Collecting to a set merges ids shared by several roles; for example, roles 1 and 2 both
		// linked to menu 7 yield {7}.
		return menus.stream().map(it -> it.getMenuId()).collect(Collectors.toSet());
    }
}
