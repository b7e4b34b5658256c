/*
 * Shows that the run list keeps one PolicyCache per policy id. The two id-1 entries collapse into
 * one, and the two null ids collapse as well, so five adds leave three entries. The target
 * collection keeps its single TargetCache.
 */
package kd.hr.bree.common.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class PolicyListForRunTest {

    /**
     * Builds a policy from only an id and a number. These are the two fields the duplicate checks
     * below depend on.
     */
    private static PolicyCache policy(Long id, String number) {
        PolicyCache policy = new PolicyCache();
        policy.setPolicyId(id);
        policy.setPolicyNumber(number);
        return policy;
    }

    @Test
    void setsKeepOneEntryPerPolicy() {
        Set<PolicyCache> policies = new HashSet<>();
        policies.add(policy(1L, "P1"));
        policies.add(policy(1L, "P1-again"));
        policies.add(policy(2L, "P2"));
        policies.add(policy(null, "N1"));
        policies.add(policy(null, "N2"));
        Set<TargetCache> targets = new HashSet<>();
        targets.add(new TargetCache());
        PolicyListForRun run = new PolicyListForRun();
        run.setPolicyRunDrlList(policies);
        run.setConditionTargetCol(targets);
        assertEquals(3, run.getPolicyRunDrlList().size());
        // The id-1 entry that survives is "P1", the first one added. The later "P1-again" is the
        // one dropped.
        assertEquals("P1", run.getPolicyRunDrlList().stream().filter(p -> Long.valueOf(1L).equals(p.getPolicyId()))
                .findFirst().get().getPolicyNumber());
        assertEquals(1, run.getConditionTargetCol().size());
    }
}
