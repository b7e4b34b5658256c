package kd.hr.bree.common.model;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.ext.hr.ruleengine.enums.RuleOperatorEnum;
import kd.hr.bree.common.constants.ParamTypeEnum;
import kd.hr.bree.common.constants.RuleConstants;
import kd.hr.bree.common.tool.SceneObjDateTool;
import kd.hr.bree.common.tool.SceneObjValueTool;
import kd.hr.bree.common.tool.SceneOrgUtil;
import kd.hr.hbp.common.util.HRStringUtils;

/**
 * 场景规则上下文对象
 */

public class SceneObject {

	/**
	 * 业务应用编码
	 */
	private String bizApp;
	/**
	 * 规则集编码
	 */
	private String sceneNumber;

	/**
	 * 规则类型
	 */
	private String ruleType;

	private String buNumber;
	
	private List<Long> executePolicyIds;

	private String subTrace;

	private boolean batchCall;

	private final SceneOrgUtil orgUtil = new SceneOrgUtil();

	/**
	 * 待执行的规则
	 */
	private List<Long> toMatchPolicy = Lists.newArrayListWithExpectedSize(16);

	/**
	 * 待执行的目标规则
	 */
	private List<Long> toMatchTargetRule = Lists.newArrayListWithExpectedSize(16);

	/**
	 * 执行参数，key是参数编码，value是上下文参数对象
	 */
	private Map<String, Object> inputParams = Maps.newHashMapWithExpectedSize(16);

	/**
	 * 行政组织长编码，便于快速匹配判断， key是行政组织id，value是行政组织长编码
	 */
	private Map<Long, String> adminOrgLongNumbers = Maps.newHashMapWithExpectedSize(16);

	/**
	 * 历史实体BO集合，构造时放入补充参数
	 */
	private Set<String> hisEntityBOSet = new HashSet<>(16);

	/**
	 * 补充参数，取字段值时与执行参数一同使用
	 */
	private final Map<String, Object> supplyParams = Maps.newHashMapWithExpectedSize(16);

	/**
	 * 成功命中的rule
	 */
	private final List<Map<String, Object>> matchedRuleList = Lists.newArrayListWithExpectedSize(16);

	/**
	 * 结果集，标记为命中和未命中
	 */
	private final Map<String, String> matchedResults = Maps.newHashMapWithExpectedSize(16);

	/**
	 * 存放过程计算结果，key是目标rule编码，value-目标结果
	 */
	private Map<String, Object> targetResult = Maps.newHashMapWithExpectedSize(16);
	/**
	 * 命中花名册
	 */
	private final Set<PolicyCache> matchRoster = new HashSet<>();

	private static final String DEFAULT_FORMAT = "yyyy-MM-dd";

	/**
	 * supplyParams stores the Set created here under "hisEntityBOSet". setHisEntityBOSet puts its
	 * Set there too, so field lookups read the Set that getHisEntityBOSet returns.
	 */
	public SceneObject() {
		supplyParams.put(RuleConstants.HIS_ENTITY_BO_SET, hisEntityBOSet);
	}

	/**
	 * @param fieldName 字段编码
	 * @param operator  运算符
	 * @param value     输入值
	 * @param valueType 输入值的来源
	 * @return 比较条件结果
	 */
	public boolean getStringValue(String fieldName, String operator, Object value, String valueType) {
		Object fieldVal = getValueByField(fieldName, ParamTypeEnum.STRING);
		value = getValueIfParamOrTarget(value, valueType, ParamTypeEnum.STRING, null);
		// After resolution the value must be a String or null, or the cast throws
		// ClassCastException.
		return SceneObjValueTool.calculateConditionForString(fieldVal, operator, (String) value);
	}

