/*
 * Reads workflow transition configuration through the mapper and attaches node details to the
 * transitions it looks up. It also answers whether a node code appears in a list of transitions,
 * and evaluates a transition's SpEL condition. getConfigList and getConfigByBoardingStatus both go
 * through the mapper's getConfigList, with either an empty query or one carrying only a boarding
 * status. getCurrentConfig and getNextConfig then fill in each result's node by asking the node
 * config service for the transition's from-node code. evaluate runs a condition string against a
 * transition context: an empty expression passes, and an error while parsing or evaluating counts
 * as false.
 */
package com.norredex.seacon.backend.crew.service.impl;

import cn.hutool.core.collection.CollectionUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.norredex.common.core.utils.StringUtil;
import com.norredex.seacon.backend.crew.dao.CrewWorkflowTransitionConfigMapper;
import com.norredex.seacon.backend.crew.model.entity.CrewWorkflowTransitionConfig;
import com.norredex.seacon.backend.crew.model.entity.CrewWorkflowTransitionContext;
import com.norredex.seacon.backend.crew.model.query.CrewWorkflowTransitionConfigQuery;
import com.norredex.seacon.backend.crew.model.vo.CrewWorkflowNodeConfigVo;
import com.norredex.seacon.backend.crew.model.vo.CrewWorkflowTransitionConfigVo;
import com.norredex.seacon.backend.crew.service.CrewWorkflowNodeConfigService;
import com.norredex.seacon.backend.crew.service.CrewWorkflowTransitionConfigService;
import com.norredex.seacon.backend.utils.SpellUtils;

import java.util.List;

