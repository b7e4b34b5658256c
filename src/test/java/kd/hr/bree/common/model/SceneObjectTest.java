/*
 * Exercises SceneObject's condition methods against an input map. Before each test, fillInputs
 * puts an employee entity under "emp" and a skills collection under "rows". Paths begin with the
 * input key. The last argument picks where the right-hand value comes from: "1" reads another
 * field path, "2" takes it as a constant, and "3" reads a stored target value. The static object
 * helper is also used by the log and org test classes.
 */
package kd.hr.bree.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.clr.DataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityType;

public class SceneObjectTest {

    private final SceneObject scene = new SceneObject();

    /**
     * Builds an entity from alternating name/value pairs. For example, ("id", 3L, "number",
     * "HR01") gives two properties. A trailing name without a value is dropped, because the length
     * halves with rounding down.
     */
    public static DynamicObject object(String entity, Object... namesAndValues) {
        DataEntityProperty[] properties = new DataEntityProperty[namesAndValues.length / 2];
        for (int i = 0; i < properties.length; i++) {
            properties[i] = new DataEntityProperty((String) namesAndValues[2 * i]);
        }
        DynamicObject object = new DynamicObject(new DataEntityType(entity, properties));
        for (int i = 0; i < properties.length; i++) {
            object.set(properties[i].getName(), namesAndValues[2 * i + 1]);
        }
        return object;
    }

    @BeforeEach
    void fillInputs() {
        // Org 3 links to superior org 2 so superior paths can be walked. Its boid of 33 differs
        // from its id so the history-entity test can tell the two apart.
        DynamicObject superior = object("haos_adminorghr", "id", 2L, "number", "HR");
        DynamicObject org = object("haos_adminorghr", "id", 3L, "number", "HR01", "boid", 33L, "superior", superior);
        DynamicObjectCollection skills = new DynamicObjectCollection();
        skills.add(object("hrpi_skill", "id", 11L, "name", "java"));
        skills.add(object("hrpi_skill", "id", 12L, "name", "sql"));
        // "alias" equals "name" so the field-to-field comparison below has a match. The job
        // reference with id 0 backs the unset-reference case.
        scene.getInputParams().put("emp", object("hrpi_employee", "name", "Zhang San", "alias", "Zhang San",
                "code", "", "age", 35, "married", true, "adminorg", org, "skills", skills,
                "job", object("hbjm_job", "id", 0L)));
        // "rows" holds the collection directly, so a path can start at a collection rather than at
        // an entity.
        scene.getInputParams().put("rows", skills);
    }

    @Test
    void stringConditionReadsDottedFieldFromInputs() {
        assertTrue(scene.getStringValue("emp.x.name", "startsWith", "Zhang", "2"));
    }

    @Test
    void stringOperators() {
        assertTrue(scene.getStringValue("emp.x.name", "=", "Zhang San", "2"));
        assertTrue(scene.getStringValue("emp.x.name", "!=", "Li Si", "2"));
        // mulEqual compares the values as a set, ignoring order: {java, sql} matches "sql,java".
        assertTrue(scene.getStringValue("emp.x.skills.name", "mulEqual", "sql,java", "2"));
        assertTrue(scene.getStringValue("emp.x.skills.name", "mulNotEqual", "sql", "2"));
        assertTrue(scene.getStringValue("emp.x.skills.name", "in", "go,java,sql", "2"));
        // notIn holds here even though "java" is in the list, because "sql" is not. One value
        // outside the list is enough.
        assertTrue(scene.getStringValue("emp.x.skills.name", "notIn", "java,go", "2"));
        assertTrue(scene.getStringValue("emp.x.name", "contains", "ng S", "2"));
        assertTrue(scene.getStringValue("emp.x.name", "notContains", "Li", "2"));
        assertTrue(scene.getStringValue("emp.x.name", "endsWith", "San", "2"));
        assertFalse(scene.getStringValue("emp.x.name", "startsWith", "San", "2"));
        // An unknown operator yields false rather than an exception.
        assertFalse(scene.getStringValue("emp.x.name", "unknownOperator", "Zhang San", "2"));
    }

    @Test
    void stringNullChecksAndNullSides() {
        assertTrue(scene.getStringValue("emp.x.code", "isNull", null, "2"));
        assertTrue(scene.getStringValue("emp.x.missing", "isNull", null, "2"));
        assertTrue(scene.getStringValue("emp.x.name", "isNotNull", null, "2"));
        // A null on either side makes "!=" false: the missing field here, and the null constant in
        // the next line.
        assertFalse(scene.getStringValue("emp.x.missing", "!=", "x", "2"));
        assertFalse(scene.getStringValue("emp.x.name", "!=", null, "2"));
        // an id of 0 is an unset reference
        assertTrue(scene.getStringValue("emp.x.job.id", "isNull", null, "2"));
    }

