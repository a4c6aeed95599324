/*
 * EasyExcel row model for a certificate checklist sheet: each field becomes one column in
 * declaration order, under a four-row header whose first two rows repeat one bilingual title and
 * whose last two give English and Chinese column names.
 */
package com.norredex.seacon.backend.hsqe.model.vo;

import com.alibaba.excel.annotation.ExcelProperty;
import com.alibaba.excel.annotation.write.style.HeadRowHeight;
import lombok.Data;

/**
 * Each of the header rows is set to height 20.
 */
@Data
@HeadRowHeight(20)
public class CertificateExportVO {

    /**
     * The title is repeated across both top rows and every column, so EasyExcel can merge those
     * identical cells into one banner.
     */
    @ExcelProperty({"船舶证书检查记录\nCertificates Checklist","船舶证书检查记录\nCertificates Checklist", "No.", "序号"})
    private String certificateNo;

    @ExcelProperty({"船舶证书检查记录\nCertificates Checklist","船舶证书检查记录\nCertificates Checklist", "Category", "证书分类"})
    private String categoryName;

    @ExcelProperty({"船舶证书检查记录\nCertificates Checklist","船舶证书检查记录\nCertificates Checklist", "Name of Cert.", "证书名称"})
    private String certificateChineseName;

    @ExcelProperty({"船舶证书检查记录\nCertificates Checklist","船舶证书检查记录\nCertificates Checklist", "Authority", "签发机构"})
    private String issueBy;

    @ExcelProperty({"船舶证书检查记录\nCertificates Checklist","船舶证书检查记录\nCertificates Checklist", "Issue date", "签发日期"})
    private String issueDate;

    @ExcelProperty({"船舶证书检查记录\nCertificates Checklist","船舶证书检查记录\nCertificates Checklist", "Exp.date", "有效期"})
    private String expireDate;

    /**
     * 有效期天数
     */
    @ExcelProperty({"船舶证书检查记录\nCertificates Checklist","船舶证书检查记录\nCertificates Checklist", "Valid Days", "有效期天数"})
    private Long validDays;


    /**
     * Kind and date share the same third-row text, so that cell spans both columns under one
     * next-survey heading.
     */
    @ExcelProperty({"船舶证书检查记录\nCertificates Checklist","船舶证书检查记录\nCertificates Checklist", "Next sur.下次检验", "kind种类"})
    private String kind;

    @ExcelProperty({"船舶证书检查记录\nCertificates Checklist","船舶证书检查记录\nCertificates Checklist", "Next sur.下次检验", "date日期"})
    private String date;

    @ExcelProperty({"船舶证书检查记录\nCertificates Checklist", "船舶证书检查记录\nCertificates Checklist", "Remark", "备注"})
    private String remark;
}
