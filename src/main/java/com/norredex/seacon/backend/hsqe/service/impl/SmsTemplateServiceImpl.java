/*
 * Manages template rows grouped under a tree of form categories. The page and list queries first
 * load every category and expand the chosen one into the ids of its whole subtree, which go to the
 * mapper with the query. The option menu is built the same way from the non-deleted categories,
 * starting at the root node id and recursing by parent id. Lookup by code turns the matched
 * template's file code into a URL through the photo message service.
 */
package com.norredex.seacon.backend.hsqe.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.base.BaseEntity;
import com.norredex.common.core.constant.SystemConstants;
import com.norredex.seacon.backend.hsqe.dao.FormTemplateMapper;
import com.norredex.seacon.backend.hsqe.mapstruct.FormTemplateConverter;
import com.norredex.seacon.backend.hsqe.model.dto.FormTemplateDto;
import com.norredex.seacon.backend.hsqe.model.entity.FormCategoryEntity;
import com.norredex.seacon.backend.hsqe.model.entity.FormTemplateEntity;
import com.norredex.seacon.backend.hsqe.model.query.FormTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.query.SmsTemplateQuery;
import com.norredex.seacon.backend.hsqe.model.vo.SmsTemplateVo;
import com.norredex.seacon.backend.hsqe.service.FormCategoryService;
import com.norredex.seacon.backend.hsqe.service.SmsTemplateService;
import com.norredex.seacon.backend.system.model.vo.TreeObj;
import com.norredex.seacon.backend.system.service.PhotoMessageService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.stereotype.Service;

@Service
public class SmsTemplateServiceImpl extends ServiceImpl<FormTemplateMapper, FormTemplateEntity> implements SmsTemplateService {

    private static final Logger log = LoggerFactory.getLogger(SmsTemplateServiceImpl.class);
    /**
     * Source of category rows for both the option tree and the subtree id expansion.
     */
    @Autowired
    private FormCategoryService categoryService;

    @Autowired
    private FormTemplateConverter formTemplateConverter;

    /**
     * Turns a template's file code into a URL in getByCode.
     */
    @Autowired
    private PhotoMessageService photoMessageService;

    /**
     * 获取SMS下拉菜单
     */
    @Override
    public List<TreeObj<String>> getFormOptions(FormTemplateQuery query) {
        // Only rows with isDeleted 0 take part, so a deleted category and everything under it drop
        // out of the menu, because children are reached only through a listed parent.
        List<FormCategoryEntity> categoryList = categoryService.list(new LambdaQueryWrapper<FormCategoryEntity>()
                .eq(BaseEntity::getIsDeleted, 0));
        // The tree starts from the children of the root node id, and the query's locale picks
        // which name is shown.
        return buildOptions(SystemConstants.ROOT_NODE_ID, categoryList, query.getLocale());
    }

    @Override
    public IPage<SmsTemplateVo> queryPage(SmsTemplateQuery query) {
        int pageNum = query.getPageNum();
        int pageSize = query.getPageSize();
        Page<FormTemplateEntity> page = new Page<>(pageNum, pageSize);
        Long categoryId = query.getCategory();
        // 查询当前节点及子节点ID列表
        List<FormCategoryEntity> allCategoryList = categoryService.list();
        // Keeps the selected category and all of its descendants. A null category matches
        // nothing and gives an empty id list.
        List<Long> categoryIdList = collectSubtreeIds(categoryId, allCategoryList);
        // The mapper's own query applies both the paging and the category id list.
        return this.baseMapper.queryPage(page, query, categoryIdList);
    }

    @Override
    public List<SmsTemplateVo> queryList(SmsTemplateQuery query) {
        Long categoryId = query.getCategory();
        // 查询当前节点及子节点ID列表
        List<FormCategoryEntity> allCategoryList = categoryService.list();
        List<Long> categoryIdList = collectSubtreeIds(categoryId, allCategoryList);
        return this.baseMapper.queryList(query, categoryIdList);
    }

