package kd.hr.bree.common.tool;

import java.util.regex.Pattern;

import kd.bos.context.RequestContext;
import kd.bos.dataentity.utils.StringUtils;

/**
 * 引擎规则类相关名称工具类
 */
public class RuleNamesTool {

	/**
	 * Matches any name whose first character is a digit or an underscore.
	 */
	private static Pattern PAT = Pattern.compile("^([0-9_])(.*)");

	private RuleNamesTool() {
		throw new IllegalStateException("RuleNamesHelper Class is Util");
	}

	/**
	 * 生成简易标识
	 * 
	 * @param bizApp 业务应用
	 * @param scene  场景
	 * @return bizApp_scene
	 */
	public static String getSimpleKey(String bizApp, String scene) {
		// "hr" and "entry" give "hr_entry". A null argument becomes the text "null".
		return String.format("%s_%s", bizApp, scene);
	}

	/**
	 * 生成包名
	 * 
	 * @param simpleKey 简易标识
	 * @return kd.hr.租户ID.a账号ID.简易标识
	 */
	public static String getPackageDefaultName(String simpleKey) {
		// Tenant and account are taken from the current request context.
		return getPackageDefaultName(RequestContext.get().getTenantId(), RequestContext.get().getAccountId(), simpleKey);
	}

	/**
	 * 生成包名
	 * 
	 * @param tenantId  租户ID
	 * @param accountId 账号ID
	 * @param simpleKey 简易标识
	 * @return kd.hr.租户ID.a账号ID.简易标识
	 */
	public static String getPackageDefaultName(String tenantId, String accountId, String simpleKey) {
		// Tenant "123", account "456" and key "hr_entry" give "kd.hr.t123.a456.hr_entry". The t
		// and a prefixes keep both segments from starting with a digit.
		return String.format("kd.hr.%s.a%s.%s", formatTenantId(tenantId), accountId, simpleKey);
	}

	/**
	 * 生成drl文件名
	 * 
	 * @param tenantId       租户ID
	 * @param accountId      账号ID
	 * @param ruleDesignId   规则设计ID
	 * @return 租户ID_账号ID_规则设计ID
	 */
	public static String getRuleDrlName(String tenantId, String accountId, String ruleDesignId) {
		// Only the tenant part is cleaned. The account and rule design ID are inserted as given.
		return String.format("%s_%s_%s", formatTenantId(tenantId), accountId, ruleDesignId);
	}

	/**
	 * 生成取值方案存储的key
	 * 
	 * @param targetId  取值方案ID
	 * @return 租户ID_账号ID_取值方案ID
	 */
	public static String getTargetMapKey(String targetId) {
		return String.format("%s_%s_%s", formatTenantId(RequestContext.get().getTenantId()), RequestContext.get().getAccountId(), targetId);
	}

	/**
	 * 生成kbase名称
	 * 
	 * @param simpleKey 简易标识
	 * @return kbase_租户ID_账号ID_简易标识
	 * @see #getKBaseName(String, String, String)
	 */
	public static String getKBaseName(String simpleKey) {
		return getKBaseName(RequestContext.get().getTenantId(), RequestContext.get().getAccountId(), simpleKey);
	}

	/**
	 * 生成kbase名称
	 * 
	 * @param tenantId  租户ID
	 * @param accountId 账号ID
	 * @param simpleKey 简易标识
	 * @return kbase_租户ID_账号ID_简易标识
	 */
	public static String getKBaseName(String tenantId, String accountId, String simpleKey) {
		return String.format("kbase_%s_%s_%s", formatTenantId(tenantId), accountId, simpleKey);
	}

	/**
	 * 生成kSession名称
	 * 
	 * @param simpleKey 简易标识
	 * @return ksession_租户ID_账号ID_简易标识
	 * @see #getKSessionName(String, String, String)
	 */
	public static String getKSessionName(String simpleKey) {
		return getKSessionName(RequestContext.get().getTenantId(), RequestContext.get().getAccountId(), simpleKey);
	}

	/**
	 * 生成kSession名称
	 * 
	 * @param tenantId  租户ID
	 * @param accountId 帐套ID
	 * @param simpleKey 简易标识
	 * @return ksession_租户ID_账号ID_简易标识
	 */
	public static String getKSessionName(String tenantId, String accountId, String simpleKey) {
		return String.format("ksession_%s_%s_%s", formatTenantId(tenantId), accountId, simpleKey);
	}

	/**
	 * 租户账号标识生成
	 * 
	 * @param tenantId 租户id
	 * @param accountId 账套id
	 * @return 租户ID_账号ID
	 */
	public static String getTenantAccountFlag(String tenantId, String accountId) {
		return String.format("%s_%s", formatTenantId(tenantId), accountId);
	}

	/**
	 * tenantId must not be null, since replaceAll is called on it. For example, "ab-c" becomes
	 * "abc", "123" becomes "t123", "_x" becomes "t_x", and an ID with no allowed characters
	 * becomes "t".
	 */
	private static String formatTenantId(String tenantId){
		// 去除所有非数字、字母、下划线的字符；为空或以数字、下划线开头时加前缀t
		tenantId = tenantId.replaceAll("[^A-Za-z0-9_]", "");
		if (!StringUtils.isEmpty(tenantId) && !PAT.matcher(tenantId).matches()) {
			return tenantId;
		}
		return "t" + tenantId;
	}
}