    @Test
    void valueTypesReadFieldConstantOrTarget() {
        // With "1", the right side "emp.x.alias" is read as a field, and it also holds "Zhang
        // San".
        assertTrue(scene.getStringValue("emp.x.name", "=", "emp.x.alias", "1"));
        scene.putTargetValue("expected", "Zhang San");
        assertTrue(scene.getStringValue("emp.x.name", "=", "expected", "3"));
        // With "2", the word "expected" is taken literally, so it does not match the stored
        // target.
        assertFalse(scene.getStringValue("emp.x.name", "=", "expected", "2"));
    }

    @Test
    void dottedPathsAndCollections() {
        // A path without the "x" segment still resolves the field.
        assertTrue(scene.getStringValue("emp.name", "=", "Zhang San", "2"));
        assertTrue(scene.getStringValue("emp.x.adminorg.name.number", "=", "HR01", "2"));
        assertTrue(scene.getStringValue("emp.x.adminorg.superior.name.number", "=", "HR", "2"));
        // Collection paths join the element values with commas in collection order, giving
        // "java,sql" here and "11,12" for the row ids.
        assertTrue(scene.getStringValue("emp.x.skills.name", "=", "java,sql", "2"));
        assertTrue(scene.getStringValue("rows.x.id", "=", "11,12", "2"));
    }

    @Test
    void historyEntitiesReportBoid() {
        // The history entity set switches ".id" from id 3 to boid 33. Replacing the set through
        // the setter behaves the same way.
        assertTrue(scene.getStringValue("emp.x.adminorg.id", "=", "3", "2"));
        scene.getHisEntityBOSet().add("haos_adminorghr");
        assertTrue(scene.getStringValue("emp.x.adminorg.id", "=", "33", "2"));
        scene.setHisEntityBOSet(new HashSet<>());
        assertTrue(scene.getStringValue("emp.x.adminorg.id", "=", "3", "2"));
        scene.setHisEntityBOSet(new HashSet<>(Collections.singleton("haos_adminorghr")));
        assertTrue(scene.getStringValue("emp.x.adminorg.id", "=", "33", "2"));
    }

    @Test
    void numberConditionComparesByValue() {
        // Numbers compare by value whether the constant is a String, a BigDecimal, a Long or an
        // Integer.
        assertTrue(scene.getNumberValue("emp.x.age", "=", "35.00", "2"));
        assertTrue(scene.getNumberValue("emp.x.age", "<", new BigDecimal("35.5"), "2"));
        assertTrue(scene.getNumberValue("emp.x.age", ">=", 35L, "2"));
        assertFalse(scene.getNumberValue("emp.x.age", "!=", 35, "2"));
        assertFalse(scene.getNumberValue("emp.x.missing", "!=", 1, "2"));
        // "contains" is not a number operator, so the result is false.
        assertFalse(scene.getNumberValue("emp.x.age", "contains", 3, "2"));
    }

    @Test
    void booleanCondition() {
        assertTrue(scene.getBooleanValue("emp.x.married", "=", true, "2"));
        assertTrue(scene.getBooleanValue("emp.x.married", "!=", false, "2"));
        // ">" has no meaning for booleans here and yields false.
        assertFalse(scene.getBooleanValue("emp.x.married", ">", false, "2"));
        assertTrue(scene.getBooleanByField("emp.x.married"));
        // A missing field reads as false, not as an error.
        assertFalse(scene.getBooleanByField("emp.x.missing"));
    }

    @Test
    void targetResultComparedByParamType() {
        scene.putTargetValue("grade", 7);
        scene.putTargetValue("level", "P7");
        scene.putTargetValue("passed", true);
        // The paramType argument selects the comparison. Comparing "P7" as a "date" fails.
        assertTrue(scene.getTargetValue("grade", ">", "5", "number", "2"));
        assertTrue(scene.getTargetValue("level", "=", "P7", "string", "2"));
        assertTrue(scene.getTargetValue("passed", "=", true, "boolean", "2"));
        assertFalse(scene.getTargetValue("level", "=", "P7", "date", "2"));
        // The one-argument form returns the stored value unchanged.
        assertEquals(7, scene.getTargetValue("grade"));
    }

