/*
 * Hands out yearly report numbers of the form code-year-sequence from a database counter kept per
 * business code and year. It runs the row creation, the increment and the read in one transaction.
 */
package com.norredex.seacon.backend.component;

import com.norredex.seacon.backend.constants.ReportNoSequenceEnum;
import com.norredex.seacon.backend.system.dao.SysReportSequenceMapper;

import java.time.LocalDate;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

/**
 * 报告编号生成器
 */
@Component
public class ReportCodeGenerator {

    @Resource
    private SysReportSequenceMapper sequenceMapper;

    @Transactional(rollbackFor = Exception.class)
    public String generate(ReportNoSequenceEnum businessEnum) {
        int year = LocalDate.now().getYear();
        String bizCode = businessEnum.getCode();
        int seqLen = businessEnum.getSeqLength();

        // 1. 初始化当年记录
        sequenceMapper.initSeq(bizCode, year);

        // 2. 递增序号
        sequenceMapper.incrementSeq(bizCode, year);

        // 3. 读取最新序号
        int currentNo = sequenceMapper.getCurrentNo(bizCode, year);

        // 4. 格式化并拼接
        String seq = String.format("%0" + seqLen + "d", currentNo);
        // The %0Nd format pads but never truncates. With sequence length 4, counter 7 gives 0007
        // and counter 12345 stays 12345.
        return bizCode + "-" + year + "-" + seq;
    }
}
