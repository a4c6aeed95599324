package com.norredex.seacon.backend.crew.service;

import com.norredex.common.core.base.BaseService;
import com.norredex.seacon.backend.crew.model.entity.CrewCommonCertificate;

/**
 * <p>
 * 通用(普通)证书明细表 服务类
 * </p>
 *
 */
public interface CommonCertificateService extends BaseService<CrewCommonCertificate> {

}