	/**
	 * @param fieldName 字段编码
	 * @param operator  运算符
	 * @param value     输入值
	 * @param valueType 输入值的来源
	 * @return 比较条件结果
	 */
	public boolean getNumberValue(String fieldName, String operator, Object value, String valueType) {
		Object fieldVal = getValueByField(fieldName, ParamTypeEnum.NUMBER);
		value = getValueIfParamOrTarget(value, valueType, ParamTypeEnum.NUMBER, null);
		return SceneObjValueTool.calculateConditionForNumber(fieldVal, operator, value);
	}

	/**
	 * @param fieldName 字段编码
	 * @param operator  运算符
	 * @param value     输入值
	 * @param valueType 输入值的来源
	 * @return 比较条件结果
	 */
	public boolean getBooleanValue(String fieldName, String operator, Object value, String valueType) {
		Object fieldVal = getValueByField(fieldName, ParamTypeEnum.BOOLEAN);
		value = getValueIfParamOrTarget(value, valueType, ParamTypeEnum.BOOLEAN, null);
		// Both sides must resolve to Boolean or null. Other types throw ClassCastException.
		return SceneObjValueTool.calculateConditionForBoolean((Boolean) fieldVal, operator, (Boolean) value);
	}

	/**
	 *
	 * @param fieldName 字段编码
	 * @param operator  运算符
	 * @param value     输入值
	 * @param valueType 输入值的来源
	 * @return 比较条件结果
	 */
	public boolean getAdminOrgValue(String fieldName, String operator, Object value, String valueType) {
		// 目前的行政组织的值设置类型均为固定类型
		if (HRStringUtils.equals(operator, RuleOperatorEnum.IS_OR_IS_SUB.getValue())){
			// Only the IS_OR_IS_SUB operator is evaluated, and every other operator yields false.
			// The lookup below reads adminOrgLongNumbers after this call, so the org's long number
			// must be there by then.
			orgUtil.collectAdminOrgLongStructNumbers(inputParams,adminOrgLongNumbers);
			Long adminOrgId = SceneObjValueTool.getAdminOrgId(fieldName, inputParams);
			String structLongNumber = adminOrgLongNumbers.get(adminOrgId);
			// An org with no long number never matches.
			if (structLongNumber == null){
				return false;
			}
			// The long number is split on "!", and the comma-separated value matches when any code
			// equals a whole segment. Example: long number "A!B!C" with value "X,B" gives true,
			// while value "AB" gives false.
			List<String> longNumSp = Arrays.asList(structLongNumber.split("!"));
			// value must be non-null here, or toString throws NullPointerException.
			String[] numbers = value.toString().split(",");
			for (String number : numbers) {
				if (longNumSp.contains(number)){
					return true;
				}
			}
			return false;
		}else {
			return  false;
		}
	}
	/**
	 * @param fieldName 字段编码
	 * @param operator  运算符
	 * @param value     输入值
	 * @param paramType 判定字段类型
	 * @param valueType 输入值的来源
	 * @return 比较条件结果
	 */
	public boolean getTargetValue(String fieldName, String operator, Object value, String paramType, String valueType) {
		Object targetVal = getTargetValue(fieldName);
		// paramType drives both the conversion of value and the comparison against the target's
		// value.
		ParamTypeEnum paramTypeEnum = ParamTypeEnum.getEnum(paramType);
		value = getValueIfParamOrTarget(value, valueType, paramTypeEnum, null);
		return SceneObjValueTool.calculateCondition(targetVal, operator, value, paramTypeEnum);
	}

	/**
	 * @param fieldName 字段编码
	 * @return 比较条件结果
	 */
	public boolean getBooleanByField(String fieldName) {
		// A missing or null field unboxes to a NullPointerException rather than false.
		return (Boolean) getValueByField(fieldName, ParamTypeEnum.BOOLEAN);
	}

	/**
	 * @param fieldName 字段编码
	 * @param type      日期判断判定类型
	 * @return 比较条件结果
	 */
	@Deprecated
	public boolean getDateResult(String fieldName, String type) {
		// The deprecated overloads use DEFAULT_FORMAT whatever format the field was defined with.
		return SceneObjDateTool.transferDateComparator(this.getDateByField(fieldName, DEFAULT_FORMAT), type);
	}

