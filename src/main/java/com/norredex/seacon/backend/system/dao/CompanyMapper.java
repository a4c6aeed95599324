/*
 * Company data access: BaseDao operations, plus user details gathered for a list of strings and
 * role-company records matched by a filter DTO.
 */
package com.norredex.seacon.backend.system.dao;

import com.norredex.common.core.base.BaseDao;
import com.norredex.seacon.backend.system.model.dto.SysUserRoleCompanyDto;
import com.norredex.seacon.backend.system.model.entity.CompanyEntity;
import com.norredex.seacon.backend.system.model.vo.UserVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 业务单位Mapper接口
 */
@Mapper
public interface CompanyMapper extends BaseDao<CompanyEntity> {

    /**
     * Binds the strings under the name list for the statement to reference.
     */
    List<UserVo> getCompanyUserMessage(@Param("list") List<String> list);

    /**
     * 查询某用户具有哪些角色，哪些单位的权限
     * @param sysUserRole
     * @return
     */
    List<SysUserRoleCompanyDto> selectUserInRoleCompany(@Param("query") SysUserRoleCompanyDto sysUserRole);
}
