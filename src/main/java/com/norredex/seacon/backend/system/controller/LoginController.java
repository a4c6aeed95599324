/*
 * Login-related endpoints: look up a user by username, end the session for the current request's
 * token, and give the front end three configured URLs. The URL properties under front.conf have no
 * defaults, so Spring fails to create this controller if any of them is missing.
 */
package com.norredex.seacon.backend.system.controller;

import com.norredex.common.core.base.BaseController;
import com.norredex.common.core.constant.ResponseEntity;
import com.norredex.common.core.utils.SecurityUtil;
import com.norredex.seacon.backend.log.annotation.LogAop;
import com.norredex.seacon.backend.system.model.vo.UserInfo;
import com.norredex.seacon.backend.system.service.UserService;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/login")
public class LoginController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(LoginController.class);

    @Value("${front.conf.preview-url}")
    private String previewUrl;

    @Value("${front.conf.office-url}")
    private String officeUrl;

    @Value("${front.conf.ai-url}")
    private String aiUrl;

    @Autowired
    private UserService userService;

    @LogAop(module = "seacon-ship-backend", value = "用户登录")
    @GetMapping("/username/{username}")
    public UserInfo loginByUsername(@PathVariable String username) {
        // Returns the UserInfo object directly rather than wrapped in a ResponseEntity, unlike the
        // other endpoints here.
        return userService.getUserByUsername(username);
    }

    /**
     * 退出登录
     *
     * @return {@link ResponseEntity}
     */
    @DeleteMapping("/logout")
    public ResponseEntity logout() {
        // The token is read from the current request, and StringUtils.isEmpty treats both null and
        // an empty string as missing, so either returns an error without calling the service.
        String token = SecurityUtil.getTokenFromRequest();
        if (StringUtils.isEmpty(token)) {
            return ResponseEntity.error("退出失败，Token为空");
        }
        // Only reached with a non-empty token, which is passed to the service to log out.
        userService.logout(token);
        return ResponseEntity.ok();
    }

    /**
     * 前端配置
     *
     * @return {@link ResponseEntity}
     */
    @GetMapping("/front/conf")
    //NOSONAR
    public ResponseEntity getFrontConf() {
        // An initial capacity of 8 holds the three entries below without any resize.
        Map<String, String> ret = new HashMap<>(8);
        ret.put("previewUrl", previewUrl);
        ret.put("officeUrl", officeUrl);
        ret.put("aiUrl", aiUrl);

        return ResponseEntity.ok().setData(ret);
    }
}
