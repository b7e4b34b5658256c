/*
 * Finds administrative-org ids in rule input parameters and resolves them to structure long
 * numbers through a remote HRMP service, keyed by org id. An id is picked up when a parameter's
 * entity is "haos_adminorghr" or when one of its base-data fields refers to that entity. The batch
 * method merges ids from many parameter maps and makes one remote call. The single-map method
 * fills a map owned by the caller. Both paths run filterAdminOrgParams and then
 * queryAdminOrgStructLongNumbers.
 */
package kd.hr.bree.common.tool;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;
import kd.bos.entity.property.BasedataProp;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.orm.util.CollectionUtils;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;
import kd.hr.hbp.common.util.HRStringUtils;

public class SceneOrgUtil {
    private static final Log LOGGER = LogFactory.getLog(SceneOrgUtil.class);

    public SceneOrgUtil(){

    }

    /**
     * 收集分类的管理组织、管理组织批量模式
     */
    public Map<Long, String> collectAdminOrgLongStructNumsForBatch(List<Map<String, Object>> inputParams) {
        Map<Long, String> adminOrgLongNumbers = Maps.newHashMapWithExpectedSize(16);
        Map<String, Long> orgParams = Maps.newHashMapWithExpectedSize(16);

        // The maps may share parameter names, so the ids are keyed by themselves and every map's
        // orgs are kept. Only the ids are sent to the lookup.
        inputParams.forEach(inputParamMap -> {
            // Keying by the id's own text removes duplicates across maps, so each org is sent only
            // once.
            filterAdminOrgParams(inputParamMap).values().forEach(id -> orgParams.put(String.valueOf(id), id));
        });

        // With no org ids, the remote call is skipped and an empty map is returned.
        if (orgParams.isEmpty()) {
            return adminOrgLongNumbers;
        }
        queryAdminOrgStructLongNumbers(orgParams, adminOrgLongNumbers);
        return adminOrgLongNumbers;
    }

    /**
     * 收集分类的管理组织、管理组织单一模式
     */
    public void collectAdminOrgLongStructNumbers(Map<String, Object> inputParams, Map<Long, String> adminOrgLongNumbers) {
        // A map that already has entries is treated as filled, so reusing it never triggers a new
        // lookup.
        if(!adminOrgLongNumbers.isEmpty()) {
            return ;
        }

        Map<String, Long> orgParams = filterAdminOrgParams(inputParams);
        if (orgParams.isEmpty()) {
            return ;
        }

        this.queryAdminOrgStructLongNumbers(orgParams, adminOrgLongNumbers);
    }

    /**
     * 提取管理组织基础资料(或者取管理组织的基础资料字段的值)及ID
     */
    private Map<String,Long> filterAdminOrgParams(Map<String, Object> inputParams ) {
        // Keys are the parameter name for an org parameter, or "param.field" for an org field. Ids
        // of 0 are skipped.
        Map<String, Long> orgParams = Maps.newHashMapWithExpectedSize(16);
        inputParams.forEach((paramNum, paramObj) -> {
            if (paramObj instanceof DynamicObject) {
                if (HRStringUtils.equals(((DynamicObject) paramObj).getDataEntityType().getName(),
                        "haos_adminorghr")) {
                    long adminOrgId = ((DynamicObject) paramObj).getLong("id");
                    if (adminOrgId != 0) {
                        orgParams.put(paramNum, adminOrgId);
                    }
                }

                // The parameter's fields are scanned even when the parameter is itself an org, so
                // one parameter can add several ids.
                DataEntityPropertyCollection properties = ((DynamicObject) paramObj).getDataEntityType().getProperties();
                properties.forEach(prop -> {
                    if (prop instanceof BasedataProp) {
                        if (HRStringUtils.equals(((BasedataProp) prop).getBaseEntityId(), "haos_adminorghr")) {
                            long adminOrgId = 0L;
                            // A field value may be a loaded object or a bare Long id. Anything
                            // else stays 0 and is skipped.
                            Object adminOrgObj = ((DynamicObject) paramObj).get(prop.getName());
                            if (adminOrgObj instanceof DynamicObject) {
                                adminOrgId = ((DynamicObject) adminOrgObj).getLong("id");
                            } else if (adminOrgObj instanceof Long) {
                                adminOrgId = (Long) adminOrgObj;
                            }

                            if (adminOrgId != 0) {
                                orgParams.put(paramNum + '.' + prop.getName(), adminOrgId);
                            }
                        }
                    }
                });
            }
        });
        return orgParams;
    }

    /**
     * 查询集团、行政组织的组织id说属树形结构中的longnumber
     */
    private void queryAdminOrgStructLongNumbers(Map<String, Long> orgParams, Map<Long, String> adminOrgLongNumbers) {
        // The call takes the id list, the current time, the constant 1010L and true. The result
        // maps each id as text to a map that holds "structlongnumber".
        Map<String, Map<String, Object>> result = (Map) HRMServiceHelper.invokeHRMPService("haos", "IHAOSStructProjectService", "queryStructInfoByProId",
                new Object[]{new ArrayList<>(orgParams.values()), new Date(), 1010L, true});
        // A null or empty result leaves the target map unchanged. Each key must parse as a Long.
        if (!CollectionUtils.isEmpty(result)) {
            for (Map.Entry<String, Map<String, Object>> entry : result.entrySet()) {
                adminOrgLongNumbers.put(Long.parseLong(entry.getKey()), (String) entry.getValue().get("structlongnumber"));
            }
        }
    }
}
