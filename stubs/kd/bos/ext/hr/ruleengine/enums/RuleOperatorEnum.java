/*
 * Stand-in for the host platform's rule operators. getEnum never returns null: unknown or null
 * text gives UNKNOWN, which no operator switch lists.
 */
package kd.bos.ext.hr.ruleengine.enums;

public enum RuleOperatorEnum {

    EQUAL("="),
    NOT_EQUAL("!="),
    LESS_THAN("<"),
    GREATER_THAN(">"),
    LESS_OR_EQUAL("<="),
    GREATER_OR_EQUAL(">="),
    IS_NULL("isNull"),
    IS_NOT_NULL("isNotNull"),
    MUL_EQUAL("mulEqual"),
    MUL_NOT_EQUAL("mulNotEqual"),
    IN("in"),
    NOT_IN("notIn"),
    CONTAINS("contains"),
    NOT_CONTAINS("notContains"),
    STARTS_WITH("startsWith"),
    ENDS_WITH("endsWith"),
    IS_OR_IS_SUB("isOrIsSub"),
    TODAY("today"),
    LESS_OR_EQUALS_TODAY("lessOrEqualsToday"),
    GREATER_OR_EQUALS_TODAY("greaterOrEqualsToday"),
    YESTERDAY("yesterday"),
    TOMORROW("tomorrow"),
    THIS_WEEK("thisWeek"),
    LAST_WEEK("lastWeek"),
    NEXT_WEEK("nextWeek"),
    THIS_MONTH("thisMonth"),
    LAST_MONTH("lastMonth"),
    NEXT_MONTH("nextMonth"),
    LAST3MONTH("last3Month"),
    NEXT3MONTH("next3Month"),
    THIS_QUARTER("thisQuarter"),
    LAST_QUARTER("lastQuarter"),
    NEXT_QUARTER("nextQuarter"),
    THIS_YEAR("thisYear"),
    LAST_YEAR("lastYear"),
    NEXT_YEAR("nextYear"),
    UNKNOWN("unknown");

    private final String value;

    RuleOperatorEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public static RuleOperatorEnum getEnum(String value) {
        for (RuleOperatorEnum operator : values()) {
            if (operator.value.equals(value)) {
                return operator;
            }
        }
        return UNKNOWN;
    }
}