    @Test
    void dateAgainstDateUnderShorterFormat() {
        Map<String, Object> inputs = scene.getInputParams();
        inputs.put("emp", object("hrpi_employee", "hired", new GregorianCalendar(2024, 4, 1, 18, 30).getTime()));
        // Calendar month 4 is May, so hired is 18:30 on the 1st. The four-argument form still
        // equals the bare day, so the time is not compared.
        assertTrue(scene.getDateResult("emp.x.hired", "=", "2", "2024-05-01"));
        assertTrue(scene.getDateResult("emp.x.hired", "<", "2", "2024-05-02"));
        // Under "yyyy-MM-dd HH:mm", 18:30 is later than 18:00.
        assertTrue(scene.getDateResult("emp.x.hired", ">", "2", "2024-05-01 18:00", "yyyy-MM-dd HH:mm",
                "yyyy-MM-dd HH:mm"));
        // the shorter format cuts both sides down to the hour
        assertFalse(scene.getDateResult("emp.x.hired", ">", "2", "2024-05-01 18", "yyyy-MM-dd HH:mm",
                "yyyy-MM-dd HH"));
        // Cut to the hour, both sides are 18. So ">" failed above, while ">=" and "<=" both hold.
        assertTrue(scene.getDateResult("emp.x.hired", ">=", "2", "2024-05-01 18", "yyyy-MM-dd HH:mm",
                "yyyy-MM-dd HH"));
        assertTrue(scene.getDateResult("emp.x.hired", "<=", "2", "2024-05-01 18", "yyyy-MM-dd HH:mm",
                "yyyy-MM-dd HH"));
        assertFalse(scene.getDateResult("emp.x.hired", "!=", "2", "2024-05-01", "yyyy-MM-dd", "yyyy-MM-dd"));
        // A constant that cannot be parsed makes the comparison false.
        assertFalse(scene.getDateResult("emp.x.hired", "=", "2", "not a date", "yyyy-MM-dd", "yyyy-MM-dd"));
        assertFalse(scene.getDateResult("emp.x.hired", "today", "2", "2024-05-01", "yyyy-MM-dd", "yyyy-MM-dd"));
        scene.putTargetValue("start", "2024-05-01");
        // The target string "2024-05-01" read with "1" against the field hired matches by day.
        assertTrue(scene.getDateResultForTarget("start", "=", "1", "emp.x.hired"));
        scene.putTargetValue("start", new GregorianCalendar(2024, 4, 1, 9, 45).getTime());
        // The target time 09:45 is cut to hour 09, which is earlier than 18.
        assertTrue(scene.getDateResultForTarget("start", "<", "2", "2024-05-01 18", "yyyy-MM-dd HH", "yyyy-MM-dd HH"));
        // getDateByField truncates to the given format, so 18:30 becomes 18:00.
        assertEquals(new GregorianCalendar(2024, 4, 1, 18, 0).getTime(), scene.getDateByField("emp.x.hired", "yyyy-MM-dd HH"));
    }

    @Test
    void matchBookkeeping() {
        scene.addMatchResults("rule_a", "[\"A\"]");
        // A second result for the same rule replaces the first.
        scene.addMatchResults("rule_a", "[\"B\"]");
        scene.addMatchRules("P001", "rule_a", "101", "Rule A", "{}");
        // A null rule body is accepted, and matched rules keep their insertion order.
        scene.addMatchRules("P001", "rule_b", "102", "Rule B", null);
        assertEquals("[\"B\"]", scene.getMatchedResults().get("rule_a"));
        assertEquals(Arrays.asList("rule_a", "rule_b"),
                Arrays.asList(scene.getMatchedRuleList().get(0).get("ruleDrlName"), scene.getMatchedRuleList().get(1).get("ruleDrlName")));
        assertEquals("Rule A", scene.getMatchedRuleList().get(0).get("ruleDisName"));

        scene.setToMatchPolicy(Arrays.asList(1L, 2L));
        scene.setToMatchTargetRule(Collections.singletonList(3L));
        // Both "RULE" here and "rule" elsewhere check the policy list. Id 1 is found there, while
        // 3 is only in the target-rule list.
        scene.setRuleType("RULE");
        assertTrue(scene.checkIsUsed(1L));
        assertFalse(scene.checkIsUsed(3L));
        // "target" switches to the target-rule list. Once that list is null, nothing counts as
        // used.
        scene.setRuleType("target");
        assertTrue(scene.checkIsUsed(3L));
        scene.setToMatchTargetRule(null);
        assertFalse(scene.checkIsUsed(3L));

        PolicyCache first = new PolicyCache();
        first.setPolicyId(1L);
        PolicyCache again = new PolicyCache();
        again.setPolicyId(1L);
        again.setPolicyNumber("other");
        scene.addMatchRoster(first);
        // The roster is keyed by policy id. The second entry with id 1 is dropped and the first is
        // kept, with its null number.
        scene.addMatchRoster(again);
        assertEquals(1, scene.getMatchRoster().size());
        assertEquals(null, scene.getMatchRoster().iterator().next().getPolicyNumber());
    }
}