	/**
	 * @param fieldName 字段编码
	 * @param type      日期判断判定类型
	 * @return 比较条件结果
	 */
	public boolean getDateResult(String fieldName, String type, String leftDateFormat) {
		return SceneObjDateTool.transferDateComparator(this.getDateByField(fieldName, leftDateFormat), type);
	}

	/**
	 * @param fieldName 字段编码
	 * @param type      日期判断判定类型
	 * @param valueType 值的来源
	 * @param valueStr  值
	 * @return 比较条件结果
	 */
	@Deprecated
	public boolean getDateResult(String fieldName, String type, String valueType, String valueStr) {
		Date fieldVal = this.getDateByField(fieldName, DEFAULT_FORMAT);
		Date value = (Date) getValueIfParamOrTarget(valueStr, valueType, ParamTypeEnum.DATE, DEFAULT_FORMAT);
		return SceneObjDateTool.transferDateComparator(fieldVal, type, value);
	}

	/**
	 * @param fieldName      字段编码
	 * @param type           日期判断判定类型
	 * @param valueType      值的来源
	 * @param valueStr       值
	 * @param leftDateFormat 左值日期格式化字段
	 * @return 比较条件结果
	 */
	public boolean getDateResult(String fieldName, String type, String valueType, String valueStr, String leftDateFormat, String rightDateFormat) {
		// Both sides are converted with the one format returned by getShortestDateFormat, so both
		// dates pass through the same conversion.
		String dateFormat = SceneObjValueTool.getShortestDateFormat(leftDateFormat, rightDateFormat);
		Date fieldVal = this.getDateByField(fieldName, dateFormat);
		Date value = (Date) getValueIfParamOrTarget(valueStr, valueType, ParamTypeEnum.DATE, dateFormat);
		return SceneObjDateTool.transferDateComparator(fieldVal, type, value);
	}

	/**
	 * @param targetKey 目标KEY
	 * @param type      日期判断判定类型
	 * @return 比较条件结果
	 */
	@Deprecated
	public boolean getDateResultForTarget(String targetKey, String type) {
		Object targetValue = getTargetValue(targetKey);
		Date targetDate = (Date) SceneObjValueTool.transferValueForDate(ParamTypeEnum.DATE, targetValue, DEFAULT_FORMAT);
		return SceneObjDateTool.transferDateComparator(targetDate, type);
	}

	/**
	 * @param targetKey      目标KEY
	 * @param type           日期判断判定类型
	 * @param leftDateFormat 左值日期格式化字段
	 * @return 比较条件结果
	 */
	public boolean getDateResultForTarget(String targetKey, String type, String leftDateFormat) {
		Object targetValue = getTargetValue(targetKey);
		Date targetDate = (Date) SceneObjValueTool.transferValueForDate(ParamTypeEnum.DATE, targetValue, leftDateFormat);
		return SceneObjDateTool.transferDateComparator(targetDate, type);
	}

	/**
	 * @param targetKey 目标KEY
	 * @param type      日期判断判定类型
	 * @param valueType 值的来源
	 * @param value     值
	 * @return 比较条件结果
	 */
	@Deprecated
	public boolean getDateResultForTarget(String targetKey, String type, String valueType, String value) {
		Object targetValue = getTargetValue(targetKey);
		Date targetDate = (Date) SceneObjValueTool.transferValueForDate(ParamTypeEnum.DATE, targetValue, DEFAULT_FORMAT);
		Date valueDate = (Date) getValueIfParamOrTarget(value, valueType, ParamTypeEnum.DATE, DEFAULT_FORMAT);
		return SceneObjDateTool.transferDateComparator(targetDate, type, valueDate);
	}

