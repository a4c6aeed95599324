/*
 * Caches role lookups in three maps that init loads from the role service: English short name to
 * id, id to code, and name to the whole role. init builds fresh maps and only then replaces the
 * fields, so lookups never see a half-filled map. Before the first init, every lookup returns
 * null.
 */
package com.norredex.seacon.backend.buffer;

import com.norredex.seacon.backend.system.model.query.RoleQuery;
import com.norredex.seacon.backend.system.model.vo.RoleVo;
import com.norredex.seacon.backend.system.service.RoleService;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RoleMapBuffer {

    /**
     * Serializes concurrent init calls so that two reloads never interleave their queries and
     * swaps.
     */
    private final Object[] lock = {};

        private volatile Map<String,Integer> roleMap = new ConcurrentHashMap<>();
        private volatile Map<String,RoleVo> roleCnMap = new ConcurrentHashMap<>();

    private volatile Map<Integer,String> codeMap = new ConcurrentHashMap<>();

    @Autowired
    RoleService roleService;

    public void init(){
        synchronized (lock) {
            RoleQuery queryRoleInfo = new RoleQuery();
            queryRoleInfo.setRoleType(2);
            List<RoleVo> roleVos = roleService.queryRoleInfo(queryRoleInfo);
            Map<String,Integer> newRoleMap = new ConcurrentHashMap<>();
            Map<String,RoleVo> newRoleCnMap = new ConcurrentHashMap<>();
            Map<Integer,String> newCodeMap = new ConcurrentHashMap<>();
            for (RoleVo roleVo : roleVos) {
                if(roleVo == null){
                    continue;
                }
                // When two roles share a short name, a name or an id, the later one in the query
                // result replaces the earlier one.
                newRoleMap.put(roleVo.getShortNameEn(),roleVo.getId().intValue());
                newCodeMap.put(roleVo.getId().intValue(),roleVo.getCode());
                newRoleCnMap.put(roleVo.getName(), roleVo);
            }
            // The volatile writes publish the finished maps to reader threads, so the getters need
            // no lock.
            roleMap = newRoleMap;
            codeMap = newCodeMap;
            roleCnMap = newRoleCnMap;
        }
    }

    public Integer getRoleIdByShortNameEn(String shortNameEn){


        return roleMap.get(shortNameEn);
    }

    public String getCodeByRoleId(Integer roleId){
        return codeMap.get(roleId);
    }

    public RoleVo getRoleByNameCn(String nameCn){
        return roleCnMap.get(nameCn);
    }



}
