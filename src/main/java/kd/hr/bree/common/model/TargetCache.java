/*
 * A serializable holder with no fields and no equals override, so two instances are equal only
 * when they are the same object.
 */
package kd.hr.bree.common.model;

import java.io.Serializable;

/**
 * 短期 对象缓存，缓存 target数据
 */
public class TargetCache implements Serializable {

	private static final long serialVersionUID = -7415120979260360577L;
}