	/**
	 * @param targetKey      目标KEY
	 * @param type           日期判断判定类型
	 * @param valueType      值的来源
	 * @param value          值
	 * @param leftDateFormat 左值日期格式化字段
	 * @return 比较条件结果
	 */
	public boolean getDateResultForTarget(String targetKey, String type, String valueType, String value, String leftDateFormat, String rightDateFormat) {
		String dateFormat = SceneObjValueTool.getShortestDateFormat(leftDateFormat, rightDateFormat);
		Object targetValue = getTargetValue(targetKey);
		Date targetDate = (Date) SceneObjValueTool.transferValueForDate(ParamTypeEnum.DATE, targetValue, dateFormat);
		Date valueDate = (Date) getValueIfParamOrTarget(value, valueType, ParamTypeEnum.DATE, dateFormat);
		return SceneObjDateTool.transferDateComparator(targetDate, type, valueDate);
	}

	/**
	 * @param fieldName  字段编码
	 * @param dateFormat 格式化参数
	 * @return 返回格式化后的日期
	 */
	public Date getDateByField(String fieldName, String dateFormat) {
		Date dateVal = (Date) getValueByField(fieldName, ParamTypeEnum.DATE);
		return SceneObjValueTool.transferDateByFormat(dateVal, dateFormat);
	}

	private Object getValueByField(String fieldName, ParamTypeEnum type) {
		return SceneObjValueTool.getValueByField(fieldName, type, inputParams, supplyParams);
	}

	/**
	 * @param value          值
	 * @param valueType      值来源类型
	 * @param paramTypeEnum  值类型
	 * @param dateFormat     日期格式化参数
	 * @return 获取后的真实值
	 */
	private Object getValueIfParamOrTarget(Object value, String valueType, ParamTypeEnum paramTypeEnum,
			String dateFormat) {
		// A null value returns null whatever valueType says.
		if (value == null) {
			return null;
		}
		// 变量
		if ("1".equals(valueType)) {
			// 字段编码
			value = getValueByField(String.valueOf(value), paramTypeEnum);
		} else if ("2".equals(valueType)) {
			// 常量
			value = SceneObjValueTool.transferValueForDate(paramTypeEnum, value, dateFormat);
		} else if ("3".equals(valueType)) {
			// 目标规则输出
			value = getTargetValue(String.valueOf(value));
			value = SceneObjValueTool.transferValueForDate(paramTypeEnum, value, dateFormat);
		}
		// Any valueType other than "1", "2" or "3" returns value unchanged. Only types "2" and "3"
		// go through transferValueForDate with dateFormat. Type "1" returns getValueByField's
		// result as is.
		return value;
	}

	/**
	 * 放置目标规则结果
	 * 
	 * @param key 规则编码
	 * @param result 结果
	 */
	public void putTargetValue(String key, Object result) {
		// A second put with the same key overwrites the earlier result. getTargetValue returns
		// null for a key never put.
		targetResult.put(key, result);
	}

	/**
	 * @param key 目标规则编码
	 * @return 结果
	 */
	public Object getTargetValue(String key) {
		return targetResult.get(key);
	}

	public void addMatchResults(String ruleDrlName,String resultArrayStr){
		// Keyed by ruleDrlName, so a later result for the same rule replaces the earlier one.
		this.matchedResults.put(ruleDrlName, resultArrayStr);
	}

	public void addMatchRules(String policyNumber, String ruleDrlName, String ruleDesignId, String ruleDisName, String extJSON){
		// Each call appends a new entry, so the same rule matched twice appears twice.
		Map<String,Object> matchRule = Maps.newHashMapWithExpectedSize(16);
		matchRule.put("policyNumber", policyNumber);
		matchRule.put("ruleDrlName", ruleDrlName);
		matchRule.put("ruleDesignId",ruleDesignId);
		matchRule.put("ruleDisName", ruleDisName);
		matchRule.put("extJSONStr",extJSON);
		matchedRuleList.add(matchRule);
	}

