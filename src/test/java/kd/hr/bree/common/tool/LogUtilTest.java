/*
 * Checks that filterPrivacyProp renders a map as JSON with privacy fields replaced by "*". These
 * include built-in keys such as phone, email, birthdate, fullname and isforeignstudent, plus any
 * extra keys passed in. Masking reaches into lists and nested maps. Entities shrink to entityName,
 * id, number and a "..." marker. The caller's own objects are left unchanged.
 */
package kd.hr.bree.common.tool;

import static kd.hr.bree.common.model.SceneObjectTest.object;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class LogUtilTest {

    @Test
    void privacyFieldsAreMaskedInJson() {
        Map<String, Object> input = new HashMap<>();
        input.put("phone", "13800000000");
        input.put("remark", "secret");
        input.put("city", "Shenzhen");
        assertEquals("{\"phone\":\"*\",\"city\":\"Shenzhen\",\"remark\":\"*\"}",
                LogUtil.filterPrivacyProp(input, Collections.singletonList("remark")));
        assertNull(LogUtil.filterPrivacyProp(null));
    }

    @Test
    void listsNestedMapsAndEntitiesAreMaskedOnACopy() {
        List<String> phones = new ArrayList<>(Arrays.asList("138", "139"));
        Map<String, Object> person = new HashMap<>();
        person.put("email", "a@b.c");
        person.put("birthdate", new Date(0));
        person.put("isforeignstudent", true);
        Map<String, Object> input = new HashMap<>();
        input.put("phones", phones);
        input.put("people", new ArrayList<>(Collections.singletonList(person)));
        input.put("inner", new HashMap<>(Collections.singletonMap("fullname", "Zhang San")));
        input.put("org", object("haos_adminorghr", "id", 3L, "name", "HR", "number", "HR01"));
        // An entity without a number shows only entityName and id before the marker.
        input.put("orgs", Collections.singletonList(object("haos_adminorghr", "id", 3L, "name", "HR")));
        // A list mixing a string and a number is left out of the JSON entirely.
        input.put("mixed", Arrays.asList("a", 1.5));

        String json = LogUtil.filterPrivacyProp(input);

        assertTrue(json.contains("\"phones\":[\"*\",\"*\"]"), json);
        assertTrue(json.contains("\"people\":[{\"isforeignstudent\":\"*\",\"birthdate\":\"*\",\"email\":\"*\"}]"), json);
        assertTrue(json.contains("\"inner\":{\"fullname\":\"*\"}"), json);
        assertTrue(json.contains("\"org\":{\"entityName\":\"haos_adminorghr\",\"id\":3,\"number\":\"HR01\",\"...\":\"...\"}"), json);
        assertTrue(json.contains("\"orgs\":[{\"entityName\":\"haos_adminorghr\",\"id\":3,\"...\":\"...\"}]"), json);
        assertTrue(!json.contains("mixed"), json);
        // The source list and map keep their values, so the masking works on copies.
        assertEquals(Arrays.asList("138", "139"), phones);
        assertEquals("a@b.c", person.get("email"));
    }
}
