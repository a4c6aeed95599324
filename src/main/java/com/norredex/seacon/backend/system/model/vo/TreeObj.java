/*
 * Generic tree node for drop-down or cascading options: a key of type T, a display title, an
 * optional type tag and children with the same key type, so a whole option tree nests recursively.
 */
package com.norredex.seacon.backend.system.model.vo;

import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serial;
import java.io.Serializable;
import java.util.List;

/**
 * 通用树节点（下拉/级联选项）
 *
 * @param <T> 节点值的类型
 */
@Data
@NoArgsConstructor
public class TreeObj<T> implements Serializable {

    @Serial
    private static final long serialVersionUID = 1L;

    /** 节点键（值） */
    private T key;

    /** 显示名称 */
    private String title;

    /** 节点类型（如 1 分类，2 叶子） */
    private String type;

    /** 子节点 */
    private List<TreeObj<T>> children;

    /**
     * Builds a node with only key and title; type and children stay null.
     */
    public TreeObj(T key, String title) {
        this.key = key;
        this.title = title;
    }

    /**
     * Also sets the type tag; children still start null, so a caller adds the list itself.
     */
    public TreeObj(T key, String title, String type) {
        this.key = key;
        this.title = title;
        this.type = type;
    }
}