	public boolean checkIsUsed(Long checkId) {
		// ruleType "rule", case-insensitive, checks toMatchPolicy. Any other ruleType, null
		// included, checks toMatchTargetRule. A null or empty list gives false.
		if (HRStringUtils.equalsIgnoreCase(RuleConstants.RULE_TYPE_RULE, this.ruleType)) {
			return toMatchPolicy != null && !toMatchPolicy.isEmpty() && toMatchPolicy.contains(checkId);
		} else {
			return toMatchTargetRule != null && !toMatchTargetRule.isEmpty()
					&& toMatchTargetRule.contains(checkId);
		}
	}

	public String getBizApp() {
		return bizApp;
	}

	public void setBizApp(String bizApp) {
		this.bizApp = bizApp;
	}

	public String getSceneNumber() {
		return sceneNumber;
	}

	public void setSceneNumber(String sceneNumber) {
		this.sceneNumber = sceneNumber;
	}

	public String getRuleType() {
		return ruleType;
	}

	public void setRuleType(String ruleType) {
		this.ruleType = ruleType;
	}

	public List<Long> getToMatchPolicy() {
		return toMatchPolicy;
	}

	/**
	 * setToMatchPolicy(null) is tolerated, because checkIsUsed treats a null list as no match.
	 */
	public void setToMatchPolicy(List<Long> toMatchPolicy) {
		this.toMatchPolicy = toMatchPolicy;
	}

	public List<Long> getToMatchTargetRule() {
		return toMatchTargetRule;
	}

	public void setToMatchTargetRule(List<Long> toMatchTargetRule) {
		this.toMatchTargetRule = toMatchTargetRule;
	}

	public Map<String, Object> getInputParams() {
		return inputParams;
	}

	/**
	 * Replacing inputParams changes what every field lookup and the org long-number collection
	 * read from.
	 */
	public void setInputParams(Map<String, Object> inputParams) {
		this.inputParams = inputParams;
	}

	public Map<String, String> getMatchedResults() {
		return matchedResults;
	}

	public List<Map<String, Object>> getMatchedRuleList() {
		return matchedRuleList;
	}

	public Map<String, Object> getTargetResult() {
		return targetResult;
	}

	public void setTargetResult(Map<String, Object> targetResult) {
		this.targetResult = targetResult;
	}

	public String getBuNumber() {
		return buNumber;
	}

	public void setBuNumber(String buNumber) {
		this.buNumber = buNumber;
	}

	public List<Long> getExecutePolicyIds() {
		return executePolicyIds;
	}

	public void setExecutePolicyIds(List<Long> executePolicyIds) {
		this.executePolicyIds = executePolicyIds;
	}

	public Set<PolicyCache> getMatchRoster() {
		return matchRoster;
	}

	/**
	 * matchRoster keeps one PolicyCache per policyId, and a repeat add is ignored.
	 */
	public void addMatchRoster(PolicyCache policyCache) {
		this.matchRoster.add(policyCache);
	}

	public Map<Long, String> getAdminOrgLongNumbers() {
		return adminOrgLongNumbers;
	}

	public void setAdminOrgLongNumbers(Map<Long, String> adminOrgLongNumbers) {
		// Replaces the map that getAdminOrgValue passes to the collector and then reads.
		this.adminOrgLongNumbers = adminOrgLongNumbers;
	}

	public String getSubTrace() {
		return subTrace;
	}

	public void setSubTrace(String subTrace) {
		this.subTrace = subTrace;
	}

	public boolean isBatchCall() {
		return batchCall;
	}

	public void setBatchCall(boolean batchCall) {
		this.batchCall = batchCall;
	}

	public Set<String> getHisEntityBOSet() {
		return hisEntityBOSet;
	}

	/**
	 * The supplyParams entry is replaced as well, so the Set set here is the one read.
	 */
	public void setHisEntityBOSet(Set<String> hisEntityBOSet) {
		this.hisEntityBOSet = hisEntityBOSet;
		supplyParams.put(RuleConstants.HIS_ENTITY_BO_SET, hisEntityBOSet);
	}
}
