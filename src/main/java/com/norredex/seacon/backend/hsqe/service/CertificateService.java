package com.norredex.seacon.backend.hsqe.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.service.IService;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateConfigDto;
import com.norredex.seacon.backend.hsqe.model.dto.CertificateDto;
import com.norredex.seacon.backend.hsqe.model.entity.CertificateEntity;
import com.norredex.seacon.backend.hsqe.model.query.CertificateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateConfigVo;
import com.norredex.seacon.backend.hsqe.model.vo.CertificateVo;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * 航运证件(Certificate)表服务接口
 *
 */
public interface CertificateService extends IService<CertificateEntity> {

    /**
     * 分页查询对象集合
     *
     * @param listDto 航运证件列表
     * @return 航运证件对象集合
     */
    IPage<CertificateVo> queryAllByPage(CertificateQuery listDto);

    /**
     * 查询对象集合
     *
     * @param listDto 航运证件列表
     * @return 航运证件对象集合
     */
    IPage<CertificateVo> queryAll(CertificateQuery listDto);

    /**
     * 新增
     *
     * @param dto 对象
     * @return 是否成功
     */
    boolean insert(CertificateDto dto);

    /**
     * 统计不同证件的待更新、更新中、未更新船舶数量
     *
     * @param companyId 所属公司id
     * @return 证件类型统计数据
     */
    List<Map<String, String>> countCertificateStatus(String companyId);

    /**
     * 定时任务更新船舶证件运营状态
     */
    void updateStatus();

    /**
     * 导出excel
     *
     * @param certificateDto 所属公司id,船舶类型
     * @return 导出路径
     */
    String exportExcel(CertificateDto certificateDto) throws IOException;

    /**
     * 编辑修改航运证件
     *
     * @param dto 对象
     * @return 是否成功
     */
    boolean edit(CertificateDto dto);

    /**
     * 记录到历史表
     *
     * @param entity 证件主表
     */
    void handleHistoryRecord(CertificateEntity entity);

    /**
     * 航运证件同步
     *
     * @param dto 范围、类型、所属公司
     * @return boolean
     */
    boolean sync(CertificateDto dto);

    /**
     * 定期更新所有船舶的证件
     */
    void updateAll();

    /**
     * 独立声明配置
     *
     * @param listDto 列表
     * @return 独立声明公司证件配置数据对象集合
     */
    IPage<CertificateConfigVo> queryCertificateConfigList(CertificateQuery listDto);

    /**
     * 航运证件配置导入
     *
     * @param configDto 配置数据
     * @param updateBy  更新人
     * @return boolean
     */
    boolean importCertificateConfig(CertificateConfigDto configDto, Long updateBy);
}
