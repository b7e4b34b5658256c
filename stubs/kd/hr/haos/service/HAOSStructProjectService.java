/*
 * Stand-in for the haos app's IHAOSStructProjectService, reached through HRMServiceHelper: answers
 * structure long numbers from an in-memory org tree that the host fills.
 */
package kd.hr.haos.service;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HAOSStructProjectService {

    private final Map<Long, String> numbers = new HashMap<>();
    private final Map<Long, Long> parentIds = new HashMap<>();

    public void addOrg(Long id, String number, Long parentId) {
        numbers.put(id, number);
        parentIds.put(id, parentId);
    }

    /**
     * Answers each known id, as text, with its "structlongnumber": the numbers from the root down
     * to the org joined by "!". Unknown ids are left out. This stand-in holds one structure
     * project, so the date, project id and flag select nothing.
     */
    public Map<String, Map<String, Object>> queryStructInfoByProId(List<Long> orgIds, Date date, Long structProjectId,
            Boolean flag) {
        Map<String, Map<String, Object>> result = new HashMap<>();
        for (Long orgId : orgIds) {
            if (numbers.containsKey(orgId)) {
                result.put(String.valueOf(orgId), Collections.singletonMap("structlongnumber", longNumber(orgId)));
            }
        }
        return result;
    }

    private String longNumber(Long orgId) {
        Long parentId = parentIds.get(orgId);
        String number = numbers.get(orgId);
        return numbers.containsKey(parentId) ? longNumber(parentId) + '!' + number : number;
    }
}
