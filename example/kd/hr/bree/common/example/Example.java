/*
 * Sets the tenant and account on the current thread's request context and registers a three-level
 * org tree (ROOT, HR, HR01) under "haos"/"IHAOSStructProjectService". It then puts an employee
 * entity into a SceneObject's input map under "emp". Each condition call reads a dotted path such
 * as "emp.x.name" from those inputs, and the trailing "2" makes the right-hand value a constant.
 * The context and the org service must be set up before the rule-name and org calls, because those
 * calls read them.
 */
package kd.hr.bree.common.example;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.clr.DataEntityProperty;
import kd.bos.dataentity.metadata.clr.DataEntityType;
import kd.bos.entity.property.BasedataProp;
import kd.bos.service.KDDateUtils;
import kd.hr.bree.common.constants.InitStateEnum;
import kd.hr.bree.common.constants.ParamTypeEnum;
import kd.hr.bree.common.constants.ResultEnum;
import kd.hr.bree.common.constants.RosterEnum;
import kd.hr.bree.common.model.PolicyCache;
import kd.hr.bree.common.model.PolicyListForRun;
import kd.hr.bree.common.model.SceneObject;
import kd.hr.bree.common.model.TargetCache;
import kd.hr.bree.common.tool.LogUtil;
import kd.hr.bree.common.tool.RuleNamesTool;
import kd.hr.bree.common.tool.SceneOrgUtil;
import kd.hr.haos.service.HAOSStructProjectService;
import kd.hr.hbp.business.servicehelper.HRMServiceHelper;

/**
 * Plays the host: fills the request context, the org tree and an employee input, then calls each
 * part of the library once and prints what came back.
 */
public class Example {

