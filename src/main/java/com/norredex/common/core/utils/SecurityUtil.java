package com.norredex.common.core.utils;

import com.norredex.common.core.constant.DataUser;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.provider.OAuth2Authentication;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import javax.servlet.http.HttpServletRequest;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Reads the signed-in user from Spring Security's context. The principal is a {@link DataUser},
 * either directly or as the user authentication of an OAuth2 token. Every getter answers null
 * (or an empty set) when nobody is signed in.
 */
public class SecurityUtil {

    private static final String ROLE_PREFIX = "ROLE_";
    private static final String BEARER = "bearer ";

    private SecurityUtil() {
    }

    /** The signed-in user, or null. */
    public static DataUser getDataUser() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (authentication == null) {
            return null;
        }
        Object principal = authentication.getPrincipal();
        if (principal instanceof DataUser) {
            return (DataUser) principal;
        }
        if (authentication instanceof OAuth2Authentication) {
            Authentication userAuthentication = ((OAuth2Authentication) authentication).getUserAuthentication();
            if (userAuthentication != null && userAuthentication.getPrincipal() instanceof DataUser) {
                return (DataUser) userAuthentication.getPrincipal();
            }
        }
        return null;
    }

    /** Id of the signed-in user (sys_user.id as a string), or null. */
    public static String getUserId() {
        DataUser user = getDataUser();
        return user == null ? null : user.getId();
    }

    /** Login name of the signed-in user, or null. */
    public static String getUserName() {
        DataUser user = getDataUser();
        return user == null ? null : user.getUsername();
    }

    /** Display name of the signed-in user, or null. */
    public static String getNickname() {
        DataUser user = getDataUser();
        return user == null ? null : user.getNickname();
    }

    /** Department id of the signed-in user, or null. */
    public static String getUserDeptId() {
        DataUser user = getDataUser();
        return user == null ? null : user.getDept();
    }

    /** DOC id of the signed-in user, or null. */
    public static String getUserDoc() {
        DataUser user = getDataUser();
        return user == null ? null : user.getDocId();
    }

    /** Role codes of the signed-in user (authorities without the ROLE_ prefix); empty if none. */
    public static Set<String> getUserRoleCodes() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        Set<String> codes = new LinkedHashSet<>();
        if (authentication == null) {
            return codes;
        }
        for (GrantedAuthority authority : authentication.getAuthorities()) {
            String name = authority.getAuthority();
            if (name == null) {
                continue;
            }
            codes.add(name.startsWith(ROLE_PREFIX) ? name.substring(ROLE_PREFIX.length()) : name);
        }
        return codes;
    }

    /** Role codes of the signed-in user joined with commas; empty string if none. */
    public static String getRoleCodesAsString() {
        return getUserRoleCodes().stream().sorted().collect(Collectors.joining(","));
    }

    /**
     * The access token of the current request: the Authorization header's bearer token, or the
     * access_token parameter. Null outside a request or when neither is present.
     */
    public static String getTokenFromRequest() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        if (!(attributes instanceof ServletRequestAttributes)) {
            return null;
        }
        HttpServletRequest request = ((ServletRequestAttributes) attributes).getRequest();
        String header = request.getHeader("Authorization");
        if (header != null && header.toLowerCase().startsWith(BEARER)) {
            String token = header.substring(BEARER.length()).trim();
            int comma = token.indexOf(',');
            if (comma > 0) {
                token = token.substring(0, comma);
            }
            if (!token.isEmpty()) {
                return token;
            }
        }
        String token = request.getParameter("access_token");
        return token == null || token.isEmpty() ? null : token;
    }
}
