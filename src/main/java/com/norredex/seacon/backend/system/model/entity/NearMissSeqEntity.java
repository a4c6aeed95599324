/*
 * Plain holder for one sequence row: a key, its current counter value and a version number. It
 * carries no table mapping annotation.
 */
package com.norredex.seacon.backend.system.model.entity;

import lombok.Data;

import java.io.Serial;
import java.io.Serializable;

/**
 * 年度编号序列（hsqe_*_seq 表的一行）
 */
@Data
public class NearMissSeqEntity implements Serializable {

    /**
     * The serial version is fixed at 1, so field changes do not alter it.
     */
    @Serial
    private static final long serialVersionUID = 1L;

    /** 序列键 */
    private String seqKey;

    /** 当前值 */
    private Integer currentValue;

    /** 乐观锁版本 */
    private Integer version;
}
