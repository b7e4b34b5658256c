/*
 * Registers the org tree ROOT(1) > HR(2) > HR01(3) once for all tests. It then checks isOrIsSub
 * against long numbers that join codes from the root with "!". The adminorg value may be an entity
 * or a bare id. An unknown id, null or 0 gives no long number and so no match. The batch collector
 * gathers the orgs of every input map into one id-to-long-number map.
 */
package kd.hr.bree.common.tool;

import static kd.hr.bree.common.model.SceneObjectTest.object;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.clr.DataEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.hr.bree.common.model.SceneObject;
import kd.hr.haos.service.HAOSStructProjectService;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;

class SceneOrgUtilTest {

    @BeforeAll
    static void fillOrgTree() {
        HAOSStructProjectService orgService = new HAOSStructProjectService();
        orgService.addOrg(1L, "ROOT", null);
        orgService.addOrg(2L, "HR", 1L);
        orgService.addOrg(3L, "HR01", 2L);
        HRMServiceHelper.registerService("haos", "IHAOSStructProjectService", orgService);
    }

    /**
     * adminorg and position are both declared as basedata references, so the employee carries two
     * entity-typed properties.
     */
    private static DynamicObject employee(Object adminorg) {
        DynamicObject employee = new DynamicObject(new DataEntityType("hrpi_employee",
                new BasedataProp("adminorg", "haos_adminorghr"), new BasedataProp("position", "hbpm_position")));
        employee.set("adminorg", adminorg);
        employee.set("position", object("hbpm_position", "id", 1L));
        return employee;
    }

    private static SceneObject sceneWith(String param, Object value) {
        SceneObject scene = new SceneObject();
        scene.getInputParams().put(param, value);
        return scene;
    }

    @Test
    void adminOrgIsOrIsSub() {
        SceneObject scene = sceneWith("emp", employee(object("haos_adminorghr", "id", 3L)));
        // "X" matches nothing, but "HR" is a whole segment of "ROOT!HR!HR01".
        assertTrue(scene.getAdminOrgValue("emp.x.adminorg.id", "isOrIsSub", "X,HR", "2"));
    }

    @Test
    void adminOrgMatchesWholeSegmentsOnly() {
        SceneObject scene = sceneWith("emp", employee(3L));
        assertTrue(scene.getAdminOrgValue("emp.x.adminorg", "isOrIsSub", "HR01", "2"));
        // "HR0" and "R" are only parts of segments, so neither matches.
        assertFalse(scene.getAdminOrgValue("emp.x.adminorg", "isOrIsSub", "HR0,R", "2"));
        // "=" is not an org operator and gives false.
        assertFalse(scene.getAdminOrgValue("emp.x.adminorg", "=", "HR01", "2"));
        // Long numbers computed during a check are kept on the scene, keyed by org id.
        assertEquals("ROOT!HR!HR01", scene.getAdminOrgLongNumbers().get(3L));

        SceneObject org = sceneWith("org", object("haos_adminorghr", "id", 2L));
        assertTrue(org.getAdminOrgValue("org.x.number", "isOrIsSub", "ROOT", "2"));
        // Org 2 is "ROOT!HR". It lies under ROOT, but a parent does not match one of its children
        // such as HR01.
        assertFalse(org.getAdminOrgValue("org.x.number", "isOrIsSub", "HR01", "2"));

        assertFalse(sceneWith("emp", employee(99L)).getAdminOrgValue("emp.x.adminorg", "isOrIsSub", "ROOT", "2"));
        assertFalse(sceneWith("emp", employee(null)).getAdminOrgValue("emp.x.adminorg", "isOrIsSub", "ROOT", "2"));
    }

    @Test
    void batchCollectsOrgsOfEveryInput() {
        Map<String, Object> second = new HashMap<>();
        second.put("org", object("haos_adminorghr", "id", 1L));
        second.put("other", "text");
        Map<Long, String> numbers = new SceneOrgUtil().collectAdminOrgLongStructNumsForBatch(Arrays.asList(
                Collections.singletonMap("emp", employee(object("haos_adminorghr", "id", 2L))), second,
                Collections.singletonMap("org", object("haos_adminorghr", "id", 3L))));
        // The three inputs bring orgs 2, 1 and 3, so the map has three entries. The plain "other"
        // string adds none.
        assertEquals(3, numbers.size());
        assertEquals("ROOT!HR", numbers.get(2L));
        assertEquals("ROOT", numbers.get(1L));
        assertTrue(new SceneOrgUtil().collectAdminOrgLongStructNumsForBatch(
                Collections.singletonList(Collections.singletonMap("emp", employee(0L)))).isEmpty());
    }
}
