/*
 * Contract for companies. It covers list, paged, option and form queries, save and update
 * returning a Long, and deletion by one id string. It also returns users for a list of ids and two
 * option trees, one built with departments and one with ships, on top of BaseService for the
 * company entity.
 */
package com.norredex.seacon.backend.system.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.norredex.common.core.base.BaseService;
import com.norredex.common.core.base.Option;
import com.norredex.seacon.backend.system.model.dto.CompanyDto;
import com.norredex.seacon.backend.system.model.entity.CompanyEntity;
import com.norredex.seacon.backend.system.model.query.CompanyQuery;
import com.norredex.seacon.backend.system.model.vo.CompanyVo;
import com.norredex.seacon.backend.system.model.vo.UserVo;

import java.util.List;

public interface CompanyService extends BaseService<CompanyEntity> {
    List<CompanyVo> getCompanyList(CompanyQuery query);

    List<Option<Long>> listCompanyOptions();

    Long saveCompany(CompanyDto dto);

    Long updateCompany(CompanyDto dto);

    boolean deleteByIds(String ids);

    CompanyVo getCompanyForm(Long id);

    IPage<CompanyVo> getCompanyPage(CompanyQuery query);

    List<UserVo> getCompanyUser(List<String> ids);

    List<Option<Long>> getCompanyDeptTree();

    List<Option<Long>> getCompanyShipTree();
}
