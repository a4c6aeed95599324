/*
 * Guards API requests against the crew workflow configuration before Spring runs the handler.
 * preHandle delegates to hasWorkflowPermission and, on denial, writes a 403 JSON error body itself
 * and stops the chain. The check finds the first workflow node, in enum declaration order, whose
 * API path occurs in the request URL. It then allows the request only if that node's code is the
 * source or target of some transition config. URLs that match no node always pass. The config list
 * is fetched from the service on every request, and afterCompletion only logs the final status.
 */
package com.norredex.seacon.backend.crew.interceptor;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.seacon.backend.crew.enums.CrewWorkflowNodeEnum;
import com.norredex.seacon.backend.crew.model.vo.CrewWorkflowTransitionConfigVo;
import com.norredex.seacon.backend.crew.service.CrewWorkflowTransitionConfigService;

import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

/**
 * 拦截器 ， 验证接口权限 是否 可以访问
 */
@Slf4j
@Component
@AllArgsConstructor
public class ApiInterceptor implements HandlerInterceptor {

    /**
     * Filled by the Lombok-generated constructor; queried once per intercepted request, before URL
     * matching, so even unmatched URLs cost one lookup.
     */
    private final CrewWorkflowTransitionConfigService workflowTransitionConfigService;

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
            throws Exception {
        // Status and content type are set before getWriter() so the writer picks up UTF-8 for the
        // Chinese error message.
        if (!hasWorkflowPermission(request)) {
            response.setStatus(HttpServletResponse.SC_FORBIDDEN);
            response.setContentType("application/json;charset=UTF-8");
            ObjectMapper objectMapper = new ObjectMapper();

            PrintWriter writer = response.getWriter();
            writer.write(objectMapper.writeValueAsString(ResponseEntity.error(HttpServletResponse.SC_FORBIDDEN, "没有权限访问该资源")));

            writer.flush();
            // Returning false makes Spring skip the handler and this interceptor's
            // afterCompletion, so denied requests are not logged there.
            return false;
        }
        return true;
    }

    /**
     * No work is done after the handler runs.
     */
    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
                           ModelAndView modelAndView) throws Exception {
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
            throws Exception {
        // Reached only when preHandle returned true, so this logs statuses of allowed requests
        // only.
        int status = response.getStatus();
        log.info("API拦截器 - 响应状态码: {}", status);
    }

    /**
     * 根据请求URL找到对应的流程节点，判断该节点是否在流程配置中
     * 如果节点在配置中返回 true（可访问），不在配置中返回 false（拒绝访问）
     */
    private boolean hasWorkflowPermission(HttpServletRequest request) {

        // ===========================
        //   获取请求信息
        // ===========================
        String requestUrl = request.getRequestURL().toString();
        String method = request.getMethod();
        String remoteAddr = request.getRemoteAddr();

        log.info("API拦截器 - 请求URL: {}", requestUrl);
        log.info("API拦截器 - 请求方法: {}", method);
        log.info("API拦截器 - 客户端IP: {}", remoteAddr);

        // 获取所有的工作流配置
        List<CrewWorkflowTransitionConfigVo> workflowVoList = workflowTransitionConfigService.getConfigList();

        // 遍历所有流程节点，找到URL匹配的节点
        CrewWorkflowNodeEnum matchedNode = null;
        // contains() is a substring test against the full URL, host included, and the loop stops
        // at the first hit. If one node's path is contained in another's, the node declared
        // earlier wins.
        for (CrewWorkflowNodeEnum node : CrewWorkflowNodeEnum.values()) {
            String apiPath = node.getApiPath();
            // Nodes with a blank API path can never match, so their URLs fall through to the allow
            // branch.
            if (StringUtils.isNotBlank(apiPath) && requestUrl.contains(apiPath)) {
                matchedNode = node;
                break;
            }
        }

        // 如果URL不匹配任何流程节点，直接放行
        if (matchedNode == null) {
            // Requests outside the workflow are allowed whatever the config says, even when the
            // config list is empty.
            log.info("API拦截器 - URL不匹配任何流程节点，放行");
            return true;
        }

        String nodeCode = matchedNode.getNodeCode();

        // 判断配置列表是否为空
        if (CollectionUtils.isEmpty(workflowVoList)) {
            // A null or empty config list denies every URL that did match a node.
            log.info("API拦截器 - 流程配置列表为空，拒绝访问");
            return false;
        }

        // 判断该节点是否在流程配置中存在（作为 fromNodeCode 或 toNodeCode）
        boolean hasPermission = workflowVoList.stream()
                .anyMatch(config -> nodeCode.equals(config.getFromNodeCode())
                        || nodeCode.equals(config.getToNodeCode()));

        // True when the code equals fromNodeCode or toNodeCode of at least one config. Configs
        // whose codes are null never match, because equals(null) is false.
        if (hasPermission) {
            log.info("API拦截器 - 节点[{}]匹配到流程配置，放行", nodeCode);
        } else {
            log.info("API拦截器 - 节点[{}]未匹配到任何流程配置，拒绝访问", nodeCode);
        }

        return hasPermission;
    }
}
