/*
 * Serializable value holding one policy's settings and its JSON rule results. It is filled through
 * setters and read through getters with no checks or defaults, so every field, the Boolean flags
 * included, stays null until set. Identity rests on policyId alone: equals and hashCode ignore
 * every other field, so a HashSet keeps one instance per id, and the instance added first stays.
 */
package kd.hr.bree.common.model;

import java.io.Serializable;
import java.util.Map;
import java.util.Objects;

/**
 * 短期 对象缓存，缓存 policy数据
 */
public class PolicyCache implements Serializable {

	/**
	 * Kept fixed so serialized instances still deserialize after compatible class changes;
	 * changing it makes earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = -7415120979260360576L;

	/**
	 * policy id
	 */
	private Long policyId;

	/**
	 * policy 编码
	 */
	private String policyNumber;

	/**
	 * 当无匹配结果时是否返回默认值 true 默认返回， false 不返回
	 */
	private Boolean returnDefault;

	/**
	 * 是否需要进行规则花名册校验 true 需要校验 false 不需要校验
	 */
	private Boolean enableRoster;

	/**
	 * 是否兼容低版本下推规则结果
	 */
	private Boolean minFirst;

	/**
	 * json格式的规则结果
	 */
	private String results;

	/**
	 * 执行模式  0-together 一次执行 ,1-separate 分别执行
	 */
	private String mode;

	/**
	 * 业务单元管理范围
	 */
	private Map<String, Boolean> buMap;

	/**
	 * 规则花名册条件
	 */
	private String rosterCondition;

	/**
	 * 规则花名册满足结果
	 */
	private String rosterResult;

	/**
	 * 自定义路由参数
	 */
	private String orgParam;

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Uses getClass rather than instanceof, so an instance of a subclass is never equal to a
		// plain PolicyCache.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		PolicyCache that = (PolicyCache) o;
		// Only the id counts: two instances with policyId 5 but different results or mode are
		// equal, and two instances with null ids are equal too.
		return Objects.equals(policyId, that.policyId);
	}

	@Override
	public int hashCode() {
		// Must hash the same single field that equals compares, or equal instances could land in
		// different buckets of the sets that hold them.
		return Objects.hash(policyId);
	}

	public Long getPolicyId() {
		return policyId;
	}

	public void setPolicyId(Long policyId) {
		this.policyId = policyId;
	}

	public String getPolicyNumber() {
		return policyNumber;
	}

	public void setPolicyNumber(String policyNumber) {
		this.policyNumber = policyNumber;
	}

	/**
	 * Returns the boxed value, which is null until set, so unboxing it directly in a condition
	 * throws NullPointerException.
	 */
	public Boolean isReturnDefault() {
		return returnDefault;
	}

	public void setReturnDefault(Boolean returnDefault) {
		this.returnDefault = returnDefault;
	}

	public Boolean getEnableRoster() {
		return enableRoster;
	}

	public void setEnableRoster(Boolean enableRoster) {
		this.enableRoster = enableRoster;
	}

	public String getResults() {
		return results;
	}

	public void setResults(String results) {
		this.results = results;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public Map<String, Boolean> getBuMap() {
		return buMap;
	}

	/**
	 * Stores the caller's map itself, so later changes to that map show up here.
	 */
	public void setBuMap(Map<String, Boolean> buMap) {
		this.buMap = buMap;
	}

	public String getRosterCondition() {
		return rosterCondition;
	}

	public void setRosterCondition(String rosterCondition) {
		this.rosterCondition = rosterCondition;
	}

	public String getRosterResult() {
		return rosterResult;
	}

	public void setRosterResult(String rosterResult) {
		this.rosterResult = rosterResult;
	}

	public Boolean isMinFirst() {
		return minFirst;
	}

	public void setMinFirst(Boolean minFirst) {
		this.minFirst = minFirst;
	}

	public String getOrgParam() {
		return orgParam;
	}

	public void setOrgParam(String orgParam) {
		this.orgParam = orgParam;
	}

	@Override
	public String toString() {
		return "PolicyCache{" +
				"policyId=" + policyId +
				", policyNumber='" + policyNumber + '\'' +
				", returnDefault=" + returnDefault +
				", enableRoster=" + enableRoster +
				", minFirst=" + minFirst +
				", results='" + results + '\'' +
				", mode='" + mode + '\'' +
				", buMap=" + buMap +
				", rosterCondition='" + rosterCondition + '\'' +
				", rosterResult='" + rosterResult + '\'' +
				", orgParam='" + orgParam + '\'' +
				'}';
	}
}