    @Override
    public void add(FormTemplateDto dto) {
        FormTemplateEntity entity = formTemplateConverter.toEntity(dto);
        // A unique-key breach is rethrown as a plain RuntimeException whose message says the code
        // must be unique; other failures pass through unchanged.
        try {
            save(entity);
        } catch (DuplicateKeyException e) {
            throw new RuntimeException("duplicate key, code must be unique");
        }
    }

    @Override
    public void update(FormTemplateDto dto) {
        FormTemplateEntity entity = formTemplateConverter.toEntity(dto);
        updateById(entity);
    }

    @Override
    public String getByCode(SmsTemplateQuery query) {
        // A null or empty code returns null without a database call, while a code with no live
        // template returns an empty string, so callers get two different results for nothing
        // found.
        if (StringUtils.isEmpty(query.getCode())) {
            return null;
        }
        // limit 1 keeps getOne to a single row when several non-deleted templates share the code;
        // the database decides which one comes back.
        FormTemplateEntity ret = getOne(new LambdaQueryWrapper<FormTemplateEntity>()
                .eq(FormTemplateEntity::getCode, query.getCode())
                .eq(FormTemplateEntity::getIsDeleted, 0)
                .last("limit 1"));
        String url = "";
        if(ret != null){
            url = photoMessageService.getUrlByName(ret.getFileCode());
        }

        return url;
    }


    /**
     * Collects the id of the given category and the ids of all categories below it.
     */
    private List<Long> collectSubtreeIds(Long categoryId, List<FormCategoryEntity> list) {
        // Seeds the result with the category itself only if it is in the list; its descendants are
        // still collected when it is not.
        List<Long> ids = new ArrayList<>(list.stream().filter(category -> category.getId().equals(categoryId)).map(BaseEntity::getId).collect(Collectors.toList()));
        List<Long> parents = new ArrayList<>();
        if (categoryId != null) {
            parents.add(categoryId);
        }
        // The loop bound is read again on each pass, so children appended to parents are visited
        // in turn, giving a breadth-first walk. Example: with 2 under 1 and 3 under 2, id 1 starts
        // as [1], then adds 2, then 3, ending with [1, 2, 3].
        for (int i = 0; i < parents.size(); i++) {
            Long parentId = parents.get(i);
            for (FormCategoryEntity category : list) {
                // The contains check skips ids already collected, so a category reached twice is
                // not added again and a loop of parent links cannot keep the walk running.
                if (parentId.equals(category.getParentId()) && !ids.contains(category.getId())) {
                    ids.add(category.getId());
                    parents.add(category.getId());
                }
            }
        }
        return ids;
    }

    /**
     * 递归构建下拉菜单选项
     */
    private List<TreeObj<String>> buildOptions(Long parentId, List<FormCategoryEntity> list, String locale) {
        // A null or empty locale falls back to English, and any value other than en shows the
        // Chinese name.
        if (StringUtils.isEmpty(locale)) {
            locale = "en";
        }
        List<TreeObj<String>> options = new ArrayList<>();
        for (FormCategoryEntity category : list) {
            // Each call scans the whole list and recurses once per match, turning every category
            // whose parent id matches into an option keyed by its id as a string.
            if (category.getParentId().equals(parentId)) {
                // 创建显示值和子选项
                TreeObj<String> option;
                if (locale.equals("en")) {
                    option = new TreeObj<>(String.valueOf(category.getId()), category.getNameEn(), "1");
                } else {
                    option = new TreeObj<>(String.valueOf(category.getId()), category.getNameCn(), "1");
                }
                // 检查是否有子类别
                List<TreeObj<String>> subMenuOptions = buildOptions(category.getId(), list, locale);
                // A leaf gets no children list at all rather than an empty one.
                if (!subMenuOptions.isEmpty()) {
                    // 递归构建子菜单
                    option.setChildren(subMenuOptions);
                }
                options.add(option);
            }
        }
        return options;
    }


}
