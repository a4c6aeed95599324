/*
 * Spring service for the common certificate table; all its data access comes from BaseServiceImpl
 * over CrewCommonCertificateMapper, and every public method runs in a transaction that rolls back
 * on any Exception, checked ones included.
 */
package com.norredex.seacon.backend.crew.service.impl;

import com.norredex.common.core.base.BaseServiceImpl;
import com.norredex.seacon.backend.crew.dao.CrewCommonCertificateMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewCommonCertificate;
import com.norredex.seacon.backend.crew.service.CommonCertificateService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 公共证书表 服务实现类
 *
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class CommonCertificateServiceImpl extends BaseServiceImpl<CrewCommonCertificateMapper, CrewCommonCertificate> implements CommonCertificateService {
    /**
     * Logger named after this class.
     */
    private static final Logger log = LoggerFactory.getLogger(CommonCertificateServiceImpl.class);
}
