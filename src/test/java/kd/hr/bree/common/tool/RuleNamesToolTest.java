/*
 * Checks how rule names are built from the tenant and account on the request context. The tenant
 * id drops characters such as space, dash and "#" but keeps underscores, and gets a "t" in front
 * when it does not then start with a letter. Examples: "9527-dev" becomes "t9527dev", "_x" becomes
 * "t_x", and "#-" becomes "t". The package name puts "a" before the account, while the kbase and
 * ksession names join the parts with "_".
 */
package kd.hr.bree.common.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import kd.bos.context.RequestContext;

class RuleNamesToolTest {

    @Test
    void namesFromTenantAndAccount() {
        RequestContext.get().setTenantId("9527-dev");
        RequestContext.get().setAccountId("1001");
        String simpleKey = RuleNamesTool.getSimpleKey("hr", "entry");
        assertEquals("kd.hr.t9527dev.a1001.hr_entry", RuleNamesTool.getPackageDefaultName(simpleKey));
        assertEquals("kbase_t9527dev_1001_hr_entry", RuleNamesTool.getKBaseName(simpleKey));
        assertEquals("ksession_t9527dev_1001_hr_entry", RuleNamesTool.getKSessionName(simpleKey));
        assertEquals("t9527dev_1001_88", RuleNamesTool.getTargetMapKey("88"));
        // "ab-c" loses its dash but needs no "t", since it already starts with a letter.
        assertEquals("abc_1_101", RuleNamesTool.getRuleDrlName("ab-c", "1", "101"));
    }

    @Test
    void tenantIdIsCleaned() {
        assertEquals("tenant9_1", RuleNamesTool.getTenantAccountFlag("tenant 9", "1"));
        assertEquals("t_x_1", RuleNamesTool.getTenantAccountFlag("_x", "1"));
        assertEquals("t_1", RuleNamesTool.getTenantAccountFlag("#-", "1"));
        // The three-argument form uses the tenant "acme" as given.
        assertEquals("kd.hr.acme.a2.key", RuleNamesTool.getPackageDefaultName("acme", "2", "key"));
    }
}
