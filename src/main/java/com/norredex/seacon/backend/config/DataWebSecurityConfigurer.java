/*
 * Sets up Spring Security so that every request must be authenticated, with CSRF protection off,
 * and users are loaded through DataUserDetailService. Passwords are checked by a wrapper around
 * the injected PasswordEncoder that also accepts stored values produced by MD5Util.MD5Upper. The
 * AuthenticationManager is exposed as a bean for other components to inject.
 */
package com.norredex.seacon.backend.config;

import com.norredex.common.core.utils.MD5Util;
import com.norredex.seacon.backend.service.DataUserDetailService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.config.annotation.authentication.builders.AuthenticationManagerBuilder;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.annotation.web.configuration.WebSecurityConfigurerAdapter;
import org.springframework.security.crypto.password.PasswordEncoder;

@Configuration
@EnableWebSecurity
public class DataWebSecurityConfigurer extends WebSecurityConfigurerAdapter {

    private static final Logger log = LoggerFactory.getLogger(DataWebSecurityConfigurer.class);

    @Autowired
    private DataUserDetailService userDetailService;

    @Autowired
    private PasswordEncoder passwordEncoder;


    @Override
    protected void configure(HttpSecurity http) throws Exception {
        http.authorizeRequests()
                .anyRequest() //任何请求
                .authenticated() //都需要身份认证
                .and()
                .csrf().disable();
    }

    @Override
    protected void configure(AuthenticationManagerBuilder auth) throws Exception {

        //配置自定义的UserService  配置自定义的加解密方式
        auth.userDetailsService(this.userDetailService).passwordEncoder(new PasswordEncoder() {
            @Override
            public String encode(CharSequence rawPassword) {
                return passwordEncoder.encode((String)rawPassword);
            }

            @Override
            public boolean matches(CharSequence rawPassword, String encodedPassword) {
                // A password matches when the injected encoder accepts it, or else when the stored
                // value equals MD5Util.MD5Upper of the raw password. Both encode and matches cast
                // the raw value to String and throw ClassCastException for any other CharSequence.
                return passwordEncoder.matches(rawPassword,encodedPassword) ||
                        encodedPassword.equals(MD5Util.MD5Upper((String)rawPassword));

            }
        });

    }

    @Bean
    @Override
    public AuthenticationManager authenticationManagerBean() throws Exception {
        // Exposing the parent's manager as a bean makes it injectable elsewhere; without this
        // override it is only used internally.
        return super.authenticationManagerBean();
    }



}