    public static void main(String[] args) {
        // Rule names clean the tenant id: "9527-dev" loses its dash, and a "t" is put in front
        // because the result starts with a digit. The package name therefore becomes
        // "kd.hr.t9527dev.a1001.hr_entry".
        RequestContext.get().setTenantId("9527-dev");
        RequestContext.get().setAccountId("1001");
        HAOSStructProjectService orgService = new HAOSStructProjectService();
        orgService.addOrg(1L, "ROOT", null);
        orgService.addOrg(2L, "HR", 1L);
        orgService.addOrg(3L, "HR01", 2L);
        // Long numbers join codes from the root with "!", so org 3 resolves to "ROOT!HR!HR01" for
        // the adminorg and batch calls below.
        HRMServiceHelper.registerService("haos", "IHAOSStructProjectService", orgService);

        // The org has id 3 and boid 33. Which of the two an ".id" path reports depends on the
        // history entity set filled below.
        DynamicObject org = new DynamicObject(new DataEntityType("haos_adminorghr",
                new DataEntityProperty("id"), new DataEntityProperty("number"), new DataEntityProperty("boid")));
        org.set("id", 3L);
        org.set("number", "HR01");
        org.set("boid", 33L);
        DynamicObject skill = new DynamicObject(new DataEntityType("hrpi_skill", new DataEntityProperty("name")));
        skill.set("name", "java");
        DynamicObjectCollection skills = new DynamicObjectCollection();
        skills.add(skill);
        DynamicObject employee = new DynamicObject(new DataEntityType("hrpi_employee",
                new DataEntityProperty("name"), new DataEntityProperty("number"), new DataEntityProperty("age"),
                new DataEntityProperty("married"), new DataEntityProperty("birthday"),
                new BasedataProp("adminorg", "haos_adminorghr"), new DataEntityProperty("skills")));
        employee.set("name", "Zhang San");
        employee.set("number", "E0001");
        employee.set("age", 35);
        employee.set("married", true);
        // The birthday is set to today in the user's zone, so the "today" and "thisQuarter" checks
        // below print true.
        employee.set("birthday", KDDateUtils.userTimeZoneToSystemTimeZoneToday());
        employee.set("adminorg", org);
        employee.set("skills", skills);

        SceneObject scene = new SceneObject();
        scene.getInputParams().put("emp", employee);
        scene.getInputParams().put("phone", "13800000000");
        // Listing "haos_adminorghr" as a history entity makes "emp.x.adminorg.id" yield boid 33
        // instead of id 3, so the "in 33,34" check holds.
        scene.getHisEntityBOSet().add("haos_adminorghr");

        print("name starts with Zhang", scene.getStringValue("emp.x.name", "startsWith", "Zhang", "2"));
        print("adminorg id (boid) in 33,34", scene.getStringValue("emp.x.adminorg.id", "in", "33,34", "2"));
        // A path through a collection collects each element's name. With the single skill "java"
        // the collected value is "java", which equals the constant.
        print("skills = java", scene.getStringValue("emp.x.skills.name", "=", "java", "2"));
        // Numbers compare by value, not by scale, so age 35 equals "35.00".
        print("age = 35.00", scene.getNumberValue("emp.x.age", "=", "35.00", "2"));
        print("married != false", scene.getBooleanValue("emp.x.married", "!=", false, "2"));
        print("married", scene.getBooleanByField("emp.x.married"));
        scene.putTargetValue("grade", 7);
        // The stored grade 7 is compared as a "number" against the constant "5": 7 > 5 prints
        // true.
        print("target grade > 5", scene.getTargetValue("grade", ">", "5", "number", "2"));
        // Both sides are cut to the shorter of the two formats before comparing. Here that is
        // "yyyy-MM-dd", so the time of day is ignored.
        print("birthday >= 2000-01-01", scene.getDateResult("emp.x.birthday", ">=", "2", "2000-01-01",
                "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss"));
        print("birthday is today", scene.getDateResult("emp.x.birthday", "today", "yyyy-MM-dd"));
        print("birthday this quarter", scene.getDateResult("emp.x.birthday", "thisQuarter", "yyyy-MM-dd"));
        // "X" matches nothing, but "HR" is a whole segment of "ROOT!HR!HR01", so the check holds.
        print("adminorg is or is sub of X,HR", scene.getAdminOrgValue("emp.x.adminorg.id", "isOrIsSub", "X,HR", "2"));
        print("batch long numbers", new SceneOrgUtil().collectAdminOrgLongStructNumsForBatch(
                Collections.singletonList(scene.getInputParams())));

        // With rule type "rule", checkIsUsed looks in the policy list set next, so policy 11
        // reports true.
        scene.setRuleType("rule");
        scene.setToMatchPolicy(Arrays.asList(11L, 12L));
        scene.addMatchResults("rule_a", "[\"A\"]");
        scene.addMatchRules("P001", "rule_a", "101", "Rule A", "{}");
        PolicyCache policy = new PolicyCache();
        policy.setPolicyId(11L);
        scene.addMatchRoster(policy);
        // The roster keeps one entry per policy id, so adding the same policy twice leaves a size
        // of 1.
        scene.addMatchRoster(policy);
        print("policy 11 used", scene.checkIsUsed(11L));
        print("matched rules", scene.getMatchedRuleList());
        print("roster size", scene.getMatchRoster().size());

        PolicyListForRun run = new PolicyListForRun();
        // The set holds this policy and a fresh PolicyCache with a null id. Adding policy again
        // changes nothing, so "policies for run" prints 2.
        Set<PolicyCache> policies = new HashSet<>(Arrays.asList(policy, new PolicyCache()));
        policies.add(policy);
        run.setPolicyCacheList(policies);
        run.setConditionTargetCol(Collections.singleton(new TargetCache()));
        print("policies for run", run.getPolicyCacheList().size());
        print("condition targets", run.getConditionTargetCol().size());

        // The log map is a copy, so adding "remark" leaves the scene's inputs alone. "remark" is
        // passed as an extra key to mask, and "phone" is masked as "*" by default.
        Map<String, Object> log = new HashMap<>(scene.getInputParams());
        log.put("remark", "ok");
        print("masked log", LogUtil.filterPrivacyProp(log, Collections.singletonList("remark")));

        String simpleKey = RuleNamesTool.getSimpleKey("hr", "entry");
        print("package", RuleNamesTool.getPackageDefaultName(simpleKey));
        print("kbase", RuleNamesTool.getKBaseName(simpleKey));
        print("ksession", RuleNamesTool.getKSessionName(simpleKey));
        print("drl", RuleNamesTool.getRuleDrlName("9527", "1001", "101"));

        // This prints the description for state code 2. An unknown code such as 4 gives null.
        print("init state 2", InitStateEnum.getDesc(2));
        print("param type number", ParamTypeEnum.getEnum("number"));
        print("result 504", ResultEnum.INIT_ING.getCode() + " " + ResultEnum.INIT_ING.getErrMsg());
        print("roster adminorg", RosterEnum.ADMINORG.getEntityNumber());
    }

    private static void print(String what, Object result) {
        System.out.println(what + ": " + result);
    }
}
