/*
 * Extends Spring Security's User with the user id and nickname, which are fixed at construction,
 * and with company, department and DOC ids, which stay null until a setter fills them. toString
 * lists these identity and organisation fields and the authorities but not the password. equals
 * and hashCode come from User, which compares usernames only.
 */
package com.norredex.common.core.constant;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;

import java.io.Serial;
import java.util.Collection;

/**
 * The signed-in user: Spring Security's {@link User} plus the user id, nickname and the
 * company, department and DOC the user belongs to (ids as strings, null when not set).
 */
public class DataUser extends User {

    @Serial
    private static final long serialVersionUID = 1L;

    private final String id;

    private final String nickname;

    /**
     * Mutable, unlike id and nickname, so the organisation fields can be set after the user is
     * built.
     */
    private String companyId;

    private String dept;

    private String docId;

    public DataUser(String id, String nickname, String username, String password, boolean enabled,
                    boolean accountNonExpired, boolean credentialsNonExpired, boolean accountNonLocked,
                    Collection<? extends GrantedAuthority> authorities) {
        // User's constructor rejects a null or empty username, a null password or null authorities
        // with IllegalArgumentException.
        super(username, password, enabled, accountNonExpired, credentialsNonExpired, accountNonLocked, authorities);
        this.id = id;
        this.nickname = nickname;
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getDept() {
        return dept;
    }

    public void setDept(String dept) {
        this.dept = dept;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    @Override
    public String toString() {
        return "DataUser{id=" + id + ", username=" + getUsername() + ", nickname=" + nickname
                + ", companyId=" + companyId + ", dept=" + dept + ", docId=" + docId
                + ", enabled=" + isEnabled() + ", authorities=" + getAuthorities() + "}";
    }
}
