/*
 * Maps parameter type strings to constants, falling back to OTHER.
 */
package kd.hr.bree.common.constants;

public enum ParamTypeEnum {

    BOOLEAN("boolean"),
    DATE("date"),
    STRING("string"),
    NUMBER("number"),
    ENUM("enum"),
    DYNAMICOBJECT("dynamicObject"),
    BASEDATA("basedata"),
    OTHER("other"),
    ;

    private final String value;

    ParamTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * The match is exact and case-sensitive, so "Date" or a null input finds nothing and yields
     * OTHER rather than null.
     */
    public static ParamTypeEnum getEnum(String paramType) {
        for (ParamTypeEnum paramEnum : ParamTypeEnum.values()) {
            if (paramEnum.getValue().equals(paramType)) {
                return paramEnum;
            }
        }
        return ParamTypeEnum.OTHER;
    }
}