import lombok.RequiredArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.expression.spel.standard.SpelExpressionParser;
import org.springframework.expression.spel.support.StandardEvaluationContext;
import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class CrewWorkflowTransitionConfigServiceImpl extends
        ServiceImpl<CrewWorkflowTransitionConfigMapper, CrewWorkflowTransitionConfig>
        implements CrewWorkflowTransitionConfigService {

    private static final Logger log = LoggerFactory.getLogger(CrewWorkflowTransitionConfigServiceImpl.class);
    /**
     * Node config service, used by getCurrentConfig and getNextConfig to resolve a transition's
     * from-node code into node details; it is final, so the Lombok-generated constructor injects
     * it.
     */
    private final CrewWorkflowNodeConfigService crewWorkflowNodeConfigService;

    /**
     * 获取配置列表
     *
     * @return List<CrewWorkflowTransitionConfigVo>
     */
    @Override
    public List<CrewWorkflowTransitionConfigVo> getConfigList() {
        // A new query with no fields set is passed, so the result depends only on how the mapper
        // handles filters that are not set.
        return baseMapper.getConfigList(new CrewWorkflowTransitionConfigQuery());
    }

    /**
     * 根据上船状态获取配置列表
     *
     * @return List<CrewWorkflowTransitionConfigVo>
     */
    @Override
    public List<CrewWorkflowTransitionConfigVo> getConfigByBoardingStatus(Integer boardingStatus) {
        // Uses the same mapper query as getConfigList, with only the boarding status filled in.
        CrewWorkflowTransitionConfigQuery query = new CrewWorkflowTransitionConfigQuery();
        query.setBoardingStatus(boardingStatus);
        return baseMapper.getConfigList(query);
    }

    /**
     * 获取当前节点与下一个节点的接续
     *
     * @param nodeCode
     * @param toNodeCode
     * @return
     */
    @Override
    public CrewWorkflowTransitionConfigVo getCurrentConfig(String nodeCode, String toNodeCode) {
        CrewWorkflowTransitionConfigVo currentConfig = baseMapper.getCurrentConfig(nodeCode, toNodeCode);
        // When no transition matches, null is returned without calling the node service.
        if (currentConfig == null) {
            return null;
        }

        // The attached node is the one for the from-node code, the node being left, not the target
        // node.
        CrewWorkflowNodeConfigVo nodeVo = crewWorkflowNodeConfigService.getNodeByCode(currentConfig.getFromNodeCode());
        currentConfig.setNode(nodeVo);
        return currentConfig;
    }

    /**
     * 获取下一个节点的接续
     *
     * @param nodeCode
     * @return
     */
    @Override
    public List<CrewWorkflowTransitionConfigVo> getNextConfig(String nodeCode, Integer boardingStatus) {
        List<CrewWorkflowTransitionConfigVo> nextConfigList = baseMapper.getNextConfig(nodeCode, boardingStatus);
        // A null or empty mapper result is returned as null rather than an empty list, so callers
        // must check for null.
        if (CollectionUtil.isEmpty(nextConfigList)) return null;
        for (CrewWorkflowTransitionConfigVo nextConfig : nextConfigList) {
            // One node lookup per transition; each transition gets the node for its own from-node
            // code, even if several share it.
            CrewWorkflowNodeConfigVo nodeVo = crewWorkflowNodeConfigService.getNodeByCode(nextConfig.getFromNodeCode());
            nextConfig.setNode(nodeVo);
        }
        return nextConfigList;
    }

    /**
     * 获取配置列表中是否包含指定的节点
     *
     * @param nodeCode   节点编码
     * @param voList     配置的接续集合
     * @return           包含返回接续VO对象，其他返回null
     */
    @Override
    public CrewWorkflowTransitionConfigVo getContainNodeByCode(String nodeCode, List<CrewWorkflowTransitionConfigVo> voList) {
        // A null code, or a null or empty list, returns null without scanning.
        if (nodeCode == null || voList == null || voList.isEmpty()) {
            return null;
        }

        for (CrewWorkflowTransitionConfigVo vo : voList) {
            // Matching is on the from-node code only, and the first match in list order wins; null
            // entries are skipped. Example: code "A" with [A->B, A->C] returns A->B, while code
            // "B" returns null.
            if (vo != null && nodeCode.equals(vo.getFromNodeCode())) {
                return vo; // 找到匹配项，返回该对象
            }
        }

        // 未找到匹配项，返回null
        return null;
    }

    /**
     * 获取配置列表中是否包含指定的节点
     *
     * @param nodeCode   节点编码
     * @param voList     配置的接续集合
     * @return           包含返回true，其他返回false
     */
    @Override
    public boolean isContainNodeCode(String nodeCode, List<CrewWorkflowTransitionConfigVo> voList) {
        // Delegates to getContainNodeByCode, so the same from-node-only matching and null rules
        // apply.
        CrewWorkflowTransitionConfigVo result = getContainNodeByCode(nodeCode, voList);
        return result != null;
    }

    /**
     * 当前节点是否在基本配置中
     *
     * @param nodeCode 节点编码
     * @return true/false
     */
    @Override
    public boolean isContainNodeCode(String nodeCode) {
        // Loads the full configuration list again on every call.
        List<CrewWorkflowTransitionConfigVo> workflowVoList = getConfigList();
        if (CollectionUtil.isEmpty(workflowVoList)) {
            return false;
        }
        // Unlike the list overload, this matches either end of a transition: for A->B, both "A"
        // and "B" give true. nodeCode must be non-null once the list is non-empty, because equals
        // is called on it.
        return workflowVoList.stream().anyMatch(config ->
                (nodeCode.equals(config.getFromNodeCode())
                        || nodeCode.equals(config.getToNodeCode()))
        );
    }


    /**
     * 执行条件表达式
     *
     * @param expression        条件表达式
     * @param context           条件表达式的上下文
     * @return                  布尔值
     */
    @Override
    public boolean evaluate(String expression, CrewWorkflowTransitionContext context) {
        // StringUtil's emptiness check decides this case: a blank condition makes the transition
        // unconditional.
        if (StringUtil.isEmpty(expression)) {
            return true;
        }

        // 创建评估上下文
        StandardEvaluationContext evaluationContext = new StandardEvaluationContext();

        // 注册自定义函数
        registerCustomFunctions(evaluationContext);

        // 设置根对象和变量
        evaluationContext.setRootObject(context);
        // The context is both the root object, so expressions can name its properties directly,
        // and the #context variable.
        evaluationContext.setVariable("context", context);

        try {
            SpelExpressionParser parser = new SpelExpressionParser();
            // Boolean.TRUE.equals turns a null expression result into false; a result that cannot
            // convert to Boolean throws and is caught below.
            return Boolean.TRUE.equals(
                    parser.parseExpression(expression).getValue(evaluationContext, Boolean.class)
            );
        } catch (Exception e) {
            // Parse and evaluation errors both make the condition false, so a bad expression
            // blocks the transition instead of throwing to the caller.
            System.err.println("表达式执行失败: " + expression + ", 错误: " + e.getMessage());
            return false;
        }
    }

    /**
     * 注册自定义函数
     *
     * @param context           条件表达式的上下文
     */
    private void registerCustomFunctions(StandardEvaluationContext context) {
        // Runs on every evaluate call against a new context; expressions call the function as
        // #isRankInList. SpellUtils.isRankInList must stay public with exactly (Long, String)
        // parameters, or getMethod fails.
        try {
            // 注册 isRankInList 函数
            context.registerFunction("isRankInList",
                    SpellUtils.class.getMethod("isRankInList", Long.class, String.class)
            );
        } catch (NoSuchMethodException e) {
            // registerCustomFunctions is called before evaluate's try block, so this exception
            // reaches evaluate's caller instead of becoming false.
            throw new RuntimeException("注册自定义函数失败", e);
        }
    }
}
