/*
 * Mutable holder that groups, for one run, three sets of PolicyCache entries, two sets of
 * TargetCache entries, the parent business-unit numbers and their mapping, and two flags. Because
 * PolicyCache equality uses only policyId, each PolicyCache set keeps at most one entry per policy
 * id. Setters store the given collections and getters return them unchanged, so every collection
 * is shared with whoever supplied or fetched it.
 */
package kd.hr.bree.common.model;

import java.util.Map;
import java.util.Set;

public class PolicyListForRun {

	private static final long serialVersionUID = -7415120979260360578L;

	/**
	 * 待运行规则集上下文对象
	 */
	private Set<PolicyCache> scenePolicyList;

	/**
	 * 待命中规则对象
	 */
	private Set<PolicyCache> policyCacheList;

	/**
	 * 待运行规则对象
	 */
	private Set<PolicyCache> policyRunDrlList;

	/**
	 * 是否需要进行规则花名册目标判断
	 */
	private boolean hasEnableRoster;
	
	/**
     * 执行模式  false-together 一次执行 ,true-separate 分别执行
     */
    private boolean containDiff;
	 
    /**
     * 当前业务单元的父节点
     */
    private Set<String> parentBUNumbers;
    
    /**
     * 父节点与该节点的绑定缓存
     */
    private Map<String, Set<String>> parentBuMap;

	/**
	 * 条件目标KV
	 */
	Set<TargetCache> conditionTargetCol;

	/**
	 * 执行目标KV
	 */
	Set<TargetCache> functionTargetCol;

	

	public Set<PolicyCache> getScenePolicyList() {
		return scenePolicyList;
	}

	public void setScenePolicyList(Set<PolicyCache> scenePolicyList) {
		this.scenePolicyList = scenePolicyList;
	}

	/**
	 * Returns the stored set itself, so adding to it through this getter changes this holder's
	 * contents.
	 */
	public Set<PolicyCache> getPolicyCacheList() {
		return policyCacheList;
	}

	public void setPolicyCacheList(Set<PolicyCache> policyCacheList) {
		this.policyCacheList = policyCacheList;
	}

	public Set<PolicyCache> getPolicyRunDrlList() {
		return policyRunDrlList;
	}

	public void setPolicyRunDrlList(Set<PolicyCache> policyRunDrlList) {
		this.policyRunDrlList = policyRunDrlList;
	}

	public boolean isContainDiff() {
		return containDiff;
	}

	public void setContainDiff(boolean containDiff) {
		this.containDiff = containDiff;
	}

	/**
	 * Primitive flag that is false until set, unlike the collections, which stay null until their
	 * setters run.
	 */
	public boolean isHasEnableRoster() {
		return hasEnableRoster;
	}

	public void setHasEnableRoster(boolean hasEnableRoster) {
		this.hasEnableRoster = hasEnableRoster;
	}

	public Set<String> getParentBUNumbers() {
		return parentBUNumbers;
	}

	public void setParentBUNumbers(Set<String> parentBUNumbers) {
		this.parentBUNumbers = parentBUNumbers;
	}

	public Map<String, Set<String>> getParentBuMap() {
		return parentBuMap;
	}

	public void setParentBuMap(Map<String, Set<String>> parentBuMap) {
		this.parentBuMap = parentBuMap;
	}

	/**
	 * The field is package-private, so code in this package can also assign it without going
	 * through this setter.
	 */
	public Set<TargetCache> getConditionTargetCol() {
		return conditionTargetCol;
	}

	public void setConditionTargetCol(Set<TargetCache> conditionTargetCol) {
		this.conditionTargetCol = conditionTargetCol;
	}

	public Set<TargetCache> getFunctionTargetCol() {
		return functionTargetCol;
	}

	public void setFunctionTargetCol(Set<TargetCache> functionTargetCol) {
		this.functionTargetCol = functionTargetCol;
	}
		
	
}
