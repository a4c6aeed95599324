package com.norredex.seacon.backend.utils;

import com.norredex.common.core.constant.DataUser;

import java.util.Map;

import org.springframework.security.core.Authentication;
import org.springframework.security.oauth2.provider.token.DefaultUserAuthenticationConverter;

/**
 * Converts the user part of a token: besides the user name and authorities it carries the signed-in
 * user's id (as a Long), nickname and username.
 */
public class DataUserAuthenticationConverter extends DefaultUserAuthenticationConverter {

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, ?> convertUserAuthentication(Authentication authentication) {
        Map<String, Object> response = (Map<String, Object>) super.convertUserAuthentication(authentication);
        if (authentication.getPrincipal() instanceof DataUser) {
            DataUser user = (DataUser) authentication.getPrincipal();
            response.put("id", Long.valueOf(user.getId()));
            response.put("nickname", user.getNickname());
            response.put("username", user.getUsername());
        }
        return response;
    }
}
